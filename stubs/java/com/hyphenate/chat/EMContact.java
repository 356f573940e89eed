/*
 * Stand-in for com.hyphenate.chat.EMContact of the Hyphenate IM SDK (closed service): an IM user
 * name with a nickname (the base EaseUI-style user beans extend).
 */
package com.hyphenate.chat;

public class EMContact {
    protected String username;
    protected String nick;

    public EMContact(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nick == null ? username : nick;
    }

    public void setNickname(String nick) {
        this.nick = nick;
    }
}

/*
 * Chat user keyed by the chat-library username passed to the EMContact constructor; the nickname
 * comes from EMContact, and this class adds only an avatar address.
 */
package com.galnotra.redcard.ease_ui.domain;

import com.hyphenate.chat.EMContact;

/**
 * 聊天用户：环信用户名（用户编码）加上显示用的昵称和头像
 */
public class EaseUser extends EMContact {

    /**
     * 头像地址
     */
    protected String avatar;

    public EaseUser(String username) {
        super(username);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}

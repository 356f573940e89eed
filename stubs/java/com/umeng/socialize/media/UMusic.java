/*
 * Stand-in for UMusic of Umeng share (com.umeng.socialize), a closed service not served by Maven
 * Central: a piece of music (its file URL) to share, with the page it links to.
 */
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    private String targetUrl;

    public UMusic(String musicUrl) {
        mText = musicUrl;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}

/*
 * Stand-in for UMWeb of Umeng share (com.umeng.socialize), a closed service not served by Maven
 * Central: a web page to share.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        mText = url;
    }
}

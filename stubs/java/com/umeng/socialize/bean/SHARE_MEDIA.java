/*
 * Stand-in for SHARE_MEDIA of Umeng share (com.umeng.socialize), a closed service not served by
 * Maven Central: the share targets.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}

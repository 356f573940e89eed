/*
 * Stand-in for UMShareListener of Umeng share (com.umeng.socialize), a closed service not served
 * by Maven Central: the outcome of ShareAction.share().
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

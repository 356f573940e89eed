/*
 * Stand-in for ShareAction of Umeng share (com.umeng.socialize), a closed service not served by
 * Maven Central. share() shares nothing: it tells the listener onStart and then onError with a
 * message saying that sharing is not available in this build.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private static final String TAG = "ShareAction";
    private final Activity activity;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        String message = "Umeng share stand-in: sharing to " + platform + " is not available in this build";
        Log.w(TAG, message + " (" + (media == null ? "no media" : media.getClass().getSimpleName()) + ")");
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, new UnsupportedOperationException(message));
        }
    }
}

/*
 * Stand-in for UMImage of Umeng share (com.umeng.socialize), a closed service not served by Maven
 * Central: an image to share, given as a URL, a bitmap or a drawable resource.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;
    private int resId;

    public UMImage(Context context, String url) {
        mText = url;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}

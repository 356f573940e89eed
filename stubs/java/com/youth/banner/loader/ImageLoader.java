/*
 * Stand-in for ImageLoader of youth Banner 1.4 (com.youth.banner:banner), which Maven Central does
 * not serve: the app's loader creates each page's ImageView and puts an image (path = one element
 * of Banner.setImages) into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

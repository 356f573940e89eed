package com.galnotra.redcard.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galnotra.redcard.support.fresco.ThumbnailPostProcessor;
import com.galnotra.redcard.util.CommonUtils;

public class BlurDraweeView extends SimpleDraweeView {

    /**
     * Kept so displayBlur can hand a Context to the blur post-processor.
     */
    private Context mContext;

    public BlurDraweeView(Context context) {
        super(context);
        mContext = context;
    }

    public BlurDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public BlurDraweeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void displayBlur(String url, int radius, int sampling) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://")) {
                url = CommonUtils.getImageUrl(url);
            }
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setImageRequest(
                            ImageRequestBuilder
                                    .newBuilderWithSource(Uri.parse(url))
                                    .setPostprocessor(new BlurPostprocessor(mContext, radius, sampling))
                                    .build()
                    )
                    .build();
            setController(controller);
        }
    }

    /**
     * Unlike the String overload, this one does not check the uri before building the request.
     */
    public void displayThumbnail(Uri uri) {
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                        ImageRequestBuilder
                                .newBuilderWithSource(uri)
                                .setPostprocessor(new ThumbnailPostProcessor())
                                .build()
                )
                .build();
        setController(controller);
    }

    public void displayThumbnail(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://")) {
                url = CommonUtils.getImageUrl(url);
            }
            displayThumbnail(Uri.parse(url));
        }
    }

}

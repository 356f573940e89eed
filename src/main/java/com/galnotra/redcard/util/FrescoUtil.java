/*
 * Converts dp to pixels using the app context's screen density. Loads an image into a Fresco view
 * and asks the pipeline to resize it to a size taken from the view's current dimensions.
 */
package com.galnotra.redcard.util;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class FrescoUtil {

    public static int dp2px( int dp) {
        int px =0 ;
        float scale =  Utils.getContext().getResources().getDisplayMetrics().density;
        float pxF = dp * scale;
        // Rounds half away from zero: at density 1.5, 5 dp gives 7.5 + 0.5 = 8, and -5 dp gives
        // -7.5 - 0.5 = -8 after truncation.
        if(dp >= 0){
            px = (int)(pxF + 0.5f);
        }else{
            px = (int)(pxF - 0.5f);
        }
        return px;
    }


     public static   void setImg (SimpleDraweeView draweeView, Uri imgUri){

        ResizeOptions resizeOptions = new ResizeOptions(dp2px(draweeView.getWidth()),dp2px(draweeView.getHeight()));

         ImageRequest request = ImageRequestBuilder.newBuilderWithSource(imgUri)
                 .setResizeOptions(resizeOptions)
                 .build();
         PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                 .setOldController(draweeView.getController())
                 .setControllerListener(new BaseControllerListener<ImageInfo>());
         DraweeController newController = controller.setImageRequest(request).build();
         draweeView.setController(newController);


     }

}

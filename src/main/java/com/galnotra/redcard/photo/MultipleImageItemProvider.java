/*
 * Binds one image address from a shared list into a grid or single-image cell, using Fresco to
 * load it with rounded corners, center-crop scaling and a placeholder. A lone image is sized after
 * loading from its real dimensions, while several images become fixed square tiles. Clicking any
 * cell opens a PhotoGalleryDialog over the whole list, starting at that image's position.
 */
package com.galnotra.redcard.photo;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galnotra.redcard.R;
import com.galnotra.redcard.base.dialog.PhotoGalleryDialog;
import com.galnotra.redcard.support.fresco.ThumbnailPostProcessor;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

import java.util.ArrayList;

/**
 * Holds both the activity and the complete list, because each bound cell needs the list to build
 * the gallery and to decide its layout from the list size.
 */
public class MultipleImageItemProvider extends ItemViewProvider<String> {

    private Activity mActivity;
    /**
     * Shared with every gallery dialog opened from this provider and read for its size on each
     * bind, so changes to the list affect later binds and clicks.
     */
    private ArrayList<String> mDataSource;


    public MultipleImageItemProvider(Activity activity, ArrayList<String> data) {
        this.mDataSource = data;
        this.mActivity = activity;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_multiple_image;
    }




    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final String entity) {
        final SimpleDraweeView photo = (SimpleDraweeView) holder.getView(R.id.photo);
        RoundingParams roundingParams = new RoundingParams();
        // Fresco treats this radius as pixels, so the corner size does not scale with screen
        // density.
        roundingParams.setCornersRadius(4);




        // A new hierarchy is built on each bind, so a recycled view always gets the same rounding,
        // scaling and placeholder.
        photo.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(mActivity.getResources())
                .setRoundingParams(roundingParams)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(R.drawable.picture)
                .build()
        );

        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoGalleryDialog dialog = new PhotoGalleryDialog(mActivity);
                dialog.setDataSourceList(mDataSource);
                // indexOf returns the first match, so duplicate addresses open the gallery at the
                // first copy, and an address not in the list gives -1.
                dialog.setCurrentIndex(mDataSource.indexOf(entity));
                dialog.show();
            }
        });

        // With a single image, the cell is resized once the image has loaded. Otherwise every cell
        // becomes a square a quarter of the screen width.
        if (mDataSource.size() == 1) {

            BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>()
            {
                @Override
                public void onFinalImageSet(
                        String id,
                        ImageInfo imageInfo,
                        Animatable anim) {
                    if (imageInfo != null) {
                        // Aspect ratio as width over height. For a 1600x900 image it is about
                        // 1.78, and for 600x1200 it is 0.5.
                        float ratio = (imageInfo.getWidth() * 1.0f / imageInfo.getHeight());
                        boolean isEqual = imageInfo.getWidth() == imageInfo.getHeight();
                        boolean isHor = imageInfo.getWidth() > imageInfo.getHeight();
                        ViewGroup.LayoutParams photoLp = photo.getLayoutParams();
                        // These are the caps: two thirds of the screen width and a quarter of its
                        // height, for example 720 and 480 on a 1080x1920 screen.
                        int targetWidth = Utils.getScreenWidth(mActivity) * 2 / 3;
                        int targetHeight = Utils.getScreenHeight(mActivity) / 4;
                        // Square images ignore the caps and take half the screen width on both
                        // sides, which is 540x540 on a 1080-wide screen.
                        if (isEqual) {
                            targetWidth = Utils.getScreenWidth(mActivity) / 2;
                            targetHeight = Utils.getScreenWidth(mActivity) / 2;
                        } else if (isHor) {
                            // For a wide image, the width is capped and the height follows the
                            // ratio, so 1600x900 on a 1080x1920 screen becomes 720 wide and
                            // 720/1.78, about 405, tall.
                            targetWidth = imageInfo.getWidth() < targetWidth ? imageInfo.getWidth() : targetWidth;
                            targetHeight = (int) (targetWidth / ratio);
                        } else {
                            // For a tall image, the height is capped and the width follows the
                            // ratio, so 600x1200 becomes 480 tall and 240 wide. A smaller image
                            // keeps its own height.
                            targetHeight = imageInfo.getHeight() < targetHeight ? imageInfo.getHeight() : targetHeight;
                            targetWidth = (int) (targetHeight * ratio);
                        }
                        photoLp.height = targetHeight;
                        photoLp.width = targetWidth;
                        // The layout params are assigned again so the view applies the new size
                        // after loading.
                        photo.setLayoutParams(photoLp);
                    }
                }
            };

            ThumbnailPostProcessor postProcessor = new ThumbnailPostProcessor();
            // Configured through equalRatio(0.3f) instead of the fixed 200x200 size used for the
            // multi-image tiles.
            postProcessor.equalRatio(0.3f);

            // Image addresses are resolved through CommonUtils.getImageUrl, and rotation is
            // applied when the image is drawn.
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(CommonUtils.getImageUrl(entity)))
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .setPostprocessor(postProcessor)
                    .build();

            // Passing the view's current controller lets Fresco reuse it when the cell is rebound.
            // The listener here is what triggers the resize above.
            PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(photo.getController())
                    .setControllerListener(baseControllerListener)
                    .setImageRequest(request)
                    .build();

            photo.setController(controller);

        } else {

            // Thumbnails are processed at 200 by 200 for the tile grid.
            ThumbnailPostProcessor postProcessor = new ThumbnailPostProcessor(200, 200);

            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(CommonUtils.getImageUrl(entity)))
                    .setRotationOptions(RotationOptions.autoRotateAtRenderTime())
                    .setPostprocessor(postProcessor)
                    .build();

            PipelineDraweeController draweeController = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                    .setOldController(photo.getController())
                    .setImageRequest(request)
                    .build();
            // On a 1080-wide screen each tile is 270 by 270 pixels. The params object is changed
            // in place before the controller is set.
            photo.getLayoutParams().width = Utils.getScreenWidth(mActivity) / 4;
            photo.getLayoutParams().height = Utils.getScreenWidth(mActivity) / 4;
            photo.setController(draweeController);
        }


    }
}

/*
 * Static helpers for an Android app that read resources, display metrics and system services
 * through one application Context, which init must store before most other calls, since getContext
 * throws otherwise. Besides unit conversion, resource lookup, string colouring and phone-number
 * formatting, several methods build Fresco image requests that carry a ThumbnailPostProcessor and
 * attach the resulting controller to a DraweeView, passing in the view's old controller. Some of
 * these also resize the view, either up front from given dimensions or in a listener once the
 * decoded image size is known. Thread checks and posting use the main thread id and Handler held
 * by App.
 */
package com.galnotra.redcard.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.galnotra.redcard.App;
import com.galnotra.redcard.support.fresco.ThumbnailPostProcessor;

import java.io.File;

public class Utils {
    /**
     * Throwing here keeps the class purely static, even if the private constructor is reached by
     * reflection.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Application context stored by init and read by most methods here.
     */
    private static Context context;
    public static Toast toast;
    public static boolean OTHER_RADIO_BANNER_IS_CLICK = true;

    /**
     * The appearance argument is resolved as a colour resource and applied to [start, end); for
     * example, "Total 5 items" with start 6 and end 7 colours only "5". SPAN_EXCLUSIVE_EXCLUSIVE
     * means text later inserted at either edge is not coloured.
     */
    public static SpannableString changeTextColor(Context context, String text, int appearance, int start, int end) {
        SpannableString sb = new SpannableString(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources().getColor(appearance));
        sb.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5
     * = 5px, while 10dp at density 2.0 gives 20.5, which truncates to 20px.
     */
    public static int dip2px(float dpValue) {
        final float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Splits into 3, 4 and the remaining digits with two spaces between groups, so "13812345678"
     * becomes "138  1234  5678"; input shorter than 7 characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String get334Phone(String phone) {
        String sOne = phone.substring(0, 3);
        String sTwo = phone.substring(3, 7);
        String sThree = phone.substring(7, phone.length());
        StringBuilder sb = new StringBuilder();
        sb.append(sOne).append("  ").append(sTwo).append("  ").append(sThree);
        return sb.toString();
    }

    /**
     * Same grouping, but the middle four characters are replaced by "****": "13812345678" gives
     * "138  ****  5678".
     */
    public static String get334SecretPhone(String phone) {
        String sOne = phone.substring(0, 3);
        String sThree = phone.substring(7, phone.length());
        StringBuilder sb = new StringBuilder();
        sb.append(sOne).append("  ").append("****").append("  ").append(sThree);
        return sb.toString();
    }

    /**
     * getIdentifier returns 0 when the package has no array resource with that name.
     */
    public static int getArrayResourceIdByName(String name) {
        return Utils.getContext().getResources().getIdentifier(name, "array", Utils.getContext().getPackageName());
    }

    public static int getColor(int id) {
        return Utils.getContext().getResources().getColor(id);
    }

    public static ColorStateList getColorState(int id) {
        return Utils.getContext().getResources().getColorStateList(id);
    }

    /**
     * Until init has run, this throws a NullPointerException whose message says to initialise
     * first.
     */
    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    /**
     * The request uses a URL sized by CommonUtils, while the unsized url is passed on as the cache
     * key, so requests for one url share a key whatever the size.
     */
    public static DraweeController getDefaultController(int width, int height, String url, DraweeController oldController) {
        String sizedUrl = CommonUtils.getImageUrlWithSize(url, width, height);
        return getDefaultController(sizedUrl, url, oldController);
    }

    /**
     * The processor gets the target width and height, plus the caller's key rather than one
     * derived from the url. Passing the old controller lets Fresco reuse it instead of allocating
     * a new one.
     */
    public static DraweeController getDefaultController(int width, int height, String url, String cahceKey, DraweeController oldController) {
        ThumbnailPostProcessor tpp = new ThumbnailPostProcessor(width, height).setCacheKey(cahceKey);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(tpp).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) builder.setOldController(oldController);
        controller.setImageRequest(imageRequest);
        return controller.build();
    }

    /**
     * Like the sized overload, this passes the raw url as the cache key and requests the URL
     * CommonUtils.getImageUrl derives from it.
     */
    public static DraweeController getDefaultController(String url, DraweeController oldController) {
        return getDefaultController(CommonUtils.getImageUrl(url), url, oldController);
    }

    /**
     * The processor is built without dimensions here, unlike the width/height overload.
     */
    public static DraweeController getDefaultController(String url, String cacheKey, DraweeController oldController) {
        ThumbnailPostProcessor tpp = new ThumbnailPostProcessor().setCacheKey(cacheKey);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setPostprocessor(tpp).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) builder.setOldController(oldController);
        controller.setImageRequest(imageRequest);
        return controller.build();
    }

    /**
     * getDimensionPixelSize rounds the dimension to whole pixels.
     */
    public static int getDimen(int id) {
        return Utils.getContext().getResources().getDimensionPixelSize(id);
    }

    public static Display getDisplay() {
        WindowManager windowManager = (WindowManager) Utils.getContext().getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay();
    }

    public static Drawable getDrawable(int id) {
        return Utils.getContext().getResources().getDrawable(id);
    }

    public static int getDrawableResourceIdByName(String name) {
        return Utils.getContext().getResources().getIdentifier(name, "drawable", Utils.getContext().getPackageName());
    }

    public static Handler getHandler() {
        return App.getHandler();
    }

    public static int getMainThreadId() {
        return App.getMainThreadId();
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Activity activity) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getString(int id) {
        return Utils.getContext().getString(id);
    }

    public static String[] getStringArray(int id) {
        return Utils.getContext().getResources().getStringArray(id);
    }

    /**
     * Needs an Activity, because the window token comes from its currently focused view.
     */
    public static void hiddenSoftBorad(Context v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getSystemService(Context.INPUT_METHOD_SERVICE);
            // If v is not an Activity or nothing has focus, the cast or getCurrentFocus call
            // fails, and the exception is caught below and ignored.
            imm.hideSoftInputFromWindow(((Activity) v).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    public static View inflate(int layoutId) {
        // With a null root, the inflated view is not attached and its root layout attributes are
        // not resolved against a parent.
        return View.inflate(getContext(), layoutId, null);
    }

    public static void init(Context c) {
        // Storing the application context rather than c itself keeps this static field from
        // holding on to an Activity.
        context = c.getApplicationContext();
    }

    public static boolean isRunOnUIThread() {
        // 当前线程的id与主线程的id比较
        int tid = Process.myTid();
        // Process.myTid gives the kernel thread id, so this is true only on the thread whose id
        // App recorded as the main one.
        return tid == Utils.getMainThreadId();
    }

    /**
     * Keeps everything except the last 9 characters, then "****", then the last 4, so five middle
     * characters become four stars: "ABCDEFGHIJKLMNOPQR" (18 chars) gives "ABCDEFGHI****OPQR".
     * Input must have at least 9 characters.
     */
    public static String pFormatOnSee(String p) {
        String sTwo = p.substring(p.length() - 4, p.length());
        String sOne = p.substring(0, p.length() - 9);
        StringBuilder sb = new StringBuilder();
        sb.append(sOne).append("****").append(sTwo);
        return sb.toString();
    }

    /**
     * No rounding is applied: 45px at density 1.5 returns 30.0.
     */
    public static float px2dip(int pxValue) {
        final float scale = Utils.getContext().getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /**
     * Runs the task inline on the main thread, so it runs before this returns; from any other
     * thread it is posted to App's handler and runs later.
     */
    public static void runOnUIThread(Runnable task) {
        if (isRunOnUIThread()) {
            task.run();
        } else {
            getHandler().post(task);
        }
    }

    public static void setImageUri(DraweeView imageView, int width, int height, String url) {
        DraweeController oldController = imageView.getController();
        // The current controller is handed to the builder so Fresco can reuse it for the new
        // request.
        imageView.setController(Utils.getDefaultController(width, height, url, oldController));
    }

    public static void setImageUri(DraweeView imageView, String url) {
        DraweeController oldController = imageView.getController();
        imageView.setController(Utils.getDefaultController(url, oldController));
    }

    public static void setLocalImageUri(int width, int height, DraweeView draweeView, String url) {
        // Caps the view at a third of the screen width while keeping the aspect ratio: on a
        // 1080px-wide screen a 720x480 image becomes 360 wide and 360*480/720 = 240 high. Images
        // 360px wide or less keep their given size.
        if (Utils.getScreenWidth() / 3 < width) {
            // The division by 3 is done in int arithmetic before multiplying by height and
            // converting to float.
            draweeView.getLayoutParams().height = (int) ((float) (Utils.getScreenWidth() / 3 * height) / width);
            draweeView.getLayoutParams().width = Utils.getScreenWidth() / 3;
        } else {
            draweeView.getLayoutParams().height = height;
            draweeView.getLayoutParams().width = width;
        }
        // The processor receives the already adjusted layout size, and the file path serves as the
        // cache key.
        ThumbnailPostProcessor tpp = new ThumbnailPostProcessor(draweeView.getLayoutParams().width, draweeView.getLayoutParams().height)
                .setCacheKey(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(url))).setPostprocessor(tpp).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        PipelineDraweeControllerBuilder controller = (PipelineDraweeControllerBuilder) builder.setOldController(draweeView.getController());
        controller.setImageRequest(imageRequest);
        AbstractDraweeController build = controller.build();
        // The new layout size is requested before the controller is set, so the view is laid out
        // at the new size.
        draweeView.requestLayout();
        draweeView.setController(build);
    }

    public static void setLocalImageUri(DraweeView draweeView, String url) {
        // The request goes to the URL CommonUtils.getLocalImage produces, while the raw url stays
        // the cache key.
        final String finalUrl = CommonUtils.getLocalImage(url);
        ThumbnailPostProcessor tpp = new ThumbnailPostProcessor().setCacheKey(url);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(finalUrl)).setPostprocessor(tpp).build();
        // The same LayoutParams object is captured and changed in the listener, so the view keeps
        // its current size until the final image arrives.
        final ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        // Set up the controller to handle the result
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                // With no image info, the view keeps its current size.
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                // Width becomes a third of the screen and height follows the image ratio: on
                // 1080px, a 600x900 image gives 360 wide and 900*360/600 = 540 high.
                layoutParams.width = Utils.getScreenWidth() / 3;
                layoutParams.height = (int) ((float) (height * (Utils.getScreenWidth() / 3)) / width);
                draweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Logger.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        // The listener only affects sizing and logging; the load itself is driven by the request
        // built above.
        DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController()).setControllerListener(listener).setImageRequest(imageRequest).build();
        draweeView.setController(controller);
    }

    public static void setSelfAdaptImageUri(DraweeView draweeView, String url) {
        int screenHeight = Utils.getScreenHeight();
        // The server URL asks for a full-screen-sized image, though the view is later laid out at
        // half the screen width.
        String finalUrl = CommonUtils.getImageUrlWithSize(url, Utils.getScreenWidth(), screenHeight);
        // Here the sized URL is the cache key, unlike the other request builders, which key on the
        // raw url.
        ThumbnailPostProcessor tpp = new ThumbnailPostProcessor().setCacheKey(finalUrl);
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(finalUrl)).setPostprocessor(tpp).build();
        final ViewGroup.LayoutParams layoutParams = draweeView.getLayoutParams();
        // Set up the controller to handle the result
        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                // Half the screen width, height by image ratio: on 1080px, an 800x600 image gives
                // 540 wide and 600*540/800 = 405 high.
                layoutParams.width = Utils.getScreenWidth() / 2;
                layoutParams.height = (int) ((float) (height * (Utils.getScreenWidth() / 2)) / width);
                draweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Logger.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                throwable.printStackTrace();
            }
        };
        DraweeController controller = Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController()).setControllerListener(listener).setImageRequest(imageRequest).build();
        draweeView.setController(controller);
    }

    /**
     * Shows the toast on the caller's thread and does not switch to the main thread.
     */
    public static void showErrorToast(String str) {
        ToastUtils.showToastCustom(getContext(), str, Toast.LENGTH_SHORT);
    }

    public static void showToast(String str) {
        ToastUtils.showToastCustom(getContext(), str, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     */
    @SuppressLint("ShowToast")
    public static void showToast(final String msg, final int length) {
        // Going through runOnUIThread lets this overload be called from background threads.
        Utils.runOnUIThread(new Runnable() {

            @Override
            public void run() {
                ToastUtils.showToastCustom(getContext(), msg, length);
            }
        });
    }

    public static int sp2px(float spValue) {
        // scaledDensity also includes the user's font-size setting, so 14sp at scaledDensity 3.0
        // gives 42.5, which truncates to 42px.
        final float fontScale = Utils.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}

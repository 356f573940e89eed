/*
 * A Fresco postprocessor that shrinks each decoded bitmap into a new bitmap. Without a target
 * size, process derives a uniform scale from the screen size in computeEqualRatio, stores it in
 * mEqualRatio and applies it in processEqualRatio. With a target size, a ratio below 1 set through
 * equalRatio is applied the same way, and otherwise processSquare fits or stretches the image to
 * the target. The builder-style setters change the same fields that getPostprocessorCacheKey
 * reads, so they belong before the processor is handed to a request.
 */
package com.galnotra.redcard.support.fresco;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.nativecode.Bitmaps;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;

import java.io.ByteArrayOutputStream;

public class ThumbnailPostProcessor extends BasePostprocessor {
    private int mDestWidth;
    private int mDestHeight;

    private static final int DEFAULT_DEST_WIDTH = 60;
    private static final int DEFAULT_DEST_HEIGHT = 60;

    /**
     * JPEG quality; 100 means no compression step, and openQualityCompress accepts only values
     * below 100.
     */
    private int mQulity = 100;
    /**
     * Uniform scale factor; in screen-fit mode process overwrites it for each bitmap, so it holds
     * the last computed value.
     */
    private float mEqualRatio = 1;
    private boolean mIsHoldRatio = true;
    /**
     * True only after the two-argument constructor; it chooses between screen-fit scaling and
     * target-size handling and adds the ratio to the cache key.
     */
    private boolean openMysize = false;
    private String mCacheKey;

    public ThumbnailPostProcessor() {

    }

    public ThumbnailPostProcessor(int destWidth, int destHeight) {
        this.mDestWidth = destWidth;
        this.mDestHeight = destHeight;
        openMysize = true;
    }

    /**
     * Accepts any value up to 1; a larger value throws before the field changes.
     */
    public ThumbnailPostProcessor equalRatio(float r) {
        if (r > 1) {
            throw new IllegalArgumentException("r 选取范围要小于1");
        }
        mEqualRatio = r;
        return this;

    }

    public ThumbnailPostProcessor setCacheKey(String cacheKey) {
        mCacheKey = cacheKey;
        return this;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        StringBuilder sb = new StringBuilder();
        sb.append("ratio=");
        sb.append(mQulity);
        sb.append("&w=").append(mDestWidth).append("&h=").append(mDestHeight);
        sb.append("&hold=").append(mIsHoldRatio);
        if (openMysize) {
            sb.append("&r=").append(mEqualRatio);
        }

        // The key depends on mQulity, mCacheKey, the target size, hold ratio and, with a target
        // size, the ratio.
        String cacheKey = String.valueOf(sb);
        // With a non-empty mCacheKey the key embeds it; otherwise it embeds the class's simple
        // name, so all keyless instances with equal settings share one key.
        if (!TextUtils.isEmpty(mCacheKey)) {
            return new SimpleCacheKey("thumbnail-post-processor" + mCacheKey + "-fresco?" + cacheKey );
        } else {
            return new SimpleCacheKey("thumbnail-post-processor-fresco?" + cacheKey + "&&className=" + getClass().getSimpleName());
        }
    }

    public ThumbnailPostProcessor openQualityCompress(int qulity) {
        if (qulity >= 100) {
            throw new IllegalArgumentException("参数必须小于100");
        }
        mQulity = qulity;
        return this;
    }

    /**
     * 裁剪图片时，如果只想按照目标值的宽或者高做等比缩放,则设置为true
     * 默认为true
     * 当为false时，图片会按照目标尺寸加载，可能会发生形变
     */
    public ThumbnailPostProcessor setHoldRatio(boolean hold) {
        mIsHoldRatio = hold;
        return this;
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        CloseableReference<Bitmap> destBitmapRef;
        int sourceBitmapHeight = sourceBitmap.getHeight();
        int sourceBitmapWidth = sourceBitmap.getWidth();

        // Screen-fit mode: the ratio is recomputed from this bitmap's size before scaling, and
        // only a real reduction below 1 is logged.
        if (!openMysize) {
            mEqualRatio = computeEqualRatio(sourceBitmapWidth, sourceBitmapHeight);
            destBitmapRef = processEqualRatio(sourceBitmap, bitmapFactory);
            if (mEqualRatio < 1) {
                Logger.e("ThumbnailPostProcessor", "图片：" + mCacheKey + "进行了缩放处理，缩放至" + mEqualRatio);
                Logger.e("ThumbnailPostProcessor", "图片：" + mCacheKey + "width:" + sourceBitmapWidth + "height:" + sourceBitmapHeight);
            }
        } else {
            // Target-size mode: an explicit ratio below 1 wins over the target size, while the
            // default ratio of 1 goes to processSquare.
            if (mEqualRatio < 1) {
                destBitmapRef = processEqualRatio(sourceBitmap, bitmapFactory);

            } else {
                destBitmapRef = processSquare(sourceBitmap, bitmapFactory);
            }
        }


        if (mQulity < 100) {
            destBitmapRef.get().compress(Bitmap.CompressFormat.JPEG, mQulity, new ByteArrayOutputStream());
        }
        // cloneOrNull takes a new reference for the caller and the finally block always releases
        // the local one, so the bitmap outlives this method only through the returned reference.
        try {
            return CloseableReference.cloneOrNull(destBitmapRef);

        } finally {
            CloseableReference.closeSafely(destBitmapRef);
        }

    }


    /**
     * A landscape image wider than the screen scales to screen width; otherwise an image taller
     * than both screen width and height scales to screen height. Example on a 1080x1920 screen:
     * 2160x1000 gives 0.5, 1000x3840 gives 0.5, and 1000x1500 gives 1.
     */
    private float computeEqualRatio(int w, int h) {
        float equalRatio = 1.0f;

        float deviceH = Utils.getScreenHeight();
        float deviceW = Utils.getScreenWidth();

        if (w > h && w > deviceW) {
            equalRatio = deviceW / w;

        } else if (deviceW < h && h > deviceH) {
            equalRatio = deviceH / h;
        }
        return equalRatio;
    }

    // 根据宽高比和长边长度计算采样率
    private int computeSize(int w, int h) {
        w = w % 2 == 1 ? w + 1 : w;
        h = h % 2 == 1 ? h + 1 : h;

        int longSide = Math.max(w, h);
        int shortSide = Math.min(w, h);

        float scale = ((float) shortSide / longSide);
        int inSampleSize = 1;
        if (scale <= 1 && scale > 0.5625) {
            if (longSide >= 1664 && longSide < 4990) {
                inSampleSize = 2;
            } else if (longSide > 4990 && longSide < 10240) {
                inSampleSize = 4;
            } else {
                inSampleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
            }
        } else if (scale <= 0.5625 && scale > 0.5) {
            inSampleSize = longSide / 1280 == 0 ? 1 : longSide / 1280;
        } else {
            inSampleSize = (int) Math.ceil(longSide / (1280.0 / scale));
        }
        return inSampleSize;
    }

    /**
     * Scales the whole source by mEqualRatio on both axes with filtering; for example 2160x1000 at
     * 0.5 yields about 1080x500.
     */
    private CloseableReference<Bitmap> processEqualRatio(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // 获取原始图片宽高
        int sourceBitmapHeight = sourceBitmap.getHeight();
        int sourceBitmapWidth = sourceBitmap.getWidth();

        Matrix matrix = new Matrix();
        matrix.setScale(mEqualRatio, mEqualRatio);

        return bitmapFactory.createBitmap(sourceBitmap, 0, 0, sourceBitmapWidth, sourceBitmapHeight, matrix, true, null);
    }

    private CloseableReference<Bitmap> processSquare(Bitmap sourceBitmap, PlatformBitmapFactory bitmapFactory) {
        // 获取原始图片宽高
        int sourceBitmapHeight = sourceBitmap.getHeight();
        int sourceBitmapWidth = sourceBitmap.getWidth();
        CloseableReference<Bitmap> destBitmapRef;

        // A source no larger than the target on both axes, or a non-positive target, is copied at
        // its own size into a fresh bitmap rather than enlarged.
        if (mDestWidth <= 0 || mDestHeight <= 0 || (mDestWidth >= sourceBitmapWidth && mDestHeight >= sourceBitmapHeight)) {
            // dest bitmap
            destBitmapRef =
                    bitmapFactory.createBitmapInternal(sourceBitmap.getWidth(), sourceBitmap.getHeight(),
                            sourceBitmap.getConfig() != null ?
                                    sourceBitmap.getConfig() : Bitmap.Config.ARGB_8888);
            internalCopyBitmap(destBitmapRef.get(), sourceBitmap);
        } else {
            // 进行裁剪
            // 获取x、y方向的比例
            float dx = (float) mDestWidth / sourceBitmapWidth;
            float dy = (float) mDestHeight / sourceBitmapHeight;

            int newWidth = mDestWidth;
            int newHeight = mDestHeight;

            Matrix matrix = new Matrix();

            // Uses the smaller factor so the whole image fits. Example: source 400x200, target
            // 100x100 gives dx 0.25 and dy 0.5, so the scale is 0.25 and the result is 100x50.
            // Otherwise the image is stretched to the target size and may be distorted.
            if (mIsHoldRatio) {
                // If the target is larger than the source on one axis, that factor exceeds 1 and
                // the smaller factor still wins: source 100x400 with target 200x100 gives dx 2 and
                // dy 0.25, so the scale is 0.25 and the width becomes 200*0.125 = 25, a 25x100
                // result.
                if (dx > dy) {
                    matrix.postScale(dy, dy);
                    newWidth = (int) (newWidth * (dy / dx));
                } else {
                    matrix.postScale(dx, dx);
                    newHeight = (int) (newHeight * (dx / dy));
                }
            } else {
                matrix.postScale(dx, dy);
            }

            // The new bitmap takes the source's config, or ARGB_8888 when getConfig returns null;
            // the matrix draws from the origin, so the scaled image fills it from the top-left.
            destBitmapRef = bitmapFactory.createBitmapInternal(newWidth, newHeight,
                    sourceBitmap.getConfig() != null ?
                            sourceBitmap.getConfig() : Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(destBitmapRef.get());
            canvas.drawBitmap(sourceBitmap, matrix, null);
        }
        return destBitmapRef;
    }

    /**
     * Equal configs allow Fresco's direct pixel copy; differing ones, as when the source config is
     * null and the target is ARGB_8888, are drawn through a Canvas that converts to the target's
     * format.
     */
    private static void internalCopyBitmap(Bitmap target, Bitmap source) {
        if (target.getConfig() == source.getConfig()) {
            Bitmaps.copyBitmap(target, source);
        } else {
            Canvas canvas = new Canvas(target);
            canvas.drawBitmap(source, 0, 0, null);
        }
    }


}

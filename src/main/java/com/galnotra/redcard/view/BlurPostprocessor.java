/*
 * A Fresco postprocessor that blurs images. process draws the source into a new bitmap from
 * Fresco's factory, scaled down by sampling, then blurs that bitmap in place with three rounds of
 * horizontal and vertical box blur. The cache key holds radius and sampling, so results made with
 * different settings are cached apart.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.facebook.cache.common.CacheKey;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * 高斯模糊效果的 Fresco 后处理：先按 sampling 缩小，再做半径为 radius 的模糊
 */
public class BlurPostprocessor extends BasePostprocessor {

    private final int mRadius;
    private final int mSampling;

    public BlurPostprocessor(Context context, int radius, int sampling) {
        mRadius = radius;
        // A sampling of 0 or less becomes 1, which keeps full size and avoids division by zero.
        mSampling = sampling <= 0 ? 1 : sampling;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        // Fresco uses this key to cache the processed image, so two instances with equal settings
        // can share a result.
        return new SimpleCacheKey("blur-post-processor?radius=" + mRadius + "&sampling=" + mSampling);
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, PlatformBitmapFactory bitmapFactory) {
        // Example: 1000 by 600 at sampling 4 gives 250 by 150; each side is at least 1 pixel.
        int width = Math.max(source.getWidth() / mSampling, 1);
        int height = Math.max(source.getHeight() / mSampling, 1);
        CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try {
            Bitmap dest = bitmapRef.get();
            Canvas canvas = new Canvas(dest);
            // Scaling the canvas makes the full-size source land in the smaller bitmap; the bitmap
            // filter flag smooths that downscale.
            canvas.scale(1f / mSampling, 1f / mSampling);
            Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
            canvas.drawBitmap(source, 0, 0, paint);
            blur(dest, mRadius);
            // cloneOrNull gives the caller its own reference, and finally closes the local one, so
            // the bitmap lives as long as the returned reference.
            return CloseableReference.cloneOrNull(bitmapRef);
        } finally {
            CloseableReference.closeSafely(bitmapRef);
        }
    }

    /**
     * 水平、竖直两遍盒式模糊，重复三次近似高斯模糊
     */
    private static void blur(Bitmap bitmap, int radius) {
        // A radius below 1 leaves the bitmap only downscaled.
        if (radius < 1) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Each round blurs rows from pixels into temp, then columns from temp back into pixels, so
        // the result ends in pixels.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, radius, true);
            boxBlur(temp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            // Running channel sums over a window of 2 * radius + 1 pixels; count always ends at
            // that size.
            int a = 0, r = 0, g = 0, b = 0;
            int count = 0;
            // The first window is centred on index 0; clamped indexes repeat the edge pixel. With
            // radius 2 it reads 0, 0, 0, 1, 2.
            for (int i = -radius; i <= radius; i++) {
                int p = in[index(line, clamp(i, length), w, horizontal)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
                count++;
            }
            for (int i = 0; i < length; i++) {
                // Each channel is the integer mean of the window; alpha is read with an unsigned
                // shift so high alpha values stay positive.
                out[index(line, i, w, horizontal)] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                // Slides the window one step: the pixel at i - radius leaves and the one at i +
                // radius + 1 enters, both clamped to the line.
                int pOut = in[index(line, clamp(i - radius, length), w, horizontal)];
                int pIn = in[index(line, clamp(i + radius + 1, length), w, horizontal)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        // Keeps an index within 0 to length - 1, so reads past either end take the nearest edge
        // pixel.
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        // A horizontal line is a row of width w; a vertical line is a column, stepping w entries
        // from one pixel to the next.
        return horizontal ? line * w + i : i * w + line;
    }
}

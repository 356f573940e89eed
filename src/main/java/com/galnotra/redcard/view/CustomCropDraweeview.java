/*
 * Image view for choosing a square crop. A zoomable controller turns touch gestures into a
 * transform, which onDraw applies to the image before drawing a dimmed overlay with a clear square
 * frame on top. onLayout sizes the frame from the content area and passes a minimum scale and
 * translation limits to the controller, so the limits only take effect once a drawable is set and
 * the view has been laid out. postCropBitmap maps the frame back through the controller transform
 * and the image matrix to cut the matching square out of the drawable's bitmap.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.samples.zoomable.AnimatedZoomableController;
import com.facebook.samples.zoomable.DefaultZoomableController;
import com.facebook.samples.zoomable.GestureListenerWrapper;
import com.facebook.samples.zoomable.ZoomableController;

public class CustomCropDraweeview extends AppCompatImageView {

    /**
     * Translucent black used to dim everything outside the frame.
     */
    private static final int COLOR_OVERLAY = 0x75000000;
    private static final int COLOR_FRAME = 0x00000000;
    private static String TAG = "CustomCropDraweeview";
    private boolean mAllowTouchInterceptionWhileZoomed = true;
    /**
     * Owns zoom and pan; it is created by whichever of init or setImageDrawable runs first, so
     * both check for null.
     */
    private DefaultZoomableController mZoomableController;
    /**
     * 手势检测
     */
    private GestureDetector mTapGestureDetector;
    private RectF mImageBounds;
    private RectF mViewBounds;
    /**
     * Square crop area in view coordinates, as wide as the content width and centred vertically.
     */
    private Rect mFrameRect;
    /**
     * Area dimmed by the overlay, sized to the content width and height.
     */
    private Rect mOverlayRect;
    private int mImageWidth;
    private int mImageHeight;
    private Paint mFramePaint;
    private Paint mOverlayPaint;
    /**
     * CLEAR mode used to punch the frame out of the overlay layer.
     */
    private Xfermode frameMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    /**
     * Use this gesture detector listener to listen to events (e.g. onLongPress, onDown)
     */
    private GestureDetector.OnGestureListener mGestureDetectorWrapper = new GestureListenerWrapper();

    /**
     * Zoomable controller listener.
     * Redraws the view when the transformation changes.
     */
    private ZoomableController.Listener mTransformListener = new ZoomableController.Listener() {
        @Override
        public void onTransformChanged(Matrix transform) {
            invalidate();
        }
    };

    public CustomCropDraweeview(Context context, AttributeSet attrs) {
        super(context, attrs);
        //XML init
        init();
    }

    public CustomCropDraweeview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CustomCropDraweeview(Context context) {
        super(context);
        //Code init
        init();
    }

    /**
     * Passes the controller a minimum scale factor: the ratio by which the displayed image
     * overflows the frame, using the larger overflow and capped at 1. Example: an image shown at
     * 1080x1440 with a 1080x1080 frame gives sx 1 and sy 0.75, so the minimum is 0.75; an image
     * already inside the frame keeps 1.
     */
    private void changeTransformFactor() {
        if (getDrawable() == null) {
            return;
        } else {
            RectF mDrawableBounds = new RectF(getDrawable().getBounds());
            // Maps the bounds into view coordinates so that the sizes can be compared with the
            // frame.
            getImageMatrix().mapRect(mDrawableBounds);
            float sx = mDrawableBounds.width() > mFrameRect.width() ? mFrameRect.width() / mDrawableBounds.width() : 1f;
            float sy = mDrawableBounds.height() > mFrameRect.height() ? mFrameRect.height() / mDrawableBounds.height() : 1f;
            final float minFactor = Math.min(Math.min(sx, sy), 1f);
            mZoomableController.setMinScaleFactor(minFactor);
        }
    }

    private Bitmap getBitmap() {
        Drawable drawable = getDrawable();
        // Non-bitmap drawables give null, which makes postCropBitmap return null.
        return (drawable instanceof BitmapDrawable) ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    private void init() {
        if (mZoomableController == null) {
            // The cast requires createZoomableController to return a DefaultZoomableController or
            // a subclass of it.
            mZoomableController = (DefaultZoomableController) createZoomableController();
        }
        if (mImageBounds == null) {
            mImageBounds = new RectF();
        }
        if (mViewBounds == null) {
            mViewBounds = new RectF();
        }
        // Taps consumed by this detector never reach the controller; see onTouchEvent.
        mTapGestureDetector = new GestureDetector(getContext(), mGestureDetectorWrapper);
        mZoomableController.setListener(mTransformListener);
        mOverlayPaint = new Paint();
        mOverlayPaint.setAntiAlias(true);
        mOverlayPaint.setStyle(Paint.Style.FILL);
        mOverlayPaint.setColor(COLOR_OVERLAY);
        mFramePaint = new Paint();
        mFramePaint.setAntiAlias(true);
        mFramePaint.setStyle(Paint.Style.FILL);
        mFramePaint.setColor(COLOR_FRAME);
        mOverlayRect = new Rect();
        mFrameRect = new Rect();
    }

    /**
     * Gives the controller the view bounds, the displayed image bounds and extra translation
     * limits; all of this is skipped while there is no drawable.
     */
    private void updateZoomableControllerBounds() {
        if (mZoomableController != null) {
            if (mImageBounds == null) {
                mImageBounds = new RectF();
            }
            if (mViewBounds == null) {
                mViewBounds = new RectF();
            }
            getLimitBounds(mViewBounds);
            if (getDrawable() != null) {
                mImageBounds.set(getDrawable().getBounds());
                getImageMatrix().mapRect(mImageBounds);
                // 设置图片边距离 frame 多少距离
                float yLimit = mImageBounds.bottom > mFrameRect.bottom ? mImageBounds.bottom - mFrameRect.bottom + mFrameRect.height()
                        : mFrameRect.bottom - mImageBounds.bottom + mFrameRect.height();
                float xLimit = mImageBounds.right > mFrameRect.right ? mImageBounds.right - mFrameRect.right + mFrameRect.width()
                        : mFrameRect.right - mImageBounds.right + mFrameRect.width();
                mZoomableController.setExtraLimitTranlante(xLimit, yLimit);
                mZoomableController.setImageBounds(mImageBounds);
                mZoomableController.setViewBounds(mViewBounds);
            }
        }
    }

    /**
     * @see android.view.View#computeHorizontalScrollExtent()
     */
    @Override
    public int computeHorizontalScrollExtent() {
        return mZoomableController.computeHorizontalScrollExtent();
    }

    /**
     * @see android.view.View#computeHorizontalScrollOffset()
     */
    @Override
    public int computeHorizontalScrollOffset() {
        return mZoomableController.computeHorizontalScrollOffset();
    }

    /**
     * @see android.view.View#computeHorizontalScrollRange()
     */
    @Override
    public int computeHorizontalScrollRange() {
        return mZoomableController.computeHorizontalScrollRange();
    }

    /**
     * @see android.view.View#computeVerticalScrollExtent()
     */
    @Override
    public int computeVerticalScrollExtent() {
        return mZoomableController.computeVerticalScrollExtent();
    }

    /**
     * @see android.view.View#computeVerticalScrollOffset()
     */
    @Override
    public int computeVerticalScrollOffset() {
        return mZoomableController.computeVerticalScrollOffset();
    }

    /**
     * @see android.view.View#computeVerticalScrollRange()
     */
    @Override
    public int computeVerticalScrollRange() {
        return mZoomableController.computeVerticalScrollRange();
    }

    /**
     * Override point for the controller; init and setImageDrawable cast the result to
     * DefaultZoomableController.
     */
    protected ZoomableController createZoomableController() {
        return AnimatedZoomableController.newInstance();
    }

    //限制边界为控件大小
    protected void getLimitBounds(RectF bounds) {
        bounds.set(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The controller transform wraps only the image drawing and is then restored, so the
        // overlay stays fixed while the image moves.
        int count = canvas.save();
        canvas.concat(mZoomableController.getTransform());
        super.onDraw(canvas);
        canvas.restoreToCount(count);
        // Drawing into a separate layer lets CLEAR erase only the overlay inside the frame,
        // leaving the image beneath it visible.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawRect(mOverlayRect, mOverlayPaint);
        mOverlayPaint.setXfermode(frameMode);
        canvas.drawRect(mFrameRect, mOverlayPaint);
        // Resets the mode so the next overlay fill paints instead of clearing.
        mOverlayPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Content size inside the padding; the overlay and frame rects are built from it starting
        // at 0,0.
        mImageWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        mImageHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        mOverlayRect.set(0, 0, mImageWidth, mImageHeight);
        // Example: content of 1080x1920 gives a frame from y 420 to 1500. When the content is
        // wider than it is tall, the top goes negative.
        mFrameRect.set(0, (mImageHeight - mImageWidth) / 2, mImageWidth, (mImageHeight - mImageWidth) / 2 + mImageWidth);
        // Runs only after the frame is set, because both calls read mFrameRect.
        changeTransformFactor();
        updateZoomableControllerBounds();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //Event 判断 直接透传过去
        boolean mIsUsed = mTapGestureDetector.onTouchEvent(event);
        // Events the tap detector does not consume go to the controller; when the controller
        // handles one while zoomed and interception is not allowed, the parent is told not to take
        // over the gesture.
        if (!mIsUsed) {
            if (mZoomableController.onTouchEvent(event)) {
                if (!mAllowTouchInterceptionWhileZoomed && !mZoomableController.isIdentity()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            } else {
                // If nothing handles the event, a cancel copy is fed to both detectors so they
                // drop their gesture state; the copy is then recycled and false is returned.
                if (!super.onTouchEvent(event)) {
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    mTapGestureDetector.onTouchEvent(cancelEvent);
                    mZoomableController.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the square part of the bitmap that lies under the frame, scaled by the current zoom,
     * or null for non-bitmap drawables.
     */
    public Bitmap postCropBitmap() {
        Bitmap clip = null;
        Bitmap bitmap1 = getBitmap();
        if (bitmap1 != null) {
            //获取缩放比例及偏移量
            float[] matrixValues = new float[9];
            Matrix matrix = mZoomableController.getTransform();
            matrix.getValues(matrixValues);
            float translateX = matrixValues[Matrix.MTRANS_X];
            float translateY = matrixValues[Matrix.MTRANS_Y];
            float scaleX = matrixValues[Matrix.MSCALE_X];
            float scaleY = matrixValues[Matrix.MSCALE_Y];
            //处理后的图片空间
            RectF rectF = new RectF();
            rectF.set(getDrawable().getBounds());
            getImageMatrix().mapRect(rectF);
            // Applies the controller scale and then its translation to the displayed rect, giving
            // the image's on-screen rect as drawn.
            rectF.set(rectF.left * scaleX, rectF.top * scaleY, rectF.right * scaleX,
                    rectF.bottom * scaleY);
            rectF.set(rectF.left + translateX, rectF.top + translateY, rectF.right + translateX, rectF.bottom + translateY);
            float bitmapWidth = bitmap1.getWidth() * scaleX;
            float bitmapHeight = bitmap1.getHeight() * scaleY;
            //根据图片位置得到对应bitmap的坐标
            float x = rectF.left > mFrameRect.left ? 0f : mFrameRect.left - rectF.left;
            float cropWidth = getWidth() - rectF.right > getWidth() - mFrameRect.right ? rectF.width() - x :
                    rectF.width() - (Math.abs((getWidth() - mFrameRect.right) - (getWidth() - rectF.right))) - x;
            float y = rectF.top > mFrameRect.top ? 0f : mFrameRect.top - rectF.top;
            float cropHeight = getHeight() - rectF.bottom > getHeight() - mFrameRect.bottom ? rectF.height() - y :
                    rectF.height() - (Math.abs((getHeight() - mFrameRect.bottom) - (getHeight() - rectF.bottom))) - y;

            //缩放
            x /= scaleX;
            cropWidth /= scaleX;
            y /= scaleY;
            cropHeight /= scaleY;

            //初始的缩放比
            float[] values = new float[9];
            getImageMatrix().getValues(values);
            float scaleX1 = values[Matrix.MSCALE_X];
            float scaleY1 = values[Matrix.MSCALE_Y];
            x /= scaleX1;
            cropWidth /= scaleX1;
            y /= scaleY1;
            cropHeight /= scaleY1;
            // Shrinks the longer side by the whole difference and shifts its start by half of it,
            // keeping the crop square and centred.
            if (cropWidth < cropHeight) {
                float diff = (cropHeight - cropWidth) / 2;
                cropHeight -= diff * 2;
                y += diff;
            } else if (cropWidth > cropHeight) {
                float diff = (cropWidth - cropHeight) / 2;
                x += diff;
                cropWidth -= diff * 2;
            }
            // The crop is scaled by the zoom again, so the output size is the bitmap crop times
            // the zoom scale.
            Matrix matrix1 = new Matrix();
            matrix1.postScale(scaleX, scaleY);
            // The float bounds are truncated to int at this point.
            clip = Bitmap.createBitmap(bitmap1, (int) x, (int) y, (int) cropWidth, (int) cropHeight, matrix1, true);
        }
        return clip;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This can run before init, so the controller is also created here when it is absent.
        if (mZoomableController == null) {
            mZoomableController = (DefaultZoomableController) createZoomableController();
        }
        mZoomableController.setEnabled(true);
    }
}

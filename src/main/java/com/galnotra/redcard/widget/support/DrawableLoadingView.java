/*
 * A button that can show a spinning arc in its right compound-drawable slot. Passing true saves
 * the current compound drawables, installs a ProgressDrawable sized from the text size and tinted
 * with the text colour, and starts an endless one-second animator that feeds it angles. Passing
 * false cancels the animator and restores the saved drawables. A non-null mProgressDrawable is the
 * flag that the spinner is showing.
 */
package com.galnotra.redcard.widget.support;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * "下一步"按钮：请求进行中时在文字右侧显示一个旋转的进度圈
 */
public class DrawableLoadingView extends AppCompatButton {

    private Drawable[] mOriginDrawables;
    private ProgressDrawable mProgressDrawable;
    private ValueAnimator mAnimator;

    public DrawableLoadingView(Context context) {
        super(context);
    }

    public DrawableLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param showing true 显示并转动进度圈，false 收起进度圈
     */
    public void controlNextBtnProgressDrawable(boolean showing) {
        if (showing) {
            if (mProgressDrawable != null) {
                return;
            }
            mOriginDrawables = getCompoundDrawables();
            // Size and stroke both scale with the text size: 40px text gives a 48px square arc
            // with a 5px stroke.
            int size = (int) (getTextSize() * 1.2f);
            mProgressDrawable = new ProgressDrawable(getCurrentTextColor(), getTextSize() / 8);
            mProgressDrawable.setBounds(0, 0, size, size);
            // setCompoundDrawables uses the bounds each drawable already has, so setBounds must
            // run before this call.
            setCompoundDrawables(mOriginDrawables[0], mOriginDrawables[1], mProgressDrawable, mOriginDrawables[3]);
            mAnimator = ValueAnimator.ofFloat(0f, 360f);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (mProgressDrawable != null) {
                        mProgressDrawable.setRotation((Float) animation.getAnimatedValue());
                    }
                }
            });
            mAnimator.start();
        } else {
            // Hiding when nothing is shown does nothing, and mOriginDrawables is only filled once
            // showing has run.
            if (mProgressDrawable == null) {
                return;
            }
            mAnimator.cancel();
            mAnimator = null;
            mProgressDrawable = null;
            setCompoundDrawables(mOriginDrawables[0], mOriginDrawables[1], mOriginDrawables[2], mOriginDrawables[3]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the endless animator when the view leaves the window, so it does not keep
        // invalidating the drawable.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 一段 270 度的圆弧，按 rotation 旋转
     */
    private static class ProgressDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF mRect = new RectF();
        private float mRotation;

        ProgressDrawable(int color, float strokeWidth) {
            mPaint.setColor(color);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        void setRotation(float rotation) {
            mRotation = rotation;
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            // The rect is inset by half the stroke so the stroked arc stays inside the bounds: a
            // 48px box with a 5px stroke draws on a 43px square from 2.5 to 45.5.
            float inset = mPaint.getStrokeWidth() / 2;
            mRect.set(getBounds());
            mRect.inset(inset, inset);
            // The 270-degree sweep starts at the current rotation, measured clockwise from the 3
            // o'clock position. This leaves a 90-degree gap that appears to spin.
            canvas.drawArc(mRect, mRotation, 270, false, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}

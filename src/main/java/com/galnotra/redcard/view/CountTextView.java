/*
 * Shows an integer count and animates each change by sliding only the changed trailing digits.
 * changeNumber splits the old and new values into a shared prefix, the old suffix and the new
 * suffix. startAnim then drives setTextOffsetY, which recomputes the baselines in findLocation and
 * redraws. onDraw keeps the prefix steady while the old suffix fades out and the new one fades in,
 * with colours blended by evaluate. The view sizes itself to the measured count text plus padding,
 * and saves and restores the count, colour and size through a Bundle.
 */
package com.galnotra.redcard.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.util.Utils;

public class CountTextView extends View {

    /**
     * Text size in pixels; also used as the content height and, through mMaxOffset, as the slide
     * distance.
     */
    private int mTextSize;
    /**
     * Index 0 is the unchanged prefix, 1 the outgoing suffix and 2 the incoming suffix; each is
     * drawn at the matching mTextPoint entry.
     */
    private String[] mTextCount = new String[3];
    private Paint mPaint;
    private int mCount = 0;
    private int mTextColor;
    /**
     * Same RGB as mTextColor with zero alpha, the fully faded end of each suffix blend.
     */
    private int mEndTextColor;
    private boolean supportAnim = true;
    private TextPoint[] mTextPoint = new TextPoint[3];
    private boolean isIncrease;
    /**
     * Blend factor set by setTextOffsetY: 1 when the slide starts and 0 once it has moved the full
     * mMaxOffset.
     */
    private float mFraction;
    /**
     * Current animated slide, from 0 to mMaxOffset when increasing or from 0 to -mMaxOffset when
     * decreasing.
     */
    private float mOffsetY;
    private float mMaxOffset;

    public CountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CountTextView(Context context) {
        super(context);
        init();
    }

    /**
     * Computes the baselines of the three segments from the current offset; mTextCount[0] must
     * already be set, which init and every changeNumber call ensure.
     */
    private void findLocation() {
        String currentCount = String.valueOf(mCount);
        // 不定宽字符定位
        float x = mPaint.measureText(currentCount) / currentCount.length() * mTextCount[0].length();
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        float textTop = getPaddingTop();
        // FontMetrics.top is negative, so this centres the glyph box inside a content height of
        // mTextSize below the top padding.
        float y = textTop + (getViewHeight() - fontMetrics.top - fontMetrics.bottom) / 2;
        mTextPoint[0].x = getPaddingLeft();
        mTextPoint[1].x = getPaddingLeft() + x;
        mTextPoint[2].x = getPaddingLeft() + x;
        mTextPoint[0].y = y;
        // Increasing: the old suffix rises from the baseline while the new one starts one text
        // height below and rises to it. Decreasing uses a negative offset, so the old suffix drops
        // and the new one comes down from one text height above.
        if (isIncrease) {
            mTextPoint[1].y = y - mOffsetY;
            mTextPoint[2].y = y - mOffsetY + mMaxOffset;
        } else {
            mTextPoint[1].y = y - mOffsetY;
            mTextPoint[2].y = y - (mOffsetY + mMaxOffset);
        }
    }

    private int getViewHeight() {
        return mTextSize;
    }

    private int getViewWidth() {
        return (int) Math.ceil(mPaint.measureText(String.valueOf(mCount)));
    }

    private void init() {
        mTextColor = ContextCompat.getColor(getContext(), R.color.black_666);
        mEndTextColor = Color.argb(0, Color.red(mTextColor), Color.green(mTextColor), Color.blue(mTextColor));
        mTextSize = Utils.sp2px(16.0F);
        mMaxOffset = mTextSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(mTextSize);
        mCount = 0;
        mTextPoint[0] = new TextPoint();
        mTextPoint[1] = new TextPoint();
        mTextPoint[2] = new TextPoint();
        // Sets mTextCount[0] to "0" so that findLocation and onDraw have a prefix before any
        // change.
        changeNumber(0);
    }

    /**
     * Animates the offset by one text height, upward for an increase and downward for a decrease;
     * each frame goes through setTextOffsetY, which repositions and redraws.
     */
    private void startAnim(boolean increase) {
        this.isIncrease = increase;
        ValueAnimator anim;
        if (increase) {
            // Each animated value is passed to setTextOffsetY by the update listener below.
            anim = ValueAnimator.ofFloat(
                    0, mMaxOffset);
        } else {
            anim = ValueAnimator.ofFloat(0, -mMaxOffset);
        }
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTextOffsetY((Float) animation.getAnimatedValue());
            }
        });

        anim.setDuration(250);
        anim.start();
    }

    public void changeNumber(int value) {
        // A zero change shows the whole current count as the prefix with empty suffixes, and
        // leaves mCount and the positions untouched.
        if (value == 0) {
            mTextCount[0] = String.valueOf(mCount);
            mTextCount[1] = "";
            mTextCount[2] = "";
            return;
        }
        String fornerStr = String.valueOf(mCount);
        String currentStr = String.valueOf(mCount + value);
        // Scans the longer string's length; the first differing char, or the end of the shorter
        // string, starts the changing part.
        // Example: 129 + 1 gives "1", "29", "30".
        for (int i = 0, length = Math.max(fornerStr.length(), currentStr.length()); i < length; i++) {
            // Example: 99 + 1 differs at index 0, giving an empty prefix, "99" and "100".
            if (i >= fornerStr.length() || i >= currentStr.length()
                    || fornerStr.charAt(i) != currentStr.charAt(i)) {
                mTextCount[0] = (i == 0) ? "" : currentStr.substring(0, i);
                mTextCount[1] = (fornerStr.substring(i));
                mTextCount[2] = (currentStr.substring(i));
                break;
            }
        }
        Log.d("DONG", "0:" + mTextCount[0]);
        Log.d("DONG", "1:" + mTextCount[1]);
        Log.d("DONG", "2:" + mTextCount[2]);

        // The count is updated only after the split, because the split needs the old value.
        mCount += value;
        if (supportAnim) {
            startAnim(value > 0);
        } else {
            // Without animation the segments are placed at the current offset and redrawn at once.
            findLocation();
            postInvalidate();
        }

    }

    /**
     * Blends two ARGB colours: alpha linearly, and the RGB channels after a 2.2 power curve and
     * back, so fraction 0 gives startValue and fraction 1 gives endValue.
     */
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        // 这里对颜色是有要求的（2.2）
        // convert from sRGB to linear
        int startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2);

        int endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2);
        // Example: alpha going from 0 to 1 at fraction 0.5 gives 0.5, which becomes 128 after
        // scaling and rounding.
        float a = startA + fraction * (endA - startA);
        float r = startR + fraction * (endR - startR);
        float g = startG + fraction * (endG - startG);
        float b = startB + fraction * (endB - startB);

        // convert back to sRGB in the [0..255] range
        a *= 255.0f;
        r = (float) Math.pow(r, 1.0 / 2.2) * 255.0f;
        g = (float) Math.pow(g, 1.0 / 2.2) * 255.0f;
        b = (float) Math.pow(b, 1.0 / 2.2) * 255.0f;

        return Math.round(a) << 24 | Math.round(r) << 16 | Math.round(g) << 8 | Math.round(b);
    }

    /**
     * With EXACTLY the spec size is used unless the content needs more; AT_MOST and UNSPECIFIED
     * both return the content size unchanged.
     */
    public int getViewSize(int measureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int value = MeasureSpec.getSize(measureSpec);

        switch (mode) {
            case MeasureSpec.EXACTLY: {
                defaultSize = Math.max(value, defaultSize);
                break;
            }
        }
        return defaultSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mTextColor);
        canvas.drawText(String.valueOf(mTextCount[0]), mTextPoint[0].x, mTextPoint[0].y, mPaint);
        // At mFraction 1 this is mTextColor and at 0 it is transparent, so the old suffix fades
        // out; the next blend is reversed so the new suffix fades in.
        mPaint.setColor((Integer) evaluate(mFraction, mEndTextColor, mTextColor));
        canvas.drawText(String.valueOf(mTextCount[1]), mTextPoint[1].x, mTextPoint[1].y, mPaint);
        mPaint.setColor((Integer) evaluate(mFraction, mTextColor, mEndTextColor));
        canvas.drawText(String.valueOf(mTextCount[2]), mTextPoint[2].x, mTextPoint[2].y, mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the measured full count plus horizontal padding; height is the text size plus
        // vertical padding.
        setMeasuredDimension(getViewSize(widthMeasureSpec, getViewWidth() + getPaddingLeft() + getPaddingRight()),
                getViewSize(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + getViewHeight()));
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState, with the superclass state stored under
        // "data".
        Bundle bundle = (Bundle) state;
        state = bundle.getParcelable("data");
        super.onRestoreInstanceState(state);
        // init resets the paint and colours first; the saved count, colour and size then replace
        // them, and changeNumber(0) rebuilds the segments from the restored count.
        init();
        mCount = bundle.getInt("count", 0);
        mTextColor = bundle.getInt("color", mTextColor);
        mTextSize = bundle.getInt("textSize", mTextSize);
        changeNumber(0);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", super.onSaveInstanceState());
        bundle.putInt("count", mCount);
        bundle.putInt("color", mTextColor);
        bundle.putInt("textSize", mTextSize);
        return bundle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        findLocation();
    }

    /**
     * Shows a count without animation; requestLayout is needed because the number of digits, and
     * so the width, may change.
     */
    public void setText(int count) {
        this.mCount = count;
        changeNumber(0);
        findLocation();
        requestLayout();
    }

    // 由动画更新回调调用
    @SuppressWarnings("unused")
    protected void setTextOffsetY(float offsetY) {
        this.mOffsetY = offsetY;
        // Example: with mMaxOffset 48, an offset of 12 or -12 gives a fraction of 0.75.
        mFraction = (mMaxOffset - Math.abs(mOffsetY)) / mMaxOffset;
        findLocation();
        postInvalidate();
    }

    //不能用Point 因为不同参数
    class TextPoint {
        public float x;
        public float y;
    }


}

/*
 * Draws a centred row of equal dots, one per page, with the dot at the current index in the accent
 * colour. The measured width follows the dot count, so setCount requests a new layout while the
 * index and auto setters only redraw.
 */
package com.galnotra.redcard.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 分页圆点指示器：count 个圆点，当前页的圆点高亮。
 * auto 为 true（默认）时只有一页就不画圆点；为 false 时总是画，由调用方决定是否显示
 */
public class IndicatorView extends View {

    private int mCount;
    private int mCurrentIndex;
    private boolean mAuto = true;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 3dp radius and 8dp gap, converted to pixels once in the constructor.
     */
    private final float mRadius;
    private final float mGap;
    private int mNormalColor = Color.parseColor("#66999999");
    private int mSelectedColor = Color.parseColor("#FA4E40");

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    public void setCount(int count) {
        mCount = count;
        // Keeps the index inside the new count; a count of 0 also resets it to 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentIndex(int index) {
        // Not range-checked: an index outside 0..count-1 leaves every dot unselected.
        mCurrentIndex = index;
        invalidate();
    }

    public void setAuto(boolean auto) {
        mAuto = auto;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 the radius is 6px and the gap 16px, so three dots need 36 + 32 = 68px plus
        // padding, and zero dots need only padding.
        int width = (int) (mCount * mRadius * 2 + Math.max(mCount - 1, 0) * mGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With auto on, a single page draws nothing, though the view keeps its measured size.
        if (mCount <= 0 || (mAuto && mCount <= 1)) {
            return;
        }
        float contentWidth = mCount * mRadius * 2 + (mCount - 1) * mGap;
        // Centred across the full width: 68px of dots in a 100px view start at 16 + 6 = 22, with
        // centres at 22, 50 and 78.
        float startX = (getWidth() - contentWidth) / 2 + mRadius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrentIndex ? mSelectedColor : mNormalColor);
            canvas.drawCircle(startX + i * (mRadius * 2 + mGap), cy, mRadius, mPaint);
        }
    }
}

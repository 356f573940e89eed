/*
 * Radio group that wraps its buttons into rows instead of one line, using the same gaps and wrap
 * rule for measuring and placing. onMeasure() adds child widths plus Utils.dip2px(5) gaps and
 * starts a new row once the sum passes the measured width. onLayout() repeats the walk to position
 * the children, counting rows directly in mRow.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.galnotra.redcard.util.Utils;

public class FlowRadioGroup extends RadioGroup {

    private int mRow = 1;

    public FlowRadioGroup(Context context) {
        super(context);
    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getRow() {

        return mRow;
    }

    public void setRow(int mRow) {

        this.mRow = mRow;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int width = r - l;
        int childCount = getChildCount();
        int childX = 0;
        int childY = 0;
        // The count is reset before the walk so repeated layout passes do not keep adding rows.
        setRow(1);
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            childX += childX == 0 ? 0 : Utils.dip2px(5);
            childX += childWidth;
            if (childY == 0) {
                childY = childHeight;
            }
            // A child that would overflow starts the next row at x = 0, and the row bottom moves
            // down by its height plus Utils.dip2px(10).
            if (childX > width) {
                childY += childHeight + Utils.dip2px(10);
                setRow(mRow + 1);
                childX = childWidth;
            }
            childView.layout(childX - childWidth, childY - childHeight, childX, childY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int row = 1;
        int itemWidth = 0;
        int lineWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.measure(0, 0);
            itemWidth = childView.getMeasuredWidth();
            lineWidth += lineWidth == 0 ? 0 : Utils.dip2px(5);
            lineWidth += itemWidth;
            if (height == 0) {
                height = childView.getMeasuredHeight();
            }
            if (lineWidth > width) {
                // Without a wrap, the height stays the first child's height; after wraps, it is
                // the wrapping child's height times row plus (row - 1) row gaps.
                height = childView.getMeasuredHeight() * ++row + (row - 1) * Utils.dip2px(10);
                lineWidth = itemWidth;
            }
        }
        setMeasuredDimension(width, height);
    }
}

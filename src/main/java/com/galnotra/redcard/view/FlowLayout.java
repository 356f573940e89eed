/*
 * Linear layout that wraps its children left to right into rows, with a horizontal gap of
 * Utils.dip2px(5) and a row gap of Utils.dip2px(10). onMeasure() computes the height from the wrap
 * rule. onLayout() repeats the same walk to place the children and stores the row count that
 * getRow() returns.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galnotra.redcard.util.Utils;

public class FlowLayout extends LinearLayout {

    private int mRow = 1;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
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
        int row = 1;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            childX += childX == 0 ? 0 : Utils.dip2px(5);
            childX += childWidth;
            if (childY == 0) {
                childY = childHeight;
            }
            if (childX > width) {
                childY += childHeight + Utils.dip2px(10);
                row++;
                childX = childWidth;
            }
            // childX and childY are the right and bottom edges, so each child is bottom-aligned in
            // its row, and a wrapped child starts again at x = 0.
            childView.layout(childX - childWidth, childY - childHeight, childX, childY);
        }
        setRow(row);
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
            // measure(0, 0) is an UNSPECIFIED spec, so each child takes its natural size whatever
            // the available width.
            childView.measure(0, 0);
            itemWidth = childView.getMeasuredWidth();
            lineWidth += lineWidth == 0 ? 0 : Utils.dip2px(5);
            lineWidth += itemWidth;
            if (height == 0) {
                height = childView.getMeasuredHeight();
            }
            if (lineWidth > width) {
                // ++row runs before (row - 1) is read. With a 10 px horizontal gap, three 120 px
                // children in width 300 reach 380 on the third, so the height becomes twice that
                // child's height plus one row gap.
                height = childView.getMeasuredHeight() * ++row + (row - 1) * Utils.dip2px(10);
                lineWidth = itemWidth;
            }
        }
        setMeasuredDimension(width, height);
    }
}

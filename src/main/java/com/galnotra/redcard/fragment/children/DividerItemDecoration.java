/*
 * Draws a horizontal divider under each list item except the last. The drawable comes from the
 * theme's listDivider, and setDrawable can replace it. getItemOffsets reserves the divider's
 * intrinsic height below every item. onDraw then paints a 2-pixel-high line inset 40 pixels from
 * each side at the bottom of each item.
 */
package com.galnotra.redcard.fragment.children;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private final Rect mBounds = new Rect();

    private Drawable mDivider;


    public DividerItemDecoration(Context context) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }


    @SuppressLint("NewApi")
    private void drawVertical(Canvas c, RecyclerView parent) {
        c.save();
        final int left;
        final int right;

        // With clip-to-padding on, the inset is counted from inside the padding, and drawing is
        // clipped to the padded area.
        if (parent.getClipToPadding()) {
            left = 40 + parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight() - 40;
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() -
                    parent.getPaddingBottom());
        } else {
            left = 40;
            right = parent.getWidth() - 40;
        }

        final int childCount = parent.getChildCount();
        // Stops one short of the child count, so the last visible child gets no divider.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adds the child's translationY so the divider moves with items while they animate.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - 2;
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        drawVertical(c, parent);
    }

    /**
     * Null is rejected because getItemOffsets and onDraw use the drawable without a null check.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }
}

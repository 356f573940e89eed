/*
 * Draws the theme's list divider between RecyclerView items. getItemOffsets reserves the divider's
 * intrinsic height below each item in a vertical list, or its intrinsic width to the right of each
 * item in a horizontal one. onDraw paints into that space. Vertical lists draw only when an
 * ItemListener is set, only under the children it accepts, and indented by inserStart; horizontal
 * lists draw after every child.
 */
package com.galnotra.redcard.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * CustomDivider
 */
public class CustomDividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = LinearLayoutManager.VERTICAL;
    public static final int HORIZONTAL = LinearLayoutManager.HORIZONTAL;
    /**
     * Theme attribute read once in the constructor to get the default divider.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private ItemListener mListener;
    private int mOrientation;
    /**
     * Left indent in pixels for vertical dividers, added after the left padding when the list
     * clips to padding.
     */
    private int inserStart;

    public CustomDividerItemDecoration(Context context, int position) {
        this(context, position, 0);
    }

    public CustomDividerItemDecoration(Context context, int position, int inserStart) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        setOrientation(position);
        this.inserStart = inserStart;
    }

    @SuppressLint("NewApi")
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        c.save();
        final int top;
        final int bottom;
        if (parent.getClipToPadding()) {
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
            c.clipRect(parent.getPaddingLeft(), top,
                    parent.getWidth() - parent.getPaddingRight(), bottom);
        } else {
            top = 0;
            bottom = parent.getHeight();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, mBounds);
            final int right = mBounds.right + Math.round(ViewCompat.getTranslationX(child));
            final int left = right - mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a listener no divider is drawn, although getItemOffsets still reserves the
        // space.
        if (mListener != null) {
            c.save();
            final int left;
            final int right;
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft() + inserStart;
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(),
                        right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = inserStart;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                if (mListener.shouldDrawLine(child, parent)) {
                    parent.getDecoratedBoundsWithMargins(child, mBounds);
                    // The divider fills the bottom of the decorated bounds, which is the gap added
                    // by getItemOffsets.
                    final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
                    final int top = bottom - mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is added for every item, including the last, whatever the listener returns.
        if (mOrientation == VERTICAL) {
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a layout manager there are no laid-out children to decorate.
        if (parent.getLayoutManager() == null) {
            return;
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * Sets the {@link Drawable} for this divider.
     *
     * @param drawable Drawable that should be used as a divider.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable cannot be null.");
        }
        mDivider = drawable;
    }

    public void setItemListener(ItemListener listener) {
        mListener = listener;
    }

    public void setOrientation(int orientation) {
        // Only the two LinearLayoutManager constants are accepted; the constructor's position
        // argument is validated here too.
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException(
                    "Invalid orientation. It should be either HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
    }

    public interface ItemListener {
        boolean shouldDrawLine(View view, RecyclerView parent);
    }
}

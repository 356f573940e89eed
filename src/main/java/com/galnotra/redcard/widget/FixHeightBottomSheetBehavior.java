/*
 * Bottom sheet behavior that ignores user gestures. Touch interception, touch handling, nested
 * scroll start and pre-fling all return false, and pre-scroll and nested scroll do nothing.
 * Dragging therefore never moves the sheet, and the gestures are left to its children.
 */
package com.galnotra.redcard.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FixHeightBottomSheetBehavior<V extends View> extends BottomSheetBehavior<View> {

    public FixHeightBottomSheetBehavior(Context ctx, AttributeSet attr) {
        super(ctx, attr);
    }

    public FixHeightBottomSheetBehavior() {
        super();
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent event) {
        return false;
    }

    /**
     * Both overloads are overridden because the coordinator may call either one. Returning false
     * means no later nested scroll callbacks reach this behavior for that scroll.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        return false;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, View child, View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
    }
}

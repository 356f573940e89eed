/*
 * App bar behavior that removes a pending fling before each nested pre-scroll, then runs the stock
 * handling. It finds the superclass's private fling runnable by reflection and removes it from the
 * app bar's message queue. As a result, a fling still in progress stops as soon as a new nested
 * scroll arrives.
 */
package com.galnotra.redcard.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

public class FixAppBarLayoutBeHavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBeHavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixAppBarLayoutBeHavior() {
        super();
    }

    /**
     * Walks up from the object's runtime class, because the named field is declared on a
     * superclass. It makes the found field accessible, and returns null if no class in the chain
     * declares it.
     */
    private static Field findField(Object v, String fName) {
        Class cls = v.getClass();
        Field field = null;
        while (cls != null) {
            try {
                field = cls.getDeclaredField(fName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                //cannot find the field in this class, continue to search the superclass
            }
            cls = cls.getSuperclass();
        }
        return null;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {

        try {
            Field flingRunnableField = findField(this, "mFlingRunnable");
            if (flingRunnableField != null) {
                // The field is null when no fling is pending; removeCallbacks drops the posted
                // runnable from the view's queue.
                Object flingRunnable = flingRunnableField.get(this);
                if (flingRunnable != null) {
                    child.removeCallbacks((Runnable) flingRunnable);
                }
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }
}

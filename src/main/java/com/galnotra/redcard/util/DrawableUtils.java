/*
 * Builds Android drawables in code: a filled rounded rectangle, and a state list that shows one
 * drawable in a given state and another in every other case.
 */
package com.galnotra.redcard.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * *****************************************************
 * 类的功能描述：动态设置Drawable
 * *****************************************************
 */
public class DrawableUtils {
    public static GradientDrawable getGradientDrawable(int color, int radius){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(radius);
        gd.setColor(color);
        return gd;
    }

    /**
     * 获取参数所传状态对应的stateListDrawable
     */
    public static StateListDrawable getSelector(int state, Drawable d1, Drawable d2) {
        StateListDrawable sd = new StateListDrawable();
        // The state entry must be added before the empty default set, because the first matching
        // entry wins and the empty set matches every state.
        sd.addState(new int[]{state}, d2);
        // 默认
        sd.addState(new int[]{}, d1);
        return sd;
    }
}

/*
 * Stand-in for PercentFrameLayout of percent-support-extends (com.zhy:percent-support-extends), which Maven
 * Central does not serve: a plain FrameLayout. The app calls only ViewGroup methods on it; the
 * library's percentage layout attributes are not read.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PercentFrameLayout extends FrameLayout {

    public PercentFrameLayout(Context context) {
        super(context);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

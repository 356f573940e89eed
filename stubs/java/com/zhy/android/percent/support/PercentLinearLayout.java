/*
 * Stand-in for PercentLinearLayout of percent-support-extends (com.zhy:percent-support-extends), which Maven
 * Central does not serve: a plain LinearLayout. The app calls only ViewGroup methods on it; the
 * library's percentage layout attributes are not read.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

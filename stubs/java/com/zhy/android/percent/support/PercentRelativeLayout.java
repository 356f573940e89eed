/*
 * Stand-in for PercentRelativeLayout of percent-support-extends (com.zhy:percent-support-extends), which Maven
 * Central does not serve: a plain RelativeLayout. The app calls only ViewGroup methods on it; the
 * library's percentage layout attributes are not read.
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PercentRelativeLayout extends RelativeLayout {

    public PercentRelativeLayout(Context context) {
        super(context);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

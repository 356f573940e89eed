/*
 * Stand-in for XTabLayout (com.androidkun:XTabLayout), which Maven Central does not serve. The
 * members the app uses (newTab, addTab, getTabAt, setupWithViewPager, Tab.setText/setIcon/select)
 * are those of the design library's TabLayout, so this simply is one; XTabLayout.Tab is
 * TabLayout.Tab. XTabLayout's own extra attributes (indicator width and the like) are not read.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

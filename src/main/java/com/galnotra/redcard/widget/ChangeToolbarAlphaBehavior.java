/*
 * Fades in a toolbar's background and a title view as the app bar collapses. On each layout pass
 * it looks up the toolbar, title and anchor views by tag in the coordinator. Once the anchor and
 * toolbar are both found, it computes the scroll range once and registers a single offset
 * listener. That listener turns the current offset into an alpha between 0 and 1 and applies it to
 * the toolbar background and the title.
 */
package com.galnotra.redcard.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;

public class ChangeToolbarAlphaBehavior extends AppBarLayout.Behavior {
    // ========================= Constants ==========================
    private static final String TAG_TOOLBAR = "toolbar";
    private static final String TAG_TOOLBAR_TITLE = "toolbarTitle";
    private static final String TAG_ANCHOR_VIEW = "anchorView";

    // ========================= Fields ==========================
    private View anchorView;
    private Toolbar toolbar;
    private TextView header_title;
    //头部图片高度减去toolbar高度，即视差滚动距离
    float slideDistance = 0;

    private int bgColor;
    private int mainColor = 0;

    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset is 0 when the bar is expanded and becomes more negative as it collapses.
            // For example, with slideDistance 300, i = -150 gives alpha 0.5, and any offset past
            // -300 is clamped to 1.
            float alpha = Math.min(Math.abs(i * 1.0f) / slideDistance, 1);
            bgColor = changeAlpha(mainColor, alpha);
            toolbar.setBackgroundColor(bgColor);
            header_title.setAlpha(alpha);
        }
    };

    public ChangeToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 改变color的alpha值
     */
    public int changeAlpha(int color, float alpha) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int currentAlpha = Color.alpha(color);

        // Scales the color's existing alpha instead of replacing it: an opaque color (255) at 0.5
        // becomes 127, because the int cast truncates.
        return Color.argb((int) ((float) currentAlpha * (float) alpha), red, green, blue);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        //从parent中将相应的view通过tag找出来。
        if (toolbar == null) {
            toolbar = (Toolbar) parent.findViewWithTag(TAG_TOOLBAR);
        }
        if (header_title == null) {
            header_title = (TextView) parent.findViewWithTag(TAG_TOOLBAR_TITLE);
        }
        if (anchorView == null) {
            anchorView = parent.findViewWithTag(TAG_ANCHOR_VIEW);
        }

        if (anchorView != null && toolbar != null) {
            // Zero means not yet set, so slideDistance and mainColor are computed on the first
            // layout where both views exist and are kept afterwards.
            if (slideDistance == 0) {
                //此处计算滑动距离
                slideDistance = anchorView.getBottom() - toolbar.getHeight();
            }
            if (mainColor == 0) {
                mainColor = ContextCompat.getColor(parent.getContext(), R.color.white);
            }
            // Removing before adding stops repeated layout passes from stacking duplicate
            // listeners on the same AppBarLayout.
            abl.removeOnOffsetChangedListener(offsetListener);
            abl.addOnOffsetChangedListener(offsetListener);
            return super.onLayoutChild(parent, abl, layoutDirection);
        } else {
            return super.onLayoutChild(parent, abl, layoutDirection);
        }
    }
}

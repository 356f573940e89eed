/*
 * Base activity that wires the layout's base_toolbar view, if there is one, to a back control and
 * a title view. onCreate looks up the toolbar before calling the superclass. initToolbar then
 * installs either the layout's custom_back view or a sized default back icon, and both routes end
 * in onNativeClick, which finishes the activity unless overridden. Subclasses then call
 * initToolBar to set the title, the back-icon policy and the menu; initToolBar and setTitle do
 * nothing while mToolbar is null.
 */
package com.galnotra.redcard.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.MenuRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;

/**
 * Base activity which added toolbar
 */
public class BaseToolbarActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener {

    protected static final int DEFAULT_BACK = -1;

    protected Toolbar mToolbar;
    private TextView titleTextView;

    protected void inflateViewAndBackToolbar() {
        //布局中有Toolbar时才初始化
        if (mToolbar != null)
            return;
        // Until a layout containing base_toolbar is present, mToolbar stays null and a later call
        // can retry; once it is found, the early return above keeps the listeners from being
        // installed twice.
        if (findViewById(R.id.base_toolbar)!=null){
            mToolbar = (Toolbar) findViewById(R.id.base_toolbar);
            initToolbar();
        }
    }

    private void initToolbar() {
        if (mToolbar == null)
            return;
        mToolbar.setOnMenuItemClickListener(this);
        final View backView = mToolbar.findViewById(R.id.custom_back);
        if (backView != null) {//自定义返回键
            // Clears the standard navigation icon so that only the layout's own back view shows.
            mToolbar.setNavigationIcon(null);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNativeClick(v);
                }
            });
        } else {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.sel_back);
            // Converts 22 by 20 dp to pixels for the current screen; at density 2.0 the icon
            // bounds become 40 wide and 44 high.
            int sizeHei = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22f, getResources().getDisplayMetrics());
            int sizeWid = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics());
            drawable.setBounds(0, 0, sizeWid, sizeHei);
            mToolbar.setNavigationIcon(drawable);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNativeClick(v);
                }
            });
        }
    }

    /**
     * toolbar启动页面
     *
     * @param title           标题
     * @param backIcon        返回按钮图标 -1默认，其它负数隐藏，资源ID生效
     * @param menuResouceID   菜单布局
     */
    public void initToolBar(CharSequence title, @DrawableRes int backIcon, @MenuRes int menuResouceID) {
        if (mToolbar == null)
            return;
        setTitle(title);
        View backView = mToolbar.findViewById(R.id.custom_back);
        // -1 keeps whatever initToolbar installed. Any other non-negative id replaces the
        // navigation icon, but only when there is no custom back view. Any other negative value
        // hides the back control, using INVISIBLE on a custom view so the layout keeps its space.
        // Example: -2 with custom_back present makes that view invisible.
        if (backIcon >= 0 || backIcon == DEFAULT_BACK) {
            if (backIcon != DEFAULT_BACK && backView == null) { //如果不用改标题栏
                mToolbar.setNavigationIcon(backIcon);
            }
        } else {
            if (backView != null)
                backView.setVisibility(View.INVISIBLE);
            else
                mToolbar.setNavigationIcon(null);
        }
        // Zero or a negative value means no menu.
        if (menuResouceID > 0) {
            mToolbar.inflateMenu(menuResouceID);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inflateViewAndBackToolbar();
        super.onCreate(savedInstanceState);
    }

    /**
     * toolbar布局得menu，不用重新是实现
     *
     * @param item
     * @return
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returns false so clicks are reported as not handled; subclasses override this to consume
        // them.
        return false;
    }

    protected void onNativeClick(View view) {
        finish();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Only the toolbar's custom_title view is updated, never the activity's own title; an
        // empty or null title hides it with GONE.
        if (titleTextView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
                titleTextView.setVisibility(View.VISIBLE);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
        } else {
            if (mToolbar != null) {
                // Looked up lazily on the first call, after which the method calls itself once to
                // apply the title; if the view is missing, the title is dropped and the lookup
                // repeats on the next call.
                titleTextView = (TextView) mToolbar.findViewById(R.id.custom_title);
                if (titleTextView != null)
                    setTitle(title);
            }
        }
    }
}

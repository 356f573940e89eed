/*
 * Binds the pager, indicator and tab strip for YinDaoActivity. Each view is found by its id under
 * the given root, checked against the expected class and stored in the activity's package-private
 * field. unbind nulls all three fields and the target, and calling it twice throws
 * IllegalStateException.
 */
package com.galnotra.redcard.welcome;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.indicator.IndicatorView;

import butterknife.internal.Utils;

public class YinDaoActivity_ViewBinding implements Unbinder {
  private YinDaoActivity target;

  public YinDaoActivity_ViewBinding(YinDaoActivity target) {
    // With no root given, the window's decor view is searched, so the content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public YinDaoActivity_ViewBinding(YinDaoActivity target, View source) {
    this.target = target;

    target.view_page_yindao = Utils.findRequiredViewAsType(source, R.id.view_page_yindao, "field 'view_page_yindao'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorView.class);
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    YinDaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_page_yindao = null;
    target.indicator = null;
    target.sliding_tabs = null;
  }
}

/*
 * Holds the view binding for RadioDiscoverChooseFragment. The constructor looks up the pager and
 * the tab strip in the given root view and stores them in the fragment's fields. unbind clears
 * both fields, and it can run only once.
 */
package com.galnotra.redcard.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverChooseFragment_ViewBinding implements Unbinder {
  private RadioDiscoverChooseFragment target;

  public RadioDiscoverChooseFragment_ViewBinding(RadioDiscoverChooseFragment target, View source) {
    this.target = target;

    target.view_page_radio = Utils.findRequiredViewAsType(source, R.id.view_page_radio, "field 'view_page_radio'", ViewPager.class);
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverChooseFragment target = this.target;
    // A second unbind call throws here, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_page_radio = null;
    target.sliding_tabs = null;
  }
}

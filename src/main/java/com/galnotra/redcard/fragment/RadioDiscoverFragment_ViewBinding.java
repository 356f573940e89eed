/*
 * Holds the view binding for RadioDiscoverFragment's pager, tab strip and search icon. The
 * constructor fills all three fields from the root view, and a missing view makes the required
 * lookup fail at once. unbind nulls the target first, so a second call throws, and then clears the
 * three fields.
 */
package com.galnotra.redcard.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverFragment_ViewBinding implements Unbinder {
  private RadioDiscoverFragment target;

  public RadioDiscoverFragment_ViewBinding(RadioDiscoverFragment target, View source) {
    this.target = target;

    target.view_page_radio = Utils.findRequiredViewAsType(source, R.id.view_page_radio, "field 'view_page_radio'", ViewPager.class);
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", XTabLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverFragment target = this.target;
    // The target is read before it is cleared, so the fields can still be reset after this
    // reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_page_radio = null;
    target.sliding_tabs = null;
    target.iv_search = null;
  }
}

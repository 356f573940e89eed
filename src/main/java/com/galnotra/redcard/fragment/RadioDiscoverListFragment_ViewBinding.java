/*
 * Looks up the three views the fragment marks with @BindView inside the given root view and
 * assigns them to its fields, throwing if one is missing or of the wrong type. unbind clears those
 * fields so the fragment stops holding the views.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.Utils;

public class RadioDiscoverListFragment_ViewBinding implements Unbinder {
  private RadioDiscoverListFragment target;

  public RadioDiscoverListFragment_ViewBinding(RadioDiscoverListFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", PullToRefreshNeoRecyclerView.class);
    target.layout_actionbar = Utils.findRequiredView(source, R.id.layout_actionbar, "field 'layout_actionbar'");
  }

  @Override
  public void unbind() {
    RadioDiscoverListFragment target = this.target;
    // A second unbind call throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRefreshView = null;
    target.layout_actionbar = null;
  }
}

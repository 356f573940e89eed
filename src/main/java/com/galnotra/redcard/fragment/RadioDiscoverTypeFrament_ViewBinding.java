/*
 * Binds the fragment's refresh view from the inflated layout and clears it again;
 * findRequiredViewAsType fails if the id is missing or of another type, and a second unbind
 * throws.
 */
package com.galnotra.redcard.fragment;

import android.view.View;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.Utils;

public class RadioDiscoverTypeFrament_ViewBinding implements Unbinder {
  private RadioDiscoverTypeFrament target;

  public RadioDiscoverTypeFrament_ViewBinding(RadioDiscoverTypeFrament target, View source) {
    this.target = target;

    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'mRefreshView'", PullToRefreshNeoRecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before clearing the field, so any later unbind call hits the
    // check above.
    this.target = null;

    target.mRefreshView = null;
  }
}

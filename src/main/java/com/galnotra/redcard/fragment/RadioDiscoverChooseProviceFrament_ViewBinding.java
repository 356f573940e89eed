/*
 * Binds the fragment's two RecyclerViews: the radio list to radio_choose_layout and the province
 * strip to provice_layout. These fields must be set before initViewsAndEvents uses them. unbind
 * clears both fields and drops the fragment reference, so it cannot run twice.
 */
package com.galnotra.redcard.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverChooseProviceFrament_ViewBinding implements Unbinder {
  private RadioDiscoverChooseProviceFrament target;

  public RadioDiscoverChooseProviceFrament_ViewBinding(RadioDiscoverChooseProviceFrament target,
                                                       View source) {
    this.target = target;

    target.mRadioChooseRecyclerView = Utils.findRequiredViewAsType(source, R.id.radio_choose_layout, "field 'mRadioChooseRecyclerView'", RecyclerView.class);
    target.mProviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.provice_layout, "field 'mProviceRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverChooseProviceFrament target = this.target;
    // This throws if unbind is called again after the bindings have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioChooseRecyclerView = null;
    target.mProviceRecyclerView = null;
  }
}

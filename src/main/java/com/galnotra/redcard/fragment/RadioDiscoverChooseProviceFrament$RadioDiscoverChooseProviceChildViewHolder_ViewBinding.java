/*
 * Binds the province name TextView of a popup-grid cell holder. The constructor looks up the view
 * by its id in the cell's root view and stores it in proviceText. unbind clears that field and
 * detaches the holder. Calling unbind twice throws, because the target is nulled on the first
 * call.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverChooseProviceFrament$RadioDiscoverChooseProviceChildViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverChooseProviceFrament.RadioDiscoverChooseProviceChildViewHolder target;

  public RadioDiscoverChooseProviceFrament$RadioDiscoverChooseProviceChildViewHolder_ViewBinding(RadioDiscoverChooseProviceFrament.RadioDiscoverChooseProviceChildViewHolder target,
                                                                                                 View source) {
    this.target = target;

    // Butter Knife's required lookup fails with this description if the id is missing or is not a
    // TextView.
    target.proviceText = Utils.findRequiredViewAsType(source, R.id.provice_text, "field 'proviceText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverChooseProviceFrament.RadioDiscoverChooseProviceChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proviceText = null;
  }
}

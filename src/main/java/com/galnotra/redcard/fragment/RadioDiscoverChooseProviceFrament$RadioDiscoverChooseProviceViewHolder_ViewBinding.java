/*
 * Binds the province name TextView of a strip-item holder to provice_text, which is the same id
 * the popup-grid holder binds. unbind drops the holder reference first and then clears the field.
 * Any later unbind call throws.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverChooseProviceFrament$RadioDiscoverChooseProviceViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverChooseProviceFrament.RadioDiscoverChooseProviceViewHolder target;

  public RadioDiscoverChooseProviceFrament$RadioDiscoverChooseProviceViewHolder_ViewBinding(RadioDiscoverChooseProviceFrament.RadioDiscoverChooseProviceViewHolder target,
                                                                                            View source) {
    this.target = target;

    target.proviceText = Utils.findRequiredViewAsType(source, R.id.provice_text, "field 'proviceText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverChooseProviceFrament.RadioDiscoverChooseProviceViewHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proviceText = null;
  }
}

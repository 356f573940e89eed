/*
 * Resolves the label text and icon image of one entry button cell, and sets them to null on
 * unbind. The holder's bind sets the text and loads the icon into these two fields on every call,
 * so both must be found when the cell is inflated.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$ButtonHolder$ButtonLayoutViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.ButtonHolder.ButtonLayoutViewHolder target;

  public RadioDiscoverTypeBaseAdapter$ButtonHolder$ButtonLayoutViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.ButtonHolder.ButtonLayoutViewHolder target,
      View source) {
    this.target = target;

    target.buttonText = Utils.findRequiredViewAsType(source, R.id.button_text, "field 'buttonText'", TextView.class);
    target.buttonImage = Utils.findRequiredViewAsType(source, R.id.button_image, "field 'buttonImage'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, since target is already null.
    RadioDiscoverTypeBaseAdapter.ButtonHolder.ButtonLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonText = null;
    target.buttonImage = null;
  }
}

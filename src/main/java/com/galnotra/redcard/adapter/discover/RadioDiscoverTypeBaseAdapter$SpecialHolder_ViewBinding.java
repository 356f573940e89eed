/*
 * Binds the topic section row's list and header texts onto the holder, and sets them to null on
 * unbind. The holder attaches a click listener to viewMoreText right after this lookup, so that
 * view must exist in the row layout.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$SpecialHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.SpecialHolder target;

  public RadioDiscoverTypeBaseAdapter$SpecialHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.SpecialHolder target,
      View source) {
    this.target = target;

    // The list comes from special_layout. A failure here aborts holder creation.
    target.specialLayout = Utils.findRequiredViewAsType(source, R.id.special_layout, "field 'specialLayout'", RecyclerView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lable_title, "field 'lableText'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.SpecialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialLayout = null;
    target.lableText = null;
    target.viewMoreText = null;
  }
}

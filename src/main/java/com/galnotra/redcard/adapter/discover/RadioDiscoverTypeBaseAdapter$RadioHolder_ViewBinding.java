/*
 * Looks up the station section row's list and header texts for the holder, and releases them on
 * unbind. The holder's constructor reads radioLayout straight away to attach the pool, layout
 * manager and adapter.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$RadioHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.RadioHolder target;

  public RadioDiscoverTypeBaseAdapter$RadioHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.RadioHolder target,
      View source) {
    this.target = target;

    // These lookups are required: a missing radio_layout throws here and names the field.
    target.radioLayout = Utils.findRequiredViewAsType(source, R.id.radio_layout, "field 'radioLayout'", RecyclerView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lable_title, "field 'lableText'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.RadioHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioLayout = null;
    target.lableText = null;
    target.viewMoreText = null;
  }
}

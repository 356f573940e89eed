/*
 * Binds the radio holder's number, image, title, description and anchor name views to their layout
 * ids, and nulls them again on unbind.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverRadioListAdapter$RadioHolder_ViewBinding implements Unbinder {
  private RadioDiscoverRadioListAdapter.RadioHolder target;

  public RadioDiscoverRadioListAdapter$RadioHolder_ViewBinding(
      RadioDiscoverRadioListAdapter.RadioHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item view or the view is not of the given
    // class; the quoted field name appears in that error message.
    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
    target.radioImage = Utils.findRequiredViewAsType(source, R.id.radio_image, "field 'radioImage'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_anchors_name = Utils.findRequiredViewAsType(source, R.id.tv_anchors_name, "field 'tv_anchors_name'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverRadioListAdapter.RadioHolder target = this.target;
    // Clearing target first makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numText = null;
    target.radioImage = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.tv_anchors_name = null;
  }
}

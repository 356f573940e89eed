/*
 * Binds the anchor section row's list and header texts onto the holder, and sets them to null on
 * unbind. The list comes from anchor_layout, and the header ids are the same as in the other
 * sections.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$AnchorHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.AnchorHolder target;

  public RadioDiscoverTypeBaseAdapter$AnchorHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.AnchorHolder target,
      View source) {
    this.target = target;

    // If the row layout lacks anchor_layout, holder construction throws here, before any adapter
    // is attached.
    target.anchorLayout = Utils.findRequiredViewAsType(source, R.id.anchor_layout, "field 'anchorLayout'", RecyclerView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lable_title, "field 'lableText'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.AnchorHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorLayout = null;
    target.lableText = null;
    target.viewMoreText = null;
  }
}

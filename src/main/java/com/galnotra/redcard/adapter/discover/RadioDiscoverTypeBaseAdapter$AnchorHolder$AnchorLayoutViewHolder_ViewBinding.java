/*
 * Fills the three views of one anchor cell (portrait, name line and school line) and clears them
 * on unbind. Unlike the album and station cells, this cell has no count text, so its layout needs
 * only these three ids.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$AnchorHolder$AnchorLayoutViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.AnchorHolder.AnchorLayoutViewHolder target;

  public RadioDiscoverTypeBaseAdapter$AnchorHolder$AnchorLayoutViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.AnchorHolder.AnchorLayoutViewHolder target,
      View source) {
    this.target = target;

    // anchorImage must be a SimpleDraweeView, because the holder passes it to Utils.setImageUri
    // with the anchor's image address.
    target.anchorImage = Utils.findRequiredViewAsType(source, R.id.anchor_image, "field 'anchorImage'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleInfoText = Utils.findRequiredViewAsType(source, R.id.title_info_text, "field 'titleInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.AnchorHolder.AnchorLayoutViewHolder target = this.target;
    // Throws if unbind runs twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anchorImage = null;
    target.titleText = null;
    target.titleInfoText = null;
  }
}

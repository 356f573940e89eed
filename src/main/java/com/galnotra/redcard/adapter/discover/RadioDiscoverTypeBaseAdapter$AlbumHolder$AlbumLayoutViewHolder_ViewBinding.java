/*
 * Resolves the five views of one album cell (count text, cover image, title, subtitle and pay
 * badge) from the inflated cell, assigns them to the holder, and releases them on unbind. The pay
 * badge field iv_ispay is typed as a TextView, so the view with that id in the layout must be a
 * TextView or the lookup fails.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$AlbumHolder$AlbumLayoutViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.AlbumHolder.AlbumLayoutViewHolder target;

  /**
   * Runs inside the holder's constructor, before any bind call reads these fields.
   */
  public RadioDiscoverTypeBaseAdapter$AlbumHolder$AlbumLayoutViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.AlbumHolder.AlbumLayoutViewHolder target,
      View source) {
    this.target = target;

    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleInfoText = Utils.findRequiredViewAsType(source, R.id.title_info_text, "field 'titleInfoText'", TextView.class);
    target.iv_ispay = Utils.findRequiredViewAsType(source, R.id.iv_ispay, "field 'iv_ispay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears this.target first, so a repeated unbind hits the
    // IllegalStateException.
    RadioDiscoverTypeBaseAdapter.AlbumHolder.AlbumLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numText = null;
    target.albumImage = null;
    target.titleText = null;
    target.titleInfoText = null;
    target.iv_ispay = null;
  }
}

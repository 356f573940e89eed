/*
 * Fills the four views of one topic cell (cover, title, summary and status label) and clears them
 * on unbind. This cell binds tv_title and tv_desc instead of title_text and title_info_text, so
 * its layout uses its own ids for the two texts.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$SpecialHolder$SpecialLayoutViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.SpecialHolder.SpecialLayoutViewHolder target;

  public RadioDiscoverTypeBaseAdapter$SpecialHolder$SpecialLayoutViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.SpecialHolder.SpecialLayoutViewHolder target,
      View source) {
    this.target = target;

    // Each missing or mistyped id throws with the quoted field name.
    target.specialImage = Utils.findRequiredViewAsType(source, R.id.special_image, "field 'specialImage'", SimpleDraweeView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.SpecialHolder.SpecialLayoutViewHolder target = this.target;
    // unbind can run only once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.specialImage = null;
    target.tv_title = null;
    target.tv_desc = null;
    target.status_text = null;
  }
}

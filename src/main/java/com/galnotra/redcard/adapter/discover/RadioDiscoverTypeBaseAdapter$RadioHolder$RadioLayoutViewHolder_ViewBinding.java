/*
 * Assigns the four views of one station cell (top text, cover, title and subtitle) to the holder
 * and clears them on unbind. The holder fills numText with the organ name rather than a number,
 * but the id is num_text, as in the album cells.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$RadioHolder$RadioLayoutViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.RadioHolder.RadioLayoutViewHolder target;

  public RadioDiscoverTypeBaseAdapter$RadioHolder$RadioLayoutViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.RadioHolder.RadioLayoutViewHolder target,
      View source) {
    this.target = target;

    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
    // radioImage must be a SimpleDraweeView, because the holder loads the station icon into it.
    target.radioImage = Utils.findRequiredViewAsType(source, R.id.radio_image, "field 'radioImage'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleInfoText = Utils.findRequiredViewAsType(source, R.id.title_info_text, "field 'titleInfoText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.RadioHolder.RadioLayoutViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numText = null;
    target.radioImage = null;
    target.titleText = null;
    target.titleInfoText = null;
  }
}

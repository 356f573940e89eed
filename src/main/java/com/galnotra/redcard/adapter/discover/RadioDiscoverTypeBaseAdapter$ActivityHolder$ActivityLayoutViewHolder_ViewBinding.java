/*
 * Looks up the four views of one activity cell inside its inflated item view and writes them into
 * the holder's fields, then clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor runs this lookup, so the holder's bind method can rely on every field being set
 * before it first runs.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$ActivityHolder$ActivityLayoutViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.ActivityHolder.ActivityLayoutViewHolder target;

  public RadioDiscoverTypeBaseAdapter$ActivityHolder$ActivityLayoutViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.ActivityHolder.ActivityLayoutViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If the id is absent from the layout or the view has another class,
    // findRequiredViewAsType throws, and the quoted field name appears in the message.
    target.activityImage = Utils.findRequiredViewAsType(source, R.id.activity_image, "field 'activityImage'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleInfoText = Utils.findRequiredViewAsType(source, R.id.title_info_text, "field 'titleInfoText'", TextView.class);
    target.status_text = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'status_text'", TextView.class);
  }

  /**
   * A second unbind throws, because target is set to null before the fields are cleared.
   */
  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.ActivityHolder.ActivityLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityImage = null;
    target.titleText = null;
    target.titleInfoText = null;
    target.status_text = null;
  }
}

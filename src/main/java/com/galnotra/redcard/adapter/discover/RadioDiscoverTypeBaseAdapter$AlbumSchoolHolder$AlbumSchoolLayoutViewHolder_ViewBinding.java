/*
 * Assigns the seven views of a school album cell (count, cover, title, subtitle, price, pay badge
 * and episode count) to the holder and sets them to null on unbind. The holder's bind writes to
 * all seven on every call, so each id must exist in the cell layout. A missing one fails here with
 * the quoted field name, not as a null pointer later.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$AlbumSchoolHolder$AlbumSchoolLayoutViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.AlbumSchoolHolder.AlbumSchoolLayoutViewHolder target;

  public RadioDiscoverTypeBaseAdapter$AlbumSchoolHolder$AlbumSchoolLayoutViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.AlbumSchoolHolder.AlbumSchoolLayoutViewHolder target,
      View source) {
    this.target = target;

    target.numText = Utils.findRequiredViewAsType(source, R.id.num_text, "field 'numText'", TextView.class);
    // The field albumSchoolImage is read from album_image, the same id the plain album cell uses
    // for its cover.
    target.albumSchoolImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumSchoolImage'", SimpleDraweeView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleInfoText = Utils.findRequiredViewAsType(source, R.id.title_info_text, "field 'titleInfoText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.iv_ispay = Utils.findRequiredViewAsType(source, R.id.iv_ispay, "field 'iv_ispay'", TextView.class);
    target.tv_episode = Utils.findRequiredViewAsType(source, R.id.tv_episode, "field 'tv_episode'", TextView.class);
  }

  @Override
  public void unbind() {
    // Because target is cleared before the fields, the binding can be released only once.
    RadioDiscoverTypeBaseAdapter.AlbumSchoolHolder.AlbumSchoolLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numText = null;
    target.albumSchoolImage = null;
    target.titleText = null;
    target.titleInfoText = null;
    target.priceText = null;
    target.iv_ispay = null;
    target.tv_episode = null;
  }
}

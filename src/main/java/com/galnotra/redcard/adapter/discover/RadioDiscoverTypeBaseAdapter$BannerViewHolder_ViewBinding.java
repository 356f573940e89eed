/*
 * Looks up the single carousel view of the banner row and clears it on unbind. The field is typed
 * as the youth banner widget, so the view with id banner must be that widget class or the required
 * lookup throws. After unbind, mBanner is null.
 */
package com.galnotra.redcard.adapter.discover;

import android.view.View;

import butterknife.Unbinder;

import com.youth.banner.Banner;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.BannerViewHolder target;

  public RadioDiscoverTypeBaseAdapter$BannerViewHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
  }
}

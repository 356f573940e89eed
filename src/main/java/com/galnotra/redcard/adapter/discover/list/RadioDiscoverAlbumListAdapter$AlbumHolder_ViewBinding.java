/*
 * Finds the number text, cover image, paid badge, title, description, episode count and price
 * views of an album row and assigns them to the holder's seven fields. unbind clears them all and
 * throws if it is called a second time.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverAlbumListAdapter$AlbumHolder_ViewBinding implements Unbinder {
    private RadioDiscoverAlbumListAdapter.AlbumHolder target;

    public RadioDiscoverAlbumListAdapter$AlbumHolder_ViewBinding(RadioDiscoverAlbumListAdapter.AlbumHolder target, View source) {
        this.target = target;

        target.numText = Utils.findRequiredViewAsType(source,R.id.num_text, "field 'numText'", TextView.class);
        target.albumImage = Utils.findRequiredViewAsType(source,R.id.album_image, "field 'albumImage'", SimpleDraweeView.class);
        // iv_ispay is looked up as a TextView, so its layout element must be a TextView or a
        // subclass, or the typed lookup fails.
        target.iv_ispay = Utils.findRequiredViewAsType(source,R.id.iv_ispay, "field 'iv_ispay'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source,R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.tv_episode = Utils.findRequiredViewAsType(source,R.id.tv_episode, "field 'tv_episode'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source,R.id.price_text, "field 'priceText'", TextView.class);
    }

    @Override
    public void unbind() {
        RadioDiscoverAlbumListAdapter.AlbumHolder target = this.target;
        // target was set to null by the first unbind, so any later call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numText = null;
        target.albumImage = null;
        target.iv_ispay = null;
        target.tv_title = null;
        target.tv_desc = null;
        target.tv_episode = null;
        target.priceText = null;
    }
}

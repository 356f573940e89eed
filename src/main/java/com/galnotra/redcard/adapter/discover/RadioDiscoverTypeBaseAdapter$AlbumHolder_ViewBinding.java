/*
 * Binds the album section row's RecyclerView and its two header texts onto the holder, and sets
 * them to null on unbind. The lable_title and view_more ids appear in every section binding, so
 * only the list id changes from one section to the next.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$AlbumHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.AlbumHolder target;

  public RadioDiscoverTypeBaseAdapter$AlbumHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.AlbumHolder target,
      View source) {
    this.target = target;

    // The list is read from album_layout, which is also the id the school album section binding
    // uses.
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.album_layout, "field 'albumLayout'", RecyclerView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lable_title, "field 'lableText'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.AlbumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumLayout = null;
    target.lableText = null;
    target.viewMoreText = null;
  }
}

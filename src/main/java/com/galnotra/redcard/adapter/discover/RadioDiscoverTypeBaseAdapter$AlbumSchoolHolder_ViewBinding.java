/*
 * Looks up the school album section row's RecyclerView and header texts for the holder, and
 * releases them on unbind. The holder's constructor attaches the pool, a vertical layout manager
 * and the adapter to albumSchoolLayout right after this runs.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$AlbumSchoolHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.AlbumSchoolHolder target;

  public RadioDiscoverTypeBaseAdapter$AlbumSchoolHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.AlbumSchoolHolder target,
      View source) {
    this.target = target;

    // The list field albumSchoolLayout reads R.id.album_layout rather than an id of its own, so
    // the school section layout must contain that id.
    target.albumSchoolLayout = Utils.findRequiredViewAsType(source, R.id.album_layout, "field 'albumSchoolLayout'", RecyclerView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lable_title, "field 'lableText'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.AlbumSchoolHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumSchoolLayout = null;
    target.lableText = null;
    target.viewMoreText = null;
  }
}

/*
 * Binds the entry button row's RecyclerView and header texts, and clears them on unbind. The
 * holder hides view_more on every bind, but the lookup still requires that id, so the button row
 * layout must keep it.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$ButtonHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.ButtonHolder target;

  public RadioDiscoverTypeBaseAdapter$ButtonHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.ButtonHolder target,
      View source) {
    this.target = target;

    // The list field is read from button_layout. A missing id throws during holder construction.
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'buttonLayout'", RecyclerView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lable_title, "field 'lableText'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.ButtonHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonLayout = null;
    target.lableText = null;
    target.viewMoreText = null;
  }
}

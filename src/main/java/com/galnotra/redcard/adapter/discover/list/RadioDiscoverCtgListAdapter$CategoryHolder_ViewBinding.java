/*
 * Binds the category holder's icon, title and nested sub-category list to their layout ids, and
 * nulls them again on unbind.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverCtgListAdapter$CategoryHolder_ViewBinding implements Unbinder {
  private RadioDiscoverCtgListAdapter.CategoryHolder target;

  public RadioDiscoverCtgListAdapter$CategoryHolder_ViewBinding(
      RadioDiscoverCtgListAdapter.CategoryHolder target, View source) {
    this.target = target;

    // The layout id ctg_image is bound to the field categoryImage; each lookup throws if the view
    // is missing or of the wrong class.
    target.categoryImage = Utils.findRequiredViewAsType(source, R.id.ctg_image, "field 'categoryImage'", SimpleDraweeView.class);
    target.ctg_title = Utils.findRequiredViewAsType(source, R.id.ctg_title, "field 'ctg_title'", TextView.class);
    target.ctgLayout = Utils.findRequiredViewAsType(source, R.id.ctg_layout, "field 'ctgLayout'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverCtgListAdapter.CategoryHolder target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryImage = null;
    target.ctg_title = null;
    target.ctgLayout = null;
  }
}

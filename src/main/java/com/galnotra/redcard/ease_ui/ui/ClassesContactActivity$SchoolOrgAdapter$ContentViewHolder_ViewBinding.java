/*
 * Looks up a member row's name TextView, avatar SimpleDraweeView and nested position RecyclerView
 * by id, and stores them on the content holder; unbind nulls all three.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class ClassesContactActivity$SchoolOrgAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ClassesContactActivity.SchoolOrgAdapter.ContentViewHolder target;

  public ClassesContactActivity$SchoolOrgAdapter$ContentViewHolder_ViewBinding(ClassesContactActivity.SchoolOrgAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is absent from the inflated row or the view has a
    // different type.
    target.member_name = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'member_name'", TextView.class);
    target.member_icon = Utils.findRequiredViewAsType(source, R.id.member_icon, "field 'member_icon'", SimpleDraweeView.class);
    target.member_content = Utils.findRequiredViewAsType(source, R.id.member_content, "field 'member_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassesContactActivity.SchoolOrgAdapter.ContentViewHolder target = this.target;
    // Target is cleared before the fields, so a repeated unbind fails with IllegalStateException
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.member_name = null;
    target.member_icon = null;
    target.member_content = null;
  }
}

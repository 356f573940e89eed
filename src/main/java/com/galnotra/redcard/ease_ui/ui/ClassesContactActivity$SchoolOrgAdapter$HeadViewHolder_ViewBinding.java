/*
 * Looks up the header's avatar SimpleDraweeView and its two TextViews by id and stores them on the
 * head holder; unbind nulls all three. A missing id or a wrong view type makes the lookup fail
 * when the holder is built.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class ClassesContactActivity$SchoolOrgAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private ClassesContactActivity.SchoolOrgAdapter.HeadViewHolder target;

  public ClassesContactActivity$SchoolOrgAdapter$HeadViewHolder_ViewBinding(ClassesContactActivity.SchoolOrgAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.head_avatar = Utils.findRequiredViewAsType(source, R.id.head_avatar, "field 'head_avatar'", SimpleDraweeView.class);
    target.user_username = Utils.findRequiredViewAsType(source, R.id.user_username, "field 'user_username'", TextView.class);
    target.user_school = Utils.findRequiredViewAsType(source, R.id.user_school, "field 'user_school'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesContactActivity.SchoolOrgAdapter.HeadViewHolder target = this.target;
    // Target is cleared first, so calling unbind a second time throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.head_avatar = null;
    target.user_username = null;
    target.user_school = null;
  }
}

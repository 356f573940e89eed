/*
 * Binds the title field of a role header holder to the view with id role_name, so the layout must
 * contain role_name, not an id called title. unbind clears the field and throws
 * IllegalStateException if called twice.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class ClassesContactActivity$SchoolOrgAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private ClassesContactActivity.SchoolOrgAdapter.TitleViewHolder target;

  public ClassesContactActivity$SchoolOrgAdapter$TitleViewHolder_ViewBinding(ClassesContactActivity.SchoolOrgAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesContactActivity.SchoolOrgAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}

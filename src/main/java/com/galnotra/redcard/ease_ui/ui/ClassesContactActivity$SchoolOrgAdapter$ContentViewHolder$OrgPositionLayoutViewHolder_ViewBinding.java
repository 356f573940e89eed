/*
 * Binds the position TextView of a position label holder by view id and clears it again on unbind.
 * findRequiredViewAsType fails when the id is missing from the row or the view is not a TextView.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class ClassesContactActivity$SchoolOrgAdapter$ContentViewHolder$OrgPositionLayoutViewHolder_ViewBinding implements Unbinder {
  private ClassesContactActivity.SchoolOrgAdapter.ContentViewHolder.OrgPositionLayoutViewHolder target;

  public ClassesContactActivity$SchoolOrgAdapter$ContentViewHolder$OrgPositionLayoutViewHolder_ViewBinding(ClassesContactActivity.SchoolOrgAdapter.ContentViewHolder.OrgPositionLayoutViewHolder target,
      View source) {
    this.target = target;

    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesContactActivity.SchoolOrgAdapter.ContentViewHolder.OrgPositionLayoutViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.position = null;
  }
}

/*
 * Binds the activity's member RecyclerView and title TextView by id and releases both on unbind,
 * which throws IllegalStateException if called a second time.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class ClassesContactActivity_ViewBinding implements Unbinder {
  private ClassesContactActivity target;

  public ClassesContactActivity_ViewBinding(ClassesContactActivity target) {
    // The one-argument form searches from the window's decor view, so it works only after
    // setContentView has put these ids in the window.
    this(target, target.getWindow().getDecorView());
  }

  public ClassesContactActivity_ViewBinding(ClassesContactActivity target, View source) {
    this.target = target;

    target.membersRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'membersRecyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassesContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.membersRecyclerView = null;
    target.tv_title = null;
  }
}

/*
 * Binds the title text and the pull-to-refresh list of an AuthorListActivity from the given root
 * view, or from the window's decor view, and releases both in unbind. Both views are required, so
 * a missing id or a wrong type fails in the constructor.
 */
package com.galnotra.redcard.activity.discover.author;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.Utils;

public class AuthorListActivity_ViewBinding implements Unbinder {
  private AuthorListActivity target;

  public AuthorListActivity_ViewBinding(AuthorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthorListActivity_ViewBinding(AuthorListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", PullToRefreshNeoRecyclerView.class);
  }

  @Override
  public void unbind() {
    AuthorListActivity target = this.target;
    // A second unbind throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerview = null;
  }
}

/*
 * Connects AlbumListActivity's list, title and back button fields to the views under a root view,
 * and sends back-button clicks to the activity's onClick. unbind reverses this and may run only
 * once.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumListActivity_ViewBinding implements Unbinder {
  private AlbumListActivity target;

  private View view2131755248;

  /**
   * Searches from the window's decor view as the root.
   */
  public AlbumListActivity_ViewBinding(AlbumListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumListActivity_ViewBinding(final AlbumListActivity target, View source) {
    this.target = target;

    View view;
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", PullToRefreshNeoRecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imb_back, "field 'imb_back' and method 'onClick'");
    target.imb_back = Utils.castView(view, R.id.imb_back, "field 'imb_back'", ImageView.class);
    view2131755248 = view;
    // The debouncing listener folds rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumListActivity target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.tv_title = null;
    target.imb_back = null;

    // The listener is removed so the released view no longer calls into the activity.
    view2131755248.setOnClickListener(null);
    view2131755248 = null;
  }
}

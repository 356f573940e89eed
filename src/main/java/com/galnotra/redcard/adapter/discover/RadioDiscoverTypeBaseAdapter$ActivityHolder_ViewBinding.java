/*
 * Fills the activity section holder's nested RecyclerView, its label and its "view more" text from
 * the row layout, and sets them to null on unbind. The holder's constructor uses these fields to
 * attach the pool, layout manager, adapter and click listener, so this lookup must finish first.
 */
package com.galnotra.redcard.adapter.discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverTypeBaseAdapter$ActivityHolder_ViewBinding implements Unbinder {
  private RadioDiscoverTypeBaseAdapter.ActivityHolder target;

  public RadioDiscoverTypeBaseAdapter$ActivityHolder_ViewBinding(RadioDiscoverTypeBaseAdapter.ActivityHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view fails here with an exception that names the field, rather than
    // later inside bind.
    target.activityLayout = Utils.findRequiredViewAsType(source, R.id.activity_layout, "field 'activityLayout'", RecyclerView.class);
    target.lableText = Utils.findRequiredViewAsType(source, R.id.lable_title, "field 'lableText'", TextView.class);
    target.viewMoreText = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMoreText'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverTypeBaseAdapter.ActivityHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityLayout = null;
    target.lableText = null;
    target.viewMoreText = null;
  }
}

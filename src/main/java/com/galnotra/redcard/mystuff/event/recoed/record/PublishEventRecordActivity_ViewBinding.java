/*
 * Finds the publish screen's views, fills the activity's fields with them, and sends clicks on the
 * publish text and the play image to its onClick; unbind clears both. Both clickable views are
 * kept here so unbind can remove their listeners. A second unbind throws, because target is
 * already null. Every lookup is required, so a layout lacking any of these ids fails in the
 * constructor.
 */
package com.galnotra.redcard.mystuff.event.recoed.record;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PublishEventRecordActivity_ViewBinding implements Unbinder {
  private PublishEventRecordActivity target;

  private View publishView;

  private View startPlayerView;

  public PublishEventRecordActivity_ViewBinding(PublishEventRecordActivity target) {
    // Searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PublishEventRecordActivity_ViewBinding(final PublishEventRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.ed_title = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'ed_title'", EditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Found once as a View and then cast, so one lookup serves both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tv_publish' and method 'onClick'");
    target.tv_publish = Utils.castView(view, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick tells the two views apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_player, "field 'iv_start_player' and method 'onClick'");
    target.iv_start_player = Utils.castView(view, R.id.iv_start_player, "field 'iv_start_player'", ImageView.class);
    startPlayerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_player_loading = Utils.findRequiredViewAsType(source, R.id.iv_player_loading, "field 'iv_player_loading'", ImageView.class);
    target.tv_teacher_tips = Utils.findRequiredViewAsType(source, R.id.tv_teacher_tips, "field 'tv_teacher_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishEventRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is caught by the check above.
    this.target = null;

    target.ed_title = null;
    target.tv_time = null;
    target.tv_publish = null;
    target.iv_start_player = null;
    target.iv_player_loading = null;
    target.tv_teacher_tips = null;

    publishView.setOnClickListener(null);
    publishView = null;
    startPlayerView.setOnClickListener(null);
    startPlayerView = null;
  }
}

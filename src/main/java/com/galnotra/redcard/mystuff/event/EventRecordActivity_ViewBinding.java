/*
 * Looks up the views of an EventRecordActivity, stores them in its fields, and sends clicks on
 * four views to its click method; unbind undoes both. The constructor must run after the
 * activity's layout is set, because every lookup goes through Utils' required finders, which throw
 * when an id is missing or has the wrong type. The four clickable views are kept in private fields
 * so unbind can detach their listeners. Only one unbind is allowed, since a second call finds
 * target already null and throws.
 */
package com.galnotra.redcard.mystuff.event;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EventRecordActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private EventRecordActivity target;

  private View recordButtonView;

  private View auditionView;

  private View againView;

  private View finishView;

  /**
   * Binds against the window's decor view, so the whole layout of the activity is searched.
   */
  public EventRecordActivity_ViewBinding(EventRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventRecordActivity_ViewBinding(final EventRecordActivity target, View source) {
    this.target = target;

    View view;
    target.turntable_left_img = Utils.findRequiredViewAsType(source, R.id.turntable_left_img, "field 'turntable_left_img'", ImageView.class);
    target.turntable_right_img = Utils.findRequiredViewAsType(source, R.id.turntable_right_img, "field 'turntable_right_img'", ImageView.class);
    target.audition_button = Utils.findRequiredViewAsType(source, R.id.audition_button, "field 'audition_button'", ImageView.class);
    // The record button is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.record_button, "field 'record_button' and method 'click'");
    target.record_button = Utils.castView(view, R.id.record_button, "field 'record_button'", ImageView.class);
    recordButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four click targets call the same click method, so the activity must tell them apart
        // by the View passed in.
        target.click(p0);
      }
    });
    target.recording = Utils.findRequiredViewAsType(source, R.id.recording, "field 'recording'", TextView.class);
    target.record_time = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'record_time'", TextView.class);
    target.tv_player_time = Utils.findRequiredViewAsType(source, R.id.tv_player_time, "field 'tv_player_time'", TextView.class);
    target.record_text = Utils.findRequiredViewAsType(source, R.id.record_text, "field 'record_text'", TextView.class);
    target.bottom_button_layout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'bottom_button_layout'", LinearLayout.class);
    // audition, again and finish are click targets only, with no field on the activity, so only
    // the View is stored here.
    view = Utils.findRequiredView(source, R.id.audition, "method 'click'");
    auditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again, "method 'click'");
    againView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'click'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventRecordActivity target = this.target;
    // Guards against a second unbind. target is cleared before the fields are, so the check fails
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.turntable_left_img = null;
    target.turntable_right_img = null;
    target.audition_button = null;
    target.record_button = null;
    target.recording = null;
    target.record_time = null;
    target.tv_player_time = null;
    target.record_text = null;
    target.bottom_button_layout = null;

    // Removing each listener drops the anonymous listener object, which holds a reference to the
    // activity.
    recordButtonView.setOnClickListener(null);
    recordButtonView = null;
    auditionView.setOnClickListener(null);
    auditionView = null;
    againView.setOnClickListener(null);
    againView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}

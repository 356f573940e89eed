/*
 * Connects CapacityActivity's @BindView fields and its onClick method to the views under a given
 * root, and undoes that in unbind. The one-argument constructor uses the window's decor view as
 * that root. Fields are looked up by id with a type check. Both clean buttons get a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick. unbind clears every
 * field and detaches those listeners.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.view.SpeedControlAllView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CapacityActivity_ViewBinding implements Unbinder {
  private CapacityActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View radioStorageCleanViewRef;
  private View radioNoticeCleanViewRef;

  public CapacityActivity_ViewBinding(CapacityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CapacityActivity_ViewBinding(final CapacityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type; the string names the
    // field in that error.
    target.capacity_control = Utils.findRequiredViewAsType(source, R.id.capacity_control, "field 'capacity_control'", SpeedControlAllView.class);
    target.tv_total_capacity = Utils.findRequiredViewAsType(source, R.id.tv_total_capacity, "field 'tv_total_capacity'", TextView.class);
    target.tv_available_capacity = Utils.findRequiredViewAsType(source, R.id.tv_available_capacity, "field 'tv_available_capacity'", TextView.class);
    target.tv_inavailable_capacity = Utils.findRequiredViewAsType(source, R.id.tv_inavailable_capacity, "field 'tv_inavailable_capacity'", TextView.class);
    target.tv_radio_capacity = Utils.findRequiredViewAsType(source, R.id.tv_radio_capacity, "field 'tv_radio_capacity'", TextView.class);
    target.tv_notification_capacity = Utils.findRequiredViewAsType(source, R.id.tv_notification_capacity, "field 'tv_notification_capacity'", TextView.class);
    target.tv_else_capacity = Utils.findRequiredViewAsType(source, R.id.tv_else_capacity, "field 'tv_else_capacity'", TextView.class);
    // The clean buttons are fetched first as plain views, so the same reference can be cast into
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_radio_storage_clean, "field 'tv_radio_storage_clean' and method 'onClick'");
    target.tv_radio_storage_clean = Utils.castView(view, R.id.tv_radio_storage_clean, "field 'tv_radio_storage_clean'", TextView.class);
    radioStorageCleanViewRef = view;
    // The debouncing listener drops rapid repeated clicks before forwarding one to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio_notice_clean, "field 'tv_radio_notice_clean' and method 'onClick'");
    target.tv_radio_notice_clean = Utils.castView(view, R.id.tv_radio_notice_clean, "field 'tv_radio_notice_clean'", TextView.class);
    radioNoticeCleanViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CapacityActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.capacity_control = null;
    target.tv_total_capacity = null;
    target.tv_available_capacity = null;
    target.tv_inavailable_capacity = null;
    target.tv_radio_capacity = null;
    target.tv_notification_capacity = null;
    target.tv_else_capacity = null;
    target.tv_radio_storage_clean = null;
    target.tv_radio_notice_clean = null;

    radioStorageCleanViewRef.setOnClickListener(null);
    radioStorageCleanViewRef = null;
    radioNoticeCleanViewRef.setOnClickListener(null);
    radioNoticeCleanViewRef = null;
  }
}

/*
 * Connects the rqcode_img field of an EquipmentRQCodeActovity to the ImageView with id rqcode_img,
 * and clears it again on unbind. The one-argument constructor searches the activity's decor view.
 * unbind works only once: a second call throws IllegalStateException because target is already
 * null.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.Utils;

/**
 * Provides unbinding from instances of {@link EquipmentRQCodeActovity}.
 */
public class EquipmentRQCodeActovity_ViewBinding implements Unbinder {
  private EquipmentRQCodeActovity target;

  public EquipmentRQCodeActovity_ViewBinding(EquipmentRQCodeActovity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public EquipmentRQCodeActovity_ViewBinding(EquipmentRQCodeActovity target, View source) {
    this.target = target;

    target.rqcode_img = Utils.findRequiredViewAsType(source, R.id.rqcode_img, "field 'rqcode_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    EquipmentRQCodeActovity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rqcode_img = null;
  }
}

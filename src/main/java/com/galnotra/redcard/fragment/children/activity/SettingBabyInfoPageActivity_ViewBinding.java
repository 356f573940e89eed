/*
 * Looks up each view of the baby info layout, casts it to its field type, and assigns it to the
 * activity's fields. Eight views (icon, setting_icon, organization, birthday, grade, next,
 * school_tips and check_flow) get click listeners that call the activity's onClick. The gender
 * group, the radio buttons and the name field are assigned only. unbind reverses all of this,
 * clearing the fields and listeners, and may be called only once.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the activity's views and routes their clicks to SettingBabyInfoPageActivity.onClick. Every
 * click listener is a DebouncingOnClickListener.
 */
public class SettingBabyInfoPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingBabyInfoPageActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener after the
   * target's fields are cleared.
   */
  private View iconView;

  private View settingIconView;

  private View organizationView;

  private View birthdayView;

  private View gradeView;

  private View nextView;

  private View schoolTipsView;

  private View checkFlowView;

  public SettingBabyInfoPageActivity_ViewBinding(SettingBabyInfoPageActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingBabyInfoPageActivity_ViewBinding(final SettingBabyInfoPageActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the error message if the id is missing or of the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.icon, "field 'icon' and method 'onClick'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    iconView = view;
    // The debouncing listener drops clicks that come in right after a handled one, so quick double
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_icon, "field 'setting_icon' and method 'onClick'");
    target.setting_icon = Utils.castView(view, R.id.setting_icon, "field 'setting_icon'", ImageView.class);
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views need no click handling, so they are found and cast in one step and no reference
    // is kept.
    target.gender_radio_group = Utils.findRequiredViewAsType(source, R.id.gender_radio_group, "field 'gender_radio_group'", RadioGroup.class);
    target.boy = Utils.findRequiredViewAsType(source, R.id.boy, "field 'boy'", RadioButton.class);
    target.gril = Utils.findRequiredViewAsType(source, R.id.gril, "field 'gril'", RadioButton.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.organization, "field 'organization' and method 'onClick'");
    target.organization = Utils.castView(view, R.id.organization, "field 'organization'", TextView.class);
    organizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.birthday, "field 'birthday' and method 'onClick'");
    target.birthday = Utils.castView(view, R.id.birthday, "field 'birthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade, "field 'grade' and method 'onClick'");
    target.grade = Utils.castView(view, R.id.grade, "field 'grade'", TextView.class);
    gradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_tips, "field 'school_tips' and method 'onClick'");
    target.school_tips = Utils.castView(view, R.id.school_tips, "field 'school_tips'", ImageButton.class);
    schoolTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_flow, "field 'check_flow' and method 'onClick'");
    target.check_flow = Utils.castView(view, R.id.check_flow, "field 'check_flow'", ConstraintLayout.class);
    checkFlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBabyInfoPageActivity target = this.target;
    // A second unbind fails fast here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once they are unbound.
    target.icon = null;
    target.setting_icon = null;
    target.gender_radio_group = null;
    target.boy = null;
    target.gril = null;
    target.name = null;
    target.organization = null;
    target.birthday = null;
    target.grade = null;
    target.next = null;
    target.school_tips = null;
    target.check_flow = null;

    // Removing each listener drops its reference to the target, so the views no longer hold on to
    // the activity.
    iconView.setOnClickListener(null);
    iconView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    organizationView.setOnClickListener(null);
    organizationView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    gradeView.setOnClickListener(null);
    gradeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    schoolTipsView.setOnClickListener(null);
    schoolTipsView = null;
    checkFlowView.setOnClickListener(null);
    checkFlowView = null;
  }
}

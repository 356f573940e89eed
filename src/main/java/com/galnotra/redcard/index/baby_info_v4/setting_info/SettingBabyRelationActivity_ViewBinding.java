/*
 * Assigns the activity's list and button fields from the view tree and routes button clicks to the
 * activity's click(). unbind() later reverses all of it.
 */
package com.galnotra.redcard.index.baby_info_v4.setting_info;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingBabyRelationActivity_ViewBinding implements Unbinder {
  private SettingBabyRelationActivity target;

  private View affirmView;

  public SettingBabyRelationActivity_ViewBinding(SettingBabyRelationActivity target) {
    // With only the activity given, the window's decor view is used as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SettingBabyRelationActivity_ViewBinding(SettingBabyRelationActivity target,
      View source) {
    this.target = target;

    target.relation_list = Utils.findRequiredViewAsType(source, R.id.relation_list, "field 'relation_list'", ListView.class);
    View view;
    // Throws if the view is missing, with a message naming the field and the method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.affirm, "field 'affirm' and method 'click'");
    target.affirm = Utils.findRequiredViewAsType(view, R.id.affirm, "field 'affirm'", Button.class);
    affirmView = view;
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before the first one
    // finishes, so a double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingBabyRelationActivity target = this.target;
    // A second unbind fails, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relation_list = null;
    target.affirm = null;

    // Removing the listener drops the button's reference to the activity.
    affirmView.setOnClickListener(null);
    affirmView = null;
  }
}

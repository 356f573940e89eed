/*
 * Binds PersonRQCodeActovity's back button, QR image and share layout from a root view, and routes
 * taps on back to the activity's click method. unbind clears those fields and the back listener,
 * and throws if it is called a second time.
 */
package com.galnotra.redcard.fragment.mine;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonRQCodeActovity_ViewBinding implements Unbinder {
  private PersonRQCodeActovity target;

  private View view2131755378;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's content.
   */
  public PersonRQCodeActovity_ViewBinding(PersonRQCodeActovity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonRQCodeActovity_ViewBinding(final PersonRQCodeActovity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'click'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageButton.class);
    view2131755378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // rqcode_contribute gets no listener here; the activity attaches its own in init.
    target.rqcode_img = Utils.findRequiredViewAsType(source, R.id.rqcode_img, "field 'rqcode_img'", ImageView.class);
    target.rqcode_contribute = Utils.findRequiredViewAsType(source, R.id.rqcode_contribute, "field 'rqcode_contribute'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PersonRQCodeActovity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.rqcode_img = null;
    target.rqcode_contribute = null;

    // back is the only view given a listener here, so it is the only view kept and detached.
    view2131755378.setOnClickListener(null);
    view2131755378 = null;
  }
}

/*
 * Binds the activity's four view fields and routes taps on grade, school_tips and affirm to its
 * single onClick method. The one-argument constructor binds against the window's decor view. The
 * two-argument constructor looks up each view and casts it to its declared type. It keeps the
 * three tappable views so that unbind can detach their listeners. unbind clears every field and
 * listener and can succeed only once.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModificationBabySchoolInfoActivity_ViewBinding implements Unbinder {
  private ModificationBabySchoolInfoActivity target;

  private View gradeClickable;
  private View schoolTipsClickable;
  private View affirmClickable;

  public ModificationBabySchoolInfoActivity_ViewBinding(ModificationBabySchoolInfoActivity target) {
    // The decor view is the window's root, so any id in the content layout can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  public ModificationBabySchoolInfoActivity_ViewBinding(final ModificationBabySchoolInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or of the wrong type; the description string
    // names the field in that error.
    target.school = Utils.findRequiredViewAsType(source, R.id.school, "field 'school'", TextView.class);
    view = Utils.findRequiredView(source, R.id.grade, "field 'grade' and method 'onClick'");
    target.grade = Utils.castView(view, R.id.grade, "field 'grade'", TextView.class);
    gradeClickable = view;
    // ButterKnife's debouncing listener drops taps that arrive too soon after an accepted one
    // before passing the clicked view to the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.school_tips, "field 'school_tips' and method 'onClick'");
    target.school_tips = Utils.castView(view, R.id.school_tips, "field 'school_tips'", ImageButton.class);
    schoolTipsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.affirm, "field 'affirm' and method 'onClick'");
    target.affirm = Utils.castView(view, R.id.affirm, "field 'affirm'", Button.class);
    affirmClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ModificationBabySchoolInfoActivity target = this.target;
    // target is nulled on the first call, so a second unbind hits this check and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.school = null;
    target.grade = null;
    target.school_tips = null;
    target.affirm = null;

    // Detaching the listeners stops these views from holding callbacks that reference the activity
    // after unbinding.
    gradeClickable.setOnClickListener(null);
    gradeClickable = null;
    schoolTipsClickable.setOnClickListener(null);
    schoolTipsClickable = null;
    affirmClickable.setOnClickListener(null);
    affirmClickable = null;
  }
}

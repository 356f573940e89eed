/*
 * Generated view binding for AddDiverLinkmanActivity. It looks up the two edit fields and the
 * confirm button and stores them in the activity's fields. It also routes the button's clicks to
 * the activity's click method; unbind clears all of this again.
 */
package com.galnotra.redcard.mystuff.linkman;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddDiverLinkmanActivity_ViewBinding implements Unbinder {
  private AddDiverLinkmanActivity target;

  /**
   * The button view is kept here so unbind can detach its listener.
   */
  private View affirmClickView;

  public AddDiverLinkmanActivity_ViewBinding(AddDiverLinkmanActivity target) {
    // Without an explicit root view, the lookup searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddDiverLinkmanActivity_ViewBinding(final AddDiverLinkmanActivity target, View source) {
    this.target = target;

    View view;
    target.phone_ed = Utils.findRequiredViewAsType(source, R.id.phone_ed, "field 'phone_ed'", EditText.class);
    target.relation_ed = Utils.findRequiredViewAsType(source, R.id.relation_ed, "field 'relation_ed'", EditText.class);
    // The button is found once as a plain View and then cast, so the same instance gets both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.affirm, "field 'affirm' and method 'click'");
    target.affirm = Utils.castView(view, R.id.affirm, "field 'affirm'", Button.class);
    affirmClickView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first is
    // handled, which keeps double taps from sending the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    AddDiverLinkmanActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_ed = null;
    target.relation_ed = null;
    target.affirm = null;

    // Removing the listener drops the click path back into the unbound activity.
    affirmClickView.setOnClickListener(null);
    affirmClickView = null;
  }
}

/*
 * Binds welcome_image for OpenActivity: the constructor finds R.id.welcome_image under the given
 * root and stores it in the activity's field. unbind clears that field and the target.
 */
package com.galnotra.redcard.welcome;

import android.view.View;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class OpenActivity_ViewBinding implements Unbinder {
  private OpenActivity target;

  public OpenActivity_ViewBinding(OpenActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OpenActivity_ViewBinding(OpenActivity target, View source) {
    this.target = target;

    target.welcome_image = Utils.findRequiredViewAsType(source, R.id.welcome_image, "field 'welcome_image'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    OpenActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.welcome_image = null;
  }
}

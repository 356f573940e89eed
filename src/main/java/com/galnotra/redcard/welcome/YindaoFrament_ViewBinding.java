/*
 * Binds the image and the button for YindaoFrament from the fragment's root view, failing if
 * either id is missing or has another class. unbind nulls both fields and the target.
 */
package com.galnotra.redcard.welcome;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class YindaoFrament_ViewBinding implements Unbinder {
  private YindaoFrament target;

  public YindaoFrament_ViewBinding(YindaoFrament target, View source) {
    this.target = target;

    target.yindao_image = Utils.findRequiredViewAsType(source, R.id.yindao_image, "field 'yindao_image'", SimpleDraweeView.class);
    target.button_into = Utils.findRequiredViewAsType(source, R.id.button_into, "field 'button_into'", Button.class);
  }

  @Override
  public void unbind() {
    YindaoFrament target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yindao_image = null;
    target.button_into = null;
  }
}

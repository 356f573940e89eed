/*
 * Connects ModificationUserInfoActivity to its layout. The constructor finds each required view,
 * stores it in the activity's fields, and routes clicks on the icon, QR code row and nickname row
 * to the activity's click method. unbind reverses all of this and may be called only once; a
 * second call throws.
 */
package com.galnotra.redcard.fragment.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModificationUserInfoActivity_ViewBinding implements Unbinder {
  private ModificationUserInfoActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View iconClickView;
  private View qrcodeClickView;
  private View nicknameClickView;


  /**
   * Binds against the window's decor view, so the content view must already be set when this runs.
   */
  public ModificationUserInfoActivity_ViewBinding(ModificationUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModificationUserInfoActivity_ViewBinding(final ModificationUserInfoActivity target,
      View sources) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent, and the debouncing
    // listener drops clicks that arrive in quick succession. Each of the three views forwards to
    // the same click method, which switches on the view id.
    view = Utils.findRequiredView(sources, R.id.icon, "field 'icon' and method 'click'");
    target.icon = Utils.castView(view, R.id.icon, "field 'icon'", SimpleDraweeView.class);
    iconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(sources, R.id.qrcode_layout, "field 'qrcode_layout' and method 'click'");
    target.qrcode_layout = Utils.castView(view, R.id.qrcode_layout, "field 'qrcode_layout'", RelativeLayout.class);
    qrcodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(sources, R.id.nickname_layout, "field 'nickname_layout' and method 'click'");
    target.nickname_layout = Utils.castView(view, R.id.nickname_layout, "field 'nickname_layout'", RelativeLayout.class);
    nicknameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.phone_number = Utils.findRequiredViewAsType(sources, R.id.phone_number, "field 'phone_number'", TextView.class);
    target.nick_name = Utils.findRequiredViewAsType(sources, R.id.nick_name, "field 'nick_name'", TextView.class);
  }

  @Override
  public void unbind() {
    ModificationUserInfoActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any later unbind hit the exception above. The fields and
    // listeners are then nulled so neither the views nor the activity are referenced from here.
    this.target = null;

    target.icon = null;
    target.qrcode_layout = null;
    target.nickname_layout = null;
    target.phone_number = null;
    target.nick_name = null;

    iconClickView.setOnClickListener(null);
    iconClickView = null;
    qrcodeClickView.setOnClickListener(null);
    qrcodeClickView = null;
    nicknameClickView.setOnClickListener(null);
    nicknameClickView = null;
  }
}

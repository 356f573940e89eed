/*
 * Connects PwdChangeFragment's annotated fields and its click handler to the layout. The
 * constructor looks up each required view, stores it in the fragment and routes clicks on the
 * submit button and the toggle icon to onClick; unbind undoes all of this. A lookup throws when a
 * required id is missing or the view has the wrong type.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PwdChangeFragment_ViewBinding implements Unbinder {
  private PwdChangeFragment target;

  private View smsLoginBtView;
  private View idViewButtonLoginView;

  public PwdChangeFragment_ViewBinding(PwdChangeFragment target, View source) {
    this.target = target;

    target.id_password_login = Utils.findRequiredViewAsType(source, R.id.id_password_login, "field 'id_password_login'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sms_login_bt, "field 'sms_login_bt' and method 'onClick'");
    target.sms_login_bt = Utils.castView(view, R.id.sms_login_bt, "field 'sms_login_bt'", DrawableLoadingView.class);
    smsLoginBtView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_view_button_login, "field 'id_view_button_login' and method 'onClick'");
    target.id_view_button_login = Utils.castView(view, R.id.id_view_button_login, "field 'id_view_button_login'", ImageView.class);
    idViewButtonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.id_password_login2 = Utils.findRequiredViewAsType(source, R.id.id_password_login2, "field 'id_password_login2'", EditText.class);
  }

  @Override
  public void unbind() {
    PwdChangeFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.id_password_login = null;
    target.sms_login_bt = null;
    target.id_view_button_login = null;
    target.tv_title = null;
    target.id_password_login2 = null;

    // The two clickable views are kept in their own fields so their listeners can be detached
    // here, after the fragment's fields have been cleared.
    smsLoginBtView.setOnClickListener(null);
    smsLoginBtView = null;
    idViewButtonLoginView.setOnClickListener(null);
    idViewButtonLoginView = null;
  }
}

/*
 * Wires PwdLoginFragment's five annotated views to the layout and sends clicks on four of them to
 * the fragment's single onClick, which switches on the view id. The constructor stores each found
 * view in the fragment and also keeps its own reference to every clickable view. unbind needs
 * those references to detach the listeners after the fragment's fields are cleared. Each lookup
 * throws if its id is missing or the view has another type. unbind clears target first, so a
 * second call throws IllegalStateException.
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

public class PwdLoginFragment_ViewBinding implements Unbinder {
  private PwdLoginFragment target;

  private View smsLoginBtView;
  private View loginWayView;
  private View imbClearPasswordView;
  private View idViewButtonLoginView;

  public PwdLoginFragment_ViewBinding(PwdLoginFragment target, View source) {
    this.target = target;

    // The password field only gets a field assignment here; the fragment attaches its watcher and
    // focus listener in initUI.
    target.id_password_login = Utils.findRequiredViewAsType(source, R.id.id_password_login, "field 'id_password_login'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.sms_login_bt, "field 'sms_login_bt' and method 'onClick'");
    target.sms_login_bt = Utils.castView(view, R.id.sms_login_bt, "field 'sms_login_bt'", DrawableLoadingView.class);
    smsLoginBtView = view;
    // The debounced listener ignores a click that comes right after another one, which keeps a
    // double tap from starting two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_way, "field 'login_way' and method 'onClick'");
    target.login_way = Utils.castView(view, R.id.login_way, "field 'login_way'", TextView.class);
    loginWayView = view;
    // The login_way link shares the same onClick, which tells it apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imb_clear_password, "field 'imb_clear_password' and method 'onClick'");
    target.imb_clear_password = Utils.castView(view, R.id.imb_clear_password, "field 'imb_clear_password'", ImageView.class);
    imbClearPasswordView = view;
    // The clear icon is bound as clickable even while hidden; the fragment's watcher and focus
    // listener decide its visibility.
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
  }

  @Override
  public void unbind() {
    PwdLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Every bound field is set to null, so code in the fragment that touches these views after
    // onDestroyView would find them missing.
    target.id_password_login = null;
    target.sms_login_bt = null;
    target.login_way = null;
    target.imb_clear_password = null;
    target.id_view_button_login = null;

    // Each stored clickable view has its listener removed, so the view no longer refers back to
    // the fragment through the listener.
    smsLoginBtView.setOnClickListener(null);
    smsLoginBtView = null;
    loginWayView.setOnClickListener(null);
    loginWayView = null;
    imbClearPasswordView.setOnClickListener(null);
    imbClearPasswordView = null;
    idViewButtonLoginView.setOnClickListener(null);
    idViewButtonLoginView = null;
  }
}

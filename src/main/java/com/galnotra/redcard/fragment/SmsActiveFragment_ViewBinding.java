/*
 * Binds SmsActiveFragment's views from an inflated layout and routes their clicks to its onClick.
 * The constructor looks up each required view, stores it in the fragment's field and attaches a
 * debouncing listener to the three clickable views. It keeps those three views so unbind can
 * detach their listeners, null the fragment's view fields and drop the fragment reference. unbind
 * may run only once per binding.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmsActiveFragment_ViewBinding implements Unbinder {
  private SmsActiveFragment target;

  private View idGetCodeLoginView;
  private View smsLoginBtView;
  private View clearCodeView;

  /**
   * Each findRequired call throws if the id is absent from source, quoting the given field or
   * method description in its message; castView fails the same way if the view is not the stated
   * class.
   */
  public SmsActiveFragment_ViewBinding(final SmsActiveFragment target, View source) {
    this.target = target;

    View view;
    target.sms_login_phone = Utils.findRequiredViewAsType(source, R.id.sms_login_phone, "field 'sms_login_phone'", TextView.class);
    target.sms_login_code = Utils.findRequiredViewAsType(source, R.id.sms_login_code, "field 'sms_login_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_get_code_login, "field 'id_get_code_login' and method 'onClick'");
    target.id_get_code_login = Utils.castView(view, R.id.id_get_code_login, "field 'id_get_code_login'", Button.class);
    idGetCodeLoginView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been processed, then forwards to the shared onClick, which switches on the view id.
    idGetCodeLoginView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.id_title_login = Utils.findRequiredViewAsType(source, R.id.id_title_login, "field 'id_title_login'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sms_login_bt, "field 'sms_login_bt' and method 'onClick'");
    target.sms_login_bt = Utils.castView(view, R.id.sms_login_bt, "field 'sms_login_bt'", DrawableLoadingView.class);
    smsLoginBtView = view;
    smsLoginBtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // clear_code has no field in the fragment, so only the view is kept, for removing its listener
    // in unbind.
    clearCodeView = Utils.findRequiredView(source, R.id.clear_code, "method 'onClick'");
    clearCodeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsActiveFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields keeps it from holding views after they are released; removing
    // the listeners below keeps the views from holding the fragment.
    target.sms_login_phone = null;
    target.sms_login_code = null;
    target.id_get_code_login = null;
    target.id_title_login = null;
    target.sms_login_bt = null;

    idGetCodeLoginView.setOnClickListener(null);
    idGetCodeLoginView = null;
    smsLoginBtView.setOnClickListener(null);
    smsLoginBtView = null;
    clearCodeView.setOnClickListener(null);
    clearCodeView = null;
  }
}

/*
 * Binds SmsLoginFragment's phone field, clear icon and Next button from the inflated layout.
 * Clicks on the icon and the button go to its onClick through debouncing listeners. The binding
 * keeps those two views so unbind can remove their listeners; unbind also nulls the fragment's
 * three view fields and its own target, and throws if run a second time.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmsLoginFragment_ViewBinding implements Unbinder {
  private SmsLoginFragment target;

  private View clearPhoneView;
  private View smsLoginNextView;

  public SmsLoginFragment_ViewBinding(final SmsLoginFragment target, View source) {
    this.target = target;

    View view;
    // The phone field has no click handler, so it is only looked up and cast.
    target.sms_login_phone = Utils.findRequiredViewAsType(source, R.id.sms_login_phone, "field 'sms_login_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_phone, "field 'clear_phone' and method 'onClick'");
    target.clear_phone = Utils.castView(view, R.id.clear_phone, "field 'clear_phone'", ImageView.class);
    clearPhoneView = view;
    // Both listeners forward to the same onClick, which tells them apart by view id; the
    // debouncing base drops a click that arrives before the previous one is processed.
    clearPhoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_login_next, "field 'sms_login_next' and method 'onClick'");
    target.sms_login_next = Utils.castView(view, R.id.sms_login_next, "field 'sms_login_next'", DrawableLoadingView.class);
    smsLoginNextView = view;
    smsLoginNextView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SmsLoginFragment target = this.target;
    // An earlier unbind nulled target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sms_login_phone = null;
    target.clear_phone = null;
    target.sms_login_next = null;

    // Detaching the listeners keeps the retained views from referencing the fragment after
    // unbinding.
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    smsLoginNextView.setOnClickListener(null);
    smsLoginNextView = null;
  }
}

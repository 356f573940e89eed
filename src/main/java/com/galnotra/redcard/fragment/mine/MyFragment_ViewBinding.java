/*
 * Looks up MyFragment's views inside a given root view with ButterKnife's Utils, stores them in
 * the fragment's fields, and routes taps on the name, phone, avatar and settings views to the
 * fragment's onClick. The four clickable views are also kept here so that unbind can detach their
 * listeners after clearing the fragment's fields. unbind works once only: a second call finds the
 * target already null and throws.
 */
package com.galnotra.redcard.fragment.mine;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Held only so unbind can remove the click listener from the tv_user_name view; the other three
   * view fields serve the same purpose for their own views.
   */
  private View view2131756117;

  private View view2131755286;

  private View view2131756118;

  private View view2131756116;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Utils throw, and the
   * quoted field text names the failing binding.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name' and method 'onClick'");
    target.tv_user_name = Utils.castView(view, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view2131756117 = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap reaches the fragment's onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone' and method 'onClick'");
    target.tv_user_phone = Utils.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    view2131755286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and the scroll view take no listener, so each is found and cast in one call and no
    // view reference is kept for them.
    target.rv_function_list = Utils.findRequiredViewAsType(source, R.id.rv_function_list, "field 'rv_function_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'iv_user_icon' and method 'onClick'");
    target.iv_user_icon = Utils.castView(view, R.id.iv_user_icon, "field 'iv_user_icon'", SimpleDraweeView.class);
    view2131756118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onClick'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    view2131756116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nsv_root_view = Utils.findRequiredViewAsType(source, R.id.nsv_root_view, "field 'nsv_root_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A null target means unbind already ran, so a second call fails immediately instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.rv_function_list = null;
    target.iv_user_icon = null;
    target.iv_setting = null;
    target.nsv_root_view = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    view2131756117.setOnClickListener(null);
    view2131756117 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131756118.setOnClickListener(null);
    view2131756118 = null;
    view2131756116.setOnClickListener(null);
    view2131756116 = null;
  }
}

/*
 * Binds ChangePwdSmsGetFragment's six view fields from the layout and sends clicks on the confirm
 * and get-code views to its onClick. The constructor fails if a required view is missing or has
 * the wrong type. The two clickable views are also kept in fields, so that unbind can detach their
 * listeners after nulling the target's fields. unbind may be called only once.
 */
package com.galnotra.redcard.fragment;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePwdSmsGetFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, so a second unbind throws.
     */
    private ChangePwdSmsGetFragment target;

    /**
     * These two fields are held only so that unbind can remove the click listeners.
     */
    private View smsLoginBtView;
    private View getCodeLoginView;

    public ChangePwdSmsGetFragment_ViewBinding(final ChangePwdSmsGetFragment target, View source) {
        this.target = target;

        target.sms_login_phone = Utils.findRequiredViewAsType(source, R.id.sms_login_phone, "field 'sms_login_phone'", TextView.class);
        target.sms_login_code = Utils.findRequiredViewAsType(source, R.id.sms_login_code, "field 'sms_login_code'", EditText.class);
        View view;

        view = Utils.findRequiredView(source, R.id.sms_login_bt, "field 'sms_login_bt' and method 'onClick'");
        target.sms_login_bt = Utils.castView(view, R.id.sms_login_bt, "field 'sms_login_bt'", DrawableLoadingView.class);
        smsLoginBtView = view;
        // Wrapped in ButterKnife's debouncing listener, which filters rapid repeated clicks, and
        // forwarded with the clicked view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.id_get_code_login, "field 'id_get_code_login' and method 'onClick'");
        target.id_get_code_login = Utils.castView(view, R.id.id_get_code_login, "field 'id_get_code_login'", TextView.class);
        getCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.login_sms_get = Utils.findRequiredViewAsType(source, R.id.login_sms_get, "field 'login_sms_get'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ChangePwdSmsGetFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sms_login_phone = null;
        target.sms_login_code = null;
        target.sms_login_bt = null;
        target.id_get_code_login = null;
        target.tv_title = null;
        target.login_sms_get = null;

        // The listeners are removed so that the views no longer refer to the fragment after
        // unbind.
        smsLoginBtView.setOnClickListener(null);
        smsLoginBtView = null;
        getCodeLoginView.setOnClickListener(null);
        getCodeLoginView = null;
    }
}

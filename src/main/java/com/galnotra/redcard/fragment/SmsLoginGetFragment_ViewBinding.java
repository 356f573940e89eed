/*
 * Binds the layout's views to the fields of SmsLoginGetFragment in ButterKnife style and routes
 * clicks on five views to the fragment's single onClick method. The constructor looks up each view
 * in source by id, casts it to the field's type and attaches a DebouncingOnClickListener. unbind
 * reverses this by nulling the fragment's fields and detaching every listener. Each binding
 * instance can be unbound only once.
 */
package com.galnotra.redcard.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.support.DrawableLoadingView;
import com.galnotra.redcard.widget.vcedittext.VerificationCodeEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmsLoginGetFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it becomes null after unbind, which is how a second unbind is
     * detected.
     */
    private SmsLoginGetFragment target;

    /**
     * Clickable views are kept so unbind can detach their listeners.
     */
    private View viewSmsLoginBt;
    private View viewIdGetCodeLogin;
    private View viewLoginWay;
    private View viewLoginTips;
    private View viewClearCode;

    public SmsLoginGetFragment_ViewBinding(final SmsLoginGetFragment target, View source) {

        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // string names the field in that error message.
        target.sms_login_phone = Utils.findRequiredViewAsType(source, R.id.sms_login_phone, "field 'sms_login_phone'", TextView.class);
        target.sms_login_code = Utils.findRequiredViewAsType(source, R.id.sms_login_code, "field 'sms_login_code'", VerificationCodeEditText.class);
        // Looked up as a plain View first, so the same reference is cast into the field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.sms_login_bt, "field 'sms_login_bt' and method 'onClick'");
        target.sms_login_bt = Utils.castView(view, R.id.sms_login_bt, "field 'sms_login_bt'", DrawableLoadingView.class);
        viewSmsLoginBt = view;
        // The debouncing listener forwards to onClick, which switches on the view id.
        viewSmsLoginBt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_get_code_login, "field 'id_get_code_login' and method 'onClick'");
        target.id_get_code_login = Utils.castView(view, R.id.id_get_code_login, "field 'id_get_code_login'", Button.class);
        viewIdGetCodeLogin = view;
        viewIdGetCodeLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_way, "field 'login_way' and method 'onClick'");
        target.login_way = Utils.castView(view, R.id.login_way, "field 'login_way'", TextView.class);
        viewLoginWay = view;
        viewLoginWay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_tips, "field 'login_tips' and method 'onClick'");
        target.login_tips = Utils.castView(view, R.id.login_tips, "field 'login_tips'", TextView.class);
        viewLoginTips = view;
        viewLoginTips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });

        // clear_code has no field, so only the view is kept for its listener.
        viewClearCode = Utils.findRequiredView(source, R.id.clear_code, "method 'onClick'");
        viewClearCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });
    }

    @Override
    public void unbind() {
        SmsLoginGetFragment target = this.target;
        if (target == null) {
            // A second call fails immediately instead of touching views that were already cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // Nulling the fields drops the fragment's references to the old view hierarchy.
        target.sms_login_phone = null;
        target.sms_login_code = null;
        target.sms_login_bt = null;
        target.id_get_code_login = null;
        target.login_way = null;
        target.login_tips = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // back into the fragment.
        viewSmsLoginBt.setOnClickListener(null);
        viewSmsLoginBt = null;
        viewIdGetCodeLogin.setOnClickListener(null);
        viewIdGetCodeLogin = null;
        viewLoginWay.setOnClickListener(null);
        viewLoginWay = null;
        viewLoginTips.setOnClickListener(null);
        viewLoginTips = null;
        viewClearCode.setOnClickListener(null);
        viewClearCode = null;

    }
}

/*
 * Connects ViewChangePhoneFragment's annotated fields and its onClick handler to the views of an
 * inflated layout. The constructor looks up each id in source, fails on any missing view, stores
 * the three field views, and routes clicks from the next button and both back controls to
 * target.onClick. It keeps the clicked views so that unbind can detach their listeners and clear
 * the fragment's fields. After that, a second unbind throws.
 */
package com.galnotra.redcard.mystuff.new_page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewChangePhoneFragment_ViewBinding implements Unbinder {
    private ViewChangePhoneFragment target;

    private View btChangePhoneNextView;
    private View backLayoutView;
    private View imbBackView;

    public ViewChangePhoneFragment_ViewBinding(final ViewChangePhoneFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException with the quoted description if the
        // id is missing or the view has another type.
        target.phone_content = Utils.findRequiredViewAsType(source, R.id.txt_change_phone, "field 'phone_content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_change_phone_next, "field 'bt_change_phone_next' and method 'onClick'");
        target.bt_change_phone_next = Utils.castView(view, R.id.bt_change_phone_next, "field 'bt_change_phone_next'", DrawableLoadingView.class);
        btChangePhoneNextView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
        // runs, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_layout, "method 'onClick'");
        backLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imb_back, "method 'onClick'");
        imbBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ViewChangePhoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views, so a repeated unbind hits the check above instead of a
        // NullPointerException on the nulled view fields.
        this.target = null;


        target.phone_content = null;
        target.bt_change_phone_next = null;
        target.tv_title = null;

        // Removing the listeners stops these views from holding the fragment through the click
        // callbacks.
        btChangePhoneNextView.setOnClickListener(null);
        btChangePhoneNextView = null;

        backLayoutView.setOnClickListener(null);
        backLayoutView = null;

        imbBackView.setOnClickListener(null);
        imbBackView = null;


    }
}

/*
 * Shows the user's current phone number in a prompt and, from the next button, starts the intent
 * from getFragmentIntent(1) with that number attached. newInstance stores the number before the
 * fragment is attached. initUI then reads it, falling back to the arguments bundle, and fills the
 * title and text views bound by ButterKnife.
 */
package com.galnotra.redcard.mystuff.new_page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.BaseNewFragment;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

/**
 * 修改用户手机号fragment
 */

public class ViewChangePhoneFragment extends BaseNewFragment {

    @BindView(R.id.txt_change_phone)
    TextView phone_content;
    @BindView(R.id.bt_change_phone_next)
    DrawableLoadingView bt_change_phone_next;
    @BindView(R.id.tv_title)
    TextView     tv_title;
    private String phone;


    /**
     * The phone goes into a field and into the arguments bundle. A null or empty
     * phone leaves the field null. A fragment rebuilt by the system reads the phone
     * back from its arguments.
     */
    public static ViewChangePhoneFragment newInstance(String phone) {
        Bundle args = new Bundle();

        ViewChangePhoneFragment fragment = new ViewChangePhoneFragment();
        if (!TextUtils.isEmpty(phone)){
            fragment.phone = phone ;
            args.putString("phone", phone);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_modification_user_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // The field is null after the system recreates the fragment, since only the arguments
        // survive. It also stays null if newInstance got an empty phone.
        if (phone == null && getArguments() != null) {
            phone = getArguments().getString("phone");
        }
        // The number is passed through Utils.pFormatOnSee and appended to the prompt string after
        // a space.
        phone_content.setText(getText(R.string.change_phone_append_text)+" "+ Utils.pFormatOnSee(phone));
        tv_title.setText(getText(R.string.change_phone_title));
    }

    @OnClick({R.id.back_layout, R.id.imb_back,  R.id.bt_change_phone_next})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
            case R.id.imb_back:
                finish();
                break;
            case R.id.bt_change_phone_next:
                // The phone is passed on as the "phone" extra; it may be null when none was
                // supplied.
                intent = getFragmentIntent(1);
                intent.putExtra("phone",phone);
                startActivity(intent);
                break;
        }
    }
}

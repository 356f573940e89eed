/*
 * Shows a family member's relation and phone from intent extras and lets the phone number be
 * replaced through an input dialog. The back image calls goBack, which returns the current phone
 * and relation to the caller with RESULT_OK, so the caller sees any edited number. Only the phone
 * text view opens the dialog.
 */
package com.galnotra.redcard.mystuff.binding_linkman;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.fragment.InputDialogFragment;

public class UpdateUserInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRAS_KEY_USER_ID = "EXTRAS_KEY_USER_ID";
    public static final String EXTRAS_KEY_USER_RELATION = "EXTRAS_KEY_USER_RELATION";
    public static final String EXTRAS_KEY_USER_PHONE = "EXTRAS_KEY_USER_PHONE";
    private ImageView imb_back;
    private TextView tv_name;
    private TextView tv_phone;
    private String mUserId;
    private String mRelation;
    private String mPhone;

    /**
     * The result carries phone and relation under the same keys they arrived with; either may be
     * null if its extra was not supplied.
     */
    private void goBack() {
        //返回结果
        Intent intent = new Intent();
        intent.putExtra(EXTRAS_KEY_USER_PHONE, mPhone);
        intent.putExtra(EXTRAS_KEY_USER_RELATION, mRelation);

        setResult(RESULT_OK, intent);
        finish();
    }

    private void initView() {
        imb_back = (ImageView) findViewById(R.id.imb_back);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);

        //get extra
        Bundle bundle = getIntent().getExtras();
        // Each extra is taken only when its key is present, so a missing key leaves the field null
        // and the text view with its layout text.
        if (bundle.containsKey(EXTRAS_KEY_USER_ID)) {
            mUserId = bundle.getString(EXTRAS_KEY_USER_ID);
        }
        if (bundle.containsKey(EXTRAS_KEY_USER_RELATION)) {
            mRelation = bundle.getString(EXTRAS_KEY_USER_RELATION);
            tv_name.setText(mRelation);
        }
        if (bundle.containsKey(EXTRAS_KEY_USER_PHONE)) {
            mPhone = bundle.getString(EXTRAS_KEY_USER_PHONE);
            tv_phone.setText(mPhone);
        }

        tv_name.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        imb_back.setOnClickListener(this);
    }

    private void showInputDialog() {
        // The dialog is titled for a new phone number; its confirmed text becomes the value goBack
        // will return.
        InputDialogFragment dialogFragment = InputDialogFragment.newInstance("输入新手机号", new InputDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm(String content) {
                // The entered number is stored in mPhone and shown in tv_phone.
                mPhone = content;
                tv_phone.setText(mPhone);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), InputDialogFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id: the phone opens the input dialog, the back image returns the
        // result, and the name tap has no case body.
        switch (v.getId()) {
            case R.id.tv_name:
                break;
            case R.id.tv_phone:
                showInputDialog();
                break;
            case R.id.imb_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info);


        initView();
    }

    @Override
    public String getMyTitle() {
        return "修改信息";
    }
}

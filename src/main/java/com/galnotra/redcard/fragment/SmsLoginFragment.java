/*
 * Collects a phone number for SMS login and sends the user to the next screen, chosen from the
 * server's account status. A text watcher checks the number against an 11-digit pattern and
 * enables Next. Next trims the number, hides the keyboard and queries the login status; from the
 * three status flags it picks an intent carrying the flags and phone as extras. While the UI is
 * set up, it also fetches the latest version and offers a download, gated on file permissions,
 * when the installed one is older. Next shows a progress drawable while the status request is
 * pending.
 */
package com.galnotra.redcard.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.UserStatus;
import com.galnotra.redcard.bean.update.UpdateAppInfo;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.runtimepermissions.PermissionsConstant;
import com.galnotra.redcard.runtimepermissions.PermissionsManager;
import com.galnotra.redcard.runtimepermissions.PermissionsResultAction;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Regex;
import com.galnotra.redcard.util.UpdateUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import java.util.HashMap;

public class SmsLoginFragment extends BaseNewFragment {

    private static final String TAG = SmsLoginFragment.class.getSimpleName();
    /**
     * Written only by mTextWatcher; read by loginChek and used to enable Next.
     */
    private boolean isInputPhoneOk;
    @BindView(R.id.sms_login_phone)
    EditText sms_login_phone;
    @BindView(R.id.sms_login_next)
    DrawableLoadingView sms_login_next;
    @BindView(R.id.clear_phone)
    ImageView clear_phone;
    /**
     * Trimmed phone number, read from the field on each Next tap and passed as an extra to the
     * next screen.
     */
    String username;
    InputMethodManager imm;

    @Override
    public int getRootViewId() {
        return R.layout.activity_login_sms;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        imm = (InputMethodManager) getContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        sms_login_next.setEnabled(false);
        sms_login_phone.addTextChangedListener(mTextWatcher);
        sms_login_phone.setOnFocusChangeListener(mFocusChangeListener);
        // The cached login name is set after the listeners are attached, so the watcher validates
        // it and a valid cached number enables Next at once.
        sms_login_phone.setText(CacheData.getLoginName());
        // The update check runs each time the UI is initialised, independent of login.
        checkUpdate();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        getApp().getHttp().checkUpdate(new HashMap<String, Object>())
                .compose(SwitchSchedulers.<UpdateAppInfo>toMainThread())
                .compose(this.<UpdateAppInfo>bindToLifecycle())
                .subscribe(new BaseHttpObserver<UpdateAppInfo, Void>() {

                    @Override
                    public void onHandleSuccess(UpdateAppInfo updateAppInfo) {

                        int versionCode = updateAppInfo.getVersionCode();
                        int currentCode = UpdateUtils.getVersionCode(Utils.getContext());
                        Logger.e("RxCheck", "当前版本------------------->" + currentCode);
                        // The dialog appears only when the server's code is strictly greater:
                        // server 12 against installed 11 prompts, 11 against 11 does not.
                        if (versionCode > currentCode) {
                            initUpData(updateAppInfo);
                        }
                    }

                    // Second BaseHttpObserver callback; this request uses no extra payload.
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }
                });
    }

    private void initUpData(UpdateAppInfo updateAppInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        builder.setTitle("有新版本啦,赶紧更新吧~~~");
        // Message shows the installed version name, then the server's version name.
        builder.setMessage("版本更新:" + UpdateUtils.getVersion(Utils.getContext()) + "->" +
                updateAppInfo.getVersionName());
        // Copied to a final local so the nested listeners can use it.
        final String updateUrl = updateAppInfo.getFileUrl();
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.i(getClass().getName(), "下载apk,更新");
                // The download starts only in onGranted; a denial is just logged.
                requestPermissions(PermissionsConstant.FILE_PERMISSION, new PermissionsResultAction()
                {
                    @Override
                    public void onGranted() {
                        UpdateUtils.downLoadApk(Utils.getContext(), updateUrl);
                        Logger.e(TAG, "同意权限 PermissionsConstant.FILE_PERMISSION");
                    }

                    @Override
                    public void onDenied(String permission) {
                        Logger.e(TAG, "拒绝权限");
                    }
                });

            }
        });

        // The negative button does nothing beyond the dialog's default dismissal.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog dialog = builder.create();
        // Window attributes are edited after create() so the dialog's window exists; alpha 0.9
        // makes it slightly translucent.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.9f;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Passes this fragment so PermissionsManager can request permissions for it and report back
     * through action.
     */
    private void requestPermissions(String[] permissions, PermissionsResultAction action) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, permissions,
                action);
    }

    /**
     * 登录校验
     */
    private void loginChek() {
        // Uses the watcher's last result for the current text instead of validating again.
        if (isInputPhoneOk) {
            //手机号验证OK
            getUserState();
        } else {
            showErrorToast("请输入正确的手机号码");
        }
    }

    /**
     * Sets username on the new instance only when it is non-empty; the Bundle given to
     * setArguments carries no entries.
     */
    public static SmsLoginFragment newInstance(String username) {
        Bundle args = new Bundle();
        SmsLoginFragment fragment = new SmsLoginFragment();
        if (!TextUtils.isEmpty(username)) {
            fragment.username = username;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the clear icon while the phone field has focus and hides it otherwise, but only when
     * the field holds text; with empty text the watcher has already hidden it.
     */
    View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.sms_login_phone:
                    if (sms_login_phone.getText().length() > 0) {
                        clear_phone.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                    }
                    break;
            }
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Comparing with the field's own Editable means only edits to the phone field update
            // the icon and the validation flag.
            if (s == sms_login_phone.getText()) {
                clear_phone.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View
                        .VISIBLE);
                clear_phone.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View
                        .VISIBLE);
                // The pattern accepts exactly 11 digits starting with 1, e.g. "12345678901"; ten
                // digits, any non-digit or a different first digit fails.
                isInputPhoneOk = Regex.Regular(s.toString(), "^(1[0-9])\\d{9}$");
            }
            // Runs on every change, so Next is enabled exactly when the last check passed.
            sms_login_next.setEnabled(isInputPhoneOk);
        }
    };

    @OnClick({R.id.sms_login_next, R.id.clear_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sms_login_next:
                //判断手机号是否存在
                username = sms_login_phone.getText().toString().trim();
                // The keyboard is hidden before validation, so it is gone for both the request and
                // the error toast.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(sms_login_phone.getWindowToken(), 0);
                }
                loginChek();
                break;
            case R.id.clear_phone:
                // Clearing the Editable fires the watcher, which hides the icon and disables Next.
                sms_login_phone.getText().clear();
                break;
        }
    }

    public void getUserState() {
        // Reads and trims the field again, so username matches the text being sent even if this is
        // called outside onClick.
        username = sms_login_phone.getText().toString().trim();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phoneNumber", username);
        hashMap.put("type", "1");
        // Progress shows on Next while the status request runs and is cleared in onError or after
        // navigation in sendVercodeResult.
        sms_login_next.controlNextBtnProgressDrawable(true);
        getApp().getHttp().getLoginStatus(hashMap)
                .compose(SwitchSchedulers.<UserStatus>toMainThread()).compose(this.<UserStatus>bindToLifecycle())
                .subscribe(new BaseHttpObserver<UserStatus, Void>() {

                    @Override
                    public void onHandleSuccess(UserStatus userStatus) {
                        sendVercodeResult(userStatus);
                    }

                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    // Keeps the base error handling, then clears progress so the user can tap Next
                    // again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        sms_login_next.controlNextBtnProgressDrawable(false);
                    }
                });
    }

    /**
     * Routes by flags: no account gives getFragmentIntent(2); an account that is not activated
     * gives 3 whatever hasPwd is; activated without a password gives 2; activated with a password
     * gives 4. E.g. hasAccount true, hasActivate false, hasPwd true gives 3.
     */
    public void sendVercodeResult(UserStatus status1) {
        Intent toActivity;
        if (status1.isHasAccount()) {
            //账户存在
            if (status1.isHasActivate()) {
                //激活
                if (status1.isHasPwd()) {
                    //判断密码是否存在
                    toActivity = getFragmentIntent(4);
                } else {
                    toActivity = getFragmentIntent(2);
                }
            } else {
                //未激活
                toActivity = getFragmentIntent(3);
            }
        } else {
            //账户不存在
            toActivity = getFragmentIntent(2);
        }

        // The flags and phone go out under the keys SmsActiveFragment.initData reads.
        toActivity.putExtra("hasAccount", status1.isHasAccount());
        toActivity.putExtra("hasPwd", status1.isHasPwd());
        toActivity.putExtra("hasActivate", status1.isHasActivate());
        toActivity.putExtra("phone", username);
        startActivity(toActivity);
        // Progress is cleared only after startActivity, so it stays visible until navigation
        // begins.
        sms_login_next.controlNextBtnProgressDrawable(false);
    }

}

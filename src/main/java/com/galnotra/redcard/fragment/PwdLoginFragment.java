/*
 * Password login screen. The activity intent supplies the phone number and three account flags,
 * and the password field's watcher keeps the login button and the clear icon in step with its
 * text. A click posts the phone, the password and a fixed type to the login API. On success the
 * token, the user record and several cache keys are saved before MainActivity replaces the task.
 * On error a failure counter grows, and from the third failure on the screen opens the intent from
 * getFragmentIntent(2), the same one the login_way link opens, carrying the phone and flags
 * unchanged.
 */
package com.galnotra.redcard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.TokenInfo;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import java.util.HashMap;

public class PwdLoginFragment extends BaseNewFragment {
    private static final String                   TAG               = PwdLoginFragment.class.getSimpleName();
    String                                        username;
    InputMethodManager imm;
    private boolean                               isPasswdInputOk;
    private Boolean   showPassword    = true;
    @BindView(R.id.id_password_login)
    EditText id_password_login;
    @BindView(R.id.sms_login_bt)
    DrawableLoadingView sms_login_bt;
    @BindView(R.id.login_way)
    TextView                                      login_way;
    @BindView(R.id.imb_clear_password)
    ImageView                                      imb_clear_password;
    @BindView(R.id.id_view_button_login)
    ImageView                                      id_view_button_login;
    /**
     * Counts failed attempts for this fragment instance. It only ever increases, so every error
     * after the third also redirects.
     */
    private int                                   loginfailcount;
    /**
     * These flags are read from the activity intent in initUI and are only forwarded to the next
     * screen; this class never branches on them.
     */
    private boolean                               hasAccount        = false;
    private boolean                               hasPwd            = false;
    private boolean                               hasActivate       = false;
    public static PwdLoginFragment newInstance(String name){
            // The Bundle stays empty, and initUI always replaces username with the intent's
            // "phone" extra, so the name passed here does not reach the login request.
            Bundle arg = new Bundle();
        PwdLoginFragment fragment = new PwdLoginFragment();
        if (!TextUtils.isEmpty(name)){
            fragment.username = name;
          }
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * The clear icon follows focus only when the field has text. An empty field leaves the icon in
     * the state the watcher last set, which is hidden.
     */
    View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            switch (v.getId()) {
                case R.id.id_password_login:

                        if(id_password_login.getText().length() > 0) {
                            imb_clear_password.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                        }
                        break;
                default:
                    break;
            }
        }
    };


    @Override
    public int getRootViewId() {
        return R.layout.activity_login_pwd_login;
    }


    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        Intent intent = getActivity().getIntent();
         // The flags are read before the phone check. If "phone" is empty, finish() is requested,
         // yet the setup below still runs.
         hasAccount = intent.getBooleanExtra("hasAccount", false);
         hasPwd = intent.getBooleanExtra("hasPwd", false);
         hasActivate = intent.getBooleanExtra("hasActivate", false);
        username = intent.getStringExtra("phone");
        if(TextUtils.isEmpty(username)){
            finish();
        }
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The button stays disabled until the watcher, attached just after this, sees a non-empty
        // password.
        sms_login_bt.setEnabled(false);
        id_password_login.addTextChangedListener(mLoginPasswdInputWatcher);
        id_password_login.setOnFocusChangeListener(mFocusChangeListener);
    }


    public void loginSuccessFull() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.sms_login_bt, R.id.imb_clear_password,R.id.id_view_button_login,R.id.login_way})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imb_clear_password:
                id_password_login.setText("");
                break;
            case R.id.id_view_button_login:
                // True reveals the text and shows the display icon; false masks it and shows the
                // hide icon. Either way the cursor is moved to the end of the text.
                if(showPassword){
                    showPassword = !showPassword;
                    id_view_button_login.setBackgroundResource(R.drawable.icon_psdisplay);
                    id_password_login.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    id_password_login.setSelection(id_password_login.getText().toString().length());
                }else{
                    showPassword = !showPassword;
                    id_view_button_login.setBackgroundResource(R.drawable.icon_pshide);
                    id_password_login.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    id_password_login.setSelection(id_password_login.getText().toString().length());
                }
                break;
            case R.id.sms_login_bt:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(id_password_login.getWindowToken(), 0);
                }
                // The flag matches the button's enabled state set by the watcher, so this branch
                // normally holds whenever the button can be clicked.
                if (isPasswdInputOk) {
                    loginByPwd();

                } else {
                    showToast("请输入密码");
                }
                break;
            case R.id.login_way:
                // Opens the alternative login screen, handing over the phone and the three account
                // flags read in initUI.
                Intent intent = getFragmentIntent(2);
                 intent.putExtra("hasAccount", hasAccount);
                 intent.putExtra("hasPwd", hasPwd);
                 intent.putExtra("hasActivate", hasActivate);
                 intent.putExtra("phone", username);
                 startActivity(intent);
                break;
        }
    }

    private TextWatcher                           mLoginPasswdInputWatcher  = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Empty text hides the clear icon and disables login; any non-empty text, including
        // whitespace only, does the reverse.
        public void afterTextChanged(Editable s) {

            imb_clear_password.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            isPasswdInputOk = !TextUtils.isEmpty(s.toString()) ;
            sms_login_bt.setEnabled(isPasswdInputOk);
        }
    };









    private void loginByPwd() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", username);
        params.put("password", id_password_login.getText().toString());
        params.put("type", "1");
        this.getApp().getHttp().loginByPwd(params).compose(SwitchSchedulers.<UserInfo>toMainThread()).compose(this.<UserInfo>bindToLifecycle()).subscribe(new BaseHttpObserver<UserInfo,TokenInfo>() {
            @Override
            public void onHandleAddProSuccess(TokenInfo proEntity) {
                CacheData.saveData("token",proEntity.getToken());
            }

            @Override
            public void onHandleSuccess(UserInfo userInfo) {
                // insertOrReplace overwrites a stored user that has the same key. All the cache
                // writes finish before loginSuccessFull starts MainActivity.
                PwdLoginFragment.this.getApp().getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
                CacheData.saveData("user_id", "" + userInfo.getId());
                CacheData.saveData("user_phone", userInfo.getMobile());
                CacheData.setLoginName(userInfo.getMobile());
                CacheData.saveData("user_dwp", userInfo.getCode());
                CacheData.saveData("EXTRA_GLOBLE_EASE_CODE", userInfo.getCode());
                CacheData.saveData("EXTRA_GLOBLE_USER_ID", "" + userInfo.getId());
                PwdLoginFragment.this.loginSuccessFull();
            }

            @Override
            public void onHandleError(String errorCode, String msg) {
                // Example: the first error sets the count to 1 and says 2 chances remain, the
                // second sets it to 2 with 1 remaining, and the third reaches 3 and redirects. The
                // field is cleared in every case.
                loginfailcount++;
                if (loginfailcount >= 3) {
                    showToast("密码错误3次，请使用短信登录");
                    Intent intent = getFragmentIntent(2);
                    intent.putExtra("hasAccount", hasAccount);
                    intent.putExtra("hasPwd", hasPwd);
                    intent.putExtra("hasActivate", hasActivate);
                    intent.putExtra("phone", username);
                    startActivity(intent);

                } else {
                    showToast("密码错误" + loginfailcount + "次，还有" + (3 - loginfailcount) + "机会");
                }
                id_password_login.setText("");
            }
        });
    }



}

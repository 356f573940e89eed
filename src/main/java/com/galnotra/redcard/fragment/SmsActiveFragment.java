/*
 * Drives the second step of SMS login. On start it reads the phone number and account flags from
 * the host activity's intent, requests a code and runs a 30-second countdown on the resend button.
 * A text watcher enables submit once at least four characters are typed. Submitting posts phone
 * and code, stores the returned user and token, and restarts into MainActivity. The countdown's
 * Subscription is kept in a field so onDestroy can cancel it, and a new countdown starts each time
 * a code is requested.
 */
package com.galnotra.redcard.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.bean.TokenInfo;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Screen where the user enters the SMS code sent to the number chosen earlier; view fields are
 * filled by SmsActiveFragment_ViewBinding, and username must be set before sendVercode or
 * loginByCode build their requests.
 */
public class SmsActiveFragment extends BaseNewFragment {

    private static final String TAG = SmsActiveFragment.class.getSimpleName();
    @BindView(R.id.sms_login_phone)
    TextView sms_login_phone;
    @BindView(R.id.sms_login_code)
    EditText sms_login_code;
    @BindView(R.id.id_get_code_login)
    Button id_get_code_login;
    @BindView(R.id.id_title_login)
    TextView id_title_login;
    @BindView(R.id.sms_login_bt)
    DrawableLoadingView sms_login_bt;
    /**
     * Copied from intent extras of the same names in initData; SmsLoginFragment.sendVercodeResult
     * puts extras under these keys before starting the next screen.
     */
    private boolean hasAccount = false;
    private boolean hasPwd = false;
    private boolean hasActivate = false;
    /**
     * Phone number sent as phoneNumber in both requests; initUI and initData each overwrite it
     * from the intent's phone extra, replacing any value set by newInstance.
     */
    String username;
    InputMethodManager imm;
    /**
     * Set only by mTextWatcher and read again in onClick before submitting.
     */
    private boolean isVericodeOk;
    private boolean isByCode = true;

    /**
     * Handle of the countdown from uiRefreshCode, kept so onDestroy can stop its ticks; each new
     * countdown replaces the stored handle.
     */
    Subscription mSubscription;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only length is checked: "123" gives false and disables submit, while "1234" or
            // longer gives true; the characters themselves are not validated here.
            isVericodeOk = s.toString().length() >= 4;
            sms_login_bt.setEnabled(isVericodeOk);
        }
    };

    /**
     * 验证码登录
     */
    private void loginByCode() {
        // Request body: the phone from username, the typed code as-is (not trimmed) and type fixed
        // to "1", the same type value SmsLoginFragment.getUserState sends.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phoneNumber", username);
        hashMap.put("verifyCode", sms_login_code.getText().toString());
        hashMap.put("type", "1");

        // Results are switched to the main thread and tied to the fragment lifecycle, so the
        // callbacks below can touch views and stop arriving once that lifecycle ends.
        getApp().getHttp().loginByCode(hashMap)
                .compose(SwitchSchedulers.<UserInfo>toMainThread()).compose(this.<UserInfo>bindToLifecycle())
                .subscribe(new BaseHttpObserver<UserInfo, TokenInfo>() {

                    @Override
                    public void onHandleSuccess(UserInfo userInfo) {
                        // Persists the user in the local database, replacing any row with the same
                        // key, then caches id, mobile and code; id and code are each written under
                        // two keys, so readers of either key get the same value.
                        getApp().getDaoSession().getUserInfoDao().insertOrReplace(userInfo);
                        CacheData.saveData("user_id", userInfo.getId() + "");
                        CacheData.saveData("user_phone", userInfo.getMobile());
                        CacheData.saveData("user_dwp", userInfo.getCode());
                        CacheData.saveData("EXTRA_GLOBLE_EASE_CODE", userInfo.getCode());
                        CacheData.saveData("EXTRA_GLOBLE_USER_ID", userInfo.getId() + "");

                        // Navigation happens only after all the cache writes above.
                        loginSuccessFull();
                    }

                    @Override
                    public void onHandleAddProSuccess(TokenInfo tokenInfo) {
                        CacheData.saveData("token", tokenInfo.getToken());
                    }
                });
    }

    /**
     * Sets username on the new instance only when it is non-empty; the Bundle given to
     * setArguments carries no entries.
     */
    public static SmsActiveFragment newInstance(String username) {
        Bundle args = new Bundle();
        SmsActiveFragment fragment = new SmsActiveFragment();
        if (!TextUtils.isEmpty(username)) {
            fragment.username = username;
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_login_sms_active;
    }

    @Override
    public void initData() {

        // Reads the flags and phone from the host activity's intent, defaulting each flag to false
        // when absent.
        Intent intent = this.getActivity().getIntent();
        hasAccount = intent.getBooleanExtra("hasAccount", false);
        hasPwd = intent.getBooleanExtra("hasPwd", false);
        hasActivate = intent.getBooleanExtra("hasActivate", false);
        username = intent.getStringExtra("phone");

        // Requests a code as soon as data is initialised, which also starts the resend countdown.
        sendVercode();
        id_title_login.setText("验证码已发送");
    }

    @Override
    public void initUI() {
        Intent intent = this.getActivity().getIntent();
        username = intent.getStringExtra("phone");
        // When the phone extra is empty or missing, finish() is called.
        if (TextUtils.isEmpty(username)) {
            finish();
        }
        // Shows the number formatted by Utils.get334Phone rather than the raw string.
        sms_login_phone.setText(Utils.get334Phone(username));

        imm = (InputMethodManager) this.getActivity().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        // Starts disabled; the watcher added next is the only code that enables it.
        sms_login_bt.setEnabled(false);
        sms_login_code.addTextChangedListener(mTextWatcher);
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a fresh task and
     * removes every activity already in it, so Back cannot return to the login screens.
     */
    public void loginSuccessFull(){
        Intent intent = new Intent(this.getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }


    @OnClick({R.id.sms_login_bt, R.id.clear_code, R.id.id_get_code_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sms_login_bt:
                // The keyboard is dismissed before either outcome below.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(sms_login_code.getWindowToken(), 0);
                }
                if (isVericodeOk) {
                    loginByCode();
                } else {
                    showToast("请输入正确得验证码");
                }

                break;
            case R.id.clear_code:
                // Emptying the field fires mTextWatcher, which sets isVericodeOk to false and
                // disables submit.
                sms_login_code.setText("");
                break;
            case R.id.id_get_code_login:
                // Resend restarts the countdown, which makes this button unclickable until the
                // countdown completes.
                sendVercode();
                break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the stored countdown so no further ticks reach views of a destroyed fragment.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
    }
    public void sendVercode() {
        // The countdown starts before the request is sent, so the button stays locked while the
        // request is in flight and whether or not it succeeds.
        uiRefreshCode();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("phoneNumber", username);
        hashMap.put("smsChannel", "7");
        getApp().getHttp().sendVercode(hashMap)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("验证码已发送");
                    }
                });

    }

    /**
     * Number of countdown ticks, which is its length in seconds and also the first value shown on
     * the button.
     */
    int count = 30;

    public void uiRefreshCode() {
        // interval(0, 1s) emits 0 at once and then one increasing value per second; take(count)
        // keeps the first 30 values, 0 to 29, and completes after the last, about 29 seconds in.
        Flowable.interval(0L, 1L, TimeUnit.SECONDS).onBackpressureDrop()
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onSubscribe(Subscription d) {
                        // onSubscribe runs before the first tick, so the button is locked and
                        // greyed before it shows 30s.
                        id_get_code_login.setClickable(false);
                        id_get_code_login.setTextColor(getResources().getColor(R.color.gray_999));
                        d.request(Long.MAX_VALUE);    // 设置最大请求数
                        // Stored for onDestroy, which cancels whichever handle is held at that
                        // time.
                        mSubscription = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Remaining seconds: tick 0 shows 30s and tick 29 shows 1s.
                        id_get_code_login.setText((count - value) + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // Restores the label, clickability and colour changed in onSubscribe,
                        // allowing another resend.
                        id_get_code_login.setText("获取验证码");
                        id_get_code_login.setClickable(true);
                        id_get_code_login.setTextColor(getResources().getColor(R.color.black_333));
                    }
                });
    }

}

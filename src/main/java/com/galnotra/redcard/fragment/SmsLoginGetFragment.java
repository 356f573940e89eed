/*
 * Runs the SMS verification-code login screen. It reads the phone number and account flags, asks
 * the server to send a code and starts a 30-second resend countdown, then submits the code the
 * user types. A text watcher enables the login button based on code length. onClick routes every
 * bound view to sendVercode, loginByCode or finish. The countdown's Subscription is kept in
 * mSubscription so onDestroy and loginSuccessFull can cancel it, and a successful login caches the
 * token and user record, then replaces the task with MainActivity.
 */
package com.galnotra.redcard.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.galnotra.redcard.widget.vcedittext.VerificationCodeEditText;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 通过短信获取验证码登录
 */

public class SmsLoginGetFragment extends BaseNewFragment {



    private static final String TAG = SmsLoginGetFragment.class.getSimpleName();

    @BindView(R.id.sms_login_phone)
    TextView sms_login_phone;
    @BindView(R.id.sms_login_code)
    VerificationCodeEditText sms_login_code;
    @BindView(R.id.sms_login_bt)
    DrawableLoadingView sms_login_bt;

    @BindView(R.id.id_get_code_login)
    Button id_get_code_login;
    @BindView(R.id.login_way)
    TextView login_way;

    @BindView(R.id.login_tips)
    TextView login_tips;
    /**
     * Subscription of the latest resend countdown; null until uiRefreshCode subscribes, and
     * cancelled on destroy and after login.
     */
    Subscription mSubscription;
    InputMethodManager imm;

    /**
     * Phone number used for display, the send request and login; set by newInstance, otherwise
     * read from the intent extra "phone".
     */
    String username;
    /**
     * True once the code field holds at least four characters; onClick checks it again before
     * calling loginByCode.
     */
    private  boolean isVericodeOk;
    /**
     * Flags from the intent, false when the extra is absent: hasAccount hides the agreement tip
     * and its toast, and hasPwd makes login_way visible.
     */
    private boolean hasAccount = false;
    private boolean hasPwd = false;
    private boolean hasActivate=false;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: "123" leaves the button disabled, "1234" or longer enables it, and deleting
            // back to three characters disables it again.
            isVericodeOk = s.toString().length() >=4;
            sms_login_bt.setEnabled(isVericodeOk);
        }
    };





    @Override
    public void initData() {
        // The username is only replaced when newInstance left it empty, so a number passed there
        // wins over the extra.
        Intent intent = getActivity().getIntent();
        hasAccount = intent.getBooleanExtra("hasAccount", false);
        hasPwd = intent.getBooleanExtra("hasPwd", false);
        hasActivate = intent.getBooleanExtra("hasActivate", false);
        if (TextUtils.isEmpty(username)) username=intent.getStringExtra("phone");
        // Requests an SMS on entry, which also starts the countdown and locks the resend button.
        sendVercode();
    }


    @Override
    public void initUI() {


        // Same fallback as initData; when username came from newInstance this branch is skipped
        // and the flags are left for initData to fill.
        if (TextUtils.isEmpty(username)) {
            Intent intent = getActivity().getIntent();
            hasAccount = intent.getBooleanExtra("hasAccount", false);
            hasPwd = intent.getBooleanExtra("hasPwd", false);
            hasActivate = intent.getBooleanExtra("hasActivate", false);
            username = intent.getStringExtra("phone");
        }

        sms_login_phone.setText(Utils.get334Phone(username));
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        ColorStateList color = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{}

        }, new int[]{
                android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.color_buttonn_login),
                android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.login_error_buttonn_color)
        });
        // Starts disabled, and the watcher attached next enables it only once four characters are
        // typed.
        sms_login_bt.setEnabled(false);
        sms_login_code.addTextChangedListener(mTextWatcher);
        // Appends the agreement title in blue through an HTML font tag, which Html.fromHtml
        // renders.
        String protocol=getString(R.string.protcol)+"<font color='#679aff'>《用户注册协议》</font>";
        login_tips.setText(Html.fromHtml(protocol));

        if (hasAccount) {
            login_tips.setVisibility(View.GONE);
        } else {
            login_tips.setVisibility(View.VISIBLE);
        }

        // INVISIBLE rather than GONE keeps the space for login_way in the layout.
        if (hasPwd) {
            login_way.setVisibility(View.VISIBLE);
        } else {
            login_way.setVisibility(View.INVISIBLE);
        }


    }


    @Override
    public int getRootViewId() {
        return R.layout.activity_login_sms_login;
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sms_login_bt:

                // Closes the soft keyboard that was opened for the code field before the code is
                // checked.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(sms_login_code.getWindowToken(), 0);
                }
                // Repeats the length check, although the button is already disabled below four
                // characters.
                if (isVericodeOk) {
                    loginByCode();
                } else {
                    showToast("请输入正确得验证码");
                }
                break;
            case R.id.login_way:
                finish();
                break;

            // Clearing the text fires the watcher, which disables the login button again.
            case R.id.clear_code:
                sms_login_code.setText("");
                break;
            // Reachable only after the countdown completes, because onSubscribe makes this button
            // unclickable until onComplete.
            case R.id.id_get_code_login:
                sendVercode();
                break;
            case R.id.login_tips:
                if (!hasAccount) {
                    showToast("显示协议");
                }
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the interval so its callbacks no longer update views after destruction.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
    }

    /**
     * Countdown length in seconds; it is used both as take(count) and to compute the remaining
     * time shown.
     */
    int count = 30;


    /**
     * The countdown starts before the request, so the resend button locks even if sending fails.
     */
    public void sendVercode() {
        uiRefreshCode();
        HashMap map = new HashMap();

        map.put("phoneNumber", username);
        map.put("smsChannel", "7");
        // The result is delivered on the main thread and tied to the fragment lifecycle through
        // bindToLifecycle.
        getApp().getHttp().sendVercode(map)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())//管理生命周期
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("验证码已发送");
                    }
                });
    }

    /**
     * Posts the number, the typed code and type "1"; the response is handled as a UserInfo body
     * plus a TokenInfo, each in its own callback below.
     */
    private void loginByCode() {

        HashMap map = new HashMap();

        map.put("phoneNumber", username);
        map.put("verifyCode", sms_login_code.getText().toString());
        map.put("type", "1");
        getApp().getHttp().loginByCode(map).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle())//管理生命周期
                .subscribe(new BaseHttpObserver<UserInfo, TokenInfo>() {
                    @Override
                    public void onHandleAddProSuccess(TokenInfo bean) {
                        // Saves the token under "token"; this callback does not navigate.
                        CacheData.saveData("token", bean.getToken());

                    }

                    @Override
                    public void onHandleSuccess(UserInfo bean) {
                        //缓存个人信息
                        getApp().getDaoSession().getUserInfoDao().insertOrReplace(bean);
                        // The id is made a String by concatenation. The code and the id are each
                        // saved under two keys.
                        CacheData.saveData("user_id", bean.getId() + "");
                        CacheData.saveData("user_phone", bean.getMobile());
                        CacheData.saveData("user_dwp", bean.getCode());

                        CacheData.saveData("EXTRA_GLOBLE_EASE_CODE", bean.getCode());
                        CacheData.saveData("EXTRA_GLOBLE_USER_ID", bean.getId() + "");
                        // Navigation happens only after the user record and every cache entry are
                        // written.
                        loginSuccessFull();
                    }
                });
    }


    public void loginSuccessFull() {
        // Cancels any countdown still running so it stops updating the button after leaving.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a new task, which
        // removes the login screens from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A non-empty username is stored directly on the instance, and null or empty leaves the field
     * null so the intent extra is used. The Bundle stays empty.
     */
    public static SmsLoginGetFragment newInstance(String username) {

        Bundle args = new Bundle();
        SmsLoginGetFragment fragment = new SmsLoginGetFragment();
        if(!TextUtils.isEmpty(username)){
            fragment.username=username;
        }
        fragment.setArguments(args);
        return fragment;
    }


    public void uiRefreshCode() {

        // interval(0, 1s) emits 0 at once, then 1, 2, and so on; take(30) stops after 29, about 29
        // seconds later. onNext shows 30 - aLong, so the label counts from 30s down to 1s.
        Flowable.interval(0L, 1L, TimeUnit.SECONDS).onBackpressureDrop().take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        // Unlocks resend and restores its colour once all ticks have been
                        // delivered.
                        id_get_code_login.setText("重新获取");
                        id_get_code_login.setClickable(true);
                        id_get_code_login.setTextColor(getResources().getColor(R.color.color_buttonn_login_sms_get));
                    }

                    @Override
                    public void onSubscribe(Subscription s) {
                        // Locks the resend button before the first tick and keeps the Subscription
                        // so it can be cancelled.
                        id_get_code_login.setClickable(false);
                        id_get_code_login.setTextColor(getResources().getColor(R.color.black_666));
                        // Requests an unbounded number of items, so onBackpressureDrop never has
                        // ticks to discard here.
                        s.request(Long.MAX_VALUE);
                        mSubscription = s;

                    }

                    @Override
                    public void onNext(Long aLong) {
                        id_get_code_login.setText("重新获取  (" + (count - aLong) + "s)");
                    }
                });

    }

}

/*
 * Handles the SMS-code step of setting a password: it shows the phone number, lets the user
 * request a code and type it, then hands the phone number and code to PwdChangeFragment. The phone
 * number comes from newInstance or from the activity's "phone" extra. Requesting a code starts a
 * countdown on the get-code button, and the subscription stored for that countdown is cancelled
 * when moving on. The confirm button is enabled only while the typed code has at least four
 * characters, a state the text watcher keeps in isVericodeOk.
 */
package com.galnotra.redcard.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.reactivestreams.Subscription;

/**
 * 修改密码验证码获取界面
 */

public class ChangePwdSmsGetFragment extends BaseNewFragment {

    private final static String TAG = ChangePwdSmsGetFragment.class.getSimpleName();
    @BindView(R.id.sms_login_phone)
    TextView sms_login_phone;
    @BindView(R.id.sms_login_code)
    EditText sms_login_code;
    @BindView(R.id.sms_login_bt)
    DrawableLoadingView sms_login_bt;
    @BindView(R.id.id_get_code_login)
    TextView id_get_code_login;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.login_sms_get)
    ConstraintLayout login_sms_get;
    /**
     * Obtained in initUI and used by onClick to hide the keyboard.
     */
    InputMethodManager imm;

    /**
     * Kept in step with the confirm button's enabled state by mTextWatcher, and checked again in
     * onClick.
     */
    private boolean isVericodeOk;
    /**
     * Subscription of the running countdown, stored in onSubscribe; it stays null until the first
     * code request.
     */
    Subscription mSubscription;

    /**
     * Phone number used for display, for the code request and for the next fragment; it stays null
     * if neither newInstance nor the intent supplied one.
     */
    String username;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: typing 123 keeps the button disabled and grey, and a fourth character
            // enables it and switches to the selected background; only the length is checked, not
            // the characters.
            isVericodeOk = editable.toString().length() >= 4;
            sms_login_bt.setEnabled(isVericodeOk);
            if (isVericodeOk) {
                sms_login_bt.setBackgroundResource(R.drawable.background_button_selecet_children_push_fragment);
            } else {
                sms_login_bt.setBackgroundResource(R.drawable.background_grey_corner_10);
            }
        }
    };

    @Override
    @TargetApi(21)
    public void initUI() {
        tv_title.setText("设置密码");
        // A username passed to newInstance takes priority, and the "phone" extra is used only when
        // it is empty. initData reads the same extra with the same check.
        if (TextUtils.isEmpty(username)) {
            username = getActivity().getIntent().getStringExtra("phone");
        }
        sms_login_phone.setText(Utils.get334Phone(username));

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled},
                        new int[]{}
                },
                new int[]{
                        ContextCompat.getColor(getActivity(), R.color.color_buttonn_login),
                        ContextCompat.getColor(getActivity(), R.color.login_error_buttonn_color)
                }
        );
        // Starts disabled with the grey background, the same state the watcher sets for empty
        // text.
        sms_login_bt.setEnabled(false);
        sms_login_bt.setBackgroundResource(R.drawable.background_grey_corner_10);
        sms_login_code.addTextChangedListener(mTextWatcher);


    }

    @OnClick({R.id.sms_login_bt, R.id.id_get_code_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sms_login_bt:
                // The keyboard is hidden before either outcome.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(sms_login_code.getWindowToken(), 0);
                }
                if (isVericodeOk) {
                    chagePwByCodeNext();
                } else {
                    showToast("请输入正确的验证码");
                }
                break;
            case R.id.id_get_code_login:
                // The button is greyed before the request; changeBtnStyle(true) in the countdown's
                // onComplete restores it.
                changeBtnStyle(false);
                sendVercode();
                break;
        }
    }

    /**
     * Cancelling stops further ticks before this fragment is replaced; the code is passed on
     * exactly as typed.
     */
    private void chagePwByCodeNext() {
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        replaceFragment(R.id.fragmentContent, PwdChangeFragment.newInstance(username, sms_login_code.getText().toString()));
    }

    /**
     * true restores the default label and colours; false only greys the colours and leaves the
     * text for the countdown to overwrite.
     */
    private void changeBtnStyle(boolean isFlag) {
        if (isFlag) {
            id_get_code_login.setText("获取验证码");
            id_get_code_login.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            id_get_code_login.setBackgroundResource(R.drawable.author_info_author_follow);
        } else {
            id_get_code_login.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray_999));
            id_get_code_login.setBackgroundResource(R.drawable.author_list_author_has_follow);
        }
    }

    /**
     * Example with count 30: take keeps ticks 0 to 29, so the label runs from 30s down to 1s over
     * about 30 seconds, and then onComplete makes the button clickable again. Clicks stay blocked
     * from onSubscribe until then, and bindToLifecycle ends the countdown when the lifecycle ends.
     */
    public void uiRefreshCode() {

        // one tick per second, count ticks in total, delivered on the main thread
        Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .compose(this.bindToLifecycle())
                .take(count)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<Long>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        id_get_code_login.setClickable(false);
                        id_get_code_login.setTextColor(ChangePwdSmsGetFragment.this.getResources().getColor(R.color.gray_999));
                        // Requests unbounded demand, so every tick is delivered.
                        s.request(Long.MAX_VALUE);
                        ChangePwdSmsGetFragment.this.mSubscription = s;
                    }

                    @Override
                    public void onNext(Long second) {
                        String count_t = "重新获取（" + (count - second) + "s）";
                        id_get_code_login.setText(count - second + "s");
                        id_get_code_login.setText(count_t);
                    }

                    @Override
                    public void onComplete() {
                        id_get_code_login.setClickable(true);
                        changeBtnStyle(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }


    @Override
    public void initData() {
        if (TextUtils.isEmpty(username)) {
            username = getActivity().getIntent().getStringExtra("phone");
        }

    }

    /**
     * username is kept in a field, not in the arguments Bundle, which stays empty; an empty
     * username is ignored, so initData and initUI fall back to the intent extra.
     */
    public static ChangePwdSmsGetFragment newInstance(String username) {
        Bundle args = new Bundle();
        ChangePwdSmsGetFragment fragment = new ChangePwdSmsGetFragment();
        if (!TextUtils.isEmpty(username)) {
            fragment.username = username;
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Countdown length in seconds, read by uiRefreshCode each time a countdown starts.
     */
    int count = 30;

    public void sendVercode() {
        // The countdown starts before the request and runs whether or not the request succeeds;
        // only a successful request shows the toast.
        uiRefreshCode();
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", username);
        params.put("smsChannel", "1");
        getApp().getHttp()
                .sendVercode(params)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("验证码已发送");
                    }
                });
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_pwd_change_sms_get;
    }


    /**
     * Starts MainActivity as the root of a new task; with FLAG_ACTIVITY_CLEAR_TASK and
     * FLAG_ACTIVITY_NEW_TASK together, the activities already in the task are finished.
     */
    public void loginSuccessFull() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}

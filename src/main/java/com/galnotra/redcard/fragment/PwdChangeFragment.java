/*
 * Lets the user set a new password after code verification. Edits to the two password fields feed
 * one combined RxJava stream, which enables the submit button only when the lengths fit; a click
 * then sends the phone number, the verification code and the new password to the server.
 * newInstance stores the code in a field and in the argument Bundle, while initUI replaces
 * username with the hosting activity's "phone" extra. initData adds listeners to the password
 * fields when it subscribes, so it needs the views bound in onCreateView. On success the fragment
 * finishes and shows a toast.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.widget.support.DrawableLoadingView;

import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class PwdChangeFragment extends BaseNewFragment {
    private static final String                   TAG               = PwdChangeFragment.class.getSimpleName();
    String                                        username;
    String                                        code;
    /**
     * Each stream emits the whole text of one password field after every edit. Neither emits
     * anything until initData subscribes to it through combineLatest.
     */
    Observable<String> observableFirst;
    Observable<String> observableSecond;
    InputMethodManager imm;

    private boolean                               isPasswdInputOk;
    /**
     * True means the next toggle click reveals the first field's text; false means the next click
     * masks it again.
     */
    private Boolean   showPassword    = true;
    @BindView(R.id.id_password_login)
    EditText                                      id_password_login;

    @BindView(R.id.id_password_login2)
    EditText                                      id_password_login2;

    @BindView(R.id.sms_login_bt)
    DrawableLoadingView                                      sms_login_bt;

    @BindView(R.id.id_view_button_login)
    ImageView                                      id_view_button_login;


    @BindView(R.id.tv_title)
    TextView                                        tv_title;
    Unbinder                                      unbinder;

    /**
     * Validity rule applied to (first field, second field): both lengths must be 4 to 12, and the
     * second must be at least as long as the first. For example "abcd" with "abcdef" gives true,
     * "abcdef" with "abcd" gives false, and a 13-character first entry gives false.
     */
    BiFunction<String, String, Boolean> function = new BiFunction<String, String, Boolean>() {
        @Override
        public Boolean apply(String phone, String code) {
            return phone.length() <= 12 && phone.length() >= 4 && code.length() <= 12 && code.length() >= 4 && code.length() >= phone.length();
        }
    };






    /**
     * Only code is kept in the Bundle; name lives only in a field. A null or empty name leaves
     * username unset, but code is stored even when null.
     */
    public static PwdChangeFragment newInstance(String name, String code){
        Bundle arg = new Bundle();
        PwdChangeFragment fragment = new PwdChangeFragment();
        if (!TextUtils.isEmpty(name)){
            fragment.username = name;
        }
        fragment.code=code;
        // The Bundle copy is what survives if the system recreates the fragment, when the code
        // field starts out null again.
        arg.putString("code", code);
        fragment.setArguments(arg);
        return fragment;
    }



    @Override
    public int getRootViewId() {
        return R.layout.activity_pwd_change_by_code;
    }

    @Override
    public void initData() {
        // The TextWatcher is attached only when this Observable is subscribed, so text typed
        // before initData runs is not emitted.
        observableFirst = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> observableEmitter) {
                id_password_login.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        observableEmitter.onNext(s.toString());
                    }
                });
            }
        });
        observableSecond = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> observableEmitter) {
                id_password_login2.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }
                    @Override
                    public void afterTextChanged(Editable s) {
                        observableEmitter.onNext(s.toString());
                    }
                });
            }
        });
        // combineLatest waits until both fields have emitted at least once, then runs function
        // again on every later edit of either field. bindToLifecycle ends the subscription with
        // the fragment's lifecycle.
        Observable.combineLatest(observableFirst, observableSecond, function)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(this.<Boolean>bindToLifecycle())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        //xx 就是更新ui的界面，在这里
                        Log.d("DONG",""+aBoolean);
                        if(aBoolean){
                            sms_login_bt.setEnabled(true);
                            sms_login_bt.setBackgroundResource(R.drawable.background_button_selecet_children_push_fragment );
                        }else{
                            sms_login_bt.setEnabled(false);
                            sms_login_bt.setBackgroundResource(R.drawable.background_grey_corner_10);
                        }

                    }
                });
    }

    @Override
    public void initUI() {
        tv_title.setText("设置密码");
        // The intent's "phone" extra overwrites any name given to newInstance. If the extra is
        // empty, finish() is requested but the rest of this method still runs.
        Intent intent = getActivity().getIntent();

        username = intent.getStringExtra("phone");
        if(TextUtils.isEmpty(username)){
            finish();
        }
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The button starts disabled because the combined stream emits nothing until both fields
        // have been edited.
        sms_login_bt.setEnabled(false);
        sms_login_bt.setBackgroundResource(R.drawable.background_grey_corner_10);
    }


    /**
     * CLEAR_TASK together with NEW_TASK starts MainActivity in a fresh task and removes the
     * existing activities from the back stack.
     */
    public void loginSuccessFull() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.sms_login_bt, R.id.id_view_button_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_view_button_login:
                // Only the first field is toggled. setSelection moves the cursor back to the end
                // of the text after the transformation method is swapped.
                if(showPassword){
                    showPassword = !showPassword;
                    id_password_login.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    id_password_login.setSelection(id_password_login.getText().toString().length());
                }else{
                    showPassword = !showPassword;
                    id_password_login.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    id_password_login.setSelection(id_password_login.getText().toString().length());
                }
                break;
            case R.id.sms_login_bt:
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(id_password_login.getWindowToken(), 0);
                }
                // The length rule only enables the button; this exact comparison is what stops two
                // different entries from being submitted.
                if(id_password_login.getText().toString().equals(id_password_login2.getText().toString())){
                    chagePwByCode();
                }else{
                    showToast("两次输入的密码不一致");
                }
                break;
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after the base class has inflated the root fills the @BindView fields;
        // onDestroyView releases them through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    private TextWatcher                           mLoginPasswdInputWatcher  = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            isPasswdInputOk = !TextUtils.isEmpty(s.toString()) ;
            sms_login_bt.setEnabled(isPasswdInputOk);
        }
    };

    private void chagePwByCode() {
        HashMap<String, String> params = new HashMap<>();
        // After recreation the code field is null, but the argument Bundle still holds the value
        // that newInstance put there.
        if (code == null && getArguments() != null) {
            code = getArguments().getString("code");
        }
        params.put("phoneNumber", username);
        params.put("verifyCode", this.code);
        params.put("password", id_password_login.getText().toString());
        // The result is delivered on the main thread and is tied to the lifecycle, so
        // onHandleSuccess can close the screen and show the toast.
        getApp().getHttp().setPassword(params).compose(SwitchSchedulers.<String>toMainThread()).compose(this.<String>bindToLifecycle()).subscribe(new BaseObserver() {
            @Override
            public void onHandleSuccess() {
                PwdChangeFragment.this.finish();
                showToast("密码修改成功");
            }
        });
    }

}

/*
 * Lets the user type a WiFi name and password and hands both back to the calling screen as an
 * activity result. onCreate inflates the layout and initView wires the views. The back image
 * finishes with RESULT_CANCELED. The connect button starts disabled and a text watcher on the
 * password field enables it whenever that field holds any text. A tap on it reaches
 * connectBtnClick through onClick, which checks both trimmed fields and returns them as "ssid" and
 * "password" extras with RESULT_OK.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;

/**
 * 手动输入WiFi名称和密码，并返回给上一页面
 */
public class ManualAddNetworkActivity extends BaseActivity implements View.OnClickListener{
    private EditText et_pwd,et_ssid;
    private Button btn_connect;
    private ImageView imb_back;
    private TextView tv_title;

    /**
     * The unchecked cast lets a caller assign the found view to any View subtype; a mismatched
     * type only fails with a ClassCastException at the assignment.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T findV(int idRes){
        return (T) findViewById(idRes);
    }

    private void initListener(View... views){
        for (View view : views){
            view.setOnClickListener(this);
        }
    }
    /**
     * Attached to the password field only. The button is enabled for any non-empty text, even
     * spaces alone, because no trimming happens here.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String pwd = s.toString();
            setButtonStatus(btn_connect,!TextUtils.isEmpty(pwd));
        }
    };

    /**
     * Both fields are trimmed, so whitespace-only input counts as empty. The SSID is checked
     * first, so with both fields empty only the WiFi-name toast appears.
     */
    public void connectBtnClick(){
        String pwd = et_pwd.getText().toString().trim();
        String ssid_manual = et_ssid.getText().toString().trim();
        if(TextUtils.isEmpty(ssid_manual)){
            showToast("请输入WiFi名称");
            return;
        }
        if (TextUtils.isEmpty(pwd)){
            showToast("请输入密码");
            return;
        }
        Intent intent=new Intent();
        intent.putExtra("password",pwd);
        intent.putExtra("ssid",ssid_manual);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public String getMyTitle() {
        return "手动添加网络";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_add_netwrok);
        initView();
    }

    public void initView() {
        et_pwd=findV(R.id.et_pwd);
        et_ssid=findV(R.id.et_ssid);
        btn_connect=findV(R.id.btn_connect);
        imb_back=findV(R.id.imb_back);
        tv_title=findV(R.id.tv_title);
        tv_title.setText("手动添加网络");
        imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // Stays disabled until the watcher sees text in the password field.
        setButtonStatus(btn_connect,false);
        et_pwd.addTextChangedListener(watcher);
        initListener(btn_connect);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_connect:
                connectBtnClick();
                break;
        }
    }
}

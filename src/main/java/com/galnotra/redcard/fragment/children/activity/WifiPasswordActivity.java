/*
 * Collects a Wi-Fi password and hands it back to the caller. The connect button is enabled only
 * while the field is non-empty, and clicking it returns RESULT_OK with the text in the "password"
 * extra, which WifiListActivity reads under REQUEST_PASSWORD.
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

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;

/**
 * wifi密码输入
 */
public class WifiPasswordActivity extends BaseActivity {

	private EditText etPassword;
	private Button btnConnect;
	
	@Override
	public String getMyTitle() {
		return "输入密码";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wifi_password);
		initViews();
	}

	private void initViews() {
		btnConnect = (Button) findViewById(R.id.btn_connect);
		etPassword = (EditText) findViewById(R.id.et_pwd);
		// Starts disabled, because the watcher only runs after the first text change.
		setButtonStatus(btnConnect, false);

		etPassword.addTextChangedListener(watcher);
	}
	
	 private TextWatcher watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String pas = s.toString();
                // Enabled exactly when the field holds at least one character. Clearing the field
                // disables it again.
                setButtonStatus(btnConnect, !TextUtils.isEmpty(pas));
			}
		};
		
		/**
		 * Only the connect button's id is handled. The text is returned as typed, spaces included,
		 * and the activity finishes.
		 */
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_connect:
				Intent bundle = new Intent();
				bundle.putExtra("password", etPassword.getText().toString());
				setResult(RESULT_OK, bundle);
				finish();
				break;
		default:
			break;
			}
		}
}

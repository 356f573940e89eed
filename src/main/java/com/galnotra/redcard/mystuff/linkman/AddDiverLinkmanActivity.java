/*
 * Lets the user enter a contact's relation or name and a phone number, then posts them to the
 * server as a new contact of the current kid. The confirm button is enabled only while the
 * relation field holds text, because a TextWatcher on that field drives setButtonStatus. On click,
 * the phone and the relation are checked locally first, and only input that passes reaches
 * addContacter. When the screen is started with both contact extras present, the click goes to
 * editLinkman instead of adding. A successful add returns RESULT_OK, which makes ContactsActivity
 * reload its list.
 */
package com.galnotra.redcard.mystuff.linkman;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Regex;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddDiverLinkmanActivity extends BaseActivity {
    @BindView(R.id.affirm)
    Button affirm;
    @BindView(R.id.relation_ed)
    EditText relation_ed; //亲属关系
    @BindView(R.id.phone_ed)
    EditText phone_ed;  //联系人电话
    /**
     * Intent extra keys. When both are present with non-empty values, the confirm button takes the
     * edit path instead of the add path.
     */
    public static final String KEY_PARAMS_CONTACTS_NAME = "KEY_PARAMS_CONTACTS_NAME";
    public static final String KEY_PARAMS_CONTACTS_PHONE = "KEY_PARAMS_CONTACTS_PHONE";

    /**
     * phone and name are filled only from the launch extras and are never updated from typing. So
     * the add or edit choice in click is fixed when the screen starts.
     */
    String phone;
    String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and init runs last because it reads the
        // @BindView fields.
        setContentView(R.layout.activity_add_linkman);
        super.onCreate(savedInstanceState);
        init();
    }

    void init() {
        // Only the relation field is watched, so the phone field never affects the button state;
        // the phone is checked on click instead.
        relation_ed.addTextChangedListener(watcher);
        // The button starts disabled. The setText at the name extra fires the watcher, which
        // re-enables the button when the name is non-empty.
        setButtonStatus(affirm, false);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            if (bundle.containsKey(KEY_PARAMS_CONTACTS_NAME)) {
                name = bundle.getString(KEY_PARAMS_CONTACTS_NAME);
                relation_ed.setText(name);
            }

            if (bundle.containsKey(KEY_PARAMS_CONTACTS_PHONE)) {
                phone = bundle.getString(KEY_PARAMS_CONTACTS_PHONE);
                phone_ed.setText(phone);
            }
        }
    }

    private void addLinkman() {
        // The cached kid info is read up front; its serialNumber becomes the request's cid.
        HashMap<String, Object> relativeInfo = CacheData.getCurrentKidInfoCollection();

        String contactPhone = phone_ed.getText().toString().trim();
        // The pattern accepts exactly 11 digits whose first digit is 1, so a 10-digit or 12-digit
        // input is rejected here.
        if (!Regex.Regular(contactPhone, "^(1[0-9])\\d{9}$")) {
            showErrorToast("请输格式正确的电话号码");
            return;
        }
        // The relation is checked after the phone, so when both are bad only the phone error is
        // shown.
        String relation = relation_ed.getText().toString().trim();
        if (TextUtils.isEmpty(relation)) {
            showErrorToast("请请输入姓名");
            return;
        }

        // The class lists ASCII and full-width punctuation. find() rejects the name if any single
        // one of these characters appears anywhere, while letters, digits and inner spaces pass.
        Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
        Matcher m = p.matcher(relation);
        if (m.find()) {
            showErrorToast("姓名不允许输入特殊字符");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("cid", relativeInfo.get("serialNumber").toString());
        params.put("relation", relation);
        params.put("phone", contactPhone);
        // The response is delivered on the main thread and bound to this activity's lifecycle, so
        // the callbacks can touch views and finish().
        getApp().getHttp().addContacter(params).
                compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<HashMap<String, Object>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleSuccess(HashMap<String, Object> map) {
                        // RESULT_OK is what ContactsActivity.onActivityResult checks, together
                        // with request code 1001, before it refreshes.
                        setResult(RESULT_OK);
                        finish();
                    }

                });
    }

    private void editLinkman() {
        Toast.makeText(this, "改方法未实现，差接口", Toast.LENGTH_SHORT).show();
    }

    @Override
    public String getMyTitle() {
        return "手动添加红卡联系人";
    }

    /**
     * The generated binding attaches the affirm button's listener to this method, so only
     * R.id.affirm arrives here.
     */
    @OnClick()
    public void click(View view) {
        switch (view.getId()) {
            case R.id.affirm:
                // The edit path needs both launch extras to be non-empty; otherwise the input is
                // submitted as a new contact.
                if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(name)) {
                    editLinkman();
                } else {
                    addLinkman();
                }

                break;
        }
    }

    /**
     * Background, clickable and enabled are always set together so the look matches the real
     * state.
     */
    @Override
    public void setButtonStatus(Button button, boolean enabled) {
        button.setBackgroundResource(enabled ? R.drawable.white_corner_blue_bg_style : R.drawable.shape_disable);
        button.setClickable(enabled);
        button.setEnabled(enabled);
    }


    /**
     * As a field initializer, this is assigned during construction, so it is non-null when init
     * registers it in onCreate.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String s = editable.toString();
            // Whitespace-only text enables the button; the trimmed-empty check in addLinkman then
            // catches it.
            setButtonStatus(affirm, !TextUtils.isEmpty(s));

        }
    };

}

/*
 * Shows the cached-data size and four setting rows, and sends each tap either to another page or
 * back to the caller as a result code. Changing the password or the phone number starts the intent
 * from getContentActivityIntent, with key_fragment set to 6 or 5 and the current phone number from
 * CacheData. Clearing the cache and logging out do no work here: each sets its own result code and
 * finishes, and the opener of this page acts on that code.
 */
package com.galnotra.redcard.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.mine.DataCleanManager;
import com.galnotra.redcard.util.CacheData;

/**
 * 设置：修改密码、更换手机号、清除缓存、退出登录。清除缓存和退出登录回到"我的"页面执行
 * （MyFragment.showClearDialog / logout），所以本页由 MyFragment 以 startActivityForResult 打开
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code under which the caller starts this page.
     */
    public static final int REQUEST_SETTING = 1;
    /**
     * RESULT_FIRST_USER is 1 in Activity, so this is 2 and RESULT_LOGOUT is 3, and neither clashes
     * with RESULT_OK or RESULT_CANCELED.
     */
    public static final int RESULT_CLEAR_CACHE = RESULT_FIRST_USER + 1;
    public static final int RESULT_LOGOUT = RESULT_FIRST_USER + 2;

    @Override
    public String getMyTitle() {
        return "设置";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_page);
        super.onCreate(savedInstanceState);
        TextView cacheSize = (TextView) findViewById(R.id.tv_setting_cache_size);
        // The size text is computed once, when the page is created, and is not refreshed while the
        // page stays open.
        cacheSize.setText(new DataCleanManager().getTotalCacheSize(this));
        findViewById(R.id.setting_change_pwd).setOnClickListener(this);
        findViewById(R.id.setting_change_phone).setOnClickListener(this);
        findViewById(R.id.setting_clear_cache).setOnClickListener(this);
        findViewById(R.id.setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_change_pwd: {
                // 修改密码：短信验证码 → 设置密码
                Intent intent = getContentActivityIntent(this);
                // The key_fragment number picks which page the content activity shows, and the
                // phone extra passes the stored number to that page.
                intent.putExtra("key_fragment", 6);
                intent.putExtra("phone", CacheData.getPhone());
                startActivity(intent);
                break;
            }
            case R.id.setting_change_phone: {
                Intent intent = getContentActivityIntent(this);
                intent.putExtra("key_fragment", 5);
                intent.putExtra("phone", CacheData.getPhone());
                startActivity(intent);
                break;
            }
            case R.id.setting_clear_cache:
                // Finishing right after setResult hands the code to the caller, which shows the
                // clear dialog or logs out.
                setResult(RESULT_CLEAR_CACHE);
                finish();
                break;
            case R.id.setting_logout:
                setResult(RESULT_LOGOUT);
                finish();
                break;
        }
    }
}

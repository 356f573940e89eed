/*
 * Shows the about page with a fixed title and fills in the version line by inserting the version
 * from UpdateUtils into the about_us_version string.
 */
package com.galnotra.redcard.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.util.UpdateUtils;

/**
 * 关于我们：应用名和当前版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    public String getMyTitle() {
        return "关于我们";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us_page);
        super.onCreate(savedInstanceState);
        TextView version = (TextView) findViewById(R.id.tv_about_us_version);
        version.setText(getString(R.string.about_us_version, UpdateUtils.getVersion(this)));
    }
}

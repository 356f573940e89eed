/*
 * Shows the result screen after a device is bound. It picks one of two fragments from the
 * BIND_STATE extra and hosts it in bindFragmentContainer. SHOW_AS_FIREST_BIND shows
 * BindForFirstFragment with the device cid. Any other value, including a missing extra, shows
 * BindForTimesFragment with the admin details.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.fragment.BindForFirstFragment;
import com.galnotra.redcard.fragment.children.fragment.BindForTimesFragment;

/**
 * 绑定成功后跳转提示绑定信息的activity。
 */
public class BindDeviceResutInfoActivity extends BaseActivity {
    /**
     * Intent extra keys read in onCreate; callers must use these names when starting the activity.
     */
    public static final String BIND_STATE = "bind-state";
    public static final String ADMIN_IS = "admin_is";
    public static final String EXTRA_KEY_CID = "extra_key_cid";
    /**
     * Values for BIND_STATE; only 0 is tested, so 1 and any other number take the same path.
     */
    public static final int SHOW_AS_FIREST_BIND = 0;
    public static final int SHOW_AS_TIMES_BIND = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_device_result);
        super.onCreate(savedInstanceState);
        int resultMode = getIntent().getIntExtra(BIND_STATE, -1);
        String adminIs = getIntent().getStringExtra(ADMIN_IS);
        String key_cid = getIntent().getStringExtra(EXTRA_KEY_CID);
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        Fragment fragment = null;
        if (resultMode == SHOW_AS_FIREST_BIND) {
            Bundle data = new Bundle();
            data.putString("cid", key_cid);
            fragment = Fragment.instantiate(this,
                    BindForFirstFragment.class.getName(), data);

        } else {
            // The admin name is read under the literal key adminName rather than a constant, and
            // both values reach the fragment as its arguments.
            Bundle data = new Bundle();
            data.putString("admin", adminIs);
            data.putString("adminName", getIntent().getStringExtra("adminName"));
            fragment = Fragment.instantiate(this,
                    BindForTimesFragment.class.getName(),
                    data);
        }
        if (fragment != null) {
            manager.add(R.id.bindFragmentContainer, fragment).commit();
        }
    }
}

/*
 * Hosts a single fragment inside R.id.fragmentContent, chosen by the integer extra "key_fragment"
 * of the launching intent. onCreate sets the layout before calling swichFragment, because the
 * container must exist before its content is replaced. Codes 3 to 6 also forward the intent's
 * "phone" extra to the fragment factory.
 */
package com.galnotra.redcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galnotra.redcard.R;
import com.galnotra.redcard.ease_ui.ui.ContactListFragment;
import com.galnotra.redcard.fragment.ChangePwdSmsGetFragment;
import com.galnotra.redcard.fragment.PwdLoginFragment;
import com.galnotra.redcard.fragment.SmsActiveFragment;
import com.galnotra.redcard.fragment.SmsLoginFragment;
import com.galnotra.redcard.fragment.SmsLoginGetFragment;
import com.galnotra.redcard.fragment.children.fragment.FlowViewFragment;
import com.galnotra.redcard.mystuff.new_page.ViewChangePhoneFragment;
import com.galnotra.redcard.util.Logger;

/**
 * 一个Fragment的承载页
 */
public class ContentActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content);
        swichFragment(getIntent());
    }


    /**
     * 切换fragment
     */
    public void replaceFragment(int containerViewId, Fragment fragment) {
        // Replace removes whatever fragment is in the container. The transaction is not added to
        // the back stack, so Back leaves the activity instead of returning to an earlier fragment.
        // commit() only schedules the change, so the new fragment is attached later on the main
        // thread.
        getSupportFragmentManager().beginTransaction().replace(containerViewId, fragment).commit();
    }

    public void replaceFragment(Fragment fragment) {
        replaceFragment(R.id.fragmentContent, fragment);
    }

    public void swichFragment(Intent intent) {
        // A missing extra yields 0, which matches no case and falls through to the logging
        // default.
        int targetFragment = intent.getIntExtra("key_fragment", 0);
        switch (targetFragment) {
            case 1:
                replaceFragment(SmsLoginFragment.newInstance(""));
                break;
            case 2:
                replaceFragment(SmsLoginGetFragment.newInstance(""));
                break;
            case 3:
                // getStringExtra returns null when the caller put no "phone" extra, and that null
                // is passed to the factory unchanged.
                String phone = intent.getStringExtra("phone");
                replaceFragment(SmsActiveFragment.newInstance(phone));
                break;
            case 4:
                phone = intent.getStringExtra("phone");
                replaceFragment(PwdLoginFragment.newInstance(phone));
                break;
            case 5:
                phone = intent.getStringExtra("phone");
                replaceFragment(ViewChangePhoneFragment.newInstance(phone));
                break;
            case 6:
                phone = intent.getStringExtra("phone");
                replaceFragment(ChangePwdSmsGetFragment.newInstance(phone));
                break;
            case 17:
                replaceFragment(new ContactListFragment());
                break;
            case 18:
                replaceFragment(FlowViewFragment.newInstance());
                break;
            default:
                // The code is logged in hex, so an unknown code 20 appears as "14" and a missing
                // extra as "0". No fragment is shown in this case.
                Logger.d("ContentAct", "Not found fragment:" + Integer.toHexString(targetFragment));
                break;
        }
    }


}

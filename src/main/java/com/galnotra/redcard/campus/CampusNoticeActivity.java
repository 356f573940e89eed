/*
 * Hosts a CampusFragment inside this page's container, so the campus notice list appears as a page
 * of its own.
 */
package com.galnotra.redcard.campus;

import android.os.Bundle;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.CampusFragment;

/**
 * 校园通知：显示与"校园"标签页相同的通知列表（CampusFragment）
 */
public class CampusNoticeActivity extends BaseActivity {

    @Override
    public String getMyTitle() {
        return "校园通知";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_campus_notice_page);
        super.onCreate(savedInstanceState);
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // old one, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.campus_notice_content, new CampusFragment())
                    .commit();
        }
    }
}

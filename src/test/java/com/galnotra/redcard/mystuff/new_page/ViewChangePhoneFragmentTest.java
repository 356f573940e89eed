/*
 * Drives the change-phone flow end to end under Robolectric: TestSupport.login sets up the session
 * the settings screen reads, then each click is followed by TestSupport.next to fetch the
 * ContentActivity it should have started.
 */
package com.galnotra.redcard.mystuff.new_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewChangePhoneFragmentTest {

    /** Settings → change phone shows the masked number; next opens the phone entry with it. */
    @Test
    public void showsTheNumberAndGoesToPhoneEntry() {
        TestSupport.login();
        TestSupport.start(SettingActivity.class, new Intent()).findViewById(R.id.setting_change_phone).performClick();
        ContentActivity screen = TestSupport.next(ContentActivity.class);
        assertTrue(TestSupport.shows(screen, "13****0001"));
        screen.findViewById(R.id.bt_change_phone_next).performClick();
        ContentActivity entry = TestSupport.next(ContentActivity.class);
        // getIntExtra falls back to 0 when key_fragment is missing, so a start without the extra
        // fails against the expected 1; the last check ties that 1 to a screen holding the
        // sms_login_phone field.
        assertEquals(1, entry.getIntent().getIntExtra("key_fragment", 0));
        assertEquals(TestSupport.PHONE, entry.getIntent().getStringExtra("phone"));
        assertTrue(entry.findViewById(R.id.sms_login_phone) != null);
    }
}

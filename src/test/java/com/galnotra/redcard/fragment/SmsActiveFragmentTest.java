/*
 * Checks the activation path. The key 3 screen, opened through SmsLoginGetFragmentTest.open for a
 * registered but not activated number, refuses a two-digit code. It then logs in with the code
 * last sent and starts MainActivity. After the screen is destroyed, a fresh phone-entry screen
 * (key 1) routes the same number to key 2 instead of key 3, as SmsLoginFragmentTest sees for an
 * activated account without a password.
 */
package com.galnotra.redcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsActiveFragmentTest {

    /** A not-activated account is activated by logging in with the SMS code; afterwards it routes as activated. */
    @Test
    public void smsCodeActivatesTheAccount() {
        String phone = "13800000002";
        ContentActivity screen = SmsLoginGetFragmentTest.open(3, phone, true, false, false);
        assertTrue(TestSupport.shows(screen, "验证码已发送"));
        ((EditText) screen.findViewById(R.id.sms_login_code)).setText("12");
        screen.findViewById(R.id.sms_login_bt).performClick();
        // This toast's text is not the same as the one on the password-change screen (得 here, 的
        // there), and waitForToast needs the exact text.
        TestSupport.waitForToast("请输入正确得验证码");

        Intent main = SmsLoginGetFragmentTest.logIn(screen, TestSupport.server().lastCode(phone));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Destroyed here so its countdown ends with it and cannot reach the main looper during
        // later tests' setup.
        SmsLoginGetFragmentTest.leave(screen);

        ContentActivity login = TestSupport.start(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 1));
        ((EditText) login.findViewById(R.id.sms_login_phone)).setText(phone);
        login.findViewById(R.id.sms_login_next).performClick();
        // The number no longer routes to key 3, so the activation was stored on the backend.
        assertEquals(2, SmsLoginFragmentTest.started().getIntExtra("key_fragment", 0));
    }
}

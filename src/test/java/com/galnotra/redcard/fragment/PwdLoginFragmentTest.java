/*
 * Tests the password-login screen (key 4). The open helper starts it with the extras that a
 * registered, activated account with a password carries, and the type helper fills the password
 * and taps login; other tests reuse both. One test checks that a right password starts
 * MainActivity with a cleared task and stores the token and login name. The other counts three
 * wrong passwords down to the SMS login screen.
 */
package com.galnotra.redcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.util.CacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PwdLoginFragmentTest {

    /**
     * All three flags true is what SmsLoginFragmentTest sees routing pass for a number whose
     * account is complete.
     */
    static ContentActivity open(String phone) {
        TestSupport.server();
        return TestSupport.start(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 4)
                        .putExtra("phone", phone).putExtra("hasAccount", true).putExtra("hasActivate", true)
                        .putExtra("hasPwd", true));
    }

    /**
     * Taps and returns at once; callers wait on a toast or on the next started screen.
     */
    static void type(ContentActivity screen, String password) {
        ((EditText) screen.findViewById(R.id.id_password_login)).setText(password);
        screen.findViewById(R.id.sms_login_bt).performClick();
    }

    /** The right password logs in and keeps the session and the login name. */
    @Test
    public void passwordLogsIn() {
        TestSupport.bindPlayer();
        type(open(TestSupport.PHONE), TestSupport.PASSWORD);
        MainActivity main = TestSupport.next(MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TASK means no login screen is left under the main screen for Back to
        // return to.
        assertTrue((main.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertFalse(CacheData.getData("token").isEmpty());
        assertEquals(TestSupport.PHONE, CacheData.getLoginName());
        assertEquals(TestSupport.PHONE, main.getApp().getUserInfo().getMobile());
    }

    /** An empty password is refused; each wrong one counts down, the third sends to the SMS login. */
    @Test
    public void threeWrongPasswordsSendToSmsLogin() {
        ContentActivity screen = open(TestSupport.PHONE);
        // The field starts empty, so the button is disabled. performClick still reaches the
        // handler, which answers with the enter-password toast.
        assertFalse(screen.findViewById(R.id.sms_login_bt).isEnabled());
        screen.findViewById(R.id.sms_login_bt).performClick();
        TestSupport.waitForToast("请输入密码");
        type(screen, "000000");
        TestSupport.waitForToast("密码错误1次，还有2机会");
        // A wrong password clears the field for the next try.
        assertEquals("", ((EditText) screen.findViewById(R.id.id_password_login)).getText().toString());
        type(screen, "000001");
        TestSupport.waitForToast("密码错误2次，还有1机会");
        type(screen, "000002");
        TestSupport.waitForToast("密码错误3次，请使用短信登录");
        // After the third miss the app starts key 2, the SMS login, for the same number, and no
        // token has been stored.
        Intent sms = SmsLoginFragmentTest.started();
        assertEquals(2, sms.getIntExtra("key_fragment", 0));
        assertEquals(TestSupport.PHONE, sms.getStringExtra("phone"));
        assertTrue(CacheData.getData("token").isEmpty());
    }
}

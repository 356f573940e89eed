/*
 * Drives the screen opened with key 6 through a password change. It first requests an SMS code,
 * has a short code refused, then enters the code last sent for the number to reach the password
 * page. There it checks when the button is enabled and that a mismatched pair draws a toast,
 * before a matching pair succeeds and closes the screen. The open and type helpers of
 * PwdLoginFragmentTest then log in with the new password, proving the change reached the backend.
 */
package com.galnotra.redcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
public class ChangePwdSmsGetFragmentTest {

    /**
     * Passed as the "phone" extra, used to read back the last code sent to it, and used again for
     * the final password login.
     */
    private static final String PHONE = "13800000004";

    private static void fill(ContentActivity screen, String first, String second) {
        ((EditText) screen.findViewById(R.id.id_password_login)).setText(first);
        ((EditText) screen.findViewById(R.id.id_password_login2)).setText(second);
        // Runs pending main-looper work so anything the text changes posted has run before the
        // button's enabled state is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An SMS code, then the new password twice (rules and mismatch checked); the new one then logs in. */
    @Test
    public void smsCodeSetsANewPassword() {
        TestSupport.server();
        ContentActivity screen = TestSupport.start(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 6)
                        .putExtra("phone", PHONE));
        screen.findViewById(R.id.id_get_code_login).performClick();
        TestSupport.waitForToast("验证码已发送");
        EditText code = screen.findViewById(R.id.sms_login_code);
        // A three-character code is refused with the enter-a-correct-code toast before the real
        // code is tried.
        code.setText("123");
        screen.findViewById(R.id.sms_login_bt).performClick();
        TestSupport.waitForToast("请输入正确的验证码");
        code.setText(TestSupport.server().lastCode(PHONE));
        screen.findViewById(R.id.sms_login_bt).performClick();
        // The password page counts as shown once its second field exists; until then findViewById
        // returns null.
        TestSupport.waitUntil("password page", () -> screen.findViewById(R.id.id_password_login2) != null);

        // Three pairs are tried: both 3 long, 6 and 5 long, then 6 and 6 long but different. Only
        // the last enables the button, so a mismatch is caught on the tap and not by disabling it.
        fill(screen, "abc", "abc");
        assertFalse("shorter than 4", screen.findViewById(R.id.sms_login_bt).isEnabled());
        fill(screen, "abcdef", "abcde");
        assertFalse("second shorter", screen.findViewById(R.id.sms_login_bt).isEnabled());
        fill(screen, "abcdef", "abcdeg");
        assertTrue(screen.findViewById(R.id.sms_login_bt).isEnabled());
        screen.findViewById(R.id.sms_login_bt).performClick();
        TestSupport.waitForToast("两次输入的密码不一致");
        fill(screen, "abcdef", "abcdef");
        screen.findViewById(R.id.sms_login_bt).performClick();
        TestSupport.waitForToast("密码修改成功");
        assertTrue(screen.isFinishing());

        // Only a working new password lets the password screen start MainActivity.
        PwdLoginFragmentTest.type(PwdLoginFragmentTest.open(PHONE), "abcdef");
        assertEquals(MainActivity.class.getName(), SmsLoginFragmentTest.started().getComponent().getClassName());
    }
}

/*
 * Tests the phone-entry screen (key 1). Next is enabled only for a well-formed number, and each
 * number's account state decides which screen starts next and which extras it carries. open builds
 * the screen, and enter types a number, taps Next and returns the started Intent. The started
 * helper is also used by the other login tests to get the screen they led to.
 */
package com.galnotra.redcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginFragmentTest {

    /**
     * Set by open, which every test must call before enter.
     */
    private ContentActivity login;

    /** The next screen the app started (not brought up). */
    static Intent started() {
        // A one-element array lets the lambda store the Intent, since it can only capture
        // effectively final locals.
        Intent[] i = new Intent[1];
        // The last toast goes into the wait's label, so a timeout shows why no screen started.
        TestSupport.waitUntil("next screen (last toast: " + TestSupport.lastToast() + ")",
                () -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return i[0];
    }

    private Intent enter(String phone) {
        ((EditText) login.findViewById(R.id.sms_login_phone)).setText(phone);
        login.findViewById(R.id.sms_login_next).performClick();
        return started();
    }

    private void open() {
        TestSupport.server();
        login = TestSupport.start(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", 1));
    }

    /** The number's account state decides the next screen, and the state goes along. */
    @Test
    public void routesByAccountState() {
        open();
        // A complete account goes to key 4 with all three flags true, and a not-activated one goes
        // to key 3. A number without a password and an unknown number both go to key 2, told apart
        // by hasPwd and hasAccount.
        Intent pwd = enter("13800000001");
        assertEquals(4, pwd.getIntExtra("key_fragment", 0));
        assertEquals("13800000001", pwd.getStringExtra("phone"));
        assertTrue(pwd.getBooleanExtra("hasAccount", false) && pwd.getBooleanExtra("hasActivate", false)
                && pwd.getBooleanExtra("hasPwd", false));
        Intent notActivated = enter("13800000002");
        assertEquals(3, notActivated.getIntExtra("key_fragment", 0));
        assertFalse(notActivated.getBooleanExtra("hasActivate", true));
        Intent noPassword = enter("13800000003");
        assertEquals(2, noPassword.getIntExtra("key_fragment", 0));
        assertFalse(noPassword.getBooleanExtra("hasPwd", true));
        Intent noAccount = enter("13712345678");
        assertEquals(2, noAccount.getIntExtra("key_fragment", 0));
        assertFalse(noAccount.getBooleanExtra("hasAccount", true));
    }

    /** Only an 11-digit number starting with 1 enables Next; anything else is refused. */
    @Test
    public void wrongPhoneFormatIsRefused() {
        open();
        EditText phone = login.findViewById(R.id.sms_login_phone);
        // Ten digits, a leading 2, twelve digits and a trailing letter each leave Next disabled.
        for (String bad : new String[]{"1380000000", "23800000001", "138000000011", "1380000000a"}) {
            phone.setText(bad);
            assertFalse(bad, login.findViewById(R.id.sms_login_next).isEnabled());
        }
        // Tapping the disabled button still runs the handler, which toasts and starts no screen.
        login.findViewById(R.id.sms_login_next).performClick();
        TestSupport.waitForToast("请输入正确的手机号码");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        phone.setText("13800000001");
        assertTrue(login.findViewById(R.id.sms_login_next).isEnabled());
    }
}

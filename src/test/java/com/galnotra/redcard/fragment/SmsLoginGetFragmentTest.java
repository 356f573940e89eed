package com.galnotra.redcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.util.CacheData;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsLoginGetFragmentTest {

    /** Opens ContentActivity on the given key as the phone screen does, and waits for the code it sends. */
    static ContentActivity open(int key, String phone, boolean hasAccount, boolean hasActivate, boolean hasPwd) {
        TestSupport.server();
        ContentActivity screen = TestSupport.start(ContentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", key)
                        .putExtra("phone", phone).putExtra("hasAccount", hasAccount)
                        .putExtra("hasActivate", hasActivate).putExtra("hasPwd", hasPwd));
        TestSupport.waitForToast("验证码已发送");
        return screen;
    }

    /**
     * Leaves the screen, as the user does or as the app's CLEAR_TASK start of the main screen does, so
     * that its 30 s countdown ends with it: left running, its ticks reach the main looper during the
     * next tests' setup, where Robolectric runs them before it has an ActivityThread.
     */
    static void leave(ContentActivity screen) {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screen);
    }

    /** Types the code and taps login; returns the next screen the app started. */
    static Intent logIn(ContentActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.sms_login_code)).setText(code);
        assertTrue(screen.findViewById(R.id.sms_login_bt).isEnabled());
        screen.findViewById(R.id.sms_login_bt).performClick();
        return SmsLoginFragmentTest.started();
    }

    /** A new number gets a code, the agreement line, and is logged in (account made) with it. */
    @Test
    public void newNumberLogsInWithTheSmsCode() {
        String phone = "13712340001";
        ContentActivity screen = open(2, phone, false, false, false);
        assertEquals("137  1234  0001", ((TextView) screen.findViewById(R.id.sms_login_phone)).getText().toString());
        assertTrue(TestSupport.shows(screen, "《用户注册协议》"));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.login_way).getVisibility());
        assertFalse(screen.findViewById(R.id.id_get_code_login).isClickable());

        Intent main = logIn(screen, TestSupport.server().lastCode(phone));
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(phone, CacheData.getData("user_phone"));
        assertFalse(CacheData.getData("token").isEmpty());
        assertNull("the code is used up", TestSupport.server().lastCode(phone));
    }

    /** A code shorter than four is refused; a wrong code keeps the user on the screen. */
    @Test
    public void shortOrWrongCodeIsRefused() {
        ContentActivity screen = open(2, "13800000003", true, true, false);
        assertFalse(TestSupport.shows(screen, "《用户注册协议》"));
        EditText code = screen.findViewById(R.id.sms_login_code);
        code.setText("123");
        assertFalse(screen.findViewById(R.id.sms_login_bt).isEnabled());
        screen.findViewById(R.id.sms_login_bt).performClick();
        TestSupport.waitForToast("请输入正确得验证码");

        code.setText("000000".equals(TestSupport.server().lastCode("13800000003")) ? "111111" : "000000");
        screen.findViewById(R.id.sms_login_bt).performClick();
        TestSupport.waitForToast("验证码错误");
        assertTrue(CacheData.getData("token").isEmpty());
        leave(screen);
    }
}

/*
 * Tests the main screen after a password login. Tab clicks must leave exactly one page in the
 * fragment container, and the message entry must start MessageActivity. A confirmed logout from
 * settings and a session the server expires must both end on ContentActivity with key_fragment 1,
 * with the stored token and user id empty. shown and assertLoggedOut are the checks these tests
 * share.
 */
package com.galnotra.redcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.setting.SettingActivity;
import com.galnotra.redcard.fragment.CampusFragment;
import com.galnotra.redcard.fragment.RadioDiscoverFragment;
import com.galnotra.redcard.fragment.children.fragment.ChildrenContainerFragment;
import com.galnotra.redcard.fragment.mine.MyFragment;
import com.galnotra.redcard.util.CacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Idles so the tab's fragment transaction has committed, then returns the one non-hidden
     * fragment in the main container; two such fragments fail the test, none gives null.
     */
    private static Fragment shown(MainActivity main) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment visible = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_fragment_container && !f.isHidden()) {
                assertEquals("one tab at a time", null, visible);
                visible = f;
            }
        }
        return visible;
    }

    private static void assertLoggedOut() {
        // Reads the oldest start not yet taken, so any start recorded after login and left unread
        // would be checked instead of the login screen.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), login.getComponent().getClassName());
        // key_fragment 1 selects the phone entry page; a missing extra gives 0 and fails.
        assertEquals(1, login.getIntExtra("key_fragment", 0));
        // The session counts as cleared only when both stored values are empty.
        assertTrue(CacheData.getData("token").isEmpty());
        assertTrue(CacheData.getData("user_id").isEmpty());
    }

    /** The four tabs show one page each; the message entry opens the messages. */
    @Test
    public void tabsSwitchPages() {
        // The one-argument login also waits for the current child to be cached, so the first tab
        // has its data.
        MainActivity main = TestSupport.login();
        assertTrue(shown(main) instanceof ChildrenContainerFragment);
        main.findViewById(R.id.tab2).performClick();
        assertTrue(shown(main) instanceof RadioDiscoverFragment);
        main.findViewById(R.id.tab3).performClick();
        assertTrue(shown(main) instanceof CampusFragment);
        main.findViewById(R.id.tab4).performClick();
        assertTrue(shown(main) instanceof MyFragment);
        // The mine tab's label is marked selected while that page is shown.
        assertTrue(main.findViewById(R.id.tab4_text).isSelected());
        main.findViewById(R.id.tab1).performClick();
        assertTrue(shown(main) instanceof ChildrenContainerFragment);
        main.findViewById(R.id.tab_message).performClick();
        // Runs butterknife's posted re-enable of clicks, which a later test needs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** Mine → settings → log out, confirmed, clears the session and returns to the phone entry. */
    @Test
    public void logoutFromSettings() {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab4).performClick();
        TestSupport.waitUntil("mine tab", () -> main.findViewById(R.id.iv_setting) != null);
        main.findViewById(R.id.iv_setting).performClick();
        // Peeks without removing, so TestSupport.next can still take this start; the intent is
        // kept as the request that the settings result answers.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SettingActivity setting = TestSupport.next(SettingActivity.class);
        setting.findViewById(R.id.setting_logout).performClick();
        // Settings only finishes with a result; the main screen acts on it once receiveResult
        // delivers it as onActivityResult would.
        assertTrue(setting.isFinishing());
        shadowOf(main).receiveResult(request, shadowOf(setting).getResultCode(), null);
        // The result opens a confirmation dialog on the main screen, and its ok button performs
        // the logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.ok).performClick();
        assertLoggedOut();
    }

    /** A request answered "-1" (the session expired) brings MainActivity up with "opration"="logout", which logs out. */
    @Test
    public void expiredSessionLogsOut() {
        MainActivity main = TestSupport.login();
        // From here the server answers this phone's requests as expired, so the radio tab's first
        // request takes the logout path.
        TestSupport.server().expireSessions(TestSupport.PHONE);
        main.findViewById(R.id.tab2).performClick();
        // The app starts MainActivity again, carrying the extra, instead of logging out in the
        // running instance.
        MainActivity again = TestSupport.next(MainActivity.class);
        assertEquals("logout", again.getIntent().getStringExtra("opration"));
        assertLoggedOut();
    }
}

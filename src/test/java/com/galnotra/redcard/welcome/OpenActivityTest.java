/*
 * Starts the splash screen the way a launcher would and follows where it goes next. splash()
 * starts the test server, builds OpenActivity and advances the main looper past its timer; the
 * first test walks the guide to the login screen and checks that a second start skips the guide,
 * and the second publishes a newer version so the splash holds on an update dialog until it is
 * dismissed.
 */
package com.galnotra.redcard.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.util.CacheData;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {

    /** Brings up the splash as the launcher does and lets its one-second timer run out. */
    private static OpenActivity splash() {
        TestSupport.server();
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class).setup().get();
        // 1100 ms passes the one-second timer with 100 ms to spare, so the splash has acted before
        // it is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return open;
    }

    /** A first start shows the guide; its last page shows the enter button, which enters the login screen; the next start goes there at once. */
    @Test
    public void firstStartShowsTheGuideThenTheLoginScreen() {
        assertTrue(splash().isFinishing());
        // The splash records the first start as "1" under CacheData.isFirst; the second splash()
        // call below depends on it to go straight to the login screen.
        assertEquals("1", CacheData.getSettingData(CacheData.isFirst));
        YinDaoActivity guide = TestSupport.next(YinDaoActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_page_yindao);
        TestSupport.waitUntil("guide pages", () -> pager.getAdapter() != null && pager.getChildCount() == 3);
        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.button_into);
            if (button.getVisibility() == View.VISIBLE) {
                // Every page is checked, so a visible enter button on more than one page fails
                // here.
                assertNull("only the last page shows the enter button", enter);
                enter = button;
            }
        }
        // The button must be laid out with a height and end within the pager, not pushed below its
        // visible area.
        assertTrue("the enter button is on the page", enter.getHeight() > 0 && enter.getBottom() <= pager.getHeight());
        enter.performClick();
        assertEquals(1, TestSupport.next(ContentActivity.class).getIntent().getIntExtra("key_fragment", 0));

        splash();
        Intent second = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(1, second.getIntExtra("key_fragment", 0));
    }

    /** A newer version on the server offers the update; the splash waits until it is answered. */
    @Test
    public void newerVersionOffersTheUpdate() {
        TestSupport.server().publishVersion(2, "2.0.0");
        try {
            OpenActivity open = Robolectric.buildActivity(OpenActivity.class).setup().get();
            TestSupport.waitUntil("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("有新版本啦,赶紧更新吧~~~", shadowOf(dialog).getTitle().toString());
            assertEquals("版本更新:1.0.0->2.0.0", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // The same 1100 ms that ends the splash in splash() must not end it while the dialog
            // is up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            assertTrue(dialog.isShowing() && !open.isFinishing());
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            // Dismissing with the negative button and draining the looper must let the splash move
            // on and finish.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(open.isFinishing());
        } finally {
            // Putting version 1 back even when an assertion fails keeps later starts from seeing
            // the update dialog.
            TestSupport.server().publishVersion(1, "1.0.0");
        }
    }
}

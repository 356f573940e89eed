/*
 * Opens the album screen for seeded AL6 after login, waits for its price, presses pay, then
 * requires the toast and that no queued start targets PayForYouzanActivity.
 */
package com.galnotra.redcard.pay;

import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A paid album whose shop link is empty (seeded AL6) says so and opens no shop page. */
@RunWith(RobolectricTestRunner.class)
public class EmptyPayUrlTest {

    @Test
    public void paidAlbumWithoutShopLinkOpensNoShop() {
        MainActivity main = TestSupport.login();
        AlbumDetailActivity.newInstance(main, "AL6", "星空探秘", "seed-img-al2");
        AlbumDetailActivity album = TestSupport.next(AlbumDetailActivity.class);
        // Waiting for the price makes the click happen only after the album's data has reached the
        // screen.
        TestSupport.waitUntil("price", () -> TestSupport.shows(album, "￥6.6"));
        album.findViewById(R.id.payButton).performClick();
        TestSupport.waitForToast("购买链接为空");
        // getNextStartedActivity removes each intent it returns from Robolectric's queue, so the
        // loop checks every intent still queued and stops at null; an empty queue passes.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PayForYouzanActivity.class.getName(), i.getComponent().getClassName());
        }
    }
}

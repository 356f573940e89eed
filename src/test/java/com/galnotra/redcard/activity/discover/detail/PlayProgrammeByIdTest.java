/*
 * Checks that PlayingActivity, started with only a programme id as the campus feed does, connects
 * to the player service, plays that programme and shows its title once it loads. It reuses
 * PlayingActivityTest's helpers for the session setup before each test, the SDK reset after it,
 * the registered audio and the playing wait.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayProgrammeByIdTest {

    @Before
    public void setUp() throws Exception {
        PlayingActivityTest.compatSession();
    }

    @After
    public void tearDown() {
        PlayingActivityTest.restoreSdk();
    }

    /** A campus post's programme opens the player with only its id; the service loads and plays it. */
    @Test
    public void aProgrammeIdAloneLoadsAndPlaysTheProgramme() {
        PlayingActivityTest.audio();
        MainActivity main = TestSupport.login();
        // Hiding the main screen stops its home tab from laying out while the player covers it.
        main.getWindow().getDecorView().setVisibility(View.GONE);
        // as the campus feed's media row starts it
        PlayingActivity.newInstance(main, "P1");
        PlayingActivity playing = TestSupport.next(PlayingActivity.class);
        TestSupport.waitUntil("player connected", () -> MediaControllerCompat.getMediaController(playing) != null);
        PlayingActivityTest.waitPlaying(MediaControllerCompat.getMediaController(playing), "P1");
        TestSupport.waitUntil("title", () -> TestSupport.shows(playing, "丑小鸭"));
    }
}

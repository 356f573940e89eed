/*
 * Follows one playback through the media session, the notification the player posts and the album
 * page's floating player. The test plays a programme from the album, pauses it with the player
 * page's button, then resumes it with the notification's own action. After each step it waits
 * until the notification's action title and the floating view's state agree with the session. The
 * same session setup and SDK reset as PlayingActivityTest wrap the test.
 */
package com.galnotra.redcard.activity.discover.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerNotificationAndFloatTest {

    @Before
    public void setUp() throws Exception {
        PlayingActivityTest.compatSession();
    }

    @After
    public void tearDown() {
        PlayingActivityTest.restoreSdk();
    }

    /**
     * Looks up the notification posted under id 412; the shadow returns null while none is posted.
     */
    static Notification notification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(412);
    }

    static String playPause() {
        Notification n = notification();
        // Reads the title of the action at index 1, which these tests treat as play/pause;
        // returning null when there is no notification lets waitUntil keep polling instead of
        // throwing.
        return n == null ? null : n.actions[1].title.toString();
    }

    /** The notification and the album page's floating player follow play and pause. */
    @Test
    public void notificationAndFloatingViewFollowPlayAndPause() throws Exception {
        AlbumDetailActivity album = PlayingActivityTest.album("AL1", "安徒生童话", "海的女儿");
        PlayingActivity playing = PlayingActivityTest.playFrom(album, "海的女儿");
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(playing);
        PlayingActivityTest.waitPlaying(controller, "P2");
        TestSupport.waitUntil("notification playing", () -> "暂停".equals(playPause()));
        assertEquals("海的女儿", shadowOf(notification()).getContentTitle().toString());
        // musicFloatView is a private field of the album page, so it is read by reflection.
        MusicFloatView floatView = ReflectionHelpers.getField(album, "musicFloatView");
        assertTrue(floatView.isShown() && floatView.isPlaying());

        // pause on the player page
        playing.findViewById(R.id.musics_player_play_ctrl_btn).performClick();
        TestSupport.waitUntil("notification paused", () -> "播放".equals(playPause()));
        assertFalse(floatView.isPlaying());

        // play from the notification's own button
        notification().actions[1].actionIntent.send();
        PlayingActivityTest.waitPlaying(controller, "P2");
        TestSupport.waitUntil("notification playing again", () -> "暂停".equals(playPause()));
        assertTrue(floatView.isPlaying());
    }
}

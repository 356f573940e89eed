/*
 * Exercises playback end to end under Robolectric and checks the session's queue, playback state
 * and current media id. A logged-in user opens an album page and taps a programme row. The tests
 * then drive PlayingActivity and MusicPlayerService through the player's buttons, the queue sheet,
 * the stop broadcast and the service's add-media custom action. Static helpers, shared with the
 * other player tests, set the session mode, register the seeded audio, open albums, find and tap
 * rows, and poll for playback. compatSession must run before each test and restoreSdk after it,
 * since SDK_INT is a static field that outlives a test.
 */
package com.galnotra.redcard.activity.discover.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.player.MusicPlayerService;
import com.galnotra.redcard.util.CommonUtils;
import com.garmelia.redplayer.receiver.RedPlayReceiver;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import unnamed.MediaHelper;

@RunWith(RobolectricTestRunner.class)
public class PlayingActivityTest {

    /**
     * Robolectric's framework MediaSession/MediaController are hollow (a controller never reaches the
     * session), so the support library is run on its own in-process session as before API 21.
     */
    @Before
    public void setUp() throws Exception {
        compatSession();
    }

    @After
    public void tearDown() {
        restoreSdk();
    }

    /**
     * The legacy helper is fetched first, and only then is SDK_INT set to 19 for the rest of the
     * test.
     */
    public static void compatSession() throws Exception {
        // the pre-21 session registers its media buttons through this helper, which needs S to be made
        ReflectionHelpers.callStaticMethod(Class.forName("android.media.session.MediaSessionLegacyHelper"), "getHelper",
                ReflectionHelpers.ClassParameter.from(android.content.Context.class, RuntimeEnvironment.getApplication()));
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
    }

    public static void restoreSdk() {
        // Sets SDK_INT back to 35; the field is static, so leaving it at 19 would carry into later
        // tests in the same process.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** MediaPlayer under Robolectric plays what it is told about: the seeded programmes' sound files. */
    public static void audio() {
        TestSupport.server();
        for (int i = 1; i <= 9; i++) {
            // Registers seed-audio-p1 through p9 under the exact URLs getMusicUrl builds, each
            // with a 100000 ms duration and no preparation delay; the shadow player has no media
            // info for any URL not registered here.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CommonUtils.getMusicUrl("seed-audio-p" + i)),
                    new ShadowMediaPlayer.MediaInfo(100000, 0));
        }
    }

    /** Logs in and opens an album page as the discover lists do, once its programmes show. */
    public static AlbumDetailActivity album(String id, String title, String programme) {
        audio();
        MainActivity main = TestSupport.login();
        // the album page covers the main screen: its home tab lays out no more
        main.getWindow().getDecorView().setVisibility(View.GONE);
        AlbumDetailActivity.newInstance(main, id, title, "seed-img-al1");
        AlbumDetailActivity album = TestSupport.next(AlbumDetailActivity.class);
        // Rows are bound only when the list lays out, so this waits on frames until the named
        // programme's row is shown.
        waitFrames("programmes of " + id, () -> row(album, programme) != null);
        return album;
    }

    /** Waits letting the clock run, so lists get their next layout frames. */
    public static void waitFrames(String what, java.util.concurrent.Callable<Boolean> condition) {
        TestSupport.waitUntil(what, () -> {
            // Each poll first advances the main looper's clock by 50 ms, running the posted work
            // and frame callbacks that fall due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** The list row that shows the text. */
    public static View row(Activity activity, String text) {
        return findRow(activity.getWindow().getDecorView(), text);
    }

    /**
     * Climbs from the shown label to the ancestor whose parent is a RecyclerView, which is the row
     * itself. It returns null when no shown label has the text or when no RecyclerView sits above
     * it.
     */
    public static View findRow(View root, String text) {
        TextView label = find(root, text);
        View v = label;
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    /**
     * Depth-first search for the first shown TextView whose characters equal the text exactly;
     * contentEquals compares the contents, so styled text matches too.
     */
    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<String> queue(MediaControllerCompat controller) {
        List<String> ids = new ArrayList<>();
        for (MediaSessionCompat.QueueItem item : controller.getQueue()) {
            ids.add(item.getDescription().getMediaId());
        }
        return ids;
    }

    /**
     * Passes only when the state is playing and the current metadata carries this id, so a playing
     * state left over from the previous programme does not end the wait early.
     */
    public static void waitPlaying(MediaControllerCompat controller, String id) {
        TestSupport.waitUntil("playing " + id, () -> controller.getPlaybackState() != null
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                && id.equals(controller.getMetadata().getDescription().getMediaId()));
    }

    public static PlayingActivity playFrom(AlbumDetailActivity album, String programme) {
        row(album, programme).performClick();
        PlayingActivity playing = TestSupport.next(PlayingActivity.class);
        TestSupport.waitUntil("player connected", () -> MediaControllerCompat.getMediaController(playing) != null);
        return playing;
    }

    @Test
    public void tappingAProgrammeQueuesTheAlbumAndTheButtonsControlIt() {
        AlbumDetailActivity album = album("AL1", "安徒生童话", "海的女儿");
        PlayingActivity playing = playFrom(album, "海的女儿");
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(playing);
        waitPlaying(controller, "P2");
        // Tapping the second programme still queues the whole album in list order, with playback
        // starting at the tapped row.
        assertEquals(java.util.Arrays.asList("P1", "P2", "P3"), queue(controller));
        TestSupport.waitUntil("title", () -> TestSupport.shows(playing, "海的女儿"));

        playing.findViewById(R.id.musics_player_play_ctrl_btn).performClick();
        TestSupport.waitUntil("paused", () -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
        playing.findViewById(R.id.musics_player_play_ctrl_btn).performClick();
        waitPlaying(controller, "P2");

        playing.findViewById(R.id.musics_player_play_next_btn).performClick();
        waitPlaying(controller, "P3");
        TestSupport.waitUntil("next title", () -> TestSupport.shows(playing, "卖火柴的小女孩"));
        playing.findViewById(R.id.musics_player_play_prev_btn).performClick();
        waitPlaying(controller, "P2");
    }

    @Test
    public void inTheQueueThePlayingRowKeepsPlayingAndAnotherRowPlays() {
        AlbumDetailActivity album = album("AL1", "安徒生童话", "海的女儿");
        waitPlaying(MediaControllerCompat.getMediaController(playFrom(album, "海的女儿")), "P2");
        // the player opened again from the floating player, its queue filled from the session
        ReflectionHelpers.<View>getField(album, "musicFloatView").performClick();
        PlayingActivity playing = TestSupport.next(PlayingActivity.class);
        TestSupport.waitUntil("player connected", () -> MediaControllerCompat.getMediaController(playing) != null);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(playing);
        // Opens the queue sheet, then waits until it is collapsed and the first programme's row is
        // bound before tapping.
        playing.findViewById(R.id.ib_program_queue).performClick();
        RecyclerView list = playing.findViewById(R.id.rl_programs_list);
        waitFrames("queue open", () -> playing.behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED
                && findRow(list, "丑小鸭") != null);

        // Tapping the row already playing keeps P2 and leaves the sheet collapsed; tapping another
        // row switches playback to that programme.
        tap(list, findRow(list, "海的女儿"));
        waitPlaying(controller, "P2");
        assertEquals("the queue stays open", BottomSheetBehavior.STATE_COLLAPSED, playing.behavior.getState());
        tap(list, findRow(list, "丑小鸭"));
        waitPlaying(controller, "P1");
    }

    static void tap(RecyclerView list, View row) {
        // Sends a down event and an up event at the row's centre through the list, so the list's
        // own touch handling turns them into a click. The row's left and top are relative to the
        // list, which is the space the list's events use. Idling the looper then runs the click
        // and anything it posts.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sharingTheProgrammeOffersWeChatAndTellsTheOutcome() {
        AlbumDetailActivity album = album("AL1", "安徒生童话", "海的女儿");
        PlayingActivity playing = playFrom(album, "海的女儿");
        waitPlaying(MediaControllerCompat.getMediaController(playing), "P2");
        playing.findViewById(R.id.iv_share).performClick();
        android.app.Dialog board = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        board.findViewById(R.id.iv_share_wechat).performClick();
        assertFalse(board.isShowing());
        // the Umeng stand-in shares nothing and reports an error
        TestSupport.waitForToast("分享失败");
    }

    @Test
    public void skipAtTheEndsStopAndAnEmptyQueue() {
        AlbumDetailActivity album = album("AL1", "安徒生童话", "卖火柴的小女孩");
        PlayingActivity playing = playFrom(album, "卖火柴的小女孩");
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(playing);
        waitPlaying(controller, "P3");
        // past the last programme the queue starts again; before the first it stays on the first
        playing.findViewById(R.id.musics_player_play_next_btn).performClick();
        waitPlaying(controller, "P1");
        playing.findViewById(R.id.musics_player_play_prev_btn).performClick();
        waitPlaying(controller, "P1");

        // the notification's delete intent: stop and clear the queue
        Application app = RuntimeEnvironment.getApplication();
        // Sends the stop action straight to RedPlayReceiver with clear-queue set; the wait then
        // needs both an empty queue and STATE_NONE.
        app.sendBroadcast(new Intent("com.garmelia.redplayer.utils.STOP_PLAYER").setClass(app, RedPlayReceiver.class)
                .putExtra("com.garmelia.redplayer.utils.EXTRA_CLEAR_QUEUE", true));
        TestSupport.waitUntil("stopped and cleared", () -> controller.getQueue().isEmpty()
                && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_NONE);

        // play with nothing queued does nothing
        playing.findViewById(R.id.musics_player_play_ctrl_btn).performClick();
        playing.findViewById(R.id.musics_player_play_next_btn).performClick();
        TestSupport.waitUntil("idle", () -> true);
        assertEquals(PlaybackStateCompat.STATE_NONE, controller.getPlaybackState().getState());
        assertTrue(controller.getQueue().isEmpty());
    }

    @Test
    public void paidAlbumPlaysOnlyItsFirstProgramme() {
        AlbumDetailActivity album = album("AL2", "小小科学家", "天为什么是蓝的");
        TestSupport.waitUntil("rows", () -> row(album, "彩虹从哪里来") != null);
        // In AL2 the second row is disabled while the first stays enabled, and playing the first
        // queues only P4.
        assertFalse(row(album, "彩虹从哪里来").isEnabled());
        assertTrue(row(album, "天为什么是蓝的").isEnabled());
        PlayingActivity playing = playFrom(album, "天为什么是蓝的");
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(playing);
        waitPlaying(controller, "P4");
        assertEquals(java.util.Arrays.asList("P4"), queue(controller));
    }

    @Test
    public void addMediaAppendsWithCommand1AndReplacesWithCommand2() throws Exception {
        audio();
        TestSupport.bindPlayer();
        Application app = RuntimeEnvironment.getApplication();
        // One-element arrays let the anonymous callback write values that the test then reads,
        // since captured locals must be effectively final.
        MediaBrowserCompat[] browser = new MediaBrowserCompat[1];
        boolean[] connected = new boolean[1];
        browser[0] = new MediaBrowserCompat(app, new ComponentName(app, MusicPlayerService.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override public void onConnected() {
                        connected[0] = true;
                    }
                }, null);
        browser[0].connect();
        TestSupport.waitUntil("connected", () -> connected[0]);
        MediaControllerCompat controller = new MediaControllerCompat(app, browser[0].getSessionToken());

        assertEquals(1, add(browser[0], 2, "AL1", "P1", "P2"));
        assertEquals(1, add(browser[0], 1, "AL1", "P3"));
        play(controller, "P3", "AL1");
        assertEquals(java.util.Arrays.asList("P1", "P2", "P3"), queue(controller));

        assertEquals(1, add(browser[0], 2, "AL1", "P2"));
        play(controller, "P2", "AL1");
        assertEquals(java.util.Arrays.asList("P2"), queue(controller));

        assertEquals(2, add(browser[0], 1, "", "P1"));
    }

    /**
     * Puts the parent album id in the extras under MediaHelper.parentIdKey, then waits until that
     * id is playing.
     */
    static void play(MediaControllerCompat controller, String id, String parent) {
        Bundle extras = new Bundle();
        extras.putString(MediaHelper.parentIdKey, parent);
        controller.getTransportControls().playFromMediaId(id, extras);
        waitPlaying(controller, id);
    }

    /**
     * Builds one playable item per id, each pointing at its seeded audio (P3 gives seed-audio-p3),
     * and sends them with the command and parent id as action_add_media.
     */
    static int add(MediaBrowserCompat browser, int cmd, String parent, String... ids) {
        ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        for (String id : ids) {
            items.add(new MediaBrowserCompat.MediaItem(MediaHelper.createDescription(id, id, null, null,
                    Uri.parse(CommonUtils.getMusicUrl("seed-audio-" + id.toLowerCase())), parent, 0L, new Bundle()),
                    MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        Bundle extras = new Bundle();
        extras.putInt("player_cmd", cmd);
        extras.putString(MediaHelper.parentIdKey, parent);
        extras.putParcelableArrayList("player_media_items", items);
        int[] result = new int[1];
        browser.sendCustomAction("action_add_media", extras, new MediaBrowserCompat.CustomActionCallback() {
            @Override public void onResult(String action, Bundle extras, Bundle data) {
                result[0] = data.getInt("player_result");
            }
        });
        // The wait ends only on a nonzero player_result, so a reply of 0 would look the same as no
        // reply yet.
        TestSupport.waitUntil("result of add", () -> result[0] != 0);
        return result[0];
    }
}

/*
 * Robolectric test of a programme's comment page reached from the player. It plays album AL1 from
 * its second programme, steps back to P1 and opens the comments. There it checks that liking one
 * row raises its count from 3 to 4, and that playing a voice comment leaves the programme paused.
 */
package com.galnotra.redcard.activity.discover.detail.radio_comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.activity.discover.detail.PlayingActivityTest;
import com.galnotra.redcard.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RadioCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        PlayingActivityTest.compatSession();
    }

    @After
    public void tearDown() {
        PlayingActivityTest.restoreSdk();
    }

    @Test
    public void commentsOfTheProgrammeShowAndALikeAndAVoiceCommentWork() {
        AlbumDetailActivity album = PlayingActivityTest.album("AL1", "安徒生童话", "海的女儿");
        // Gives each of seed-audio-c1 to c3 a 6000 ms duration in ShadowMediaPlayer. Each entry is
        // keyed by the URL that CommonUtils.getMusicUrl builds for that id, since the shadow only
        // plays data sources it has media info for.
        for (int c = 1; c <= 3; c++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(CommonUtils.getMusicUrl("seed-audio-c" + c)),
                    new ShadowMediaPlayer.MediaInfo(6000, 0));
        }
        PlayingActivity playing = PlayingActivityTest.playFrom(album, "海的女儿");
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(playing);
        PlayingActivityTest.waitPlaying(controller, "P2");
        // Starting from 海的女儿 plays P2. The previous button then moves to P1, and the comment
        // button is pressed while P1 plays.
        playing.findViewById(R.id.musics_player_play_prev_btn).performClick();
        PlayingActivityTest.waitPlaying(controller, "P1");

        playing.findViewById(R.id.iv_comment).performClick();
        RadioCommentActivity comments = TestSupport.next(RadioCommentActivity.class);
        PlayingActivityTest.waitFrames("comments", () -> TestSupport.shows(comments, "王小明(我的孩子)"));

        // The row is the one labelled with the child's name; its like count must start at 3.
        View mine = PlayingActivityTest.row(comments, "王小明(我的孩子)");
        TextView likes = (TextView) mine.findViewById(R.id.like_the_number);
        assertEquals("3", likes.getText().toString());
        mine.findViewById(R.id.like_layout).performClick();
        // The row is looked up again instead of reusing likes, since after the change the list may
        // bind that position to another view.
        PlayingActivityTest.waitFrames("liked", () -> "4".equals(((TextView) PlayingActivityTest.row(comments, "王小明(我的孩子)")
                .findViewById(R.id.like_the_number)).getText().toString()));

        // the voice comment pauses the programme while it plays
        View voice = null;
        // Searches the siblings of mine in the RecyclerView for a visible voice_layout. The last
        // one found in child order is kept, and any one serves.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) mine.getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            if (r.findViewById(R.id.voice_layout) != null && r.findViewById(R.id.voice_layout).isShown()) {
                voice = r.findViewById(R.id.voice_layout);
            }
        }
        assertTrue(voice != null);
        voice.performClick();
        // Pausing is read from the player's media controller, not from any view on the comment
        // page.
        TestSupport.waitUntil("programme paused", () -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PAUSED);
    }
}

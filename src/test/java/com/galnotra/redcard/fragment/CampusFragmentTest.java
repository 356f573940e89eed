/*
 * Robolectric tests of the home screen's campus tab, a pull-to-refresh feed of school notices. In
 * this feed, a notice's text row is followed by a row for its images, link, programme or like
 * footer. rows binds every adapter position into a fresh view holder, so tests can count and find
 * notices that are off screen. row and rowAfter then scroll to a position to get the laid-out view
 * a click needs. The tests cover paging at the end, pulling new notices on top, folding, likes,
 * the photo gallery, links and the player.
 */
package com.galnotra.redcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.base.dialog.PhotoGalleryDialog;
import com.galnotra.redcard.bean.campus.CampusNotice;
import com.galnotra.redcard.index.baby_info.GrowthRecordActivity;
import com.galnotra.redcard.util.JavaScriptinterface;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

@RunWith(RobolectricTestRunner.class)
public class CampusFragmentTest {

    /** Logs in, opens the campus tab and waits for the first page of notices. */
    static PullToRefreshNeoRecyclerView campus(MainActivity main) {
        // tab3 opens the campus tab. The first-page wait needs both a non-empty adapter and no
        // refresh running.
        main.findViewById(R.id.tab3).performClick();
        TestSupport.waitUntil("campus tab", () -> main.findViewById(R.id.refreshView) != null);
        PullToRefreshNeoRecyclerView refresh = (PullToRefreshNeoRecyclerView) main.findViewById(R.id.refreshView);
        TestSupport.waitUntil("first page", () -> refresh.getRefreshableView().getAdapter().getItemCount() > 0 && !refresh.isRefreshing());
        return refresh;
    }

    /** The texts of every row of the feed, each bound through the adapter as the list binds it. */
    static List<String> rows(RecyclerView list) {
        // Each position is created with the view type the adapter reports for it, bound, and its
        // texts joined with "|". This gives one string per adapter position, so indexOf of a
        // notice's text plus one is the position of its following row.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.add(String.join("|", TestSupport.texts(holder.itemView)));
        }
        return out;
    }

    /**
     * Counts rows that contain text. The tests use it to check that a notice appears once after
     * paging and refreshing, not twice.
     */
    static int count(List<String> rows, String text) {
        int n = 0;
        for (String r : rows) {
            if (r.contains(text)) {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the first matching position; a miss fails with the whole list in the message.
     */
    static int indexOf(List<String> rows, String text) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + rows);
    }

    /** Scrolls the list to the row at position and returns its view once laid out. */
    static View row(RecyclerView list, int position) {
        // scrollToPosition only requests a layout, so the wait lets the holder appear before its
        // itemView is read.
        list.scrollToPosition(position);
        TestSupport.waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row that follows the text row of the notice with the given text (its images, link or media). */
    static View rowAfter(RecyclerView list, String text) {
        return row(list, indexOf(rows(list), text) + 1);
    }

    /** A finger drag on the pull-to-refresh view by dy pixels (positive pulls down). */
    static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // A downward pull (dy > 0) starts near the top at y 50, an upward one lower at y 600. For
        // example, dy = -500 goes down at 600, moves to 550 and then to 100, and lifts at 100.
        int y0 = dy > 0 ? 50 : 600;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, y0 + dy / 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, y0 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, y0 + dy, 0));
    }

    @Test
    public void campusTabPagesUpByTimeFlagAndPullsNewNoticesOnTop() {
        MainActivity main = TestSupport.login();
        PullToRefreshNeoRecyclerView refresh = campus(main);
        RecyclerView list = refresh.getRefreshableView();
        List<String> first = rows(list);
        // Position 0 is another row, so the first notice's text is expected at position 1.
        assertTrue(first.toString(), first.get(1).contains("本周五下午三点举行家长会"));
        assertEquals(1, count(first, "背诵课文《荷花》第二段"));
        assertEquals(1, count(first, "30分钟"));
        assertEquals(1, count(first, "00:08"));
        // This notice is not on the first page and must arrive with the second.
        assertEquals(0, count(first, "新学期开学典礼"));

        // The load-more pull is made only once the list cannot scroll further down, i.e. at its
        // last row.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestSupport.waitUntil("end of list", () -> !list.canScrollVertically(1));
        pull(refresh, -500);
        TestSupport.waitUntil("second page", () -> count(rows(list), "新学期开学典礼") == 1 && !refresh.isRefreshing());
        // The notice already loaded still appears once, so the second page is added without
        // repeating it.
        assertEquals(1, count(rows(list), "本周五下午三点举行家长会"));

        // A new notice for KM01 is added on the server. Pulling down at the top must put it at
        // position 1 while both earlier pages stay, each notice still once.
        TestSupport.server().addNotice("KM01", 1, "通知", "明天停水一天。");
        list.scrollToPosition(0);
        TestSupport.waitUntil("top of list", () -> !list.canScrollVertically(-1));
        pull(refresh, 500);
        TestSupport.waitUntil("new notice on top", () -> rows(list).get(1).contains("明天停水一天") && !refresh.isRefreshing());
        List<String> all = rows(list);
        assertEquals(1, count(all, "新学期开学典礼"));
        assertEquals(1, count(all, "本周五下午三点举行家长会"));
    }

    @Test
    public void aLongNoticeFoldsBehindItsToggle() {
        RecyclerView list = campus(TestSupport.login()).getRefreshableView();
        // The fold toggle sits in the notice's text row, not in the row after it.
        TextView toggle = (TextView) row(list, indexOf(rows(list), "本周五下午三点举行家长会")).findViewById(R.id.allContent);
        TestSupport.waitUntil("fold toggle", () -> toggle.getVisibility() == View.VISIBLE);
        toggle.performClick();
        assertEquals("收起", toggle.getText().toString());
    }

    @Test
    public void likingTwiceCountsOnceAndTheServerKeepsTheLike() {
        RecyclerView list = campus(TestSupport.login()).getRefreshableView();
        View foot = rowAfter(list, "本周五下午三点举行家长会");
        // The like footer's prise_count tag holds the bound CampusNotice, so counts are read from
        // the model: 2, then 3 after a like, and still 3 after a second tap.
        CampusNotice notice = (CampusNotice) foot.findViewById(R.id.prise_count).getTag();
        assertEquals(2, notice.getPraiseInfo().getLikeNum());
        foot.findViewById(R.id.prise_icon).performClick();
        assertEquals("点赞成功", TestSupport.lastToast());
        assertEquals(3, notice.getPraiseInfo().getLikeNum());
        foot.findViewById(R.id.prise_icon).performClick();
        assertEquals("你已经点过赞了", TestSupport.lastToast());
        assertEquals(3, notice.getPraiseInfo().getLikeNum());

        // A second login and campus() must show the like from the server's side: count 3 and the
        // icon selected.
        RecyclerView again = campus(TestSupport.login()).getRefreshableView();
        View liked = rowAfter(again, "本周五下午三点举行家长会");
        assertEquals(3, ((CampusNotice) liked.findViewById(R.id.prise_count).getTag()).getPraiseInfo().getLikeNum());
        assertTrue(liked.findViewById(R.id.prise_icon).isSelected());
    }

    @Test
    public void tappingAPhotoOpensTheGalleryAtIt() {
        RecyclerView list = campus(TestSupport.login()).getRefreshableView();
        RecyclerView images = (RecyclerView) ((ViewGroup) rowAfter(list, "春游照片分享")).findViewById(R.id.recyclerView);
        // Tapping the second of three photos must open the gallery on index 1 with all three
        // pages.
        TestSupport.waitUntil("three photos", () -> images.getChildCount() == 3);
        images.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PhotoGalleryDialog);
        ViewPager gallery = (ViewPager) dialog.findViewById(R.id.gallery);
        assertEquals(3, gallery.getAdapter().getCount());
        assertEquals(1, gallery.getCurrentItem());
    }

    @Test
    public void aLinkOpensItsPageWithTheMobileBridge() {
        RecyclerView list = campus(TestSupport.login()).getRefreshableView();
        rowAfter(list, "五月成长报告已生成").findViewById(R.id.linkContent).performClick();
        GrowthRecordActivity page = TestSupport.next(GrowthRecordActivity.class);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.wv_webview));
        // The link row opens the growth page at the notice's URL with a JavaScriptinterface
        // registered as mobile.
        assertEquals(TestSupport.server().baseUrl() + "/wisdomschool/static/myapp.html?target=1", web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("mobile") instanceof JavaScriptinterface);
    }

    @Test
    public void aProgrammeInAPostOpensThePlayer() {
        RecyclerView list = campus(TestSupport.login()).getRefreshableView();
        rowAfter(list, "推荐收听《丑小鸭》").performClick();
        PlayingActivity playing = TestSupport.next(PlayingActivity.class);
        // The programme row must pass P1 in extra_key_program_id. The wait then checks that the
        // player has connected a media controller.
        assertEquals("P1", playing.getIntent().getStringExtra("extra_key_program_id"));
        TestSupport.waitUntil("player connected", () -> MediaControllerCompat.getMediaController(playing) != null);
    }
}

/*
 * Tests the discover tab's less common paths, each test on a fresh server through the OwnServer
 * rule. Banner clicks must open a programme, an anchor, a station or a topic, or toast an unknown
 * type. Anchors are followed and unfollowed from lists. Programmes and albums are pushed to chosen
 * children, and the push is refused when a child has no card, an album has no programmes or the
 * parent has no children. Helpers from RadioDiscoverTest open the tab and query the server
 * directly. The local helpers find banners, started intents, list rows and dialogs, each waiting
 * through TestSupport.waitUntil.
 */
package com.galnotra.redcard.activity.discover;

import static com.galnotra.redcard.fragment.RadioDiscoverTest.click;
import static com.galnotra.redcard.fragment.RadioDiscoverTest.discover;
import static com.galnotra.redcard.fragment.RadioDiscoverTest.find;
import static com.galnotra.redcard.fragment.RadioDiscoverTest.http;
import static com.galnotra.redcard.fragment.RadioDiscoverTest.idle;
import static com.galnotra.redcard.fragment.RadioDiscoverTest.map;
import static com.galnotra.redcard.fragment.RadioDiscoverTest.openAlbum;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.author.AuthorListActivity;
import com.galnotra.redcard.activity.discover.author.ReporterActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.activity.discover.detail.RadioInfoActivity;
import com.galnotra.redcard.activity.discover.push.SelectChildrenPushFragment;
import com.galnotra.redcard.activity.discover.stations.RadioStationActivity;
import com.galnotra.redcard.activity.discover.topic.SpecialTopicActivity;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.util.CacheData;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Discover jobs RadioDiscoverTest leaves out (banner link types 2-5 and unknown, and others) and the push checks. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverRulesTest {

    /** These tests follow anchors and push programmes: each gets a fresh seeded server. */
    @Rule
    public final TestSupport.OwnServer own = new TestSupport.OwnServer();

    /** The discover tab once the home tab has cached the children (the push checks read that cache). */
    static MainActivity discoverWithChildren() {
        // The push checks read all children from the cache, so waiting for exactly two keeps them
        // off a partial list.
        MainActivity main = discover();
        TestSupport.waitUntil("children cached", () -> CacheData.getAllDevicesInfo().size() == 2);
        return main;
    }

    /** Clicks the banner showing the seeded image (seed-img-<image>), on whichever discover tab it is. */
    @SuppressWarnings("unchecked")
    static void clickBanner(MainActivity main, String image) throws Exception {
        // Banner keeps its image list and page views in private fields; reading them by reflection
        // matches a page to the seeded image by its URL.
        Field images = com.youth.banner.Banner.class.getDeclaredField("images");
        Field pages = com.youth.banner.Banner.class.getDeclaredField("pages");
        images.setAccessible(true);
        pages.setAccessible(true);
        View[] page = new View[1];
        TestSupport.waitUntil("banner " + image, () -> {
            for (com.youth.banner.Banner b : banners(main.getWindow().getDecorView(), new java.util.ArrayList<>())) {
                List<?> shown = (List<?>) images.get(b);
                for (int i = 0; i < shown.size(); i++) {
                    // Index i of images matches index i of pages only once pages holds that many
                    // views; a later match overwrites an earlier one, so the last matching page is
                    // clicked.
                    if (shown.get(i).toString().contains("seed-img-" + image) && ((List<View>) pages.get(b)).size() > i) {
                        page[0] = ((List<View>) pages.get(b)).get(i);
                    }
                }
            }
            return page[0] != null;
        });
        // Clicking the page view runs the banner's own click handling for that position.
        page[0].performClick();
    }

    /**
     * Depth-first search that collects Banner views and does not search inside a banner.
     */
    static List<com.youth.banner.Banner> banners(View v, List<com.youth.banner.Banner> out) {
        if (v instanceof com.youth.banner.Banner) {
            out.add((com.youth.banner.Banner) v);
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                banners(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The next screen the app asked for, without bringing it up. */
    static Intent started(Class<?> type) {
        // Unlike TestSupport.next, only the intent is returned and no activity is created; starts
        // of other classes taken while waiting are dropped.
        Intent[] next = new Intent[1];
        TestSupport.waitUntil("start of " + type.getSimpleName(), () -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                next[0] = i;
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** The list row that shows the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        // Climbs from the matched text view to the list's direct child, so the text must sit
        // inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static DialogFragment dialog(android.support.v4.app.FragmentManager fm, String tag) {
        Fragment[] found = new Fragment[1];
        // Checks the activity's manager first and then each added fragment's child manager,
        // because a dialog may be shown from a fragment; only one level of nesting is searched.
        TestSupport.waitUntil("dialog " + tag, () -> {
            found[0] = fm.findFragmentByTag(tag);
            for (Fragment f : fm.getFragments()) {
                if (found[0] == null && f.isAdded()) {
                    found[0] = f.getChildFragmentManager().findFragmentByTag(tag);
                }
            }
            return found[0] != null;
        });
        return (DialogFragment) found[0];
    }

    /**
     * Reads the album's first page of ten programmes straight from the server, so push flags are
     * checked as stored rather than as shown.
     */
    static List<ProgramEntity> programs(String albumId) {
        Map<String, String> page = map("albumId", albumId);
        page.put("pageNo", "1");
        page.put("pageSize", "10");
        // blockingFirst waits on the test thread for the first response.
        return http().getProgramsByAlbumId(page).blockingFirst().getData();
    }

    @Test
    public void bannersOpenAnchorsTopicsAndProgrammesAndTellAnUnknownType() throws Exception {
        // No push is made here, so the tab is used without waiting for children.
        MainActivity main = discover();
        // Only the programme start is checked; PlayingActivity is never created.
        clickBanner(main, "b3");
        assertEquals("P1", started(PlayingActivity.class).getStringExtra(PlayingActivity.EXTRA_KEY_PROGRAM_ID));
        clickBanner(main, "b4");
        ReporterActivity anchor = TestSupport.next(ReporterActivity.class);
        TestSupport.waitUntil("anchor page", () -> TestSupport.shows(anchor, "云南少儿广播小记者站"));
        clickBanner(main, "b6");
        SpecialTopicActivity topic = TestSupport.next(SpecialTopicActivity.class);
        TestSupport.waitUntil("topic sections", () -> TestSupport.shows(topic, "安徒生童话") && TestSupport.shows(topic, "成语故事"));
        clickBanner(main, "b7");
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // failing on null.
        TestSupport.waitUntil("unknown type", () -> String.valueOf(TestSupport.lastToast()).startsWith("详情类型未知"));
        assertTrue(TestSupport.lastToast().contains("校园开放日"));
    }

    @Test
    public void anchorsOfAStationAreFollowedFromTheListAndItsFansListed() throws Exception {
        MainActivity main = discover();
        // This banner opens a station whose page must list the anchor 王记者.
        clickBanner(main, "b5");
        RadioStationActivity station = TestSupport.next(RadioStationActivity.class);
        TestSupport.waitUntil("station page", () -> TestSupport.shows(station, "王记者"));
        station.findViewById(R.id.iv_authors_all_hint).performClick();
        AuthorListActivity anchors = TestSupport.next(AuthorListActivity.class);
        TestSupport.waitUntil("anchors of the station", () -> TestSupport.shows(anchors, "王记者"));
        assertTrue(TestSupport.shows(anchors, "作者列表"));
        View row = row(anchors.getWindow().getDecorView(), "王记者");
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_author_rank).getVisibility());
        TextView follow = row.findViewById(R.id.tv_attend_to_user);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        TestSupport.waitUntil("followed", () -> "已关注".equals(follow.getText().toString()));
        // The server's own record of A2 confirms the follow was stored, not only that the label
        // changed.
        assertTrue(http().getAnchorInfo(map("anchorId", "A2")).blockingFirst().getData().isFollow());

        // A click on a followed anchor asks for confirmation before unfollowing.
        follow.performClick();
        DialogFragment confirm = dialog(anchors.getSupportFragmentManager(), "TitleAndContextDialogFragment");
        assertTrue(TestSupport.texts(confirm.getDialog().getWindow().getDecorView()).contains("确定要取消关注？"));
        confirm.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        TestSupport.waitUntil("unfollowed", () -> "关注".equals(follow.getText().toString()));
        assertFalse(http().getAnchorInfo(map("anchorId", "A2")).blockingFirst().getData().isFollow());

        // Clicking the row itself opens the anchor's page, whose fan count opens the fans list.
        row.performClick();
        ReporterActivity anchor = TestSupport.next(ReporterActivity.class);
        TestSupport.waitUntil("anchor page", () -> TestSupport.shows(anchor, "云南少儿广播小记者站"));
        anchor.findViewById(R.id.tv_anchors_fans_count).performClick();
        AuthorListActivity fans = TestSupport.next(AuthorListActivity.class);
        TestSupport.waitUntil("fans", () -> TestSupport.shows(fans, "张伟"));
        assertTrue(TestSupport.shows(fans, "粉丝"));
        assertFalse(TestSupport.shows(fans, "王芳"));
        // Fan rows carry no follow button.
        assertEquals(View.GONE, row(fans.getWindow().getDecorView(), "张伟").findViewById(R.id.tv_attend_to_user).getVisibility());
        // Runs what is still posted before the test ends.
        idle();
    }

    @Test
    public void anchorUnfollowedInMyFollowsLeavesTheList() {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab4).performClick();
        // Waits until the mine page's function list has laid out its first row.
        TestSupport.waitUntil("mine tab", () -> main.findViewById(R.id.rv_function_list) != null
                && ((RecyclerView) main.findViewById(R.id.rv_function_list)).getLayoutManager().findViewByPosition(0) != null);
        // the row list reads a finger's tap, not clicks
        RecyclerView functions = main.findViewById(R.id.rv_function_list);
        View mine = functions.getLayoutManager().findViewByPosition(0);
        // The row's centre in the list's own coordinates.
        float x = mine.getLeft() + mine.getWidth() / 2f, y = mine.getTop() + mine.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        functions.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        functions.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AuthorListActivity follows = TestSupport.next(AuthorListActivity.class);
        TestSupport.waitUntil("followed anchor", () -> TestSupport.shows(follows, "李老师"));
        TextView follow = row(follows.getWindow().getDecorView(), "李老师").findViewById(R.id.tv_attend_to_user);
        assertEquals("已关注", follow.getText().toString());
        follow.performClick();
        DialogFragment confirm = dialog(follows.getSupportFragmentManager(), "TitleAndContextDialogFragment");
        confirm.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        // Unfollowing reloads the follow list, and the anchor must drop out of it.
        TestSupport.waitUntil("list reloaded without the anchor", () -> !TestSupport.shows(follows, "李老师"));
        assertFalse(http().getAnchorInfo(map("anchorId", "A1")).blockingFirst().getData().isFollow());
    }

    @Test
    public void programmeIsPushedToTheChosenChildrenWithACard() {
        // The push dialog needs both cached children.
        MainActivity main = discoverWithChildren();
        AlbumDetailActivity album = openAlbum(main, "安徒生童话");
        TestSupport.waitUntil("programme list", () -> TestSupport.shows(album, "丑小鸭"));
        row(album.getWindow().getDecorView(), "丑小鸭").findViewById(R.id.tv_program_push).performClick();
        DialogFragment pick = dialog(album.getSupportFragmentManager(), SelectChildrenPushFragment.class.getSimpleName());
        View children = pick.getDialog().getWindow().getDecorView();
        TestSupport.waitUntil("first child", () -> find(children, "王小明") != null);
        click(children, "王小明");
        // the horizontal list lays out one cell at a time here
        ((RecyclerView) pick.getDialog().findViewById(R.id.rv_devices_list)).scrollToPosition(1);
        // scrollToPosition applies on the next layout, which the looper idling in waitUntil runs.
        TestSupport.waitUntil("second child", () -> find(children, "王小红") != null);
        click(children, "王小红");
        // The second child has no card, so picking her toasts at once.
        assertEquals("王小红还没有绑定红卡", TestSupport.lastToast());
        idle();
        pick.getDialog().findViewById(R.id.tv_start_push).performClick();
        TestSupport.waitForToast("操作成功");
        // After the push, only the chosen programme of AL1 is marked pushed; the next one still
        // reads "0".
        List<ProgramEntity> pushed = programs("AL1");
        assertEquals("丑小鸭", pushed.get(0).getName());
        assertFalse("0".equals(pushed.get(0).getPush()));
        assertEquals("0", pushed.get(1).getPush());
        idle();
    }

    @Test
    public void albumIsNotPushedWithoutACardOrProgrammes() {
        MainActivity main = discoverWithChildren();
        main.findViewById(R.id.iv_search).performClick();
        RadioDiscoverContentActivity search = TestSupport.next(RadioDiscoverContentActivity.class);
        EditText field = search.findViewById(R.id.et_context);
        field.setText("寄语");
        // Releasing Enter in the field starts the search.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitUntil("result", () -> TestSupport.shows(search, "新学期寄语"));
        AlbumDetailActivity empty = openAlbum(search, "新学期寄语");
        // The album screen toasts when the album returns no programmes.
        TestSupport.waitUntil("no programmes", () -> "暂时没有主播".equals(TestSupport.lastToast()));
        empty.findViewById(R.id.iv_radio_push).performClick();
        assertEquals("没有可以推送的节目", TestSupport.lastToast());
        idle();

        main.findViewById(R.id.tab1).performClick();
        RecyclerView picker = main.findViewById(R.id.children_picker);
        TestSupport.waitUntil("two children", () -> picker.getAdapter() != null && picker.getAdapter().getItemCount() == 2);
        // Scrolling the home picker to the second child makes her the current child, which the
        // album's push check reads.
        picker.scrollToPosition(1);
        TestSupport.waitUntil("王小红 is the current child", () -> CacheData.getCurrentIndex() == 1);
        idle();
        main.findViewById(R.id.tab2).performClick();
        TestSupport.waitUntil("recommend page", () -> TestSupport.shows(main, "安徒生童话"));
        AlbumDetailActivity album = openAlbum(main, "安徒生童话");
        TestSupport.waitUntil("programme list", () -> TestSupport.shows(album, "丑小鸭"));
        album.findViewById(R.id.iv_radio_push).performClick();
        assertEquals("王小红还没有绑定红卡", TestSupport.lastToast());
        idle();
    }

    @Test
    public void parentWithoutChildrenCannotPush() {
        // This seeded parent has no children, so both push buttons refuse.
        MainActivity main = TestSupport.login("13800000004", "654321");
        main.findViewById(R.id.tab2).performClick();
        TestSupport.waitUntil("recommend page", () -> TestSupport.shows(main, "安徒生童话"));
        AlbumDetailActivity album = openAlbum(main, "安徒生童话");
        TestSupport.waitUntil("programme list", () -> TestSupport.shows(album, "丑小鸭"));
        album.findViewById(R.id.iv_radio_push).performClick();
        assertEquals("您还没有绑定硬件设备", TestSupport.lastToast());
        idle();
        row(album.getWindow().getDecorView(), "丑小鸭").findViewById(R.id.tv_program_push).performClick();
        assertEquals("您还没有绑定硬件设备", TestSupport.lastToast());
        // The server still marks the first programme as not pushed.
        assertEquals("0", programs("AL1").get(0).getPush());
        idle();
    }

    @Test
    public void radioInfoOpensTheAlbumDetailWithItsIntro() {
        MainActivity main = TestSupport.login();
        // newInstance starts AlbumDetailActivity with the album id in the id extra.
        RadioInfoActivity.newInstance(main, "AL1");
        AlbumDetailActivity album = TestSupport.next(AlbumDetailActivity.class);
        assertEquals("AL1", album.getIntent().getStringExtra("id"));
        TestSupport.waitUntil("album", () -> TestSupport.shows(album, "李老师") && TestSupport.shows(album, "丑小鸭"));
        WebView intro = album.findViewById(R.id.wv_webview);
        // The intro is loaded with loadDataWithBaseURL, which the WebView shadow records.
        TestSupport.waitUntil("intro", () -> shadowOf(intro).getLastLoadDataWithBaseURL() != null);
        assertEquals("经典童话，睡前必听。", shadowOf(intro).getLastLoadDataWithBaseURL().data);
    }
}

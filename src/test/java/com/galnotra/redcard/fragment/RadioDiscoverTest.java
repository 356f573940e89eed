/*
 * Exercises the discover tab after login: the recommend page's banners, album detail with
 * collecting and pushing to the card, following an album's anchor, keyword search, category
 * browsing, radio stations by area and special topics. The static helpers find views by their
 * visible text and click them or their nearest clickable ancestor, and they read private fields of
 * the banner widget by reflection. They also call the app's APIService directly, so the backend
 * state behind each UI action can be asserted. Pages fill in asynchronously, so most steps wait
 * through TestSupport.waitUntil, and idle() spaces out quick clicks.
 */
package com.galnotra.redcard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.BannerDetailsActivity;
import com.galnotra.redcard.activity.discover.RadioDiscoverContentActivity;
import com.galnotra.redcard.activity.discover.author.ReporterActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.activity.discover.detail.RadioSendActivity;
import com.galnotra.redcard.activity.discover.stations.RadioStationActivity;
import com.galnotra.redcard.activity.discover.topic.SpecialTopicActivity;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.http.APIService;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RadioDiscoverTest {

    /** Logs in, opens the discover tab and waits for the recommend page's sections. */
    public static MainActivity discover() {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab2).performClick();
        // Waits for two texts from different parts of the page, so its data is bound and not just
        // its layout.
        TestSupport.waitUntil("recommend page", () -> TestSupport.shows(main, "红领巾电台") && TestSupport.shows(main, "安徒生童话"));
        return main;
    }

    /** Clicks the shown view holding the text, or the nearest clickable view around it. */
    public static void click(android.app.Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    public static void click(View root, String text) {
        // If no visible TextView holds the text, find returns null and the loop below fails with a
        // NullPointerException; callers first wait for the text to appear.
        View v = find(root, text);
        // Climbs parents until one has a click listener, because list rows often take the click on
        // a container and not on the TextView itself.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Scrolls the redscarf tab's button row (a nested horizontal list) to the button and clicks it. */
    static void clickButton(MainActivity main, int position, String text) {
        // The row is found through a label it always shows; the first lookup is polled until that
        // label has been bound.
        TestSupport.waitUntil("button row", () -> find(main.findViewById(R.id.view_page_radio), "广播精品") != null);
        View v = find(main.findViewById(R.id.view_page_radio), "广播精品");
        // The nearest RecyclerView ancestor of the label is the horizontal button row itself, not
        // the page's outer list.
        while (!(v instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        View row = v;
        ((android.support.v7.widget.RecyclerView) row).scrollToPosition(position);
        TestSupport.waitUntil("button " + text, () -> find(row, text) != null);
        click(row, text);
    }

    /**
     * Depth-first, in child order, returning the first match, and the whole text must equal the
     * argument. A view that is not VISIBLE hides its whole subtree, so texts on hidden pages or
     * tabs are never matched.
     */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the banner image at position (the carousel's pages are its stand-in's own views) once the
     * recommend tab's banners (B1 first) are bound: until then the first banner found is the next tab's.
     */
    @SuppressWarnings("unchecked")
    static void clickBanner(MainActivity main, int position) throws Exception {
        // The banner library's Banner class keeps its image list and page views in private fields,
        // named "images" and "pages", which are read here by reflection.
        Field images = com.youth.banner.Banner.class.getDeclaredField("images");
        images.setAccessible(true);
        TestSupport.waitUntil("recommend banners", () -> findBanner(main.getWindow().getDecorView()) != null
                && images.get(findBanner(main.getWindow().getDecorView())).toString().contains("seed-img-b1"));
        com.youth.banner.Banner banner = findBanner(main.getWindow().getDecorView());
        Field pages = com.youth.banner.Banner.class.getDeclaredField("pages");
        pages.setAccessible(true);
        ((List<View>) pages.get(banner)).get(position).performClick();
    }

    static com.youth.banner.Banner findBanner(View v) {
        // isShown also requires every ancestor to be visible, so a Banner in a hidden tab is
        // passed over and the search goes on.
        if (v instanceof com.youth.banner.Banner && v.isShown()) {
            return (com.youth.banner.Banner) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                com.youth.banner.Banner found = findBanner(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static APIService http() {
        // The app's own APIService, so assertions can read back what the backend holds after a UI
        // action.
        return ((App) RuntimeEnvironment.getApplication()).getHttp();
    }

    public static Map<String, String> map(String key, String value) {
        Map<String, String> m = new HashMap<>();
        m.put(key, value);
        return m;
    }

    public static AlbumDetailActivity openAlbum(android.app.Activity from, String title) {
        // Returns the AlbumDetailActivity that the click on the title started.
        click(from, title);
        return TestSupport.next(AlbumDetailActivity.class);
    }

    /** Lets ButterKnife's click debouncing (a static flag) reset between two clicks, and after a test's last one. */
    public static void idle() {
        TestSupport.waitUntil("main looper", () -> true);
    }

    @Test
    public void bannersOpenTheirDetailsByLinkType() throws Exception {
        MainActivity main = discover();
        assertTrue(TestSupport.shows(main, "推荐") && TestSupport.shows(main, "学校"));
        // Each banner opens a page by its link type. B1 opens BannerDetailsActivity with its page
        // URL, and the second banner opens AlbumDetailActivity with the album id AL1.
        clickBanner(main, 0);
        BannerDetailsActivity page = TestSupport.next(BannerDetailsActivity.class);
        assertEquals("https://app.example/wisdomschool/static/banner.html?id=B1", page.getIntent().getStringExtra("url"));
        assertTrue(TestSupport.shows(page, "家长课堂"));
        clickBanner(main, 1);
        AlbumDetailActivity album = TestSupport.next(AlbumDetailActivity.class);
        assertEquals("AL1", album.getIntent().getStringExtra("id"));
    }

    @Test
    public void albumShowsItsProgrammesAndIsCollectedAndUncollected() {
        MainActivity main = discover();
        AlbumDetailActivity album = openAlbum(main, "安徒生童话");
        TestSupport.waitUntil("programme list", () -> TestSupport.shows(album, "丑小鸭") && TestSupport.shows(album, "收藏"));
        // The follow icon toggles collection, and the label switches to 取消收藏 while the album is
        // collected.
        album.findViewById(R.id.iv_radio_follow).performClick();
        TestSupport.waitUntil("collected", () -> TestSupport.shows(album, "取消收藏"));
        assertEquals("操作成功", TestSupport.lastToast());
        // blockingFirst waits for the RxJava call's first result, so the backend's collection flag
        // is checked synchronously.
        assertTrue(http().getAlbumInfo(map("id", "AL1")).blockingFirst().getData().isCollection());
        album.findViewById(R.id.iv_radio_follow).performClick();
        TestSupport.waitUntil("uncollected", () -> !TestSupport.shows(album, "取消收藏"));
        assertFalse(http().getAlbumInfo(map("id", "AL1")).blockingFirst().getData().isCollection());
    }

    @Test
    public void albumIsPushedToTheCardUnlessUnpaid() {
        MainActivity main = discover();
        AlbumDetailActivity album = openAlbum(main, "安徒生童话");
        TestSupport.waitUntil("programme list", () -> TestSupport.shows(album, "丑小鸭"));
        album.findViewById(R.id.iv_radio_push).performClick();
        RadioSendActivity send = TestSupport.next(RadioSendActivity.class);
        // A length shown as 02:30 marks the programme list as bound before any button is tapped.
        TestSupport.waitUntil("programme lengths", () -> TestSupport.shows(send, "02:30"));
        // Sending with nothing selected is refused with a please-select toast, and the screen
        // stays open.
        send.findViewById(R.id.button_send_radio).performClick();
        assertEquals("请选择要推送的歌曲！", TestSupport.lastToast());
        // Spaces out the clicks so the static debounce does not swallow the next one.
        idle();
        send.findViewById(R.id.button_select_all_radio).performClick();
        idle();
        send.findViewById(R.id.button_send_radio).performClick();
        // A successful send finishes RadioSendActivity, and isFinishing is polled because the
        // request completes asynchronously.
        TestSupport.waitUntil("sent", send::isFinishing);
        assertEquals("操作成功", TestSupport.lastToast());
        Map<String, String> page = map("albumId", "AL1");
        page.put("pageNo", "1");
        page.put("pageSize", "10");
        // On the album's first page of up to 10 programmes, each push value must no longer be "0";
        // the programme name serves as the assertion message.
        for (ProgramEntity p : http().getProgramsByAlbumId(page).blockingFirst().getData()) {
            assertNotEquals(p.getName(), "0", p.getPush());
        }
        // Reopening the album loads it again, so the 已推送 label comes from the backend; tapping a
        // pushed item only shows a toast.
        AlbumDetailActivity again = openAlbum(main, "安徒生童话");
        TestSupport.waitUntil("pushed programmes", () -> TestSupport.shows(again, "已推送"));
        click(again, "已推送");
        assertEquals("正在推送中或者已推送", TestSupport.lastToast());

        // view_more opens the full recommend list, which holds the album 小小科学家; pushing it is
        // refused with a not-purchased toast.
        main.findViewById(R.id.view_more).performClick();
        RadioDiscoverContentActivity list = TestSupport.next(RadioDiscoverContentActivity.class);
        TestSupport.waitUntil("full recommend list", () -> TestSupport.shows(list, "小小科学家"));
        AlbumDetailActivity paid = openAlbum(list, "小小科学家");
        TestSupport.waitUntil("paid album loaded", () -> TestSupport.shows(paid, "天为什么是蓝的"));
        paid.findViewById(R.id.iv_radio_push).performClick();
        assertEquals("您还没有购买该专辑", TestSupport.lastToast());
        idle();
    }

    @Test
    public void anchorOfAnAlbumIsFollowedAndUnfollowed() {
        MainActivity main = discover();
        AlbumDetailActivity album = openAlbum(main, "安徒生童话");
        TestSupport.waitUntil("author", () -> TestSupport.shows(album, "李老师"));
        // The author's name opens the anchor page, which starts out showing 已关注 (followed).
        album.findViewById(R.id.tv_album_author_name).performClick();
        ReporterActivity anchor = TestSupport.next(ReporterActivity.class);
        TestSupport.waitUntil("anchor page", () -> TestSupport.shows(anchor, "辅导员") && TestSupport.shows(anchor, "已关注"));
        anchor.findViewById(R.id.tv_attend_to_user).performClick();
        // The backend already reports the anchor as unfollowed once the success toast shows; the
        // label change is only waited for after that.
        TestSupport.waitForToast("操作成功");
        assertFalse(http().getAnchorInfo(map("anchorId", "A1")).blockingFirst().getData().isFollow());
        TestSupport.waitUntil("unfollowed", () -> !TestSupport.shows(anchor, "已关注"));
        anchor.findViewById(R.id.tv_attend_to_user).performClick();
        TestSupport.waitUntil("followed", () -> TestSupport.shows(anchor, "已关注"));
        assertTrue(http().getAnchorInfo(map("anchorId", "A1")).blockingFirst().getData().isFollow());
    }

    @Test
    public void searchFindsAlbumsOnlyWithAKeyword() {
        MainActivity main = discover();
        main.findViewById(R.id.iv_search).performClick();
        RadioDiscoverContentActivity search = TestSupport.next(RadioDiscoverContentActivity.class);
        EditText field = search.findViewById(R.id.et_context);
        // Enter on an empty field must bring no results, so a search needs a keyword.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitUntil("idle", () -> true);
        assertFalse(TestSupport.shows(search, "安徒生童话"));
        // The keyword 童话 matches 安徒生童话 but not 小小科学家, which shows the results are filtered.
        field.setText("童话");
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        TestSupport.waitUntil("results", () -> TestSupport.shows(search, "安徒生童话"));
        assertFalse(TestSupport.shows(search, "小小科学家"));
    }

    @Test
    public void categoriesLeadToTheAlbumsOfASubType() {
        MainActivity main = discover();
        // Scroll position 3 of the button row holds the all-categories button; positions 1 and 2
        // are used below for topics and stations.
        clickButton(main, 3, "全部分类");
        RadioDiscoverContentActivity types = TestSupport.next(RadioDiscoverContentActivity.class);
        TestSupport.waitUntil("categories", () -> TestSupport.shows(types, "故事") && TestSupport.shows(types, "童话"));
        // Picking the sub-type 童话 opens a second RadioDiscoverContentActivity, holding only that
        // sub-type's albums.
        click(types, "童话");
        RadioDiscoverContentActivity albums = TestSupport.next(RadioDiscoverContentActivity.class);
        TestSupport.waitUntil("albums of 童话", () -> TestSupport.shows(albums, "安徒生童话"));
        assertFalse(TestSupport.shows(albums, "小小科学家"));
    }

    @Test
    public void radioStationIsFoundByAreaAndShowsItsAnchors() {
        MainActivity main = discover();
        clickButton(main, 2, "红领巾电台");
        RadioDiscoverContentActivity choose = TestSupport.next(RadioDiscoverContentActivity.class);
        // The chooser opens on its first province, whose radios include 云南少儿广播 under the 省市广播站
        // heading.
        TestSupport.waitUntil("radios of the first province", () -> TestSupport.shows(choose, "省市广播站") && TestSupport.shows(choose, "云南少儿广播"));
        click(choose, "云南少儿广播");
        RadioStationActivity station = TestSupport.next(RadioStationActivity.class);
        TestSupport.waitUntil("station page", () -> TestSupport.shows(station, "王记者") && TestSupport.shows(station, "小小科学家"));
        // a province with sub-areas opens them in a popup, and a pick there loads that area's radios
        click(choose, "北京市");
        // Robolectric records the last PopupWindow shown in the application, which here is the one
        // for the province's sub-areas.
        PopupWindow areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(areas != null && areas.isShowing());
        // The popup's list fills asynchronously, and here its entry repeats the province name 北京市.
        TestSupport.waitUntil("sub-areas", () -> find(areas.getContentView(), "北京市") != null);
        click(areas.getContentView(), "北京市");
        TestSupport.waitUntil("radios of 北京市", () -> TestSupport.shows(choose, "北京少儿广播") && !TestSupport.shows(choose, "云南少儿广播"));
        // Picking an area also dismisses the popup.
        assertFalse(areas.isShowing());
    }

    @Test
    public void specialTopicShowsItsAlbumsAsSections() {
        MainActivity main = discover();
        // Scroll position 1 holds the topics button.
        clickButton(main, 1, "专题");
        RadioDiscoverContentActivity specials = TestSupport.next(RadioDiscoverContentActivity.class);
        TestSupport.waitUntil("special list", () -> TestSupport.shows(specials, "春天的故事"));
        click(specials, "春天的故事");
        SpecialTopicActivity topic = TestSupport.next(SpecialTopicActivity.class);
        // A topic lists each of its albums as a section, so two album names from different
        // sections must show.
        TestSupport.waitUntil("sections", () -> TestSupport.shows(topic, "安徒生童话") && TestSupport.shows(topic, "成语故事"));
    }
}

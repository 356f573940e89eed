/*
 * Robolectric tests of the campus page opened from a child's card on the home tab. They cover
 * paging the class notices, opening attendance, medals and the growth-record web page, and the
 * bind prompt the second child gets. campus logs in and opens the page from the card at a given
 * position. dragToEnd makes the upward swipe at the end of a list that the paged lists answer with
 * their next page.
 */
package com.galnotra.redcard.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.fragment.children.activity.CampusAttendanceActivity;
import com.galnotra.redcard.fragment.children.activity.GrowUpRecordActivity;
import com.galnotra.redcard.fragment.children.activity.ScanDeviceActivity;
import com.galnotra.redcard.fragment.children.bean.MedalActivity;
import com.galnotra.redcard.fragment.children.dialog.GrowUpShowShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class CampusActivityTest {

    /** Logs in and opens the campus page from the home tab's card at position. */
    static CampusActivity campus(int position) {
        // Waits until the picker's adapter holds exactly two children and at least one card is
        // laid out. It then scrolls until the card at position has a view holder, and only then
        // clicks that card's campus button.
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab1).performClick();
        RecyclerView picker = (RecyclerView) main.findViewById(R.id.children_picker);
        TestSupport.waitUntil("two children", () -> picker.getAdapter().getItemCount() == 2 && picker.getChildCount() > 0);
        picker.scrollToPosition(position);
        TestSupport.waitUntil("card " + position, () -> picker.findViewHolderForAdapterPosition(position) != null);
        picker.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_campus).performClick();
        return TestSupport.next(CampusActivity.class);
    }

    /** Scrolls the list to its end and drags it on up, as a finger does to see more. */
    static void dragToEnd(RecyclerView list) {
        // A scroll far larger than any content stops at the end, so the drag that follows starts
        // at the last row whatever the list's length.
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        int h = list.getHeight();
        // Down at three quarters of the height, move to a quarter, up a second later. For an 800
        // px list that is down at y 600, move to 200, and up at 200: an upward drag of half the
        // height.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, h * 3 / 4, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, h / 4, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50, h / 4, 0));
    }

    @Test
    public void campusPageListsTheClassNoticesAndPagesOn() {
        CampusActivity campus = campus(0);
        RecyclerView list = (RecyclerView) campus.findViewById(R.id.campus_list);
        // The first page holds ten notices; one drag must bring exactly one more.
        TestSupport.waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        assertTrue(TestSupport.shows(campus, "本周五下午三点举行家长会"));
        dragToEnd(list);
        // the class (三年级2班) has 11 notices; the school's other classes have 3 more
        TestSupport.waitUntil("second page", () -> list.getAdapter().getItemCount() == 11);
        // The second drag scrolls the new row into layout so that shows can find its text.
        dragToEnd(list);
        // The list's texts become the failure message, so a miss shows what the list held.
        assertTrue(TestSupport.texts(list).toString(), TestSupport.shows(campus, "寒假安全须知"));
    }

    @Test
    public void campusPageOpensAttendanceMedalsAndGrowth() {
        CampusActivity campus = campus(0);

        campus.findViewById(R.id.campus_attendance).performClick();
        CampusAttendanceActivity attendance = TestSupport.next(CampusAttendanceActivity.class);
        RecyclerView days = (RecyclerView) attendance.findViewById(R.id.campus_attendance_list);
        TestSupport.waitUntil("attendance", () -> TestSupport.shows(attendance, "07:49"));
        // Today's row must be labelled as today, not with a date.
        assertTrue(TestSupport.texts(days).toString(), TestSupport.shows(attendance, "今天"));
        // ten days a page: the eleventh, "2024年05月20日 星期一", comes with the next page
        dragToEnd(days);
        // From 10 to 11 rows after one drag, as the comment above expects.
        TestSupport.waitUntil("older days", () -> days.getAdapter().getItemCount() == 11);
        dragToEnd(days);
        assertTrue(TestSupport.shows(attendance, "迟到"));
        assertTrue(TestSupport.shows(attendance, "离校"));
        // not this year's, so the row shows the year with the month
        assertTrue(TestSupport.texts(days).toString(), TestSupport.shows(attendance, "2024年05月"));

        campus.findViewById(R.id.campus_medals).performClick();
        MedalActivity medals = TestSupport.next(MedalActivity.class);
        // The medal page gets the child's name through the name extra, before any medal loads.
        assertEquals("王小明", medals.getIntent().getStringExtra("name"));
        TestSupport.waitUntil("medal", () -> TestSupport.shows(medals, "勤学之星 LV3"));

        campus.findViewById(R.id.campus_growup).performClick();
        GrowUpRecordActivity growth = TestSupport.next(GrowUpRecordActivity.class);
        // The WebView is the first child of the webview container, not the container itself.
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) growth.findViewById(R.id.webview)).getChildAt(0));
        // The URL must carry target=1, then a token whose value is not checked, and end with the
        // child's id S1001.
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(TestSupport.server().baseUrl()
                + "/wisdomschool/static/myapp.html?target=1&token="));
        assertTrue(web.getLastLoadedUrl().endsWith("&cid=S1001"));
        // the page asks for its share card through the "mobile" bridge
        assertSame(growth, web.getJavascriptInterface("mobile"));
        // shareImg and setNavBar are called directly, as the page would call them through the
        // bridge. The share dialog must show the second argument's text.
        growth.shareImg("seed-img-m1", "坚持阅读", "30天", "好习惯");
        TestSupport.waitUntil("share card", () -> ShadowDialog.getLatestDialog() instanceof GrowUpShowShareDialog);
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("30天"));
        // a nav bar with no right button still sets the title
        growth.setNavBar("{\"navTitle\":\"成长记录\"}");
        TestSupport.waitUntil("nav title", () -> TestSupport.shows(growth, "成长记录"));
    }

    @Test
    public void virtualChildIsAskedToBindExceptForNotices() {
        // Card 1 is the second child. Its notices open directly, but attendance brings up the
        // dialog tagged bind_red_card_dialog, and confirming that dialog opens the scanner with
        // the child's id S1002.
        CampusActivity campus = campus(1);
        campus.findViewById(R.id.campus_notice).performClick();
        TestSupport.next(CampusNoticeActivity.class);

        campus.findViewById(R.id.campus_attendance).performClick();
        TestSupport.waitUntil("bind prompt", () -> campus.getSupportFragmentManager().findFragmentByTag("bind_red_card_dialog") != null);
        DialogFragment prompt = (DialogFragment) campus.getSupportFragmentManager().findFragmentByTag("bind_red_card_dialog");
        prompt.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        ScanDeviceActivity scan = TestSupport.next(ScanDeviceActivity.class);
        assertEquals("S1002", scan.getIntent().getStringExtra("extra_key_children_id"));
    }
}

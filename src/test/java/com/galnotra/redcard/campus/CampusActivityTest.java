package com.galnotra.redcard.campus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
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
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab1).performClick();
        RecyclerView picker = (RecyclerView) main.findViewById(R.id.children_picker);
        TestSupport.waitUntil("two children", () -> picker.getAdapter().getItemCount() == 2 && picker.getChildCount() > 0);
        picker.scrollToPosition(position);
        TestSupport.waitUntil("card " + position, () -> picker.findViewHolderForAdapterPosition(position) != null);
        picker.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_campus).performClick();
        return TestSupport.next(CampusActivity.class);
    }

    @Test
    public void campusPageOpensAttendanceMedalsAndGrowth() {
        CampusActivity campus = campus(0);

        campus.findViewById(R.id.campus_attendance).performClick();
        CampusAttendanceActivity attendance = TestSupport.next(CampusAttendanceActivity.class);
        TestSupport.waitUntil("attendance", () -> TestSupport.shows(attendance, "07:51"));
        assertTrue(TestSupport.shows(attendance, "进校"));
        assertTrue(TestSupport.shows(attendance, "离校"));
        // "2024年05月22日 星期三" is not this year's, so the row shows the year with the month
        assertTrue(TestSupport.texts(attendance.findViewById(R.id.campus_attendance_list)).toString(),
                TestSupport.shows(attendance, "2024年05月"));

        campus.findViewById(R.id.campus_medals).performClick();
        MedalActivity medals = TestSupport.next(MedalActivity.class);
        assertEquals("王小明", medals.getIntent().getStringExtra("name"));
        TestSupport.waitUntil("medal", () -> TestSupport.shows(medals, "勤学之星 LV3"));

        campus.findViewById(R.id.campus_growup).performClick();
        GrowUpRecordActivity growth = TestSupport.next(GrowUpRecordActivity.class);
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) growth.findViewById(R.id.webview)).getChildAt(0));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith(TestSupport.server().baseUrl()
                + "/wisdomschool/static/myapp.html?target=1&token="));
        assertTrue(web.getLastLoadedUrl().endsWith("&cid=S1001"));
        // the page asks for its share card through the "mobile" bridge
        assertSame(growth, web.getJavascriptInterface("mobile"));
        growth.shareImg("seed-img-m1", "坚持阅读", "30天", "好习惯");
        TestSupport.waitUntil("share card", () -> ShadowDialog.getLatestDialog() instanceof GrowUpShowShareDialog);
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("30天"));
    }

    @Test
    public void virtualChildIsAskedToBindExceptForNotices() {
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

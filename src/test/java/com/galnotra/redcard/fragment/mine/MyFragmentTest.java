/*
 * Exercises the mine tab of a logged-in MainActivity: the header's name and phone, six function
 * rows tapped in turn, and the clear-cache and logout flows of the settings screen. openMine sets
 * main and tapRow reads it, so openMine must run first in each test. Settings actions return to
 * MainActivity as an activity result, which the test hands over by hand before looking for the
 * confirm dialog that follows.
 */
package com.galnotra.redcard.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.ContentActivity;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.author.AuthorListActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumListActivity;
import com.galnotra.redcard.activity.setting.AboutUsActivity;
import com.galnotra.redcard.activity.setting.SettingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "mine" tab: profile header and its rows (E1, E4-E9). */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    private MainActivity main;

    private void openMine() {
        main = TestSupport.login();
        main.findViewById(R.id.tab4).performClick();
        // The name view is used as the sign that the mine tab is ready.
        TestSupport.waitUntil("mine tab", () -> main.findViewById(R.id.tv_user_name) != null);
    }

    /** Taps the row at position as a finger does (the list reads gestures, not clicks). */
    private void tapRow(int position) {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.rv_function_list);
        // findViewByPosition gives null for a row that is not laid out, so position must be on
        // screen, or the next line throws.
        View row = list.getLayoutManager().findViewByPosition(position);
        // The centre is worked out from the row's left and top, which are in the list's
        // coordinates, where the list looks for the touched child.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void headerShowsTheParentAndRowsOpenTheirScreens() {
        openMine();
        assertEquals("王芳", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());

        tapRow(0);
        AuthorListActivity follows = TestSupport.next(AuthorListActivity.class);
        // The followed list loads asynchronously, so the test waits for an entry's name before it
        // checks the screen title.
        TestSupport.waitUntil("followed anchor", () -> TestSupport.shows(follows, "李老师"));
        assertTrue(TestSupport.shows(follows, "我的关注"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // no double tap
        tapRow(1);
        // Rows 1 and 2 both open AlbumListActivity; the title each one shows is what tells them
        // apart.
        assertTrue(TestSupport.shows(TestSupport.next(AlbumListActivity.class), "收藏"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(2);
        assertTrue(TestSupport.shows(TestSupport.next(AlbumListActivity.class), "已购买"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(3);
        // Row 3 opens a share dialog, and its iv_share_wechat button is expected to end in a
        // failure toast here.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_share_wechat).performClick();
        TestSupport.waitForToast("分享失败");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(4);
        AboutUsActivity about = TestSupport.next(AboutUsActivity.class);
        assertTrue(TestSupport.shows(about, "1.0"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapRow(5);
        // Row 5 answers with an unavailable toast and does not open a screen.
        TestSupport.waitForToast("在线客服暂不可用");
    }

    @Test
    public void settingsClearTheCacheAndLogOut() {
        openMine();
        main.findViewById(R.id.iv_setting).performClick();
        SettingActivity setting = TestSupport.next(SettingActivity.class);
        setting.findViewById(R.id.setting_clear_cache).performClick();
        // receiveResult matches the request by the intent that started SettingActivity, so
        // setting.getIntent() is passed along with the result code the settings screen set.
        shadowOf(main).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(confirm.getWindow().getDecorView()).contains("是否清除缓存"));
        confirm.findViewById(R.id.ok).performClick();
        // Two seconds of idling let delayed main-thread work after the confirm run before the test
        // waits for the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.waitForToast("清除成功");

        main.findViewById(R.id.iv_setting).performClick();
        setting = TestSupport.next(SettingActivity.class);
        setting.findViewById(R.id.setting_logout).performClick();
        shadowOf(main).receiveResult(setting.getIntent(), shadowOf(setting).getResultCode(), null);
        // The logout result is handed over the same way, and its confirm dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ContentActivity loginPage = TestSupport.next(ContentActivity.class);
        // The opened ContentActivity must carry key_fragment 1, and MainActivity must be
        // finishing.
        assertEquals(1, loginPage.getIntent().getIntExtra("key_fragment", 0));
        assertTrue(main.isFinishing());
    }
}

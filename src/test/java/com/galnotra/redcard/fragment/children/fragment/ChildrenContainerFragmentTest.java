/*
 * Drives the home tab of a logged-in MainActivity under Robolectric and checks the children
 * picker: the first card's texts, its refresh, address and call buttons, the top bar's popup that
 * leads to adding a child, and a second card with no device bound. The static helpers are shared
 * by the tests, and home has to run first, because card and text read view holders that exist only
 * once the picker has bound its items. Dialogs are reached by fragment tag, and popups and started
 * activities are read back from Robolectric's shadows rather than from the fragment.
 */
package com.galnotra.redcard.fragment.children.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.fragment.children.activity.CurrentChildLocationActivity;
import com.galnotra.redcard.fragment.children.activity.ScanDeviceActivity;
import com.galnotra.redcard.fragment.children.activity.SettingBabyInfoPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildrenContainerFragmentTest {

    /** Opens the home tab and waits until both seeded children show as cards. */
    static RecyclerView home(MainActivity main) {
        // The tab is clicked before the picker is looked up, so the lookup runs against the home
        // tab's views.
        main.findViewById(R.id.tab1).performClick();
        RecyclerView picker = (RecyclerView) main.findViewById(R.id.children_picker);
        // A count of two is not enough on its own: the card at position 0 must also be bound,
        // because callers read views from it straight away.
        TestSupport.waitUntil("two children", () -> picker.getAdapter().getItemCount() == 2 && card(picker, 0) != null);
        return picker;
    }

    static View card(RecyclerView picker, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, such as
        // position 1 before scrolling, so card returns null instead of throwing and can be used
        // inside wait conditions.
        RecyclerView.ViewHolder holder = picker.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static DialogFragment dialog(MainActivity main, String tag) {
        // A dialog fragment is added through a fragment transaction that can commit after the
        // click returns, so the tag lookup is retried until it resolves; the second lookup then
        // returns that same fragment.
        TestSupport.waitUntil("dialog " + tag, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void homeShowsChildrenAsCards() {
        MainActivity main = TestSupport.login();
        RecyclerView picker = home(main);
        View card = card(picker, 0);
        assertEquals("王小明", text(card, R.id.tv_children_name));
        assertEquals("红卡在线", text(card, R.id.tv_offline_state));
        assertEquals("电量80%", text(card, R.id.tv_devices_battery));
        assertEquals("我在这儿呢", text(card, R.id.iv_devices_state_tips));
        assertEquals("LV3", text(card, R.id.tv_children_rank));
    }

    @Test
    public void refreshLocateAndCallTheCurrentChild() {
        MainActivity main = TestSupport.login();
        RecyclerView picker = home(main);
        View card = card(picker, 0);
        // Refresh one child
        card.findViewById(R.id.iv_refresh).performClick();
        // String.valueOf turns a missing toast into the text "null", so the condition stays false
        // instead of throwing before any toast has been shown.
        TestSupport.waitUntil("refresh toast", () -> String.valueOf(TestSupport.lastToast()).contains("刷新成功"));
        // The map of the child's position
        card.findViewById(R.id.tv_children_address).performClick();
        CurrentChildLocationActivity map = TestSupport.next(CurrentChildLocationActivity.class);
        // The map screen's address search finds nothing here, so the no-data message is the text
        // to wait for.
        TestSupport.waitUntil("address", () -> TestSupport.shows(map, "对不起，没有搜索到相关数据！"));
        map.findViewById(R.id.navigation).performClick();
        // The test environment has no navigation app installed, so the navigation button answers
        // with a prompt toast.
        assertTrue(TestSupport.lastToast().contains("请先安装手机导航软件"));
        // Call the card
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        card.findViewById(R.id.iv_call).performClick();
        DialogFragment call = dialog(main, TitleAndContextDialogFragment.class.getSimpleName());
        assertEquals("呼叫孩子", ((TextView) call.getDialog().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("13700000001", ((TextView) call.getDialog().findViewById(R.id.tv_context)).getText().toString());
        call.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        // Confirming starts an ACTION_CALL intent whose tel: URI carries the same number the
        // dialog showed.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
    }

    @Test
    public void plusOpensItsPopupWhoseRowAddsAChild() {
        MainActivity main = TestSupport.login();
        home(main);
        main.findViewById(R.id.iv_right_open).performClick();
        // Robolectric records the most recently shown PopupWindow, which is how the test reaches a
        // popup it has no handle to.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        RecyclerView rows = (RecyclerView) popup.getContentView().findViewById(R.id.recyclerview);
        // The popup's rows are bound after it is shown, and the test expects exactly one row.
        TestSupport.waitUntil("popup row", () -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the row's centre, 50 ms apart, form a tap that is far shorter than a
        // long press; row 0 sits at the top of the list, so its own centre also lies inside it in
        // the list's coordinates.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() / 2, row.getHeight() / 2, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getWidth() / 2, row.getHeight() / 2, 0));
        TestSupport.next(SettingBabyInfoPageActivity.class);
        // Opening the next screen from the row must also dismiss the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void virtualCardAsksToBindFirst() {
        MainActivity main = TestSupport.login();
        RecyclerView picker = home(main);
        picker.scrollToPosition(1);
        // Position 1 is only bound after scrolling, so the wait covers both the holder appearing
        // and its unbound group becoming visible.
        TestSupport.waitUntil("second card", () -> card(picker, 1) != null && card(picker, 1).findViewById(R.id.group_unbind).getVisibility() == View.VISIBLE);
        card(picker, 1).findViewById(R.id.iv_call).performClick();
        DialogFragment prompt = dialog(main, "bind_red_card_dialog");
        // The card's state line and the prompt's title both carry the same unbound text.
        assertEquals("未绑定红卡", text(card(picker, 1), R.id.tv_offline_state));
        assertEquals("未绑定红卡", ((TextView) prompt.getDialog().findViewById(R.id.tv_title)).getText().toString());
        prompt.getDialog().findViewById(R.id.tv_action_confirm).performClick();
        ScanDeviceActivity scan = TestSupport.next(ScanDeviceActivity.class);
        // Confirming the prompt opens the scan screen with the second child's id as its extra.
        assertEquals("S1002", scan.getIntent().getStringExtra("extra_key_children_id"));
    }
}

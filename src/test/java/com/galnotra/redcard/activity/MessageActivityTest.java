/*
 * Tests the system-notifications screen reached from the main screen's message entry. One test
 * refuses a bind request and then clears the whole list against the shared server. The other
 * agrees to a request on a server of its own, logs in as the joining parent and follows the
 * relation prompt that arrives. row finds a list item by a visible text, so the checks do not
 * depend on item order.
 */
package com.galnotra.redcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.index.baby_info_v4.setting_info.SettingBabyRelationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/** System notifications: the list, an operation button, and clearing all. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Only laid-out children are searched, so a row scrolled out of view counts as absent; null
     * when no row shows the text.
     */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void refusingAnApplicationAndClearingAllMessages() {
        MainActivity main = TestSupport.login();
        main.findViewById(R.id.tab_message).performClick();
        MessageActivity messages = TestSupport.next(MessageActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.list_message);
        // Rows come from a background request, so the test waits for the bind request to appear.
        TestSupport.waitUntil("messages", () -> row(list, "绑定申请") != null);
        assertTrue(TestSupport.shows(messages, "待处理"));

        // In the two-button layout, button one refuses; afterwards the row reads 已拒绝 and its
        // button group is no longer shown.
        row(list, "绑定申请").findViewById(R.id.operation_two_item_message_button_one).performClick();
        TestSupport.waitUntil("refused", () -> TestSupport.shows(messages, "已拒绝"));
        assertFalse(row(list, "绑定申请").findViewById(R.id.operation_item_message_buttons).isShown());

        // tv_action is read as a field of the activity; its click asks for confirmation in a
        // dialog.
        messages.tv_action.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(confirm.getWindow().getDecorView()).contains("是否要清空所有消息?"));
        confirm.findViewById(R.id.ok).performClick();
        // Both seeded rows must be gone before the empty-state text is awaited.
        TestSupport.waitUntil("list emptied", () -> row(list, "绑定申请") == null && row(list, "电量提醒") == null);
        TestSupport.waitUntil("empty page", () -> TestSupport.shows(messages, "暂无消息"));
    }

    /** Once the admin agrees to a join request, the joining parent's app hears of it by IM and asks for the relation. */
    @Test
    public void agreeingPromptsTheJoiningParent() {
        // Agreeing changes data other tests read, so this test uses a fresh server; finally points
        // the app back at the shared one even when an assertion fails.
        StandInServer own = TestSupport.ownServerStart();
        try {
            TestSupport.login().findViewById(R.id.tab_message).performClick();
            MessageActivity messages = TestSupport.next(MessageActivity.class);
            RecyclerView list = (RecyclerView) messages.findViewById(R.id.list_message);
            TestSupport.waitUntil("messages", () -> row(list, "绑定申请") != null);
            // In the one-button layout, button one agrees.
            row(list, "绑定申请").findViewById(R.id.operation_one_item_message_button_one).performClick();
            TestSupport.waitUntil("agreed", () -> TestSupport.shows(messages, "已同意"));

            // The second login runs in the same process; the prompt reaches this parent's main
            // screen over IM.
            MainActivity joining = TestSupport.login("13800000004", "654321");
            TestSupport.waitUntil("bind prompt", () -> joining.getSupportFragmentManager().findFragmentByTag("BindSuccessDialogFragment") != null);
            DialogFragment prompt = (DialogFragment) joining.getSupportFragmentManager().findFragmentByTag("BindSuccessDialogFragment");
            assertTrue(TestSupport.texts(prompt.getView()).contains("你已成功绑定王小明的数字红卡，快去设置你和孩子的关系吧。"));
            prompt.getView().findViewById(R.id.tv_tips_action).performClick();
            // The prompt's action opens the relation screen, which must receive the bound child's
            // id as CID.
            assertEquals("S1001", TestSupport.next(SettingBabyRelationActivity.class).getIntent().getStringExtra("CID"));
        } finally {
            TestSupport.ownServerStop(own);
        }
    }
}

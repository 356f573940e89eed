package com.galnotra.redcard.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** System notifications (F1): the list, an operation button, and clearing all. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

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
        TestSupport.waitUntil("messages", () -> row(list, "绑定申请") != null);
        assertTrue(TestSupport.shows(messages, "待处理"));

        row(list, "绑定申请").findViewById(R.id.operation_two_item_message_button_one).performClick();
        TestSupport.waitUntil("refused", () -> TestSupport.shows(messages, "已拒绝"));
        assertFalse(row(list, "绑定申请").findViewById(R.id.operation_item_message_buttons).isShown());

        messages.tv_action.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(confirm.getWindow().getDecorView()).contains("是否要清空所有消息?"));
        confirm.findViewById(R.id.ok).performClick();
        TestSupport.waitUntil("list emptied", () -> row(list, "绑定申请") == null && row(list, "电量提醒") == null);
    }
}

package com.galnotra.redcard.ease_ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.hyphenate.chat.EMClient;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Chat with a child's red card: what the child says into the card reaches the app by
 * IM, raises the home card's chat badge, and shows in the chat titled with the child's name; a reply
 * waits for the card in the IM service.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Rule
    public final TestSupport.OwnServer own = new TestSupport.OwnServer();

    @Test
    public void theCardsMessageRaisesTheBadgeAndShowsInItsChat() {
        MainActivity main = TestSupport.login();
        DiscreteScrollView picker = (DiscreteScrollView) main.findViewById(R.id.children_picker);
        TestSupport.waitUntil("children", () -> picker.getAdapter() != null && picker.getAdapter().getItemCount() >= 2
                && picker.findViewHolderForAdapterPosition(0) != null);
        own.server().cardSays("S1001", "妈妈我到学校了");
        TestSupport.waitUntil("message", () -> EMClient.getInstance().chatManager().getUnreadMessageCount() == 1);

        // the user leaves the app and comes back: the home tab shows its badges again
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        TestSupport.waitUntil("chat badge", () -> {
            RecyclerView.ViewHolder card = picker.findViewHolderForAdapterPosition(0);
            return card != null && "1".equals(((TextView) card.itemView.findViewById(R.id.tv_chat_num)).getText().toString());
        });

        picker.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chat).performClick();
        ChatActivity chat = TestSupport.next(ChatActivity.class);
        TestSupport.waitUntil("child's name as title", () -> "王小明".equals(((TextView) chat.findViewById(R.id.tv_title)).getText().toString()));
        assertTrue(TestSupport.shows(chat, "妈妈我到学校了"));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("S1001").getUnreadMsgCount());

        ((EditText) chat.findViewById(R.id.em_chat_input)).setText("好的");
        chat.findViewById(R.id.em_chat_send).performClick();
        TestSupport.waitUntil("reply", () -> TestSupport.shows(chat, "好的"));
        String me = EMClient.getInstance().getCurrentUser();
        TestSupport.waitUntil("reply kept for the card", () -> own.server().imWaiting("S1001").contains(me + ": 好的"));
    }
}

package com.galnotra.redcard.ease_ui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galnotra.redcard.R;
import com.galnotra.redcard.TestSupport;
import com.galnotra.redcard.activity.MainActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Chat with a child's red card (B5): what the card sends shows and is read, and a reply goes out. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void cardMessagesShowAndRepliesAreSent() {
        TestSupport.login();
        ChatActivity chat = TestSupport.start(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "S1001"));
        EMMessage fromCard = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        fromCard.setFrom("S1001");
        fromCard.addBody(new EMTextMessageBody("妈妈我到学校了"));
        EMClient.getInstance().chatManager().receiveMessages(Collections.singletonList(fromCard));
        TestSupport.waitUntil("card message", () -> TestSupport.shows(chat, "妈妈我到学校了"));
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("S1001").getUnreadMsgCount());

        ((EditText) chat.findViewById(R.id.em_chat_input)).setText("好的");
        chat.findViewById(R.id.em_chat_send).performClick();
        TestSupport.waitUntil("reply", () -> TestSupport.shows(chat, "好的"));
        assertTrue(EMClient.getInstance().chatManager().getConversation("S1001").getAllMessages().size() >= 2);
    }

    @Test
    public void chatButtonOfTheChildsCardOpensItsChat() {
        MainActivity main = TestSupport.login();
        DiscreteScrollView picker = (DiscreteScrollView) main.findViewById(R.id.children_picker);
        TestSupport.waitUntil("children", () -> picker.getAdapter() != null && picker.getAdapter().getItemCount() >= 2
                && picker.findViewHolderForAdapterPosition(0) != null);
        picker.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_chat).performClick();
        assertEquals("S1001", TestSupport.next(ChatActivity.class).getIntent().getStringExtra("userId"));
    }
}

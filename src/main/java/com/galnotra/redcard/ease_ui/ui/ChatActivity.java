/*
 * Single-chat page with the user given in the "userId" extra. onCreate logs in if needed and
 * resolves a title: the nickname of the locally stored user, or the raw id until a server fetch
 * stores one. It then opens the conversation and registers a listener that reloads the list when a
 * message for this conversation arrives. Sending and receiving both end in refresh, which marks
 * everything read and rebinds the adapter to the conversation's messages. The listener is
 * registered in onCreate and removed in onDestroy.
 */
package com.galnotra.redcard.ease_ui.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.ease_ui.controller.EaseUI;
import com.galnotra.redcard.ease_ui.domain.EaseUser;
import com.galnotra.redcard.ease_ui.utils.EaseCommonUtils;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.IMUserUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 单聊页面：与 "userId"（如孩子红卡的序列号）的聊天记录，发送文字消息
 */
public class ChatActivity extends EaseBaseActivity {

    /**
     * Serves both as the conversation id and as the receiver of sent messages.
     */
    private String toChatUsername;
    private EMConversation conversation;
    private ListView messageList;
    private EditText inputText;
    private MessageAdapter messageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat_page);
        toChatUsername = getIntent().getStringExtra("userId");
        // 还没有登录聊天服务器时先登录
        if (!EMClient.getInstance().isLoggedInBefore()) {
            EaseUI.getInstance().loginEase(CacheData.getData("EXTRA_GLOBLE_EASE_CODE"), CacheData.getData("EXTRA_GLOBLE_USER_ID"));
        }
        final TextView title = (TextView) findViewById(R.id.tv_title);
        EaseUser user = IMUserUtils.getEUserFromDB(toChatUsername);
        // Falls back to the raw username while no local user is stored.
        title.setText(user != null ? user.getNickname() : toChatUsername);
        if (user == null) {
            // 本地还没有这个聊天对象：向服务器获取并保存，显示其名字
            IMUserUtils.feachUserInfoFromServeToBase(toChatUsername, new EMValueCallBack<UserInfo>() {
                @Override
                public void onSuccess(UserInfo info) {
                    // Rereads the stored user, so the title uses the same nickname source as the
                    // local case above, and stays unchanged if nothing was stored.
                    EaseUser stored = IMUserUtils.getEUserFromDB(toChatUsername);
                    if (stored != null) {
                        title.setText(stored.getNickname());
                    }
                }

                @Override
                public void onError(int code, String error) {
                }
            });
        }

        // The trailing true asks the chat library to create the conversation when none exists yet,
        // so refresh has a conversation to read.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(EaseCommonUtils.CHATTYPE_SINGLE), true);
        messageList = (ListView) findViewById(R.id.em_chat_message_list);
        inputText = (EditText) findViewById(R.id.em_chat_input);
        messageAdapter = new MessageAdapter(this);
        messageList.setAdapter(messageAdapter);
        findViewById(R.id.em_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
        // Paired with the removal in onDestroy; without it the finished page would keep receiving
        // messages and refreshing.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    private void sendTextMessage() {
        String content = inputText.getText().toString();
        // Only an empty field is ignored; input made only of spaces is still sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
        inputText.setText("");
        refresh();
    }

    /**
     * 重新显示会话里的全部消息并标为已读
     */
    private void refresh() {
        // Runs on every refresh, so messages that arrive while the page is open count as read at
        // once.
        conversation.markAllMessagesAsRead();
        messageAdapter.clear();
        messageAdapter.addAll(conversation.getAllMessages());
        // Scrolls to the last row, the newest message.
        messageList.setSelection(messageAdapter.getCount() - 1);
    }

    private EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // For a single chat the conversation id is the other user, so only messages from
                // this chat partner reload the page.
                if (toChatUsername.equals(message.conversationId())) {
                    // refresh touches views, so it is posted to the UI thread, and the break
                    // limits each batch to one reload.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refresh();
                        }
                    });
                    break;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * 一条消息一行：发出的靠右，收到的靠左
     */
    class MessageAdapter extends ArrayAdapter<EMMessage> {

        private LayoutInflater inflater;
        /**
         * Shows month, day, hour and minute with no year; getView uses this one instance for every
         * row.
         */
        private SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");

        MessageAdapter(Context context) {
            super(context, 0);
            inflater = LayoutInflater.from(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set again each time and no text from an
            // earlier message remains.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.em_row_chat_message_item, parent, false);
            }
            EMMessage message = getItem(position);
            TextView time = (TextView) convertView.findViewById(R.id.em_chat_row_time);
            TextView content = (TextView) convertView.findViewById(R.id.em_chat_row_content);
            time.setText(timeFormat.format(new Date(message.getMsgTime())));
            if (message.getBody() instanceof EMTextMessageBody) {
                content.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                // Messages with a non-text body show a fixed placeholder string.
                content.setText(R.string.em_chat_unsupported_message);
            }
            // Alignment is set in both cases, so a recycled row never keeps the other side's
            // alignment; the row's root view must be a LinearLayout for the cast.
            int gravity = message.direct() == EMMessage.Direct.SEND ? Gravity.END : Gravity.START;
            ((LinearLayout) convertView).setGravity(gravity);
            return convertView;
        }
    }
}

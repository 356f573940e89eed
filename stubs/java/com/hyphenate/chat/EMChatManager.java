/*
 * Stand-in for com.hyphenate.chat.EMChatManager of the Hyphenate IM SDK (closed service): keeps
 * conversations in memory. sendMessage stores the message and hands it on; receiveMessages is where a
 * message that the IM server pushes is handed in (by EMClient's fetching from the stand-in server:
 * stored, counted unread, listeners told).
 */
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    private final Map<String, EMConversation> conversations = new LinkedHashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public synchronized EMConversation getConversation(String id) {
        return conversations.get(id);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null && createIfNotExists) {
            conversation = new EMConversation(id, type);
            conversations.put(id, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(conversations));
    }

    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        // The deleteMessages flag is ignored here: removing the conversation drops it and its
        // messages from memory together, whereas in the SDK the flag decides whether the
        // conversation's stored chat history is deleted too.
        return conversations.remove(id) != null;
    }

    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : conversations.values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public synchronized void markAllConversationsAsRead() {
        for (EMConversation conversation : conversations.values()) {
            conversation.markAllMessagesAsRead();
        }
    }

    /** Stores the message in its conversation and hands it to the IM service (EMClient.send). */
    public void sendMessage(EMMessage message) {
        message.setFrom(client.getCurrentUser());
        message.setDirection(EMMessage.Direct.SEND);
        message.setUnread(false);
        conversationOf(message).appendMessage(message);
        message.setStatus(EMMessage.Status.INPROGRESS);
        client.send(message);
    }

    /** Hands in messages addressed to this user, as the IM server would push them. */
    public void receiveMessages(List<EMMessage> messages) {
        List<EMMessage> normal = new ArrayList<>();
        List<EMMessage> cmd = new ArrayList<>();
        for (EMMessage message : messages) {
            message.setDirection(EMMessage.Direct.RECEIVE);
            if (message.getType() == EMMessage.Type.CMD) {
                cmd.add(message);
            } else {
                message.setUnread(true);
                conversationOf(message).appendMessage(message);
                normal.add(message);
            }
        }
        for (EMMessageListener listener : listeners) {
            if (!normal.isEmpty()) {
                listener.onMessageReceived(normal);
            }
            if (!cmd.isEmpty()) {
                listener.onCmdMessageReceived(cmd);
            }
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private EMConversation conversationOf(EMMessage message) {
        EMConversation.EMConversationType type = message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : message.getChatType() == EMMessage.ChatType.ChatRoom
                ? EMConversation.EMConversationType.ChatRoom
                : EMConversation.EMConversationType.Chat;
        return getConversation(message.conversationId(), type, true);
    }

    synchronized void clear() {
        conversations.clear();
    }
}

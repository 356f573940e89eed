/*
 * Takes the system NotificationManager through the application context and cancels notifications
 * whose ids are derived from conversation ids.
 */
package com.galnotra.redcard.ease_ui.model;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 聊天消息的通知栏提醒：每个会话一条通知，通知 id 由会话 id 得出
 */
public class EaseNotifier {

    protected NotificationManager notificationManager;

    public EaseNotifier(Context context) {
        notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 会话对应的通知 id，同一会话总是同一个 id
     */
    public int getNotificationId(String conversationId) {
        // String.hashCode gives the same number for the same text, but two different conversation
        // ids can share a number, and a null id throws.
        return conversationId.hashCode();
    }

    /**
     * 取消一条通知
     */
    public void cancelNotificaton(int id) {
        notificationManager.cancel(id);
    }
}

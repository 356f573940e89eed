/*
 * Helpers for the chat module: one maps the app's chat-type numbers to the library's conversation
 * types, the other reads the class name of the activity at the top of the running task.
 */
package com.galnotra.redcard.ease_ui.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.hyphenate.chat.EMConversation;

import java.util.List;

/**
 * 聊天相关的工具方法
 */
public class EaseCommonUtils {

    /**
     * 单聊
     */
    public static final int CHATTYPE_SINGLE = 1;
    /**
     * 群聊
     */
    public static final int CHATTYPE_GROUP = 2;

    /**
     * 把聊天类型（1 单聊、2 群聊、其他为聊天室）换成会话类型
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == CHATTYPE_SINGLE) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == CHATTYPE_GROUP) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            // Any value other than 1 or 2, such as 0 or 3, maps to ChatRoom.
            return EMConversation.EMConversationType.ChatRoom;
        }
    }

    /**
     * 栈顶 Activity 的类名，取不到时为 ""
     */
    public static String getTopActivity(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for the top task only; topActivity of that task gives the class name.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            return runningTaskInfos.get(0).topActivity.getClassName();
        }
        return "";
    }
}

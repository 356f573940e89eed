/*
 * Connects the chat library to the app's local data. init stores the context and registers one
 * message listener. That listener turns incoming chats into red-point marks in CacheData, turns
 * command messages into broadcasts, and asks the server for any sender or group not yet stored.
 * getContactList builds a fresh map on each call from every locally saved UserInfo that has a
 * matching EaseUser. One lazily created instance is shared, and init must run before any command
 * broadcast is sent, because sending needs the stored context.
 */
package com.galnotra.redcard.ease_chat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galnotra.redcard.App;
import com.galnotra.redcard.bean.UserInfo;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.ease_ui.domain.EaseUser;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.IMUserUtils;
import com.galnotra.redcard.util.Utils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天辅助：联系人来自本地保存的用户（通讯录成员、聊天对象），不含自己
 */
public class DemoHelper {

    /**
     * Created on the first getInstance call; getInstance is synchronized, so concurrent first
     * calls still get one object.
     */
    private static DemoHelper instance;

    private DemoHelper() {
    }

    public synchronized static DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * Set only by init; the listener reads it when broadcasting, and it can only be called after
     * init has registered it.
     */
    private Context context;

    /**
     * 监听聊天消息：红卡发回的透传命令（WiFi 列表、连接、开关结果）以 ACTION_WIFI_CMD 广播，extra "content"；
     * 孩子绑定成功的命令以 ACTION_CHILDREN_HAS_BIND 广播（extras "name"、"cid"）；聊天与系统通知记红点，
     * 本地还没有的用户、群组向服务器获取
     */
    public void init(final Context context) {
        this.context = context;
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                // Checks the system-notice sender first, so such a message sets only the global
                // message red point and fetches nothing.
                if ("系统通知".equals(message.getFrom())) {
                    CacheData.setRedPoint("message_red_point", "0");
                } else if (message.getChatType() == EMMessage.ChatType.GroupChat) {
                    // The group id is the message's receiver, so the red point is keyed by group.
                    CacheData.setRedPoint(message.getTo(), "3");
                    if (IMUserUtils.getGroupInfoType(message.getTo()) == null) {
                        IMUserUtils.feachOneGroupFromServeToBase(message.getTo());
                    }
                } else {
                    // A single chat from a child's card is matched by serial number, and the red
                    // point goes on that device's group id, not on the sender.
                    for (DeviceInfo child : CacheData.getAllDevicesInfo()) {
                        if (message.getFrom().equals(child.getSerialNumber())) {
                            CacheData.setRedPoint(child.getQunId(), "3");
                        }
                    }
                    // Any sender missing from the local database is fetched, whether or not it
                    // matched a device.
                    if (IMUserUtils.getUserFromDB(message.getFrom()) == null) {
                        IMUserUtils.feachFromServeToBase(Collections.singletonList(message.getFrom()));
                    }
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                String action = ((EMCmdMessageBody) message.getBody()).action();
                // Every action other than ACTION_CHILDREN_HAS_BIND is broadcast as
                // ACTION_WIFI_CMD; for example, an action "X" goes out as ACTION_WIFI_CMD with
                // content "X".
                Intent intent = new Intent("ACTION_CHILDREN_HAS_BIND".equals(action) ? action : "ACTION_WIFI_CMD");
                intent.putExtra("content", action);
                // All three extras go on every broadcast, and name and cid become "" when the
                // message lacks those attributes.
                intent.putExtra("name", message.getStringAttribute("name", ""));
                intent.putExtra("cid", message.getStringAttribute("cid", ""));
                context.sendBroadcast(intent);
            }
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
     * 联系人，键为小写的用户编码
     */
    public Map<String, EaseUser> getContactList() {
        Map<String, EaseUser> contactList = new HashMap<>();
        // The signed-in user's own code, used below to leave the user out of the list.
        String myCode = CacheData.getData("EXTRA_GLOBLE_EASE_CODE");
        for (UserInfo info : ((App) Utils.getContext()).getDaoSession().getUserInfoDao().loadAll()) {
            String code = info.getCode();
            // Skips entries with no code and the user's own code, matched ignoring case.
            if (TextUtils.isEmpty(code) || code.equalsIgnoreCase(myCode)) {
                continue;
            }
            // Users without a stored EaseUser are left out even when their UserInfo exists.
            EaseUser user = IMUserUtils.getEUserFromDB(code);
            if (user != null) {
                // Keys are lowercased, so codes differing only in case, such as "AB1" and "ab1",
                // collapse into one entry and the later one loaded wins.
                contactList.put(code.toLowerCase(), user);
            }
        }
        return contactList;
    }
}

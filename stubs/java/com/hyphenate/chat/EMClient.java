/*
 * Stand-in for com.hyphenate.chat.EMClient of the Hyphenate (Easemob) IM SDK
 * (io.hyphenate:hyphenate-chat), a closed service. This is a small in-memory replacement: login
 * and logout only change local state (no IM server is reached), conversations and groups live in
 * memory for the life of the process, and sent messages stay on this device.
 */
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in locally; no server checks the password. */
    public void login(String userName, String password, EMCallBack callback) {
        Log.i(TAG, "Hyphenate IM stand-in: local login of " + userName + " (no IM server)");
        currentUser = userName;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        chatManager.clear();
        groupManager.clear();
        return 0;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        logout(unbindToken);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}

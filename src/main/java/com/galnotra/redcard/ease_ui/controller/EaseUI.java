/*
 * Lazily created singleton for the chat module. It builds the notifier on first request, from the
 * context given by Utils, and logs in to the chat server. The login result is only written to the
 * log; callers get no callback.
 */
package com.galnotra.redcard.ease_ui.controller;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.galnotra.redcard.ease_ui.model.EaseNotifier;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;

/**
 * 聊天模块入口：登录环信，持有通知提醒
 */
public class EaseUI {

    private static final String TAG = "EaseUI";

    private static EaseUI instance;

    private EaseNotifier notifier;

    private EaseUI() {
    }

    public synchronized static EaseUI getInstance() {
        if (instance == null) {
            instance = new EaseUI();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads asking at once cannot create two notifiers.
     */
    public synchronized EaseNotifier getNotifier() {
        if (notifier == null) {
            notifier = new EaseNotifier(Utils.getContext());
        }
        return notifier;
    }

    /**
     * 登录环信，用户名为用户编码（EXTRA_GLOBLE_EASE_CODE），密码为用户 id（EXTRA_GLOBLE_USER_ID）
     */
    public void loginEase(final String userName, String password) {
        // Login is asynchronous, so this returns before the outcome is known, and a failure only
        // leaves an error log line.
        EMClient.getInstance().login(userName, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.d(TAG, "登录聊天服务器成功：" + userName);
            }

            @Override
            public void onError(int code, String error) {
                Logger.e(TAG, "登录聊天服务器失败：" + code + " " + error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}

/*
 * Stand-in for com.hyphenate.chat.EMClient of the Hyphenate (Easemob) IM SDK
 * (io.hyphenate:hyphenate-chat), a closed service. This is a small in-memory replacement:
 * conversations and groups live in memory for the life of the process. While a user is logged in,
 * the messages addressed to them (from the red card, the server, "系统通知", other users) are fetched
 * every 200 ms from the IM part of the stand-in server (stubs.server.StandInServer, POST
 * <redcard.server>/im/poll {user, password}) and handed to the chat manager as the IM server would
 * push them; a message that the user sends is handed to it in the background (POST /im/send
 * {user, password, to, type, content}). With the address setting unset nothing arrives and sending fails.
 */
package com.hyphenate.chat;

import android.util.Log;

import com.hyphenate.EMCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EMClient {
    private static final String TAG = "EMClient";
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager(this);
    private final EMGroupManager groupManager = new EMGroupManager();
    private volatile String currentUser;
    private volatile String password;
    private Thread poller;
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "im-stand-in-send");
        t.setDaemon(true);
        return t;
    });

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /** Signs in locally; the stand-in server checks the password when messages are fetched. */
    public void login(String userName, String password, EMCallBack callback) {
        Log.i(TAG, "Hyphenate IM stand-in: login of " + userName);
        currentUser = userName;
        this.password = password;
        synchronized (this) {
            if (poller == null) {
                poller = new Thread(this::pollForever, "im-stand-in");
                poller.setDaemon(true);
                poller.start();
            }
        }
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

    private void pollForever() {
        while (true) {
            try {
                Thread.sleep(200);
                poll();
            } catch (InterruptedException e) {
                return;
            } catch (IOException | JSONException | RuntimeException e) {
                Log.w(TAG, "IM stand-in: fetching messages failed: " + e);
            }
        }
    }

    /**
     * Hands a sent message to the IM service in the background, as the current user; the message
     * then has status SUCCESS, or FAIL when the service can't be reached or refuses it.
     */
    void send(EMMessage message) {
        String user = currentUser, secret = password;
        EMMessageBody body = message.getBody();
        String content = body instanceof EMCmdMessageBody ? ((EMCmdMessageBody) body).action() : ((EMTextMessageBody) body).getMessage();
        sender.execute(() -> {
            String error;
            try {
                JSONObject reply = post("/im/send", new JSONObject().put("user", user).put("password", secret)
                        .put("to", message.getTo()).put("type", message.getType().name()).put("content", content));
                error = reply == null ? "no IM server" : reply.optBoolean("succeed") ? null : reply.optString("msg");
            } catch (IOException | JSONException e) {
                error = e.toString();
            }
            message.setStatus(error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL);
            EMCallBack callback = message.getMessageStatusCallback();
            if (callback != null && error == null) {
                callback.onSuccess();
            } else if (callback != null) {
                callback.onError(1, error); // the SDK's general error
            }
        });
    }

    /** Posts JSON to the IM part of the stand-in server; its answer, or null when the address setting is unset. */
    private static JSONObject post(String path, JSONObject request) throws IOException, JSONException {
        String base = System.getProperty("redcard.server", "");
        if (base.isEmpty()) {
            return null;
        }
        HttpURLConnection http = (HttpURLConnection) new URL(base + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(request.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new JSONObject(body.toString("UTF-8"));
    }

    /** Takes the messages waiting for the current user and hands them to the chat manager. */
    private void poll() throws IOException, JSONException {
        String user = currentUser;
        JSONObject reply = user == null ? null : post("/im/poll", new JSONObject().put("user", user).put("password", password));
        if (reply == null) {
            return;
        }
        JSONArray data = reply.optJSONArray("data");
        List<EMMessage> messages = new ArrayList<>();
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONObject m = data.getJSONObject(i);
            boolean cmd = "CMD".equals(m.optString("type"));
            EMMessage message = EMMessage.createReceiveMessage(cmd ? EMMessage.Type.CMD : EMMessage.Type.TXT);
            message.setMsgId(m.optString("msgId"));
            message.setFrom(m.optString("from"));
            message.setTo(m.optString("to"));
            message.setMsgTime(m.optLong("time"));
            message.addBody(cmd ? new EMCmdMessageBody(m.optString("content")) : new EMTextMessageBody(m.optString("content")));
            JSONObject attributes = m.optJSONObject("attributes");
            for (Iterator<String> keys = attributes == null ? null : attributes.keys(); keys != null && keys.hasNext(); ) {
                String key = keys.next();
                message.setAttribute(key, attributes.optString(key));
            }
            messages.add(message);
        }
        if (!messages.isEmpty() && user.equals(currentUser)) {
            chatManager.receiveMessages(messages);
        }
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }
}

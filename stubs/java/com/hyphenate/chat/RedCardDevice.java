/*
 * Stand-in for the red card device itself (outside hardware reached only through the Hyphenate IM
 * service): it holds a small list of Wi-Fi networks and answers the Wi-Fi command messages sent to
 * its IM user (CMD body action = {"cmdCode": ...}) with a CMD message back, in the device's format:
 * 1121 list {code, data:{wifiList, connectedWiFi}, msg}; 1101/1104 connect {code};
 * 1111 switch {code, wifiStatus, msg}. Each answer's action is {"cmdCode", "params": "<JSON string>"}.
 */
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedCardDevice {
    /** SSID, password, signal level of the networks the card sees. */
    private static final String[][] NETWORKS = {{"Home-WiFi", "12345678", "-40"}, {"School-WiFi", "school2024", "-70"}};
    private static String connected = "Home-WiFi";
    private static boolean wifiOn = true;

    private RedCardDevice() {
    }

    /** The device's answer to a command, or null for one it does not know. */
    static EMMessage answer(EMMessage command) {
        if (command.getType() != EMMessage.Type.CMD) {
            return null;
        }
        try {
            JSONObject in = new JSONObject(((EMCmdMessageBody) command.getBody()).action());
            int code = in.optInt("cmdCode");
            JSONObject params = new JSONObject();
            if (code == 1121) {
                JSONArray list = new JSONArray();
                for (int i = 0; wifiOn && i < NETWORKS.length; i++) {
                    list.put(new JSONObject().put("id", i + 1).put("serialNumber", command.getTo()).put("SSID", NETWORKS[i][0])
                            .put("psd", "").put("level", Integer.parseInt(NETWORKS[i][2])).put("connectionSpeed", "72")
                            .put("isAutoJoinCandidate", 1).put("state", ""));
                }
                params.put("code", 200).put("msg", "").put("data", new JSONObject().put("wifiList", list)
                        .put("connectedWiFi", wifiOn ? "\"" + connected + "\"" : ""));
            } else if (code == 1101 || code == 1104) {
                String ssid = in.optString("ssid"), psd = in.optString("psd");
                boolean ok = false;
                for (String[] n : NETWORKS) {
                    ok |= wifiOn && n[0].equals(ssid) && n[1].equals(psd);
                }
                if (ok) {
                    connected = ssid;
                }
                params.put("code", ok ? 200 : 500);
            } else if (code == 1111) {
                wifiOn = "1".equals(in.optString("wifiStatus"));
                params.put("code", 200).put("wifiStatus", wifiOn ? "1" : "0").put("msg", wifiOn ? "WiFi已打开" : "WiFi已关闭");
            } else {
                return null;
            }
            EMMessage reply = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
            reply.setFrom(command.getTo());
            reply.setTo(command.getFrom());
            reply.addBody(new EMCmdMessageBody(new JSONObject().put("cmdCode", code + "").put("params", params.toString()).toString()));
            return reply;
        } catch (JSONException e) {
            return null;
        }
    }
}

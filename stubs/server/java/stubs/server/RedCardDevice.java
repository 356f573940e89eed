package stubs.server;

/*
 * Stand-in for the red card device itself (outside hardware, reached by the server): the server
 * passes it the Wi-Fi commands of the app's calls, and its answer goes back to the app by IM
 * (Store.im), as the device's CMD message {"cmdCode", "params": "<JSON string>"}:
 * 1121 list {code, data:{wifiList, connectedWiFi}, msg}; 1101 connect {code};
 * 1111 switch {code, wifiStatus, msg}. It sees two Wi-Fi networks; what it is connected to and
 * whether its Wi-Fi is on are read from its card record, which the server updates from its answers.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class RedCardDevice {
    /** SSID, password, signal level of the networks the card sees. */
    private static final String[][] NETWORKS = {{"Home-WiFi", "12345678", "-40"}, {"School-WiFi", "school2024", "-70"}};

    private RedCardDevice() {
    }

    /** The device's answer (the params) to a command, or null for one it does not know. */
    static JsonObject answer(JsonObject card, String serialNumber, JsonObject command) {
        int code = J.i(command, "cmdCode", 0);
        boolean wifiOn = "1".equals(J.s(card, "wifiOpenStatus"));
        if (code == 1121) {
            JsonArray list = new JsonArray();
            for (int i = 0; wifiOn && i < NETWORKS.length; i++) {
                list.add(J.obj("id", i + 1, "serialNumber", serialNumber, "SSID", NETWORKS[i][0], "psd", "",
                        "level", Integer.parseInt(NETWORKS[i][2]), "connectionSpeed", "72", "isAutoJoinCandidate", 1, "state", ""));
            }
            String connected = J.s(card, "connectedWifiName");
            return J.obj("code", 200, "msg", "", "data", J.obj("wifiList", list,
                    "connectedWiFi", wifiOn && !connected.isEmpty() ? "\"" + connected + "\"" : ""));
        } else if (code == 1101) {
            boolean ok = false;
            for (String[] n : NETWORKS) {
                ok |= wifiOn && n[0].equals(J.s(command, "ssid")) && n[1].equals(J.s(command, "psd"));
            }
            return J.obj("code", ok ? 200 : 500);
        } else if (code == 1111) {
            boolean on = "1".equals(J.s(command, "wifiStatus"));
            return J.obj("code", 200, "wifiStatus", on ? "1" : "0", "msg", on ? "WiFi已打开" : "WiFi已关闭");
        }
        return null;
    }
}

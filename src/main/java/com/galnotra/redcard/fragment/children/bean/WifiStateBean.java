/*
 * Represents one Wi-Fi network entry, built from a JSON object by getBean and able to travel
 * through Java serialization. Its fields are public and read directly by callers, and state holds
 * one of the three STATE_ constants.
 */
package com.galnotra.redcard.fragment.children.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class WifiStateBean implements Serializable {
    public static final int STATE_CONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_NONE = 2;

    public String connectionSpeed;

    /**
     * Starts true, and getBean sets it true again, so every bean built there has it set.
     */
    public boolean disPlayRight = true;


    public String id;

    public int isAutoJoinCandidate;

    public String psd;

    public String serialNumber;

    /**
     * One of STATE_CONNECTED, STATE_CONNECTING or STATE_NONE.
     */
    public int state;

    public String ssid;

    /**
     * Filled from the "level" key of the JSON, not from a key named strength.
     */
    public int strength;

    /**
     * Reads each field with the opt* methods, so missing keys don't throw and fall back to their
     * defaults; the JSON key for ssid is upper-case "SSID".
     */
    public static WifiStateBean getBean(JSONObject object) {
        WifiStateBean bean = new WifiStateBean();
        bean.id = object.optString("id");
        bean.serialNumber = object.optString("serialNumber");
        bean.ssid = object.optString("SSID");
        bean.psd = object.optString("psd");
        bean.strength = object.optInt("level");
        bean.connectionSpeed = object.optString("connectionSpeed");
        bean.isAutoJoinCandidate = object.optInt("isAutoJoinCandidate");
        bean.disPlayRight = true;
        String key = "state";
        // The state string is matched in order, and any value not matched ends in STATE_NONE.
        String stateValue = object.optString(key);
        if ("".equals(stateValue)) {
            bean.state = STATE_CONNECTED;
        } else if ("".equals(stateValue)) {
            bean.state = STATE_CONNECTING;
        } else {
            bean.state = STATE_NONE;
        }
        return bean;
    }
}

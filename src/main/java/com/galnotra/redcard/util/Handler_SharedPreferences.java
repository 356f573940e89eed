package com.galnotra.redcard.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's SharedPreferences files by name.
 */
public class Handler_SharedPreferences {

    private static SharedPreferences getSharedPreferences(String prefsName) {
        return Utils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void ClearSharedPreferences(String prefsName) {
        getSharedPreferences(prefsName).edit().clear().commit();
    }

    /**
     * type 0 reads text, which is all WriteSharedPreferences stores; a missing key gives "".
     */
    public static Object getValueByName(String prefsName, String key, int type) {
        SharedPreferences sp = getSharedPreferences(prefsName);
        if (type == 0) {
            return sp.getString(key, "");
        }
        return sp.getAll().get(key);
    }

    public static void WriteSharedPreferences(String prefsName, String key, String value) {
        getSharedPreferences(prefsName).edit().putString(key, value).commit();
    }
}

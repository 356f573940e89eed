/*
 * Stand-in for MobclickAgent of Umeng analytics (com.umeng.analytics), a closed service: page
 * start/stop are only logged; nothing is collected or sent.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        Log.d(TAG, "Umeng analytics stand-in: onResume " + context.getClass().getSimpleName() + " (not sent)");
    }

    public static void onPause(Context context) {
        Log.d(TAG, "Umeng analytics stand-in: onPause " + context.getClass().getSimpleName() + " (not sent)");
    }
}

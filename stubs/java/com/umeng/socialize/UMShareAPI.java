/*
 * Stand-in for UMShareAPI of Umeng share (com.umeng.socialize), a closed service not served by
 * Maven Central. No share screen of another app is ever opened, so there is no result to take.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

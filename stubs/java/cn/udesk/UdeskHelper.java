/*
 * Stand-in for UdeskHelper of the Udesk customer-service SDK (cn.udesk:udesk-sdk), a closed
 * service not served by Maven Central: no customer-service chat can be opened; entryChat says so.
 */
package cn.udesk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class UdeskHelper {
    private static final String TAG = "UdeskHelper";

    public static void entryChat(Context context) {
        Log.w(TAG, "Udesk stand-in: customer-service chat is not available in this build");
        Toast.makeText(context, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }

    public static void setUserInfo(Context context, String token, String phone, String name, String avatarUrl) {
        Log.d(TAG, "Udesk stand-in: user info kept out of any service (" + name + ")");
    }
}

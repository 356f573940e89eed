/*
 * Checks whether the device has a connected network and, separately, offers the user a way to the
 * system's wireless settings. Both methods are static and share no state; setNetworkMethod does
 * not test the network itself, so a caller decides with isConn whether to show it.
 */
package com.galnotra.redcard.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

public class InitUtil {

    /**
     * 判断网络是否连接
     */
    public static boolean isConn(Context context) {
        // getSystemService can return null here, and getActiveNetworkInfo returns null when no
        // network is active; either case gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 网络不可用时，提示打开网络设置
     */
    public static void setNetworkMethod(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("网络设置提示")
                .setMessage("网络连接不可用,是否进行设置?")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system wireless settings screen from the activity that shows
                        // the dialog; nothing is reported back when the user returns.
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog and leaves the network state as it is.
                        dialog.dismiss();
                    }
                })
                .show();
    }
}

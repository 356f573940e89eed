/*
 * Reads the installed app's version from the package manager and downloads and installs a new APK.
 * downLoadApk hands the download to the system DownloadManager and registers a receiver that, when
 * that download completes, unregisters itself and starts the installer. The version methods and
 * the download share no state.
 */
package com.galnotra.redcard.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

/**
 * The installed version, and downloading and installing a new APK.
 */
public class UpdateUtils {

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 ask only for basic package info, which holds versionCode and versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // 0 when the package info cannot be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // An empty string when the package info cannot be read.
        return info == null ? "" : info.versionName;
    }

    /**
     * Downloads the APK with the system download manager into the public download folder, with a
     * notification, and opens the installer once it is done.
     */
    public static void downLoadApk(Context context, String url) {
        // The application context keeps the receiver and the install start tied to the app rather
        // than to a screen that may close.
        final Context appContext = context.getApplicationContext();
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "redcard.apk");
        request.setMimeType("application/vnd.android.package-archive");
        // The id returned here is what the completion broadcast is matched against.
        final long downloadId = downloadManager.enqueue(request);
        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is sent for every download, so others are ignored; the
                // -1 default matches no real id.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering after its own download makes the receiver run only once.
                appContext.unregisterReceiver(this);
                // Null when the download did not succeed, and then no installer is started.
                Uri apk = downloadManager.getUriForDownloadedFile(downloadId);
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is required to start an activity from a non-activity context; the
                    // read grant lets the installer open the download's content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    appContext.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}

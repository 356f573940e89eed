package com.galnotra.redcard.bean.update;

/**
 * The newest app version on the server and where its APK is.
 */
public class UpdateAppInfo {
    private int versionCode;
    private String versionName;
    private String fileUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}

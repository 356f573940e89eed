package com.galnotra.redcard.runtimepermissions;

import android.Manifest;

public class PermissionsConstant {

    /**
     * 读写存储, e.g. to download the new APK
     */
    public static final String[] FILE_PERMISSION = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
}

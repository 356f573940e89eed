package com.galnotra.redcard.runtimepermissions;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The answer to one permission request: onGranted once every permission is granted, or
 * onDenied with the first one refused. Both run on the main thread.
 */
public abstract class PermissionsResultAction {

    private final Set<String> mPermissions = new HashSet<>(1);
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /**
     * Takes the result for one permission. A permission the manifest does not declare counts as
     * granted. Returns true once this action has given its answer.
     */
    final synchronized boolean onResult(final String permission, Permissions result) {
        mPermissions.remove(permission);
        if (result == Permissions.DENIED) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
            return true;
        }
        if (mPermissions.isEmpty()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGranted();
                }
            });
            return true;
        }
        return false;
    }

    final synchronized void registerPermissions(String[] permissions) {
        Collections.addAll(mPermissions, permissions);
    }
}

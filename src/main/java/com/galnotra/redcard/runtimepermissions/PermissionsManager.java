/*
 * Requests runtime permissions for a PermissionsResultAction, answering at once whatever can be
 * settled and queueing the action for the rest. checkPermissions registers the full list with the
 * action. It answers NOT_FOUND for permissions the manifest lacks and GRANTED for those already
 * held, and collects the others. Only when some remain is the action queued with that set and a
 * request started under REQUEST_CODE. notifyPermissionsChange then feeds each returned result to
 * the queued actions until each gives its answer. The singleton and its synchronized methods share
 * one queue.
 */
package com.galnotra.redcard.runtimepermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Asks for runtime permissions that are not granted yet. The answers reach the actions through
 * notifyPermissionsChange, which the activity's (or fragment's) onRequestPermissionsResult calls.
 */
public class PermissionsManager {

    private static final int REQUEST_CODE = 1;
    private static PermissionsManager mInstance;

    /**
     * Actions still waiting for results, in the order they were queued; an action leaves once its
     * onResult returns true.
     */
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>(1);
    /**
     * For each queued action, the permissions it was actually asked for, so that results for other
     * permissions are not passed to it.
     */
    private final Map<PermissionsResultAction, Set<String>> mPendingPermissions = new HashMap<>();

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions,
                                                                    PermissionsResultAction action) {
        String[] missing = checkPermissions(activity, permissions, action);
        if (missing.length > 0) {
            // With nothing missing, no request is made and the action is not queued.
            ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
        }
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions,
                                                                    PermissionsResultAction action) {
        // The fragment's activity is used to read the manifest and check grants. The request goes
        // through the fragment, so the result arrives at the fragment's
        // onRequestPermissionsResult.
        String[] missing = checkPermissions(fragment.getActivity(), permissions, action);
        if (missing.length > 0) {
            fragment.requestPermissions(missing, REQUEST_CODE);
        }
    }

    /**
     * Passes the result of a request on to the waiting actions.
     */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction action = iterator.next();
            Set<String> asked = mPendingPermissions.get(action);
            // The loop stops at the shorter of the two arrays, so an entry without a partner is
            // ignored.
            for (int i = 0; i < permissions.length && i < results.length; i++) {
                // An action with no recorded set receives every result.
                if (asked != null && !asked.contains(permissions[i])) {
                    continue;
                }
                Permissions result = results[i] == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED;
                if (action.onResult(permissions[i], result)) {
                    // Removing through the iterator drops the action during the walk; break skips
                    // its remaining results.
                    iterator.remove();
                    mPendingPermissions.remove(action);
                    break;
                }
            }
        }
    }

    /**
     * Answers action for the permissions already settled and returns those still to ask for; with
     * none left the action has had its answer.
     */
    private String[] checkPermissions(Context context, String[] permissions, PermissionsResultAction action) {
        action.registerPermissions(permissions);
        Set<String> declared = getManifestPermissions(context);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            Permissions state;
            if (!declared.contains(permission)) {
                state = Permissions.NOT_FOUND;
            } else if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                state = Permissions.GRANTED;
            } else {
                missing.add(permission);
                continue;
            }
            // state here is never DENIED, so true means the action has settled all it registered.
            // For example, asking for A and B, with A undeclared and B granted: A gives false,
            // then B gives true and onGranted, and nothing is requested.
            if (action.onResult(permission, state)) {
                return new String[0];
            }
        }
        if (!missing.isEmpty()) {
            mPendingActions.add(action);
            mPendingPermissions.put(action, new HashSet<>(missing));
        }
        return missing.toArray(new String[missing.size()]);
    }

    private Set<String> getManifestPermissions(Context context) {
        Set<String> permissions = new HashSet<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions with the permissions the manifest
            // declares. If the package lookup fails, the set stays empty and every permission
            // counts as NOT_FOUND.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                permissions.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return permissions;
    }
}

/*
 * Stand-in for PermissionUtil of the yxp permission util (com.yxp.permission.util.lib), which no
 * Maven repository serves: a singleton over Android's runtime-permission API. Permissions already
 * held are answered at once; the others are asked for through a headless fragment, so the calling
 * activity needs no onRequestPermissionsResult. Keeps the last activity in the private field
 * mActivity (the app clears it by reflection).
 */
package com.yxp.permission.util.lib;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    private Activity mActivity;

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        mActivity = activity;
        ArrayList<String> missing = new ArrayList<>();
        List<String> rational = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    rational.add(permission);
                }
            }
        }
        if (missing.isEmpty()) {
            callBack.onPermissionGranted();
            return;
        }
        if (!rational.isEmpty()) {
            callBack.onRationalShow(rational.toArray(new String[0]));
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.callBack = callBack;
        Bundle args = new Bundle();
        args.putStringArrayList("permissions", missing);
        fragment.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /** Asks for the permissions once it is added, hands the answer on and removes itself. */
    public static class PermissionFragment extends Fragment {
        PermissionResultCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                ArrayList<String> permissions = getArguments().getStringArrayList("permissions");
                requestPermissions(permissions.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // an interrupted request comes back with empty arrays: all asked for count as refused
            ArrayList<String> asked = getArguments().getStringArrayList("permissions");
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>(asked);
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                    denied.remove(permissions[i]);
                }
            }
            FragmentManager manager = getFragmentManager();
            if (manager != null) {
                manager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callBack == null) {
                return;
            }
            if (denied.isEmpty()) {
                callBack.onPermissionGranted();
            } else {
                if (!granted.isEmpty()) {
                    callBack.onPermissionGranted(granted.toArray(new String[0]));
                }
                callBack.onPermissionDenied(denied.toArray(new String[0]));
            }
        }
    }
}

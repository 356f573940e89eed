/*
 * Stand-in for PermissionResultCallBack of the yxp permission util (com.yxp.permission.util.lib),
 * which no Maven repository serves: the outcome of PermissionUtil.request.
 */
package com.yxp.permission.util.lib.callback;

public interface PermissionResultCallBack {
    /** Every permission asked for is granted. */
    void onPermissionGranted();

    /** Only these of the permissions asked for were granted. */
    void onPermissionGranted(String... permissions);

    /** These permissions were refused. */
    void onPermissionDenied(String... permissions);

    /** These permissions were refused before; the system is asking again. */
    void onRationalShow(String... permissions);
}

/*
 * Stand-in for the Hyphenate (Easemob) IM SDK (io.hyphenate:hyphenate-chat), a closed service:
 * the callback of an IM operation. Part of the small in-memory replacement in com.hyphenate.*.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}

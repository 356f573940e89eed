/*
 * Stand-in for the closed Tencent X5/TBS browser SDK (com.tencent.tbs:tbssdk), not served by Maven Central:
 * a request seen by com.tencent.smtt.sdk.WebViewClient (android.webkit.WebResourceRequest).
 */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

import java.util.Map;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();

    String getMethod();

    Map<String, String> getRequestHeaders();
}

/*
 * Stand-in for the closed Tencent X5/TBS browser SDK (com.tencent.tbs:tbssdk), not served by Maven Central:
 * SslError of com.tencent.smtt.sdk.WebViewClient.onReceivedSslError (android.net.http.SslError).
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}

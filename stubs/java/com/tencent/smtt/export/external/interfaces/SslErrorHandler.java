/*
 * Stand-in for the closed Tencent X5/TBS browser SDK (com.tencent.tbs:tbssdk), not served by Maven Central:
 * SslErrorHandler of com.tencent.smtt.sdk.WebViewClient.onReceivedSslError, handing on to
 * android.webkit.SslErrorHandler.
 */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}

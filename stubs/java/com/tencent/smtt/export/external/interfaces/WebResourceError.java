/*
 * Stand-in for the closed Tencent X5/TBS browser SDK (com.tencent.tbs:tbssdk), not served by Maven Central:
 * a load error seen by com.tencent.smtt.sdk.WebViewClient (android.webkit.WebResourceError).
 */
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}

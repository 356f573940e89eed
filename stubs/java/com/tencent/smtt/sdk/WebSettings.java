/*
 * Stand-in for com.tencent.smtt.sdk.WebSettings of the closed Tencent X5/TBS browser SDK
 * (com.tencent.tbs:tbssdk), not served by Maven Central: hands on to the settings of the
 * android.webkit.WebView inside the stand-in WebView.
 */
package com.tencent.smtt.sdk;

public class WebSettings {
    private final android.webkit.WebSettings settings;

    WebSettings(android.webkit.WebSettings settings) {
        this.settings = settings;
    }

    public void setJavaScriptEnabled(boolean flag) {
        settings.setJavaScriptEnabled(flag);
    }

    public void setDomStorageEnabled(boolean flag) {
        settings.setDomStorageEnabled(flag);
    }
}

/*
 * Stand-in for com.tencent.smtt.sdk.WebChromeClient of the closed Tencent X5/TBS browser SDK
 * (com.tencent.tbs:tbssdk), not served by Maven Central. The stand-in WebView calls it from its
 * android.webkit.WebView; returning false from onJs* leaves the dialog to the platform.
 */
package com.tencent.smtt.sdk;

import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return false;
    }

    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return false;
    }

    public boolean onJsTimeout() {
        return true;
    }
}

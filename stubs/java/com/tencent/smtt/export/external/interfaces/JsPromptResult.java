/*
 * Stand-in for the closed Tencent X5/TBS browser SDK (com.tencent.tbs:tbssdk), not served by Maven Central:
 * the answer to a JavaScript prompt (android.webkit.JsPromptResult).
 */
package com.tencent.smtt.export.external.interfaces;

public interface JsPromptResult extends JsResult {
    void confirm(String result);
}

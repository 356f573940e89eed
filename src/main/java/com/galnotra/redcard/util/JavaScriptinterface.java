/*
 * Exposes goFinish and share to a WebView page's JavaScript. share forwards the page's JSON text
 * to the listener given to setResult.
 */
package com.galnotra.redcard.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class JavaScriptinterface {
    private Activity mActivity;

    public JavaScriptinterface(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @JavascriptInterface
    public void goFinish() {
        mActivity.finish();
    }

    @JavascriptInterface
    public void share(String json) {
        // setResult must run before the page calls share. The listener runs on the WebView's
        // bridge thread, not the main thread.
        mResult.result(json);
    }

    public void setResult(OnShareResult result) {
        mResult = result;
    }

    private OnShareResult mResult;

    public interface OnShareResult {
        void result(String json);
    }
}

/*
 * Stand-in for YouzanBrowser of the Youzan shop SDK (com.youzanyun.open.mobile), a closed
 * shop/payment service not served by Maven Central: a plain android.webkit.WebView that loads the
 * shop page given to it. sync() puts the login cookie on the pages it loads; the shop's
 * JavaScript bridge (login/payment events) does not exist here, so a purchase never completes.
 */
package com.youzan.sdk.web.plugin;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private static final String TAG = "YouzanBrowser";
    private final List<Event> events = new ArrayList<>();
    private YouzanToken token;

    public YouzanBrowser(Context context) {
        this(context, null);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    @Override
    public void loadUrl(String url) {
        if (token != null && url != null && token.getCookieKey() != null) {
            Uri uri = Uri.parse(url);
            CookieManager.getInstance().setCookie(uri.getScheme() + "://" + uri.getHost(),
                    token.getCookieKey() + "=" + token.getCookieValue());
        }
        super.loadUrl(url);
    }

    /** Goes one page back; false when there is no page to go back to. */
    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public void sync(YouzanToken token) {
        this.token = token;
    }

    public void subscribe(Event event) {
        Log.d(TAG, "Youzan stand-in: " + event.getClass().getName() + " kept, but no shop page raises events here");
        events.add(event);
    }
}

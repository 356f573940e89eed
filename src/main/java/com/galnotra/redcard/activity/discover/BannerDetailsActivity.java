package com.galnotra.redcard.activity.discover;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.http.URLConstants;

/**
 * H5 page of a banner: shows the extra "title" in the title bar and loads the extra "url".
 */
public class BannerDetailsActivity extends BaseActivity {

    @BindView(R.id.my_webview)
    WebView my_webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_banner_details);
        super.onCreate(savedInstanceState);
        WebSettings settings = my_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        my_webview.setWebViewClient(new WebViewClient());
        my_webview.loadUrl(URLConstants.redirect(getIntent().getStringExtra("url")));
    }

    @Override
    public String getMyTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onBackPressed() {
        if (my_webview.canGoBack()) {
            my_webview.goBack();
        } else {
            super.onBackPressed();
        }
    }
}

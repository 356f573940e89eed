/*
 * Hosts an H5 page in a Tencent X5 WebView and links it to native UI through the JavaScript object
 * "mobile". The page URL comes from the "url" extra or a default, with token and cid appended.
 * Through setNavBar the page sets the title, the kind of right-hand control and two script
 * snippets; the native back and right controls later run those snippets as JavaScript: URLs.
 * Page-start, page-finish and error callbacks update two flags that decide whether back closes the
 * activity or defers to the page. shareImg and showShare open a share dialog or share board with
 * content supplied by the page.
 */
package com.galnotra.redcard.fragment.children.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galnotra.redcard.H5.NavBarEntity;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.dialog.GrowUpShowShareDialog;
import com.galnotra.redcard.http.URLConstants;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.UmengShareBoard;

public class GrowUpRecordActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton web_back, bt_right;
    private CountDownTimer downTimer;
    private WebView webview;
    private TextView web_title, tv_subtitle;
    private boolean isReady = false;
    private String web_url = "https://app.example/wisdomschool/static/myapp.html?target=1";
    /**
     * Script snippets supplied by setNavBar; both stay null until the page calls it.
     */
    private String rightButtonOnClick = null;
    private String backButtonOnClick = null;
    /**
     * Set true when a page starts and false on a load error; together with isLoadingFinish it
     * decides what goBack does.
     */
    private boolean isLoadingSucceed = false;
    /**
     * Set true when the first page finishes and never reset.
     */
    private boolean isLoadingFinish = false;
    private String icon_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here; shareImg later turns it into the head-image URL.
        icon_url = CacheData.getCurrentKidInfoCollection().get("iconId").toString();
        setContentView(R.layout.activity_grow_up_record);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Every @JavascriptInterface method of this activity becomes callable from the page under
        // this name, for example mobile.setNavBar(json).
        webview.addJavascriptInterface(this, "mobile"); //初始化回调对象
        web_title = (TextView) findViewById(R.id.web_title);
        web_back = (ImageButton) findViewById(R.id.web_back);
        bt_right = (ImageButton) findViewById(R.id.bt_right);
        tv_subtitle = (TextView) findViewById(R.id.tv_subtitle);
        web_back.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        tv_subtitle.setOnClickListener(this);
        String url = getIntent().getStringExtra("url");
        web_url = url == null ? web_url : url;
        // The appended parameters begin with '&', so web_url must already carry a query string, as
        // the default's "?target=1" does. The result is passed through URLConstants.redirect
        // before loading.
        webview.loadUrl(URLConstants.redirect(web_url + "&token=" + getTOKEN() + "&cid=" + getCID()));
        Log.e("Rx", "url------->" + "http://10.66.88.60:8080?target=1&token=***" + "&cid=" + getCID());
        // Created once and reused by every shareImg call.
        mShowShareDialog = new GrowUpShowShareDialog(GrowUpRecordActivity.this);
        initWebview();
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d("ANDROID_LAB", "TITLE=" + title);
        }
    };

    @JavascriptInterface
    public String getTOKEN() {
        return CacheData.getData("token");
    }

    @JavascriptInterface
    public String getCID() {
        return CommonUtils.convertCid();
    }

    @JavascriptInterface
    public void goFinish() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Closes the activity unless the last load started without error and at least one page has
     * finished. Only then does it run the page's back callback. For example, succeed=true with
     * finish=false still closes the activity.
     */
    private void goBack() {
        if (!isLoadingSucceed) {
            finish();
        } else if (!isLoadingFinish) {
            finish();
        } else
            webview.loadUrl("JavaScript:" + backButtonOnClick);
    }

    private void initWebview() {
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                CommonUtils.loadOnPageHost(webView, s);
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                progressDismis();
                isLoadingFinish = true;
                Log.e("H5", "加载完毕！");
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                progressLoading();
                // Set when loading starts, not when it succeeds; onReceivedError clears it again.
                isLoadingSucceed = true;
                Log.e("H5", "开始加载！");

            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Log.e("H5", "加载失败了！");
                isLoadingSucceed = false;
            }
        });
    }

    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 200;
    private GrowUpShowShareDialog mShowShareDialog;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_right:
            case R.id.tv_subtitle:
                // Runs whatever script the page registered; before setNavBar the null field
                // concatenates to "JavaScript:null".
                webview.loadUrl("JavaScript:" + rightButtonOnClick);
                break;
            case R.id.web_back:
                goBack();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Exceptions from destroy are swallowed so onDestroy always completes.
        if (webview != null) {
            try {
                webview.destroy();
            } catch (Exception e) {
            }
        }
    }

    @JavascriptInterface
    public void setNavBar(final String Json) {
        Log.e("H5", "setNavBar----------->" + Json);
        final NavBarEntity entity = new Gson().fromJson(Json, NavBarEntity.class);
        Log.e("H5", entity.getNavTitle());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                web_title.setText(entity.getNavTitle());
                // A right title of "share" shows the icon button and hides tv_subtitle. Any other
                // value, for example "Edit", shows that text in tv_subtitle and hides the icon.
                // Both controls run the same rightButtonOnClick.
                if ("share".equals(entity.getRightButtonTitle())) {
                    if (!TextUtils.isEmpty(entity.getRightButtonTitle())) {
                        tv_subtitle.setVisibility(View.GONE);
                        bt_right.setVisibility(View.VISIBLE);
                    } else {
                        tv_subtitle.setVisibility(View.GONE);
                        bt_right.setVisibility(View.GONE);
                    }
                } else {
                    tv_subtitle.setVisibility(View.VISIBLE);
                    bt_right.setVisibility(View.GONE);
                    tv_subtitle.setText(entity.getRightButtonTitle());
                }
                // Both callbacks are replaced on every call, so the most recent setNavBar wins.
                rightButtonOnClick = entity.getRightCallback();
                backButtonOnClick = entity.getBackCallback();
            }
        });
    }

    @JavascriptInterface
    public void shareImg(final String bg_img, final String text_1, final String text_2, final String text_3) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String headimgUrl = CommonUtils.getImageUrl(icon_url);
                mShowShareDialog.setData(headimgUrl, bg_img, text_1, text_2, text_3);
                mShowShareDialog.show();
            }
        });
    }

    @JavascriptInterface
    public void showShare(final String imageUrl, final String title, final String content, final String shareUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareWeb(imageUrl, title, content, shareUrl);
            }
        });
    }

    /**
     * Wraps shareUrl in a UMWeb with the image as thumbnail plus title and description, then hands
     * it to a new UmengShareBoard with the argument 1.
     */
    private void ShareWeb(String imageUrl, String title, String content, String shareUrl) {
        UMImage image = new UMImage(GrowUpRecordActivity.this, imageUrl);
        UMWeb web = new UMWeb(shareUrl);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        web.setTitle(title);//标题
        UmengShareBoard mUmengShareBoard = new UmengShareBoard(this);
        mUmengShareBoard.setData(1, web);
    }
}

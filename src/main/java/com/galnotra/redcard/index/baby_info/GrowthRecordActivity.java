/*
 * Shows a web page in one WebView, with a script bridge named "mobile", and uses a second WebView
 * to capture a full-page snapshot as a JPEG on external storage. When the bridge reports a share
 * result, the second WebView loads a page. Once that page reports 100% progress, a 2-second timer
 * takes the snapshot. A bottom-sheet dialog previews a bitmap and sends a web-page share to WeChat
 * through the SDK handle registered in init() and released in onDestroy(). Write permission is
 * requested at startup because the snapshot is written to external storage.
 */
package com.galnotra.redcard.index.baby_info;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.http.URLConstants;
import com.galnotra.redcard.util.JavaScriptinterface;

import java.io.FileOutputStream;

public class GrowthRecordActivity extends BaseActivity {

    /**
     * Share text fields; when any is empty, share() substitutes a fixed default string.
     */
    private String shareTitle;
    private String shareUrl;
    private String shareDes;
    /**
     * Set in init() and released in onDestroy(); share() relies on it being non-null.
     */
    private IWXAPI api;

    WebView wv_webview;
    WebView back_webview;
    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the storage request.
     */
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 200;


    /**
     * On API 21 and later, WebView draws only the visible part by default, so a full-document
     * capture needs this switch. The call is static, so it works even though back_webview is not
     * yet assigned when onCreate runs it. It must run before any WebView is created, which is why
     * it comes before setContentView.
     */
    private void checkSdkVersion() {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            back_webview.enableSlowWholeDocumentDraw();
        }
    }

    private void getSnapshot() {
        // getContentHeight is in CSS pixels, so it is scaled to screen pixels and rounded. For
        // example, scale 2.75 and content height 801 give 2202.75 + 0.5 = 2203.25, truncated to
        // 2203.
        int height = (int)(back_webview.getScale() * back_webview.getContentHeight() + 0.5);
        // 设置图片分辨率与高度一致(高度是 WebView 加载内容的总高度)
        Bitmap picture = Bitmap.createBitmap(back_webview.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        // Drawing into a canvas backed by the bitmap renders the whole document, relying on the
        // whole-document draw enabled in checkSdkVersion.
        back_webview.draw(canvas);

        try {
            // Each snapshot goes to the same fixed file and overwrites the previous one.
            // FileOutputStream does not create the folder, so a missing folder or a missing write
            // permission throws here and ends in the failure toast.
            String path =  Environment.getExternalStorageDirectory().getPath()+"/redcard"  + "/123.jpg" ;
            FileOutputStream out = new FileOutputStream(path);
            // JPEG at quality 70 of 100 trades file size against fidelity.
            picture.compress(Bitmap.CompressFormat.JPEG, 70, out);
            out.close();
            Toast.makeText(this, "截屏成功" , Toast.LENGTH_LONG).show();
            picture.recycle();
        } catch (Exception e) {
            Log.e("Rx", "截屏失败", e);
            Toast.makeText(this, "截屏失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Configures the capture WebView so that a finished load leads to a snapshot.
     */
    private void initBackWebView() {
        WebSettings settings = back_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        back_webview.requestFocusFromTouch();
        back_webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e("Rx", "当前进度----------------->" + newProgress);
                // Each time progress reports 100, a new timer starts, and the page is captured 2
                // seconds later so late content has time to draw.
                if (newProgress == 100) {
                    // Interval and total are both 2000 ms, so onTick has nothing to do and only
                    // onFinish matters.
                    new CountDownTimer(2000, 2000) {
                        @Override
                        public void onTick(long l) {

                        }

                        @Override
                        public void onFinish() {
                            getSnapshot();
                        }
                    }.start();

                }
            }
        });
        back_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });
    }

    /**
     * The "url" extra is read back in init(); if it is absent or empty, init() loads its default
     * address.
     */
    public static void newInstance(Context context, String url) {
        Intent intent = new Intent(context, GrowthRecordActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    private void requestPermission() {
        // Runtime permission prompts exist only from API 23, the first level above LOLLIPOP_MR1.
        // On older levels the manifest grant applies and nothing is asked.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //判断是否已经赋予权限
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //这里就会弹出一个对话框
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkSdkVersion();
        setContentView(R.layout.activity_growth_record);
        requestPermission();
        wv_webview = (WebView) findViewById(R.id.wv_webview);
        back_webview = (WebView) findViewById(R.id.back_webview);

        init();

    }

    public void init() {
        // Falls back to the built-in default address when the launcher passed no URL or an empty
        // one.
        String url = getIntent().getStringExtra("url");
        WebSettings settings = wv_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        JavaScriptinterface wv = new JavaScriptinterface(this);
        // Page scripts reach the JavaScriptinterface object under the name "mobile"; it is also
        // where the share-result callback below comes from.
        wv_webview.addJavascriptInterface(wv, "mobile");
        String default_url = "http://10.66.36.163:8080/?target=1";
        wv_webview.loadUrl(URLConstants.redirect(TextUtils.isEmpty(url) ? default_url : url));
        // The same application id is used to create the handle and to register it.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER",
                false);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        initBackWebView();

        // Methods called from page scripts run off the UI thread, so the callback posts to the
        // WebView before touching back_webview. Loading that view starts the progress-to-snapshot
        // chain set up in initBackWebView.
        wv.setResult(new JavaScriptinterface.OnShareResult() {
            @Override
            public void result(String data) {
                wv_webview.post(new Runnable() {
                    @Override
                    public void run() {
                        back_webview.loadUrl("http://baidu.com");
                    }
                });
            }
        });
    }


    @Override
    public void onBackPressed() {
        // Back first walks the page's own history and leaves the activity only when there is none
        // left.
        if (wv_webview.canGoBack()) {
            wv_webview.goBack();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * 分享
     */
    private void share(int scene) {
        // Scene 0 comes from the chat button and 1 from the Moments button in showDialog; without
        // WeChat installed only an error toast is shown.
        if (!api.isWXAppInstalled()) {
            showErrorToast("未安装微信");
        } else {
            // 初始化一个WXWebpageObject，填充Url
            WXWebpageObject webpage = new WXWebpageObject();


            webpage.webpageUrl = TextUtils.isEmpty(shareUrl) ? "www.baidu.com" : shareUrl;
            // 用WXWebpageObject对象初始化一个WXMediaMessage对象
            WXMediaMessage msg = new WXMediaMessage(webpage);

            msg.title = TextUtils.isEmpty(shareTitle) ? "网页标题" : shareTitle;
            msg.description = TextUtils.isEmpty(shareDes) ? "网页描述" : shareDes;

            // The thumbnail is always the launcher icon, not the previewed bitmap.
            Bitmap thumb = BitmapFactory.decodeResource(
                    getResources(), R.mipmap.ic_launcher);
            msg.setThumbImage(thumb);
            // 构造一个Req
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request a distinct transaction string.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            // 调用api接口，发送数据到微信
            api.sendReq(req);
        }

    }


    /**
     * 分享弹出层
     */
    public void showDialog(Bitmap bitmap) {

        // Shows the bitmap as a preview. Each share button dismisses the sheet before calling
        // share(), so the sheet is gone when WeChat opens.
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        final View bottomSheetLayout = getLayoutInflater().inflate(R.layout.share_dialog_bottom_sheet, null);
        ImageView share_img = (ImageView) bottomSheetLayout.findViewById(R.id.share_img);
        ImageView iv_share_wechat = (ImageView) bottomSheetLayout.findViewById(R.id.iv_share_wechat);
        ImageView iv_share_moment = (ImageView) bottomSheetLayout.findViewById(R.id.iv_share_moment);
        TextView tv_share_cancel = (TextView) bottomSheetLayout.findViewById(R.id.tv_share_cancel);
        share_img.setImageBitmap(bitmap);
        mBottomSheetDialog.setContentView(bottomSheetLayout);
        tv_share_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });
        iv_share_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                share(0);
            }
        });
        iv_share_moment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
                share(1);
            }
        });
        mBottomSheetDialog.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // api is set only once init() has run, so it is released only if it exists.
        if (api != null) {
            api.unregisterApp();
            api.detach();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case WRITE_EXTERNAL_STORAGE_REQUEST_CODE:
                // Neither outcome changes state here; without the grant, writing the snapshot
                // throws and getSnapshot shows its failure toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 权限被用户同意
                }

                break;

        }
    }
}

/*
 * Shows an H5 activity page in an X5 WebView and exposes this activity to the page's JavaScript
 * under the name "mobile". initData reads the launch extras, installs the web clients and loads
 * either the passed url or a fixed page, appending token, cid and user id to it. The page drives
 * the native side through the bridge methods: setNavBar fills the title bar and stores the
 * right-button and back callbacks, and upLoadGraphic and upLoadRecord open pickers whose results
 * come back through onActivityResult. The native side answers by calling a page function such as
 * setFileId or setUploadRecord, and the page then pulls the data with getImgID or getUpLoadParams.
 */
package com.galnotra.redcard.activity.discover;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galnotra.redcard.H5.NavBarEntity;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.bean.FileInfo;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.URLConstants;
import com.galnotra.redcard.mystuff.event.EventRecordActivity;
import com.galnotra.redcard.mystuff.event.recoed.record.UpImgEntity;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.BitmapUtil;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.UmengShareBoard;
import com.galnotra.redcard.util.Utils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class EventWebActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Marks the fromWhere argument of newInstance, whose values are EXTRA_KEY_FROM_MY and
	 * EXTRA_KEY_FROM_ACTIVITY; with source retention it is dropped at compile time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface DirectOptions {
	}

	public static final String EXTRA_KEY_FROM_WHERE = "extra_key_from_where";
	public static final String EXTRA_KEY_LOAD_URL = "extra_key_load_url";
	public static final int EXTRA_KEY_FROM_MY = 0;
	public static final int EXTRA_KEY_FROM_ACTIVITY = 1;
	/**
	 * Request code for the image picker; onActivityResult matches it to send the selected paths to
	 * updataImage.
	 */
	private int REQEUST_CODE_REDIRECT = 8;
	/**
	 * Paths from the latest picker result; cleared and refilled on each selection.
	 */
	ArrayList<String> photoList = new ArrayList<>();
	/**
	 * One entry per uploaded file id; it is only appended to, so it grows across successive
	 * uploads.
	 */
	ArrayList<UpImgEntity> photoIDList = new ArrayList<>();
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_action)
	TextView tv_action;
	@BindView(R.id.webview)
	WebView webview;
	/**
	 * JSON built from the recording result, held until the page reads it through getUpLoadParams.
	 */
	private String upParamsJson;
	private int fromWhere = EXTRA_KEY_FROM_MY;
	private String mUrl;
	/**
	 * JavaScript snippets supplied by setNavBar, run for the title-bar action button and for back
	 * navigation.
	 */
	private String rightButtonOnClick = null;
	private String backButtonOnClick = null;
	/**
	 * Set true when a page starts loading and false on a legacy load error; goBack hands back
	 * navigation to the page only while this is true.
	 */
	private boolean isLoadingSucceed = false;
	/**
	 * True once the title bar has non-empty text, set either in onPageFinished or by setNavBar.
	 */
	private boolean isLoadingFinish = false;
	private String activityId;

	/**
	 * Builds a web share item from the icon, title, description and link that the page supplies,
	 * and shows it on the Umeng share board.
	 */
	private void ShareWeb(String iconUrl,String title,String desc,String url) {
		UMImage image = new UMImage(this, iconUrl);//网络图片
		UMWeb web = new UMWeb(url);
		web.setThumb(image);  //缩略图
		web.setDescription(desc);//描述
		web.setTitle(title);//标题
		new UmengShareBoard(this).setData(1, web);
	}

	private String getUSerId() {
		// Concatenating with "" turns the numeric id into a string for the URL query.
		return "" + getApp().getUserInfo().getId();
	}

	private void goBack() {
		Log.e("Rx", "isLoadingSucceed---------------------->" + isLoadingSucceed);
		Log.e("Rx", "isLoadingFinish---------------------->" + isLoadingFinish);

		// Both flags must hold: the page loaded without error and has set a title, so it has a
		// back callback to run; otherwise the activity just closes.
		if (isLoadingSucceed && isLoadingFinish) {
			//当网页顶部导航栏标题加载完毕，点击返回按钮，执行H5图中的逻辑
			if (isLoadingFinish) {
				webview.loadUrl("JavaScript:" + backButtonOnClick);
			}

		} else {
			//当网页顶部导航栏标题没有没加载完毕，点击返回按钮，执行手机返回键的逻辑
			finish();
		}
	}

	private void initData() {
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey(EXTRA_KEY_FROM_WHERE)) {
			fromWhere = extras.getInt(EXTRA_KEY_FROM_WHERE);
		}
		if (extras != null && extras.containsKey(EXTRA_KEY_LOAD_URL)) {
			mUrl = extras.getString(EXTRA_KEY_LOAD_URL);
		}
		// JavaScript must be on for the bridge and the "JavaScript:" calls to work.
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDomStorageEnabled(true);
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView webView, String url, Bitmap favicon) {
				super.onPageStarted(webView, url, favicon);
				progressLoading();
				// The legacy onReceivedError below clears this again; the newer error overload
				// only delegates and leaves the flag as it is.
				isLoadingSucceed = true;
				Log.e("H5", "开始加载！");
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				super.onPageFinished(webView, url);
				progressDismis();
				Log.e("tv_title", tv_title.getText().toString());
				// An empty title means setNavBar has not supplied one yet, so back presses keep
				// finishing the activity instead of calling the page.
				if (!"".equalsIgnoreCase(tv_title.getText().toString())) {
					Log.e("H5", "onPageFinished加载完毕！");
					isLoadingFinish = true;
				} else {
					Log.e("H5", "onPageFinished加载没完毕！");
					isLoadingFinish = false;
				}

			}

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				Log.e("H5", "加载失败了！");
				isLoadingSucceed = false;

			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String s) {
				// Returning true stops the view from loading the link itself; every navigation is
				// passed to CommonUtils.loadOnPageHost.
				CommonUtils.loadOnPageHost(webView, s);
				return true;
			}

			@Override
			public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler,
										   SslError sslError) {
				super.onReceivedSslError(webView, sslErrorHandler, sslError);
			}


			@Override
			public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest,
											WebResourceResponse webResourceResponse) {
				super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
			}

			@Override
			public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
										WebResourceError webResourceError) {
				super.onReceivedError(webView, webResourceRequest, webResourceError);
			}
		});

		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView webView, int i) {
				super.onProgressChanged(webView, i);
			}

			@Override
			public boolean onJsPrompt(WebView webView, String s, String s1, String s2,
									  JsPromptResult jsPromptResult) {
				return super.onJsPrompt(webView, s, s1, s2, jsPromptResult);
			}

			@Override
			public boolean onJsConfirm(WebView webView, String s, String s1,
									   JsResult jsResult) {
				return super.onJsConfirm(webView, s, s1, jsResult);
			}

			@Override
			public boolean onJsTimeout() {
				return super.onJsTimeout();
			}
		});
		// Parameters are appended with '&', so a url passed from an activity launch is expected to
		// carry a query string already, e.g. "...?id=5" becomes
		// "...?id=5&token=...&cid=...&userId=...".
		if (fromWhere == EXTRA_KEY_FROM_ACTIVITY) {
			webview.loadUrl(URLConstants.redirect(mUrl + "&token=" + getTOKEN() + "&cid=" + getCID() + "&userId=" + getUSerId()));
		} else {
			webview.loadUrl(URLConstants.redirect("https://smart.school.example/wisdomschool/static/myapp.html?target=3&token=" + getTOKEN() + "&cid=" + getCID() + "&userId=" + getUSerId()));
		}
		Log.e("H5", "地址是---------->" + mUrl + "&cid=" + getCID());
		// Registers this activity as "mobile", so the page calls the @JavascriptInterface methods
		// as mobile.getTOKEN() and so on.
		webview.addJavascriptInterface(this, "mobile");
	}

	/**
	 * The url extra is used only when fromWhere is EXTRA_KEY_FROM_ACTIVITY; onCreate reads
	 * activityId back, and it is later sent with recording results.
	 */
	public static void newInstance(Context context, String activityId, @DirectOptions int fromWhere, String url) {
		Intent intent = new Intent(context, EventWebActivity.class);
		intent.putExtra("activityId", activityId);
		intent.putExtra(EXTRA_KEY_FROM_WHERE, fromWhere);
		intent.putExtra(EXTRA_KEY_LOAD_URL, url);
		context.startActivity(intent);
	}

	private void pickPhoto() {
		Intent intent = new Intent(EventWebActivity.this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", false);// 是否显示相机
		intent.putExtra("max_select_count", 3);// 最大可选择图片数量
		intent.putExtra("select_count_mode", 1);// 选择模式
		// The selection returns to onActivityResult under REQEUST_CODE_REDIRECT.
		startActivityForResult(intent, REQEUST_CODE_REDIRECT);
	}

	/**
	 * Compresses each picked image, uploads them all in one multipart request, and on success
	 * records the returned file ids before telling the page to fetch them.
	 */
	private void updataImage(List<String> photoList) {
		List<File> fileList = new ArrayList<>();
		for (int i = 0; i < photoList.size(); i++) {
			String compress = BitmapUtil.compress(getBaseContext(), photoList.get(i));
			fileList.add(new File(compress));
		}
		MultipartBody multipartBody = CommonUtils.filesToMultipartBody(fileList);
		// bindToLifecycle ties the subscription to this activity's lifecycle, so the success
		// callback is not delivered after the activity is gone.
		getApp().getHttp().uploadFile(multipartBody)
				.compose(SwitchSchedulers.toMainThread())
				.compose(bindToLifecycle())
				.subscribe(new BaseHttpObserver<List<FileInfo>, Void>() {
					@Override
					public void onHandleSuccess(List<FileInfo> fileInfos) {
						for (int i = 0; i < fileInfos.size(); i++) {
							UpImgEntity upImgEntity = new UpImgEntity();
							upImgEntity.setImg(fileInfos.get(i).getFileId());
							photoIDList.add(upImgEntity);
							Log.e("Rx", "图片id-------------->" + result_ID + fileInfos.get(i).getFileId() + ",");
							// Ids accumulate with a trailing comma, e.g. "a," then "a,b,";
							// getImgID strips the final comma when the page asks for them.
							result_ID = result_ID + fileInfos.get(i).getFileId() + ",";
						}
						// Signals the page that ids are ready; the page reads them back through
						// getImgID.
						webview.loadUrl("JavaScript:setFileId()");
					}


					@Override
					public void onHandleAddProSuccess(Void obj) {

					}
				});

	}

	/**
	 * Comma-separated file ids from every successful upload during this activity's lifetime.
	 */
	private String result_ID = "";


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 图片选择结果回调
		if (resultCode == RESULT_OK && requestCode == REQEUST_CODE_REDIRECT) {
			List<String> photoList = data.getStringArrayListExtra("select_result");
			this.photoList.clear();
			this.photoList.addAll(photoList);
			updataImage(this.photoList);
		}
		// Results are forwarded to the Umeng SDK whatever the request code, so share callbacks
		// reach it.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// A recording result is recognised by result code 1234 alone, not by the request code 102
		// used in upLoadRecord.
		if (resultCode == 1234) {
			String fileId = data.getStringExtra("fileId");
			String title = data.getStringExtra("title");
			String audioTime = data.getStringExtra("audioTime");
			JSONObject json = new JSONObject();
			try {
				json.put("fileId", fileId);
				json.put("title", title);
				json.put("activityId", activityId);
				json.put("audioTime", audioTime);
				// Stored instead of passed as an argument; the page's setUploadRecord pulls this
				// JSON through getUpLoadParams.
				upParamsJson = json.toString();
				Log.e("H5", "给H5的参数是------------------->" + upParamsJson);
				webview.loadUrl("JavaScript:setUploadRecord()");
			} catch (JSONException e) {
				e.printStackTrace();
			}


			Log.e("Rx", "fileId----------------------->" + fileId);
		}
	}

	@JavascriptInterface
	public String getUpLoadParams() {
		// Returns null until a recording result has arrived.
		return upParamsJson;
	}

	@JavascriptInterface
	public void goFinish() {
		finish();
	}

	@JavascriptInterface
	public void upLoadGraphic() {
		// Called by the page to start image selection; the flow continues in onActivityResult and
		// updataImage.
		pickPhoto();
	}

	@Override
	public void onBackPressed() {
		//点击手机原生返回按钮，执行H5中的返回方法
		goBack();
	}

	/**
	 * 点击H5页面中的录音按钮
	 */
	@JavascriptInterface
	public void upLoadRecord(String activityId) {
		Intent intent = new Intent();
		intent.setClass(this, EventRecordActivity.class);
		intent.putExtra("activityId", activityId);
		// Request code 102 is not checked on return; the recording is picked up through its result
		// code.
		startActivityForResult(intent, 102);
	}

	@JavascriptInterface
	public void showShare(String iconUrl,String title,String desc,String url) {
		// Bridge calls arrive off the UI thread, so the share board is opened through
		// runOnUiThread.
		runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareWeb(iconUrl,title,desc,url);
            }
        });
	}
	@JavascriptInterface
	public String getTOKEN() {
		return CacheData.getData("token");
	}

	@JavascriptInterface
	public String getCID() {
		return CommonUtils.convertCid();
	}

	@JavascriptInterface
	public String getImgID() {
		/**
		 * 截取result_ID字符的最后一位，如果是逗号，给它去掉
		 */
		if (result_ID.endsWith(",")) {
			// Example: "f1,f2," returns "f1,f2"; an empty string comes back unchanged.
			return result_ID.substring(0, result_ID.length() - 1);
		}
		return result_ID;
	}

	@JavascriptInterface
	public String getIcon() {
		return CacheData.getCurrentKidInfoCollection().get("iconId").toString();
	}

	@JavascriptInterface
	public void setNavBar(String json) {

		Log.e("H5", "setNavBar----------->" + json);
		// The page sends a JSON string that Gson maps to NavBarEntity, which carries the title,
		// the right-button title and the two callbacks.
		final NavBarEntity navBarEntity = new Gson().fromJson(json, NavBarEntity.class);
		Log.e("H5", navBarEntity.getNavTitle());

		// Views may only be changed on the UI thread, and this bridge call runs on another thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				tv_title.setText(navBarEntity.getNavTitle());
				if (!"".equalsIgnoreCase(tv_title.getText().toString())) {
					Log.e("H5", "setNavBar加载完毕！");
					isLoadingFinish = true;
				}

				// There are three cases: a non-empty title other than "share" shows as text with
				// no background, exactly "share" shows the share icon, and an empty or null title
				// hides the button.
				if (!TextUtils.isEmpty(navBarEntity.getRightButtonTitle())
						&& !navBarEntity.getRightButtonTitle().equals("share")) {
					tv_action.setVisibility(View.VISIBLE);
					tv_action.setText(navBarEntity.getRightButtonTitle());
					tv_action.setBackground(null);
				} else {
					if (!TextUtils.isEmpty(navBarEntity.getRightButtonTitle())) {
						tv_action.setVisibility(View.VISIBLE);
						tv_action.setBackground(ContextCompat.getDrawable(Utils.getContext(),
								R.mipmap.icon_share));
					} else {
						tv_action.setVisibility(View.GONE);
					}
				}
				// Stored for onClick and goBack; a callback the page left out stays null.
				rightButtonOnClick = navBarEntity.getRightCallback();
				backButtonOnClick = navBarEntity.getBackCallback();
			}
		});

	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (webview != null) {
			// Any exception from destroy is swallowed so teardown continues.
			try {
				webview.destroy();
			} catch (Exception e) {

			}
		}
	}

	@Override
	@OnClick
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_action:
				// Before setNavBar has run, the callback is null and the URL becomes
				// "JavaScript:null".
				webview.loadUrl("JavaScript:" + rightButtonOnClick);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; initData below relies on the bound webview and
		// title views.
		setContentView(R.layout.activity_event_web);
		super.onCreate(savedInstanceState);

		// Kept for the JSON sent back with a recording result.
		activityId = getIntent().getStringExtra("activityId");
		//开启H5（ Web页面 ）调试功能。
		WebView.setWebContentsDebuggingEnabled(true);
		initData();
		//首次进入活动页，调用该方法
		webview.loadUrl("JavaScript:getTitle()");
	}
}

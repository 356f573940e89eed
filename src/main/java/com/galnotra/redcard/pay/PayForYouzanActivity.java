/*
 * Hosts a full-screen YouzanBrowser. It seeds the browser with a token built from the auth entity
 * in the intent, then loads the URL from the intent. Auth events from the browser arrive through
 * subEvent. A success event runs an auth request whose result is synced as a new token before the
 * URL is reloaded; a failure event just reloads the URL. After initModels, browser work is posted
 * through PayHanlder, which holds the activity weakly and skips a message once the activity is
 * gone.
 */
package com.galnotra.redcard.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.base.BaseHanlder;
import com.galnotra.redcard.entity.YouzanAuthEntity;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;

import java.util.HashMap;
import java.util.Map;

import com.youzan.sdk.YouzanToken;
import com.youzan.sdk.event.AbsAuthEvent;
import com.youzan.sdk.event.Event;
import com.youzan.sdk.web.plugin.YouzanBrowser;

public class PayForYouzanActivity extends BaseActivity {

  private static final int AUTH_YOUZAN = 1;
  private static final int DISS_PROGRESS = 2;
  private static final int SYNC_TOKEN = 3;
  private static final int LOAD_URL = 4;

  private PayHanlder mHandler = new PayHanlder(this);

  public static final String YOUZAN_AUTH_MODEL = "youzan-auth-model";

  public static final String YOUZAN_URL = "youzan-url";

  private String mUrl;

  YouzanBrowser root;

  @Override public void onBackPressed() {
    // When root.pageGoBack() returns true the back press is consumed and the activity stays open.
    if (root.pageGoBack()) {

    } else {
      super.onBackPressed();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Intent intent = getIntent();
    mUrl = intent.getStringExtra(YOUZAN_URL);
    root = new YouzanBrowser(this);
    setContentView(root);

    initModels();
  }

  private void initModels() {
    // The intent must carry a YOUZAN_AUTH_MODEL extra, since convertEntityToYouzanToken reads its
    // fields directly.
    YouzanAuthEntity model = getIntent().getParcelableExtra(YOUZAN_AUTH_MODEL);
    YouzanToken token = convertEntityToYouzanToken(model);
    root.sync(token);

    // The event is subscribed before the first load, and the load is posted through the handler,
    // so it runs after onCreate returns.
    root.subscribe(subEvent);

    mHandler.sendEmptyMessage(LOAD_URL);
  }

  private static YouzanToken convertEntityToYouzanToken(YouzanAuthEntity model) {
    YouzanToken token = new YouzanToken();
    token.setAccessToken(model.access_token);
    token.setCookieValue(model.cookie_value);
    token.setCookieKey(model.cookie_key);
    return token;
  }

  /**
   * The result is delivered on the main thread, and bindToLifecycle ends the subscription with the
   * activity. On success the new token is posted as SYNC_TOKEN. On error no token is synced and
   * the URL is not reloaded.
   */
  void authYouzan(Map<String, Object> params) {
    getApp().getHttp()
        .youzanAuth(params)
        .compose(SwitchSchedulers.toMainThread())
        .compose(bindToLifecycle())
        .subscribe(new BaseHttpLoadingObserver<YouzanAuthEntity, Void>() {
          @Override public void onHandleSuccess(YouzanAuthEntity data) {
            YouzanToken token = new YouzanToken();
            token.setAccessToken(data.access_token);
            token.setCookieKey(data.cookie_key);
            token.setCookieValue(data.cookie_value);
            mHandler.obtainMessage(SYNC_TOKEN, token).sendToTarget();
          }

          @Override public void onHandleAddProSuccess(Void data) {

          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  /**
   * Receives the browser's auth event. success queues AUTH_YOUZAN; otherwise the current URL is
   * loaded again.
   */
  Event subEvent = new AbsAuthEvent() {
    @Override public void call(View view, boolean success) {
      if (success) {
        mHandler.sendEmptyMessage(AUTH_YOUZAN);
      } else {
        mHandler.sendEmptyMessage(LOAD_URL);
      }
    }
  };

  static class PayHanlder extends BaseHanlder<PayForYouzanActivity> {

    public PayHanlder(PayForYouzanActivity app) {
      super(app);
    }

    /**
     * Each case reads the weak reference again and does nothing if the activity has been
     * collected.
     */
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case AUTH_YOUZAN:
          if (aWeakReference.get() != null) {
            aWeakReference.get().authYouzan(new HashMap<String, Object>());
          }
          break;
        case DISS_PROGRESS:
          if (aWeakReference.get() != null) {
            aWeakReference.get().progressDismis();
          }
          break;
        case SYNC_TOKEN:
          if (aWeakReference.get() != null) {
            // The new token is synced before loadUrl so the page loads with it.
            aWeakReference.get().root.sync((YouzanToken) msg.obj);
            aWeakReference.get().root.loadUrl(aWeakReference.get().mUrl);
          }
          break;

        case LOAD_URL:
          if (aWeakReference.get() != null) {
            aWeakReference.get().root.loadUrl(aWeakReference.get().mUrl);
          }
          break;

        default:
          break;
      }
    }
  }
}

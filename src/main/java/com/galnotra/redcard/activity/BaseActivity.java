/*
 * Base screen class that binds common title-bar views, a request-error overlay, progress dialogs,
 * status-bar styling and a floating music button to whatever layout a subclass sets. Each
 * setContentView call runs initErrorView, and onContentChanged then runs initBase, so both see the
 * new layout. The floating button follows the player: registerMediaBrowser connects to
 * MusicPlayerService, onConnected builds a MediaControllerCompat, and every playback change then
 * calls refreshMusiceFloatView. A bind-success receiver lives only between onStart and onStop, and
 * onDestroy hides the floating button and drops the player links. Subclasses customise behaviour
 * by overriding hooks such as needErrorView, retryloading, showMusicFloat, getMyTitle and
 * musicPrepared.
 */
package com.galnotra.redcard.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.author.AuthorInfoActivity;
import com.galnotra.redcard.activity.discover.author.ReporterActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.activity.discover.detail.MusicFloatView;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.activity.discover.stations.RadioStationActivity;
import com.galnotra.redcard.activity.discover.topic.SpecialTopicActivity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.fragment.children.adapter.LoadingAdapter;
import com.galnotra.redcard.fragment.children.dialog.BindSuccessDialogFragment;
import com.galnotra.redcard.loading.CustomProgressDialog;
import com.galnotra.redcard.player.MusicPlayerService;
import com.galnotra.redcard.presenter.player.MusicPlayerManager;
import com.galnotra.redcard.presenter.player.PlayerChangeObserver;
import com.galnotra.redcard.presenter.player.PlayerModel;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.InitUtil;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.StatusBarUtil;
import com.galnotra.redcard.util.SystemBarTintManager;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.view.MyItemDecoration;
import com.galnotra.redcard.widget.requesterror.RequestErrorBase;
import com.galnotra.redcard.widget.requesterror.SimpleRequestErrorWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Also serves as a touch listener whose onTouch drags a view inside screen margins and treats a
 * short press as a tap that opens the playing screen.
 */
public class BaseActivity extends RxFragmentActivity implements View.OnTouchListener {
    public static final String TITLE = "base-title";
    /**
     * Returned by checkResponseForXRecyclerViewEmptyError when the server code is "0".
     */
    public static final int RESEONSE_SUCCESS = 0;
    public static final int RESPONSE_ERROR = -1;
    /**
     * Returned by checkResponseForXRecyclerViewEmptyError when the request failed and the device
     * has no connection.
     */
    public static final int RESPONSE_EMPTY = -2;
    public TextView tvTitle;
    public View back_layout;
    public TextView tv_action;
    public View imbBack;
    private Toast toast;
    private Dialog mDialog;
    private ChildrenHasBindBroadCast childrenHasBindBroadCast;
    private ContextWrapper contextWrapper;
    /**
     * Set in attachBaseContext and compared against the calling thread to decide whether dialog
     * work must be reposted.
     */
    private Thread mUiThread;
    private ViewGroup maskLayout;

    /**
     * Shows the bind-success dialog when the children-bound broadcast arrives, using the enclosing
     * activity's fragment manager.
     */
    private class ChildrenHasBindBroadCast extends BroadcastReceiver {
        private WeakReference<BaseActivity> activityWeak;

        public ChildrenHasBindBroadCast(BaseActivity activity) {
            activityWeak = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent arg) {
            BaseActivity activity = activityWeak.get();
            String action = arg.getAction();
            // Ignores the broadcast once the activity has been collected or when the intent
            // carries no action.
            if (activity != null && action != null && !TextUtils.isEmpty(action)) {
                if (action.equals("ACTION_CHILDREN_HAS_BIND")) {
                    BindSuccessDialogFragment bindSuccessDialogFragment = new BindSuccessDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("name",arg.getStringExtra("name"));
                    String cid = arg.getStringExtra("cid");
                    // A missing or empty cid is stored as "", while name is passed as-is and may
                    // be null.
                    bundle.putString("cid", TextUtils.isEmpty(cid) ? "" : cid);
                    bindSuccessDialogFragment.setArguments(bundle);
                    bindSuccessDialogFragment.show(getSupportFragmentManager(),BindSuccessDialogFragment.class.getSimpleName());
                }
            }
        }
    }

    /**
     * Called from onStart; each call creates a fresh receiver, and the matching onStop call
     * unregisters that same instance.
     */
    private void bindEaseMessageReceiver() {
        // 孩子已绑定广播
        childrenHasBindBroadCast = new ChildrenHasBindBroadCast(this);
        IntentFilter messageFilter = new IntentFilter();
        messageFilter.addAction("ACTION_CHILDREN_HAS_BIND");
        messageFilter.addCategory(Intent.CATEGORY_DEFAULT);
        registerReceiver(childrenHasBindBroadCast, messageFilter);
    }

    /**
     * Must follow bindEaseMessageReceiver, because unregistering a receiver that is not registered
     * throws IllegalArgumentException; the onStart/onStop pairing keeps these calls in step.
     */
    private void unbindEaseMessageReceiver() {
        unregisterReceiver(childrenHasBindBroadCast);
    }


    /**
     * Overloads Activity's CharSequence setTitle to write into the layout's tv_title view; a null
     * title or a layout without that view leaves things unchanged.
     */
    public void setTitle(String title) {
        if (tvTitle != null && title != null) {
            tvTitle.setText(title);
        }
    }

    public void setAction(String title) {
        if (tv_action != null && title != null) {
            tv_action.setText(title);
        }
    }

    private Handler mHandelr = new Handler();

    /**
     * Drives the loading and error overlay; initErrorView creates it once, or setErrorWrapper
     * injects it.
     */
    private RequestErrorBase mRequestWrapper;
    private View mRealContent;

    /**
     * Routes the overlay's retry action to the retryloading hook.
     */
    private RequestErrorBase.RetryListener mRetryListener = new RequestErrorBase.RetryListener() {

        @Override
        public void retry() {
            retryloading();
        }
    };

    /**
     * No-op by default; subclasses override it to repeat their request when the user taps retry.
     */
    protected void retryloading() {

    }

    /**
     * Inflates against the content frame with attachToRoot false, so the layout root keeps its own
     * LayoutParams, then goes through setContentView(View) so the fitsSystemWindows rule applies.
     * The second initErrorView call returns early because the stub is already gone or a wrapper
     * exists.
     */
    @Override
    public void setContentView(int layoutResID) {
        View root = findViewById(android.R.id.content);
        View view = LayoutInflater.from(this).inflate(layoutResID,
                (ViewGroup) root, false);
        setContentView(view);
        initErrorView();
    }

    @Override
    public void setContentView(View view) {
        // Non-immersive screens keep content below the status bar; the six detail screens listed
        // in isUnImmersive draw under it instead.
        if (isUnImmersive()) {
            view.setFitsSystemWindows(true);
        }
        super.setContentView(view);
        initErrorView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initErrorView();
    }

    /**
     * Fires after every content change, so initBase re-finds the title and back views in the
     * newest layout.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initBase();
    }


    /**
     * Tries two vendor-specific light-status-bar flags through reflection, in order. When one
     * succeeds, the bar is made white on API 21 and up, or translucent with a white tint view on
     * API 19–20. If neither succeeds, API 23 and up use the standard light-status-bar flag, which
     * replaces every other system UI visibility flag on the decor view. Below API 19 nothing
     * changes.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void myStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (MIUISetStatusBarLightMode(activity.getWindow(), true)) {
            // 已经开启状态栏字体模式
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(Color.WHITE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintResource(android.R.color.white);
            }
        } else {
            if (FlymeSetStatusBarLightMode(activity.getWindow(), true)) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().setStatusBarColor(Color.WHITE);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                    tintManager.setStatusBarTintEnabled(true);
                    tintManager.setStatusBarTintResource(android.R.color.white);
                }

            } else {
                // 以上两种方式都没有成功，使用Android标准方式
                if (Build.VERSION.SDK_INT >= 23) {//Android标准
                    activity.getWindow().setStatusBarColor(Color.WHITE);
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    );
                }

            }
        }
    }


    /**
     * Reads a dark-mode flag constant from a hidden LayoutParams class and calls the window's
     * setExtraFlags(value, mask). If the flag is bit b, dark gives setExtraFlags(b, b) and light
     * gives setExtraFlags(0, b). Any reflection failure, such as the class being absent, is
     * swallowed and returns false, which tells myStatusBar to try the next method.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (dark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
                result = true;
            } catch (Exception e) {


            }
        }
        return result;
    }


    /**
     * Reads a private static bit constant and a private int flags field on the window's
     * LayoutParams, sets or clears the bit, and writes the attributes back. Example: with flags
     * 0b0100 and bit 0b1000, dark gives 0b1100 and light gives 0b0100. Any reflection failure
     * returns false.
     */
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit constant is static, so null serves as the instance.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The flag change only takes effect once the modified attributes are handed back
                // to the window.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }


    /**
     * Subclasses return false to opt out; showLoading, showNetWorkError and showServerError then
     * do nothing and no stub is inflated.
     */
    protected boolean needErrorView() {
        return true;
    }

    /**
     * Inflates the layout's errorStub into containerErrorView once, wraps it, hooks up retry and
     * starts it hidden. It returns early when the screen opts out, when the layout has no stub, or
     * when a wrapper already exists.
     */
    private void initErrorView() {
        if (!needErrorView()) {
            return;
        }

        View viewStub = findViewById(R.id.errorStub);
        if (viewStub == null) {
            return;
        }

        if (mRequestWrapper != null) {
            return;
        }

        ViewStub errorStub = (ViewStub) findViewById(R.id.errorStub);
        errorStub.setInflatedId(R.id.containerErrorView);
        errorStub.setLayoutResource(R.layout.view_request_error);
        errorStub.inflate();

        mRealContent = findViewById(R.id.realContent);

        View errorView = findViewById(R.id.containerErrorView);
        mRequestWrapper = new SimpleRequestErrorWrapper(errorView);
        mRequestWrapper.setRetryListener(mRetryListener);
        mRequestWrapper.dissmiss();
    }

    /**
     * If this runs before setContentView, initErrorView later sees a wrapper and leaves the stub
     * uninflated.
     */
    public void setErrorWrapper(RequestErrorBase requestWrapper) {
        if (!needErrorView()) {
            return;
        }
        this.mRequestWrapper = requestWrapper;
    }

    /**
     * Precondition: mRequestWrapper is set, meaning the layout had an errorStub or setErrorWrapper
     * was called; otherwise this throws NullPointerException.
     */
    public void showLoading() {
        if (!needErrorView()) {
            return;
        }
        mRequestWrapper.startLoading();
        mRequestWrapper.show();
    }

    public void dissmissErrorBase() {
        mRequestWrapper.dissmiss();
    }

    public void showNetWorkError(CharSequence msg) {
        if (!needErrorView()) {
            return;
        }
        // The wrapper receives 0 for network errors here and 1 for server errors in
        // showServerError.
        mRequestWrapper.showError(msg, 0);
        mRequestWrapper.show();
    }

    public void showServerError(CharSequence msg) {
        if (!needErrorView()) {
            return;
        }
        mRequestWrapper.showError(msg, 1);
        mRequestWrapper.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // 记录UI线程，用于判断当前是否在主线程
        mUiThread = Thread.currentThread();
        super.attachBaseContext(newBase);
    }

    protected boolean isUIThread() {
        return Thread.currentThread() == mUiThread;
    }

    /**
     * On a background thread this reposts itself to the UI thread, where the thread check passes
     * and the dialog is dismissed.
     */
    public void progressDismis() {
        if (Thread.currentThread() == mUiThread) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDismis();
                }
            });
        }
    }

    /**
     * The first call creates the dialog with a default loading text and shows it; later calls show
     * the existing dialog again. Nothing happens while the activity is finishing.
     */
    public void progressLoading() {
        if (mDialog == null && !isFinishing()) {
            mDialog = CustomProgressDialog.createLoadingDialog(this, "正在加载...");
        } else if (mDialog != null && !isFinishing()) {
            mDialog.show();
        } else {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * The message is used only when the dialog is created; once mDialog exists, a new message is
     * not applied. Exceptions from show are printed and ignored.
     */
    public void progressLoading(String msg) {
        if (mDialog == null) {
            mDialog = CustomProgressDialog.createLoadingDialog(this, msg);
        }
        try {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelability is applied only when the dialog is not already showing.
     */
    public void progressLoading(String msg, boolean cancelable) {
        if (mDialog == null) {
            mDialog = CustomProgressDialog.createLoadingDialog(this, msg);
        }
        try {
            if (!mDialog.isShowing()) {
                mDialog.setCancelable(cancelable);
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    protected boolean shouldBindOldMeidaPlayerService() {
        return false;
    }

    private ViewGroup createMaskLayout() {
        //这里add和addView差别很大。没有添加到window上面，永远不会显示出来。
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        LinearLayout maskLayout = new LinearLayout(this);
        maskLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        maskLayout.setId(Integer.MAX_VALUE - 1);
        maskLayout.setBackgroundResource(android.R.color.transparent);
        decorView.addView(maskLayout);
        return maskLayout;
    }

    private View addViewToMaskLayout(ViewGroup maskLayout, View view) {
        maskLayout.addView(view);
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        layoutParam.width = dip2px(48);
        layoutParam.height = dip2px(48);

        String lastX = CacheData.getSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_X);
        String lastY = CacheData.getSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_Y);
        if (TextUtils.isEmpty(lastX) && TextUtils.isEmpty(lastY)) {
            //设置view的默认位置，主页面需避开底部栏
            int height = decorView.getMeasuredHeight() - dip2px(16) - layoutParam.height;
            if (this instanceof MainActivity) {
                height -= dip2px(48);
            }
            layoutParam.leftMargin = decorView.getMeasuredWidth() - dip2px(16) - layoutParam.width;
            layoutParam.topMargin = height;
        } else {
            int x = Integer.parseInt(lastX);
            int y = Integer.parseInt(lastY);
            layoutParam.leftMargin = x;
            layoutParam.topMargin = y;
        }

        view.setLayoutParams(layoutParam);
        return view;
    }


    /**
     * Created lazily by refreshMusiceFloatView and released there when playback state becomes
     * STATE_NONE.
     */
    private MusicFloatView musicFloatView;

    /**
     * Returns early when asked to hide and no view exists, when the window has no token yet, or
     * when the media controller or its playback state is missing. STATE_NONE releases the view.
     * Otherwise the view is created once with a click that opens PlayingActivity, repositioned,
     * shown or dismissed according to enable, and then given a playing or paused look. Example:
     * with enable true and STATE_PAUSED, it shows the view if it is hidden and the activity is not
     * finishing, then calls changeToPause with the icon URI string.
     */
    protected void refreshMusiceFloatView(boolean enable) {

        if (!enable && musicFloatView == null) {
            return;
        }
        if (getWindow() == null || getWindow().getDecorView().getWindowToken() == null) {
            return;
        }
        if (mediaController == null || mediaController.getPlaybackState() == null) {
            return;
        }
        int state = mediaController.getPlaybackState().getState();
        if (state == PlaybackStateCompat.STATE_NONE) {
            if (musicFloatView != null) {
                musicFloatView.relase();
                musicFloatView = null;
            }
            return;
        }

        if (musicFloatView == null) {
            musicFloatView = new MusicFloatView(this);
            musicFloatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent collectIntent = new Intent(BaseActivity.this,
                            PlayingActivity.class);
                    collectIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(collectIntent);
                    overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.window_alpha_out);
                }
            });
            musicFloatView.setWindowToken(getWindow().getDecorView().getWindowToken());
        }
        musicFloatView.changeXY();
        if (!enable && musicFloatView.isShown()) {
            musicFloatView.dismiss();
        } else if (enable && !musicFloatView.isShown() && !isFinishing()) {
            musicFloatView.show();
        }
        switch (state) {
            case PlaybackStateCompat.STATE_PLAYING:
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
                String url = null;
                // The icon URI is optional, and null is passed when the description has none.
                if (mediaController.getMetadata().getDescription().getIconUri() != null) {
                    url = mediaController.getMetadata().getDescription().getIconUri().toString();
                }
                musicFloatView.changeToPlaying(url);
                break;
            case PlaybackStateCompat.STATE_PAUSED:
            case PlaybackStateCompat.STATE_ERROR:
                String url1 = null;
                if (mediaController.getMetadata().getDescription().getIconUri() != null) {
                    url1 = mediaController.getMetadata().getDescription().getIconUri().toString();
                }
                musicFloatView.changeToPause(url1);
                break;
            // A stopped player dismisses the view but keeps it allocated, unlike STATE_NONE.
            case PlaybackStateCompat.STATE_STOPPED:
                musicFloatView.dismiss();
                break;
            default:
        }
    }

    /**
     * Pointer position at the previous move event; each ACTION_MOVE shifts the view by the change
     * since then.
     */
    private int lastRawX;
    private int lastRawY;
    /**
     * Pointer position at ACTION_DOWN, used on ACTION_UP to tell a tap from a drag.
     */
    private int latX;
    private int latY;
    /**
     * Set in initBase from ViewConfiguration; a press that travels less than this many pixels
     * counts as a tap.
     */
    int mTouchSlop;
    /**
     * Margin in dp kept between the dragged view and the screen edges.
     */
    private int MARGIN_SIZE = 16;
    private DisplayMetrics dm;

    /**
     * ACTION_DOWN records the pointer; ACTION_MOVE shifts the view by the pointer delta, clamped
     * to a 16dp margin inside the screen, with an extra 48dp at the bottom on MainActivity.
     * Example at density 2 on a 1080x1920 screen with a 96px view: left ranges from 32 to 952, and
     * bottom is capped at 1888, or 1792 on MainActivity. ACTION_UP stores musicFloatView's left
     * and top as the remembered position.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                latX = (int) event.getRawX();
                latY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 移动的距离
                int tranX = (int) event.getRawX() - lastRawX;
                int tranY = (int) event.getRawY() - lastRawY;
                // 获得控件的l，t，r，b
                int left = v.getLeft() + tranX;
                int bottom = v.getBottom() + tranY;
                int right = v.getRight() + tranX;
                int top = v.getTop() + tranY;
                // 下面判断移动是否相对外部的父控件超过边界
                if (left < dip2px(MARGIN_SIZE)) {
                    left = dip2px(MARGIN_SIZE);
                    right = left + v.getWidth();
                }
                if (right > dm.widthPixels - dip2px(MARGIN_SIZE)) {
                    right = dm.widthPixels - dip2px(MARGIN_SIZE);
                    left = right - v.getWidth();
                }
                int mtop = dip2px(MARGIN_SIZE);
                if (top < mtop) {
                    top = mtop;
                    bottom = top + v.getHeight();
                }
                int height = dm.heightPixels;

                int mB = height - dip2px(MARGIN_SIZE);
                if (this instanceof MainActivity) {
                    mB -= dip2px(48);
                }
                if (bottom > mB) {
                    bottom = mB;
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                CacheData.setSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_X, String.valueOf(musicFloatView.getLeft()));
                CacheData.setSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_Y, String.valueOf(musicFloatView.getTop()));
                // This is the straight-line distance from the down point to the up point. Example:
                // down at (100,100) and up at (103,104) gives 5px, which counts as a tap when
                // below mTouchSlop; the method then returns false instead of consuming the event.
                if (Math.sqrt((Math.abs(latX - rawX)) * (Math.abs(latX - rawX))
                        + (Math.abs(latY - rawY))
                        * (Math.abs(latY - rawY))) < mTouchSlop) {
                    gotoPlayingAct();
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Starts PlayingActivity without the new-task flag and slide animation that the float view's
     * own click listener uses.
     */
    void gotoPlayingAct() {
        Intent collectIntent = new Intent(this,
                PlayingActivity.class);
        startActivity(collectIntent);
    }


    public App getApp() {
        // Assumes the global context from Utils is the App instance; any other context would throw
        // ClassCastException.
        return (App) Utils.getContext();
    }

    public void onBack(View v) {
        finish();
    }

    // 将dip或dp值转换为px值，保证尺寸大小不变
    public int dip2px(float dipValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values; for
        // example, 16dp at density 3 gives 48.5, which becomes 48.
        return (int) (dipValue * scale + 0.5f);
    }

    // 将px值转换为dip或dp值，保证尺寸大小不变
    public int px2dip(float pxValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Example: 100px at density 2.625 gives 38.1, plus 0.5 is 38.6, which becomes 38.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Runs from onCreate and after every content change. Each title-bar view is optional, and a
     * missing id leaves its field null. Both back controls call onBack, which finishes the
     * activity by default. It also captures the display metrics and touch slop that onTouch needs.
     */
    private void initBase() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tv_action = (TextView) findViewById(R.id.tv_action);
        imbBack = findViewById(R.id.imb_back);
        back_layout = findViewById(R.id.back_layout);
        if (tvTitle != null) {
            tvTitle.setText(getMyTitle());
        }
        if (imbBack != null) {
            imbBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBack(imbBack);
                }
            });
        }
        if (back_layout != null) {
            back_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    onBack(back_layout);
                }
            });
        }
        dm = getResources().getDisplayMetrics();
        mTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
    }

    /**
     * Hook for the initial tv_title text; the default null shows an empty title.
     */
    public String getMyTitle() {
        return null;
    }


    protected Intent getContentActivityIntent(Context context) {
        return new Intent(context, ContentActivity.class);
    }

    /**
     * Unlike setTitle, this passes null through, which clears the text.
     */
    public void setMyTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    public void showErrorToast(String text) {
        Utils.showErrorToast(text);
    }

    public void showToast(String text) {
        Utils.showToast(text);
    }

    public void setButtonStatus(Button button, boolean state) {
        // Toggles the background drawable, clickability and enabled state together, so a disabled
        // button both looks and acts inactive.
        button.setBackgroundResource(state ? R.drawable.white_corner_blue_bg_style : R.drawable.shape_disable);
        button.setClickable(state);
        button.setEnabled(state);
    }

    /**
     * Affects only an existing dialog; it does not create one.
     */
    public void setCancelable(Boolean state) {
        if (mDialog != null) {
            mDialog.setCancelable(state);
        }
    }

    //设置是否使用沉浸式模式
    public boolean isUnImmersive() {
        // True for every screen except the six listed detail screens, which draw under the status
        // bar; those skip fitsSystemWindows and the white status bar set in onCreate.
        return !(this instanceof AlbumDetailActivity)
                && !(this instanceof AuthorInfoActivity)
                && !(this instanceof RadioStationActivity)
                && !(this instanceof PlayingActivity)
                && !(this instanceof ReporterActivity)
                && !(this instanceof SpecialTopicActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs any saved fragment state before super.onCreate. onSaveInstanceState removes that
        // key, so a recreated activity normally logs null and restores no fragments.
        if (savedInstanceState != null) {
            Parcelable savedFragmentState = savedInstanceState != null ? savedInstanceState.getParcelable("android:support:fragments") : null;
            Logger.d("BaseActivity", "onCreate fragments:" + savedFragmentState);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (isUnImmersive()) {
            // Non-immersive screens get a white, light-mode status bar on API 22 and up.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                StatusBarUtil.setStatusBarColor(this, R.color.bar_white);
                StatusBarUtil.StatusBarLightMode(this);
            }

        }
        initBase();
    }

    @Override
    protected void onDestroy() {
        //退出界面时关闭悬浮窗并取消播放器注册

        refreshMusiceFloatView(false);
        unRegistPlayWrapper();
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removing the support-fragment state keeps fragments from being recreated automatically
        // when the activity is restored.
        Parcelable fragmentSavedState = outState.getParcelable("android:support:fragments");
        if (fragmentSavedState != null)
            outState.remove("android:support:fragments");
    }

    /**
     * 暂停音乐
     */
    public void musicFloatViewChangeToPause() {
        // Does nothing until the float view has been created.
        if (musicFloatView != null) {
            musicFloatView.changeToPause();
        }
    }

    /**
     * 停止播放
     */
    public void musicFloatViewChangeToHidden() {
        if (musicFloatView != null) {
            // Only hides the view; it stays allocated until playback state becomes STATE_NONE.
            musicFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * 播放页面悬浮窗口是否显示
     */
    public boolean musicFloatViewIsDisplayAndPlaying() {
        // True only when the view exists, is shown on screen and reports that it is playing.
        return musicFloatView != null
                && musicFloatView.isShown() && musicFloatView.isPlaying();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics agent's onResume here and onPause below bracket each visible session of
        // the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the bind-success dialog appears
        // only while this screen is started.
        bindEaseMessageReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindEaseMessageReceiver();
    }

    protected void commitClickTimes(String programId, String type) {
        HashMap<String, Object> params =
                new HashMap<>();
        params.put("programId", programId);
        params.put("type", "2");
        getApp().getUserInfo();
    }

    /**
     * Enables load-more, applies the progress styles, sets the layout manager and fixed size, adds
     * a spacing decoration built from spanSize, and installs a LoadingAdapter as the initial
     * adapter.
     */
    public void initRecyclerView(XRecyclerView xRecyclerView,
                                 RecyclerView.LayoutManager layoutManager,
                                 int spanSize) {
        //设置REcyleView样式
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setLoadingMoreProgressStyle(17);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setHasFixedSize(true);
        xRecyclerView.setRefreshProgressStyle(3);
        xRecyclerView.setLoadingMoreProgressStyle(17);
        xRecyclerView.addItemDecoration(new MyItemDecoration(
                spanSize));
        xRecyclerView.setAdapter(new LoadingAdapter());
    }


    /**
     * 根据请求结果在列表上显示空数据或错误状态
     *
     * @param result
     * @param <T>
     * @param xRecyclerView
     * @param status        大于0时显示请求错误，否则显示无网络
     */
    protected <T extends BaseResponseEntity> void onXShowErrorWithRequestError(T result, XRecyclerView xRecyclerView, int status) {
        // A null result means no response at all; otherwise only codes "404" and "500" change the
        // list, and both also stop further load-more.
        if (result == null) {
            if (status > 0) {
                xRecyclerView.showRequestError();
            } else {
                xRecyclerView.showNoNetWorkError();
            }

        } else {
            switch (result.getCode()) {
                case "404":
                    xRecyclerView.showEmpty();
                    xRecyclerView.setNoMore(true);
                    break;
                case "500":
                    xRecyclerView.showRequestError();
                    xRecyclerView.setNoMore(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns 0 on success, -2 when the request failed while offline, 500 when it failed while
     * online, 404 when the body is null, and otherwise the numeric "code" field from the JSON
     * body. That body must contain a "code" field, and any code outside the listed cases must
     * parse as an integer. The message comes from "message", or from "msg" when that is missing.
     * An error toast appears only for a non-zero code on a successful request, when the list has
     * no data and the first vararg is true. Example: a body with code "404" and msg "x" shows the
     * empty view and returns 404, with toast text "x".
     */
    public int checkResponseForXRecyclerViewEmptyError(XRecyclerView xRecyclerView, App.Result result, boolean... isToast) {
        boolean needToast = false;
        if (isToast != null && isToast.length > 0 && isToast[0]) {
            needToast = true;
        }
        // Closes any loading dialog first, whatever the outcome.
        progressDismis();
        int code = RESEONSE_SUCCESS;
        if (result == null || !result.isOk()) {
            if (!InitUtil.isConn(getApplicationContext())) {
                InitUtil.setNetworkMethod(BaseActivity.this);
                xRecyclerView.showNoNetWorkError();
                code = RESPONSE_EMPTY;
            } else {
                xRecyclerView.showRequestError();
                code = 500;
            }
        } else {
            String errorMsg;
            if (result.object == null) {
                code = Integer.valueOf("404");
                xRecyclerView.showEmpty();
                errorMsg = "未找到数据";
            } else {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result.object)
                        .getAsJsonObject();
                String code1 = jsonObject.get("code").getAsString();
                JsonElement josnMessage = jsonObject.get("message");
                if (josnMessage == null) {
                    josnMessage = jsonObject.get("msg");
                }
                String message = josnMessage == null ? "" : josnMessage.getAsString();
                switch (code1) {
                    case "0":
                        code = Integer.valueOf("0");
                        errorMsg = "";
                        break;
                    // 登录信息过期
                    case "-1":
                        code = Integer.valueOf("-1");
                        errorMsg = "";
                        if (CacheData.isLogin()) {
                            Intent intent = new Intent(this, MainActivity.class);
                            intent.putExtra("opration", "logout");
                            startActivity(intent);
                            errorMsg = TextUtils.isEmpty(message) ? "登录信息过期，重新登录" : message;
                        }
                        break;
                    //未找到
                    case "404":
                        code = Integer.valueOf("404");
                        xRecyclerView.showEmpty();
                        errorMsg = TextUtils.isEmpty(message) ? "没有数据" : message;
                        break;
                    case "500":
                        code = Integer.valueOf("500");
                        xRecyclerView.showRequestError();
                        errorMsg = TextUtils.isEmpty(message) ? "网络请求失败" : message;
                        break;
                    default:
                        code = Integer.valueOf(code1);
                        errorMsg = "";
                }
            }
            if (code != RESEONSE_SUCCESS && xRecyclerView.isEmptyData() && needToast) {
                showErrorToast(errorMsg);
            }
        }
        return code;
    }


    /**
     * Null until registerMediaBrowser runs; mediaController is set only after the browser
     * connects, and refreshMusiceFloatView does nothing until then.
     */
    protected MediaBrowserCompat mediaBrowserCompat;
    protected MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls mediaTransportControls;

    /**
     * 播放器注册
     */
    protected void registPlayWrapper() {
        MusicPlayerManager.getManagerInstance().registerPlayerChangeObserver(mPlayerChangeWrapper);
    }


    /**
     * Each state-changing callback refreshes the float view using the screen's showMusicFloat
     * choice, and preparing also calls the musicPrepared hook. Buffering and seek callbacks are
     * ignored.
     */
    private PlayerChangeObserver mPlayerChangeWrapper = new PlayerChangeObserver() {

        public void onStartServer() {
        }

        /**
         * 播放器开始播放
         *
         * @param playerId
         * @param playerModel
         */
        public void onPlayStared(int playerId, PlayerModel playerModel) {
            refreshMusiceFloatView(showMusicFloat());
        }

        /**
         * 正在prepared
         *
         * @param playerId
         * @param playerModel
         */
        public void onPlayPreparing(int playerId, PlayerModel playerModel) {
            refreshMusiceFloatView(showMusicFloat());
            musicPrepared();
        }

        /**
         * prepared完成
         *
         * @param playerId
         * @param playerModel
         */
        public void onPlayPrepared(int playerId, PlayerModel playerModel) {
            refreshMusiceFloatView(showMusicFloat());

        }

        /**
         * 播放器缓冲中
         *
         * @param playerId
         * @param playerModel
         */
        public void onPlayBuffing(int playerId, PlayerModel playerModel, float percent) {

        }

        /**
         * 播放器暂停
         *
         * @param playerId
         * @param playerModel
         */
        public void onPlayPause(int playerId, PlayerModel playerModel) {
            refreshMusiceFloatView(showMusicFloat());
        }

        /**
         * 播放器停止播放
         *
         * @param playerId
         * @param playerModel
         */
        public void onPlayStop(int playerId, PlayerModel playerModel) {
            refreshMusiceFloatView(showMusicFloat());
        }

        /**
         * 播放出错失败回调
         *
         * @param playerId
         * @param playerModel
         * @param what
         * @param extra
         */
        public void onPlayError(int playerId, PlayerModel playerModel, int what, String extra) {
            refreshMusiceFloatView(showMusicFloat());
        }

        /**
         * 播放器完成
         *
         * @param playerId
         * @param playerModel
         */
        public void onPlayComplete(int playerId, PlayerModel playerModel) {
            refreshMusiceFloatView(showMusicFloat());
        }

        /**
         * 进度条改变
         *
         * @param playerId
         * @param playerModel
         * @param progress
         * @param max
         */
        public void onSeekChanging(int playerId, PlayerModel playerModel, int progress, int max) {

        }

        /**
         * 进度条改变完成
         *
         * @param playerId
         * @param playerModel
         * @param progress
         * @param max
         */
        public void onSeekChanged(int playerId, PlayerModel playerModel, int progress, int max) {

        }
    };

    /**
     * 当前activity是否显示悬浮窗
     *
     * @return
     */
    protected boolean showMusicFloat() {
        // Subclasses return false to hide the float view on their screen; a refresh with false
        // dismisses an existing view.
        return true;
    }


    /**
     * 子类可重写，当播放起准备好播放前会回调此函数
     */
    protected void musicPrepared() {

    }

    /**
     * 取消播放器注册
     */
    private void unRegistPlayWrapper() {
        // Removes the player observer, then takes the controller attached to this activity in
        // updateMediaContoller, unregisters its callback and detaches it. Finally it disconnects
        // the media browser if one was created.
        MusicPlayerManager.getManagerInstance().unregisterPlayerChangeObserver(mPlayerChangeWrapper);
        MediaControllerCompat mediaController = MediaControllerCompat
                .getMediaController(BaseActivity.this);
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaControllerCallback);
            MediaControllerCompat.setMediaController(BaseActivity.this, null);
        }
        if (mediaBrowserCompat != null) {
            mediaBrowserCompat.disconnect();
        }

    }

    /**
     * Connects to MusicPlayerService asynchronously; the controller is built only when onConnected
     * fires. Each call replaces the previous browser in the field.
     */
    protected void registerMediaBrowser() {
        mediaBrowserCompat = new MediaBrowserCompat(this,
                new ComponentName(this, MusicPlayerService.class),
                connectionMediaCallback, null);
        mediaBrowserCompat.connect();
    }

    /**
     * Valid only after connection, because MediaBrowserCompat throws IllegalStateException when
     * asked for a session token while disconnected. The callback registration makes each playback
     * state change refresh the float view, and the immediate refresh shows the current state.
     */
    private void updateMediaContoller() {
        MediaSessionCompat.Token token = mediaBrowserCompat.getSessionToken();
        try {
            mediaController = new MediaControllerCompat(getApplicationContext(), token);
            MediaControllerCompat.setMediaController(BaseActivity.this, mediaController);
            mediaController.registerCallback(mediaControllerCallback);
            refreshMusiceFloatView(showMusicFloat());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private MediaBrowserCompat.ConnectionCallback connectionMediaCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            // The controller is built before the mediaServerConnect hook runs, so overrides see a
            // ready mediaController.
            updateMediaContoller();
            mediaServerConnect();
        }

        @Override
        public void onConnectionFailed() {
            // On failure mediaController stays null, so the float view never appears.
            super.onConnectionFailed();
        }

    };
    private MediaControllerCompat.Callback mediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // Every state change from the session goes through the same show-or-hide decision as
            // the player observer.
            refreshMusiceFloatView(showMusicFloat());
        }
    };

    /**
     * No-op hook that runs right after the media controller becomes available.
     */
    protected void mediaServerConnect() {

    }

    protected void requestShowOrHideMusicFloatingBar(boolean show) {
        // A local broadcast, so only receivers registered in this process through
        // LocalBroadcastManager get the show or hide request.
        Intent intent = new Intent("action-change-float");
        intent.putExtra("extra-float-state", show);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

}

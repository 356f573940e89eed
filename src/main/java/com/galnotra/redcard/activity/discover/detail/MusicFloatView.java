/*
 * A floating circular cover that works as a mini player, added as a panel window over its page's
 * window. Callers pass the page's window token with setWindowToken, place the cover with changeXY
 * and then call show; dismiss or relase remove it. changeToPlaying and changeToPause start, resume
 * or pause an endless rotation, and replace the cover image only for a new, non-empty URL.
 * Dragging moves the window within the screen margins and saves the position on release, while a
 * tap without a drag goes to performClick.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Utils;

/**
 * 悬浮的迷你播放器：48dp 的圆形封面，以面板窗口挂在所在页面的窗口上，播放时旋转。
 * 可以拖动，松手后位置存到 CacheData，点击交给 setOnClickListener 设置的监听（打开播放页）。
 */
public class MusicFloatView extends SimpleDraweeView {

    private static final int SIZE_DP = 48;
    private static final int MARGIN_DP = 16;

    private WindowManager windowManager;
    /**
     * One set of layout params is reused for the add and for every update; x and y are measured
     * from the top left because of the LEFT|TOP gravity.
     */
    private WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private ObjectAnimator rotateAnimator;
    private String iconUrl;
    private boolean playing = false;
    /**
     * True while the view is in the window manager; it guards against adding the view twice or
     * removing a view that isn't there.
     */
    private boolean added = false;

    private int touchSlop;
    private float downRawX;
    private float downRawY;
    private int downX;
    private int downY;
    /**
     * Set once the finger moves beyond touchSlop during the current press; on release it decides
     * between a drag and a click.
     */
    private boolean dragging;

    public MusicFloatView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
        getHierarchy().setPlaceholderImage(R.drawable.ic_cover_bg);

        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        params.format = PixelFormat.TRANSLUCENT;
        // Not focusable and not touch modal: key input stays with the page, and touches outside
        // the cover reach the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.width = Utils.dip2px(SIZE_DP);
        params.height = Utils.dip2px(SIZE_DP);

        // One full turn every 10 seconds at constant speed, repeated without end until relase
        // cancels it.
        rotateAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
        rotateAnimator.setDuration(10000);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    /**
     * 所在页面窗口的 token，悬浮窗作为它的子面板
     */
    public void setWindowToken(IBinder token) {
        // Must be set before show, because a panel window is attached under this token.
        params.token = token;
    }

    /**
     * 按保存的位置摆放；没有保存过时放在右下角，主页面避开底部栏
     */
    public void changeXY() {
        String lastX = CacheData.getSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_X);
        String lastY = CacheData.getSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_Y);
        if (TextUtils.isEmpty(lastX) || TextUtils.isEmpty(lastY)) {
            // Default corner. For example, a 1080 px wide screen at density 3 gives a 48 px margin
            // and a 144 px size, so x = 1080 - 48 - 144 = 888.
            params.x = Utils.getScreenWidth() - Utils.dip2px(MARGIN_DP) - params.width;
            params.y = Utils.getScreenHeight() - Utils.dip2px(MARGIN_DP) - params.height;
            // On the main page the cover moves up by one more cover height to clear the bottom tab
            // bar.
            if (getContext() instanceof MainActivity) {
                params.y -= Utils.dip2px(SIZE_DP);
            }
        } else {
            params.x = Integer.parseInt(lastX);
            params.y = Integer.parseInt(lastY);
        }
        // Before show, the new position only sits in params, and addView uses it later.
        if (added) {
            windowManager.updateViewLayout(this, params);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        if (!added) {
            windowManager.addView(this, params);
            added = true;
        }
    }

    public void dismiss() {
        if (added) {
            windowManager.removeViewImmediate(this);
            added = false;
        }
    }

    public void relase() {
        rotateAnimator.cancel();
        dismiss();
    }

    public void changeToPlaying(String iconUrl) {
        setIcon(iconUrl);
        playing = true;
        // The first play starts the rotation; after a pause the rotation resumes from the same
        // angle.
        if (!rotateAnimator.isStarted()) {
            rotateAnimator.start();
        } else {
            rotateAnimator.resume();
        }
    }

    public void changeToPause(String iconUrl) {
        setIcon(iconUrl);
        changeToPause();
    }

    public void changeToPause() {
        playing = false;
        rotateAnimator.pause();
    }

    public boolean isPlaying() {
        return playing;
    }

    private void setIcon(String url) {
        // Empty URLs and the URL already shown are ignored, so repeated state updates don't reload
        // the cover.
        if (!TextUtils.isEmpty(url) && !url.equals(iconUrl)) {
            iconUrl = url;
            setImageURI(Uri.parse(url));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // Window position at the moment of the press; each move is applied as an offset
                // from it.
                downX = params.x;
                downY = params.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Movement that stays within touchSlop still counts as a tap.
                if (!dragging && Math.sqrt(dx * dx + dy * dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // 不能拖出屏幕边距
                    int margin = Utils.dip2px(MARGIN_DP);
                    int maxX = Utils.getScreenWidth() - margin - params.width;
                    int maxY = Utils.getScreenHeight() - margin - params.height;
                    // For example, with maxX at 888 and downX at 888, a 200 px drag to the right
                    // gives 1088, which is clamped to 888.
                    params.x = Math.max(margin, Math.min(maxX, downX + (int) dx));
                    params.y = Math.max(margin, Math.min(maxY, downY + (int) dy));
                    windowManager.updateViewLayout(this, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Only a real drag saves the new position, which changeXY reads back later.
                    CacheData.setSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_X, String.valueOf(params.x));
                    CacheData.setSettingData(CacheData.KEY_MUSIC_FLOAT_VIEW_Y, String.valueOf(params.y));
                } else {
                    performClick();
                }
                break;
        }
        // Consumes every event, so the view keeps receiving the move and up events of the gesture.
        return true;
    }
}

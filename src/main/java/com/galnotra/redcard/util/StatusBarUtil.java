/*
 * Sets the status bar's colour and icon shade and lays content under the bar, choosing the way by
 * API level: 5.0 and above use window APIs, KitKat uses the translucent flag, and older versions
 * are left alone. On KitKat the colour comes from a SystemBarTintManager overlay view.
 * getStatusBarHeight is shared by setPadding and that overlay, so both use the same height. After
 * immersive, setPadding is needed on a top view, or its content is drawn under the bar.
 */
package com.galnotra.redcard.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.galnotra.redcard.activity.BaseActivity;

/**
 * Status bar colour, icon colour and the immersive (drawn under the status bar) mode.
 */
public class StatusBarUtil {

    public static void setStatusBarColor(Activity activity, int colorId) {
        // colorId is a colour resource id: it is resolved to a colour on 5.0 and above, and on
        // KitKat it is set as the overlay's background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorId));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent flag lets the tint view added to the top of the decor view show
            // through the bar.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(colorId);
        }
    }

    /**
     * Dark status bar icons. Returns which way worked: 1 MIUI, 2 Flyme, 3 Android 6.0+, 0 none.
     */
    public static int StatusBarLightMode(Activity activity) {
        // The vendor methods are tried first. On 6.0 and above the fallback replaces the whole
        // system UI visibility value, which also clears the layout flags set by immersive.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (BaseActivity.MIUISetStatusBarLightMode(activity.getWindow(), true)) {
                result = 1;
            } else if (BaseActivity.FlymeSetStatusBarLightMode(activity.getWindow(), true)) {
                result = 2;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                result = 3;
            }
        }
        return result;
    }

    /**
     * Content is drawn under a transparent status bar, whose icons are dark.
     */
    public static void immersive(Activity activity) {
        immersive(activity, true);
    }

    /**
     * Content is drawn under a transparent status bar, whose icons are white.
     */
    public static void immersiveAndWhiteText(Activity activity) {
        immersive(activity, false);
    }

    private static void immersive(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag has to be cleared and the bar-background flag set, or
            // setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_FULLSCREEN lets content extend under the status bar; LAYOUT_STABLE keeps the
            // layout insets the same when system bars show or hide.
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            // The light-bar flag exists only from 6.0, so below that the icons stay white even
            // when dark icons are asked for.
            if (darkIcons && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(visibility);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // KitKat gets a translucent bar only; it cannot switch to dark icons here.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Moves the view's content below the status bar in immersive mode; a view of fixed height
     * grows by the same amount.
     */
    public static void setPadding(Context context, View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = getStatusBarHeight(context);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Only a fixed pixel height is enlarged: MATCH_PARENT and WRAP_CONTENT are negative.
            // Example: a 144 px header with a 72 px bar becomes 216 px.
            if (lp != null && lp.height > 0) {
                lp.height += statusBarHeight;
            }
            // Adds to the current top padding, so a second call shifts the content down twice.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    static int getStatusBarHeight(Context context) {
        // Reads the framework's status_bar_height dimension by name; when it is not found, the
        // height is 0 and nothing moves.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

/*
 * Shows toasts through two static instances. showToast keeps a single system toast and changes its
 * text and duration, so quick calls update it and do not queue. showToastCustom builds a new
 * rounded dark view each time and cancels the custom toast it showed before. Both use the
 * application context, so the static toasts hold no activity.
 */
package com.galnotra.redcard.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts: the plain system one, reused so quick messages replace each other, and a custom one,
 * a rounded dark box with the text and an optional icon above it.
 */
public class ToastUtils {

    private static Toast sToast;
    private static Toast sCustomToast;

    public static void showToast(Context context, String msg, int duration) {
        // The first call creates the toast; later calls only update that one instance.
        if (sToast == null) {
            sToast = Toast.makeText(context.getApplicationContext(), msg, duration);
        } else {
            sToast.setText(msg);
            sToast.setDuration(duration);
        }
        sToast.show();
    }

    public static void showToastCustom(Context context, String msg, int duration) {
        // Icon 0 means text only.
        showToastCustom(context, msg, duration, 0);
    }

    /**
     * iconRes 0 shows the text alone.
     */
    public static void showToastCustom(Context context, String msg, int duration, int iconRes) {
        Context appContext = context.getApplicationContext();
        LinearLayout layout = new LinearLayout(appContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is given in dp and converted to pixels for the current screen by dp.
        layout.setPadding(dp(appContext, 20), dp(appContext, 12), dp(appContext, 20), dp(appContext, 12));
        GradientDrawable background = new GradientDrawable();
        // The alpha byte CC is 204 of 255, so the box is black at about 80 percent opacity.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(appContext, 8));
        layout.setBackgroundDrawable(background);
        if (iconRes != 0) {
            ImageView icon = new ImageView(appContext);
            icon.setImageResource(iconRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves space between the icon and the text placed below it.
            params.bottomMargin = dp(appContext, 8);
            layout.addView(icon, params);
        }
        TextView text = new TextView(appContext);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setGravity(Gravity.CENTER);
        text.setText(msg);
        layout.addView(text);

        // Cancels the previous custom toast so that only the newest one is on screen.
        if (sCustomToast != null) {
            sCustomToast.cancel();
        }
        // A Toast built with its constructor needs setView before show; it is centred on screen.
        sCustomToast = new Toast(appContext);
        sCustomToast.setView(layout);
        sCustomToast.setDuration(duration);
        sCustomToast.setGravity(Gravity.CENTER, 0, 0);
        sCustomToast.show();
    }

    private static int dp(Context context, float dp) {
        // Converts dp to pixels and truncates; at density 2.0, 20 dp gives 40 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

/*
 * Builds a loading dialog in code, with no layout file: a vertical, centred box holding a spinner
 * above a message, on a rounded translucent black background. It sits in a title-less dialog whose
 * window background is transparent, so only the box shows. Sizes are given in dp and converted to
 * pixels by dp.
 */
package com.galnotra.redcard.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading dialog: a spinner above a message in a rounded dark box.
 */
public class CustomProgressDialog {

    /**
     * Creates the dialog without showing it; it cannot be cancelled by a touch outside.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp padding on every side and a 120dp minimum width keep a short message from making a
        // cramped box.
        int padding = dp(context, 20);
        layout.setPadding(padding, padding, padding, padding);
        layout.setMinimumWidth(dp(context, 120));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(context, 8));
        layout.setBackgroundDrawable(background);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        text.setPadding(0, dp(context, 10), 0, 0);
        text.setText(msg);
        layout.addView(text);

        Dialog dialog = new Dialog(context);
        // Window features must be requested before setContentView, so this call comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // A transparent window background lets the rounded corners show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Only outside touches are turned off; back can still cancel the dialog.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private static int dp(Context context, float dp) {
        // Converts with the screen density and truncates, e.g. 10dp at density 1.33 gives 13.3,
        // cast to 13px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}

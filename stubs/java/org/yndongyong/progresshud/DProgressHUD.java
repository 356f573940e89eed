/*
 * Stand-in for DProgressHUD (org.yndongyong.progresshud), a progress HUD library that no Maven
 * repository serves: a small dialog with a spinner and a label; the error style shows the label
 * without the spinner.
 */
package org.yndongyong.progresshud;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DProgressHUD extends Dialog {

    public enum Style {
        SPIN_INDETERMINATE, ALERT_ACTION_ERROR
    }

    private final ProgressBar progressBar;
    private final TextView label;

    public DProgressHUD(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(48, 48, 48, 48);
        progressBar = new ProgressBar(context);
        label = new TextView(context);
        content.addView(progressBar);
        content.addView(label);
        setContentView(content);
    }

    public DProgressHUD setLabel(String text) {
        label.setText(text);
        return this;
    }

    public DProgressHUD setCustomView(Style style) {
        progressBar.setVisibility(style == Style.SPIN_INDETERMINATE ? ProgressBar.VISIBLE : ProgressBar.GONE);
        return this;
    }
}

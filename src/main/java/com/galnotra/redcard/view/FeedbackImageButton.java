/*
 * Image button that dims itself through alpha to show pressed and disabled states. The overridden
 * setEnabled() and setPressed() pass the new state to the public handlers, which choose between
 * the normal alpha and the reduced alpha according to the two flags.
 */
package com.galnotra.redcard.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

public class FeedbackImageButton extends AppCompatImageButton {

    private float mNormalAlpha = 1.0f;
    private float mPressedAlpha = 0.5f;
    private float mDisabledAlpha = 0.5f;
    private boolean mChangeAlphaWhenPress = true;
    private boolean mChangeAlphaWhenDisable = true;

    public FeedbackImageButton(Context context) {
        super(context);
    }

    public FeedbackImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onEnabledChanged(View view, boolean enabled) {
        view.setAlpha(mChangeAlphaWhenDisable ? (enabled ? mNormalAlpha : mDisabledAlpha) : mNormalAlpha);
    }

    public void onPressedChanged(View view, boolean pressed) {
        // A disabled button keeps the disabled alpha even while pressed; pressing dims it only
        // when the view is also clickable.
        if (view.isEnabled()) {
            view.setAlpha(mChangeAlphaWhenPress && pressed && view.isClickable() ? mPressedAlpha : mNormalAlpha);
        } else if (mChangeAlphaWhenDisable) {
            view.setAlpha(mDisabledAlpha);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        onPressedChanged(this, pressed);
    }
}

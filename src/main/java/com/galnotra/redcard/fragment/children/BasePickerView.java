package com.galnotra.redcard.fragment.children;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.listener.OnDismissListener;

/**
 * Base of the bottom pickers. It is not a dialog: show() lays a dimmed layer over the activity's
 * content and slides contentContainer, which subclasses fill, up from the bottom; dismiss() slides
 * it down and removes the layer. The context must be an Activity.
 */
public class BasePickerView {
    private final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    private int gravity = Gravity.BOTTOM;

    protected ViewGroup contentContainer;
    private ViewGroup decorView;
    private ViewGroup rootView;
    private OnDismissListener onDismissListener;
    private boolean isDismissing;
    private Animation inAnim;
    private Animation outAnim;

    public BasePickerView(Context context) {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.children_picker_base, decorView, false);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentContainer = (ViewGroup) rootView.findViewById(R.id.picker_content_container);
        contentContainer.setLayoutParams(params);
        inAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(gravity, true));
        outAnim = AnimationUtils.loadAnimation(context, PickerViewAnimateUtil.getAnimationResource(gravity, false));
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        decorView.addView(rootView);
        contentContainer.startAnimation(inAnim);
    }

    /**
     * Whether the picker is on screen (also while it slides out).
     */
    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        if (isDismissing || !isShowing()) {
            return;
        }
        isDismissing = true;
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view from inside its own animation callback is not safe, so it is
                // posted.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (onDismissListener != null) {
                            onDismissListener.onDismiss(BasePickerView.this);
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        contentContainer.startAnimation(outAnim);
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * Cancelable: a touch on the dimmed layer outside the panel dismisses the picker. Otherwise the
     * layer only keeps touches from reaching the screen below.
     */
    public BasePickerView setCancelable(boolean isCancelable) {
        View view = rootView.findViewById(R.id.picker_outmost_container);
        if (isCancelable) {
            view.setOnTouchListener(onCancelableTouchListener);
        } else {
            view.setOnTouchListener(null);
        }
        return this;
    }

    private final View.OnTouchListener onCancelableTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}

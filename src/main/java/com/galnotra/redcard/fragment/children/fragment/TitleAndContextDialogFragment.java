/*
 * Shows a confirmation dialog with a title, an optional message and one or two buttons, and
 * reports which button was pressed through a boolean callback. The factories put the texts in the
 * arguments and keep the listener on the instance. onViewCreated copies the arguments into
 * mCustomTitleText and mCustomCharContextText and fills the views, then each onStart writes those
 * two fields into the views again. So values set after the view exists show on the next start,
 * while values set earlier are replaced by the arguments.
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.galnotra.redcard.R;

public class TitleAndContextDialogFragment extends DialogFragment {

    public static final String KEY_PARAM_TITLE = "KEY_PARAM_TITLE";
    public static final String KEY_PARAM_CONTEXT = "KEY_PARAM_CONTEXT";
    public static final String KEY_PARAM_CANCEL_BTN_TEXT = "KEY_PARAM_CANCEL_BTN_TEXT";
    public static final String KEY_PARAM_CONFIRM_BTN_TEXT = "KEY_PARAM_CONFIRM_BTN_TEXT";
    private TextView tv_title;
    private TextView tv_context;
    private TextView tv_action_cancel;
    private TextView tv_action_confirm;
    /**
     * Filled from the arguments in onViewCreated and written to the title again on every onStart.
     */
    private CharSequence mCustomTitleText;
    /**
     * Unlike the title, an empty value leaves the message view untouched in onStart.
     */
    private CharSequence mCustomCharContextText;
    private ConfirmListener listener;


    public static TitleAndContextDialogFragment newInstance(String title, String context, String cancelBtnText, String confirmBtnText, ConfirmListener listener) {
        TitleAndContextDialogFragment dialog = new TitleAndContextDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAM_TITLE, title);
        bundle.putString(KEY_PARAM_CONTEXT, context);
        bundle.putString(KEY_PARAM_CANCEL_BTN_TEXT, cancelBtnText);
        bundle.putString(KEY_PARAM_CONFIRM_BTN_TEXT, confirmBtnText);
        dialog.setArguments(bundle);
        dialog.setConfirmListener(listener);
        return dialog;
    }

    /**
     * With no button labels the cancel button is hidden, which gives a single-button notice, and
     * confirm keeps its layout text.
     */
    public static TitleAndContextDialogFragment newInstance(String title, String context, ConfirmListener listener) {
        TitleAndContextDialogFragment dialog = new TitleAndContextDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAM_TITLE, title);
        bundle.putString(KEY_PARAM_CONTEXT, context);
        dialog.setArguments(bundle);
        dialog.setConfirmListener(listener);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, so the look comes entirely from the given theme.
        setStyle(0, R.style.dialog_style_corner_10dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This must happen before the dialog gets its content, so it is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_tips_context_confirm_cancle_dialog, container);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_context = (TextView) view.findViewById(R.id.tv_context);
        tv_action_cancel = (TextView) view.findViewById(R.id.tv_action_cancel);
        tv_action_confirm = (TextView) view.findViewById(R.id.tv_action_confirm);

        return view;
    }

    @Override
    public void onStart() {

        // Rewritten on every start, so a setTitle call made while the dialog exists takes effect
        // the next time it starts.
        tv_title.setText(mCustomTitleText);
        if (!TextUtils.isEmpty(mCustomCharContextText)) {
            tv_context.setText(mCustomCharContextText);
        }

        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String title = bundle.getString(KEY_PARAM_TITLE);
        // A missing or empty title throws as soon as the view is set up.
        if (TextUtils.isEmpty(title)) {
            throw new RuntimeException("title can not be empty!!!");
        }
        // Overwrites anything passed to setTitle before the view was created.
        mCustomTitleText = title;
        String context = bundle.getString(KEY_PARAM_CONTEXT);
        // Likewise overwrites setCharContext, with null when no message was given.
        mCustomCharContextText = context;

        if (!TextUtils.isEmpty(context)) {
            tv_context.setText(context);
        }
        String cancelBtnText = bundle.getString(KEY_PARAM_CANCEL_BTN_TEXT);
        if (!TextUtils.isEmpty(cancelBtnText)) {
            tv_action_cancel.setText(cancelBtnText);
        } else {
            // No cancel label means no cancel button at all, as with the three-argument factory.
            tv_action_cancel.setVisibility(View.GONE);
        }
        String confirmBtnText = bundle.getString(KEY_PARAM_CONFIRM_BTN_TEXT);
        if (!TextUtils.isEmpty(confirmBtnText)) {
            tv_action_confirm.setText(confirmBtnText);
        }

        tv_title.setText(title);
        tv_action_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons dismiss first and then report, false for cancel and true for
                // confirm. Closing the dialog any other way does not call the listener here.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(false);
                }
            }
        });
        tv_action_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm(true);
                }
            }
        });

    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next onStart, and only if called after onViewCreated.
     */
    public void setTitle(CharSequence charSequence) {
        mCustomTitleText = charSequence;
    }

    public void setCharContext(CharSequence charSequence) {
        mCustomCharContextText = charSequence;
    }

    /**
     * Receives true for the confirm button and false for cancel.
     */
    public interface ConfirmListener {
        void onConfirm(boolean isConfirm);
    }
}

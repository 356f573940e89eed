/*
 * Shows a titled confirm/cancel dialog as a DialogFragment. Callers build it with one of the
 * newInstance factories, which put the title and optional button labels into the arguments and
 * attach a ConfirmListener. onCreateView inflates the layout and caches the three text views;
 * onViewCreated then fills them from the arguments and wires both buttons. Each button dismisses
 * the dialog and then reports false for cancel or true for confirm. The listener lives only in a
 * field, not in the arguments, so after the system recreates the fragment the buttons only
 * dismiss.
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

/**
 * 提示确认dialogFragment.
 */
public class ConfirmDialogFragment extends DialogFragment {

    /**
     * Title is required. The cancel and confirm keys are optional; when absent, the layout's own
     * button labels stay.
     */
    public static final String KEY_PARAM_TITLE = "KEY_PARAM_TITLE";
    public static final String KEY_PARAM_CANCEL_TEXT = "KEY_PARAM_CANCEL_TEXT";
    public static final String KEY_PARAM_CONFIRM_TEXT = "KEY_PARAM_CONFIRM_TEXT";

    /**
     * Assigned in onCreateView and read in onViewCreated, which runs afterward.
     */
    private TextView tv_title, tv_action_cancel, tv_action_confirm;

    private ConfirmListener listener;


    /**
     * Stores no label keys, so both buttons keep the layout text.
     */
    public static ConfirmDialogFragment newInstance(String title, ConfirmListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAM_TITLE, title);
        fragment.setArguments(args);
        fragment.setConfirmListener(listener);
        return fragment;
    }

    /**
     * A null label still stores its key, so onViewCreated calls setText with it instead of keeping
     * the layout label.
     */
    public static ConfirmDialogFragment newInstance(String title, String cancelText, String confirmText, ConfirmListener listener) {
        ConfirmDialogFragment fragment = new ConfirmDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_PARAM_TITLE, title);
        args.putString(KEY_PARAM_CANCEL_TEXT, cancelText);
        args.putString(KEY_PARAM_CONFIRM_TEXT, confirmText);
        fragment.setArguments(args);
        fragment.setConfirmListener(listener);
        return fragment;
    }

    /**
     * Called only from the two button handlers, so cancelling by back press or an outside tap
     * reports nothing.
     */
    public interface ConfirmListener {
        void onConfirm(boolean isConfirm);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style_corner_10dp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the content view is attached, which
        // DialogFragment does only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // For a dialog fragment the container is null, so this inflate returns the layout root
        // without attaching it anywhere.
        View view = inflater.inflate(R.layout.dialog_confirm_cancle_dialog, container);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_action_cancel = (TextView) view.findViewById(R.id.tv_action_cancel);
        tv_action_confirm = (TextView) view.findViewById(R.id.tv_action_confirm);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = getArguments().getString(KEY_PARAM_TITLE);
        // A null or empty title throws when the dialog is shown, e.g. newInstance("", listener).
        if (TextUtils.isEmpty(title)) {
            throw new RuntimeException("title can not be empty!!!");
        }
        tv_title.setText(title);
        Bundle arguments = getArguments();
        // containsKey, not a null check, decides the override, so only the four-argument factory
        // replaces the labels.
        if (arguments.containsKey(KEY_PARAM_CANCEL_TEXT)) {
            String cancelText = getArguments().getString(KEY_PARAM_CANCEL_TEXT);
            tv_action_cancel.setText(cancelText);
        }
        if (arguments.containsKey(KEY_PARAM_CONFIRM_TEXT)) {
            String confirmText = getArguments().getString(KEY_PARAM_CONFIRM_TEXT);
            tv_action_confirm.setText(confirmText);
        }

        tv_action_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The null check covers instances recreated by the system, whose listener field
                // was never set.
                if (listener != null) {
                    listener.onConfirm(false);
                }
            }
        });
        tv_action_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
}

/*
 * Shows a titled dialog with one text field and cancel/confirm actions. It hands the typed text to
 * a callback only when the text looks like an 11-digit number starting with 1. A factory packs the
 * title, the optional preset text and the button labels into the arguments and stores the listener
 * on the instance. onCreateView finds the views, onViewCreated reads the arguments and wires the
 * buttons, and onStart may refill the field. The preset text passes through a shared field:
 * onViewCreated sets it from the arguments, but it reaches the field in onStart only when the
 * reset flag is on.
 */
package com.galnotra.redcard.fragment.children.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.util.Regex;
import com.galnotra.redcard.util.ToastUtils;

public class InputDialogFragment extends DialogFragment {

    /**
     * onViewCreated reads these same keys back, so a caller that fills the Bundle itself must use
     * them.
     */
    public static final String KEY_PARAM_TITLE = "KEY_PARAM_TITLE";
    public static final String KEY_PARAM_CONTEXT = "KEY_PARAM_CONTEXT";
    public static final String KEY_PARAM_CANCEL_BTN_TEXT = "KEY_PARAM_CANCEL_BTN_TEXT";
    public static final String KEY_PARAM_CONFIRM_BTN_TEXT = "KEY_PARAM_CONFIRM_BTN_TEXT";
    private TextView tv_title;
    private TextView tv_action_cancel;
    private TextView tv_action_confirm;
    private EditText et_context;
    private OnConfirmListener listener;
    /**
     * When true, every onStart writes mEditCharContext into the field and discards anything typed
     * before the dialog was last hidden. It defaults to false, so preset text is not shown unless
     * this is set.
     */
    private boolean mResetCharContextWhenShown;
    /**
     * Starts as an empty string rather than null, so a reset with no preset clears the field.
     */
    private CharSequence mEditCharContext = "";
    
    /**
     * Called from onStart, which runs after onViewCreated has had the chance to copy the preset
     * text from the arguments.
     */
    private void checkResetCharContext() {
        if (mResetCharContextWhenShown) {
            et_context.setText(mEditCharContext);
        }
    }

    public static InputDialogFragment newInstance(String title, String context, String cancelBtnText, String confirmBtnText, OnConfirmListener listener) {
        InputDialogFragment dialog = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAM_TITLE, title);
        bundle.putString(KEY_PARAM_CONTEXT, context);
        bundle.putString(KEY_PARAM_CANCEL_BTN_TEXT, cancelBtnText);
        bundle.putString(KEY_PARAM_CONFIRM_BTN_TEXT, confirmBtnText);
        dialog.setArguments(bundle);
        dialog.setOnConfirmListener(listener);
        return dialog;
    }

    /**
     * Only the title is stored, so the buttons keep the layout's text and the field starts empty.
     */
    public static InputDialogFragment newInstance(String title, OnConfirmListener listener) {
        InputDialogFragment dialog = new InputDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARAM_TITLE, title);
        dialog.setArguments(bundle);
        dialog.setOnConfirmListener(listener);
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
        // This must happen before the dialog gets its content, which is why it sits here and not
        // in a later callback.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_input_confirm_cancle_dialog, container);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        et_context = (EditText) view.findViewById(R.id.et_context);
        tv_action_cancel = (TextView) view.findViewById(R.id.tv_action_cancel);
        tv_action_confirm = (TextView) view.findViewById(R.id.tv_action_confirm);

        return view;
    }

    @Override
    public void onStart() {
        checkResetCharContext();
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        String title = bundle.getString(KEY_PARAM_TITLE);
        // The title is required, so a missing or empty title throws as soon as the view is set up.
        if (TextUtils.isEmpty(title)) {
            throw new RuntimeException("title can not be empty!!!");
        }
        String context = bundle.getString(KEY_PARAM_CONTEXT);
        if (!TextUtils.isEmpty(context)) {
            // This only stores the text. It appears in the field only if
            // setResetCharContextWhenShown(true) was called.
            setTitleCharContext(context);
        }
        String cancelBtnText = bundle.getString(KEY_PARAM_CANCEL_BTN_TEXT);
        // An empty label keeps the layout's default button text, and the same holds for confirm
        // below.
        if (!TextUtils.isEmpty(cancelBtnText)) {
            tv_action_cancel.setText(cancelBtnText);
        }
        String confirmBtnText = bundle.getString(KEY_PARAM_CONFIRM_BTN_TEXT);
        if (!TextUtils.isEmpty(confirmBtnText)) {
            tv_action_confirm.setText(confirmBtnText);
        }

        tv_title.setText(title);
        tv_action_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the dialog without notifying the listener.
                dismiss();
            }
        });
        tv_action_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Surrounding spaces are removed before the check, so " 13812345678 " passes.
               String str = et_context.getText().toString().trim();
                // Blank input is ignored: no message appears and the dialog stays open.
                if(!TextUtils.isEmpty(str)){
                    // The pattern needs exactly 11 digits beginning with 1, that is "1", any
                    // digit, then nine more. "13812345678" passes, while "23812345678" or a
                    // 10-digit entry shows a toast asking for a correct phone number and leaves
                    // the dialog open.
                    if(!Regex.Regular(str,"^(1[0-9])\\d{9}$")){
                        ToastUtils.showToastCustom(App.getContext(),"请输正确的电话号码",Toast.LENGTH_SHORT);
                    }else{
                        // The listener gets the same trimmed text that passed the check, and it is
                        // called only after dismiss.
                        dismiss();
                        if(listener != null){
                            listener.onConfirm(et_context.getText().toString().trim());
                        }
                    }
                }                
            }
        });

    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Despite the name, this stores text for the input field, not the title, and only
     * checkResetCharContext reads it.
     */
    public void setTitleCharContext(CharSequence editCharContext) {
        mEditCharContext = editCharContext;
    }

    public void setResetCharContextWhenShown(boolean resetCharContextWhenShown) {
        mResetCharContextWhenShown = resetCharContextWhenShown;
    }

    @Override
    public int show(FragmentTransaction manager, String tag) {
        return super.show(manager, tag);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    /**
     * Called with the trimmed text once it has passed the phone-number pattern.
     */
    public interface OnConfirmListener {
        void onConfirm(String context);
    }
}

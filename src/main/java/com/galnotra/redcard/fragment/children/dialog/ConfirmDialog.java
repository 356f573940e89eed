/*
 * Wraps an Android Dialog that has a title, an info line and cancel/ok buttons; it is built once
 * in the constructor and reused for each show call. Every button tap first calls the matching
 * OnDialogOnClick method and then dismisses the dialog, so a listener set through
 * setOnDismissListener fires after the callback. The setters return this, so they can be chained
 * before show.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.util.CommonUtils;

public class ConfirmDialog implements View.OnClickListener {

    private View view;
    private TextView info_text_view, title;
    private Activity mActivity;
    private Button cancel, ok;
    private Dialog mDialog;
    private boolean isFull = false;
    /**
     * Receives every button result and is required, since onClick calls it without a null check.
     */
    private OnDialogOnClick callBcak;
    private String result;

    public ConfirmDialog(Activity activity, OnDialogOnClick callBack) {
        this.callBcak = callBack;
        this.mActivity = activity;
        initView();
    }

    /**
     * Runs from the constructor, so the views and buttons exist before any setter or show call
     * touches them.
     */
    private void initView() {
        mDialog = new Dialog(mActivity, R.style.dialog_bg_transparent);
        view = LayoutInflater.from(mActivity).inflate(R.layout.custom_dialog_confirm, null);
        info_text_view = (TextView) view.findViewById(R.id.info_text);
        title = (TextView) view.findViewById(R.id.title);
        cancel = (Button) view.findViewById(R.id.cancel);
        ok = (Button) view.findViewById(R.id.ok);
        cancel.setOnClickListener(this);
        ok.setOnClickListener(this);

        if (view != null) {
            mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            mDialog.setContentView(view);
            // Back does not cancel, but a touch outside does; setCancelOnTouchOutside can change
            // the outside behaviour later.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(true);
        }


    }


    @Override
    public void onClick(View v) {
        // A tap on any view other than ok is reported as cancel.
        switch (v.getId()) {
            case R.id.cancel:
                //取消
                callBcak.OnDialogCancleClick();
                break;
            case R.id.ok:
                callBcak.OnDialogOKClick();
                break;

            default:
                callBcak.OnDialogCancleClick();
                break;
        }
        // Dismiss comes after the callback, so the callback runs while the dialog is still
        // showing.
        mDialog.dismiss();

    }

    /**
     * 点击对话框外部是否消失
     */
    public ConfirmDialog setCancelOnTouchOutside(boolean cancel) {
        mDialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 设置取消按钮是否显示（文字为空时隐藏）
     */
    public ConfirmDialog setNagtiveBtn(CharSequence text) {
        // Only visibility changes: non-empty text shows the button, while empty or null text hides
        // it; the label itself is not set from this text.
        cancel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mDialog.setOnDismissListener(onDismissListener);
    }


    /**
     * 设置确认按钮是否显示（文字为空时隐藏）
     */
    public ConfirmDialog setPostiveBtn(CharSequence text) {
        // As with the cancel button, the text only decides visibility and is never displayed.
        ok.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Non-empty text shows the title; empty text leaves the title as the last show call left it.
     * The info line is cleared and hidden every time.
     */
    public void show(String text) {
        if (!CommonUtils.isEmpty(text)) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        }
        info_text_view.setText("");
        info_text_view.setVisibility(View.GONE);
        mDialog.show();
    }

    /**
     * Shows or hides the title and the info line independently: for example, text "Delete?" with
     * an empty info shows only the title.
     */
    public void show(String text, String info) {
        if (!CommonUtils.isEmpty(text)) {
            title.setText(text);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        if (!CommonUtils.isEmpty(info)) {
            info_text_view.setText(info);
            info_text_view.setVisibility(View.VISIBLE);
        } else {
            info_text_view.setVisibility(View.GONE);
        }
        mDialog.show();
    }


    /**
     * Callback pair for the two buttons; each tap calls exactly one of these methods.
     */
    public interface OnDialogOnClick {
        public void OnDialogCancleClick();

        public void OnDialogOKClick();
    }


}

/*
 * Shows a centred one-line input dialog from its constructor. The field starts with the given
 * text, with the cursor at its end. OK trims the input and refuses an empty result with a toast
 * unless canEmpty is set. Otherwise it dismisses and calls result(text, null, null). Cancel, back
 * and an outside touch close it without calling the listener.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.util.OnResultLintener;
import com.galnotra.redcard.util.ToastUtils;

/**
 * 输入一行文字的对话框, shown as soon as it is built, pre-filled with the current text. OK passes
 * the trimmed text to the listener as the first value.
 */
public class InputStringDialong {
    private Context mContext;
    private String title;
    private String text;
    private OnResultLintener onResultLintener;
    /**
     * Whether an empty text may be confirmed.
     */
    private boolean canEmpty;

    public InputStringDialong(Context context, String title, String text, OnResultLintener onResultLintener, boolean canEmpty) {
        this.mContext = context;
        this.title = title;
        this.text = text;
        this.onResultLintener = onResultLintener;
        this.canEmpty = canEmpty;
        show();
    }

    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.children_dialog_input_string, null);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        final EditText ed_name = (EditText) view.findViewById(R.id.ed_name);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        tv_title.setText(title);
        // A null text leaves the field as the layout defines it; a text such as "Tom" puts the
        // cursor after the third character.
        if (text != null) {
            ed_name.setText(text);
            ed_name.setSelection(ed_name.getText().length());
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input of only spaces counts as empty and is refused when
                // canEmpty is false.
                String result = ed_name.getText().toString().trim();
                if (!canEmpty && TextUtils.isEmpty(result)) {
                    ToastUtils.showToastCustom(mContext, "你还没有填写内容", 0);
                    // The dialog stays open so the text can be corrected.
                    return;
                }
                // Dismissed before the listener runs; only the first value carries data, the other
                // two are always null.
                mDialog.dismiss();
                onResultLintener.result(result, null, null);
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }
}

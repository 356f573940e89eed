/*
 * Collects one custom relation name from a centered input dialog. The caller constructs it with a
 * context, sets the listener with setResultLintener, and then calls init() to build and show the
 * dialog. Cancel only closes the window. Confirm closes it, then either shows a toast for blank
 * input or passes the trimmed text as the first argument of result(), with the other two arguments
 * null.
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
 * 关系对话框.
 */

public class RelationUserDefindDalog {

    private Context mContext;
    private OnResultLintener mResultLintener;

    public RelationUserDefindDalog(Context context) {
        mContext = context;
    }

    /**
     * Each call builds and shows a new dialog, so calling it twice stacks two windows.
     */
    public void init() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_relation_user_defind_dialog, null);
        final EditText ed_name = (EditText) view.findViewById(R.id.ed_name);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView ok = (TextView) view.findViewById(R.id.ok);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before validation, so after a blank entry the user must reopen
                // it to try again.
                mDialog.dismiss();
                // The text is trimmed before the check, so whitespace-only input takes the toast
                // branch instead of producing a result.
                if (ed_name.getText().toString().trim().equals("") && TextUtils.isEmpty(ed_name.getText().toString().trim())) {
                    ToastUtils.showToastCustom(mContext, "你还没有填写内容", 0);
                } else {
                    // The listener must be set before the tap. For example, input "  Uncle " is
                    // delivered as "Uncle".
                    mResultLintener.result(ed_name.getText().toString().trim(), null, null);
                }

            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);//传入false表示dialog不能被返回按钮取消(不包括取消按钮)
        mDialog.setCanceledOnTouchOutside(true);//传入false表示触摸屏幕其他地方不会取消掉dialog
        mDialog.show();
    }

    public void setResultLintener(OnResultLintener resultLintener) {
        this.mResultLintener = resultLintener;
    }
}

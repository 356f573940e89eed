/*
 * Shows a centered dialog with a title, optional content text and one OK button as soon as it is
 * constructed. The constructor stores the context, texts and listener, then calls show(), which
 * inflates the layout, fills the texts, wires the button and displays the window.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.util.OnResultLintener;

/**
 * 自定义dialog只有一个确定按钮并且带着标题和内容
 */
public class OnlyDalog {
    private String title, content;
    private Context mContext;
    private OnResultLintener onResultLintener;

    /**
     * Constructing the object is what displays the dialog, so the context must be able to host a
     * window at that moment.
     */
    public OnlyDalog(Context context, String Title, String Content, OnResultLintener onResultLintener) {
        this.mContext = context;
        this.title = Title;
        this.content = Content;
        this.onResultLintener = onResultLintener;
        show();
    }

    public interface YesOrNo {

        void yes_no(boolean is);
    }


    /**
     * A new Dialog is built on every call, so each construction gets its own window.
     */
    private void show() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_only_dalog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.title);
        TextView tv_Content = (TextView) view.findViewById(R.id.content);
        TextView tv_OK = (TextView) view.findViewById(R.id.ok);
        tv_title.setText(title);
        // Null content hides the content view with GONE, so the title is not followed by a blank
        // area. Any non-null string, including whitespace, keeps the view visible.
        if (content == null) {
            tv_Content.setVisibility(View.GONE);
        }
        tv_Content.setText(content);
        tv_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping OK only closes the window. Back press and outside taps also close it
                // because of the cancelable settings below.
                mDialog.dismiss();
            }
        });
        mDialog.getWindow().setGravity(Gravity.CENTER);//居中显示
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);//动画
        mDialog.setContentView(view);//dialog中显示的view
        mDialog.setCancelable(true);//传入false表示dialog不能被返回按钮取消(不包括取消按钮)
        mDialog.setCanceledOnTouchOutside(true);//传入false表示触摸屏幕其他地方不会取消掉dialog
        mDialog.show();
    }


}

/*
 * Shows a modal confirmation dialog with a title, an optional message and one OK button, then
 * reports the choice to a callback. The dialog is built once in the constructor. show fills in
 * whichever texts are non-empty and displays it. A tap on OK dismisses it, then calls back with
 * the activity and the string "OK".
 */
package com.galnotra.redcard.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.util.CommonUtils;

/**
 * <p>Description:退出登录确认对话框</p>
 */
public class ConfirmLogoutDialog implements View.OnClickListener {

    private Dialog mDialog;
    private Activity mActivity;
    private String result;

    private View view;

    private boolean isFull = false;

    private OnDialogOnClick callBcak;

    private TextView info_text_view;
    private TextView title;

    /**
     * <p/>
     * 创建对话框
     *
     * @param activity 上下文
     */
    public ConfirmLogoutDialog(Activity activity, OnDialogOnClick callBcak) {
        this.callBcak = callBcak;
        mActivity = activity;
        initView();
    }

    private void initView() {
        // Back presses and outside touches are disabled below, so the OK button, the only view
        // given this listener, is how the dialog closes.
        mDialog = new Dialog(mActivity, R.style.dialog_bg_transparent);
        view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_logout_confirm, null);
        info_text_view= (TextView) view.findViewById(R.id.info_text);
        title = (TextView) view.findViewById(R.id.title);
        //确定
        TextView tV_ok = (TextView)view.findViewById(R.id.ok);
        tV_ok.setOnClickListener(this);

        if (view != null) {
            mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            mDialog.setContentView(view);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than OK yields a null result.
        switch (v.getId()) {
            case R.id.ok:
                result = "OK";
                break;
            default:
                result = null;
                break;
        }
        mDialog.dismiss();
        callBcak.OnDialogClick(mActivity, result);
    }

    public void show(String title , String infoText) {
        // Empty arguments keep the texts from the layout; the message view is made visible only
        // when a message is given.
        if (!CommonUtils.isEmpty(title)){
            this.title.setText(title) ;
        }
        if (!CommonUtils.isEmpty(infoText)) {
            info_text_view.setText(infoText);
            info_text_view.setVisibility(View.VISIBLE);
        }
        mDialog.show();
    }

    public interface OnDialogOnClick {
        public void OnDialogClick(Context context, String result);
    }
}

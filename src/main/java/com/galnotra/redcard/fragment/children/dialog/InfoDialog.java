/*
 * Builds and shows a dialog from its constructor and reports one string result through
 * OnDialogOnClick. The three-argument constructor builds a bottom sheet only when the title equals
 * TITLE_GENDER. The five-argument one shows a centred confirm box. Both go through show for the
 * animation and cancel settings. Each click dismisses first and then reports the chosen label,
 * "OK", or null.
 */
package com.galnotra.redcard.fragment.children.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;

/**
 * 宝贝信息对话框, shown as soon as it is built.
 * With a title only, it offers the choices of that item at the bottom (宝贝性别: 男/女) and reports
 * the chosen text, or null on cancel; an item without choices shows nothing.
 * With title, subtitle and content it asks for a confirmation and reports "OK", or null on cancel.
 */
public class InfoDialog implements View.OnClickListener {
    private static final String TITLE_GENDER = "宝贝性别";
    private static final String RESULT_OK = "OK";

    private Context mContext;
    private OnDialogOnClick callBack;
    private Dialog mDialog;

    public InfoDialog(Context context, String title, OnDialogOnClick callBack) {
        this.mContext = context;
        this.callBack = callBack;
        // For any other title mDialog stays null and nothing is shown or reported.
        if (TITLE_GENDER.equals(title)) {
            showChoice("男", "女");
        }
    }

    public InfoDialog(Context context, String title, String subTitle, String content, OnDialogOnClick callBack) {
        this.mContext = context;
        this.callBack = callBack;
        showConfirm(title, subTitle, content);
    }

    private void showChoice(String item1, String item2) {
        mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        // Inflated with a null root, so the layout's own root params are dropped and the dialog
        // window sizes the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_baby_setting_info_gander, null);
        TextView tv_item1 = (TextView) view.findViewById(R.id.item_1);
        TextView tv_item2 = (TextView) view.findViewById(R.id.item_2);
        TextView tv_cancel = (TextView) view.findViewById(R.id.cancel);
        tv_item1.setText(item1);
        tv_item2.setText(item2);
        tv_cancel.setText("取消");
        tv_item1.setOnClickListener(this);
        tv_item2.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        // Gravity is set before show so the sheet opens at the bottom of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        show(view);
    }

    private void showConfirm(String title, String subTitle, String content) {
        mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.children_dialog_info_confirm, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.subtitle)).setText(subTitle);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.ok).setOnClickListener(this);
        mDialog.getWindow().setGravity(Gravity.CENTER);
        show(view);
    }

    /**
     * Shared by both forms. Back and outside touches close the dialog without reporting, since
     * only onClick calls the callback.
     */
    private void show(View view) {
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed before reporting, so the dialog is already gone when the callback runs.
        mDialog.dismiss();
        switch (v.getId()) {
            case R.id.item_1:
            case R.id.item_2:
                // The result is the label shown, so for the gender sheet it is "男" or "女".
                callBack.OnDialogClick(((TextView) v).getText().toString());
                break;
            case R.id.ok:
                callBack.OnDialogClick(RESULT_OK);
                break;
            // Any other id, such as cancel, reports null.
            default:
                callBack.OnDialogClick(null);
                break;
        }
    }

    public interface OnDialogOnClick {
        void OnDialogClick(String result);
    }
}

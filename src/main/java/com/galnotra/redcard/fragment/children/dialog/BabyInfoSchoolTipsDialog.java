/*
 * Shows a centred two-button tip dialog: cancel only closes it, while ok closes it and then
 * reports back through the listener set by setResultLintener. Each call to init builds and shows a
 * new Dialog, so the listener must be set before the user can tap ok.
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

public class BabyInfoSchoolTipsDialog {

    /**
     * Called with three null arguments when ok is tapped; no null check guards the call.
     */
    private OnResultLintener mResultLintener;
    private Context mContext;


    public BabyInfoSchoolTipsDialog(Context context) {
        this.mContext = context;

    }


    /**
     * Inflates the layout, wires both buttons and shows the dialog at once; back or a touch
     * outside cancels it without calling the listener.
     */
    public void init() {
        final Dialog mDialog = new Dialog(mContext, R.style.dialog_bg_transparent);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_baby_info_school_dialog, null);

        TextView cancelTv = (TextView) view.findViewById(R.id.cancel);
        TextView okTv = (TextView) view.findViewById(R.id.ok);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Runs after dismiss has been requested, so the callback does not keep the dialog
                // open.
                mResultLintener.result(null,null,null);
            }
        });

        mDialog.getWindow().setGravity(Gravity.CENTER);
        mDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    public void setResultLintener(OnResultLintener lintener){
        this.mResultLintener=lintener;
    }


}

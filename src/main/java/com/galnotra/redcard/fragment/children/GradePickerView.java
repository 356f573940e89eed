/*
 * Shows a dialog for picking a grade and a class from a list of OrgEntity records. The constructor
 * inflates the layout into the inherited contentContainer, wires the OK and cancel buttons, and
 * hands the records to a WheelGrade, which drives the two wheels. Clicks are routed by each
 * button's tag: cancel only dismisses, while OK reads the selected index pair from WheelGrade,
 * passes it to the listener if one is set, then dismisses. setCyclic and setTitle forward to
 * objects that the constructor creates.
 */
package com.galnotra.redcard.fragment.children;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.bean.OrgEntity;

import java.util.List;

public class GradePickerView extends BasePickerView implements View.OnClickListener

{
    /**
     * These tags let one onClick tell the two buttons apart, so they must match the values given
     * to setTag below.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    WheelGrade mWheelGrade;
    private View btnSubmit, btnCancel;
    private TextView tvTitle;
    /**
     * Optional; while it is null, OK only dismisses.
     */
    private GradePickerView.OnTimeSelectListener timeSelectListener;


    public GradePickerView(Context context, List<OrgEntity> mOrgEntitys) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dialog_babyinfo_select_grade_dialog, contentContainer);

        // -----确定和取消按钮
        btnSubmit = findViewById(R.id.ok);
        // onClick reads this tag back to decide between confirming and cancelling.
        btnSubmit.setTag(TAG_SUBMIT);
        btnCancel = findViewById(R.id.cancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        // ----年级转轮
        final View timepickerview = findViewById(R.id.grade_picker);
        // WheelGrade looks up wheel_1 and wheel_2 inside this view, so grade_picker must contain
        // both.
        mWheelGrade = new WheelGrade(timepickerview);
        // The wheels are only assigned inside setPicker, so this call must come before any
        // setCyclic or getGrade call.
        mWheelGrade.setPicker(mOrgEntitys);
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Any tag other than cancel, which here is only submit, is treated as confirm.
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
            return;
        } else {
            try {
                if (timeSelectListener != null) {
                    // For example, the third grade with the first class gives "2,0". This is an
                    // index pair, not a date.
                    String mDate = mWheelGrade.getGrade();
                    timeSelectListener.onTimeSelect(mDate);
                }
            } catch (Exception e) {
                // On failure the dialog stays open, so the user can press OK again.
                e.printStackTrace();
                Log.e("Rx", "手速过快导致奔溃!!!!!");
                return;
            }
            dismiss();
            return;
        }
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        mWheelGrade.setCyclic(cyclic);
    }

    /**
     * This replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnTimeSelectListener {
        public void onTimeSelect(String date);
    }
}

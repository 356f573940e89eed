/*
 * A dialog with two number pickers, one for the hour (0 to 23) and one for the minute (0 to 59),
 * both shown with two digits. It starts from the time argument when that has one or two digits, a
 * colon and one or two digits, and from the current time otherwise. Confirm formats the picked
 * values and passes them to the listener if one was set. Both buttons close the dialog.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.galnotra.redcard.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 选择推送时间（时、分），确定后以 "HH:mm" 交给监听者。参数 "time" 为当前已选的 "HH:mm"，可为空。
 */
public class PushTimeDialogFragment extends DialogFragment {

    private NumberPicker np_hour;
    private NumberPicker np_minute;

    /**
     * Set through setListener; without a listener, confirm only closes the dialog.
     */
    PushTimeDialogFragmentListener listener;

    /**
     * Pads single digits, so 5 shows as 05.
     */
    private NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
        @Override
        public String format(int value) {
            return String.format(Locale.CHINA, "%02d", value);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style_corner_10dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_push_time_picker, container);
        np_hour = (NumberPicker) view.findViewById(R.id.np_push_hour);
        np_minute = (NumberPicker) view.findViewById(R.id.np_push_minute);
        np_hour.setMinValue(0);
        np_hour.setMaxValue(23);
        np_hour.setFormatter(twoDigits);
        np_minute.setMinValue(0);
        np_minute.setMaxValue(59);
        np_minute.setFormatter(twoDigits);

        //默认是当前时间，已选过时间时从已选时间开始
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        String time = getArguments() == null ? null : getArguments().getString("time");
        // For example, "7:5" gives hour 7 and minute 5, while a value such as "07:30:00" fails the
        // pattern and the current time is used.
        if (!TextUtils.isEmpty(time) && time.matches("\\d{1,2}:\\d{1,2}")) {
            hour = Integer.parseInt(time.split(":")[0]);
            minute = Integer.parseInt(time.split(":")[1]);
        }
        np_hour.setValue(hour);
        np_minute.setValue(minute);

        view.findViewById(R.id.tv_push_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_push_time_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // For example, hour 7 and minute 5 give "07:05".
                    listener.onConfirm(String.format(Locale.CHINA, "%02d:%02d", np_hour.getValue(), np_minute.getValue()));
                }
                dismiss();
            }
        });
        return view;
    }

    public void setListener(PushTimeDialogFragmentListener listener) {
        this.listener = listener;
    }

    public interface PushTimeDialogFragmentListener {
        void onConfirm(String time);
    }
}

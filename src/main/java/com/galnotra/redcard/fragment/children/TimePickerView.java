/*
 * A year-month-day picker built on three WheelView instances fed by the lists years, months and
 * days. Each list is refilled in place and passed to setData again to refresh its wheel. Wheel
 * positions are indexes: the year index counts from startYear, the month index is Calendar's
 * 0-based month, and the day index is the day minus one. Selecting a year or month rebuilds the
 * days through fillDays. setTime positions all three wheels, and onClick reads them back through
 * getTime.
 */
package com.galnotra.redcard.fragment.children;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.listener.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择器: a bottom picker with year, month and day wheels. The days follow the chosen year and
 * month. Submit reports the chosen date (at midnight) and closes the picker.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    public enum Type {
        YEAR_MONTH_DAY
    }

    private WheelView wv_year, wv_month, wv_day;
    private List<String> years = new ArrayList<>();
    private List<String> months = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    /**
     * This is the default inclusive range; setRange replaces it, and the year wheel index is
     * always relative to startYear.
     */
    private int startYear = 1990;
    private int endYear = 2100;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.children_picker_time, contentContainer);
        View btnSubmit = findViewById(R.id.picker_submit);
        btnSubmit.setTag(TAG_SUBMIT);
        View btnCancel = findViewById(R.id.picker_cancel);
        btnCancel.setTag(TAG_CANCEL);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        wv_year = (WheelView) findViewById(R.id.picker_year);
        wv_month = (WheelView) findViewById(R.id.picker_month);
        wv_day = (WheelView) findViewById(R.id.picker_day);
        for (int month = 1; month <= 12; month++) {
            // Labels are padded to two digits, e.g. month 3 gives "03月" at position 2, which is
            // Calendar's March.
            months.add(String.format("%02d月", month));
        }
        wv_year.setData(years);
        wv_month.setData(months);
        wv_day.setData(days);
        OnItemSelectedListener dayUpdater = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                fillDays();
            }
        };
        wv_year.setOnItemSelectedListener(dayUpdater);
        wv_month.setOnItemSelectedListener(dayUpdater);
        // setRange must run before setTime, because setTime subtracts startYear and fillDays needs
        // the year wheel positioned.
        setRange(startYear, endYear);
        setTime(new Date());
    }

    /**
     * 设置可选的年份范围, both years included.
     */
    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        years.clear();
        for (int year = startYear; year <= endYear; year++) {
            years.add(year + "年");
        }
        wv_year.setData(years);
    }

    /**
     * 设置选中的日期; a year outside the range selects the nearest year in it.
     */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Clamps the year into the range, e.g. 1985 with the range 1990 to 2100 selects index 0,
        // which is 1990.
        int year = Math.max(startYear, Math.min(endYear, calendar.get(Calendar.YEAR)));
        wv_year.setCurrentItem(year - startYear);
        wv_month.setCurrentItem(calendar.get(Calendar.MONTH));
        fillDays();
        // The days are rebuilt first so the day can be clamped to the month, e.g. day 31 in a
        // 30-day month selects index 29.
        wv_day.setCurrentItem(Math.min(calendar.get(Calendar.DAY_OF_MONTH), days.size()) - 1);
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    /**
     * Rebuilds the days of the chosen month, keeping the chosen day where the month has it.
     */
    private void fillDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The year index is added to startYear, e.g. index 34 from 1990 with month index 1 is
        // February 2024, so max is 29.
        calendar.set(startYear + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        days.clear();
        for (int day = 1; day <= max; day++) {
            days.add(String.format("%02d日", day));
        }
        wv_day.setData(days);
        // Keeps the day index inside the new month, e.g. 31 March (index 30) moved to April drops
        // to index 29, the 30th.
        if (wv_day.getCurrentItem() > max - 1) {
            wv_day.setCurrentItem(max - 1);
        }
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The day wheel index is zero-based, hence the +1 to get the day of the month.
        calendar.set(startYear + wv_year.getCurrentItem(), wv_month.getCurrentItem(), wv_day.getCurrentItem() + 1);
        return calendar.getTime();
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // Cancel, or submit without a listener, still reaches dismiss below; when there is a
        // listener, it runs before the dismiss animation starts.
        if (TAG_SUBMIT.equals(tag) && timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getTime());
        }
        dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}

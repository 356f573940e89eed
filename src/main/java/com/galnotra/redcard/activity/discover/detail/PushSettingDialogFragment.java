/*
 * Dialog for push settings. A switch turns pushing on or off. When it is on, the user picks a time
 * in PushTimeDialogFragment and repeat weekdays in PushWeekDialogFragment, both shown as child
 * dialogs whose callbacks write back into tv_time, tv_repeat and hasSelecteWeeks. onViewCreated
 * restores the starting state from the arguments "hasSelected" (a Gson JSON list of WeekEntry),
 * "time" and "hasRss". On confirm the listener receives the switch state, the time converted from
 * HH:mm to HH:mm:ss, and the comma-joined weekday numbers. Turning the switch off through
 * toggleSwitch also clears the chosen time and weekdays.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.radio_comment.entity.WeekEntry;
import com.galnotra.redcard.util.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class PushSettingDialogFragment extends DialogFragment {

    private ImageView iv_close;
    private ImageView iv_push_switch;
    private LinearLayout ll_time_count_layout;
    private RelativeLayout rl_push_layout;
    private RelativeLayout rl_repeat_layout;
    private TextView tv_time;
    private TextView tv_repeat;
    private TextView tv_action_confirm;

    /**
     * Drawables for the switch's off and on states, applied by toggleSwitch.
     */
    private int imageOffRes = R.drawable.ic_switch_off;
    private int imageOnRes = R.drawable.ic_switch_on;

    /**
     * HH_MM is the format shown in tv_time; TIME_HH_MM_SS is the format sent to the listener.
     */
    public static final String HH_MM = "HH:mm";
    public static final String TIME_HH_MM_SS = "HH:mm:ss";

    /**
     * When null, confirm just dismisses the dialog without reporting anything.
     */
    PushSettingDialogFragmentListener listener;

    /**
     * Weekdays chosen in the week dialog, in the order it returned them; onViewCreated replaces
     * this list with the one decoded from the arguments.
     */
    List<WeekEntry> hasSelecteWeeks = new ArrayList<>();

    /**
     * Mirrors the switch; toggleSwitch sets it, and the confirm handler reads it to decide whether
     * to validate and whether to build the repeat string.
     */
    private boolean isPush = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate, before the dialog is built, so the rounded-corner style applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style_corner_10dp);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // request a window without the title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_push_setting_dialog, container);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_push_switch = (ImageView) view.findViewById(R.id.iv_push_switch);
        ll_time_count_layout = (LinearLayout) view.findViewById(R.id.ll_time_count_layout);
        rl_push_layout = (RelativeLayout) view.findViewById(R.id.rl_push_layout);
        rl_repeat_layout = (RelativeLayout) view.findViewById(R.id.rl_repeat_layout);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_repeat = (TextView) view.findViewById(R.id.tv_repeat);
        tv_action_confirm = (TextView) view.findViewById(R.id.tv_action_confirm);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PushSettingDialogFragment.this.dismiss();
            }
        });

        // Turning the switch off goes through toggleSwitch, which also discards the chosen time
        // and weekdays, so turning it back on starts with both empty.
        iv_push_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isPush){
                    toggleSwitch(false);
                    ll_time_count_layout.setVisibility(View.GONE);
                }else{
                    toggleSwitch(true);
                    ll_time_count_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        tv_action_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Validation applies only while pushing is on; with it off the dialog can be
                // confirmed with no time or weekdays.
                if(isPush) {
                    if (TextUtils.isEmpty(tv_time.getText().toString())) {
                        ToastUtils.showToast(getContext(), "请选择推送时间", Toast.LENGTH_SHORT);
                        return;
                    }
                    if (hasSelecteWeeks.size() <= 0) {
                        ToastUtils.showToast(getContext(), "请选择重复推送时间", Toast.LENGTH_SHORT);
                        return;
                    }
                }

                if(listener != null){
                    String repeat = "";
                    StringBuffer sb = new StringBuffer();
                    // Weekday numbers are joined with a trailing comma that is then cut off, for
                    // example numbers 1 and 3 give "1,3," and then "1,3". The validation above
                    // guarantees at least one entry here, so the string is never empty when cut.
                    if(isPush) {//提交
                        int size = hasSelecteWeeks.size();
                        for (int i = 0; i < size; i++) {
                            sb.append(hasSelecteWeeks.get(i).getNumber()).append(",");
                        }
                        String s = sb.toString();
                        s = s.subSequence(0, s.length() - 1).toString();
                        repeat = s;
                    }
                    // Converts the shown time for the listener, for example "08:30" becomes
                    // "08:30:00". With pushing off, toggleSwitch has cleared tv_time, so the time
                    // is "" and repeat is also "".
                    String time = formatDate(tv_time.getText().toString(), HH_MM, TIME_HH_MM_SS);

                    listener.commit(isPush, time, repeat);
                }
                // Dismisses even when no listener is set.
                PushSettingDialogFragment.this.dismiss();
            }
        });

        rl_push_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The currently shown time is passed as the "time" argument so the picker can
                // start from it; the chosen time is written straight into tv_time.
                PushTimeDialogFragment fragment = new PushTimeDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("time", tv_time.getText().toString());
                fragment.setArguments(bundle);
                fragment.setListener(new PushTimeDialogFragment.PushTimeDialogFragmentListener() {
                    @Override
                    public void onConfirm(String time) {
                        tv_time.setText(time);
                    }
                });
                fragment.show(getChildFragmentManager(), PushTimeDialogFragment.class.getSimpleName());

            }
        });


        rl_repeat_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PushWeekDialogFragment fragment = new PushWeekDialogFragment();
                Bundle bundle = new Bundle();
                // The current selection is passed only when it is non-empty, so the week dialog
                // gets no "hasSelected" key otherwise.
                if(hasSelecteWeeks.size() > 0){//如果有默认选中的结果，传过去
                    Gson converter = new Gson();
                    String json = converter.toJson(hasSelecteWeeks);
                    bundle.putString("hasSelected", json);
                }
                fragment.setArguments(bundle);
                fragment.setListener(new PushWeekDialogFragment.PushWeekDialogFragmentListener() {
                    @Override
                    public void onWeekConfirm(ArrayList<WeekEntry> list) {
                        //刷新重复日期列表
                        hasSelecteWeeks.clear();
                        // The returned list replaces the selection's contents rather than being
                        // merged with it.
                        hasSelecteWeeks.addAll(list);
                        // All seven days are shown as a single "every day" label; any other
                        // selection is shown as its day names joined by commas.
                        if(list.size() == 7){
                            tv_repeat.setText("每天");
                        }else {
                            StringBuffer sb = new StringBuffer();
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                sb.append(list.get(i).getName()).append(",");
                            }
                            String s = sb.toString();
                            s = s.substring(0, s.length() - 1);
                            tv_repeat.setText(s);
                        }
                    }
                });
                fragment.show(getChildFragmentManager(), PushWeekDialogFragment.class.getSimpleName());


            }
        });
        return view;
    }

    /**
     * Runs after onCreateView, so the views bound there exist. The switch is first reset to off,
     * and the saved settings are restored after that.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PushSettingDialogFragment.this.dismiss();
            }
        });

        //如果有默认的数据，设置进去
        toggleSwitch(false);
        // Requires arguments to be set. The time and "hasRss" are read only inside this block, so
        // without a "hasSelected" key they are ignored and the switch stays off.
        if (getArguments().containsKey("hasSelected")) {
            String json = getArguments().getString("hasSelected");
            if (!TextUtils.isEmpty(json)) {
                Gson converter = new Gson();
                // Replaces the list object itself, so later clear and addAll calls act on the
                // decoded list.
                hasSelecteWeeks = (List<WeekEntry>) converter.fromJson(json, new TypeToken<List<WeekEntry>>() {
                }.getType());
                if(hasSelecteWeeks.size() == 7){
                    tv_repeat.setText("每天");
                }else {
                    StringBuffer sb = new StringBuffer();
                    int size = hasSelecteWeeks.size();
                    for (int i = 0; i < size; i++) {
                        sb.append(hasSelecteWeeks.get(i).getName()).append(",");
                    }
                    String s = sb.toString();
                    s = s.substring(0, s.length() - 1);
                    tv_repeat.setText(s);
                }
            }
            if(getArguments().containsKey("time")){
                String time = getArguments().getString("time");
                if(!TextUtils.isEmpty(time)){
                    // Parsing and formatting with the same pattern normalises the text, for
                    // example "8:5" becomes "08:05"; text that fails to parse ends up as "".
                    String time1 = formatDate(time, HH_MM, HH_MM);
                    tv_time.setText(time1);
                }
            }
            boolean hasRss = false;
            if (getArguments().containsKey("hasRss")) {
                hasRss = getArguments().getBoolean("hasRss");
            }
            // Applied after restoring the time and weekdays. When hasRss is false or missing,
            // toggleSwitch(false) clears the time and weekdays just restored.
            toggleSwitch(hasRss);
        }
    }

    /**
     * Keeps the switch icon, isPush and the time panel visibility in step. Switching off also
     * empties tv_time, tv_repeat and hasSelecteWeeks.
     */
    private void toggleSwitch(boolean on) {
        if (on) {
            iv_push_switch.setImageResource(imageOnRes);
            isPush = true;
            ll_time_count_layout.setVisibility(View.VISIBLE);
        } else {
            iv_push_switch.setImageResource(imageOffRes);
            tv_time.setText("");
            hasSelecteWeeks.clear();
            tv_repeat.setText("");
            isPush = false;
            ll_time_count_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Parses with beforePattern, then reuses the same SimpleDateFormat with applyPattern to
     * format, in the default locale. Empty input returns "", and a ParseException prints its stack
     * trace and returns "".
     */
    public String formatDate(String str,String beforePattern, String pattern) {
        if(TextUtils.isEmpty(str)){
            return "";
        }else {
            SimpleDateFormat sdf = new SimpleDateFormat(beforePattern);
            try {
                Date date = sdf.parse(str);
                sdf.applyPattern(pattern);
                return sdf.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                return "";
            }
        }
    }

    /**
     * Must be set before the user confirms for the settings to be delivered.
     */
    public void setListener(PushSettingDialogFragmentListener listener) {
        this.listener = listener;
    }

    /**
     * isPush is the switch state, time is HH:mm:ss or "" and repeat is comma-joined WeekEntry
     * numbers or "" when pushing is off.
     */
    interface PushSettingDialogFragmentListener {
        void commit(boolean isPush, String time, String repeat);
    }
}

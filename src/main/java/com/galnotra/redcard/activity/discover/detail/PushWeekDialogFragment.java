/*
 * A dialog listing the seven weekdays, Monday to Sunday, numbered 1 to 7; each tap toggles a day's
 * check mark. Days are pre-checked from the hasSelected argument, a JSON list of WeekEntry that is
 * matched by number only. The shared weeks list holds the state behind both the rows and the
 * confirm button. Confirm hands over the checked entries in weekday order and refuses an empty
 * choice with a toast; cancel closes the dialog without telling the listener.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.radio_comment.entity.WeekEntry;
import com.galnotra.redcard.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选推送重复的星期（周一到周日）。参数 "hasSelected" 为已选星期的 JSON，确定后把选中的星期按周一到周日的顺序交给监听者。
 */
public class PushWeekDialogFragment extends DialogFragment {

    PushWeekDialogFragmentListener listener;

    /**
     * Backs the rows, which change it in place when clicked; confirm reads from it.
     */
    private List<WeekEntry> weeks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_style_corner_10dp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_push_week_picker, container);

        String[] names = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        List<WeekEntry> hasSelected = new ArrayList<>();
        String json = getArguments() == null ? null : getArguments().getString("hasSelected");
        if (!TextUtils.isEmpty(json)) {
            // Gson builds WeekEntry objects from the JSON; the code below uses only their number.
            hasSelected = new Gson().fromJson(json, new TypeToken<List<WeekEntry>>() {
            }.getType());
        }
        // Cleared first so that building the view again doesn't append a second set of seven days.
        weeks.clear();
        for (int i = 0; i < names.length; i++) {
            boolean selected = false;
            // A day is checked if any given entry has its number. For example, entries numbered 1
            // and 3 check Monday and Wednesday, and numbers outside 1 to 7 match no day.
            for (WeekEntry entry : hasSelected) {
                if (entry.getNumber() == i + 1) {
                    selected = true;
                }
            }
            weeks.add(new WeekEntry(names[i], i + 1, selected));
        }

        RecyclerView rv_week = (RecyclerView) view.findViewById(R.id.rv_push_week);
        rv_week.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_week.setAdapter(new WeekAdapter());

        view.findViewById(R.id.tv_push_week_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_push_week_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<WeekEntry> list = new ArrayList<>();
                // Walks weeks in order, so the handed-over list runs from Monday onward whatever
                // order the days were tapped in.
                for (WeekEntry entry : weeks) {
                    if (entry.isSelected()) {
                        list.add(entry);
                    }
                }
                // An empty choice keeps the dialog open with a toast, and the listener isn't
                // called.
                if (list.isEmpty()) {
                    ToastUtils.showToast(getContext(), "请选择重复推送时间", Toast.LENGTH_SHORT);
                    return;
                }
                if (listener != null) {
                    // The listener receives the same WeekEntry objects the rows show, not copies.
                    listener.onWeekConfirm(list);
                }
                dismiss();
            }
        });
        return view;
    }

    public void setListener(PushWeekDialogFragmentListener listener) {
        this.listener = listener;
    }

    public interface PushWeekDialogFragmentListener {
        void onWeekConfirm(ArrayList<WeekEntry> list);
    }

    class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_week_dialog, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final WeekEntry entry = weeks.get(position);
            holder.tv_week.setText(entry.getName());
            holder.iv_check.setVisibility(entry.isSelected() ? View.VISIBLE : View.GONE);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is flipped in place and every row is redrawn, so the check marks
                    // follow the state in weeks.
                    entry.setSelected(!entry.isSelected());
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return weeks.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            private RelativeLayout rootView;
            private TextView tv_week;
            private ImageView iv_check;

            public ViewHolder(View itemView) {
                super(itemView);
                rootView = (RelativeLayout) itemView.findViewById(R.id.rl_root);
                tv_week = (TextView) itemView.findViewById(R.id.tv_week);
                iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            }
        }
    }
}

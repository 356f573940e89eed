/*
 * Renders a list of BabyInfoEntity rows in a RecyclerView: an optional profile header at position
 * 0, then info rows with title, subtitle, icon, arrow and divider. Tapping a row runs the entity's
 * own listener, opens the entity's activity class, opens a date picker for the birthday row, or
 * creates an InfoDialog. Picker and dialog results go to the registered DataEchange callback with
 * the row position. setData must run before rows are shown, and onDataEchange before any picker or
 * dialog result arrives.
 */
package com.galnotra.redcard.fragment.mine.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.android.percent.support.PercentRelativeLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.fragment.children.TimePickerView;
import com.galnotra.redcard.fragment.children.bean.BabyInfoDEtailsEntity;
import com.galnotra.redcard.fragment.children.bean.BabyInfoEntity;
import com.galnotra.redcard.fragment.children.dialog.InfoDialog;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Held by reference as passed to setData, and read directly on every bind and count.
     */
    private List<BabyInfoEntity> mDatas;
    private Activity mContext;
    /**
     * Receives picker and dialog results; set through onDataEchange.
     */
    private DataEchange callBack;

    public MyPageAdapter(Activity context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1, the header, occurs only at position 0 when the entity has details. Every other
        // row, including position 0 without details, is type 2.
        if (position == 0 && mDatas.get(position).getBabyInfoDEtails() != null) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // Null data counts as an empty list.
        return mDatas != null ? mDatas.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final BabyInfoEntity entity = mDatas.get(position);
        int viewType = holder.getItemViewType();
        if (viewType == 1) {
            BabyInfoDEtailsEntity babyInfoDEtails = entity.getBabyInfoDEtails();
            FirstItem firsHolder = (FirstItem) holder;
            // The avatar is loaded at 150 by 150 through Utils.setImageUri from the details' icon
            // id.
            Utils.setImageUri(firsHolder.icon, 150, 150, babyInfoDEtails.getIconId());
            firsHolder.name.setText(babyInfoDEtails.getName());
            String organAllName = babyInfoDEtails.getOrganAllName();
            firsHolder.organization.setText(organAllName);
            firsHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("Rx", "点击了item");
                    // Rows without an activity class ignore the tap. An entity's own Intent is
                    // reused with its target class set, so its extras go along.
                    if (entity.getmClass() != null) {
                        if (entity.getIntent() == null) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, entity.getmClass());
                            mContext.startActivity(intent);
                        } else {
                            Intent intent = entity.getIntent();
                            intent.setClass(mContext, entity.getmClass());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if (viewType == 2) {
            InfoItem itemHolder = (InfoItem) holder;
            // An icon id of 0 means no icon, and the view is removed from layout rather than left
            // blank.
            if (entity.getIcon() == 0) {
                itemHolder.icon.setVisibility(View.GONE);
            } else {
                itemHolder.icon.setVisibility(View.VISIBLE);
                itemHolder.icon.setImageResource(entity.getIcon());
            }

            itemHolder.title.setText(entity.getTitle());
            // A subtitle equal to the "not set" placeholder is shown in gray_999; any other text
            // is shown in black_333.
            if ("未设置".equals(entity.getSubTitle())) {
                itemHolder.subtitle.setTextColor(mContext.getResources().getColor(R.color.gray_999));
            } else {
                itemHolder.subtitle.setTextColor(mContext.getResources().getColor(R.color.black_333));
            }

            itemHolder.subtitle.setText(entity.getSubTitle());
            // INVISIBLE keeps the arrow's space, so subtitles line up whether or not the arrow
            // shows.
            if (entity.isDispayOpen()) {
                itemHolder.open_img.setVisibility(View.VISIBLE);
            } else {
                itemHolder.open_img.setVisibility(View.INVISIBLE);
            }

            // A group-divider row hides the line and takes a bottom margin of
            // activity_vertical_margin. Other rows keep a 1-pixel margin and show the line unless
            // isShowBottomDiv is false. Both branches set the margin because holders are reused
            // and would otherwise keep the previous row's layout.
            if (entity.isDispayDiv()) {
                itemHolder.line.setVisibility(View.GONE);
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) itemHolder.item.getLayoutParams();
                int marginDp = (int) mContext.getResources().getDimension(R.dimen.activity_vertical_margin);
                layoutParams.setMargins(0, 0, 0, marginDp);
                itemHolder.item.setLayoutParams(layoutParams);
            } else {
                itemHolder.line.setVisibility(View.VISIBLE);
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) itemHolder.item.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 1);
                itemHolder.item.setLayoutParams(layoutParams);
                if (!entity.isShowBottomDiv()) {
                    itemHolder.line.setVisibility(View.GONE);
                }
            }

            // An entity's own listener replaces all default handling, including the device-binding
            // check below.
            if (entity.getOnClickListener() != null) {
                itemHolder.item.setOnClickListener(entity.getOnClickListener());
            } else {
                itemHolder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows marked limit-employ stay closed until the user has a bound device,
                        // and show an error toast instead.
                        if (entity.isLimitEmploy() && !CacheData.getUserBindStat()) {
                            showErrorToast("请先绑定设备");
                            return;
                        }
                        if (entity.getmClass() != null) {
                            if (entity.getIntent() == null) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, entity.getmClass());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = entity.getIntent();
                                intent.setClass(mContext, entity.getmClass());
                                mContext.startActivity(intent);
                            }
                        } else {

                            // The birthday row is found by its exact title text and opens the date
                            // picker seeded with the current subtitle.
                            if (entity.getTitle().equals("宝贝生日")) {
                                initDatePicker(position, entity.getSubTitle());
                            } else {
                                new InfoDialog(mContext, entity.getTitle(), new InfoDialog.OnDialogOnClick() {
                                    @Override
                                    public void OnDialogClick(String string) {
                                        // The dialog result goes to the callback with this row's
                                        // position, then the whole list is redrawn.
                                        callBack.DataEchange(position, string);
                                        notifyDataSetChanged();
                                        Logger.e("Rx", "收到的结果----------------------->" + string);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only 1 or 2, and each is mapped to its own layout here.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 2) {
            holder = new InfoItem(LayoutInflater.from(mContext).inflate(R.layout.item_my_page_item, parent, false));
        } else if (viewType == 1) {
            holder = new FirstItem(LayoutInflater.from(mContext).inflate(R.layout.red_card_baby_info_layout, parent, false));
        }

        return holder;
    }

    public void onDataEchange(DataEchange echange) {

        callBack = echange;
    }

    public void setData(List<BabyInfoEntity> data) {

        mDatas = data;
        notifyDataSetChanged();
    }

    class FirstItem extends RecyclerView.ViewHolder {

        SimpleDraweeView icon;
        TextView name;
        TextView organization;

        public FirstItem(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            organization = (TextView) itemView.findViewById(R.id.organization);
        }
    }

    class InfoItem extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;
        TextView subtitle;
        PercentRelativeLayout item;
        ImageView open_img;
        View line;

        public InfoItem(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            item = (PercentRelativeLayout) itemView.findViewById(R.id.item);
            open_img = (ImageView) itemView.findViewById(R.id.open_img);
            line = itemView.findViewById(R.id.line);
        }
    }

    /**
     * Picker years run from twelve years ago to the current year, and without a readable subtitle
     * the picker starts at today's day and month eight years back. For example, in year Y the
     * range is Y-12 to Y and the default is Y-8.
     */
    private void initDatePicker(final int position, CharSequence mTitle) {
        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        //控制时间范围
        final Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 12, calendar.get(Calendar.YEAR));
        calendar.set(calendar.get(Calendar.YEAR) - 8, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        Date date = calendar.getTime();

        if (!TextUtils.isEmpty(mTitle)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            try {
                // The subtitle must be yyyy-MM-dd; on a parse error the stack trace is printed and
                // the eight-years-back default stays.
                Date parse = sdf.parse(mTitle.toString());
                date = parse;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pvTime.setTime(date);

        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                // The picked date is sent back in the same yyyy-MM-dd form; unlike the dialog
                // path, the list is not redrawn here.
                callBack.DataEchange(position, getTime(date));
            }
        });
        pvTime.show();

    }

    /**
     * Formats as yyyy-MM-dd with the default locale and time zone, the same pattern initDatePicker
     * parses.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 数据返回
     */
    public interface DataEchange {

        /**
         * position is the adapter row that produced the value; object is the entered text or the
         * formatted date.
         */
        void DataEchange(int position, Object object);
    }

    public void showErrorToast(String errorMsg) {

        // Toasts only when the host is a BaseActivity; any other activity shows nothing.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showErrorToast(errorMsg);
        }
    }
}

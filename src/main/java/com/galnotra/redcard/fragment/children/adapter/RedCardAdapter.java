/*
 * Feeds a RecyclerView from a list of BabyInfoEntity rows. Position 0 is drawn as a header card
 * with an avatar, a name and a shortened organisation path, and every later position is drawn as a
 * labelled info row. setData replaces the list and refreshes every row. Tapping a row opens the
 * entity's target activity, runs the entity's own listener, or, for the birthday row, opens a date
 * picker; the picked value goes back through the DataEchange callback registered with
 * onDataEchange. Partial updates that carry a "subTitle" payload rewrite only the subtitle text
 * and the stored entity.
 */
package com.galnotra.redcard.fragment.children.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import com.galnotra.redcard.fragment.children.TimePickerView;
import com.galnotra.redcard.fragment.children.bean.BabyInfoDEtailsEntity;
import com.galnotra.redcard.fragment.children.bean.BabyInfoEntity;
import com.galnotra.redcard.fragment.children.dialog.InfoDialog;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RedCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as an Activity because rows start activities and build dialogs and pickers from it.
     */
    private Activity mContext;
    private List<BabyInfoEntity> mDatas;
    /**
     * Receives edited values by row position. It must be set through onDataEchange before any
     * picker or dialog result arrives, because the result handlers call it directly.
     */
    private DataEchange callBack;

    public RedCardAdapter(Activity context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the header layout and type 2 inflates the info row layout.
        // getItemViewType only ever returns these two, so holder is always assigned.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 1:
                holder = new FirstItem(LayoutInflater.from(mContext).inflate(R.layout.red_card_baby_info_layout, parent, false));
                break;

            case 2:
                holder = new InfoItem(LayoutInflater.from(mContext).inflate(R.layout.item_baby_info_list_item, parent, false));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both branches read the same entity: the header uses its nested details object, while
        // info rows read the title, subtitle, icon and flags directly.
        final BabyInfoEntity entity = mDatas.get(position);
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            BabyInfoDEtailsEntity entities = entity.getBabyInfoDEtails();
            FirstItem item = (FirstItem) holder;
            // CommonUtils turns the icon id into a full URL, which is handed to the Fresco view as
            // a Uri.
            item.icon.setImageURI(Uri.parse(CommonUtils.getImageUrl(entities.getIconId())));
            item.name.setText(entities.getName());
            String allName = entities.getOrganAllName();
            String[] parts;
            String shortName = "";
            // Keeps only the last three '/'-separated segments. For example, "a/b/c/d/e" becomes
            // "c/d/e", while a null path, or one with fewer than three segments such as "a/b",
            // leaves the label empty.
            if (allName != null) {
                parts = allName.split("/");
                // 只显示最后三级组织名称
                if (parts.length >= 3) {
                    shortName = parts[parts.length - 3] + "/" + parts[parts.length - 2] + "/" + parts[parts.length - 1];
                }
            }

            item.organization.setText(shortName);
            // The header only navigates. When the entity names a target class it starts that
            // activity, reusing the entity's Intent if it has one so that any extras stay
            // attached.
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("Rx", "点击了item");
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
            InfoItem item = (InfoItem) holder;
            // An icon resource of 0 means no icon, and GONE removes the icon's space from the row.
            if (entity.getIcon() == 0) {
                item.icon.setVisibility(View.GONE);
            } else {
                item.icon.setVisibility(View.VISIBLE);
                item.icon.setImageResource(entity.getIcon());
            }
            item.title.setText(entity.getTitle());
            // The placeholder subtitle "未设置" is drawn in light gray and any real value in dark
            // text. Both branches set the color because a recycled holder otherwise keeps the
            // previous row's color.
            if ("未设置".equals(entity.getSubTitle())) {
                item.subtitle.setTextColor(mContext.getResources().getColor(R.color.gray_999));
            } else {
                item.subtitle.setTextColor(mContext.getResources().getColor(R.color.black_333));
            }
            item.subtitle.setText(entity.getSubTitle());
            // INVISIBLE rather than GONE keeps the arrow's space, so the texts line up whether or
            // not the arrow shows.
            if (entity.isDispayOpen()) {
                item.open_img.setVisibility(View.VISIBLE);
            } else {
                item.open_img.setVisibility(View.INVISIBLE);
            }
            if (entity.isDispayDiv()) {
                //显示分割线
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) item.item.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, (int) (mContext.getResources().getDimension(R.dimen.activity_vertical_margin)));
                item.item.setLayoutParams(layoutParams);
            } else {
                PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) item.item.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 1);
                item.item.setLayoutParams(layoutParams);
                if (entity.isShowBottomDiv()) {

                } else {

                }
            }
            // A listener supplied by the entity takes precedence over the default navigation and
            // picker logic.
            if (entity.getOnClickListener() != null) {
                item.item.setOnClickListener(entity.getOnClickListener());
            } else {
                item.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.e("Rx", "点击了item");
                        // Order matters here. A target activity wins first; failing that, the
                        // title "宝贝生日" selects the date picker, and any other title falls to
                        // InfoDialog, whose result goes to the callback followed by a full
                        // refresh.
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
                            if (entity.getTitle().equals("宝贝生日")) {
                                initDatePicker(position, entity.getSubTitle());
                            } else {
                                InfoDialog infoDialog = new InfoDialog(mContext, entity.getTitle(), new InfoDialog.OnDialogOnClick() {
                                    @Override
                                    public void OnDialogClick(String result) {
                                        callBack.DataEchange(position, result);
                                        notifyDataSetChanged();
                                        Logger.e("Rx", "收到的结果----------------------->" + result);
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payload the call falls back to the base implementation, which performs a full
        // bind through the two-argument onBindViewHolder.
        if (payloads == null || payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it is expected to be a HashMap. The holder is
            // cast to InfoItem, so such payloads are meant for info rows, not for position 0.
            HashMap<String, Object> change = (HashMap<String, Object>) payloads.get(0);
            if (change.containsKey("subTitle")) {
                CharSequence subTitle = (CharSequence) change.get("subTitle");
                ((InfoItem) holder).subtitle.setText(subTitle);
                // The new subtitle is also written into the stored entity, so a later full rebind
                // shows the same text.
                getItemAt(position).setSubTitle(subTitle);
            } else {
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    /**
     * 日期选择器
     */
    private void initDatePicker(final int position, CharSequence date) {
        // The picker offers years from twelve years before the current year up to the current
        // year.
        TimePickerView pvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);//年月日
        Calendar calendar = Calendar.getInstance();
        pvTime.setRange(calendar.get(Calendar.YEAR) - 12, calendar.get(Calendar.YEAR));
        // The default selection is the same month and day eight years back. If the current year is
        // Y, it starts at Y-8, which lies inside the Y-12..Y range.
        calendar.set(calendar.get(Calendar.YEAR) - 8, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        Date dates = calendar.getTime();
        // A non-empty date in yyyy-MM-dd form replaces the default. If parsing fails, the stack
        // trace is printed and the eight-years-back default is kept.
        if (!TextUtils.isEmpty(date)) {
            try {
                dates = new SimpleDateFormat("yyyy-MM-dd").parse(date.toString());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        pvTime.setTime(dates);
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // The chosen date is passed back as yyyy-MM-dd under the original row position.
                // The list is not refreshed here, so the callback owner updates the data.
                callBack.DataEchange(position, getTime(date));
            }
        });
        pvTime.show();

    }

    /**
     * A new SimpleDateFormat is built on each call, so callers never share formatter state.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);

    }

    /**
     * Callback for values edited in a row. position is the adapter position, and data is the new
     * value: a yyyy-MM-dd String from the picker or the dialog's String result.
     */
    public interface DataEchange {
        void DataEchange(int position, Object data);
    }

    public void onDataEchange(DataEchange callBack) {
        this.callBack = callBack;
    }

    /**
     * Returns null instead of throwing when the list is null or the position is out of range.
     */
    public BabyInfoEntity getItemAt(int position) {
        if (mDatas != null && position >= 0 && position < mDatas.size()) {
            return mDatas.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, whatever its entity holds; every other position is an
        // info row.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    public void setData(List<BabyInfoEntity> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns zero until setData is called, so nothing is bound before a list arrives.
        return mDatas != null ? mDatas.size() : 0;
    }


    /**
     * Header holder that caches the child views of the header layout.
     */
    class FirstItem extends RecyclerView.ViewHolder {
        SimpleDraweeView icon;
        TextView name;
        TextView organization;
        View bottom_div;

        public FirstItem(View itemView) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            organization = (TextView) itemView.findViewById(R.id.organization);
            bottom_div = itemView.findViewById(R.id.bottom_div);
        }
    }

    /**
     * Info row holder. item is the row's PercentRelativeLayout; its layout params are cast when
     * margins are adjusted, so that view must be of this type.
     */
    class InfoItem extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView title;
        TextView subtitle;
        PercentRelativeLayout item;
        ImageView open_img;

        public InfoItem(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            title = (TextView) itemView.findViewById(R.id.title);
            subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            item = (PercentRelativeLayout) itemView.findViewById(R.id.item);
            open_img = (ImageView) itemView.findViewById(R.id.open_img);
        }
    }
}

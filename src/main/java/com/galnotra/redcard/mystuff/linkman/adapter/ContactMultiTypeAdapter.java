/*
 * RecyclerView adapter that shows three kinds of rows, chosen by each contact's view type: a
 * contact row, a section header and a footer with two add-entry buttons. It keeps its own copy of
 * the list, filled by the constructor and replaced by addNewData. setAdmin decides whether
 * non-family rows show a select icon. Taps are reported through OnItemOperationListener and
 * OnGotoSelectActListener, while the footer's manual entry opens AddDiverLinkmanActivity directly.
 */
package com.galnotra.redcard.mystuff.linkman.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.mystuff.linkman.AddDiverLinkmanActivity;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;
import com.galnotra.redcard.view.BlurDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ContactMultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Private list. The constructor and addNewData copy elements into it, so later changes to the
     * caller's list are not seen until addNewData is called.
     */
    private List<FamilyContactor> mData = new ArrayList<>();
    private Context mContext;
    private static final int TYPE_COUNT = 3;
    public static final int ITEM_TYPE_ONE = 0;
    public static final int ITEM_TYPE_TWO = 1;
    public static final int ITEM_TYPE_THR = 2;
    private OnItemOperationListener itemOperationListener;
    private OnDelListener mListener;
    private int selectposition = -1;
    /**
     * Read only during binding. setAdmin does not notify, so rows already on screen keep their old
     * select-icon visibility until they are bound again.
     */
    private Boolean isAdmin = false;
    private OnGotoSelectActListener gotoSelectActListener;

    public ContactMultiTypeAdapter(Context context, List<FamilyContactor> data) {
        mData.addAll(data);
        this.mContext = context;
    }

    /**
     * Styles str1 as a black title and str2 as a gray subtitle. With "家庭成员" and "(已绑定红卡)", the
     * title spans cover [0,4) and the subtitle spans cover [4,11).
     */
    private void setupStr(String str1, String str2, TextView tv_header_category) {
        SpannableString spannableString = new SpannableString(str1 + str2);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.black_333)), 0, str1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(R.dimen.font_size_title), false), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.gray_999)), str1.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(mContext.getResources().getDimensionPixelOffset(R.dimen.font_size_subtitle), false), str1.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), str1.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_header_category.setText(spannableString);
    }

    /**
     * Clears before adding, so passing this adapter's own list would leave it empty. Every row is
     * redrawn afterwards.
     */
    public void addNewData(List<FamilyContactor> items) {
        mData.clear();
        mData.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * View types 0, 1 and 2 map directly to the three row kinds. Any other value, such as 5, falls
     * back to a contact row.
     */
    @Override
    public int getItemViewType(int position) {
        final FamilyContactor contactor = mData.get(position);
        int itemType = contactor.getViewTpe();
        if (itemType == 0) {
            return ITEM_TYPE_ONE;
        } else if (itemType == 1) {
            return ITEM_TYPE_TWO;
        } else if (itemType == 2) {
            return ITEM_TYPE_THR;
        } else {
            return ITEM_TYPE_ONE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts hold because onCreateViewHolder builds the matching holder class for each view
        // type.
        if (holder.getItemViewType() == ITEM_TYPE_ONE) {
            final FamilyContactor data = mData.get(position);
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bind(data, position);
        } else if (holder.getItemViewType() == ITEM_TYPE_TWO) {
            final AddItemViewHolder addItemViewHolder = (AddItemViewHolder) holder;
            addItemViewHolder.bind(position);
        } else {
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bind(position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // The literals 1 and 0 equal ITEM_TYPE_TWO and ITEM_TYPE_ONE. Every other type gets the
        // footer layout.
        if (viewType == 1) {
            final View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_contact_header, parent, false);
            holder = new AddItemViewHolder(view1);
        } else if (viewType == 0) {
            final View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact, parent, false);
            holder = new ItemViewHolder(view2);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_contact_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    public void setAdmin(Boolean admin) {
        isAdmin = admin;

    }

    public void setItemOperationListener(OnItemOperationListener listener) {
        this.itemOperationListener = listener;
    }

    public void setOnDelListener(OnDelListener mListener) {
        this.mListener = mListener;
    }

    public void setOnGotoSelectActListener(OnGotoSelectActListener gotoSelectActListener) {
        this.gotoSelectActListener = gotoSelectActListener;
    }

    public interface OnItemOperationListener {
        void onResult(FamilyContactor data, int position);
    }

    public interface OnDelListener {
        void onDel(int position);
    }


    class ItemViewHolder extends RecyclerView.ViewHolder {

        private BlurDraweeView icon;
        private TextView name;
        private TextView phone;
        private TextView tv_first_name;
        private TextView tv_admin;
        private ImageView select;
        private RelativeLayout item_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);

            icon = (BlurDraweeView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            tv_admin = (TextView) itemView.findViewById(R.id.tv_admin);
            tv_first_name = (TextView) itemView.findViewById(R.id.tv_first_name);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            select = (ImageView) itemView.findViewById(R.id.select);
        }

        public void bind(final FamilyContactor bean, final int position) {
            // With an avatar, the thumbnail is shown and the initial is hidden. Without one, a
            // circle background is shown with the first character of the relation, so "妈妈" shows
            // "妈".
            if (!TextUtils.isEmpty(bean.getAvatar())) {
                icon.displayThumbnail(bean.getAvatar());
                tv_first_name.setVisibility(View.GONE);
            } else {
                tv_first_name.setVisibility(View.VISIBLE);
                icon.setImageDrawable(tv_first_name.getContext().getResources().getDrawable(R.drawable.icon_cir_bg));
                if (!TextUtils.isEmpty(bean.getRelation()) && bean.getRelation().length() > 0) {
                    tv_first_name.setText(bean.getRelation().substring(0, 1));
                }
            }

            name.setText(bean.getRelation());
            phone.setText(bean.getPhone());

            // Family rows show the admin tag and never the select icon. Other rows show the select
            // icon only when isAdmin is true.
            if (bean.isFamily()) {
                tv_admin.setVisibility(View.VISIBLE);
                select.setVisibility(View.GONE);
            } else {
                tv_admin.setVisibility(View.INVISIBLE);
                if (isAdmin) {
                    select.setVisibility(View.VISIBLE);
                } else {
                    select.setVisibility(View.GONE);
                }
            }

            // position is the value captured at bind time and is passed to the listener together
            // with the bean.
            select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemOperationListener != null) {
                        itemOperationListener.onResult(bean, position);
                    }
                }
            });

        }
    }

    class AddItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_header_category;

        public AddItemViewHolder(View itemView) {
            super(itemView);
            tv_header_category = itemView.findViewById(R.id.tv_header_category);
        }

        void bind(int position) {
            // The header text depends on whether the row's name contains "已". The name must be
            // non-null for this check.
            if (mData.get(position).getName().contains("已")) {
                setupStr("家庭成员", "(已绑定红卡)", tv_header_category);
            } else {
                setupStr("普通联系人", "(未绑定红卡)", tv_header_category);
            }
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rl_manual_layout;
        RelativeLayout rl_contacts_layout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rl_manual_layout = itemView.findViewById(R.id.rl_manual_layout);
            rl_contacts_layout = itemView.findViewById(R.id.rl_contacts_layout);
        }

        /**
         * The manual-entry area starts AddDiverLinkmanActivity from mContext without
         * FLAG_ACTIVITY_NEW_TASK, so mContext needs to be an Activity. The contacts area only
         * forwards the tap to gotoSelectActListener.
         */
        void bind(final int position) {
            rl_manual_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, AddDiverLinkmanActivity.class);
                    mContext.startActivity(intent);
                }
            });
            rl_contacts_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gotoSelectActListener != null) {
                        gotoSelectActListener.onClick();
                    }
                }
            });
        }
    }

    public interface OnGotoSelectActListener {
        void onClick();
    }


}

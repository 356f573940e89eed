/*
 * RecyclerView adapter listing family contacts with avatar, relation, phone, a delete button and a
 * one-row selection mark. setData stores the caller's list as it is and redraws. Tapping a row
 * toggles selectposition, and the full redraw moves the mark. Delete forwards the position to the
 * listener only when the contact's role is null; otherwise it builds a dialog saying the contact
 * cannot be deleted.
 */
package com.galnotra.redcard.mystuff.linkman.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.dialog.OnlyDalog;
import com.galnotra.redcard.mystuff.binding_linkman.adapter.BindingFamilyLinkmanListAdapter;
import com.galnotra.redcard.mystuff.linkman.entity.FamilyContactor;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.OnResultListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FamilyLinkmanListAdapter extends RecyclerView.Adapter<FamilyLinkmanListAdapter.FamilyMemberItem> {
    private Context mContext;
    /**
     * Null until setData is called, in which case getItemCount reports 0.
     */
    private List<FamilyContactor> mData;
    private BindingFamilyLinkmanListAdapter.OnDaledaLinstener mLinstener;
    private OnResultListener mOnItemListener;
    /**
     * -1 means no row is selected. Tapping row 2 sets it to 2, tapping row 2 again resets it to
     * -1, and tapping row 3 moves it to 3.
     */
    private int selectposition = -1;


    public FamilyLinkmanListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public int getSelectposition() {
        return selectposition;
    }

    @Override
    public void onBindViewHolder(FamilyMemberItem holder, final int position) {

        final FamilyContactor bean = mData.get(position);

        if (position == selectposition) {
            holder.select.setVisibility(View.VISIBLE);
        } else {
            holder.select.setVisibility(View.GONE);
        }

        // The avatar value is turned into a full URL by CommonUtils.getImageUrl. default_icon is
        // shown while the image loads.
        Uri uri = Uri.parse(CommonUtils.getImageUrl(bean.getAvatar()));
        Glide.with(mContext).load(uri).placeholder(R.mipmap.default_icon).into(holder.icon);
        holder.name.setText(bean.getRelation());
        holder.phone.setText(bean.getPhone());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getRole() == null) {
                    // Called without a null check, so setDeleteLinstener must be called before any
                    // delete tap.
                    mLinstener.onDaledaLinstener(position);
                } else {
                    // A contact with any role is treated as a family member and is not deleted. An
                    // OnlyDalog with the explanation is built instead.
                    new OnlyDalog(mContext, "不能删除", "该联系人是家庭成员, 不能删除 !", null);
                }
            }
        });

        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectposition == position) {
                    selectposition = -1;
                } else {
                    selectposition = position;
                }
                // All rows are redrawn, so the previously selected row hides its mark and the new
                // one shows it.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public FamilyMemberItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyMemberItem(LayoutInflater.from(mContext).inflate(R.layout.item_family_member_list_item, parent, false));
    }

    public void setData(List<FamilyContactor> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setDeleteLinstener(BindingFamilyLinkmanListAdapter.OnDaledaLinstener linstener) {
        mLinstener = linstener;
    }

    public void setOnItemListener(OnResultListener listener) {
        this.mOnItemListener = listener;
    }

    class FamilyMemberItem extends RecyclerView.ViewHolder {

        private CircleImageView icon;
        private TextView name;
        private TextView phone;
        private TextView delete;
        private RelativeLayout item_layout;
        private ImageView select;

        public FamilyMemberItem(View itemView) {
            super(itemView);

            icon = (CircleImageView) itemView.findViewById(R.id.icon);
            name = (TextView) itemView.findViewById(R.id.name);
            phone = (TextView) itemView.findViewById(R.id.phone);
            delete = (TextView) itemView.findViewById(R.id.delete);
            item_layout = (RelativeLayout) itemView.findViewById(R.id.item_layout);
            select = (ImageView) itemView.findViewById(R.id.select);
        }
    }
}

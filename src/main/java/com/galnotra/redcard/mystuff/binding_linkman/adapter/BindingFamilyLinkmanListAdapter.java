package com.galnotra.redcard.mystuff.binding_linkman.adapter;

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
import com.galnotra.redcard.mystuff.binding_linkman.BindingContactsEntity;
import com.galnotra.redcard.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Lists the family members bound to the child. Only an admin may unbind a member (the delete
 * button) or open a member's operations (a tap on the row); for other users both stay inactive.
 */
public class BindingFamilyLinkmanListAdapter extends RecyclerView.Adapter<BindingFamilyLinkmanListAdapter.FamilyMemberItem> {
    private Context mContext;
    private List<BindingContactsEntity> mData;
    private boolean currentUserIsAdmin;
    private OnDaledaLinstener mLinstener;
    private OnItemOperationListener mOperationListener;

    public BindingFamilyLinkmanListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(FamilyMemberItem holder, final int position) {
        final BindingContactsEntity bean = mData.get(position);

        holder.select.setVisibility(View.GONE);
        Uri uri = Uri.parse(CommonUtils.getImageUrl(bean.getAvatar()));
        Glide.with(mContext).load(uri).placeholder(R.mipmap.default_icon).into(holder.icon);
        holder.name.setText(bean.getRelation());
        holder.phone.setText(bean.getPhone());
        if (currentUserIsAdmin) {
            holder.delete.setVisibility(View.VISIBLE);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLinstener != null) {
                        mLinstener.onDaledaLinstener(position);
                    }
                }
            });
            holder.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOperationListener != null) {
                        mOperationListener.onResult(bean, position);
                    }
                }
            });
        } else {
            holder.delete.setVisibility(View.GONE);
            holder.delete.setOnClickListener(null);
            holder.item_layout.setOnClickListener(null);
        }
    }

    @Override
    public FamilyMemberItem onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FamilyMemberItem(LayoutInflater.from(mContext).inflate(R.layout.item_family_member_list_item, parent, false));
    }

    public void setCurrentUserIsAdmin(boolean currentUserIsAdmin) {
        this.currentUserIsAdmin = currentUserIsAdmin;
        notifyDataSetChanged();
    }

    public void setdata(List<BindingContactsEntity> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setDaletaLinstener(OnDaledaLinstener linstener) {
        mLinstener = linstener;
    }

    public void setOnItemOperationListener(OnItemOperationListener listener) {
        mOperationListener = listener;
    }

    /**
     * 解除绑定第 position 个成员
     */
    public interface OnDaledaLinstener {
        void onDaledaLinstener(int position);
    }

    /**
     * 管理员对成员的操作(转移管理员, 删除)
     */
    public interface OnItemOperationListener {
        void onResult(BindingContactsEntity entity, int position);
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

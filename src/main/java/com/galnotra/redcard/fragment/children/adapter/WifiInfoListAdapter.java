/*
 * Binds a list of WifiStateBean rows into a RecyclerView. Each row shows the ssid and a state
 * label, which appears only for connected or connecting. It also shows a right-hand icon when
 * disPlayRight is set. Row taps and icon taps are passed to WifiCallback with the position from
 * bind time. The list is held by reference: refresh(false, ...) swaps in a new list, while
 * refresh(true, ...) and refresh(bean, position) change the list that is held. Every refresh ends
 * with a full notifyDataSetChanged.
 */
package com.galnotra.redcard.fragment.children.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.bean.WifiStateBean;

import java.util.List;

/**
 * 红卡wifi列表的适配器: each row shows the network name and its connection state. Tapping a row
 * asks to connect to it; the icon on the right (absent for the manual-add row) asks for the
 * password again.
 */
public class WifiInfoListAdapter extends RecyclerView.Adapter<WifiInfoListAdapter.WifiHolder> {
    /**
     * Kept as passed, not copied, so outside changes to the list show up on the next bind;
     * getItemCount treats null as zero rows.
     */
    private List<WifiStateBean> mData;
    private WifiCallback callback;

    public WifiInfoListAdapter(List<WifiStateBean> data, WifiCallback callback) {
        this.mData = data;
        this.callback = callback;
    }

    @Override
    public WifiHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WifiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.children_item_wifi_info, parent, false));
    }

    @Override
    public void onBindViewHolder(WifiHolder holder, final int position) {
        WifiStateBean bean = mData.get(position);
        holder.ssid.setText(bean.ssid);
        // Any state other than the two named constants hides the label with GONE, so it takes no
        // space.
        switch (bean.state) {
            case WifiStateBean.STATE_CONNECTED:
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText("已连接");
                break;
            case WifiStateBean.STATE_CONNECTING:
                holder.state.setVisibility(View.VISIBLE);
                holder.state.setText("正在连接...");
                break;
            default:
                holder.state.setVisibility(View.GONE);
                break;
        }
        holder.detail.setVisibility(bean.disPlayRight ? View.VISIBLE : View.GONE);
        // The position is captured when the row is bound and the listener is replaced on every
        // bind, so the callback gets the index from the row's last bind.
        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onStateShow(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onConnect(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    public WifiStateBean getItem(int position) {
        return mData.get(position);
    }

    public List<WifiStateBean> getData() {
        return mData;
    }

    /**
     * Appends the list when append is true, else replaces the rows with it.
     */
    public void refresh(boolean append, List<WifiStateBean> data) {
        if (append) {
            mData.addAll(data);
        } else {
            // Replaces the held reference, so later appends go into this new list, not the old
            // one.
            mData = data;
        }
        notifyDataSetChanged();
    }

    public void refresh(WifiStateBean bean, int position) {
        // List.set throws IndexOutOfBoundsException for a position outside the list; the list
        // keeps its size.
        mData.set(position, bean);
        notifyDataSetChanged();
    }

    public interface WifiCallback {
        /**
         * 重新输入第 position 个wifi的密码
         */
        void onStateShow(int position);

        /**
         * 连接第 position 个wifi
         */
        void onConnect(int position);
    }

    class WifiHolder extends RecyclerView.ViewHolder {
        TextView ssid;
        TextView state;
        ImageView detail;

        public WifiHolder(View itemView) {
            super(itemView);
            ssid = (TextView) itemView.findViewById(R.id.wifi_ssid);
            state = (TextView) itemView.findViewById(R.id.wifi_state);
            detail = (ImageView) itemView.findViewById(R.id.wifi_detail);
        }
    }
}

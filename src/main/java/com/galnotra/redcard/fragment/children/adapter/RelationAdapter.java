/*
 * Backs a ListView of relation names taken from a String array. It marks the selected row with a
 * check image and shows an add image on the last row only. setArr and setSelectPosition each store
 * their value and trigger a redraw.
 */
package com.galnotra.redcard.fragment.children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotra.redcard.R;

/**
 * 和孩子的关系的适配器
 *
 */
public class RelationAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * -1 means nothing is selected, since no row index equals it.
     */
    private int select_position = -1;
    private String[] arr;

    public RelationAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return arr != null ? arr.length : 0;
    }

    @Override
    public Object getItem(int i) {
        return arr[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OnlyTextHolder holder;
        // Views are inflated once with their child views cached in a tag holder, then reused for
        // later rows.
        if (view == null) {
            holder = new OnlyTextHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.relation_only_textview_item, null, false);
            holder.mTextView = (TextView) view.findViewById(R.id.textView);
            holder.is_select = (ImageView) view.findViewById(R.id.is_select);
            holder.show_add = (ImageView) view.findViewById(R.id.show_add);
            view.setTag(holder);
        } else {
            holder = (OnlyTextHolder) view.getTag();
        }
        holder.mTextView.setText(arr[i]);
        // The add image appears only on the final entry; with four entries, only index 3 shows it.
        // Every other row hides it so that recycled views don't keep it.
        if (i == arr.length - 1) {
            holder.show_add.setVisibility(View.VISIBLE);
        } else {
            holder.show_add.setVisibility(View.GONE);
        }
        // Both visibilities are set so that a reused view never carries over another row's check
        // mark.
        if (select_position == i) {
            holder.is_select.setVisibility(View.VISIBLE);
        } else {
            holder.is_select.setVisibility(View.GONE);
        }
        return view;
    }

    public void setSelectPosition(int select_position) {
        this.select_position = select_position;
        notifyDataSetChanged();
    }

    public void setArr(String[] arr) {
        this.arr = arr;
        notifyDataSetChanged();
    }

    class OnlyTextHolder {
        TextView mTextView;
        ImageView is_select;
        ImageView show_add;
    }
}

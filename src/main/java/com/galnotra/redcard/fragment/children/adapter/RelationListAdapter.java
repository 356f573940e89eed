/*
 * Lists relation names from an array given at construction and shows a marker beside the row whose
 * index matches selectItem.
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
 * 和孩子关系的适配器
 *
 */
public class RelationListAdapter extends BaseAdapter {
    private Context mContext;
    private String[] relation;
    /**
     * -1 marks that no row is selected.
     */
    private int selectItem = -1;

    public RelationListAdapter(Context context, String[] relation) {
        this.mContext = context;
        this.relation = relation;
    }

    @Override
    public int getCount() {
        return relation != null ? relation.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return relation[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Recycles convertView together with its cached holder. New rows are inflated against the
        // parent to get its layout params, but are not attached to it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_relation_list_item, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            holder.selecct = (ImageView) convertView.findViewById(R.id.selecct);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.text.setText(relation[position]);
        // Both visibilities are set so that a reused view doesn't keep a previous row's marker.
        if (position == selectItem) {
            holder.selecct.setVisibility(View.VISIBLE);
        } else {
            holder.selecct.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Only stores the index. Rows show the new marker once the caller triggers a refresh, such as
     * notifyDataSetChanged.
     */
    public void setSelectItem(int position) {
        this.selectItem = position;
    }

    class ViewHolder {
        TextView text;
        ImageView selecct;
    }
}

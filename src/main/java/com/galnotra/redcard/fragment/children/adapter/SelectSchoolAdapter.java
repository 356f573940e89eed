/*
 * Shows schools grouped by initial. Each list row holds a header letter and a vertical stack of
 * school entries built from the group's list. Tapping an entry passes its code and name, with null
 * as the third argument, to the OnResultLintener set by setOnResultLintener. setData replaces the
 * groups and redraws the list.
 */
package com.galnotra.redcard.fragment.children.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.bean.SelectSchoolEntity;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.OnResultLintener;

import java.util.List;

/**
 * 选择学校的适配器
 *
 */
public class SelectSchoolAdapter extends BaseAdapter {
    private Context mContext;
    private List<SelectSchoolEntity> dataBean;
    private OnResultLintener onResultLintener;

    public SelectSchoolAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataBean != null ? dataBean.size() : 0;
    }

    @Override
    public Object getItem(final int i) {
        return dataBean.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        CityHolder holder = null;
        // Each group needs a non-null getList(), because its size decides how many entries are
        // built.
        final SelectSchoolEntity bean = dataBean.get(i);
        if (holder == null) {
            holder = new CityHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.select_city_and_school_item, null, false);
            holder.alpha = (TextView) view.findViewById(R.id.alpha);
            holder.subitem = (LinearLayout) view.findViewById(R.id.subitem);
            view.setTag(holder);
        } else {
            holder = (CityHolder) view.getTag();
        }
        holder.alpha.setText(bean.getInitial());
        int size = bean.getList().size();
        // Clearing the stack first stops entries from an earlier bind of this view from
        // accumulating.
        holder.subitem.removeAllViews();
        for (int index = 0; index < size; index++) {
            View subview = LayoutInflater.from(mContext).inflate(R.layout.only_textview, null, false);
            View div = subview.findViewById(R.id.div);
            // Dividers go above all entries but the first; two schools give one divider.
            if (index > 0) {
                div.setVisibility(View.VISIBLE);
            } else {
                div.setVisibility(View.GONE);
            }
            TextView textView = (TextView) subview.findViewById(R.id.text_view);
            textView.setText(bean.getList().get(index).getName());
            holder.subitem.addView(subview);
            // Loop index copied into a variable the click handler can capture.
            final int finalIndex = index;
            subview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.e("Rx", "点击了---------------->" + bean.getList().get(finalIndex).getName());
                    // A listener must be set before entries are tapped, because the handler
                    // invokes it directly.
                    onResultLintener.result(bean.getList().get(finalIndex).getCode(), bean.getList().get(finalIndex).getName(), null);
                }
            });
        }
        return view;
    }

    public void setData(List<SelectSchoolEntity> dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    public void setOnResultLintener(OnResultLintener onResultLintener) {
        this.onResultLintener = onResultLintener;
    }

    class CityHolder {
        TextView alpha;
        LinearLayout subitem;
    }
}

package com.galnotra.redcard.fragment.children;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.bean.FunctionEntry;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

/**
 * Binds one entry of the function pop-up list with its icon and name. A red dot shows on every
 * entry except the bind-children entry while the cached message counter is non-zero.
 */
public class FunctionEntryItemViewProvider extends ItemViewProvider<FunctionEntry> {
    @Override
    public int getLayoutId() {
        return R.layout.children_function_pop_up_item;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, FunctionEntry item) {
        // The dot is hidden first so that a recycled holder never keeps a dot from an earlier
        // entry.
        holder.setVisible(R.id.iv_dot, false);
        if (CacheData.isShowRedPoint("message_red_point") != 0) {
            // The bind-children entry is matched by comparing its display name with the string
            // resource, so the two must stay identical.
            if (!context.getResources().getString(R.string.children_container_function_bind_children).equals(item.getFunctionName())) {
                holder.setVisible(R.id.iv_dot, true);
            } else {
                holder.setVisible(R.id.iv_dot, false);
            }
        } else {
            holder.setVisible(R.id.iv_dot, false);
        }
        holder.setImageResource(R.id.iv_function_icon, item.getIconResId());
        holder.setText(R.id.tv_function_name, item.getFunctionName());
    }
}

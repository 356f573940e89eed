/*
 * Binds a FunctionItem into the row layout returned by getLayoutId. It fills the row's background
 * image, icon, title and subtitle views.
 */
package com.galnotra.redcard.fragment.mine.widget;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class FunctionItemViewProvider extends ItemViewProvider<FunctionItem> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_function_item_layout;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, FunctionItem item) {
        ImageView bgImage = (ImageView) holder.getView(R.id.dv_item_bg);
        // getBgColor is resolved as a drawable resource through the holder's context, so an id
        // with no matching resource fails here.
        bgImage.setImageDrawable(ContextCompat.getDrawable(holder.getContext(), item.getBgColor()));
        // The icon is also set by resource id, so leftIcon must be a resource id too.
        holder.setImageResource(R.id.iv_function_icon, item.getLeftIcon());
        holder.setText(R.id.tv_function_sub_title, item.getSubTitle());
        holder.setText(R.id.tv_function_title, item.getTitle());
    }
}

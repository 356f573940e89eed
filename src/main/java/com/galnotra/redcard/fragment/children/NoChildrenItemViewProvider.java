/*
 * Provides an empty-state list row whose tv_bind_devices view opens SettingBabyInfoPageActivity
 * when clicked. The bound String data is not used.
 */
package com.galnotra.redcard.fragment.children;

import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.fragment.children.activity.SettingBabyInfoPageActivity;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class NoChildrenItemViewProvider extends ItemViewProvider<String> implements
        View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.item_children_empty_layout;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, String data) {
        // The provider itself is the click listener, so every bound row shares one handler.
        holder.getView(R.id.tv_bind_devices).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Uses the context held by the ItemViewProvider base class to open the screen.
        SettingBabyInfoPageActivity.newInstance(context);
    }
}

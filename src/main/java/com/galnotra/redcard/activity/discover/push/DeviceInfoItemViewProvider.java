/*
 * Draws one DeviceInfo as a row with a circular avatar, the device name and a selected or
 * unselected mark, and passes row taps to a listener. Whether a row is marked depends on the
 * selectedDevices list it is given. It keeps that list by reference, so changes the owner makes to
 * the list appear the next time the row is bound.
 */
package com.galnotra.redcard.activity.discover.push;

import android.view.View;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

import java.util.List;

public class DeviceInfoItemViewProvider extends ItemViewProvider<DeviceInfo> {
    interface OnItemClickListener {
        void onItemClick(DeviceInfo deviceInfo);
    }

    private OnItemClickListener listener;
    /**
     * Assigned, not copied, in the constructor, so it always reflects the owner's current
     * selection.
     */
    private List<DeviceInfo> selectedDevices;

    public DeviceInfoItemViewProvider(OnItemClickListener listener, List<DeviceInfo> selectedDevices) {
        this.listener = listener;
        this.selectedDevices = selectedDevices;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_select_children_simple_layout;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final DeviceInfo entity) {

        SimpleDraweeView childIconView = (SimpleDraweeView) holder.getView(R.id.iv_children_icon);
        // Rounding, placeholder and failure image are set again on every bind; a gray default is
        // shown both while loading and when loading fails.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setRoundAsCircle(true);
        childIconView.getHierarchy().setRoundingParams(roundingParams);
        childIconView.getHierarchy().setPlaceholderImage(R.mipmap.default_icon_gray);
        childIconView.getHierarchy().setFailureImage(R.mipmap.default_icon_gray);

        String childIcon = CommonUtils.getImageUrl(entity.getIconId());
        childIconView.setImageURI(childIcon);

        holder.setText(R.id.tv_children_name, entity.getName());

        // List.contains compares with DeviceInfo.equals, so a device counts as selected when an
        // equal object is in the list, even if it is a different instance.
        if (selectedDevices.contains(entity)) {
            holder.setImageResource(R.id.iv_children_select, R.drawable.ic_select_chidlren_selected);
        } else {
            holder.setImageResource(R.id.iv_children_select, R.drawable.ic_select_children_unselect);
        }

        // Sets a fresh listener on each bind, replacing the one from the row's previous entity, so
        // a tap always reports the device currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        });
    }
}

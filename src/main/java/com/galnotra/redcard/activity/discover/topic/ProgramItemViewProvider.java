/*
 * Binds one program row: its icon, name, play count and length, plus a push button whose label and
 * tap behaviour follow the program's push state. A tap on the row goes to the listener's
 * itemClicked. A tap on the push button reaches the listener's onPushClicked only when the state
 * allows a new push and the cached user binding flag is true.
 */
package com.galnotra.redcard.activity.discover.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.ItemClickListener;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

import com.bumptech.glide.Glide;

public class ProgramItemViewProvider extends ItemViewProvider<ProgramEntity> {

    /**
     * Set once in the constructor; it receives both row taps and push requests.
     */
    private ItemClickListener itemClickListener;

    public ProgramItemViewProvider(ItemClickListener listener) {
        itemClickListener = listener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.list_item_radio_station_section_container_layout;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final ProgramEntity entity) {
        // Glide shows the default logo until the image from the URL built from the icon value has
        // loaded.
        Glide.with(holder.getContext()).load(CommonUtils.getImageUrl(entity.getIcon())).placeholder(R.drawable.ic_default_logo).into((ImageView) holder.getView(R.id.iv_program_icon));

        holder.setText(R.id.tv_program_title, entity.getName());
        holder.setText(R.id.tv_program_times, entity.getClickTimes() + " 次");
        holder.setText(R.id.tv_program_timelength, entity.getTimeLengthStr());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.itemClicked(entity);
            }
        });
        // Each branch sets both the label and the click handler, so a recycled row never keeps the
        // handler of the program it showed before. State "2" means already pushed and "1" means a
        // push is in progress; in both cases a tap only shows a toast.
        if (entity.getPush().equals("2")) {
            holder.setText(R.id.tv_program_push, "已推送");
            holder.setOnClickListener(R.id.tv_program_push, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(holder.getContext(), "正在推送中或者已推送", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (entity.getPush().equalsIgnoreCase("1")) {
            holder.setText(R.id.tv_program_push, "推送中");
            holder.setOnClickListener(R.id.tv_program_push, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(holder.getContext(), "正在推送中或者已推送", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Any other push value leaves the button active. The tap is forwarded only when the
            // cached user binding flag is true; otherwise the user is told that no device is
            // bound.
            holder.setText(R.id.tv_program_push, "推送");
            holder.setOnClickListener(R.id.tv_program_push, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (CacheData.getUserBindStat()) {

                        if (itemClickListener != null) {
                            itemClickListener.onPushClicked(entity);
                        }
                    } else {
                        Toast.makeText(holder.getContext(), "您还没有绑定硬件设备", Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }
    }

}

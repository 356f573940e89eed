/*
 * Binds one ProgramEntity to a list row and sets up what that row's push button and the row itself
 * do when tapped. The row gets one of two dividers, then icon, title, play count, duration, file
 * size and author. Next it sets the push button from the entity's push status. Finally it sets the
 * row's click behaviour from whether the program needs payment. Taps go to the ItemClickListener
 * given to the constructor: onPushClicked, playingAItem or itemClicked. The payment block runs
 * last, so for the trial row it overwrites the push button's text and listener set just before.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.DraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.ItemClickListener;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.FileSizeUtil;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class ProgramStyle2ItemViewProvider extends ItemViewProvider<ProgramEntity> {

    /**
     * May be null; the push button and trial button handlers check for null before forwarding to
     * it.
     */
    private ItemClickListener itemClickListener;

    public ProgramStyle2ItemViewProvider(ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_radio_info_style2_layout;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final ProgramEntity entity) {

        // Each branch sets both dividers, so a row bound earlier for another entity does not keep
        // its old divider state; the last row of a section shows iv_divider2 instead of
        // iv_divider1.
        if(entity.isLastInSection()){
            holder.getView(R.id.iv_divider1).setVisibility(View.GONE);
            holder.getView(R.id.iv_divider2).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_divider1).setVisibility(View.VISIBLE);
            holder.getView(R.id.iv_divider2).setVisibility(View.GONE);
        }

        Utils.setImageUri((DraweeView) holder.getView(R.id.iv_program_icon), entity.getIcon());
        holder.setText(R.id.tv_program_title, entity.getName());
        holder.setText(R.id.tv_program_times, entity.getClickTimes() + " 次");
        holder.setText(R.id.tv_program_timelength, entity.getTimeLengthStr());
        // The raw file size goes through FileSizeUtil for a readable text rather than being shown
        // as a number.
        holder.setText(R.id.tv_program_file_size, FileSizeUtil.formetFileSize(entity.getFileSize()));
        holder.setText(R.id.tv_program_author, entity.getAuthor());

        // Push status "2" means already pushed, "1" means pushing, and any other value means not
        // pushed. getPush() must not be null here. The first two states only show a toast on tap.
        if (entity.getPush().equals("2")) {//已推送
            holder.setText(R.id.tv_program_push, "已推送");
            holder.setOnClickListener(R.id.tv_program_push, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(holder.getContext(), "正在推送中或者已推送", Toast.LENGTH_SHORT).show();
                }
            });
        } else if (entity.getPush().equalsIgnoreCase("1")) {//推送中
            holder.setText(R.id.tv_program_push, "推送中");
            holder.setOnClickListener(R.id.tv_program_push, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(holder.getContext(), "正在推送中或者已推送", Toast.LENGTH_SHORT).show();
                }
            });
        } else { //未推送
            holder.setText(R.id.tv_program_push, "推送");
            holder.setOnClickListener(R.id.tv_program_push, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pushing is forwarded only when CacheData reports the user has bound a
                    // hardware device; otherwise a toast asks the user to bind one.
                    if(CacheData.getUserBindStat()) {
                        if(ProgramStyle2ItemViewProvider.this.itemClickListener != null){
                            ProgramStyle2ItemViewProvider.this.itemClickListener.onPushClicked(entity);
                        }
                    } else {
                        Toast.makeText(holder.getContext(), "您还没有绑定硬件设备", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        TextView pushTextView = (TextView) holder.getView(R.id.tv_program_push);

        // For paid programs only the first program in a section, position 0, can be played as a
        // trial. That row relabels the push button and routes both button and row taps to
        // playingAItem. Every other paid row is disabled, hides the button and greys the title.
        if(entity.isNeedPay()){ //如果需要付费 第一节目可以试听，其他节目不可以点击
            if(entity.getCurrentPositionInSection() == 0){
                holder.itemView.setEnabled(true);
                pushTextView.setText("试听");
                pushTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ProgramStyle2ItemViewProvider.this.itemClickListener != null){
                            ProgramStyle2ItemViewProvider.this.itemClickListener.playingAItem(entity);
                        }
                    }
                });
                pushTextView.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProgramStyle2ItemViewProvider.this.itemClickListener.playingAItem(entity);
                    }
                });
                holder.setTextColor(R.id.tv_program_title, ContextCompat.getColor(holder.getContext(), R.color.black_333));
            } else {
                holder.itemView.setEnabled(false);
                pushTextView.setVisibility(View.GONE);
                holder.setTextColor(R.id.tv_program_title, ContextCompat.getColor(holder.getContext(), R.color.gray_999));
            }
        }else { //如果不需要付费，可以点击
            // Free programs keep the push button with the text and listener chosen by the push
            // status above, and a row tap goes to itemClicked.
            holder.itemView.setEnabled(true);
            pushTextView.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProgramStyle2ItemViewProvider.this.itemClickListener.itemClicked(entity);
                }
            });
            holder.setTextColor(R.id.tv_program_title, ContextCompat.getColor(holder.getContext(), R.color.black_333));
        }
    }
}

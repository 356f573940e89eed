/*
 * Binds a ProgramEntity to a style-3 list row and fills in its icon, title, play count, duration,
 * file size and author. The row whose id equals playingProgramId is highlighted with a playing
 * indicator and a background colour. The owner sets that id through setPlayingProgramId, and the
 * highlight follows only when rows are bound again.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.facebook.drawee.view.DraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.ItemClickListener;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.util.FileSizeUtil;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class ProgramStyle3ItemViewProvider extends ItemViewProvider<ProgramEntity> {

    /**
     * Starts empty so no row is highlighted until an id is set; it must stay non-null because
     * onBindViewHolder calls equals on it.
     */
    private String playingProgramId = "";

    private ItemClickListener itemClickListener;

    @Override
    public int getLayoutId() {
        return R.layout.list_item_radio_info_style3_layout;
    }

    public String getPlayingProgramId() {
        return playingProgramId;
    }

    /**
     * Only rows bound after this call reflect the new id; rows already on screen keep their old
     * highlight until the list rebinds them.
     */
    public void setPlayingProgramId(String playingProgramId) {
        this.playingProgramId = playingProgramId;
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, ProgramEntity entity) {

        // Both branches set the indicator and background, so a reused row that was highlighted for
        // an earlier entity returns to transparent with the indicator hidden.
        if(playingProgramId.equals(entity.getId())){
            holder.getView(R.id.iv_program_playing_status).setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.getContext(), R.color.program_style_3_playing_status_bg_color));
        }else{
            holder.getView(R.id.iv_program_playing_status).setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        Utils.setImageUri((DraweeView) holder.getView(R.id.iv_program_icon), entity.getIcon());
        holder.setText(R.id.tv_program_title, entity.getName());
        holder.setText(R.id.tv_program_times, entity.getClickTimes()+" 次");
        holder.setText(R.id.tv_program_timelength, entity.getTimeLengthStr());
        holder.setText(R.id.tv_program_file_size, FileSizeUtil.formetFileSize(entity.getFileSize()));
        holder.setText(R.id.tv_program_author, entity.getAuthor());
    }
}

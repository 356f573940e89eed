/*
 * Binds one album into a list row, showing its title and a 150 by 150 icon. A tap on the row opens
 * the album's detail screen. A second path builds a full set of intent extras from the album and
 * starts the detail activity directly, but only when the album has programs.
 */
package com.galnotra.redcard.activity.discover.topic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class AlbumsItemViewProvider extends ItemViewProvider<Album> {
    @Override
    public int getLayoutId() {
        return R.layout.list_item_radio_station_album_layout;
    }




    /**
     * Opens the detail screen with the album's fields passed as intent extras, or shows a toast
     * instead when the album has no programs.
     */
    protected void goDetail(final Context context, final Album item) {
        // The count is turned into text and compared with "0", so a count of 0 takes the toast
        // branch and any other count, 3 for example, launches the activity.
        if ((item.getProgramCount() + "").equals("0")) {
            Utils.showToast("专辑还没有节目呢", 0);
        } else {
            Intent intent = new Intent(context, AlbumDetailActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("title", item.getTitle());
            intent.putExtra("icon", item.getIcon());
            intent.putExtra("content", item.getContent());
            intent.putExtra("status", item.getStatus());
            intent.putExtra("name", item.getAuthor());
            intent.putExtra("times", item.getTimes());
            intent.putExtra("programCount", item.getProgramCount());
            intent.putExtra("hasRss", item.isHasRss());
            intent.putExtra("sourceType", item.getSourceType());
            intent.putExtra("typeName", item.getTitle());
            context.startActivity(intent);
        }
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, final Album entity) {
        holder.setText(R.id.tv_album_title, entity.getTitle());
        Utils.setImageUri((SimpleDraweeView) holder.getView(R.id.iv_album_icon), 150, 150, entity.getIcon());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty treats both null and "" as empty, so either case stops
                // navigation and shows an error toast; otherwise the detail screen is opened with
                // the album's id, title and icon.
                if (TextUtils.isEmpty(entity.getId())){
                    Utils.showErrorToast("专辑id为空");
                }else {
                    AlbumDetailActivity.newInstance(context, entity.getId(), entity.getTitle(), entity.getIcon());
                }


            }
        });
    }

}

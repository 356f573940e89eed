/*
 * Binds an Album into a row with title, icon and click count, and opens the album on tap. Here
 * goDetail builds the Intent itself instead of calling AlbumDetailActivity.newInstance. It passes
 * eight extras under plain string keys, so the receiving screen finds them only under those exact
 * names.
 */
package com.galnotra.redcard.activity.discover.author;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.facebook.drawee.view.DraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class AlbumsAuthorItemViewProvider extends ItemViewProvider<Album> {

    @Override
    public int getLayoutId() {
        return R.layout.radio_list_item;
    }

    protected void goDetail(Context context, Album entity) {
        // A count printing as "0" gets a toast and no navigation.
        if ((entity.getProgramCount() + "").equals("0")) {
            Utils.showToast("专辑还没有节目呢", Toast.LENGTH_SHORT);
            return;
        }
        // The extra keys (id, title, icon, content, status, name, times, programCount) are literal
        // strings. Renaming one here breaks any reader of that extra unless both sides change
        // together.
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("id", entity.getId());
        intent.putExtra("title", entity.getTitle());
        intent.putExtra("icon", entity.getIcon());
        intent.putExtra("content", entity.getContent());
        intent.putExtra("status", entity.getStatus());
        intent.putExtra("name", entity.getAuthor());
        intent.putExtra("times", entity.getTimes());
        intent.putExtra("programCount", entity.getProgramCount());
        context.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final Album entity) {
        holder.setText(R.id.title_item_album, entity.getTitle());

        // Passes 200 by 200 as the size arguments along with the icon URI.
        Utils.setImageUri(((DraweeView) holder.getView(R.id.image_item_album)), 200, 200, entity.getIcon());

        // Concatenating with "" turns a null count into the text "null", which the next line
        // catches. Null or empty shows "0", while 35 shows "35".
        String times = entity.getTimes() + "";
        holder.setText(R.id.click_number, CommonUtils.isEmpty(times) || times.equalsIgnoreCase("null") ? "0" : times);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(context, entity);
            }
        });
    }
}

/*
 * Binds an Album into a price-list row: click count, icon, pay icon, title, description, episode
 * count, and a price badge whose look depends on the pay status and on whether the album was
 * bought. Taps go through goDetail, which blocks albums whose program count prints as "0" and
 * otherwise opens AlbumDetailActivity with the id, title and icon.
 */
package com.galnotra.redcard.activity.discover.author;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.DraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class AlbumStyle2ItemViewProvider extends ItemViewProvider<Album> {

    @Override
    public int getLayoutId() {
        return R.layout.radio_discover_album_price_list_item;
    }

    protected void goDetail(Context context, Album entity) {
        // A count printing as "0" gets a toast and no navigation. Any other value, including
        // "null", opens the detail screen.
        if ((entity.getProgramCount() + "").equals("0")) {
            Utils.showToast("专辑还没有节目呢", Toast.LENGTH_SHORT);
            return;
        }
        AlbumDetailActivity.newInstance(context, entity.getId(), entity.getTitle(), entity.getIcon());
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final Album album) {
        holder.setText(R.id.num_text, String.valueOf(album.getTimes()));

        Utils.setImageUri((DraweeView) holder.getView(R.id.album_image), album.getIcon());

        // Shows the pay icon for any album with pay status 1, whether or not it has been bought.
        holder.setVisible(R.id.iv_ispay, album.getPayStatus() == 1);
        holder.setText(R.id.tv_title, album.getTitle());
        holder.setText(R.id.tv_desc, album.getContent());
        holder.setText(R.id.tv_episode, album.getProgramCount() + "集");

        // 0 免费, 1 收费
        TextView priceText = (TextView) holder.getView(R.id.price_text);
        // The badge has three states. A paid album that was bought shows a grey "已付费" on a border.
        // A paid album not yet bought shows the price in price colour, e.g. price 9.9 gives
        // "￥9.9". A free album hides the badge.
        if (album.getPayStatus() == 1) {
            priceText.setVisibility(View.VISIBLE);
            holder.setVisible(R.id.price_text, true);
            if (album.isHasPay()) {
                priceText.setText("已付费");
                priceText.setTextColor(holder.getContext().getResources().getColor(R.color.gray_999));
                priceText.setBackgroundResource(R.drawable.radio_discover_album_school_price_pay_border);
            } else {
                priceText.setTextColor(holder.getContext().getResources().getColor(R.color.price_text_color));
                priceText.setText("￥" + album.getPrice());
                // Resource 0 removes any background, so a recycled row that showed the bought
                // border does not keep it under a price.
                priceText.setBackgroundResource(0);
            }

        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no layout space in a free
            // album's row.
            priceText.setVisibility(View.GONE);
        }

        // The listener is set on each bind so it refers to the album now bound to this reused row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(holder.getContext(), album);
            }
        });

    }
}

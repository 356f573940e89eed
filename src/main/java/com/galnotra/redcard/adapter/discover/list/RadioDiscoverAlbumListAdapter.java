/*
 * Lists albums on top of the discover list base adapter, using the inflater and context it
 * inherits. Binding a row fills the cover, title, description, episode count and times value. For
 * albums whose pay status is 1 it also shows the paid badge and a price label, which reads as paid
 * or as the price in yuan depending on isHasPay. Tapping a row opens the album detail screen.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverAlbumListAdapter extends RadioDiscoverListAdapter<Album> {

    public RadioDiscoverAlbumListAdapter(Context context, RecyclerView.RecycledViewPool pool) {
        super(context, pool);
    }

    @Override
    BaseViewHolder<Album> getViewHolder(ViewGroup parent, int viewType) {
        return new AlbumHolder(parent);
    }

    class AlbumHolder extends BaseViewHolder<Album> implements View.OnClickListener {

        @BindView(R.id.album_image)
        SimpleDraweeView albumImage;
        @BindView(R.id.iv_ispay)
        TextView iv_ispay;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_episode)
        TextView tv_episode;
        @BindView(R.id.price_text)
        TextView priceText;
        @BindView(R.id.num_text)
        TextView numText;

        public AlbumHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_album_price_list_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Album album) {
            // String.valueOf makes sure setText gets text; passing the int directly would make
            // TextView treat it as a resource id.
            numText.setText(String.valueOf(album.getTimes()));
            Utils.setImageUri(albumImage, album.getIcon());

            // Pay status 1 shows the badge and any other value hides it, which also resets a
            // recycled row that last showed a paid album.
            if (album.getPayStatus() == 1) {
                iv_ispay.setVisibility(View.VISIBLE);
            } else {
                iv_ispay.setVisibility(View.GONE);
            }
            tv_title.setText(album.getTitle());
            tv_desc.setText(album.getContent());
            // Episode count followed by the Chinese suffix for episodes, so 12 becomes 12集.
            tv_episode.setText(album.getProgramCount()+"集");

            if (album.getPayStatus() == 1) {
                priceText.setVisibility(View.VISIBLE);

                // Both branches set text, color and background, so a recycled row never keeps the
                // look of its previous album.
                if (album.isHasPay()) {

                    priceText.setText("已付费");
                    priceText.setTextColor(mContext.getResources().getColor(R.color.gray_999));
                    priceText.setBackgroundResource(R.drawable.radio_discover_album_school_price_pay_border);

                } else {
                    priceText.setTextColor(mContext.getResources().getColor(R.color.price_text_color));
                    // Background resource 0 removes the bordered background set in the paid
                    // branch.
                    priceText.setText("￥"+album.getPrice());
                    priceText.setBackgroundResource(0);
                }
            } else {

                priceText.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(this);
            itemView.setTag(album);

        }

        @Override
        public void onClick(View v) {
            Album album = (Album) v.getTag();
            // Id, title and icon come from the album stored as the tag in bind and go straight to
            // the detail screen.
            AlbumDetailActivity.newInstance(mContext, album.getId(), album.getTitle(), album.getIcon());
        }

        class TipLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<String>> {

            List<String> tipTextList = new ArrayList<>();

            @Override
            public BaseViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new TipLayoutViewHolder(mInflater.inflate(R.layout.view_item_tip_title, parent, false));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<String> holder, int position) {
                holder.bind(tipTextList.get(position));
            }

            @Override
            public int getItemCount() {
                return tipTextList.size();
            }

            private void refresh(List<String> list) {
                tipTextList.clear();
                tipTextList.addAll(list);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                // Every tip row reports type 1, which is the key for its holders in any shared
                // pool.
                return 1;
            }

        }

        class TipLayoutViewHolder extends BaseViewHolder<String> {

            TextView tipText;

            public TipLayoutViewHolder(View itemView) {
                super(itemView);
                // The view is looked up by hand rather than through ButterKnife, so a missing
                // tip_text id leaves null here, and the failure only shows up in bind.
                tipText = (TextView) itemView.findViewById(R.id.tip_text);
            }

            @Override
            public void bind(String item) {
                tipText.setText(item);
            }

        }

    }

}

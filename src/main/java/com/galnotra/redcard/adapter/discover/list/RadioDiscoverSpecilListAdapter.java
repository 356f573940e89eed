/*
 * Supplies the row view holder for a list adapter of Special items. The base
 * RadioDiscoverListAdapter asks getViewHolder for a holder, which inflates the row layout, binds
 * its views through ButterKnife, fills them from an item and opens the topic screen on a tap. The
 * item travels from bind to onClick as the row's view tag.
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
import com.galnotra.redcard.activity.discover.topic.SpecialTopicActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.Special;
import com.galnotra.redcard.util.Utils;

public class RadioDiscoverSpecilListAdapter extends RadioDiscoverListAdapter<Special> {

    public RadioDiscoverSpecilListAdapter(Context context, RecyclerView.RecycledViewPool recycledViewPool) {
        super(context, recycledViewPool);
    }

    @Override
    BaseViewHolder<Special> getViewHolder(ViewGroup parent, int viewType) {
        return new SpecialHolder(parent);
    }


    class SpecialHolder extends BaseViewHolder<Special> implements View.OnClickListener {
        @BindView(R.id.special_image)
        SimpleDraweeView specialImage;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.status_text)
        TextView status_text;

        public SpecialHolder(ViewGroup parent) {
            // attachToRoot is false: the parent only supplies layout params, and the RecyclerView
            // attaches the row itself.
            super(mInflater.inflate(R.layout.radio_discover_special_list_item, parent, false));
            // Must follow super so itemView exists; fills the four @BindView fields through the
            // generated binding class.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Special item) {
            Utils.setImageUri(specialImage, item.getCover());
            tv_title.setText(item.getTitle());
            tv_desc.setText(item.getSummary());
            // The status label shows the same fixed text on every row, whatever the item.
            status_text.setText("热门");
            itemView.setOnClickListener(this);
            // The tag is rewritten on each bind, so a recycled row opens the item it shows now.
            itemView.setTag(item);
        }

        @Override
        public void onClick(View v) {
            // Reads back the item stored in bind; mContext is the adapter's context.
            Special data = (Special) v.getTag();
            SpecialTopicActivity.newInstance(mContext, data.getTitle(), data.getId());
        }
    }
}

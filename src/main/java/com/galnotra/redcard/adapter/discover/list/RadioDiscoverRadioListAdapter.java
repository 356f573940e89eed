/*
 * Lists radio stations, showing each one's icon, title and organization name. Tapping a row opens
 * that station's page by its id.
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
import com.galnotra.redcard.activity.discover.stations.RadioStationActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.Radio;
import com.galnotra.redcard.util.Utils;

public class RadioDiscoverRadioListAdapter extends RadioDiscoverListAdapter<Radio> {

    public RadioDiscoverRadioListAdapter(Context context, RecyclerView.RecycledViewPool pool) {
        super(context, pool);
    }

    @Override
    BaseViewHolder<Radio> getViewHolder(ViewGroup parent, int viewType) {
        return new RadioHolder(parent);
    }

    /**
     * Creates its views once through ButterKnife, and sets the click listener and tag again on
     * every bind.
     */
    class RadioHolder extends BaseViewHolder<Radio> implements View.OnClickListener {

        @BindView(R.id.num_text)
        TextView numText;
        @BindView(R.id.radio_image)
        SimpleDraweeView radioImage;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.tv_anchors_name)
        TextView tv_anchors_name;

        public RadioHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_radio_list_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Radio entity) {
            numText.setText(String.valueOf(0));
            tv_title.setText(entity.getTitle());
            Utils.setImageUri(radioImage, entity.getIcon());
            tv_desc.setText(entity.getOrganName());

            // The listener and tag are set on each bind, so a recycled row always opens the
            // station bound to it last.
            itemView.setOnClickListener(this);
            itemView.setTag(entity);
        }

        @Override
        public void onClick(View v) {
            Radio anchor = (Radio) v.getTag();
            // Only the station id is passed on to the station activity.
            RadioStationActivity.newInstance(mContext, anchor.getId());
        }
    }
}

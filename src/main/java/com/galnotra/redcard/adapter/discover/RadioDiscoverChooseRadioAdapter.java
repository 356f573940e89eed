/*
 * Shows radio stations grouped by area as a vertical list of area rows, each holding its own inner
 * vertical list of station titles. refresh replaces the outer data set, and binding an area row
 * sets its title and pushes that area's radios into the row's inner adapter. Inner lists may share
 * a view pool passed in by the caller. Tapping a station opens its station screen through the
 * outer adapter's context.
 */
package com.galnotra.redcard.adapter.discover;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.stations.RadioStationActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.AreaRadio;
import com.galnotra.redcard.bean.discover.Radio;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverChooseRadioAdapter extends RecyclerView.Adapter<BaseViewHolder<AreaRadio>> {

    private LayoutInflater mInflater;
    protected List<AreaRadio> datas = new ArrayList<>();
    private Context mContext;
    /**
     * Optional pool handed to every inner RecyclerView so station rows can be reused across area
     * rows; null leaves each inner list with its own pool.
     */
    private RecyclerView.RecycledViewPool mParentPool;

    public RadioDiscoverChooseRadioAdapter(Context context, RecyclerView.RecycledViewPool pool) {
        mContext = context;
        mParentPool = pool;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public BaseViewHolder<AreaRadio> onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaRadioHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<AreaRadio> holder, int position) {
        AreaRadio areaRadio = datas.get(position);
        holder.bind(areaRadio);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * list must be non-null because addAll throws on null. The elements are copied into datas, so
     * later edits to the caller's list do not reach the adapter until refresh runs again.
     */
    public void refresh(List<AreaRadio> list) {
        if (!datas.isEmpty()) {
            datas.clear();
        }
        datas.addAll(list);
        notifyDataSetChanged();
    }

    class AreaRadioHolder extends BaseViewHolder<AreaRadio> {

        @BindView(R.id.radio_layout)
        RecyclerView radioLayout;
        @BindView(R.id.area_text)
        TextView areaText;

        private RadioLayoutAdapter radioLayoutAdapter;

        public AreaRadioHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_area_radio, parent, false));
            ButterKnife.bind(this, itemView);

            // Inner rows report view type 3, so a pool shared with other lists hands them only
            // holders stored under that type.
            if (mParentPool != null) {
                radioLayout.setRecycledViewPool(mParentPool);
            }

            radioLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            radioLayoutAdapter = new RadioLayoutAdapter();
            radioLayout.setAdapter(radioLayoutAdapter);
        }

        @Override
        public void bind(AreaRadio areaRadio) {

            areaText.setText(areaRadio.getTitle());

            // getRadios must be non-null since the inner refresh copies it with addAll; an empty
            // list leaves the area title with no stations under it.
            radioLayoutAdapter.refresh(areaRadio.getRadios());
            radioLayoutAdapter.notifyDataSetChanged();

        }

        class RadioLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Radio>> {

            List<Radio> radioList = new ArrayList<>();

            @Override
            public BaseViewHolder<Radio> onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RadioLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_area_radio_single, parent, false));
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Radio> holder, int position) {
                holder.bind(radioList.get(position));
            }

            @Override
            public int getItemCount() {
                return radioList.size();
            }

            private void refresh(List<Radio> list) {
                radioList.clear();
                radioList.addAll(list);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return 3;
            }

        }

        class RadioLayoutViewHolder extends BaseViewHolder<Radio> implements View.OnClickListener {

            @BindView(R.id.radio_title_text)
            TextView radioTitleText;

            public RadioLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(Radio radio) {
                radioTitleText.setText(radio.getTitle());
                // Storing the radio as the tag lets onClick read the station currently bound, not
                // one captured when the holder was created.
                itemView.setTag(radio);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                goToRadioDetailIntent((Radio) v.getTag());
            }

        }

    }

    /**
     * Starts the station screen with only the radio's id, using the context given to the outer
     * adapter.
     */
    private void goToRadioDetailIntent(Radio radio) {
        RadioStationActivity.newInstance(mContext, radio.getId());
    }

}

/*
 * Lists activity entries on top of the discover list base adapter, using the inflater and context
 * it inherits. Each row shows an image, name, introduction and status label. Tapping a row opens
 * the activity's link in the event web screen.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.EventWebActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.Activity;
import com.galnotra.redcard.util.Utils;

public class RadioDiscoverActivityListAdapter extends RadioDiscoverListAdapter<Activity> {

    public RadioDiscoverActivityListAdapter(Context context, RecyclerView.RecycledViewPool pool) {
        super(context, pool);
    }

    @Override
    BaseViewHolder<Activity> getViewHolder(ViewGroup parent, int viewType) {
        return new ActivityHolder(parent);
    }

    class ActivityHolder extends BaseViewHolder<Activity> implements View.OnClickListener {

        @BindView(R.id.activity_image)
        SimpleDraweeView activityImage;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.status_text)
        TextView status_text;

        public ActivityHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_activity_list_item, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Activity activity) {
            Utils.setImageUri(activityImage, activity.getImageId());
            tv_title.setText(activity.getName());
            tv_desc.setText(activity.getIntroduct());
            status_text.setText(activity.getStatusName());
            // Status 4 picks the finish background and any other status picks the regular one; the
            // label text itself comes from getStatusName.
            status_text.setBackgroundResource(activity.getStatus() != 4 ? R.drawable.radio_discover_activity_status_background
                    : R.drawable.radio_discover_activity_status_finish_background);
            itemView.setOnClickListener(this);
            // The tag carries the bound activity to onClick, so a recycled row opens the entry it
            // currently shows.
            itemView.setTag(activity);
        }

        //指向该web的Activity
        @Override
        public void onClick(View v) {
            Activity activity = (Activity) v.getTag();
            Intent intent = new Intent(mContext, EventWebActivity.class);
            intent.putExtra("extra_key_load_url", activity.getLinkUrl());
            // Besides the link, the web screen receives the integer 1 under extra_key_from_where
            // and the activity id under activityId.
            intent.putExtra("extra_key_from_where", 1);
            intent.putExtra("activityId", activity.getId());
            mContext.startActivity(intent);
        }

    }

}

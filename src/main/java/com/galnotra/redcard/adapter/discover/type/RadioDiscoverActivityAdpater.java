/*
 * Holds one section, the activity recommendations, for a discover page adapter. The constructor
 * builds the section with its type code and request. Callers load a list through
 * setActivityRecommend, then call initDataComplete, which puts the section into the base adapter's
 * datas list only when it has data and redraws.
 */
package com.galnotra.redcard.adapter.discover.type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.adapter.discover.RadioDiscoverTypeBaseAdapter;
import com.galnotra.redcard.bean.discover.Activity;
import com.galnotra.redcard.bean.discover.viewModule.RadioDiscoverTypeEntityImpl;
import com.galnotra.redcard.bean.request.PageRequest;

import java.util.List;

public class RadioDiscoverActivityAdpater extends RadioDiscoverTypeBaseAdapter implements RadioDiscoverTypeInterface {
    RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest> activityRecommend;

    public RadioDiscoverActivityAdpater(Context context, RecyclerView.RecycledViewPool adapterMap) {
        super(context, adapterMap);
        this.initDataBefore();
    }


    public RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest> getActivityRecommend() {
        return activityRecommend;
    }

    @Override
    public void initDataBefore() {
        // 7 is the same type code the recommend adapter gives its activity section.
        activityRecommend = new RadioDiscoverTypeEntityImpl<>(7);
        activityRecommend.setParms(new PageRequest(1, 10));
    }

    @Override
    public void initDataComplete() {

        if (activityRecommend.isNotNullData()) {
            // Removing first means repeated calls leave one entry, not duplicates.
            datas.remove(activityRecommend);
            datas.add(activityRecommend);
        }
        notifyDataSetChanged();
    }

    /**
     * The new object is not placed in datas until initDataComplete runs.
     */
    public void setActivityRecommend(RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest> activityRecommend) {
        this.activityRecommend = activityRecommend;
    }

    /**
     * Fills the existing section object rather than replacing it.
     */
    public void setActivityRecommend(List<Activity> activityRecommend) {
        this.activityRecommend.setData(activityRecommend);
    }
}

/*
 * Builds the recommend tab of a discover page from four sections: banners, radio album picks,
 * school album picks and activity picks. initDataBefore, run from the constructor, creates each
 * section with a type code, an optional heading and the request used to fetch it. Callers fill
 * sections through the list setters, then call initDataComplete, which rebuilds the base adapter's
 * datas list from the sections that hold data, in a fixed order, and redraws.
 */
package com.galnotra.redcard.adapter.discover.type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.adapter.discover.RadioDiscoverTypeBaseAdapter;
import com.galnotra.redcard.bean.discover.Activity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Banner;
import com.galnotra.redcard.bean.discover.viewModule.RadioDiscoverTypeEntityImpl;
import com.galnotra.redcard.bean.request.BannerRequest;
import com.galnotra.redcard.bean.request.PageRequest;
import com.galnotra.redcard.bean.request.PlateRequest;

import java.util.List;

public class RadioDiscoverRecommendAdpater extends RadioDiscoverTypeBaseAdapter implements RadioDiscoverTypeInterface {

    /**
     * Each field pairs a section's loaded list with the request that fetches it; the getters hand
     * them out so a caller can read the request and fill the data.
     */
    RadioDiscoverTypeEntityImpl<List<Banner>,BannerRequest> banners;
    RadioDiscoverTypeEntityImpl<List<Album>,PlateRequest> radioRecommendAlbums;
    RadioDiscoverTypeEntityImpl<List<Album>,PlateRequest> schoolRecommendAlbums;
    RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest> activityRecommend;

    public RadioDiscoverRecommendAdpater(Context context, RecyclerView.RecycledViewPool adapterMap) {
        super(context, adapterMap);
        this.initDataBefore();
    }

    public RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest> getActivityRecommend() {
        return activityRecommend;
    }

    public RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> getBanners() {
        return banners;
    }

    public RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> getRadioRecommendAlbums() {
        return radioRecommendAlbums;
    }

    public RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> getSchoolRecommendAlbums() {
        return schoolRecommendAlbums;
    }

    @Override
    public void initDataBefore() {
        // The first number is the section's type code: banners 1, both album sections 3,
        // activities 7; only banners have no heading.
        banners = new RadioDiscoverTypeEntityImpl<>(1);
        radioRecommendAlbums = new RadioDiscoverTypeEntityImpl<>(3,"推荐电台");
        schoolRecommendAlbums = new RadioDiscoverTypeEntityImpl<>(3,"推荐学堂");
        activityRecommend = new RadioDiscoverTypeEntityImpl<>(7,"推荐活动");
        // Each request carries the key naming its section's set; the two album sections differ
        // only in that key.
        banners.setParms(new BannerRequest("RECOMMEND"));
        radioRecommendAlbums.setParms(new PlateRequest("RADIO_RECOMMEND"));
        schoolRecommendAlbums.setParms(new PlateRequest("SCHOOL_RECOMMEND"));
        activityRecommend.setParms(new PageRequest(1, 10));
    }

    @Override
    public void initDataComplete() {

        // Clearing first rebuilds the list from scratch, so calling this again never duplicates
        // sections and drops any that have lost their data.
        if(!datas.isEmpty()){
            datas.clear();
        }
        // The order of adds fixes display order: banners, radio albums, school albums, activities.
        // Example: if only banners and activities hold data, datas ends as two entries, banners at
        // 0 and activities at 1.
        if(banners.isNotNullData()){
            datas.add(banners);
        }
        if(radioRecommendAlbums.isNotNullData()){
            datas.add(radioRecommendAlbums);
        }
        if(schoolRecommendAlbums.isNotNullData()){
            datas.add(schoolRecommendAlbums);
        }
        if(activityRecommend.isNotNullData()){
            datas.add(activityRecommend);
        }

        // A full refresh, since any number of rows may have been added, dropped or moved.
        notifyDataSetChanged();
    }

    public void setActivityRecommend(RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest> activityRecommend) {
        this.activityRecommend = activityRecommend;
    }

    /**
     * The list setters fill the existing section objects; the rows change once initDataComplete
     * redraws.
     */
    public void setActivityRecommend(List<Activity> activityRecommend) {
        this.activityRecommend.setData(activityRecommend);
    }

    /**
     * Replacing a section object takes effect on the next initDataComplete, which reads these
     * fields.
     */
    public void setBanners(RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> banners) {
        this.banners = banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners.setData(banners);
    }

    public void setRadioRecommendAlbums(RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioRecommendAlbums) {
        this.radioRecommendAlbums = radioRecommendAlbums;
    }

    public void setRadioRecommendAlbums(List<Album> radioRecommendAlbums) {
        this.radioRecommendAlbums.setData(radioRecommendAlbums);
    }

    public void setSchoolRecommendAlbums(RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> schoolRecommendAlbums) {
        this.schoolRecommendAlbums = schoolRecommendAlbums;
    }

    public void setSchoolRecommendAlbums(List<Album> schoolRecommendAlbums) {
        this.schoolRecommendAlbums.setData(schoolRecommendAlbums);
    }
}

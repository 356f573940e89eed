/*
 * Holds the discover-list sections whose requests are keyed to SCHOOL: a banner carousel, a
 * category navigation row and four album plates, each an entity paired with the request that loads
 * it. The constructor builds every entity and its request through initDataBefore. Callers then
 * fill entities through the List setters, and initDataComplete moves each entity that has data
 * into the inherited datas and refreshes the list. The List setters write into the entity that
 * currently occupies a field, while the entity setters swap in a new object for initDataComplete
 * to use instead.
 */
package com.galnotra.redcard.adapter.discover.type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.adapter.discover.RadioDiscoverTypeBaseAdapter;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Banner;
import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.bean.discover.viewModule.RadioDiscoverTypeEntityImpl;
import com.galnotra.redcard.bean.request.BannerRequest;
import com.galnotra.redcard.bean.request.PlateRequest;

import java.util.List;

public class RadioDiscoverSchoolAdpater extends RadioDiscoverTypeBaseAdapter implements RadioDiscoverTypeInterface {
    RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> banners;//轮播图
    RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest> buttons;//分类导航

    /**
     * The four album entities share the same first constructor argument and differ only in the
     * title and request key set in initDataBefore.
     */
    RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolNewSAlbums;//最新节目
    RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolHotSAlbums;//最热节目
    RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolLikeAlbums;//你可能还喜欢节目
    RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolBoutiqueRecommendAlbums;//推荐精品节目

    public RadioDiscoverSchoolAdpater(Context mContext, RecyclerView.RecycledViewPool viewPool) {
        super(mContext, viewPool);
        // Runs before any setter can be called, so the List setters, which write into these
        // entities, find them non-null.
        initDataBefore();
    }

    public RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> getBanners() {
        return banners;
    }

    public RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest> getButtons() {
        return buttons;
    }

    public RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> getRadioSchoolBoutiqueRecommendAlbums() {
        return radioSchoolBoutiqueRecommendAlbums;
    }

    public RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> getRadioSchoolHotSAlbums() {
        return radioSchoolHotSAlbums;
    }

    public RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> getRadioSchoolLikeAlbums() {
        return radioSchoolLikeAlbums;
    }

    public RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> getRadioSchoolNewSAlbums() {
        return radioSchoolNewSAlbums;
    }

    @Override
    public void initDataBefore() {
        // Banners are the only section built without a title, and banners and buttons are
        // requested with the same BannerRequest key.
        banners = new RadioDiscoverTypeEntityImpl<>(1);
        banners.setParms(new BannerRequest("SCHOOL"));
        buttons = new RadioDiscoverTypeEntityImpl<>(2, "分类导航");
        buttons.setParms(new BannerRequest("SCHOOL"));

        radioSchoolNewSAlbums = new RadioDiscoverTypeEntityImpl<>(3, "最新");
        radioSchoolNewSAlbums.setParms(new PlateRequest("SCHOOL_NEWS"));
        radioSchoolHotSAlbums = new RadioDiscoverTypeEntityImpl<>(3, "最热");
        radioSchoolHotSAlbums.setParms(new PlateRequest("SCHOOL_HOTS"));
        radioSchoolLikeAlbums = new RadioDiscoverTypeEntityImpl<>(3, "猜你喜欢");
        radioSchoolLikeAlbums.setParms(new PlateRequest("SCHOOL_LIKE"));

        radioSchoolBoutiqueRecommendAlbums = new RadioDiscoverTypeEntityImpl<>(8, "推荐精品");
        radioSchoolBoutiqueRecommendAlbums.setParms(new PlateRequest("SCHOOL_BOUTIQUE_RECOMMEND"));
    }

    @Override
    public void initDataComplete() {
        // Sections whose data is still null are skipped, so a pending or failed request leaves
        // that section out of datas instead of adding an empty one. Because update appends, the
        // order of these calls fixes the display order: with all six loaded, datas ends with
        // banners, buttons, newest, hottest, liked, then boutique.
        if (banners.isNotNullData())
            update(banners);
        if (buttons.isNotNullData())
            update(buttons);

        if (radioSchoolNewSAlbums.isNotNullData())
            update(radioSchoolNewSAlbums);
        if (radioSchoolHotSAlbums.isNotNullData())
            update(radioSchoolHotSAlbums);
        if (radioSchoolLikeAlbums.isNotNullData())
            update(radioSchoolLikeAlbums);
        if (radioSchoolBoutiqueRecommendAlbums.isNotNullData())
            update(radioSchoolBoutiqueRecommendAlbums);

        // One full refresh after all moves, instead of a notification for each section.
        notifyDataSetChanged();
    }

    /**
     * Swaps the whole entity, including its request; a later List setter then writes into this new
     * object.
     */
    public void setBanners(RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> banners) {
        this.banners = banners;
    }

    /**
     * Stores the list in the current entity without touching datas, so nothing shows until
     * initDataComplete runs.
     */
    public void setBanners(List<Banner> banners) {
        this.banners.setData(banners);
    }

    public void setButtons(RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest> buttons) {
        this.buttons = buttons;
    }

    public void setButtons(List<IndexTab> buttons) {
        this.buttons.setData(buttons);
    }

    public void setRadioSchoolBoutiqueRecommendAlbums(RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolBoutiqueRecommendAlbums) {
        this.radioSchoolBoutiqueRecommendAlbums = radioSchoolBoutiqueRecommendAlbums;
    }

    public void setRadioSchoolBoutiqueRecommendAlbums(List<Album> radioSchoolBoutiqueRecommendAlbums) {
        this.radioSchoolBoutiqueRecommendAlbums.setData(radioSchoolBoutiqueRecommendAlbums);
    }

    public void setRadioSchoolHotSAlbums(RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolHotSAlbums) {
        this.radioSchoolHotSAlbums = radioSchoolHotSAlbums;
    }

    public void setRadioSchoolHotSAlbums(List<Album> radioSchoolHotSAlbums) {
        this.radioSchoolHotSAlbums.setData(radioSchoolHotSAlbums);
    }

    public void setRadioSchoolLikeAlbums(RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolLikeAlbums) {
        this.radioSchoolLikeAlbums = radioSchoolLikeAlbums;
    }

    public void setRadioSchoolLikeAlbums(List<Album> radioSchoolLikeAlbums) {
        this.radioSchoolLikeAlbums.setData(radioSchoolLikeAlbums);
    }

    public void setRadioSchoolNewSAlbums(RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioSchoolNewSAlbums) {
        this.radioSchoolNewSAlbums = radioSchoolNewSAlbums;
    }

    public void setRadioSchoolNewSAlbums(List<Album> radioSchoolNewSAlbums) {
        this.radioSchoolNewSAlbums.setData(radioSchoolNewSAlbums);
    }

    /**
     * Takes the entity out of datas and appends it again, so calling initDataComplete twice moves
     * a section to the end rather than listing it twice.
     */
    public void update(RadioDiscoverTypeEntityImpl listEntity) {
        datas.remove(listEntity);
        datas.add(listEntity);
    }
}

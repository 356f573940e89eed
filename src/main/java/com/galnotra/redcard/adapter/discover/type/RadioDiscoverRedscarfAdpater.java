/*
 * Builds the red-scarf radio tab of a discover page from sections: banners, category buttons, any
 * number of per-radio album sections, a recommended station list, counsellor and reporter lists,
 * and boutique album picks. initDataBefore, run from the constructor, creates the fixed sections
 * with type codes, headings and requests; per-radio sections come in one at a time through
 * addRadioAlbum. After callers fill data, initDataComplete moves each section holding data to the
 * end of the base adapter's datas list in a fixed order and redraws. Unlike a clear-and-rebuild, a
 * section already in datas stays there after it loses its data.
 */
package com.galnotra.redcard.adapter.discover.type;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.galnotra.redcard.adapter.discover.RadioDiscoverTypeBaseAdapter;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.Banner;
import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.bean.discover.Radio;
import com.galnotra.redcard.bean.discover.viewModule.RadioDiscoverTypeEntityImpl;
import com.galnotra.redcard.bean.request.AnchorsPageRequest;
import com.galnotra.redcard.bean.request.BannerRequest;
import com.galnotra.redcard.bean.request.PageRequest;
import com.galnotra.redcard.bean.request.PlateRequest;
import com.galnotra.redcard.bean.request.RadioRequest;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverRedscarfAdpater extends RadioDiscoverTypeBaseAdapter implements RadioDiscoverTypeInterface {
    /**
     * banners and buttons use the same request key and differ in type code and heading.
     */
    RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> banners;
    RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest> buttons;
    /**
     * One section per radio, told apart by the radio id in its RadioRequest; starts empty.
     */
    List<RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest>> radioRecommendAlbumsRadios;
    RadioDiscoverTypeEntityImpl<List<Radio>, PageRequest> radios;
    RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioBoutiqueRecommendAlbums;
    RadioDiscoverTypeEntityImpl<List<Anchor>, AnchorsPageRequest> counsellors;
    RadioDiscoverTypeEntityImpl<List<Anchor>, AnchorsPageRequest> reporters;

    public RadioDiscoverRedscarfAdpater(Context context, RecyclerView.RecycledViewPool adapterMap) {
        super(context, adapterMap);
        this.initDataBefore();
    }


    /**
     * Sections without data are skipped; there is no duplicate check, so adding the same radio
     * twice gives two entries.
     */
    public void addRadioAlbum(RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest> album) {
        if (album.isNotNullData())
            this.radioRecommendAlbumsRadios.add(album);
    }

    public RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> getBanners() {
        return banners;
    }

    public RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest> getButtons() {
        return buttons;
    }

    public RadioDiscoverTypeEntityImpl<List<Anchor>, AnchorsPageRequest> getCounsellors() {
        return counsellors;
    }

    /**
     * Linear, case-insensitive search by radio id; "A1" and "a1" match.
     */
    public RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest> getRadioAlbumsEntity(RadioRequest radioRequest) {
        for (RadioDiscoverTypeEntityImpl entityImpl : radioRecommendAlbumsRadios) {
            // Every stored section must carry a RadioRequest with a non-null radio id, or this
            // cast or call throws.
            if (((RadioRequest) entityImpl.getParms()).getRadioId().equalsIgnoreCase(radioRequest.getRadioId())) {
                return entityImpl;
            }
        }
        // No match yields a fresh empty section with type code 3 and no request; it is not stored,
        // so pass it to addRadioAlbum to keep it.
        return new RadioDiscoverTypeEntityImpl<>(3);
    }

    public RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> getRadioBoutiqueRecommendAlbums() {
        return radioBoutiqueRecommendAlbums;
    }

    public List<RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest>> getRadioRecommendAlbumsRadios() {
        return radioRecommendAlbumsRadios;
    }

    public RadioDiscoverTypeEntityImpl<List<Radio>, PageRequest> getRadios() {
        return radios;
    }

    public RadioDiscoverTypeEntityImpl<List<Anchor>, AnchorsPageRequest> getReporters() {
        return reporters;
    }

    @Override
    public void initDataBefore() {
        // Type codes: banners 1, buttons 2, boutique albums 3, stations 4, counsellors and
        // reporters 5; per-radio sections made in getRadioAlbumsEntity also use 3.
        banners = new RadioDiscoverTypeEntityImpl<>(1);
        banners.setParms(new BannerRequest("TAB_REDSCARF_RADIO"));

        buttons = new RadioDiscoverTypeEntityImpl<>(2, "分类导航");
        buttons.setParms(new BannerRequest("TAB_REDSCARF_RADIO"));

        // Per-radio sections have no fixed request here; each brings its own RadioRequest.
        radioRecommendAlbumsRadios = new ArrayList<>();

        radios = new RadioDiscoverTypeEntityImpl<>(4, "推荐广播站");
        radios.setParms(new PageRequest(1, 10));

        counsellors = new RadioDiscoverTypeEntityImpl<>(5, "明星辅导员");
        // Counsellors and reporters share type code and paging and differ only in the anchor key.
        counsellors.setParms(new AnchorsPageRequest(1, 10, "COUNSELLORS"));

        reporters = new RadioDiscoverTypeEntityImpl<>(5, "明星小记者");
        reporters.setParms(new AnchorsPageRequest(1, 10, "REPORTER"));

        radioBoutiqueRecommendAlbums = new RadioDiscoverTypeEntityImpl<>(3, "推荐精品");
        radioBoutiqueRecommendAlbums.setParms(new PlateRequest("RADIO_BOUTIQUE_RECOMMEND"));
    }

    @Override
    public void initDataComplete() {

        // The order of update calls fixes the order at the end of datas. Example: datas [radios,
        // banners], both with data: banners moves to [radios, banners], then radios moves to
        // [banners, radios].
        if(banners.isNotNullData()){
            this.update(banners);
        }
        if(buttons.isNotNullData()){
            this.update(buttons);
        }
        // Per-radio sections are not checked for data here; addRadioAlbum screens them, but ones
        // set through setRadioRecommendAlbumsRadios or emptied later are moved in anyway.
        if(radioRecommendAlbumsRadios.size()!=0) {
            for (int i = 0; i<radioRecommendAlbumsRadios.size();i++) {
                this.update(radioRecommendAlbumsRadios.get(i));
            }
        }
        if(radios.isNotNullData()){
            update(radios);
        }
        if(counsellors.isNotNullData()){
            update(counsellors);
        }
        if(reporters.isNotNullData()){
            update(reporters);
        }
        if(radioBoutiqueRecommendAlbums.isNotNullData()){
            update(radioBoutiqueRecommendAlbums);
        }

        notifyDataSetChanged();
    }

    /**
     * Touches only the per-radio list; a copy already in datas stays there.
     */
    public void removeRadioAlbum(RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest> album) {
        this.radioRecommendAlbumsRadios.remove(album);
    }

    /**
     * The index is a position in the per-radio list, not in datas; an index out of range throws
     * IndexOutOfBoundsException.
     */
    public void removeRadioAlbumIndex(int index) {
        this.radioRecommendAlbumsRadios.remove(index);

    }

    public void setBanners(RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> banners) {
        this.banners = banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners.setData(banners);
    }

    public void setButtons(RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest> buttons) {
        this.buttons = buttons;
    }

    public void setButtons(List<IndexTab> buttons) {
        this.buttons.setData(buttons);
    }

    public void setCounsellors(RadioDiscoverTypeEntityImpl<List<Anchor>, AnchorsPageRequest> counsellors) {
        this.counsellors = counsellors;
    }

    public void setCounsellors(List<Anchor> counsellors) {
        this.counsellors.setData(counsellors);
    }

    public void setRadioBoutiqueRecommendAlbums(RadioDiscoverTypeEntityImpl<List<Album>, PlateRequest> radioBoutiqueRecommendAlbums) {
        this.radioBoutiqueRecommendAlbums = radioBoutiqueRecommendAlbums;
    }

    public void setRadioBoutiqueRecommendAlbums(List<Album> radioBoutiqueRecommendAlbums) {
        this.radioBoutiqueRecommendAlbums.setData(radioBoutiqueRecommendAlbums);
    }

    /**
     * The given list is kept as is, so later addRadioAlbum calls add into it.
     */
    public void setRadioRecommendAlbumsRadios(List<RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest>> radioRecommendAlbumsRadios) {
        this.radioRecommendAlbumsRadios = radioRecommendAlbumsRadios;
    }

    public void setRadios(RadioDiscoverTypeEntityImpl<List<Radio>, PageRequest> radios) {
        this.radios = radios;
    }

    public void setRadios(List<Radio> radios) {
        this.radios.setData(radios);
    }

    public void setReporters(RadioDiscoverTypeEntityImpl<List<Anchor>, AnchorsPageRequest> reporters) {
        this.reporters = reporters;
    }

    public void setReporters(List<Anchor> reporters) {
        this.reporters.setData(reporters);
    }

    /**
     * Moves the given module to the end of the list, adding it if absent.
     */
    public void update(RadioDiscoverTypeEntityImpl dataModule) {
        // Because each call removes before adding, repeated initDataComplete runs never leave two
        // copies of a module through this method.
        datas.remove(dataModule);
        datas.add(dataModule);
    }
}

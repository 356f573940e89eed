/*
 * Shows one tab of the radio discover screen, picked by a code string kept in mCode and in the
 * arguments Bundle. When the view is created, the code selects one of four adapters and the
 * matching loader. Each loader reads request parameters from the adapter's entities, calls the
 * HTTP service, writes each result back into the adapter and then calls initDataComplete. The
 * recommend tab waits for four responses joined by zip; the other tabs subscribe to each request
 * on its own, so sections fill in as answers arrive, and their error callbacks here do nothing.
 * The redscarf tab also chains a radio list into one album request per radio, matching results to
 * prepared entities through tp and radioRecommendAlbumsRadiosTemp, and a pull on the list reruns
 * the loader for the current code.
 */
package com.galnotra.redcard.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.adapter.discover.RadioDiscoverTypeBaseAdapter;
import com.galnotra.redcard.adapter.discover.type.RadioDiscoverActivityAdpater;
import com.galnotra.redcard.adapter.discover.type.RadioDiscoverRecommendAdpater;
import com.galnotra.redcard.adapter.discover.type.RadioDiscoverRedscarfAdpater;
import com.galnotra.redcard.adapter.discover.type.RadioDiscoverSchoolAdpater;
import com.galnotra.redcard.bean.discover.Activity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.Banner;
import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.bean.discover.Radio;
import com.galnotra.redcard.bean.discover.viewModule.RadioDiscoverTypeEntityImpl;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.bean.request.AnchorsPageRequest;
import com.galnotra.redcard.bean.request.BannerRequest;
import com.galnotra.redcard.bean.request.PageRequest;
import com.galnotra.redcard.bean.request.PlateRequest;
import com.galnotra.redcard.bean.request.RadioRequest;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.view.CustomDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

public class RadioDiscoverTypeFrament extends BaseNewFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    /**
     * Tab codes accepted by newInstance; getAdapterByCode and getData compare mCode with these
     * case-insensitively, so "school" selects the same tab as SCHOOL.
     */
    public static final String RECOMMEND = "RECOMMEND";
    public static final String TAB_REDSCARF_RADIO = "TAB_REDSCARF_RADIO";
    public static final String SCHOOL = "SCHOOL";
    public static final String ACTIVITY = "ACTIVITY";
    /**
     * Bundle key under which newInstance stores the code and from which onViewCreated restores it.
     */
    private static final String ARG_CODE = "code";
    /**
     * Set by newInstance, which also stores it in the arguments Bundle; onViewCreated reads it back
     * from there when the field is null. It must be non-null before initViewsAndEvents runs,
     * because getAdapterByCode and getData call equalsIgnoreCase on it straight away.
     */
    String mCode;
    /**
     * Filled by RadioDiscoverTypeFrament_ViewBinding from the inflated layout; it is null before
     * binding and after unbind, and every other view field and loader depends on it.
     */
    @BindView(R.id.refreshView)
    PullToRefreshNeoRecyclerView mRefreshView;
    /**
     * The RecyclerView inside the pull-to-refresh wrapper, taken in initViewsAndEvents before the
     * adapter is built, because each adapter constructor receives its recycled view pool.
     */
    RecyclerView mRefreshableView;
    /**
     * One of four concrete adapter classes chosen by mCode; each loader casts it to the class for
     * its own code, so getAdapterByCode and getData must keep mapping a code to the same tab.
     */
    RadioDiscoverTypeBaseAdapter mAdapter;
    /**
     * Index into radioRecommendAlbumsRadiosTemp of the entity that the next per-radio album result
     * fills; getRadioDiscoverRedscarfData resets it to 0 and each successful album result moves it
     * on by one.
     */
    int tp = 0;
    /**
     * Entities prepared for the current redscarf load, in the same order as the radios returned by
     * getRadiosByStudents. It is replaced with a new list together with tp so that index 0 always means the first
     * radio.
     */
    List<RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest>> radioRecommendAlbumsRadiosTemp = new ArrayList<>();

    /**
     * Maps mCode to an adapter, sharing the RecyclerView's recycled view pool with it; a code that
     * matches none of the four constants gets the recommend adapter.
     */
    private RadioDiscoverTypeBaseAdapter getAdapterByCode() {
        RadioDiscoverTypeBaseAdapter adapter;
        if (mCode.equalsIgnoreCase(RECOMMEND)) {
            adapter = new RadioDiscoverRecommendAdpater(getActivity(), mRefreshableView.getRecycledViewPool());
        } else if (mCode.equalsIgnoreCase(TAB_REDSCARF_RADIO)) {
            adapter = new RadioDiscoverRedscarfAdpater(getActivity(), mRefreshableView.getRecycledViewPool());
        } else if (mCode.equalsIgnoreCase(SCHOOL)) {
            adapter = new RadioDiscoverSchoolAdpater(getActivity(), mRefreshableView.getRecycledViewPool());
        } else if (mCode.equalsIgnoreCase(ACTIVITY)) {
            // Only the activity tab pulls from the end, which replaces the PULL_FROM_START mode
            // set just before this call, so a pull-up on this tab reaches onPullUpToRefresh.
            mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            adapter = new RadioDiscoverActivityAdpater(getActivity(), mRefreshableView.getRecycledViewPool());
        } else {
            adapter = new RadioDiscoverRecommendAdpater(getActivity(), mRefreshableView.getRecycledViewPool());
        }
        return adapter;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }

    /**
     * Order matters here: the refreshable view must exist before getAdapterByCode reads its view
     * pool, the default mode must be set before getAdapterByCode may override it, and the listener
     * and decorations are attached before getData starts the first load.
     */
    protected void initViewsAndEvents(View rootView) {
        mRefreshableView = mRefreshView.getRefreshableView();
        // This runs before getAdapterByCode, so any mode that method sets replaces it.
        mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = getAdapterByCode();
        mRefreshView.setAdapter(mAdapter);
        // For rows whose adapter view type is 0 the right inset is set to 0; other rows are left
        // as they are.
        mRefreshableView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                if (parent.getAdapter().getItemViewType(pos) == 0) {
                    outRect.right = 0;
                }
            }
        });
        // Vertical divider decoration; the listener below lets it draw a line only under rows
        // whose view type is 7.
        CustomDividerItemDecoration customDividerItemDecoration = new CustomDividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        customDividerItemDecoration.setItemListener(new CustomDividerItemDecoration.ItemListener() {
            @Override
            public boolean shouldDrawLine(View itemView, RecyclerView parent) {
                int pos = parent.getChildAdapterPosition(itemView);
                if (parent.getAdapter().getItemViewType(pos) == 7) {
                    return true;
                }
                return false;
            }
        });
        mRefreshableView.addItemDecoration(customDividerItemDecoration);
        // This fragment handles both pull directions; which one can fire depends on the mode set
        // above or in getAdapterByCode.
        mRefreshView.setOnRefreshListener(this);
        getData();
    }

    /**
     * Dispatches to the loader for mCode. The four constants differ even ignoring case, so at most
     * one branch runs, and a code matching none starts no request.
     */
    private void getData() {
        if (mCode.equalsIgnoreCase(RECOMMEND)) {
            getRadioDiscoverRecommendData();
        }
        if (mCode.equalsIgnoreCase(TAB_REDSCARF_RADIO)) {
            getRadioDiscoverRedscarfData();
        }
        if (mCode.equalsIgnoreCase(SCHOOL)) {
            getRadioDiscoverSchoolData();
        }
        if (mCode.equalsIgnoreCase(ACTIVITY)) {
            getRadioDiscoverActivityData();
        }
        // The loaders only start asynchronous requests, so this runs before any answer arrives;
        // the recommend loader calls it again once its zip succeeds or fails.
        mRefreshView.onRefreshComplete();
    }

    /**
     * Single request for the activity list, with parameters taken from the adapter's activity
     * entity, so the request reflects whatever that entity holds when the pull happens.
     */
    private void getRadioDiscoverActivityData() {
        // The cast holds because getAdapterByCode creates a RadioDiscoverActivityAdpater for the
        // ACTIVITY code, and getData calls this method only for that code.
        PageRequest parms = (PageRequest) ((RadioDiscoverActivityAdpater) mAdapter).getActivityRecommend().getParms();
        Observable<CustomResponseEntity<List<Activity>, Void>> getActivitys = getApp().getHttp().getActivityList(parms);
        getActivitys
                .compose(SwitchSchedulers.<CustomResponseEntity<List<Activity>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Activity>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Activity>, Void>() {

                    @Override
                    public void onHandleSuccess(List<Activity> data) {
                        ((RadioDiscoverActivityAdpater) mAdapter).setActivityRecommend(data);
                        ((RadioDiscoverActivityAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * Fires four requests whose results are handed together to one Function4 callback. The adapter is
     * updated only from that callback, so no section is shown before all four have answered.
     */
    private void getRadioDiscoverRecommendData() {
        // All four request parameters are read from the adapter's entities before any request is
        // made, so each refresh asks for what those entities currently hold.
        BannerRequest parms = (BannerRequest) ((RadioDiscoverRecommendAdpater) mAdapter).getBanners().getParms();
        Observable<CustomResponseEntity<List<Banner>, Void>> getBanners = getApp().getHttp().getBanners(parms);
        PlateRequest parms2 = (PlateRequest) ((RadioDiscoverRecommendAdpater) mAdapter).getRadioRecommendAlbums().getParms();
        Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByPlate = getApp().getHttp().getAlbumsByPlate(parms2);
        PlateRequest parms3 = (PlateRequest) ((RadioDiscoverRecommendAdpater) mAdapter).getSchoolRecommendAlbums().getParms();
        Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByPlate2 = getApp().getHttp().getAlbumsByPlate(parms3);
        PageRequest parms4 = (PageRequest) ((RadioDiscoverRecommendAdpater) mAdapter).getActivityRecommend().getParms();
        Observable<CustomResponseEntity<List<Activity>, Void>> recommendList = getApp().getHttp().getRecommendList(parms4);

        // zip emits only after each of the four sources has given one response, and an error from
        // any of them goes straight to the observer's onHandleError without running the function,
        // so the adapter is either updated in all four sections or not at all.
        Observable.zip(getBanners.compose(SwitchSchedulers.<CustomResponseEntity<List<Banner>, Void>>toMainThread()),
                getAlbumsByPlate.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread()),
                getAlbumsByPlate2.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread()),
                recommendList.compose(SwitchSchedulers.<CustomResponseEntity<List<Activity>, Void>>toMainThread()), new Function4<CustomResponseEntity<List<Banner>, Void>, CustomResponseEntity<List<Album>, Void>, CustomResponseEntity<List<Album>, Void>, CustomResponseEntity<List<Activity>, Void>, BaseResponseEntity>() {
            // Each source is switched to the main thread before the zip, so these setters run
            // there, like the observer callbacks below.
            @Override
            public BaseResponseEntity apply(CustomResponseEntity<List<Banner>, Void> listVoidCustomResponseEntity, CustomResponseEntity<List<Album>, Void> listVoidCustomResponseEntity2, CustomResponseEntity<List<Album>, Void> listVoidCustomResponseEntity3, CustomResponseEntity<List<Activity>, Void> listVoidCustomResponseEntity4) {
                ((RadioDiscoverRecommendAdpater) mAdapter).setBanners(listVoidCustomResponseEntity.getData());
                ((RadioDiscoverRecommendAdpater) mAdapter).setRadioRecommendAlbums(listVoidCustomResponseEntity2.getData());
                ((RadioDiscoverRecommendAdpater) mAdapter).setSchoolRecommendAlbums(listVoidCustomResponseEntity3.getData());
                ((RadioDiscoverRecommendAdpater) mAdapter).setActivityRecommend(listVoidCustomResponseEntity4.getData());
                // The zip result is a response built here instead of one from the server, flagged
                // succeeded with code and sub-code "0"; only this object reaches the BaseObserver
                // below.
                BaseResponseEntity baseResponseEntity = new BaseResponseEntity();
                baseResponseEntity.setCode("0");
                baseResponseEntity.setMsg("聚合成功");
                baseResponseEntity.setSucceed(true);
                baseResponseEntity.setSubCode("0");
                return baseResponseEntity;
            }
        })
                .compose(SwitchSchedulers.<BaseResponseEntity>toMainThread())
                .compose(this.<BaseResponseEntity>bindToLifecycle())
                .subscribe(new BaseObserver() {
                    // On failure the adapter keeps its earlier data; only the refresh view's onRefreshComplete()
                    // is called.
                    @Override
                    public void onHandleError(String errorCode, String msg) {
                        super.onHandleError(errorCode, msg);
                        mRefreshView.onRefreshComplete();
                    }

                    // Runs after all four setters above, so initDataComplete sees every recommend
                    // section filled.
                    @Override
                    public void onHandleSuccess() {
                        ((RadioDiscoverRecommendAdpater) mAdapter).initDataComplete();
                        mRefreshView.onRefreshComplete();
                    }
                });
    }


    /**
     * Starts six independent requests for the redscarf tab: banners, tab buttons, a radio list
     * fanned out into per-radio album lists, a second radio list, two anchor lists and boutique
     * albums. Each success fills one adapter section and calls initDataComplete, so sections
     * appear in arrival order.
     */
    private void getRadioDiscoverRedscarfData() {
        // tp and the temp list are reset together, before any request starts, so a new load always
        // starts pairing at index 0 with an empty list.
        tp = 0;
        final List<RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest>> temp = new ArrayList<>();
        // The field and the local share one list; the success callback below compares them to tell
        // whether a newer load has since replaced the list.
        radioRecommendAlbumsRadiosTemp = temp;
        BannerRequest parms = (BannerRequest) ((RadioDiscoverRedscarfAdpater) mAdapter).getBanners().getParms();
        Observable<CustomResponseEntity<List<Banner>, Void>> getBanners = getApp().getHttp().getBanners(parms);
        getBanners.compose(SwitchSchedulers.<CustomResponseEntity<List<Banner>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Banner>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Banner>, Void>() {
                    @Override
                    public void onHandleSuccess(List<Banner> data) {
                        ((RadioDiscoverRedscarfAdpater) mAdapter).setBanners(data);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });

        // Tab buttons use a BannerRequest taken from the adapter's buttons entity, sent to
        // getPlateByTab.
        BannerRequest parms1 = (BannerRequest) ((RadioDiscoverRedscarfAdpater) mAdapter).getButtons().getParms();
        Observable<CustomResponseEntity<List<IndexTab>, Void>> getTabs = getApp().getHttp().getPlateByTab(parms1);
        getTabs.compose(SwitchSchedulers.<CustomResponseEntity<List<IndexTab>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<IndexTab>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<IndexTab>, Void>() {
                    @Override
                    public void onHandleSuccess(List<IndexTab> data) {
                        ((RadioDiscoverRedscarfAdpater) mAdapter).setButtons(data);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });
        // Unlike the other requests, this radio list uses a freshly built PageRequest instead of
        // parameters held in the adapter.
        final Observable<CustomResponseEntity<List<Radio>, Void>> getRadios = getApp().getHttp().getRadiosByStudents(new PageRequest());
        // The flatMap function runs after the switch to the main thread, so filling temp and
        // asking the adapter for entities happen there.
        Observable<CustomResponseEntity<List<Album>, Void>> listObservable = getRadios.compose(SwitchSchedulers.<CustomResponseEntity<List<Radio>, Void>>toMainThread()).flatMap(new Function<CustomResponseEntity<List<Radio>, Void>, Observable<CustomResponseEntity<List<Album>, Void>>>() {
            @Override
            public Observable<CustomResponseEntity<List<Album>, Void>> apply(CustomResponseEntity<List<Radio>, Void> listVoidCustomResponseEntity) {
                // Returns one album request per radio, keeping entity i of temp paired with
                // request i in obs.
                List<Radio> data = listVoidCustomResponseEntity.getData();
                List<Observable<CustomResponseEntity<List<Album>, Void>>> obs = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    // Each radio gets its own request built from its id; the same object is sent
                    // to the server and stored on the entity, so the entity keeps the parameters
                    // its albums were loaded with.
                    RadioRequest parm = new RadioRequest(1, 10, data.get(i).getId());
                    Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByRadio = getApp().getHttp().getAlbumsByRadio(parm);
                    obs.add(getAlbumsByRadio.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread()));
                    // The adapter supplies an entity for this request; it gets the request and the
                    // radio's title as its label, then is queued in temp in the same position as
                    // its request in obs.
                    RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest> radioAlbumsEntity = ((RadioDiscoverRedscarfAdpater) mAdapter).getRadioAlbumsEntity(parm);
                    radioAlbumsEntity.setParms(parm);
                    radioAlbumsEntity.setLableTile(data.get(i).getTitle());
                    temp.add(radioAlbumsEntity);
                }
                // concat subscribes to each album request only after the one before it completes,
                // so results arrive in radio order, which the tp indexing relies on; an empty
                // radio list yields no album results.
                return Observable.concat(obs);
            }
        });

        listObservable.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Album>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {
                    @Override
                    public void onHandleSuccess(List<Album> data) {
                        // A newer redscarf load has replaced the list, so this result belongs to
                        // an older load and is dropped without touching the adapter or tp.
                        if (temp != radioRecommendAlbumsRadiosTemp) {
                            return;
                        }
                        // each result is paired with the next prepared radio entity by its index
                        RadioDiscoverTypeEntityImpl<List<Album>, RadioRequest> t = radioRecommendAlbumsRadiosTemp.get(tp);
                        // The entity receives its albums before it is handed to the adapter with
                        // addRadioAlbum, so the adapter never gets an empty entity from this path.
                        t.setData(data);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).addRadioAlbum(t);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).initDataComplete();
                        // Incremented after use: with two radios the first result fills entity 0
                        // and leaves tp at 1, the second fills entity 1 and leaves 2.
                        tp++;
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });


        // A separate radio list driven by the adapter's radios entity, independent of the
        // per-radio album chain above.
        PageRequest parms2 = (PageRequest) ((RadioDiscoverRedscarfAdpater) mAdapter).getRadios().getParms();
        Observable<CustomResponseEntity<List<Radio>, Void>> radioList = getApp().getHttp().getRadioList(parms2);
        radioList.compose(SwitchSchedulers.<CustomResponseEntity<List<Radio>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Radio>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Radio>, Void>() {
                    @Override
                    public void onHandleSuccess(List<Radio> data) {
                        ((RadioDiscoverRedscarfAdpater) mAdapter).setRadios(data);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });
        // Counsellors and reporters both come from getAnchorsByType, each with its own
        // AnchorsPageRequest held in the adapter.
        AnchorsPageRequest parms3 = (AnchorsPageRequest) ((RadioDiscoverRedscarfAdpater) mAdapter).getCounsellors().getParms();
        Observable<CustomResponseEntity<List<Anchor>, Void>> anchorsByType = getApp().getHttp().getAnchorsByType(parms3);
        anchorsByType.compose(SwitchSchedulers.<CustomResponseEntity<List<Anchor>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Anchor>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Anchor>, Void>() {
                    @Override
                    public void onHandleSuccess(List<Anchor> data) {
                        ((RadioDiscoverRedscarfAdpater) mAdapter).setCounsellors(data);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });

        AnchorsPageRequest parms4 = (AnchorsPageRequest) ((RadioDiscoverRedscarfAdpater) mAdapter).getReporters().getParms();
        Observable<CustomResponseEntity<List<Anchor>, Void>> anchorsByType2 = getApp().getHttp().getAnchorsByType(parms4);
        anchorsByType2.compose(SwitchSchedulers.<CustomResponseEntity<List<Anchor>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Anchor>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Anchor>, Void>() {
                    @Override
                    public void onHandleSuccess(List<Anchor> data) {
                        ((RadioDiscoverRedscarfAdpater) mAdapter).setReporters(data);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });

        PlateRequest parms5 = (PlateRequest) ((RadioDiscoverRedscarfAdpater) mAdapter).getRadioBoutiqueRecommendAlbums().getParms();
        Observable<CustomResponseEntity<List<Album>, Void>> listObservable2 = getApp().getHttp().getAlbumsByPlate(parms5);
        listObservable2.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Album>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {
                    @Override
                    public void onHandleSuccess(List<Album> data) {
                        ((RadioDiscoverRedscarfAdpater) mAdapter).setRadioBoutiqueRecommendAlbums(data);
                        ((RadioDiscoverRedscarfAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });
    }

    /**
     * Starts six independent requests for the school tab: banners, tab buttons and four album
     * plates. Each success fills one adapter section and calls initDataComplete, so sections
     * appear in arrival order; the request parameters all come from the adapter's entities.
     */
    private void getRadioDiscoverSchoolData() {
        BannerRequest parms = (BannerRequest) ((RadioDiscoverSchoolAdpater) mAdapter).getBanners().getParms();
        Observable<CustomResponseEntity<List<Banner>, Void>> getBanners = getApp().getHttp().getBanners(parms);
        getBanners.compose(SwitchSchedulers.<CustomResponseEntity<List<Banner>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Banner>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Banner>, Void>() {
                    @Override
                    public void onHandleSuccess(List<Banner> data) {
                        ((RadioDiscoverSchoolAdpater) mAdapter).setBanners(data);
                        ((RadioDiscoverSchoolAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });

        BannerRequest parms1 = (BannerRequest) ((RadioDiscoverSchoolAdpater) mAdapter).getButtons().getParms();
        Observable<CustomResponseEntity<List<IndexTab>, Void>> getTabs = getApp().getHttp().getPlateByTab(parms1);
        getTabs.compose(SwitchSchedulers.<CustomResponseEntity<List<IndexTab>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<IndexTab>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<IndexTab>, Void>() {
                    @Override
                    public void onHandleSuccess(List<IndexTab> data) {
                        ((RadioDiscoverSchoolAdpater) mAdapter).setButtons(data);
                        ((RadioDiscoverSchoolAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });
        PlateRequest parms2 = (PlateRequest) ((RadioDiscoverSchoolAdpater) mAdapter).getRadioSchoolNewSAlbums().getParms();
        Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByPlate = getApp().getHttp().getAlbumsByPlate(parms2);
        getAlbumsByPlate.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Album>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {

                    @Override
                    public void onHandleSuccess(List<Album> data) {
                        ((RadioDiscoverSchoolAdpater) mAdapter).setRadioSchoolNewSAlbums(data);
                        ((RadioDiscoverSchoolAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });

        PlateRequest parms3 = (PlateRequest) ((RadioDiscoverSchoolAdpater) mAdapter).getRadioSchoolHotSAlbums().getParms();
        Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByPlate2 = getApp().getHttp().getAlbumsByPlate(parms3);
        getAlbumsByPlate2.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Album>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {

                    @Override
                    public void onHandleSuccess(List<Album> data) {
                        ((RadioDiscoverSchoolAdpater) mAdapter).setRadioSchoolHotSAlbums(data);
                        ((RadioDiscoverSchoolAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });
        PlateRequest parms4 = (PlateRequest) ((RadioDiscoverSchoolAdpater) mAdapter).getRadioSchoolLikeAlbums().getParms();
        Observable<CustomResponseEntity<List<Album>, Void>> getAlbumsByPlate3 = getApp().getHttp().getAlbumsByPlate(parms4);
        getAlbumsByPlate3.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Album>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {

                    @Override
                    public void onHandleSuccess(List<Album> data) {
                        ((RadioDiscoverSchoolAdpater) mAdapter).setRadioSchoolLikeAlbums(data);
                        ((RadioDiscoverSchoolAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });
        PlateRequest parms5 = (PlateRequest) ((RadioDiscoverSchoolAdpater) mAdapter).getRadioSchoolBoutiqueRecommendAlbums().getParms();
        Observable<CustomResponseEntity<List<Album>, Void>> listObservable = getApp().getHttp().getAlbumsByPlate(parms5);
        listObservable.compose(SwitchSchedulers.<CustomResponseEntity<List<Album>, Void>>toMainThread())
                .compose(this.<CustomResponseEntity<List<Album>, Void>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {

                    @Override
                    public void onHandleSuccess(List<Album> data) {
                        ((RadioDiscoverSchoolAdpater) mAdapter).setRadioSchoolBoutiqueRecommendAlbums(data);
                        ((RadioDiscoverSchoolAdpater) mAdapter).initDataComplete();
                    }

                    @Override
                    public void onHandleAddProSuccess(Void addPro) {

                    }

                    @Override
                    public void onHandleError(String errorCode, String msg) {

                    }
                });

    }

    /**
     * Both pull directions reload the whole tab through getData; which of the two can fire depends
     * on the refresh mode chosen in initViewsAndEvents and getAdapterByCode.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        getData();
    }


    /**
     * The code is kept in a field and in the Bundle. A null or empty code leaves mCode
     * null.
     */
    public static RadioDiscoverTypeFrament newInstance(String code) {
        Bundle args = new Bundle();
        RadioDiscoverTypeFrament fragment = new RadioDiscoverTypeFrament();
        if (!TextUtils.isEmpty(code)) {
            fragment.mCode = code;
            args.putString(ARG_CODE, code);
        }
        // Arguments are always set, even when empty, so getArguments is non-null later and
        // getString on the absent key gives null.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_radio_discover_type;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the framework recreates the fragment from its arguments, the field starts null and
        // is read back from the Bundle; it is restored before initViewsAndEvents, which needs it.
        if (mCode == null && getArguments() != null) {
            mCode = getArguments().getString(ARG_CODE);
        }
        initViewsAndEvents(view);
    }

}

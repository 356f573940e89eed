/*
 * Shows one paged discovery list inside a pull-to-refresh RecyclerView, with the kind of list
 * chosen by an integer typeCode taken from the fragment arguments. initViewsAndEvents reads the
 * arguments, picks an adapter and item spacing for that code, registers the fragment as refresh
 * listener and loads the first page. getData routes each load to one fetch method per code. Each
 * of these builds a fresh request from the shared page and limit fields plus any id held in
 * mRequest, and its callback either replaces the adapter's content for a first page or appends to
 * it. Pull-down resets page to 1, pull-up advances it, and a failed later page rolls it back by
 * one.
 */
package com.galnotra.redcard.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverActivityListAdapter;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverAlbumListAdapter;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverAnchorListAdapter;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverCtgListAdapter;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverListAdapter;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverRadioListAdapter;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverSpecilListAdapter;
import com.galnotra.redcard.bean.discover.Activity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.Category;
import com.galnotra.redcard.bean.discover.Radio;
import com.galnotra.redcard.bean.discover.Special;
import com.galnotra.redcard.bean.request.AnchorsPageRequest;
import com.galnotra.redcard.bean.request.CtgRequest;
import com.galnotra.redcard.bean.request.PageRequest;
import com.galnotra.redcard.bean.request.PlateRequest;
import com.galnotra.redcard.bean.request.RadioRequest;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;

import java.util.List;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

/**
 * 电台发现 列表展示 列表类型由传入参数决定
 */
public class RadioDiscoverListFragment extends BaseNewFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Heading shown in tv_title; replaced by the "title" argument on the non-sigleton path.
     */
    String title = "列表";
    /**
     * True only when built by newInstanceWithCode("ACTIVITY"). In that case the action bar is
     * hidden and only this flag and typeCode are read from the arguments bundle.
     */
    Boolean sigleton = false;
    /**
     * Selects the list kind: 3 and 8 albums, 4 radios in a two-column grid, 5 anchors, 6 specials,
     * 7 activities, 98 albums of a category, 99 categories. It is -1 when the arguments hold no
     * "typeCode", and for -1 getData loads nothing.
     */
    int typeCode;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.refreshView)
    PullToRefreshNeoRecyclerView mRefreshView;
    @BindView(R.id.layout_actionbar)
    View layout_actionbar;

    RecyclerView mRefreshableView;

    /**
     * Created once per view setup by getAdapterByCode; every fetch callback writes into it through
     * clearAndinsert or insert.
     */
    RadioDiscoverListAdapter mAdapter;

    /**
     * Page size sent with every request, and also the threshold onPullUpToRefresh compares the
     * adapter's item count against.
     */
    private int limit = 10;
    /**
     * 1-based page number shared by every fetch method and callback: pull-down sets it to 1,
     * pull-up increments it, and a failed non-first page decrements it.
     */
    private int page = 1;

    /**
     * Template request. The fetch methods that read it use only its id field (radio id, plate,
     * type id or anchor type) and always build a new request from the current page and limit. Its
     * concrete class decides which endpoint the album loader calls.
     */
    private PageRequest mRequest = new PageRequest(page, limit);
    /**
     * Bottom gap in pixels under each item for every list other than the radio grid.
     */
    int buttomDemission;

    @Override
    public int getRootViewId() {
        return R.layout.radio_discover_list_fragment;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }

    /**
     * Builds the fragment from a code string. Only "ACTIVITY", in any letter case, fills the
     * bundle, giving sigleton true and typeCode 7. With any other code the bundle stays empty, so
     * initViewsAndEvents later reads no pageRequest, a null title and typeCode -1.
     */
    public static RadioDiscoverListFragment newInstanceWithCode(String code){
        Bundle bundle = new Bundle();
        RadioDiscoverListFragment pregMentCain = new RadioDiscoverListFragment();

        if(!TextUtils.isEmpty(code) && code.equalsIgnoreCase("ACTIVITY")){
            pregMentCain.sigleton = true;
            pregMentCain.typeCode = 7;
            bundle.putBoolean("sigleton", true);
            bundle.putInt("typeCode", 7);
        }
        // sigleton and typeCode are set as plain fields and also kept in the bundle.
        pregMentCain.setArguments(bundle);
        return pregMentCain;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents(view);
    }

    /**
     * Order matters here: typeCode must be settled before the adapter and item decoration are
     * chosen, and mRefreshableView must be fetched before getAdapterByCode, which hands each
     * adapter that RecyclerView's recycled view pool.
     */
    protected void initViewsAndEvents(View view) {
        Bundle args = getArguments();
        // Reading the flag back from the arguments keeps the sigleton state when the system
        // recreates the fragment with its saved arguments instead of going through
        // newInstanceWithCode; the fallback to the current field keeps typeCode if the key is
        // absent.
        if(args != null && args.getBoolean("sigleton")){
            sigleton = true;
            typeCode = args.getInt("typeCode", typeCode);
        }
        if(!sigleton){
            // Non-sigleton callers must supply "pageRequest", "title" and "typeCode". The
            // request's class must match what the fetch method for that code casts it to
            // (PlateRequest for 6 and 99, CtgRequest for 98, AnchorsPageRequest for 5), or that
            // cast throws ClassCastException; for 3 and 8 a class other than RadioRequest or
            // PlateRequest just loads nothing.
            mRequest = (PageRequest) getArguments().getSerializable("pageRequest");
            title = getArguments().getString("title");
            typeCode = getArguments().getInt("typeCode",-1);
            tvTitle.setText(title);
            // The title bar appears only for the argument-driven lists; the ACTIVITY instance
            // hides it.
            layout_actionbar.setVisibility(View.VISIBLE);
        }else{
            layout_actionbar.setVisibility(View.GONE);
        }

        mRefreshableView = (RecyclerView) mRefreshView.getRefreshableView();
        mAdapter = getAdapterByCode();
        mRefreshView.setAdapter(mAdapter);
        // Radio list: two columns, with spacing chosen per column below.
        if(4 == typeCode){
            mRefreshView.setLayoutManager(new GridLayoutManager(context,2));
            final int leftNRightDemission = getResources().getDimensionPixelOffset(R.dimen.dp_20);
            final int topNBottomDemission = getResources().getDimensionPixelOffset(R.dimen.dp_5);
            mRefreshableView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Even adapter positions fall in the left column and odd ones in the right, so
                    // each item gets dp_20 on its outer side and dp_5 toward the other column; for
                    // example position 2 gets dp_20 left and dp_5 right, position 3 the reverse.
                    int pos = parent.getChildAdapterPosition(view);
                    if(pos % 2 == 0){
                        outRect.left = leftNRightDemission;
                        outRect.right = topNBottomDemission;
                    }else{
                        outRect.right = leftNRightDemission;
                        outRect.left = topNBottomDemission;
                    }
                    // Every item also gets dp_5 above and below, so neighbouring rows end up twice
                    // dp_5 apart.
                    outRect.top = topNBottomDemission;
                    outRect.bottom = topNBottomDemission;
                }
            });
        }else{
            // All other codes use a single column with a dp_half gap under each item.
            buttomDemission = getResources().getDimensionPixelOffset(R.dimen.dp_half);
            mRefreshableView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    outRect.bottom = buttomDemission;
                }
            });
        }

        mRefreshView.setOnRefreshListener(this);
        getData();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Resetting to 1 makes the next request a first page, whose success replaces the adapter's
        // content instead of appending to it.
        page = 1;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // An adapter holding less than one full page, e.g. 7 items with limit 10, is marked as
        // having no more data and the indicator is stopped. The increment and fetch below run in
        // either case.
        if(mAdapter.getItemCount() < limit){
            mRefreshView.setNoMoreData();
            mRefreshView.onRefreshComplete();
        }
        page ++;
        getData();
    }

    private void getData() {
        // Codes without a case here, such as -1, fetch nothing. Codes 3 and 8 share one album
        // loader, which picks its endpoint from the class of mRequest.
        switch (typeCode){
            case 4:
                getRadioListData();
                break;
            case 7:
                getActivityListData();
                break;
            case 6:
                getSpecilListData();
                break;
            case 5:
                getAnchorListData();
                break;
            case 3:
            case 8:
                getAlbumListData();
                break;
            case 98:
                getAlbumCtgListData();
                break;
            case 99:
                getCtgListData();
                break;
        }
    }

    /**
     * <pre>
     *      此方法会根据 radio id 和plate id 获取对应的数据
     * </pre>
     * */
    private void getAlbumListData() {
        // A RadioRequest loads the albums of a radio, a PlateRequest those of a plate; any other
        // class of mRequest sends no request and leaves the refresh indicator untouched.
        if(mRequest instanceof RadioRequest){
            final RadioRequest albumRequest = new RadioRequest(page, limit, ((RadioRequest) mRequest).getRadioId());
            // bindToLifecycle ties the stream to the fragment's lifecycle, so it ends when the
            // fragment reaches the matching lifecycle event.
            getApp().getHttp()
                    .getAlbumsByRadio(albumRequest)
                    .compose(SwitchSchedulers.<List<Album>>toMainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseHttpObserver<List<Album>,Void>(){
                        @Override
                        public void onHandleAddProSuccess(Void aVoid) {

                        }

                        @Override
                        public void onHandleError(String code, String message) {
                            super.onHandleError(code, message);
                            // Rolls back the increment from onPullUpToRefresh so the next pull
                            // asks for the same page again: a failed page 3 leaves page at 2, and
                            // the next pull-up requests 3 once more. The page > 1 check keeps it
                            // from going below 1.
                            if(!albumRequest.isFirstPage() && page > 1){ page--; }
                            mRefreshView.onRefreshComplete();
                        }

                        @Override
                        public void onHandleSuccess(List<Album> albums) {
                            // A first page replaces the list; a later page is appended, and a null
                            // or empty later page is reported through setNoMoreData.
                            if(albumRequest.isFirstPage()){
                                mAdapter.clearAndinsert(albums);
                            }else{
                                mAdapter.insert(albums);
                                if(albums == null || albums.size() == 0){
                                    mRefreshView.setNoMoreData();
                                }
                            }
                            // Ends the pull indicator on success, just as the error callback does
                            // on failure.
                            mRefreshView.onRefreshComplete();
                        }
                    });

        }else if(mRequest instanceof PlateRequest){
            // Same flow as the radio branch, keyed by the plate held in mRequest.
            final PlateRequest plateRequest = new PlateRequest(page, limit, ((PlateRequest) mRequest).getPlate());
            getApp().getHttp()
                    .getAlbumsByPlate(plateRequest)
                    .compose(SwitchSchedulers.<List<Album>>toMainThread())
                    .compose(bindToLifecycle())
                    .subscribe(new BaseHttpObserver<List<Album>,Void>(){
                        @Override
                        public void onHandleAddProSuccess(Void aVoid) {

                        }

                        @Override
                        public void onHandleError(String code, String message) {
                            super.onHandleError(code, message);
                            if(!plateRequest.isFirstPage() && page > 1){ page--; }
                            mRefreshView.onRefreshComplete();
                        }

                        @Override
                        public void onHandleSuccess(List<Album> albums) {

                            if(plateRequest.isFirstPage()){
                                mAdapter.clearAndinsert(albums);
                            }else{
                                mAdapter.insert(albums);
                                if(albums == null || albums.size() == 0){
                                    mRefreshView.setNoMoreData();
                                }
                            }
                            mRefreshView.onRefreshComplete();
                        }
                    });

        }
    }

    private void getCtgListData() {

        // Categories load once: both pull directions are disabled, so page stays 1 and the
        // first-page branch below is the one that runs.
        mRefreshView.setMode(PullToRefreshBase.Mode.DISABLED);
        final PlateRequest plateRequest = new PlateRequest(page, limit, ((PlateRequest) mRequest).getPlate());
        getApp().getHttp()
                .getCtgs(plateRequest)
                .compose(SwitchSchedulers.<List<Category>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Category>,Void>(){
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleError(String code, String message){
                        super.onHandleError(code, message);
                        if(!plateRequest.isFirstPage() && page > 1){ page--; }
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<Category> ctgs) {
                        
                        if(plateRequest.isFirstPage()){
                            mAdapter.clearAndinsert(ctgs);
                        }else{
                            mAdapter.insert(ctgs);
                            if(ctgs == null || ctgs.size() == 0){
                                mRefreshView.setNoMoreData();
                            }
                        }
                        mRefreshView.onRefreshComplete();
                    }
                });

    }

    private void getAlbumCtgListData() {

        // Fetches the albums of one category by the type id in mRequest; the result goes into the
        // album adapter that getAdapterByCode gives code 98.
        final CtgRequest ctgRequest = new CtgRequest(page, limit, ((CtgRequest) mRequest).getTypeId());
        getApp().getHttp()
                .getAlbumListByCtg(ctgRequest)
                .compose(SwitchSchedulers.<List<Album>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>,Void>(){
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleError(String code, String message) {
                        super.onHandleError(code, message);
                        if(!ctgRequest.isFirstPage() && page > 1){ page--; }
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<Album> ctgs) {

                        if(ctgRequest.isFirstPage()){
                            mAdapter.clearAndinsert(ctgs);
                        }else{
                            mAdapter.insert(ctgs);
                            if(ctgs == null || ctgs.size() == 0){
                                mRefreshView.setNoMoreData();
                            }
                        }
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    private void getAnchorListData() {
        // Anchors are fetched by the type carried in the AnchorsPageRequest passed as
        // "pageRequest".
        final AnchorsPageRequest anchorsRequest = new AnchorsPageRequest(page, limit, ((AnchorsPageRequest)mRequest).getType());
        getApp().getHttp()
                .getAnchorsByType(anchorsRequest)
                .compose(SwitchSchedulers.<List<Anchor>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Anchor>,Void>(){
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleError(String code, String message) {
                        super.onHandleError(code, message);
                        if(!anchorsRequest.isFirstPage() && page > 1){ page--; }
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<Anchor> anchors) {
                        if(anchorsRequest.isFirstPage()){
                            mAdapter.clearAndinsert(anchors);
                        }else{
                            mAdapter.insert(anchors);
                            if(anchors == null || anchors.size() == 0){
                                mRefreshView.setNoMoreData();
                            }
                        }
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    private void getSpecilListData() {
        // Specials reuse PlateRequest and are keyed by its plate.
        final PlateRequest specialRequest = new PlateRequest(page, limit, ((PlateRequest)mRequest).getPlate());
        getApp().getHttp()
                .getSpecialList(specialRequest)
                .compose(SwitchSchedulers.<List<Special>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Special>,Void>(){
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleError(String code, String message) {
                        super.onHandleError(code, message);
                        if(!specialRequest.isFirstPage() && page > 1){ page--; }
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<Special> specials) {
                        if(specialRequest.isFirstPage()){
                            mAdapter.clearAndinsert(specials);
                        }else{
                            mAdapter.insert(specials);
                            if(specials == null || specials.size() == 0){
                                mRefreshView.setNoMoreData();
                            }
                        }
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    private void getRadioListData() {
        // Radio and activity lists need no id, so mRequest is not read; this lets a sigleton
        // fragment, whose mRequest stays the default PageRequest, load its list.
        final PageRequest radioRequest = new PageRequest(page, limit);
        getApp().getHttp()
                .getRadioList(radioRequest)
                .compose(SwitchSchedulers.<List<Radio>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Radio>,Void>(){
                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {

                    }

                    @Override
                    public void onHandleError(String code, String message) {
                        super.onHandleError(code, message);
                        if(!radioRequest.isFirstPage() && page > 1){ page--; }
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<Radio> radios) {
                        if(radioRequest.isFirstPage()){
                            mAdapter.clearAndinsert(radios);
                        }else{
                            mAdapter.insert(radios);
                            if(radios == null || radios.size() == 0){
                                mRefreshView.setNoMoreData();
                            }
                        }
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    private void getActivityListData() {
        // Like the radio loader, sends only page and limit.
        final PageRequest activityRequest = new PageRequest(page, limit);
        getApp().getHttp()
                .getActivityList(activityRequest)
                .compose(SwitchSchedulers.<List<Activity>>toMainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Activity>,Void>(){
                    @Override
                    public void onHandleAddProSuccess(Void aVoid){

                    }

                    @Override
                    public void onHandleError(String code, String message) {
                        super.onHandleError(code, message);
                        if(!activityRequest.isFirstPage() && page > 1){ page--; }
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<Activity> activities) {
                        if(activityRequest.isFirstPage()){
                            mAdapter.clearAndinsert(activities);
                        }else{
                            mAdapter.insert(activities);
                            if(activities == null || activities.size() == 0){
                                mRefreshView.setNoMoreData();
                            }
                        }
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    /**
     * Maps typeCode to the adapter for that item type, each sharing the RecyclerView's recycled
     * view pool. Unknown codes, including -1, fall back to the album adapter while getData loads
     * nothing for them, so that list stays empty.
     */
    private RadioDiscoverListAdapter getAdapterByCode(){
        RadioDiscoverListAdapter adapter;
        switch (typeCode){

            case 4:
                adapter = new RadioDiscoverRadioListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
                break;
            case 7:
                adapter = new RadioDiscoverActivityListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
                break;
            case 3:
            case 8:
            // Code 98 lists albums too, so it shares the album adapter with codes 3 and 8.
            case 98:
                adapter = new RadioDiscoverAlbumListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
                break;
            case 6:
                adapter = new RadioDiscoverSpecilListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
                break;
            case 5:
                adapter = new RadioDiscoverAnchorListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
                break;
            case 99:
                adapter = new RadioDiscoverCtgListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
                break;
            default:
                adapter = new RadioDiscoverAlbumListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
        }
        return adapter;
    }


}

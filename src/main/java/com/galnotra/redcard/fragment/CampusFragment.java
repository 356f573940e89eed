/*
 * Shows a paged list of campus notices in a pull-to-refresh list and loads them with the
 * campusNotice HTTP call. initViewsAndEvents runs from onViewCreated. It resets the paging state,
 * builds the adapter and item decorations, wires the adapter callbacks and registers a layout
 * listener that starts the first refresh once the header has a height. Pull-down and pull-up each
 * set downRefresh and then call getData, which fills the shared CampusRequest from page and
 * mTimeInfo. The reply handlers read downRefresh when the reply arrives, not when the request was
 * sent, to choose between inserting at the top and appending.
 */
package com.galnotra.redcard.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.adapter.campus.RedIncludesAdapter;
import com.galnotra.redcard.base.dialog.PhotoGalleryDialog;
import com.galnotra.redcard.bean.campus.CampusNotice;
import com.galnotra.redcard.bean.campus.LinkInfo;
import com.galnotra.redcard.bean.campus.NativeLinkInfo;
import com.galnotra.redcard.bean.campus.TimeInfo;
import com.galnotra.redcard.bean.request.CampusRequest;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.index.baby_info.GrowthRecordActivity;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.view.CustomDividerItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

public class CampusFragment extends BaseNewFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Filled from R.id.refreshView by CampusFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.refreshView)
    PullToRefreshNeoRecyclerView mRefreshView;

    /**
     * Inner RecyclerView of mRefreshView, taken in initViewsAndEvents; the decorations and the
     * scroll to the top go through it.
     */
    RecyclerView mRefreshableView;
    RedIncludesAdapter mAdapter;

    /**
     * Left and right item inset in pixels, read from dp_16 each time the view is set up.
     */
    int leftNRightDemission;
    int topNBottomDemission;

    /**
     * The layout listener is never removed and fires on every layout pass. This flag makes sure
     * the first refresh starts only once per view.
     */
    boolean isInitCall = false;

    /**
     * Created on the first getData call and reused afterwards; every call overwrites its page
     * number and both time fields, so no value carries over from the previous request.
     */
    private CampusRequest mCampusRequest;

    /**
     * page starts at 1 and moves only on pull-up, where it is incremented before the request and
     * decremented on error; it is reset to 1 when the view is set up again, while limit only goes
     * into the constructor.
     */
    private int limit = 10;
    private int page = 1;

    /**
     * Paging cursor shared between requests: latestTime is sent with pull-down requests and
     * timeFlag with pull-up requests, and both are written only from pull-down replies.
     */
    private TimeInfo mTimeInfo = new TimeInfo();

    /**
     * True for a pull-down and false for a pull-up; set by the two refresh callbacks just before
     * getData and read again by the reply handlers.
     */
    private boolean downRefresh = false;

    /**
     * The subscription is bound to the fragment's lifecycle, so a reply that arrives after that
     * lifecycle ends is not handled.
     */
    private void getData() {

        if (mCampusRequest == null)
            mCampusRequest = new CampusRequest(page, limit);

        mCampusRequest.setPageNo(page);

        // Both time fields are cleared first so that at most one of them is sent; with an empty
        // mTimeInfo, as on the first load, neither is set.
        mCampusRequest.setTimeFlag("");
        mCampusRequest.setLatestTime("");

        // pulling down asks for newer items, pulling up for older ones
        if (!TextUtils.isEmpty(mTimeInfo.getLatestTime()) && downRefresh) {
            mCampusRequest.setLatestTime(mTimeInfo.getLatestTime());
        }

        if (!TextUtils.isEmpty(mTimeInfo.getTimeFlag()) && !downRefresh) {
            mCampusRequest.setTimeFlag(mTimeInfo.getTimeFlag());
        }

        getApp().getHttp()
                .campusNotice(mCampusRequest)
                .compose(SwitchSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<List<CampusNotice>, TimeInfo>(getActivity()) {

                    // Example: a pull-down reply with timeFlag T and an empty latestTime stores T
                    // and keeps the old latestTime, so the next pull-up sends T and the next
                    // pull-down reuses the old latestTime. Pull-up replies never move the cursor,
                    // so repeated pull-ups send the same timeFlag with a rising page.
                    @Override
                    public void onHandleAddProSuccess(TimeInfo addProResult) {
                        if (downRefresh) {
                            mTimeInfo.setTimeFlag(addProResult.getTimeFlag());
                        }

                        if (downRefresh && !TextUtils.isEmpty(addProResult.getLatestTime())) {
                            mTimeInfo.setLatestTime(addProResult.getLatestTime());
                        }

                    }

                    @Override
                    public void onHandleError(String code, String message) {
                        super.onHandleError(code, message);
                        // Undoes the page++ from onPullUpToRefresh: a failed pull-up from page 1
                        // to page 2 goes back to 1, so the next pull-up asks for page 2 again.
                        if (!downRefresh) {
                            page--;
                        }
                        // The refresh indicator is closed on the error path as well as on the
                        // success path.
                        mRefreshView.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<CampusNotice> campusNotices) {
                        // An empty pull-down reply leaves the list unchanged. An empty pull-up
                        // reply also calls setNoMoreData().
                        if (downRefresh) {
                            if(campusNotices.size()!=0)
                                mAdapter.insertTop(campusNotices);
                        } else {
                            if(campusNotices.size()!=0)
                                mAdapter.insert(campusNotices);
                            else
                                mRefreshView.setNoMoreData();
                        }
                        mRefreshView.onRefreshComplete();

                    }
                });
    }

    /**
     * Scrolls to the top before calling setRefreshing(). Only used for the first load.
     */
    private void refreshing() {
        mRefreshableView.scrollToPosition(0);
        mRefreshView.setRefreshing();
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_campus_index_coord_new;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }

    protected void initAfterView() {
        // start the first refresh once the header has been measured
        mRefreshView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A header height of 0 means the header has not been measured yet; the refresh is
                // then skipped and the check repeats on the next layout pass.
                if (mRefreshView.getHeaderLayout().getMeasuredHeight() > 0 && !isInitCall) {
                    refreshing();
                    isInitCall = true;
                }
            }
        });
    }

    protected void initViewsAndEvents(View view) {
        mRefreshableView = mRefreshView.getRefreshableView();

        // Reset here because the fragment can outlive its view: a new view starts again from page
        // 1 with an empty cursor and its own first refresh.
        isInitCall = false;
        page = 1;
        mTimeInfo = new TimeInfo();

        mAdapter = new RedIncludesAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
        mRefreshView.setAdapter(mAdapter);

        leftNRightDemission = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        topNBottomDemission = getResources().getDimensionPixelOffset(R.dimen.dp_8);

        // Example: if dp_16 resolves to 48 px, an ordinary item gets 48 px on both sides, while an
        // item of view type 0 gets 48 px on the left and 0 on the right.
        mRefreshableView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                outRect.left = leftNRightDemission;
                outRect.right = leftNRightDemission;

                // items of view type 0 get no right offset
                int pos = parent.getChildAdapterPosition(view);
                int type = parent.getAdapter().getItemViewType(pos);
                if (type == 0) {
                    outRect.right = 0;
                }
            }
        });

        // Divider decoration created with argument 1; the listener limits drawing to items of view
        // type 7.
        CustomDividerItemDecoration itemDecoration = new CustomDividerItemDecoration(getActivity(), 1);
        itemDecoration.setItemListener(new CustomDividerItemDecoration.ItemListener() {
            @Override
            public boolean shouldDrawLine(View view, RecyclerView parent) {
                int child = parent.getChildAdapterPosition(view);
                int type = parent.getAdapter().getItemViewType(child);
                return type == 7;
            }
        });
        mRefreshableView.addItemDecoration(itemDecoration);

        mRefreshView.setOnRefreshListener(this);
        mAdapter.setOnIncludesAdapterCallback(new RedIncludesAdapter.OnIncludesAdapterCallback() {

            @Override
            public void onLinkItemClick(LinkInfo linkInfo) {
                GrowthRecordActivity.newInstance(getActivity(), linkInfo.getLinkUrl());
            }

            @Override
            public void onImageClickCallback(List<String> photos, int position) {
                // Opens the gallery on the index of the tapped image within that post's photo
                // list.
                PhotoGalleryDialog gallery = new PhotoGalleryDialog(context);
                gallery.setDataSourceList(photos);
                gallery.setCurrentIndex(position);
                gallery.show();
            }

            @Override
            public void onPraiseItemClick(CampusNotice campusNotice) {
                // The toast depends only on the flag's previous value. The flag is set to true
                // locally before the request and is not changed afterwards, whatever the reply.
                if (campusNotice.getPraiseInfo().isLikeStatus()) {
                    Utils.showToast("你已经点过赞了");
                } else {
                    Utils.showToast("点赞成功");
                    campusNotice.getPraiseInfo().setLikeStatus(true);
                }
                // The operation request is sent in both branches, also for an item that was
                // already liked, and both its result and any error are discarded.
                Map<String, String> param = new HashMap<>();
                param.put("type", "1");
                param.put("redzineId", campusNotice.getId());
                getApp().getHttp()
                        .redzineOperation(param)
                        .compose(SwitchSchedulers.toMainThread())
                        .compose(bindToLifecycle())
                        .subscribe(response -> { }, throwable -> { });
            }

            @Override
            public void onWellNumberMatchesTextCallback(CharSequence at, int position) {
            }

            @Override
            public void onMediaItemClick(NativeLinkInfo nativeLinkInfo) {
                PlayingActivity.newInstance(getActivity(), nativeLinkInfo.getDataId());
            }
        });
        // Called last, so the layout listener starts only after the adapter, decorations and
        // refresh listener are in place.
        initAfterView();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> dRecyclerViewd) {
        // page is left unchanged here, so a pull-down after two successful pull-ups still sends
        // page 3 together with latestTime.
        downRefresh = true;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> dRecyclerViewd) {
        // The page goes up before the request. It is rolled back when the reply is an error, but not
        // when it is empty.
        page++;
        downRefresh = false;
        getData();
    }

    public String getMyTitle() {
        return getString(R.string.tab3_str);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents(view);
    }
}

/*
 * Shows an album's programs in a pull-to-refresh list, loads them page by page from the server,
 * and hands playback and push actions to the host activity and a device picker dialog. requestData
 * builds a request from pageNo and pageSize, and resolveResult replaces or extends the shared
 * programList and then advances pageNo. Pull-down resets pageNo to 1. A load requested before the
 * view exists is remembered in requestPending and replayed by initView. Item callbacks report the
 * program to the server and then cast the host to AlbumDetailActivity to play it. Pushing stores
 * the program, opens SelectChildrenPushFragment, and sends the program to the chosen devices in
 * onConfirm.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.push.SelectChildrenPushFragment;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.ItemClickListener;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.Section;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.fragment.BaseFragment;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

public class ProgramListFragment extends BaseFragment implements SelectChildrenPushFragment.SelectChildrenPushFragmentListener, ItemClickListener {


    /**
     * Null until onCreateView runs; requestData uses that to decide whether to load now or defer.
     */
    PullToRefreshNeoRecyclerView list_radio;

    SimpleAdapter mAdapter;

    public static final String EXTRA_KEY_PROGRAM_COUNT = "extra_key_program_count";
    public static final String EXTRA_KEY_NEED_PAY = "extra_key_need_pay";


    /**
     * Backing list shared with mAdapter; only ProgramEntity results are ever added, which
     * getALlPrograms relies on when it casts.
     */
    Items programList = new Items();
    private String albumid;
    private String albumTitle;
    private String programCount;


    /**
     * Kept across view recreation, so the inflated layout and list widget are reused instead of
     * rebuilt.
     */
    View rootView;


    private boolean mNeedPay;
    private boolean albumNeedPay;

    private ProgramStyle2ItemViewProvider style2ItemViewProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates. Later calls detach the cached view from its old parent, because
        // a view that still has a parent cannot be added to another container.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_list_progrom, null);
            list_radio = (PullToRefreshNeoRecyclerView) rootView.findViewById(R.id.list_radio);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Runs on every onCreateView, re-reading the arguments and installing a fresh adapter over
        // the same programList, so items already loaded stay in the list.
        initView();
        return rootView;
    }

    private int limit = 1000;
    private String sort = "default";
    private String order = "asc";
    private int page = 1;

    /**
     * Reports the program to the server with type 1. Both the response and any error are ignored,
     * so playback neither waits for this call nor fails because of it.
     */
    private void commitData(String id) {
        HashMap<String, String> param = new HashMap<>();
        param.put("programId", id);
        param.put("type", "1");
        getApp().getHttp().programOperation(param)
                .compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> { }, throwable -> { });
    }

    private void initView() {
        // Arguments must have been set on the fragment; getArguments() returning null would throw
        // here.
        albumid = getArguments().getString("albumId");
        albumTitle = getArguments().getString("albumTitle");
        programCount = getArguments().getString(EXTRA_KEY_PROGRAM_COUNT);
        mNeedPay = getArguments().getBoolean(EXTRA_KEY_NEED_PAY);
        assert albumid != null;

        mNeedPay = getArguments().getBoolean("needPay", false);

        mAdapter = new SimpleAdapter(getContext(), programList);

        style2ItemViewProvider = new ProgramStyle2ItemViewProvider(this);
        // ProgramEntity rows are drawn by this provider. This fragment, which implements
        // ItemClickListener, is passed to it as the callback target.
        mAdapter.register(ProgramEntity.class, style2ItemViewProvider);

        list_radio.setLayoutManager(new LinearLayoutManager(getContext()));
        list_radio.setAdapter(mAdapter);
        list_radio.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page 1 so that resolveResult clears the list before
                // adding. Pull-up keeps pageNo, which already points at the next page.
                pageNo = 1;
                requestData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                requestData();
            }
        });
        // The album detail can arrive before the pager has created this page; its load runs now.
        if (requestPending) {
            requestPending = false;
            requestData();
        }
    }

    private boolean requestPending;

    /**
     * Until onCreateView has created list_radio, the request is only flagged, and initView
     * performs it later.
     */
    public void requestData() {
        if (list_radio == null) {
            requestPending = true;
            return;
        }
        // Example: after two non-empty loads pageNo is 3, so this asks for page 3 with 10 programs
        // per page for albumid.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("albumId", albumid);
        getApp().getHttp()
                .getProgramsByAlbumId(params)
                .compose(SwitchSchedulers.toMainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<List<ProgramEntity>, Void>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Both completion and error stop the refresh indicator, so the list is not
                        // left refreshing whichever way the request ends.
                        list_radio.onRefreshComplete();
                    }

                    @Override
                    public void onHandleError(String errorCode, String errorMessage) {
                        super.onHandleError(errorCode, errorMessage);
                        list_radio.onRefreshComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<ProgramEntity> results) {
                        resolveResult(results);
                    }

                    @Override
                    public void onHandleAddProSuccess(Void aVoid) {
                    }
                });
    }

    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-down and after a successful
     * push, and advances only after a non-empty result.
     */
    protected int pageNo = 1;
    protected int pageSize = 10;

    private void resolveResult(List<ProgramEntity> result) {
        list_radio.onRefreshComplete();
        // A null or empty page shows a tip and returns without clearing the list or advancing
        // pageNo, so a pull-up at the end keeps asking for the same page.
        if (result == null || result.size() == 0) {
            showToast(getString(R.string.author_list_activity_empty_data_tips));
            return;
        }
        if (pageNo == 1) {
            programList.clear();
        }
        // For paid albums, each program in this page is flagged and given its index within the
        // page (0 to size-1), not within the whole list. Free albums leave both values untouched.
        if (albumNeedPay) {
            int i = 0;
            for (int sizei = result.size(); i < sizei; i++) {
                ProgramEntity programEntity = result.get(i);
                programEntity.setNeedPay(albumNeedPay);
                programEntity.setCurrentPositionInSection(i);
            }
        }
        programList.addAll(result);
        mAdapter.notifyDataSetChanged();
        calculatePageOffset();
    }

    private void calculatePageOffset() {
        pageNo++;
    }

    /**
     * Copies programList into a typed list; the cast holds because only ProgramEntity results are
     * added.
     */
    public List<ProgramEntity> getALlPrograms() {
        List<ProgramEntity> allProgramEntity = new ArrayList<>();
        for (int i = 0; i < programList.size(); i++) {
            allProgramEntity.add((ProgramEntity) programList.get(i));
        }
        return allProgramEntity;
    }


    public void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onConfirm(List<DeviceInfo> deviceList) {
        showToast("开始发送");
        // Nothing is sent unless onPushClicked has stored a program first.
        if (pushProgramEntity != null) {
            // Joins the devices' serial numbers with commas and trims the last comma: devices A
            // and B give "A,B,", lastIndexOf finds index 3, and the result is "A,B". deviceList
            // needs at least one entry, since with none lastIndexOf returns -1 and subSequence
            // throws.
            StringBuffer stringBuffer = new StringBuffer();
            for (DeviceInfo deviceInfo : deviceList) {
                stringBuffer.append(deviceInfo.getSerialNumber()).append(",");
            }
            String targetCid = stringBuffer.toString().subSequence(0, stringBuffer.lastIndexOf(",")).toString();

            Map<String, Object> param = new HashMap<String, Object>();
            param.put("cid", targetCid);
            Map<String, String> file = new HashMap<String, String>();
            file.put("id", pushProgramEntity.getId());
            file.put("name", pushProgramEntity.getName());
            file.put("albumId", pushProgramEntity.getAbumId());
            file.put("albumTitle", pushProgramEntity.getAlbumTitle());
            file.put("url", CommonUtils.getMusicUrl(pushProgramEntity.getFilePath()));
            file.put("group", "0");
            file.put("type", "mp3");
            file.put("programId", pushProgramEntity.getId());
            // A program without a source type is sent as type 2.
            file.put("programType", TextUtils.isEmpty(pushProgramEntity.getSourceType()) ? "2" : pushProgramEntity.getSourceType());
            // Tips are sent as JSON unless they are null or the literal text null.
            if (pushProgramEntity.getTips() != null && !pushProgramEntity.getTips().equals("null")) {
                file.put("tips", new Gson().toJson(pushProgramEntity.getTips()));
            }
            List<Map<String, String>> reqFiles = new ArrayList<Map<String, String>>();
            reqFiles.add(file);
            param.put("reqFiles", reqFiles);

            getApp().getHttp().downNewFile(param).compose(SwitchSchedulers.toMainThread())
                    .subscribe(new BaseObserver<BaseResponseEntity>() {
                        @Override
                        public void onHandleError(String code, String message) {
                            super.onHandleError(code, message);
                        }

                        @Override
                        public void onHandleSuccess() {
                            showToast("操作成功");
                            // Once the server accepts the file, the list is rebuilt from the first
                            // page.
                            pageNo = 1;
                            requestData();
                        }
                    });
        }
    }

    private ProgramEntity pushProgramEntity;

    @Override
    public void onPushClicked(ProgramEntity programEntity) {
        // Stored for onConfirm, which runs when a device selection is confirmed in the dialog
        // opened below.
        pushProgramEntity = programEntity;
        SelectChildrenPushFragment selectChildrenPushFragment = new SelectChildrenPushFragment();
        selectChildrenPushFragment.setSelectChildrenPushFragmentListener(this);
        selectChildrenPushFragment.show(getChildFragmentManager(), SelectChildrenPushFragment.class.getSimpleName());
    }


    @Override
    public void playingAItem(ProgramEntity item) {
        // Both item callbacks report the program first and then require the host to be
        // AlbumDetailActivity; any other host throws ClassCastException.
        commitData(item.getId());
        ((AlbumDetailActivity) getActivity()).playItem(item);
    }

    @Override
    public void itemClicked(ProgramEntity item) {
        commitData(item.getId());
        ((AlbumDetailActivity) getActivity()).playAll(getALlPrograms(), item.getId());
    }

    @Override
    public void itemClicked(Section section) {

    }

    public boolean isAlbumNeedPay() {
        return albumNeedPay;
    }

    /**
     * Takes effect only for pages loaded afterwards, because resolveResult reads it as each page
     * arrives.
     */
    public void setAlbumNeedPay(boolean albumNeedPay) {
        this.albumNeedPay = albumNeedPay;
    }

    public void changeNeedPay(boolean needPay) {
        // Redraws all rows once initView has created the provider and adapter; before that it does
        // nothing.
        if (style2ItemViewProvider != null) {
            mAdapter.notifyDataSetChanged();
        }
    }
}

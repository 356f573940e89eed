/*
 * Screen for searching albums by keyword, with paged results in a pull-to-refresh list. Pressing
 * Enter in the search box resets to page 1 and calls submit, which stores the trimmed keyword and
 * calls fetchData. Pulling up at the end of the list calls fetchData again with that same keyword
 * for the next page. fetchData sends a SearchRequest, and its success callback fills or extends
 * the adapter and advances pageNo, so pageNo names the page to load next. Views are bound by the
 * base class before onViewCreated runs initView.
 */
package com.galnotra.redcard.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverAlbumListAdapter;
import com.galnotra.redcard.adapter.discover.list.RadioDiscoverListAdapter;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.request.SearchRequest;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;

import java.util.List;

import ptra.hacc.cc.ptr.PullToRefreshBase;
import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

public class AlbumSearchFragment extends BaseNewFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    /**
     * Next page to request, counting from 1; reset to 1 on a new search and advanced after a
     * first-page load or a non-empty later page.
     */
    private int pageNo = 1;
    /**
     * Page size sent with every request.
     */
    private int pageSize = 20;

    public static final String EXTRA_KEY_SEARCH_MODEL = "extra_key_search_model";


    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_context)
    EditText et_context;

    RadioDiscoverListAdapter mAdapter;
    @BindView(R.id.iv_cancel)
    ImageView iv_cancel;
    @BindView(R.id.tv_count_program)
    TextView tv_count_program;

    /**
     * Read from the EXTRA_KEY_SEARCH_MODEL intent extra; stays 0 when the extra is absent.
     */
    private int searchModel =0;
    /**
     * Pixel gap added below each list item, taken from R.dimen.dp_half.
     */
    int buttomDemission;
    @BindView(R.id.refreshView)
    PullToRefreshNeoRecyclerView mRefreshView;
    RecyclerView mRefreshableView;

    @Override
    public int getRootViewId() {
        return R.layout.activity_album_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && bundle.containsKey(EXTRA_KEY_SEARCH_MODEL)) {
            searchModel = bundle.getInt(EXTRA_KEY_SEARCH_MODEL);//拿到intent的数据
        }
        et_context.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only a non-empty trimmed keyword together with the Enter key's ACTION_UP starts
                // a search; the matching ACTION_DOWN and all other keys return false and get their
                // normal handling.
                if (!TextUtils.isEmpty(et_context.getText().toString().trim())) {
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                            pageNo = 1;
                            tv_count_program.setVisibility(View.GONE);
                            submit();
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        mRefreshableView = mRefreshView.getRefreshableView();
        mAdapter = new RadioDiscoverAlbumListAdapter(getActivity(), mRefreshableView.getRecycledViewPool());
        mRefreshView.setAdapter(mAdapter);
        // Only pulling from the list end is enabled, which drives onPullUpToRefresh for paging.
        mRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        buttomDemission = getResources().getDimensionPixelOffset(R.dimen.dp_half);
        mRefreshableView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = buttomDemission;
            }
        });
        mRefreshView.setOnRefreshListener(this);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                hiddenKeyboard();
                finish();
                break;
            case R.id.iv_cancel:
                et_context.setText("");
                et_context.requestFocus();
                break;
        }
    }

    private void hiddenKeyboard() {
        // Uses the context field that BaseNewFragment sets in onCreateView.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_context.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }


    /**
     * Keyword of the last submitted search; paging requests reuse it even if the text in the box
     * has changed since.
     */
    String lastSeacherContent = "";

    private void submit() {

        if (TextUtils.isEmpty(et_context.getText().toString().trim())) {
            // An empty keyword only shows an error toast and sends no request.
            showErrorToast("请输入搜索关键字");
        } else {
            hiddenKeyboard();
            lastSeacherContent = et_context.getText().toString().trim();
            fetchData();

        }
    }

    private void fetchData() {
        // Built from pageSize, the current pageNo and lastSeacherContent at call time, so the
        // callback's isFirstPage check refers to the page that was actually requested.
        SearchRequest searchRequest = new SearchRequest(pageSize, pageNo, CommonUtils.convertCid(), lastSeacherContent);
        getApp().getHttp()
                .searchAlbum(searchRequest)
                .compose(SwitchSchedulers.<List<Album>>toMainThread())
                .compose(this.<List<Album>>bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<Album>, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void _void) {

                    }

                    @Override
                    public void onHandleError(String code, String msg) {
                        super.onHandleError(code, msg);
                        // Stops the refresh indicator on failure so the list can be pulled again.
                        mRefreshView.onRefreshComplete();

                    }

                    @Override
                    public void onHandleSuccess(List<Album> list) {
                        //插入设置数据
                        if (searchRequest.isFirstPage()) {
                            mAdapter.clearAndinsert(list);
                            pageNo++;
                        } else {
                            mAdapter.insert(list);
                            if (list == null || list.size() == 0) {
                                mRefreshView.setNoMoreData();
                            } else {
                                pageNo++;
                            }
                        }
                        mRefreshView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        pageNo = 1;
        fetchData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        fetchData();
    }

    private void setProgramCount(int count) {
        tv_count_program.setVisibility(View.VISIBLE);
        // Puts the count into the label's format string (12 gives text containing 12) and makes
        // the label visible.
        tv_count_program.setText(String.format("共%s个专辑", count));
    }
}

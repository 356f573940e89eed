/*
 * Builds the discover screen: a tab strip and a ViewPager whose pages come from a tab list fetched
 * from the server, plus a search button. initUI starts the request, and only a successful reply
 * runs init. init adds one tab per entry, builds the pager adapter, and attaches it in the
 * main-thread completion step of SetAdapterTask. The search icon starts
 * RadioDiscoverContentActivity with AlbumSearchFragment's class name.
 */
package com.galnotra.redcard.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.RadioDiscoverContentActivity;
import com.galnotra.redcard.adapter.discover.RadioDiscoverPagerAdapter;
import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.bean.request.TypeRequest;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverFragment extends BaseNewFragment {

    @BindView(R.id.view_page_radio)
    ViewPager view_page_radio;
    @BindView(R.id.sliding_tabs)
    XTabLayout sliding_tabs;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    int current_tab_radio = 0;
    private RadioDiscoverPagerAdapter mAdapter;

    /**
     * Starts empty and is replaced wholesale by the server's list; entries are never merged.
     */
    private List<IndexTab> mIndexTabs = new ArrayList<>();


    private void getTabsFromServer() {
        getApp().getHttp().discoverGetTabs(new TypeRequest()).compose(SwitchSchedulers.<List<IndexTab>>toMainThread()).compose(bindToLifecycle()).subscribe(new BaseHttpObserver<List<IndexTab>, Void>() {

            @Override
            public void onHandleSuccess(List<IndexTab> data) {
                // No error handler is overridden here, so a failed request leaves the screen
                // without tabs.
                mIndexTabs = data;
                init();
            }

            @Override
            public void onHandleAddProSuccess(Void data) {

            }
        });
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_radio_discover;
    }

    @Override
    public void initUI() {
        getTabsFromServer();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void init() {
        //添加顶部选项卡
        iv_search.setVisibility(View.VISIBLE);
        // One tab per entry, titled by the entry; an empty list adds none.
        for (int i = 0; i < mIndexTabs.size(); i++) {
            sliding_tabs.addTab(sliding_tabs.newTab().setText(mIndexTabs.get(i).getTitle()));
        }
        mAdapter = new RadioDiscoverPagerAdapter(getChildFragmentManager(), mIndexTabs);
        setAdapterTask = new SetAdapterTask();
        // The background step does no work. Attaching the adapter happens in onPostExecute, which
        // runs later on the main thread.
        setAdapterTask.execute();
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goSearchAct();
            }
        });
    }

    private void goSearchAct() {
        Intent intent = new Intent(getActivity(), RadioDiscoverContentActivity.class);
        intent.putExtra("key_fragment", AlbumSearchFragment.class.getName());
        startActivity(intent);
    }

    private SetAdapterTask setAdapterTask;

    private class SetAdapterTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This guards against the task running before init has built the adapter.
            if (mAdapter != null) {
                view_page_radio.setAdapter(mAdapter);
                // The limit equals the page count, so with 6 tabs every page stays loaded once
                // created.
                view_page_radio.setOffscreenPageLimit(mAdapter.getCount());
                sliding_tabs.setupWithViewPager(view_page_radio);
            }
        }
    }

}

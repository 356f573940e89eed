/*
 * Shows two radio-station pages under a tab bar. Two fixed IndexTab entries are added to a list,
 * one tab is added per entry, and a pager adapter is built from the same list. The adapter is
 * attached to the ViewPager, and the tabs are linked to it, only when an AsyncTask with no
 * background work reports back on the UI thread. initUI starts this chain.
 */
package com.galnotra.redcard.fragment;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.adapter.discover.RadioDiscoverChoosePagerAdapter;
import com.galnotra.redcard.bean.discover.IndexTab;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverChooseFragment extends BaseNewFragment {

    @BindView(R.id.view_page_radio)
    ViewPager                        view_page_radio;
    @BindView(R.id.sliding_tabs)
    XTabLayout                       sliding_tabs;
    private RadioDiscoverChoosePagerAdapter mAdapter    = null;
    /**
     * The tab bar and the adapter share this list, so both see the same entries in the same order.
     */
    private List<IndexTab>           mIndexTabs = new ArrayList<>();


    private SetAdapterTask setAdapterTask;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_radio_discover_choose;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        getTabsFromServer();
    }


    private void getTabsFromServer() {
        // No request is made here; the two tab entries are fixed.
        mIndexTabs.add(new IndexTab("PROVINCES", "省市广播站"));
        mIndexTabs.add(new IndexTab("SCHOOL", "校广播站"));
        init();
    }


    private void init() {

        for (int i = 0; i < mIndexTabs.size(); i++) {
            sliding_tabs.addTab(sliding_tabs.newTab().setText(mIndexTabs.get(i).getTitle()));
        }

        mAdapter = new RadioDiscoverChoosePagerAdapter(getChildFragmentManager(), mIndexTabs);
        // The task does no background work. Its only effect is to run onPostExecute later on the
        // main thread, after initUI has returned.
        setAdapterTask = new SetAdapterTask();
        setAdapterTask.execute();
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    private void goSearchAct() {

    }

    // Sets the pager adapter and links the tabs once the posted task runs on the UI thread
    private class SetAdapterTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (mAdapter != null) {
                view_page_radio.setAdapter(mAdapter);
                // The offscreen limit equals the page count (2 here), so both child pages stay
                // alive while the user switches tabs.
                view_page_radio.setOffscreenPageLimit(mAdapter.getCount());
                sliding_tabs.setupWithViewPager(view_page_radio);
            }
        }
    }


}

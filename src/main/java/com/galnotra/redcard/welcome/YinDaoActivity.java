/*
 * Runs the guide screen: three image pages in a ViewPager with a tab strip and a dot indicator.
 * onCreate sets the layout and fills mIndexTabs with three image resource IDs, then calls init.
 * init adds one tab per image, sizes the indicator, registers a page listener and creates the
 * adapter. The adapter is attached in the onPostExecute of SetAdapterTask, whose background step
 * does nothing, so attaching happens on the main thread after the task returns.
 */
package com.galnotra.redcard.welcome;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.widget.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class YinDaoActivity extends BaseActivity {
    @BindView(R.id.view_page_yindao)
    ViewPager view_page_yindao;
    private YindaoPagerAdapter mAdapter;
    private SetAdapterTask setAdapterTask;
    /**
     * Image resource IDs in page order; its size sets the tab count, the indicator count and the
     * page count.
     */
    private List<Integer> mIndexTabs = new ArrayList<>();
    @BindView(R.id.indicator)
    IndicatorView indicator;
    @BindView(R.id.sliding_tabs)
    XTabLayout sliding_tabs;

    private void getTabsFromServer() {
        mIndexTabs.add(R.mipmap.ico_yindao_1);
        mIndexTabs.add(R.mipmap.ico_yindao_2);
        mIndexTabs.add(R.mipmap.ico_yindao_3);
        init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_first_page);
        super.onCreate(savedInstanceState);
        getTabsFromServer();

    }

    private void init() {
        for (int i = 0; i < mIndexTabs.size(); i++) {
            sliding_tabs.addTab(sliding_tabs.newTab().setIcon(getResources().getDrawable(R.drawable.circle_bg)));
        }

        indicator.setCount(mIndexTabs.size());


        // Captured for the listener; with three images it is 3, so page index 2 is the last.
        final int size = mIndexTabs.size();

        view_page_yindao.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On the last page the indicator is hidden, since that page shows its own button;
                // any earlier page shows the indicator again at the current index.
                if (position == size - 1) {
                    indicator.setCurrentIndex(position);
                    indicator.setVisibility(View.GONE);
                } else {
                    indicator.setCurrentIndex(position);
                    indicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mAdapter = new YindaoPagerAdapter(getSupportFragmentManager(), mIndexTabs);
        setAdapterTask = new SetAdapterTask();
        setAdapterTask.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private class SetAdapterTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if (mAdapter != null) {
                view_page_yindao.setAdapter(mAdapter);
                // A limit equal to the page count keeps every guide page alive while swiping; with
                // 3 pages that is up to 3 on each side.
                view_page_yindao.setOffscreenPageLimit(mAdapter.getCount());
                sliding_tabs.setupWithViewPager(view_page_yindao);
            }
        }
    }

}

/*
 * Supplies a view pager with one fragment per tab, each built from its tab's code and shown under
 * that tab's title. getItem creates fragments lazily and caches them by position. The tab and
 * fragment lists are static, so every instance shares them, and constructing a new adapter
 * replaces both for all instances.
 */
package com.galnotra.redcard.adapter.discover;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.fragment.RadioDiscoverChooseProviceFrament;
import com.galnotra.redcard.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverChoosePagerAdapter extends FragmentStatePagerAdapter {
    private static List<IndexTab> mTabs;
    private static List<Fragment> mFragments;
    private static String TAG = "RadioDiscoverChoosePagerAdapter";


    public RadioDiscoverChoosePagerAdapter(FragmentManager fm, List<IndexTab> tabs) {
        super(fm);
        // Every position the pager asks for must be a valid index into this list, or getItem and
        // getPageTitle throw.
        mTabs = tabs;
        mFragments = new ArrayList<Fragment>();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    // 每个位置的 Fragment 只在首次请求时创建，之后从 mFragments 中取出
    @Override
    public Fragment getItem(int position) {
        // The list is padded with nulls up to position, so list index always equals position.
        // For example, a first request for position 2 with an empty list stores at index 2.
        while(position >= mFragments.size()){
            mFragments.add(null);
        }
        if(mFragments.get(position) == null){
            Fragment fragment = null;
            IndexTab tab = mTabs.get(position);
            // Only the tab code goes to the fragment; the title is served separately by
            // getPageTitle.
            fragment = RadioDiscoverChooseProviceFrament.newInstance(tab.getCode());
            mFragments.set(position, fragment);
        }
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        IndexTab tab = mTabs.get(position);
        return tab.getTitle();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        Logger.i(TAG, "restoreState");
    }
}

/*
 * Supplies the pages of the discover tab pager, one fragment per tab. A tab whose code is
 * ACTIVITY, in any letter case, gets a list fragment fixed to that code; every other tab gets a
 * type fragment built from its own code. Fragments are cached by position, and the lists are
 * static, so all instances share them.
 */
package com.galnotra.redcard.adapter.discover;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.fragment.RadioDiscoverListFragment;
import com.galnotra.redcard.fragment.RadioDiscoverTypeFrament;
import com.galnotra.redcard.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverPagerAdapter extends FragmentStatePagerAdapter {
    private static List<IndexTab> mTabs;
    private static List<Fragment> mFragments;
    private static String TAG = "RadioDiscoverPagerAdapter";


    public RadioDiscoverPagerAdapter(FragmentManager fm, List<IndexTab> tabs) {
        super(fm);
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
        // Creates a fragment when the position lies past the cache or holds null. For position 3
        // on a cache of size 1, the loop below pads indices 1 and 2 with null before storing at 3.
        if(position >= mFragments.size() || mFragments.get(position) == null){
            Fragment fragment = null;
            String code = mTabs.get(position).getCode();
            if(code.equalsIgnoreCase("ACTIVITY")){
                fragment = RadioDiscoverListFragment.newInstanceWithCode("ACTIVITY");
            } else {
                fragment = RadioDiscoverTypeFrament.newInstance(mTabs.get(position).getCode());
            }

            while (mFragments.size() <= position) {
                mFragments.add(null);
            }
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

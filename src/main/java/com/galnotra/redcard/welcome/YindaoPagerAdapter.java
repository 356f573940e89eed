/*
 * Supplies one YindaoFrament per image resource ID, with the button shown only on the last page,
 * and records each created fragment in mFragments by position.
 */
package com.galnotra.redcard.welcome;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.galnotra.redcard.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class YindaoPagerAdapter extends FragmentStatePagerAdapter {
    private static String TAG = "YindaoPagerAdapter";
    /**
     * Static, so shared by all instances: each construction replaces the list and resets
     * mFragments.
     */
    private static List<Integer> mTabBgs;

    private static List<Fragment> mFragments;

    public YindaoPagerAdapter(FragmentManager fm, List<Integer> mTabTitles) {
        super(fm);
        this.mTabBgs = mTabTitles;
        mFragments = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mTabBgs.size();
    }

    @Override
    public Fragment getItem(int position) {
        YindaoFrament yindaoFrament;
        // With 3 images, positions 0 and 1 get no button and position 2 gets one.
        if (position < mTabBgs.size() - 1) {
            yindaoFrament = YindaoFrament.newInstance(mTabBgs.get(position), false);
        } else {
            yindaoFrament = YindaoFrament.newInstance(mTabBgs.get(position), true);
        }
        // Pads with nulls so the list index matches the position: a first call for position 2 on
        // an empty list adds three nulls, then fills index 2.
        while (mFragments.size() <= position) {
            mFragments.add(null);
        }
        mFragments.set(position, yindaoFrament);
        return yindaoFrament;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
        Logger.i(TAG,"restoreState");
    }
}

/*
 * Shows the order list as one or two swipeable pages of OrderDetailFragment. onCreate takes the
 * cid, mode and title from saved state first, then from the launching intent's extras, and
 * otherwise falls back to defaults. It then builds the fragments, the pager and the tab strip in
 * that order. In TYPE_ALL mode the album page comes first and the recharge page second.
 * TYPE_RECHARGE_ONLY builds only the recharge page and hides the tabs. The activity owns the
 * fragment list, and the inner pager adapter reads it.
 */
package com.galnotra.redcard.pay;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galnotra.redcard.R;
import com.galnotra.redcard.base.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseToolbarActivity {

  public static final String QUERY_CID = "order-query-cid";

  public static final String TYPE_REQUEST = "order-type-request";

  public static final int TYPE_ALL = 2;
  public static final int TYPE_RECHARGE_ONLY = 1;

  private String mCid;
  private int mType;

  private String mTitle;

  private TabLayout mTabLayout;

  private ViewPager mViewPager;

  private List<Fragment> mTabFragments = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_order_detail);
    super.onCreate(savedInstanceState);
    Bundle request = getIntent().getExtras();
    // Saved state is checked before the intent, so a recreated activity keeps the mode and title
    // it was showing, even if the intent extras would now say otherwise.
    if (savedInstanceState != null) {
      mCid = savedInstanceState.getString("cid");
      mType = savedInstanceState.getInt("type");
      mTitle = savedInstanceState.getString("title");
    } else if (request != null) {
      mCid = request.getString(QUERY_CID);
      // A missing TYPE_REQUEST extra means TYPE_ALL. Only TYPE_RECHARGE_ONLY hides the tabs below.
      mType = request.getInt(TYPE_REQUEST, TYPE_ALL);
      mTitle = request.getString("base-title", "我的账单");
    } else {
      mType = TYPE_ALL;
      mTitle = "我的账单";
    }
    initToolBar(mTitle, -1, -1);

    mTabLayout = (TabLayout) findViewById(R.id.tab);
    mViewPager = (ViewPager) findViewById(R.id.pager);

    // The order matters: mTabFragments must be filled before the adapter reads it, and the pager
    // needs its adapter before initTabLayout links the tabs to it.
    initFragments();

    initViewPager();

    initTabLayout();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // mCid stays null when the activity starts without extras, so it is written only when set. On
    // restore, the missing key reads back as null.
    if (mCid != null) {
      outState.putString("cid", mCid);
    }
    outState.putInt("type", mType);
    outState.putString("title", mTitle);
    super.onSaveInstanceState(outState);
  }

  /**
   * Each page gets SHOW_TYPE and the same cid. TYPE_ALL yields [album, recharge]; any other mode
   * yields [recharge] alone.
   */
  private void initFragments() {
    String className = OrderDetailFragment.class.getName();
    if (mType == TYPE_ALL) {
      Bundle bundle = new Bundle();
      bundle.putInt(OrderDetailFragment.SHOW_TYPE, OrderDetailFragment.TYPE_PAY_ALBUM);
      bundle.putString(QUERY_CID, mCid);
      Fragment detailFragment = Fragment.instantiate(this, className, bundle);
      mTabFragments.add(detailFragment);
    }

    Bundle bundle = new Bundle();
    bundle.putInt(OrderDetailFragment.SHOW_TYPE, OrderDetailFragment.TYPE_PAY_RECHARGE);
    bundle.putString(QUERY_CID, mCid);
    Fragment detailFragment = Fragment.instantiate(this, className, bundle);
    mTabFragments.add(detailFragment);
  }

  private void initTabLayout() {
    if (mType == TYPE_RECHARGE_ONLY) {
      mTabLayout.setVisibility(View.GONE);
    } else {
      mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.order_tab_album)));
      mTabLayout.addTab(mTabLayout.newTab().setText(getString(R.string.order_tab_recharge)));
      // setupWithViewPager ties tab selection to the pager, taking tab labels from the adapter's
      // getPageTitle.
      mTabLayout.setupWithViewPager(mViewPager);
    }
  }

  private void initViewPager() {
    if (mType == TYPE_RECHARGE_ONLY) {
      // The limit is how many pages on each side of the current one stay alive. With at most two
      // pages, both limits keep every page alive.
      mViewPager.setOffscreenPageLimit(1);
    } else {
      mViewPager.setOffscreenPageLimit(2);
    }
    mViewPager.setAdapter(new OrderFragmentStatePagerAdapter(getSupportFragmentManager()));
  }

  /**
   * Hands the pager the fragments prebuilt in mTabFragments instead of creating new ones in
   * getItem.
   */
  private class OrderFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    OrderFragmentStatePagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public int getCount() {
      return mTabFragments.size();
    }

    @Override public Fragment getItem(int position) {
      return mTabFragments.get(position);
    }

    @Override public CharSequence getPageTitle(int position) {
      // Position 0 is the album page and any other position the recharge page. Titles are only
      // shown in TYPE_ALL mode, where that order holds.
      return position == 0 ? getString(R.string.order_tab_album)
          : getString(R.string.order_tab_recharge);
    }
  }
}

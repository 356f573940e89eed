/*
 * Pages over a fixed list of prebuilt views: each page's key object is the view itself, so
 * isViewFromObject compares by identity. Views are added to the container when a page is
 * instantiated and removed when it is destroyed.
 */
package com.galnotra.redcard.activity.discover.author;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AuthorViewPagerAdapter extends PagerAdapter {

  private List<View> mViews;

  public AuthorViewPagerAdapter(List<View> views) {
    mViews = views;
  }

  @Override public int getCount() {
    return mViews.size();
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(mViews.get(position));
  }

  @Override public Object instantiateItem(ViewGroup container, int position) {
    // The same view object is returned as the page key, which is what the identity check in
    // isViewFromObject relies on.
    container.addView(mViews.get(position), 0);
    return mViews.get(position);
  }
}

/*
 * Leaves the scroll callbacks empty, so subclasses only have to implement onPageSelected.
 */
package com.galnotra.redcard.activity.discover.author;

import android.support.v4.view.ViewPager;

public abstract class AuthorPageChangeListener implements ViewPager.OnPageChangeListener {

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}

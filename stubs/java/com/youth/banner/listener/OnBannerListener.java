/*
 * Stand-in for OnBannerListener of youth Banner 1.4 (com.youth.banner:banner), which Maven
 * Central does not serve: click on an image, position counted from 0.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

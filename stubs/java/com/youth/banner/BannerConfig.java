/*
 * Stand-in for BannerConfig of youth Banner 1.4 (com.youth.banner:banner), which Maven Central
 * does not serve: the indicator gravity values taken by Banner.setIndicatorGravity.
 */
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}

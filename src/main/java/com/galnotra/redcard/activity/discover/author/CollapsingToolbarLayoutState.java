/*
 * Three states of a collapsing toolbar: fully expanded, fully collapsed, or in between.
 */
package com.galnotra.redcard.activity.discover.author;

public enum CollapsingToolbarLayoutState {
  EXPANDED, COLLAPSED, INTERNEDIATE // 中间状态
}

/*
 * Connects RadioStationActivity's view fields to views looked up by id under a root view, and
 * sends clicks on the all-authors hint to the activity's onViewClicked. The constructor fills
 * every field. unbind sets the same fields back to null and detaches the click listener, and it
 * may run only once per instance.
 */
package com.galnotra.redcard.activity.discover.stations;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.widget.marquee.MarqueeTextView;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RadioStationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null and uses that null to reject a second
   * call.
   */
  private RadioStationActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View ivAuthorsAllHintView;

  /**
   * Uses the window's decor view as root, so ids are searched across the whole activity layout.
   */
  public RadioStationActivity_ViewBinding(RadioStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadioStationActivity_ViewBinding(final RadioStationActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or the view has the wrong type,
    // so a layout mismatch fails here at creation rather than later as a null.
    target.ivAnchorsIntro = Utils.findRequiredViewAsType(source, R.id.iv_anchors_intro, "field 'ivAnchorsIntro'", BlurDraweeView.class);
    target.ivAnchorsIcon = Utils.findRequiredViewAsType(source, R.id.iv_anchors_icon, "field 'ivAnchorsIcon'", BlurDraweeView.class);
    target.tvAnchorsName = Utils.findRequiredViewAsType(source, R.id.tv_anchors_name, "field 'tvAnchorsName'", TextView.class);
    target.tvAnchorsPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_anchors_play_count, "field 'tvAnchorsPlayCount'", TextView.class);
    target.tvAnchorsIntro = Utils.findRequiredViewAsType(source, R.id.tv_anchors_intro, "field 'tvAnchorsIntro'", TextView.class);
    target.rvAnchorsUserCollect = Utils.findRequiredViewAsType(source, R.id.rv_anchors_user_collect, "field 'rvAnchorsUserCollect'", RecyclerView.class);
    target.iv_intro_show_all = Utils.findRequiredViewAsType(source, R.id.iv_intro_show_all, "field 'iv_intro_show_all'", ToggleButton.class);
    target.tv_authors_hint = Utils.findRequiredViewAsType(source, R.id.tv_authors_hint, "field 'tv_authors_hint'", TextView.class);
    // This view is looked up once and serves both the field and the click binding, so the error
    // text names both.
    View view = Utils.findRequiredView(source, R.id.iv_authors_all_hint, "field 'iv_authors_all_hint' and method 'onViewClicked'");
    target.iv_authors_all_hint = Utils.castView(view, R.id.iv_authors_all_hint, "field 'iv_authors_all_hint'", ImageView.class);
    ivAuthorsAllHintView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // processed the first, so a double tap does not open the author list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", MarqueeTextView.class);
    target.iv_toolbar_share = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_share, "field 'iv_toolbar_share'", ImageButton.class);
    target.id_rl_header = Utils.findRequiredViewAsType(source, R.id.id_rl_header, "field 'id_rl_header'", RelativeLayout.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
    target.tv_radio_program_hint = Utils.findRequiredViewAsType(source, R.id.tv_radio_program_hint, "field 'tv_radio_program_hint'", TextView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.rv_anchors_radio_collect = Utils.findRequiredViewAsType(source, R.id.rv_anchors_radio_collect, "field 'rv_anchors_radio_collect'", PullToRefreshNeoRecyclerView.class);
    target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'header_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing the views; a second unbind
    // then finds null and throws IllegalStateException.
    RadioStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.ivAnchorsIntro = null;
    target.ivAnchorsIcon = null;
    target.tvAnchorsName = null;
    target.tvAnchorsPlayCount = null;
    target.tvAnchorsIntro = null;
    target.rvAnchorsUserCollect = null;
    target.iv_intro_show_all = null;
    target.tv_authors_hint = null;
    target.iv_authors_all_hint = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_share = null;
    target.id_rl_header = null;
    target.collapsing_toolbar_layout = null;
    target.tv_radio_program_hint = null;
    target.appbar_layout = null;
    target.rv_anchors_radio_collect = null;
    target.header_toolbar = null;

    // The listener's closure references target, so it is removed before the view reference is
    // dropped.
    ivAuthorsAllHintView.setOnClickListener(null);
    ivAuthorsAllHintView = null;
  }
}

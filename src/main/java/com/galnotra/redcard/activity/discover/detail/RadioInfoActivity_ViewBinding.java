/*
 * Connects each view field of RadioInfoActivity to its view in a given layout, and undoes this on
 * unbind. The constructor looks up every id with a required lookup, which fails with the quoted
 * field description when a view is missing or of the wrong type. The two follow views also get
 * click listeners that call onViewClicked. unbind clears the target, every field and both
 * listeners, and may be called only once.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.galnotra.redcard.R;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.widget.marquee.MarqueeTextView;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RadioInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and relies on that to refuse a second call.
   */
  private RadioInfoActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivRadioFollowView;
  private View tvRadioFollowHintView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public RadioInfoActivity_ViewBinding(RadioInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RadioInfoActivity_ViewBinding(final RadioInfoActivity target, View source) {
    this.target = target;

    View view;
    target.iv_radio_intro_bg = Utils.findRequiredViewAsType(source, R.id.iv_radio_intro_bg, "field 'iv_radio_intro_bg'", BlurDraweeView.class);
    target.tv_radio_name = Utils.findRequiredViewAsType(source, R.id.tv_radio_name, "field 'tv_radio_name'", TextView.class);
    target.tv_radio_station_name = Utils.findRequiredViewAsType(source, R.id.tv_radio_station_name, "field 'tv_radio_station_name'", TextView.class);
    target.tv_radio_play_times = Utils.findRequiredViewAsType(source, R.id.tv_radio_play_times, "field 'tv_radio_play_times'", TextView.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // plain View is also needed for the listener and for ivRadioFollowView.
    view = Utils.findRequiredView(source, R.id.iv_radio_follow, "field 'iv_radio_follow' and method 'onViewClicked'");
    target.iv_radio_follow = Utils.castView(view, R.id.iv_radio_follow, "field 'iv_radio_follow'", ImageView.class);
    ivRadioFollowView = view;
    // Both follow views forward to onViewClicked through a DebouncingOnClickListener, and
    // onViewClicked handles the two ids the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio_follow_hint, "field 'tv_radio_follow_hint' and method 'onViewClicked'");
    target.tv_radio_follow_hint = Utils.castView(view, R.id.tv_radio_follow_hint, "field 'tv_radio_follow_hint'", TextView.class);
    tvRadioFollowHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_radio_intro_hint = Utils.findRequiredViewAsType(source, R.id.tv_radio_intro_hint, "field 'tv_radio_intro_hint'", TextView.class);
    target.tv_radio_intro = Utils.findRequiredViewAsType(source, R.id.tv_radio_intro, "field 'tv_radio_intro'", TextView.class);
    target.iv_radio_intro_switch = Utils.findRequiredViewAsType(source, R.id.iv_radio_intro_switch, "field 'iv_radio_intro_switch'", ImageView.class);
    // iv_divider1 is declared as a plain View, so no type cast is needed.
    target.iv_divider1 = Utils.findRequiredView(source, R.id.iv_divider1, "field 'iv_divider1'");
    target.tv_radio_program_hint = Utils.findRequiredViewAsType(source, R.id.tv_radio_program_hint, "field 'tv_radio_program_hint'", TextView.class);
    target.imb_back = Utils.findRequiredViewAsType(source, R.id.imb_back, "field 'imb_back'", ImageView.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", MarqueeTextView.class);
    target.iv_toolbar_share = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_share, "field 'iv_toolbar_share'", ImageButton.class);
    target.id_rl_header = Utils.findRequiredViewAsType(source, R.id.id_rl_header, "field 'id_rl_header'", RelativeLayout.class);
    target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'header_toolbar'", Toolbar.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.rv_program_list = Utils.findRequiredViewAsType(source, R.id.rv_program_list, "field 'rv_program_list'", PullToRefreshNeoRecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioInfoActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_radio_intro_bg = null;
    target.tv_radio_name = null;
    target.tv_radio_station_name = null;
    target.tv_radio_play_times = null;
    target.iv_radio_follow = null;
    target.tv_radio_follow_hint = null;
    target.tv_radio_intro_hint = null;
    target.tv_radio_intro = null;
    target.iv_radio_intro_switch = null;
    target.iv_divider1 = null;
    target.tv_radio_program_hint = null;
    target.imb_back = null;
    target.tv_toolbar_title = null;
    target.iv_toolbar_share = null;
    target.id_rl_header = null;
    target.header_toolbar = null;
    target.collapsing_toolbar_layout = null;
    target.appbar_layout = null;
    target.rv_program_list = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which refer to the
    // activity.
    ivRadioFollowView.setOnClickListener(null);
    ivRadioFollowView = null;
    tvRadioFollowHintView.setOnClickListener(null);
    tvRadioFollowHintView = null;
  }
}

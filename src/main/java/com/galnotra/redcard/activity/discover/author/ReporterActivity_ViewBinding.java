/*
 * Looks up every view the author page needs under the given root, casts each to its expected type
 * and stores it on the ReporterActivity, then attaches debounced click listeners to five views
 * that forward to the activity. The constructor must run after the activity's content is in place,
 * because Butter Knife's required lookup throws when an id is not found. unbind() undoes both
 * steps: it clears the stored views, then detaches and drops the five listener views. It works
 * once per binding, because a second call finds target already null and throws.
 */
package com.galnotra.redcard.activity.discover.author;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.view.BlurDraweeView;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReporterActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind() so it can clear the activity's fields; it is null afterwards, which is how
   * a repeated unbind() is detected.
   */
  private ReporterActivity target;

  /**
   * Only views that received a click listener are kept here, because only they need their listener
   * removed in unbind(); the other views are just nulled on the activity.
   */
  private View attendToUserClick;
  private View followerCountClick;
  private View fansCountClick;
  private View fansCountHintClick;
  private View followerHintClick;

  public ReporterActivity_ViewBinding(ReporterActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  public ReporterActivity_ViewBinding(final ReporterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw View just long enough to cast it for the
    // field, remember it for unbind() and attach the listener.
    View view;
    // The description string is used only in the error message, which names the field whose view
    // was missing or had the wrong type.
    target.ivUserIntro = Utils.findRequiredViewAsType(source, R.id.iv_anchors_intro, "field 'ivUserIntro'", BlurDraweeView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_anchors_icon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_anchors_name, "field 'tvUserName'", TextView.class);
    // The follow button is the one view here routed to onViewClicked; every other listener in this
    // binding calls onClick.
    view = Utils.findRequiredView(source, R.id.tv_attend_to_user, "field 'tvAttendToUser' and method 'onViewClicked'");
    target.tvAttendToUser = Utils.castView(view, R.id.tv_attend_to_user, "field 'tvAttendToUser'", TextView.class);
    attendToUserClick = view;
    // The debouncing listener drops a tap that arrives before the previous tap's re-enable step
    // has run on the main thread, so a fast double tap reaches the handler once; the clicked view
    // is passed through so one handler can serve several views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserCollectHint = Utils.findRequiredViewAsType(source, R.id.tv_user_collect_hint, "field 'tvUserCollectHint'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_user_collect, "field 'recyclerView'", PullToRefreshNeoRecyclerView.class);
    target.iv_toolbar_share = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_share, "field 'iv_toolbar_share'", ImageButton.class);
    target.id_rl_header = Utils.findRequiredViewAsType(source, R.id.id_rl_header, "field 'id_rl_header'", RelativeLayout.class);
    target.collapsing_toolbar_layout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsing_toolbar_layout'", CollapsingToolbarLayout.class);
    // Looked up without a type, so iv_divider2 is stored as a plain View.
    target.iv_divider2 = Utils.findRequiredView(source, R.id.iv_divider2, "field 'iv_divider2'");
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.rl_programs_container = Utils.findRequiredViewAsType(source, R.id.rl_programs_container, "field 'rl_programs_container'", RelativeLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_anchors_school_hint = Utils.findRequiredViewAsType(source, R.id.iv_anchors_school_hint, "field 'iv_anchors_school_hint'", ToggleButton.class);
    target.tv_anchors_intro = Utils.findRequiredViewAsType(source, R.id.tv_anchors_intro, "field 'tv_anchors_intro'", TextView.class);
    target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'header_toolbar'", Toolbar.class);
    target.tv_anchors_type = Utils.findRequiredViewAsType(source, R.id.tv_anchors_type, "field 'tv_anchors_type'", TextView.class);
    // Follower count, fans count, fans hint and follower hint all share onClick, which receives
    // the tapped view as its only clue to which one fired.
    view = Utils.findRequiredView(source, R.id.tv_anchors_follower_count, "field 'tv_anchors_follower_count' and method 'onClick'");
    target.tv_anchors_follower_count = Utils.castView(view, R.id.tv_anchors_follower_count, "field 'tv_anchors_follower_count'", TextView.class);
    followerCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.anchors_follower_list = Utils.findRequiredViewAsType(source, R.id.anchors_follower_list, "field 'anchors_follower_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchors_fans_count, "field 'tv_anchors_fans_count' and method 'onClick'");
    target.tv_anchors_fans_count = Utils.castView(view, R.id.tv_anchors_fans_count, "field 'tv_anchors_fans_count'", TextView.class);
    fansCountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_anchors_school = Utils.findRequiredViewAsType(source, R.id.tv_anchors_school, "field 'tv_anchors_school'", TextView.class);
    target.iv_anchors_medal = Utils.findRequiredViewAsType(source, R.id.iv_anchors_medal, "field 'iv_anchors_medal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchors_fans_count_hint, "field 'tv_anchors_fans_count_hint' and method 'onClick'");
    target.tv_anchors_fans_count_hint = Utils.castView(view, R.id.tv_anchors_fans_count_hint, "field 'tv_anchors_fans_count_hint'", TextView.class);
    fansCountHintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The follower hint is bound only for its click: no activity field receives it, so unbind()
    // detaches its listener but has no field to null for it.
    view = Utils.findRequiredView(source, R.id.tv_anchors_follower_hint, "method 'onClick'");
    followerHintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReporterActivity target = this.target;
    // A second call finds target already cleared by the first and fails at once instead of
    // touching views whose references are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as spent even if a later step throws.
    this.target = null;

    target.ivUserIntro = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvAttendToUser = null;
    target.tvUserCollectHint = null;
    target.recyclerView = null;
    target.iv_toolbar_share = null;
    target.id_rl_header = null;
    target.collapsing_toolbar_layout = null;
    target.iv_divider2 = null;
    target.appbar_layout = null;
    target.rl_programs_container = null;
    target.tv_toolbar_title = null;
    target.iv_anchors_school_hint = null;
    target.tv_anchors_intro = null;
    target.header_toolbar = null;
    target.tv_anchors_type = null;
    target.tv_anchors_follower_count = null;
    target.anchors_follower_list = null;
    target.tv_anchors_fans_count = null;
    target.tv_anchors_school = null;
    target.iv_anchors_medal = null;
    target.tv_anchors_fans_count_hint = null;

    // Each anonymous listener captures the activity, so a view that outlives it would keep the
    // activity reachable and could call onClick on an activity whose fields are now null.
    attendToUserClick.setOnClickListener(null);
    attendToUserClick = null;
    followerCountClick.setOnClickListener(null);
    followerCountClick = null;
    fansCountClick.setOnClickListener(null);
    fansCountClick = null;
    fansCountHintClick.setOnClickListener(null);
    fansCountHintClick = null;
    followerHintClick.setOnClickListener(null);
    followerHintClick = null;
  }
}

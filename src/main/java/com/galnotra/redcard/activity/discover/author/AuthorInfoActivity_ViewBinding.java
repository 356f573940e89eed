/*
 * Binds the author info screen's views to fields of an AuthorInfoActivity and wires five clickable
 * views to its click handlers; unbind later clears those fields and listeners. The constructor
 * looks up each view by id under the source view, casts it to the field's type, and keeps the
 * clickable ones locally so unbind can detach their listeners. The single-argument constructor
 * uses the window's decor view as the source, so it must run after the activity's content view is
 * set. Each binding object supports exactly one unbind.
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

public class AuthorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private AuthorInfoActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the follower hint
   * view has no matching field on the target.
   */
  private View attendToUserView;

  private View followerCountView;

  private View fansCountView;

  private View fansCountHintView;

  private View followerHintView;

  public AuthorInfoActivity_ViewBinding(AuthorInfoActivity target) {
    // Uses the whole window as the lookup root, so every required id must exist somewhere in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorInfoActivity_ViewBinding(final AuthorInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted text names the field in that message.
    target.ivUserIntro = Utils.findRequiredViewAsType(source, R.id.iv_anchors_intro, "field 'ivUserIntro'", BlurDraweeView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_anchors_icon, "field 'ivUserIcon'", SimpleDraweeView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_anchors_name, "field 'tvUserName'", TextView.class);
    // The view is fetched and cast in two steps because it is needed both as the typed field and
    // as the raw view that receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_attend_to_user, "field 'tvAttendToUser' and method 'onViewClicked'");
    target.tvAttendToUser = Utils.castView(view, R.id.tv_attend_to_user, "field 'tvAttendToUser'", TextView.class);
    attendToUserView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap calls onViewClicked only once.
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
    target.iv_divider2 = Utils.findRequiredView(source, R.id.iv_divider2, "field 'iv_divider2'");
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.rl_programs_container = Utils.findRequiredViewAsType(source, R.id.rl_programs_container, "field 'rl_programs_container'", RelativeLayout.class);
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    target.iv_anchors_school_hint = Utils.findRequiredViewAsType(source, R.id.iv_anchors_school_hint, "field 'iv_anchors_school_hint'", ToggleButton.class);
    target.tv_anchors_intro = Utils.findRequiredViewAsType(source, R.id.tv_anchors_intro, "field 'tv_anchors_intro'", TextView.class);
    target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'header_toolbar'", Toolbar.class);
    target.tv_anchors_type = Utils.findRequiredViewAsType(source, R.id.tv_anchors_type, "field 'tv_anchors_type'", TextView.class);
    // Follower count, fans count, fans hint and follower hint all route to the same onClick, which
    // has to tell them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_anchors_follower_count, "field 'tv_anchors_follower_count' and method 'onClick'");
    target.tv_anchors_follower_count = Utils.castView(view, R.id.tv_anchors_follower_count, "field 'tv_anchors_follower_count'", TextView.class);
    followerCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.anchors_follower_list = Utils.findRequiredViewAsType(source, R.id.anchors_follower_list, "field 'anchors_follower_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_anchors_fans_count, "field 'tv_anchors_fans_count' and method 'onClick'");
    target.tv_anchors_fans_count = Utils.castView(view, R.id.tv_anchors_fans_count, "field 'tv_anchors_fans_count'", TextView.class);
    fansCountView = view;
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
    fansCountHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click, so the description names just the method and no field
    // on the target receives it.
    view = Utils.findRequiredView(source, R.id.tv_anchors_follower_hint, "method 'onClick'");
    followerHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorInfoActivity target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so the check above still catches a repeat call even if
    // a later step throws.
    this.target = null;

    // Nulling each field drops the activity's references to the view tree.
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

    // Removing the listeners stops the views from referencing the anonymous listeners, which hold
    // the target activity.
    attendToUserView.setOnClickListener(null);
    attendToUserView = null;
    followerCountView.setOnClickListener(null);
    followerCountView = null;
    fansCountView.setOnClickListener(null);
    fansCountView = null;
    fansCountHintView.setOnClickListener(null);
    fansCountHintView = null;
    followerHintView.setOnClickListener(null);
    followerHintView = null;
  }
}

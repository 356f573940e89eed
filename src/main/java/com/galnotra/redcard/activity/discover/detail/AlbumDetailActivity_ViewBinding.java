/*
 * Binds the album detail screen by finding each required view under the given root, casting it and
 * storing it on AlbumDetailActivity. Ten of those views also get a debounced listener, and all ten
 * forward the tapped view to the activity's single onClick method. unbind() clears the activity's
 * view fields, then detaches and forgets the ten listener views. A second unbind() throws because
 * target is already null.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.view.BlurDraweeView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() reads it as its only guard against being
   * called twice.
   */
  private AlbumDetailActivity target;

  /**
   * Only the ten views with click listeners are kept, so that unbind() can detach them.
   */
  private View imageDetailRadioClick;
  private View radioFollowHintClick;
  private View radioFollowClick;
  private View albumShareClick;
  private View albumShareHintClick;
  private View radioPushClick;
  private View radioPushHintClick;
  private View payButtonClick;
  private View authorNameClick;
  private View dingyueRadioClick;

  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
    this.target = target;

    // Shared slot for the clickable views, reassigned before each listener is attached; the
    // listeners capture target, not this variable, so reassigning it does not affect listeners
    // already set.
    View view;
    // The message names both the field and the method, so a missing image_detail_radio is reported
    // together with both of the uses it has here.
    view = Utils.findRequiredView(source, R.id.image_detail_radio, "field 'image_detail_radio' and method 'onClick'");
    target.image_detail_radio = Utils.castView(view, R.id.image_detail_radio, "field 'image_detail_radio'", SimpleDraweeView.class);
    imageDetailRadioClick = view;
    // The anonymous listener captures target, so the view keeps a path back to the activity until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title_detail_album = Utils.findRequiredViewAsType(source, R.id.title_detail_album, "field 'title_detail_album'", TextView.class);
    target.category_detail_album = Utils.findRequiredViewAsType(source, R.id.category_detail_album, "field 'category_detail_album'", TextView.class);
    target.count_detail_album = Utils.findRequiredViewAsType(source, R.id.count_detail_album, "field 'count_detail_album'", TextView.class);
    // The field is called share but is filled from the iv_toolbar_share id; the id, not the field
    // name, decides which view is found.
    target.share = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_share, "field 'share'", ImageButton.class);
    target.view_page_album = Utils.findRequiredViewAsType(source, R.id.view_page_album, "field 'view_page_album'", ViewPager.class);
    // The cast check requires the layout to use XTabLayout for this id; any other class makes the
    // binding throw with the field named in the message.
    target.sliding_tabs = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'sliding_tabs'", XTabLayout.class);
    target.iv_album_blur_bg = Utils.findRequiredViewAsType(source, R.id.iv_album_blur_bg, "field 'iv_album_blur_bg'", BlurDraweeView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.header_toolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'header_toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_radio_follow_hint, "field 'tv_radio_follow_hint' and method 'onClick'");
    target.tv_radio_follow_hint = Utils.castView(view, R.id.tv_radio_follow_hint, "field 'tv_radio_follow_hint'", TextView.class);
    radioFollowHintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_follow, "field 'iv_radio_follow' and method 'onClick'");
    target.iv_radio_follow = Utils.castView(view, R.id.iv_radio_follow, "field 'iv_radio_follow'", ImageView.class);
    radioFollowClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_album_share, "field 'iv_album_share' and method 'onClick'");
    target.iv_album_share = Utils.castView(view, R.id.iv_album_share, "field 'iv_album_share'", ImageView.class);
    albumShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_album_share_hint, "field 'tv_album_share_hint' and method 'onClick'");
    target.tv_album_share_hint = Utils.castView(view, R.id.tv_album_share_hint, "field 'tv_album_share_hint'", TextView.class);
    albumShareHintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_radio_push, "field 'iv_radio_push' and method 'onClick'");
    target.iv_radio_push = Utils.castView(view, R.id.iv_radio_push, "field 'iv_radio_push'", ImageView.class);
    radioPushClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_radio_push_hint, "field 'tv_radio_push_hint' and method 'onClick'");
    target.tv_radio_push_hint = Utils.castView(view, R.id.tv_radio_push_hint, "field 'tv_radio_push_hint'", TextView.class);
    radioPushHintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // imb_back is only stored; this binding sets no listener on it.
    target.imb_back = Utils.findRequiredViewAsType(source, R.id.imb_back, "field 'imb_back'", ImageView.class);
    target.id_rl_header = Utils.findRequiredViewAsType(source, R.id.id_rl_header, "field 'id_rl_header'", RelativeLayout.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.rl_tabs_layout = Utils.findRequiredViewAsType(source, R.id.rl_tabs_layout, "field 'rl_tabs_layout'", ConstraintLayout.class);
    target.coordinator_layout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinator_layout'", CoordinatorLayout.class);
    // priceRadio and priceLayout are plain fields; of this group only payButton gets a listener.
    target.priceRadio = Utils.findRequiredViewAsType(source, R.id.priceRadio, "field 'priceRadio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.payButton, "field 'payButton' and method 'onClick'");
    target.payButton = Utils.castView(view, R.id.payButton, "field 'payButton'", Button.class);
    payButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.priceLayout, "field 'priceLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_album_author_name, "field 'tv_album_author_name' and method 'onClick'");
    target.tv_album_author_name = Utils.castView(view, R.id.tv_album_author_name, "field 'tv_album_author_name'", TextView.class);
    authorNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // dingyue_radio has no field on the activity; it is looked up only to attach onClick, and
    // dingyueRadioClick is the only place this binding keeps it for unbind().
    view = Utils.findRequiredView(source, R.id.dingyue_radio, "method 'onClick'");
    dingyueRadioClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlbumDetailActivity target = this.target;
    // Fails when the bindings were already cleared, rather than dereferencing the listener views
    // below, which the first call set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the binding spent before any field is cleared.
    this.target = null;

    // Twenty-six fields are cleared here, one for each field assignment in the constructor; a
    // field added there needs a matching line here.
    target.image_detail_radio = null;
    target.title_detail_album = null;
    target.category_detail_album = null;
    target.count_detail_album = null;
    target.share = null;
    target.view_page_album = null;
    target.sliding_tabs = null;
    target.iv_album_blur_bg = null;
    target.appbar_layout = null;
    target.header_toolbar = null;
    target.tv_radio_follow_hint = null;
    target.iv_radio_follow = null;
    target.tv_toolbar_title = null;
    target.iv_album_share = null;
    target.tv_album_share_hint = null;
    target.iv_radio_push = null;
    target.tv_radio_push_hint = null;
    target.imb_back = null;
    target.id_rl_header = null;
    target.collapsing_toolbar = null;
    target.rl_tabs_layout = null;
    target.coordinator_layout = null;
    target.priceRadio = null;
    target.payButton = null;
    target.priceLayout = null;
    target.tv_album_author_name = null;

    // Each listener is detached before its reference is dropped, so the views stop forwarding taps
    // to an activity whose view fields are now null.
    imageDetailRadioClick.setOnClickListener(null);
    imageDetailRadioClick = null;
    radioFollowHintClick.setOnClickListener(null);
    radioFollowHintClick = null;
    radioFollowClick.setOnClickListener(null);
    radioFollowClick = null;
    albumShareClick.setOnClickListener(null);
    albumShareClick = null;
    albumShareHintClick.setOnClickListener(null);
    albumShareHintClick = null;
    radioPushClick.setOnClickListener(null);
    radioPushClick = null;
    radioPushHintClick.setOnClickListener(null);
    radioPushHintClick = null;
    payButtonClick.setOnClickListener(null);
    payButtonClick = null;
    authorNameClick.setOnClickListener(null);
    authorNameClick = null;
    dingyueRadioClick.setOnClickListener(null);
    dingyueRadioClick = null;
  }
}

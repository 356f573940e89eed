/*
 * Binds the seven row views of an anchor list holder to their layout ids and later releases them.
 * The constructor fills the holder's fields from the inflated item view, and unbind clears those
 * fields again. ButterKnife.bind in the holder's constructor reaches this class by its name, so
 * the id and field lists here must match the holder's @BindView fields.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;

import butterknife.internal.Utils;

public class RadioDiscoverAnchorListAdapter$AnchorHolder_ViewBinding implements Unbinder {
  private RadioDiscoverAnchorListAdapter.AnchorHolder target;

  public RadioDiscoverAnchorListAdapter$AnchorHolder_ViewBinding(
      RadioDiscoverAnchorListAdapter.AnchorHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.iv_author_rank = Utils.findRequiredViewAsType(source, R.id.iv_author_rank, "field 'iv_author_rank'", ImageView.class);
    target.tv_author_rank = Utils.findRequiredViewAsType(source, R.id.tv_author_rank, "field 'tv_author_rank'", TextView.class);
    target.iv_anchors_icon = Utils.findRequiredViewAsType(source, R.id.iv_anchors_icon, "field 'iv_anchors_icon'", SimpleDraweeView.class);
    target.tv_anchors_name = Utils.findRequiredViewAsType(source, R.id.tv_anchors_name, "field 'tv_anchors_name'", TextView.class);
    target.tv_anchors_intro = Utils.findRequiredViewAsType(source, R.id.tv_anchors_intro, "field 'tv_anchors_intro'", TextView.class);
    target.tv_anchors_followers = Utils.findRequiredViewAsType(source, R.id.tv_anchors_followers, "field 'tv_anchors_followers'", TextView.class);
    target.tv_attend_to_user = Utils.findRequiredViewAsType(source, R.id.tv_attend_to_user, "field 'tv_attend_to_user'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioDiscoverAnchorListAdapter.AnchorHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_author_rank = null;
    target.tv_author_rank = null;
    target.iv_anchors_icon = null;
    target.tv_anchors_name = null;
    target.tv_anchors_intro = null;
    target.tv_anchors_followers = null;
    target.tv_attend_to_user = null;
  }
}

/*
 * Binds one anchor row of a list: name, avatar, intro, a follower count shortened with 万 or 千
 * units, and a follow button. The int given to the constructor picks the display mode. Mode 0
 * shows a rank medal or number. Other modes hide the rank and remove the icon's start margin. Mode
 * 3 hides the follow controls for entries that are not anchors, and mode 1 posts a refresh event
 * after an unfollow. Follow and unfollow requests update the shared Anchor object in place once
 * the server reports success, then redraw the count and button text on the same holder.
 */
package com.galnotra.redcard.activity.discover.author;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.topic.TinyBusEvent;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.fragment.children.fragment.TitleAndContextDialogFragment;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

import java.util.HashMap;
import java.util.Map;

class RadioStationAnchorItemViewProvider extends ItemViewProvider<Anchor> {
    /**
     * Display mode fixed for this provider's lifetime; the constructor always overwrites the -1
     * default.
     */
    private int model = -1;

    public RadioStationAnchorItemViewProvider(int model) {
        this.model = model;
    }

    private void applyCount(final SimpleViewHolder viewHolder, final Anchor anchor) {
        // A null follow count is shown as 0.
        int count = Integer.parseInt(anchor.getFollowCount() == null ? "0" : anchor.getFollowCount());
        String text;
        // The comparisons are strict, so 25000 uses the 万 branch, exactly 10000 uses the 千 branch,
        // and exactly 1000 shows "1000人关注".
        if (count > 10000) {
            text = CommonUtils.divider(count, 10000.0) + "万人关注";
        } else if (count > 1000) {
            text = CommonUtils.divider(count, 1000.0) + "千人关注";
        } else {
            text = count + "人关注";
        }
        viewHolder.setText(R.id.tv_anchors_followers, text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_radio_station_anchor_layout;
    }

    @Override
    protected SimpleViewHolder onCreateViewHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        SimpleViewHolder viewHolder = new SimpleViewHolder(context, inflater.inflate(getLayoutId(), parent, false));
        // Runs once per holder at creation; because the mode never changes, recycled holders keep
        // this margin without rebinding it.
        if (model != 0) {
            ConstraintLayout constraintLayout = (ConstraintLayout) viewHolder.getView(R.id.cl_root);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // The icon's start margin is removed when no rank is shown
            constraintSet.setMargin(R.id.iv_anchors_icon, ConstraintSet.START, Utils.dip2px(0));

            // The cloned set only takes effect once it is applied back to the root layout.
            constraintSet.applyTo(constraintLayout);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final Anchor anchor) {
        if (model == 0) {
            // Positions 0 to 3 first switch to the image view; position 3 then falls into the
            // final else, which swaps back to text. Every position from 3 on ends in that branch.
            if (viewHolder.getAdapterPosition() <= 3) {
                viewHolder.getView(R.id.iv_author_rank).setVisibility(View.VISIBLE);
                viewHolder.getView(R.id.tv_author_rank).setVisibility(View.GONE);
            }
            if (viewHolder.getAdapterPosition() == 0) {
                viewHolder.setImageResource(R.id.iv_author_rank, R.drawable.ic_author_list_rank1);
            } else if (viewHolder.getAdapterPosition() == 1) {
                viewHolder.setImageResource(R.id.iv_author_rank, R.drawable.ic_author_list_rank2);
            } else if (viewHolder.getAdapterPosition() == 2) {
                viewHolder.setImageResource(R.id.iv_author_rank, R.drawable.ic_author_list_rank3);
            } else {
                viewHolder.getView(R.id.iv_author_rank).setVisibility(View.GONE);
                viewHolder.getView(R.id.tv_author_rank).setVisibility(View.VISIBLE);
                // The rank text is one-based, so adapter position 4 shows "5".
                viewHolder.setText(R.id.tv_author_rank, "" + (viewHolder.getAdapterPosition() + 1));
            }
        } else {
            viewHolder.getView(R.id.iv_author_rank).setVisibility(View.GONE);
            viewHolder.getView(R.id.tv_author_rank).setVisibility(View.GONE);
        }

        viewHolder.setText(R.id.tv_anchors_name, anchor.getName());
        Utils.setImageUri((SimpleDraweeView) viewHolder.getView(R.id.iv_anchors_icon), anchor.getImgUrl());
        viewHolder.setText(R.id.tv_anchors_intro, anchor.getDescription());
        applyCount(viewHolder, anchor);
        if (anchor.isFollow()) {
            viewHolder.setText(R.id.tv_attend_to_user, "已关注");
        } else {
            viewHolder.setText(R.id.tv_attend_to_user, "关注");
        }
        // Both branches set visibility explicitly because holders are recycled between anchor and
        // non-anchor entries.
        if (model == 3 && !anchor.isAnchor()) {
            viewHolder.setVisible(R.id.tv_attend_to_user, false);
            viewHolder.setVisible(R.id.tv_anchors_followers, false);
        } else {
            viewHolder.setVisible(R.id.tv_attend_to_user, true);
            viewHolder.setVisible(R.id.tv_anchors_followers, true);
        }

        (viewHolder.getView(R.id.tv_attend_to_user)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow state is read at click time, so a toggle that has already succeeded
                // changes what the next click does. The dialog needs the holder's context to be a
                // FragmentActivity.
                if (anchor.isFollow()) {
                    //取消关注
                    TitleAndContextDialogFragment.newInstance("确定要取消关注？", "", "取消", "确定", new TitleAndContextDialogFragment.ConfirmListener() {
                        @Override
                        public void onConfirm(boolean confirm) {
                            // The unfollow request is sent only when the dialog reports a positive
                            // confirmation.
                            if (confirm) {
                                cancelFollow(viewHolder, anchor);
                            }
                        }
                    }).show(((FragmentActivity)viewHolder.getContext()).getSupportFragmentManager(), "TitleAndContextDialogFragment");

                } else {
                    //加关注
                    operation(viewHolder, anchor);
                }
            }
        });

        // Uses the same condition as the follow-button visibility, so in mode 3 rows that are not
        // anchors do not open the author page.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model != 3 || anchor.isAnchor()) {
                    AuthorInfoActivity.newInstance(viewHolder.getContext(), anchor.getId(), anchor.getCover(), anchor.getName());
                }
            }
        });


    }

    /**
     * Sends a follow request with operation type "1". The row changes only in the success
     * callback, so a failed request leaves the count and button unchanged.
     */
    public void operation(final SimpleViewHolder viewHolder, final Anchor anchor) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchor.getId());
        params.put("operationType", "1");
        ((App) Utils.getContext()).getHttp().authorOperation(params)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        Utils.showToast("操作成功");
                        anchor.setFollow(true);
                        // Adds one to the stored string count, for example "999" becomes "1000"
                        // and shows "1000人关注", while "1000" becomes "1001" and switches to the 千
                        // form.
                        int followCount = Integer.parseInt(anchor.getFollowCount() == null ? "0" : anchor.getFollowCount());
                        anchor.setFollowCount(followCount + 1 + "");
                        applyCount(viewHolder, anchor);
                        viewHolder.setText(R.id.tv_attend_to_user, "已关注");
                    }
                });
    }

    /**
     * Mirrors operation without an operation type: on success it clears the follow flag, lowers
     * the count by one and resets the button text.
     */
    public void cancelFollow(final SimpleViewHolder viewHolder, final Anchor anchor) {
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchor.getId());
        ((App) Utils.getContext()).getHttp().cancelFollow(params)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        Utils.showToast("操作成功");
                        anchor.setFollow(false);
                        int followCount = Integer.parseInt(anchor.getFollowCount() == null ? "0" : anchor.getFollowCount());
                        anchor.setFollowCount(followCount - 1 + "");
                        applyCount(viewHolder, anchor);
                        viewHolder.setText(R.id.tv_attend_to_user, "关注");
                        // In mode 1 the list is listening for this keyed bus event so it can
                        // reload after an unfollow.
                        if (model == 1) {
                            RxBus.getDefault().post(new TinyBusEvent("extra_key_refresh_follower_list"));
                        }
                    }
                });
    }
}

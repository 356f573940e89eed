/*
 * Shows a ranked list of anchors, each with a rank badge, avatar, name, follower count and a
 * follow toggle. The outer adapter passes each row's position to the holder. The holder draws the
 * rank from that position and fills the rest from the Anchor. Clicking the toggle either asks to
 * confirm an unfollow or follows right away; both go through the app's HTTP service. On success
 * the shared Anchor object is changed in place and the whole list is redrawn. Clicking anywhere
 * else on the row opens the author page.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.author.AuthorInfoActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.fragment.children.fragment.TitleAndContextDialogFragment;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.Utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Items are held in the inherited datas list; only the holder type and the binding step differ
 * from the base adapter.
 */
public class RadioDiscoverAnchorListAdapter extends RadioDiscoverListAdapter<Anchor> {

    public RadioDiscoverAnchorListAdapter(Context context, RecyclerView.RecycledViewPool pool) {
        super(context, pool);
    }

    @Override
    BaseViewHolder<Anchor> getViewHolder(ViewGroup parent, int viewType) {
        return new AnchorHolder(parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<Anchor> holder, int position) {
        // The cast holds because getViewHolder only ever creates AnchorHolder; the two-argument
        // bind is used so the row's rank can come from its position.
        AnchorHolder anchorHolder = (AnchorHolder) holder;
        Anchor entity = datas.get(position);
        anchorHolder.bind(entity, position);
    }


    /**
     * As an inner class, the holder uses the outer adapter's mInflater and mContext, and its
     * notifyDataSetChanged calls reach the outer adapter.
     */
    class AnchorHolder extends BaseViewHolder<Anchor> implements View.OnClickListener {

        @BindView(R.id.iv_author_rank)
        ImageView iv_author_rank;

        @BindView(R.id.tv_author_rank)
        TextView tv_author_rank;

        @BindView(R.id.iv_anchors_icon)
        SimpleDraweeView iv_anchors_icon;

        @BindView(R.id.tv_anchors_name)
        TextView tv_anchors_name;

        @BindView(R.id.tv_anchors_intro)
        TextView tv_anchors_intro;

        @BindView(R.id.tv_anchors_followers)
        TextView tv_anchors_followers;

        @BindView(R.id.tv_attend_to_user)
        TextView tv_attend_to_user;

        public AnchorHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.list_item_radio_station_anchor_layout, parent, false));
            // Binding needs itemView, which the super constructor sets first.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Divides bas by dec and formats the result with at most two decimals, with no trailing
         * zeros. For example, 12345 / 10000 = 1.2345 formats as "1.23", and 1500 / 1000 formats as
         * "1.5". The divisors used here are 1000 and 10000, so the exact divide always ends and
         * does not throw.
         */
        private String divider(double bas, double dec) {
            BigDecimal bas1 = new BigDecimal(bas);
            BigDecimal dec1 = new BigDecimal(dec);
            BigDecimal d = bas1.divide(dec1);
            DecimalFormat df = new DecimalFormat("#.##");
            String format = df.format(d);
            return format;
        }

        @Override
        public void bind(Anchor entity) {

            tv_anchors_name.setText(entity.getName());
            Utils.setImageUri(iv_anchors_icon, entity.getImgUrl());
            tv_anchors_intro.setText(entity.getDescription());
            // A null fan count is treated as "0"; any other string that is not an integer makes
            // parseInt throw NumberFormatException.
            int fansCount = Integer.parseInt(entity.getFansCount() == null ? "0" : entity.getFansCount());
            String followers = null;
            // The bounds are strict: 10001 takes the ten-thousand branch, while exactly 10000
            // takes the thousand branch and shows "10". A count of 1000 or less is shown as the
            // plain number.
            if (fansCount > 10000) {
                String divider = divider(Double.valueOf(fansCount), 10000.00);
                followers = divider + "万人关注" ;
            } else if (fansCount > 1000) {
                String divider = divider(Double.valueOf(fansCount), 1000.00);
                followers = divider + "千人关注" ;
            } else {
                followers = fansCount + "人关注";
            }
            tv_anchors_followers.setText(followers);

            // The button label follows the follow flag, which the follow and unfollow calls below
            // change in place.
            if (entity.isFollow()) {
                tv_attend_to_user.setText("已关注");
            } else {
                tv_attend_to_user.setText("关注");
            }

            tv_anchors_intro.setText(entity.getSchoolName());

            // The same listener serves both views; onClick tells them apart by view id.
            itemView.setOnClickListener(this);
            tv_attend_to_user.setOnClickListener(this);

            // The entity is stored as a tag because onClick only gets the View and has to read the
            // Anchor back from it.
            itemView.setTag(entity);
            tv_attend_to_user.setTag(entity);
        }

        /**
         * Sets the rank text to pos + 1 and then picks what to show. Positions 0 to 2 show a medal
         * image and hide the text; every later row hides the image and shows the number. Both
         * visibilities are reset on each call because recycled holders may keep the other state.
         */
        public void bind(Anchor entity, int pos) {
            tv_author_rank.setText(pos+1+"");

            iv_author_rank.setVisibility(View.VISIBLE);
            tv_author_rank.setVisibility(View.GONE);

            if (pos == 0) {
                iv_author_rank.setImageResource(R.drawable.ic_author_list_rank1);
            } else if (pos == 1) {
                iv_author_rank.setImageResource(R.drawable.ic_author_list_rank2);
            } else if (pos == 2) {
                iv_author_rank.setImageResource(R.drawable.ic_author_list_rank3);
            } else {
                iv_author_rank.setVisibility(View.GONE);
                tv_author_rank.setVisibility(View.VISIBLE);
            }
            bind(entity);
        }

        @Override
        public void onClick(View v) {
            // Both the row and the button carry the Anchor as their tag, set in bind.
            Anchor anchor = (Anchor) v.getTag();
            switch (v.getId()) {
                case R.id.tv_attend_to_user:
                    if (anchor.isFollow()) {
                        // An unfollow goes through a confirm dialog first, and cancelFollow runs
                        // only when the user confirms.
                        TitleAndContextDialogFragment dialogFragment = TitleAndContextDialogFragment.newInstance("确定要取消关注？", "", "取消", "确定",
                                new TitleAndContextDialogFragment.ConfirmListener() {
                                    @Override
                                    public void onConfirm(boolean confirm) {
                                        if (confirm) {
                                            cancelFollow(anchor);
                                        }
                                    }
                                });
                        // Needs mContext to be a FragmentActivity; any other Context makes this
                        // cast throw.
                        dialogFragment.show(((FragmentActivity) mContext).getSupportFragmentManager(), "TitleAndContextDialogFragment");
                    } else {
                        operation(anchor);
                    }
                    break;
                // Every view other than the follow button lands here, which in this holder is the
                // row itself.
                default:
                    AuthorInfoActivity.newInstance(mContext, anchor.getId(), anchor.getCover(), anchor.getName());
                    break;
            }
        }

        public void cancelFollow(final Anchor entity) {
            Map<String, String> map = new HashMap<>();
            map.put("anchorId", entity.getId());
            // The application context must be the App class, because the HTTP client is taken from
            // it.
            App context = (App) Utils.getContext();
            context.getHttp().cancelFollow(map)
                    .compose(SwitchSchedulers.toMainThread())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onHandleSuccess() {
                            Utils.showToast("操作成功");
                            entity.setFollow(false);
                            // The whole list is redrawn, not just this row, so that the changed
                            // follow label shows.
                            notifyDataSetChanged();
                        }
                    });
        }

        /**
         * Sends a follow request with operationType "1". On success it sets the flag to true and
         * refreshes the list. The request is tied to the BaseActivity lifecycle, so mContext must
         * be a BaseActivity or the cast throws.
         */
        public void operation(final Anchor entity) {
            Map<String, String> mMap = new HashMap<>();
            mMap.put("anchorId", entity.getId());
            mMap.put("operationType", "1");

            App context = (App) Utils.getContext();
            context.getHttp().authorOperation(mMap)
                    .compose(SwitchSchedulers.toMainThread())
                    .compose(((BaseActivity) mContext).bindToLifecycle())
                    .subscribe(new BaseObserver() {
                        @Override
                        public void onHandleSuccess() {
                            Utils.showToast("操作成功");
                            entity.setFollow(true);
                            notifyDataSetChanged();
                        }
                    });
        }
    }
}

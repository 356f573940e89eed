/*
 * Binds an Album into a list row: pay icon, blurred cover, title, description, episode count,
 * click count, and up to four tag chips that are built on each bind inside a FlowLayout. A tap on
 * the row goes through goDetail. goDetail refuses albums with zero programs and otherwise opens
 * AlbumDetailActivity with the album's id, title and icon. Row views are reused, so each bind sets
 * every view it touches, including clearing old tags.
 */
package com.galnotra.redcard.activity.discover.author;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.TipsEntity;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.view.FlowLayout;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

import java.util.List;

public class AlbumItemViewProvider extends ItemViewProvider<Album> {

    @Override
    public int getLayoutId() {
        return R.layout.item_radio_children_list;
    }

    protected void goDetail(Context context, Album entity) {
        // The count is turned into a string before comparing, so only a value that prints as "0"
        // is blocked. With 0 the user sees a toast and stays on the list. With 12, or a null that
        // prints as "null", the detail screen opens.
        if ((entity.getProgramCount() + "").equals("0")) {
            Utils.showToast("专辑还没有节目呢", Toast.LENGTH_SHORT);
            return;
        }
        AlbumDetailActivity.newInstance(context, entity.getId(), entity.getTitle(), entity.getIcon());
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final Album entity) {
        // The pay badge shows only for a paid album (pay status 1) that the user has not bought
        // yet. Both branches set visibility, so a recycled row never keeps the previous album's
        // badge.
        if (!entity.isHasPay() && entity.getPayStatus() == 1) {
            holder.setVisible(R.id.iv_ispay, true);
        } else {
            holder.setVisible(R.id.iv_ispay, false);
        }

        ((BlurDraweeView) holder.getView(R.id.iv_cover)).displayThumbnail(CommonUtils.getImageUrl(entity.getIcon()));

        ((TextView) holder.getView(R.id.tv_title)).setText(entity.getTitle());
        ((TextView) holder.getView(R.id.tv_desc)).setText(entity.getContent());
        ((TextView) holder.getView(R.id.tv_episode)).setText(entity.getProgramCount() + "集");
        ((TextView) holder.getView(R.id.click_number)).setText(entity.getTimes());
        // The listener is set on every bind so it captures the album now shown, not the one a
        // recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goDetail(holder.getContext(), entity);
            }
        });

        FlowLayout fl = (FlowLayout) holder.getView(R.id.fl_tags);
        // Chips left from the row's previous album are cleared before the empty check, so an album
        // without tips shows no stale tags.
        fl.removeAllViews();
        if (entity.getTips() == null || entity.getTips().isEmpty()) {
            return;
        }
        // 最多显示 4 个标签
        int tipsLength = entity.getTips().size() > 4 ? 4 : entity.getTips().size();
        List<TipsEntity> tipsEntities = entity.getTips();
        // With 6 tips the cap gives 4 chips; with 2 tips both appear. Each chip is a new grey 10sp
        // TextView drawn on the tag shape.
        for (int i = 0; i < tipsLength; i++) {
            TipsEntity tipsEntity = tipsEntities.get(i);
            TextView textView = new TextView(context);
            textView.setText(tipsEntity.getTipName());
            textView.setTextColor(Utils.getColor(R.color.gray_999));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            textView.setBackgroundResource(R.drawable.shape_tag);
            fl.addView(textView);
        }
    }
}

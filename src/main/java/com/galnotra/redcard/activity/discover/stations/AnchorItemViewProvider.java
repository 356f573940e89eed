/*
 * Binds each Anchor to a list row: its name, a circular-cropped avatar loaded from the anchor's
 * image URL or from a bundled resource when that URL is empty, and a row click that opens the
 * anchor's author profile.
 */
package com.galnotra.redcard.activity.discover.stations;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.author.AuthorInfoActivity;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.widget.adapter.ItemViewProvider;
import com.galnotra.redcard.widget.adapter.SimpleViewHolder;

public class AnchorItemViewProvider extends ItemViewProvider<Anchor> {

    @Override
    public int getLayoutId() {
        return R.layout.list_item_anchor_simple_layout;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final Anchor entity) {
        holder.setText(R.id.tv_anchors_name, entity.getName());
        SimpleDraweeView cover = (SimpleDraweeView) holder.getView(R.id.iv_anchors_icon);
        // A new circle RoundingParams is applied on every bind, so a recycled row always gets
        // round cropping again.
        RoundingParams params = new RoundingParams();
        params.setRoundAsCircle(true);
        cover.getHierarchy().setRoundingParams(params);

        // TextUtils.isEmpty treats both null and "" as no image, so either case falls through to
        // the placeholder.
        if (!TextUtils.isEmpty(entity.getImgUrl())) {
            cover.setImageURI(Uri.parse(CommonUtils.getImageUrl(entity.getImgUrl())));
        } else {
            // Bundled placeholder resource when the anchor has no image
            cover.setImageURI(Uri.parse("res://com.galnotra.redcard/2130903077"));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The raw image URL is passed on, not the CommonUtils-expanded one, and a null URL
                // is replaced by an empty string.
                AuthorInfoActivity.newInstance(holder.getContext(),
                        entity.getId(),
                        entity.getImgUrl() == null ? "" : entity.getImgUrl(),
                        entity.getName());
            }
        });
    }
}

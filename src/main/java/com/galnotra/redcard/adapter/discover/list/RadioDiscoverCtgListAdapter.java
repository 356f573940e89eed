/*
 * Lists categories. Each row shows an icon, a title and a three-column grid of that category's
 * sub-categories. The grid is a nested RecyclerView with its own adapter, created once per row
 * holder and refilled on each bind. Tapping a sub-category starts RadioDiscoverContentActivity
 * with a paging request for that sub-category.
 */
package com.galnotra.redcard.adapter.discover.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.discover.RadioDiscoverContentActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.Category;
import com.galnotra.redcard.bean.request.CtgRequest;
import com.galnotra.redcard.fragment.RadioDiscoverListFragment;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class RadioDiscoverCtgListAdapter extends RadioDiscoverListAdapter<Category> {

    public RadioDiscoverCtgListAdapter(Context context, RecyclerView.RecycledViewPool pool) {
        super(context, pool);
    }

    @Override
    BaseViewHolder<Category> getViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(parent);
    }

    /**
     * Creates the nested grid and its adapter once in the constructor, so bind only has to swap
     * the list in that adapter.
     */
    class CategoryHolder extends BaseViewHolder<Category> {
        @BindView(R.id.ctg_image)
        SimpleDraweeView categoryImage;
        @BindView(R.id.ctg_title)
        TextView ctg_title;
        @BindView(R.id.ctg_layout)
        RecyclerView ctgLayout;

        private CtgLayoutAdapter ctgLayoutAdapter;

        public CategoryHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_ctg_list_item, parent, false));
            ButterKnife.bind(this, itemView);

            // When a pool is supplied, the nested grids share it, so sub-category holders can be
            // reused across category rows.
            if(mParentPool != null) {
                ctgLayout.setRecycledViewPool(mParentPool);
            }
            // The nested grid has three columns, and its size is declared fixed.
            ctgLayout.setLayoutManager(new GridLayoutManager(mContext, 3));
            ctgLayout.setHasFixedSize(true);
            ctgLayoutAdapter = new CtgLayoutAdapter();
            ctgLayout.setAdapter(ctgLayoutAdapter);
        }

        @Override
        public void bind(Category entity) {
            Utils.setImageUri(categoryImage, entity.getIcon());
            ctg_title.setText(entity.getTypeName());
            // Refreshing the existing adapter reuses the nested RecyclerView; a null list from
            // getSubTypes would throw in addAll.
            this.ctgLayoutAdapter.refresh(entity.getSubTypes());
        }


        /**
         * Builds the intent extras: a CtgRequest of (1, 10, category id), the TYPE_CTG_ALBUM type
         * code, the category name as title, and the fragment class name under key_fragment.
         */
        private void goToListIntent(Category ctg) {
            String fragmentName = RadioDiscoverListFragment.class.getName();
            Intent intent = new Intent(mContext, RadioDiscoverContentActivity.class);
            intent.putExtra("pageRequest", new CtgRequest(1, 10, ctg.getId()));
            intent.putExtra("typeCode", RadioDiscoverListAdapter.TYPE_CTG_ALBUM);
            intent.putExtra("title", ctg.getTypeName());
            intent.putExtra("key_fragment", fragmentName);
            mContext.startActivity(intent);
        }

        /**
         * An inner class of CategoryHolder, so it shares the enclosing adapter's inflater, and its
         * holders can call that holder's goToListIntent.
         */
        class CtgLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Category>> {

            List<Category> ctgList = new ArrayList<>();

            /**
             * Copies the given list into ctgList rather than keeping a reference to it.
             */
            private void refresh(List<Category> ctgList) {
                this.ctgList.clear();
                this.ctgList.addAll(ctgList);
                notifyDataSetChanged();
            }

            @Override
            public BaseViewHolder<Category> onCreateViewHolder(ViewGroup parent, int viewType) {
                View viewItem = mInflater.inflate(R.layout.view_item_ctg_title, parent, false);

                return new CtgLayoutViewHolder(viewItem);
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Category> holder, final int position) {
                Category entity = ctgList.get(position);
                holder.bind(entity);
            }

            /**
             * Every sub-category item uses type 1. This is different from the default type 0 of
             * the base adapter's rows, so the two kinds of holder stay apart when mParentPool is
             * shared.
             */
            @Override
            public int getItemViewType(int position) {
                return 1;
            }

            @Override
            public int getItemCount() {
                return ctgList.size();
            }
        }

        /**
         * Finds its single text view with findViewById rather than through ButterKnife.
         */
        class CtgLayoutViewHolder extends BaseViewHolder<Category> implements View.OnClickListener {
            TextView ctg_text;

            public CtgLayoutViewHolder(View itemView) {
                super(itemView);
                ctg_text = (TextView) itemView.findViewById(R.id.ctg_text);
            }

            @Override
            public void bind(Category entity) {
                ctg_text.setText(entity.getTypeName());
                ctg_text.setTag(entity);

                ctg_text.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // The tag set in bind gives back the sub-category that was tapped.
                Category ctg = (Category) v.getTag();
                goToListIntent(ctg);
            }
        }
    }
}

/*
 * Shows a discover feed as a vertical list of section rows. Each entity's getType picks a row
 * holder, and every row except the banner owns a nested RecyclerView whose inner adapter renders
 * the entity's list of albums, stations, anchors, topics, activities or entry buttons. The outer
 * adapter's inflater, context and optional shared RecycledViewPool are read by every inner class,
 * so the holders are created through this adapter. Clicks flow back to private routers: view-more
 * links go to goToListIntent, entry buttons go through goToListIntentFromButton, single cells go
 * to gotoItemDetail, and banner slides go to gotoBannerItemDetail, and each router starts an
 * activity with the context. refresh replaces all rows, and insert appends rows.
 */
package com.galnotra.redcard.adapter.discover;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.MainActivity;
import com.galnotra.redcard.activity.discover.BannerDetailsActivity;
import com.galnotra.redcard.activity.discover.EventWebActivity;
import com.galnotra.redcard.activity.discover.RadioDiscoverContentActivity;
import com.galnotra.redcard.activity.discover.author.AuthorInfoActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumDetailActivity;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.activity.discover.stations.RadioStationActivity;
import com.galnotra.redcard.activity.discover.topic.SpecialTopicActivity;
import com.galnotra.redcard.base.BaseViewHolder;
import com.galnotra.redcard.bean.discover.Activity;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.Anchor;
import com.galnotra.redcard.bean.discover.Banner;
import com.galnotra.redcard.bean.discover.IndexTab;
import com.galnotra.redcard.bean.discover.Radio;
import com.galnotra.redcard.bean.discover.Special;
import com.galnotra.redcard.bean.discover.viewModule.RadioDiscoverTypeEntityImpl;
import com.galnotra.redcard.bean.request.BannerRequest;
import com.galnotra.redcard.bean.request.PageRequest;
import com.galnotra.redcard.bean.request.PlateRequest;
import com.galnotra.redcard.fragment.RadioDiscoverChooseFragment;
import com.galnotra.redcard.fragment.RadioDiscoverListFragment;
import com.galnotra.redcard.radio.banner.BannerImageLoader;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.Utils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.youth.banner.listener.OnBannerListener;

/**
 * 发现的各种类型
 */
public class RadioDiscoverTypeBaseAdapter extends RecyclerView.Adapter<BaseViewHolder<? extends RadioDiscoverTypeEntityImpl>> {
    /**
     * These are the row types. Each entity's getType must return one of them, and
     * onCreateViewHolder picks the holder from it. TYPE_SCHOOL_RADIO appears only in the
     * navigation code, where it selects RadioDiscoverChooseFragment.
     */
    public static final int TYPE_BANNER = 1;//banner
    public static final int TYPE_BUTTON = 2;//按键
    public static final int TYPE_ALBUM = 3;//专辑
    public static final int TYPE_RADIO = 4;//电台
    public static final int TYPE_ANCHOR = 5;//主播
    public static final int TYPE_SPECIAL = 6;//专题
    public static final int TYPE_ACTIVITY = 7;//活动
    public static final int TYPE_SCHOOL_ALBUM = 8;//学校专辑
    public static final int TYPE_SCHOOL_RADIO = 9;//学校电台

    //banner类型：H5，专辑，主播，专题，节目，电台
    public static final int BANNER_TYPE_H5 = 0;//banner 类型h5地址
    /**
     * These codes are matched against Integer.parseInt(getLinkType()) in gotoBannerItemDetail. For
     * every code except H5, the banner's link URL field carries an id rather than a web address.
     */
    public static final int BANNER_TYPE_ALBUM = 1;//banner 类型专辑ID
    public static final int BANNER_TYPE_ANCHOR = 2;//banner 类型主播ID
    public static final int BANNER_TYPE_SPECIAL = 3;//banner 类型专题ID
    public static final int BANNER_TYPE_PROGRAME = 4;//banner 类型节目ID
    public static final int BANNER_TYPE_RADIO = 5;//banner 类型电台ID

    /**
     * View types of the cells inside the nested lists. Every nested list can share mParentPool,
     * the outer list's pool, which keeps recycled views by view type. So each cell layout needs a
     * value no row type or other cell uses, or a view of one layout could be handed to another adapter.
     */
    private static final int TYPE_CHILD_BUTTON_SINGLE = 15;//子视图 按键
    private static final int TYPE_CHILD_ALBUM_SINGLE = 16;//子视图 专辑
    private static final int TYPE_CHILD_RADIO_SINGLE = 10;//子视图 电台
    private static final int TYPE_CHILD_ACTIVITY_SINGLE = 11;//子视图 活动
    private static final int TYPE_CHILD_SPECIAL_SINGLE = 12;//子视图 专题
    private static final int TYPE_CHILD_ANCHOR_SINGLE = 13;//子视图 主播
    private static final int TYPE_CHILD_SCHOOL_ALBUM_SINGLE = 14;//子视图 学校专辑


    /**
     * Row entities in display order: position i renders datas.get(i), and getType on each item
     * decides its row type. Changes should go through refresh or insert, because those are the
     * calls that notify the list.
     */
    protected List<RadioDiscoverTypeEntityImpl> datas = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * May be null. In that case each nested list keeps its own pool instead of sharing the outer
     * one.
     */
    private RecyclerView.RecycledViewPool mParentPool;

    /**
     * The same context inflates every layout and starts every detail or list activity. The program
     * banner branch also casts it to MainActivity.
     */
    public RadioDiscoverTypeBaseAdapter(Context context, RecyclerView.RecycledViewPool parentPool) {
        mContext = context;
        mParentPool = parentPool;
        mInflater = LayoutInflater.from(context);
    }


    /**
     * Returns the entity's own type. For example, position 0 holding a type 3 entity gets an
     * AlbumHolder once onCreateViewHolder runs.
     */
    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getType();
    }

    /**
     * 根据类型创建不同的视图
     */
    @Override
    public BaseViewHolder<? extends RadioDiscoverTypeEntityImpl> onCreateViewHolder(ViewGroup parent, int type) {
        // Builds one holder per row type. A section holder sets up its nested list, layout manager
        // and inner adapter once here, and bind only swaps the data. A type with no case leaves
        // viewHolder null.
        BaseViewHolder viewHolder = null;
        switch (type) {
            case TYPE_BANNER:
                viewHolder = new BannerViewHolder(parent);
                break;
            case TYPE_BUTTON://学校入口
                viewHolder = new ButtonHolder(parent);
                break;
            case TYPE_ALBUM://专辑
                viewHolder = new AlbumHolder(parent);
                break;
            case TYPE_SCHOOL_ALBUM://学校专辑
                viewHolder = new AlbumSchoolHolder(parent);
                break;
            case TYPE_RADIO://电台
                viewHolder = new RadioHolder(parent);
                break;
            case TYPE_ANCHOR://主播
                viewHolder = new AnchorHolder(parent);
                break;
            case TYPE_SPECIAL://专题
                viewHolder = new SpecialHolder(parent);
                break;
            case TYPE_ACTIVITY://活动
                viewHolder = new ActivityHolder(parent);
                break;


        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<? extends RadioDiscoverTypeEntityImpl> holder, int position) {
        // The cast is unchecked. It holds only if the holder chosen for the entity's type expects
        // the same payload the entity carries; for example, a type 5 entity must carry a List of
        // Anchor.
        RadioDiscoverTypeEntityImpl item = datas.get(position);

        ((BaseViewHolder<RadioDiscoverTypeEntityImpl>) holder).bind(item);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Replaces every row and redraws the whole list. data must be non-null, because addAll reads
     * it.
     */
    public void refresh(List<RadioDiscoverTypeEntityImpl> data) {
        if (!datas.isEmpty()) {
            datas.clear();
        }
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Appends after the current rows and notifies only the new range. For example, with 5 rows and
     * 3 new ones it reports an insertion at 5 of size 3, so positions 5 to 7 are laid out and rows
     * 0 to 4 are not rebound.
     */
    public void insert(List<? extends RadioDiscoverTypeEntityImpl> data) {
        int start = datas.size();
        datas.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }


    /**
     * Row holder for the image carousel. Its payload is a list of Banner paired with a
     * BannerRequest that bind never reads.
     */
    class BannerViewHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest>> {

        @BindView(R.id.banner)
        com.youth.banner.Banner mBanner;

        public BannerViewHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_banner, parent, false));
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(final RadioDiscoverTypeEntityImpl<List<Banner>, BannerRequest> data) {
            // Only a null list hides the carousel. An empty list still shows it, with no images.
            if (data.getData() != null) {
                mBanner.setVisibility(View.VISIBLE);
                //设置图片加载器
                mBanner.setImageLoader(new BannerImageLoader());
                mBanner.setIndicatorGravity(7);

                // Builds one Uri per banner in list order, so a click at carousel position p maps
                // back to data.getData().get(p).
                List<Uri> images = new ArrayList<>();
                for (int i = 0; i < data.getData().size(); i++) {
                    images.add(Uri.parse(CommonUtils.getImageUrl(data.getData().get(i).getImage())));
                }
                mBanner.setImages(images);
                // The listener captures this bind's data, and each bind installs a new listener,
                // so a recycled holder routes clicks to the banners it currently shows.
                mBanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        gotoBannerItemDetail(data.getData().get(position));
                    }
                });

                //banner设置方法全部调用完毕时最后调用
                mBanner.start();
            } else {
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Row of entry buttons. Its header never shows view more, and each button click builds its
     * list request from the button's code, not from this row's entity.
     */
    class ButtonHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest>> {

        @BindView(R.id.lable_title)
        TextView lableText;

        @BindView(R.id.view_more)
        TextView viewMoreText;


        @BindView(R.id.button_layout)
        RecyclerView buttonLayout;
        private ButtonLayoutAdapter buttonLayoutAdapter;

        public ButtonHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_button, parent, false));
            ButterKnife.bind(this, itemView);
            // Shares the outer pool when one was given; otherwise the nested list keeps its
            // default pool.
            if (mParentPool != null) {
                buttonLayout.setRecycledViewPool(mParentPool);

            }
            // Buttons scroll sideways. The layout manager and adapter are set once per holder, not
            // on every bind.
            buttonLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            buttonLayoutAdapter = new ButtonLayoutAdapter();
            buttonLayout.setAdapter(buttonLayoutAdapter);

        }

        @Override
        public void bind(RadioDiscoverTypeEntityImpl<List<IndexTab>, BannerRequest> data) {
            // TextUtils.isEmpty treats null and an empty label alike, so a missing label hides the
            // header text.
            lableText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            lableText.setText(data.getLableTile());
            viewMoreText.setVisibility(View.GONE);
            // Hands the payload list to the inner adapter, which copies it. The payload must be
            // non-null for addAll.
            buttonLayoutAdapter.refresh(data.getData());

        }


        /**
         * Inner adapter for one button row. It keeps its own copy of the tabs, so later changes to
         * the entity's list do not appear until the next bind.
         */
        class ButtonLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<IndexTab>> {
            List<IndexTab> buttonList = new ArrayList<>();

            /**
             * Clears before adding, so when a recycled row is bound to another section it shows
             * only that section's tabs.
             */
            private void refresh(List<IndexTab> data) {
                buttonList.clear();
                buttonList.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_CHILD_BUTTON_SINGLE;
            }

            @Override
            public BaseViewHolder<IndexTab> onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = null;
                baseViewHolder = new ButtonLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_button_single, parent, false));
                return baseViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<IndexTab> baseViewHolder, int i) {
                IndexTab entity = buttonList.get(i);
                ((BaseViewHolder<IndexTab>) baseViewHolder).bind(entity);
            }


            @Override
            public int getItemCount() {
                return buttonList.size();
            }
        }

        /**
         * One button cell. The bound IndexTab is stored as the item view's tag, so onClick reads
         * the tab the cell shows now, even after the cell has been recycled.
         */
        class ButtonLayoutViewHolder extends BaseViewHolder<IndexTab> implements View.OnClickListener {
            @BindView(R.id.button_text)
            TextView buttonText;
            @BindView(R.id.button_image)
            SimpleDraweeView buttonImage;


            public ButtonLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(IndexTab data) {
                buttonText.setText(data.getTitle());
                // Logs the final icon address at error level on every bind, then loads it. The
                // icon path is joined with the server address here, while album and station cells
                // pass their icon as given.
                Logger.e("button_ico_url:", CommonUtils.getImageUrlAddServerIp(data.getIcon()));
                Utils.setImageUri(buttonImage, CommonUtils.getImageUrlAddServerIp(data.getIcon()));
                itemView.setOnClickListener(this);
                itemView.setTag(data);
            }

            @Override
            public void onClick(View v) {
                // The tag always holds an IndexTab, because bind sets it before any click can
                // reach this line.
                goToListIntentFromButton((IndexTab) v.getTag());
            }
        }
    }

    /**
     * Album section row: a horizontal list of albums, a header label, and a view more link that
     * opens the full list for this section.
     */
    class AlbumHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<Album>, PageRequest>> implements View.OnClickListener {

        @BindView(R.id.lable_title)
        TextView lableText;

        @BindView(R.id.view_more)
        TextView viewMoreText;


        @BindView(R.id.album_layout)
        RecyclerView albumLayout;
        private AlbumLayoutAdapter albumLayoutAdapter;

        public AlbumHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_album, parent, false));
            ButterKnife.bind(this, itemView);
            // The click listener is attached once, and bind refreshes the tag, so view more always
            // opens the section the holder shows at that moment.
            viewMoreText.setOnClickListener(this);
            if (mParentPool != null) {
                albumLayout.setRecycledViewPool(mParentPool);

            }
            albumLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            albumLayoutAdapter = new AlbumLayoutAdapter();
            albumLayout.setAdapter(albumLayoutAdapter);

        }

        @Override
        public void bind(RadioDiscoverTypeEntityImpl<List<Album>, PageRequest> data) {
            lableText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            lableText.setText(data.getLableTile());
            viewMoreText.setVisibility(View.VISIBLE);
            // The whole section entity becomes the tag, and goToListIntent reads its type,
            // parameters and label from it.
            viewMoreText.setTag(data);
            albumLayoutAdapter.refresh(data.getData());

        }

        @Override
        public void onClick(View v) {
            goToListIntent((RadioDiscoverTypeEntityImpl) v.getTag());
        }

        class AlbumLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Album>> {
            /**
             * Uses the same clear-then-add refresh as the other inner adapters, with
             * TYPE_CHILD_ALBUM_SINGLE as its only view type.
             */
            List<Album> albumList = new ArrayList<>();

            private void refresh(List<Album> data) {
                albumList.clear();
                albumList.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_CHILD_ALBUM_SINGLE;
            }

            @Override
            public BaseViewHolder<Album> onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = null;
                baseViewHolder = new AlbumLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_album_single, parent, false));
                return baseViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Album> baseViewHolder, int i) {
                Album entity = albumList.get(i);
                ((BaseViewHolder<Album>) baseViewHolder).bind(entity);
            }


            @Override
            public int getItemCount() {
                return albumList.size();
            }
        }

        class AlbumLayoutViewHolder extends BaseViewHolder<Album> implements View.OnClickListener {
            @BindView(R.id.num_text)
            TextView numText;
            @BindView(R.id.title_text)
            TextView titleText;
            @BindView(R.id.title_info_text)
            TextView titleInfoText;
            @BindView(R.id.album_image)
            SimpleDraweeView albumImage;
            @BindView(R.id.iv_ispay)
            TextView iv_ispay;

            public AlbumLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(Album data) {
                // Appending an empty string turns the count into a string, so setText takes a
                // CharSequence. Passing the int alone would call setText(int), which looks it up
                // as a string resource id.
                numText.setText(data.getTimes() + "");
                titleText.setText(data.getTitle());
                titleInfoText.setText(data.getContent());
                Utils.setImageUri(albumImage, data.getIcon());
                itemView.setTag(data);
                itemView.setOnClickListener(this);
                // The pay badge shows only when getPayStatus() is exactly 1. Any other value hides
                // it, which also resets a recycled cell.
                iv_ispay.setVisibility(data.getPayStatus() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onClick(View v) {
                // The tags here are Album objects, which matches the cast in gotoItemDetail's
                // album branch.
                gotoItemDetail(TYPE_ALBUM, v.getTag());
            }
        }
    }

    /**
     * Station section row, built the same way as the album row but with station cells.
     */
    class RadioHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<Radio>, PageRequest>> implements View.OnClickListener {

        @BindView(R.id.lable_title)
        TextView lableText;

        @BindView(R.id.view_more)
        TextView viewMoreText;


        @BindView(R.id.radio_layout)
        RecyclerView radioLayout;
        private RadioLayoutAdapter radioLayoutAdapter;

        public RadioHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_radio, parent, false));
            ButterKnife.bind(this, itemView);
            viewMoreText.setOnClickListener(this);
            if (mParentPool != null) {
                radioLayout.setRecycledViewPool(mParentPool);

            }
            radioLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            radioLayoutAdapter = new RadioLayoutAdapter();
            radioLayout.setAdapter(radioLayoutAdapter);

        }

        @Override
        public void bind(RadioDiscoverTypeEntityImpl<List<Radio>, PageRequest> data) {
            lableText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            lableText.setText(data.getLableTile());
            viewMoreText.setVisibility(View.VISIBLE);
            viewMoreText.setTag(data);
            radioLayoutAdapter.refresh(data.getData());

        }

        @Override
        public void onClick(View v) {
            goToListIntent((RadioDiscoverTypeEntityImpl) v.getTag());
        }

        class RadioLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Radio>> {
            /**
             * Holds its own copy of the station list; its only view type is
             * TYPE_CHILD_RADIO_SINGLE.
             */
            List<Radio> radioList = new ArrayList<>();

            private void refresh(List<Radio> data) {
                radioList.clear();
                radioList.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_CHILD_RADIO_SINGLE;
            }

            @Override
            public BaseViewHolder<Radio> onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = null;
                baseViewHolder = new RadioLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_radio_single, parent, false));
                return baseViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Radio> baseViewHolder, int i) {
                Radio entity = radioList.get(i);
                ((BaseViewHolder<Radio>) baseViewHolder).bind(entity);
            }


            @Override
            public int getItemCount() {
                return radioList.size();
            }
        }

        class RadioLayoutViewHolder extends BaseViewHolder<Radio> implements View.OnClickListener {
            @BindView(R.id.num_text)
            TextView numText;
            @BindView(R.id.title_text)
            TextView titleText;
            @BindView(R.id.title_info_text)
            TextView titleInfoText;
            @BindView(R.id.radio_image)
            SimpleDraweeView radioImage;


            public RadioLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(Radio data) {
                // numText here carries the organ name, which is already a string, so no conversion
                // is needed.
                numText.setText(data.getOrganName());
                titleText.setText(data.getTitle());
                titleInfoText.setText(data.getContent());
                Utils.setImageUri(radioImage, data.getIcon());
                itemView.setTag(data);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // TYPE_RADIO makes gotoItemDetail cast the tag to Radio and open the station
                // screen by its id.
                gotoItemDetail(TYPE_RADIO, v.getTag());
            }
        }
    }

    /**
     * Anchor section row. Its payload pairs the anchor list with a PlateRequest, which
     * goToListIntent passes on as the pageRequest extra.
     */
    class AnchorHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<Anchor>, PlateRequest>> implements View.OnClickListener {

        @BindView(R.id.lable_title)
        TextView lableText;

        @BindView(R.id.view_more)
        TextView viewMoreText;


        @BindView(R.id.anchor_layout)
        RecyclerView anchorLayout;
        private AnchorLayoutAdapter anchorLayoutAdapter;

        public AnchorHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_anchor, parent, false));
            ButterKnife.bind(this, itemView);
            viewMoreText.setOnClickListener(this);
            if (mParentPool != null) {
                anchorLayout.setRecycledViewPool(mParentPool);

            }
            anchorLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            anchorLayoutAdapter = new AnchorLayoutAdapter();
            anchorLayout.setAdapter(anchorLayoutAdapter);

        }

        @Override
        public void bind(RadioDiscoverTypeEntityImpl<List<Anchor>, PlateRequest> data) {
            lableText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            lableText.setText(data.getLableTile());
            // Unlike the activity row, anchors always show view more, whether or not the label is
            // empty.
            viewMoreText.setVisibility(View.VISIBLE);
            viewMoreText.setTag(data);
            anchorLayoutAdapter.refresh(data.getData());

        }

        @Override
        public void onClick(View v) {
            goToListIntent((RadioDiscoverTypeEntityImpl) v.getTag());
        }

        class AnchorLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Anchor>> {
            /**
             * Copies the anchor list on each refresh; its only view type is
             * TYPE_CHILD_ANCHOR_SINGLE.
             */
            List<Anchor> anchorList = new ArrayList<>();

            private void refresh(List<Anchor> data) {
                anchorList.clear();
                anchorList.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_CHILD_ANCHOR_SINGLE;
            }

            @Override
            public BaseViewHolder<Anchor> onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = null;
                baseViewHolder = new AnchorLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_anchor_single, parent, false));
                return baseViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Anchor> baseViewHolder, int i) {
                Anchor entity = anchorList.get(i);
                ((BaseViewHolder<Anchor>) baseViewHolder).bind(entity);
            }


            @Override
            public int getItemCount() {
                return anchorList.size();
            }
        }

        class AnchorLayoutViewHolder extends BaseViewHolder<Anchor> implements View.OnClickListener {

            @BindView(R.id.title_text)
            TextView titleText;
            @BindView(R.id.title_info_text)
            TextView titleInfoText;
            @BindView(R.id.anchor_image)
            SimpleDraweeView anchorImage;


            public AnchorLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(Anchor data) {
                // Anchor cells show the name and school name, and have no count field to fill.
                titleText.setText(data.getName());
                titleInfoText.setText(data.getSchoolName());
                Utils.setImageUri(anchorImage, data.getImgUrl());
                itemView.setTag(data);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Opens the author screen with the anchor's id, image and name, in that order.
                gotoItemDetail(TYPE_ANCHOR, v.getTag());

            }
        }
    }

    /**
     * Topic section row: a horizontal list with a PlateRequest payload.
     */
    class SpecialHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<Special>, PlateRequest>> implements View.OnClickListener {

        @BindView(R.id.lable_title)
        TextView lableText;

        @BindView(R.id.view_more)
        TextView viewMoreText;


        @BindView(R.id.special_layout)
        RecyclerView specialLayout;
        private SpecialLayoutAdapter specialLayoutAdapter;

        public SpecialHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_special, parent, false));
            ButterKnife.bind(this, itemView);
            viewMoreText.setOnClickListener(this);
            if (mParentPool != null) {
                specialLayout.setRecycledViewPool(mParentPool);

            }
            specialLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            specialLayoutAdapter = new SpecialLayoutAdapter();
            specialLayout.setAdapter(specialLayoutAdapter);

        }

        @Override
        public void bind(RadioDiscoverTypeEntityImpl<List<Special>, PlateRequest> data) {
            lableText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            lableText.setText(data.getLableTile());
            viewMoreText.setVisibility(View.VISIBLE);
            viewMoreText.setTag(data);
            specialLayoutAdapter.refresh(data.getData());

        }

        @Override
        public void onClick(View v) {
            goToListIntent((RadioDiscoverTypeEntityImpl) v.getTag());

        }

        class SpecialLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Special>> {
            /**
             * Copies the topic list on each refresh; its only view type is
             * TYPE_CHILD_SPECIAL_SINGLE.
             */
            List<Special> specialList = new ArrayList<>();

            private void refresh(List<Special> data) {
                specialList.clear();
                specialList.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_CHILD_SPECIAL_SINGLE;
            }

            @Override
            public BaseViewHolder<Special> onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = null;
                baseViewHolder = new SpecialLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_special_single, parent, false));
                return baseViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Special> baseViewHolder, int i) {
                Special entity = specialList.get(i);
                ((BaseViewHolder<Special>) baseViewHolder).bind(entity);
            }


            @Override
            public int getItemCount() {
                return specialList.size();
            }
        }

        class SpecialLayoutViewHolder extends BaseViewHolder<Special> implements View.OnClickListener {

            @BindView(R.id.special_image)
            SimpleDraweeView specialImage;
            @BindView(R.id.tv_title)
            TextView tv_title;
            @BindView(R.id.tv_desc)
            TextView tv_desc;
            @BindView(R.id.status_text)
            TextView status_text;

            public SpecialLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(final Special data) {
                tv_title.setText(data.getTitle());
                tv_desc.setText(data.getSummary());
                // The status label is the fixed text 火热 for every topic; no field of Special
                // changes it.
                status_text.setText("火热");

                Utils.setImageUri(specialImage, data.getCover());
                itemView.setTag(data);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // TYPE_SPECIAL opens the topic screen with the topic's title and id.
                gotoItemDetail(TYPE_SPECIAL, v.getTag());
            }
        }
    }

    /**
     * Activity section row. Unlike the other list rows, its cells are stacked vertically.
     */
    class ActivityHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest>> implements View.OnClickListener {

        @BindView(R.id.lable_title)
        TextView lableText;

        @BindView(R.id.view_more)
        TextView viewMoreText;


        @BindView(R.id.activity_layout)
        RecyclerView activityLayout;
        private ActivityLayoutAdapter activityLayoutAdapter;

        public ActivityHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_activity, parent, false));
            ButterKnife.bind(this, itemView);
            viewMoreText.setOnClickListener(this);
            if (mParentPool != null) {
                activityLayout.setRecycledViewPool(mParentPool);

            }
            //设置为纵向排列
            activityLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            activityLayoutAdapter = new ActivityLayoutAdapter();
            activityLayout.setAdapter(activityLayoutAdapter);

        }

        @Override
        public void bind(RadioDiscoverTypeEntityImpl<List<Activity>, PageRequest> data) {
            lableText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            lableText.setText(data.getLableTile());
            // View more follows the label: when the label is empty both are hidden, while the
            // other sections always show view more.
            viewMoreText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            viewMoreText.setTag(data);
            activityLayoutAdapter.refresh(data.getData());

        }

        @Override
        public void onClick(View v) {
            goToListIntent((RadioDiscoverTypeEntityImpl) v.getTag());
        }

        class ActivityLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Activity>> {
            /**
             * Copies the activity list on each refresh; its only view type is
             * TYPE_CHILD_ACTIVITY_SINGLE.
             */
            List<Activity> activityList = new ArrayList<>();

            private void refresh(List<Activity> data) {
                activityList.clear();
                activityList.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_CHILD_ACTIVITY_SINGLE;
            }

            @Override
            public BaseViewHolder<Activity> onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = null;
                baseViewHolder = new ActivityLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_activity_single, parent, false));
                return baseViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Activity> baseViewHolder, int i) {
                Activity entity = activityList.get(i);
                ((BaseViewHolder<Activity>) baseViewHolder).bind(entity);
            }


            @Override
            public int getItemCount() {
                return activityList.size();
            }
        }

        class ActivityLayoutViewHolder extends BaseViewHolder<Activity> implements View.OnClickListener {

            @BindView(R.id.title_text)
            TextView titleText;
            @BindView(R.id.title_info_text)
            TextView titleInfoText;
            @BindView(R.id.activity_image)
            SimpleDraweeView activityImage;
            @BindView(R.id.status_text)
            TextView status_text;

            public ActivityLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(Activity data) {
                titleText.setText(data.getName());
                titleInfoText.setText(data.getIntroduct());
                Utils.setImageUri(activityImage, data.getImageId());
                status_text.setText(data.getStatusName());

                //判断如果是活动进行中的处理
                if (data.getStatus() != 4) {
                    // Status 4 takes the drawable whose name ends in finish_background; every
                    // other value, including unknown ones, takes the default status background.
                    // Both branches set a background, so a recycled cell never keeps the previous
                    // item's background.
                    status_text.setBackgroundResource(R.drawable.radio_discover_activity_status_background);
                } else {
                    status_text.setBackgroundResource(R.drawable.radio_discover_activity_status_finish_background);
                }

                itemView.setTag(data);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Activity clicks open a web screen rather than a native detail page.
                gotoItemDetail(TYPE_ACTIVITY, v.getTag());
            }
        }
    }

    /**
     * School album section row. It carries the same Album payload as AlbumHolder, but uses a
     * vertical list whose cells add price, pay state and episode count.
     */
    class AlbumSchoolHolder extends BaseViewHolder<RadioDiscoverTypeEntityImpl<List<Album>, PageRequest>> implements View.OnClickListener {

        @BindView(R.id.lable_title)
        TextView lableText;

        @BindView(R.id.view_more)
        TextView viewMoreText;


        @BindView(R.id.album_layout)
        RecyclerView albumSchoolLayout;
        private AlbumSchoolLayoutAdapter albumSchoolLayoutAdapter;

        public AlbumSchoolHolder(ViewGroup parent) {
            super(mInflater.inflate(R.layout.radio_discover_item_album_school, parent, false));
            ButterKnife.bind(this, itemView);
            viewMoreText.setOnClickListener(this);
            if (mParentPool != null) {
                albumSchoolLayout.setRecycledViewPool(mParentPool);

            }
            //学校专辑 设置成纵向排列
            albumSchoolLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            albumSchoolLayoutAdapter = new AlbumSchoolLayoutAdapter();
            albumSchoolLayout.setAdapter(albumSchoolLayoutAdapter);

        }

        @Override
        public void bind(RadioDiscoverTypeEntityImpl<List<Album>, PageRequest> data) {
            lableText.setVisibility(TextUtils.isEmpty(data.getLableTile()) ? View.GONE : View.VISIBLE);
            lableText.setText(data.getLableTile());
            viewMoreText.setVisibility(View.VISIBLE);
            viewMoreText.setTag(data);
            albumSchoolLayoutAdapter.refresh(data.getData());

        }

        @Override
        public void onClick(View v) {
            goToListIntent((RadioDiscoverTypeEntityImpl) v.getTag());
        }

        class AlbumSchoolLayoutAdapter extends RecyclerView.Adapter<BaseViewHolder<Album>> {
            /**
             * Copies the album list on each refresh; its only view type is
             * TYPE_CHILD_SCHOOL_ALBUM_SINGLE, which differs from the plain album cell's type even
             * though both show Album items.
             */
            List<Album> albumSchoolList = new ArrayList<>();

            private void refresh(List<Album> data) {
                albumSchoolList.clear();
                albumSchoolList.addAll(data);
                notifyDataSetChanged();
            }

            @Override
            public int getItemViewType(int position) {
                return TYPE_CHILD_SCHOOL_ALBUM_SINGLE;
            }

            @Override
            public BaseViewHolder<Album> onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = null;
                baseViewHolder = new AlbumSchoolLayoutViewHolder(mInflater.inflate(R.layout.radio_discover_item_album_school_single, parent, false));
                return baseViewHolder;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder<Album> baseViewHolder, int i) {
                Album entity = albumSchoolList.get(i);
                ((BaseViewHolder<Album>) baseViewHolder).bind(entity);
            }


            @Override
            public int getItemCount() {
                return albumSchoolList.size();
            }
        }

        class AlbumSchoolLayoutViewHolder extends BaseViewHolder<Album> implements View.OnClickListener {
            @BindView(R.id.num_text)
            TextView numText;
            @BindView(R.id.title_text)
            TextView titleText;
            @BindView(R.id.title_info_text)
            TextView titleInfoText;
            @BindView(R.id.album_image)
            SimpleDraweeView albumSchoolImage;
            @BindView(R.id.price_text)
            TextView priceText;//价格
            @BindView(R.id.iv_ispay)
            TextView iv_ispay;// 是否有付费
            @BindView(R.id.tv_episode)
            TextView tv_episode;//集数

            public AlbumSchoolLayoutViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void bind(Album data) {
                numText.setText(data.getTimes() + "");
                titleText.setText(data.getTitle());
                titleInfoText.setText(data.getContent());
                // Shows the program count followed by 集; for example, 12 programs render as 12集.
                tv_episode.setText(data.getProgramCount() + "集");
                iv_ispay.setVisibility(data.getPayStatus() == 1 ? View.VISIBLE : View.GONE);
                // There are three price states. Pay status 1 and already paid shows 已付费 in gray on
                // a bordered background. Pay status 1 and unpaid shows ￥ followed by the price, so
                // a price of 9.9 gives ￥9.9, with the background removed. Any other status hides
                // the price. Each paid branch sets text, color and background, so a recycled cell
                // drops the other branch's look.
                if (data.getPayStatus() == 1) {//付费
                    priceText.setVisibility(View.VISIBLE);
                    if (data.isHasPay()) {//用户已经付费了
                        priceText.setText("已付费");
                        // Reads the color through the adapter's context resources, the same
                        // context that inflated the cell.
                        priceText.setTextColor(mContext.getResources().getColor(R.color.gray_999));
                        priceText.setBackgroundResource(R.drawable.radio_discover_album_school_price_pay_border);

                    } else {
                        priceText.setTextColor(mContext.getResources().getColor(R.color.price_text_color));
                        priceText.setText("￥" + data.getPrice());
                        // Resource id 0 clears the border left by the already-paid branch.
                        priceText.setBackgroundResource(0);
                    }

                } else {//免费
                    priceText.setVisibility(View.GONE);

                }

                Utils.setImageUri(albumSchoolImage, data.getIcon());
                itemView.setTag(data);
                itemView.setOnClickListener(this);
            }

            /**
             * gotoItemDetail handles TYPE_SCHOOL_ALBUM and TYPE_ALBUM in the same branch, so
             * either value opens album detail.
             */
            @Override
            public void onClick(View v) {
                //如果是学校专辑  那么把他转化成普通专辑跳转
                gotoItemDetail(TYPE_ALBUM, v.getTag());
            }
        }
    }

    /**
     * 跳转到相关的列表页面
     */
    private void goToListIntent(RadioDiscoverTypeEntityImpl data) {
        // The section type picks the fragment class name. An empty name shows a toast with the
        // type and stops here, as happens with type -1 from an unknown button code. For type 3,
        // the content activity starts with RadioDiscoverListFragment's name under key_fragment,
        // the section's parameters under pageRequest, the type under typeCode and the label under
        // title.
        String fragment = getRadioListFragmentByType(data.getType());
        if (TextUtils.isEmpty(fragment)) {
            Utils.showToast("建设中无法跳转：" + data.getType());
            return;
        }

        Intent intent = new Intent(mContext, RadioDiscoverContentActivity.class);
        intent.putExtra("pageRequest", data.getParms());
        intent.putExtra("typeCode", data.getType());
        intent.putExtra("title", data.getLableTile());
        intent.putExtra("key_fragment", fragment);

        mContext.startActivity(intent);
    }


    /**
     * 跳转到相关的列表页面  加载处理按键数据
     */
    private void goToListIntentFromButton(IndexTab tab) {
        // Builds a section entity from the tapped button. For example, code RADIO_SPECIAL gives
        // type 6 with a PlateRequest for RADIO_SPECIAL, which opens the list fragment titled with
        // the button's title.
        RadioDiscoverTypeEntityImpl data = new RadioDiscoverTypeEntityImpl();
        data.setLableTile(tab.getTitle());
        int childType = -1;

        String typeCode = tab.getCode();
        // equals is called on the code itself, so a button must have a non-null code. Codes not
        // listed here leave the type at -1, which goToListIntent rejects with a toast.
        if (typeCode.equals("SCHOOL_BOUTIQUE")) {
            childType = TYPE_ALBUM;
            PlateRequest request = new PlateRequest("SCHOOL_BOUTIQUE");
            data.setParms(request);
        } else if (typeCode.equals("SCHOOL_SPECIAL")) {
            childType = TYPE_SPECIAL;
            PlateRequest request = new PlateRequest("SCHOOL_SPECIAL");
            data.setParms(request);
        } else if (typeCode.equals("ALL_TYPES")) {
            //全部分类，传 99 到GoToListIntent 中会调用相关方法
            childType = 99;
            PlateRequest request = new PlateRequest("ALL_TYPES");
            data.setParms(request);
        } else if (typeCode.equals("RADIO_BOUTIQUE")) {
            childType = TYPE_ALBUM;
            PlateRequest request = new PlateRequest("RADIO_BOUTIQUE");
            data.setParms(request);
        } else if (typeCode.equals("RADIO_SPECIAL")) {
            childType = TYPE_SPECIAL;
            PlateRequest request = new PlateRequest("RADIO_SPECIAL");
            data.setParms(request);
        } else if (typeCode.equals("REDSCARF_RADIO")) {//筛选
            // This branch sets no parameters on the entity, and type 9 leads goToListIntent to the
            // choose fragment instead of the list fragment.
            childType = TYPE_SCHOOL_RADIO;
        }

        data.setType(childType);
        goToListIntent(data);
    }


    /**
     * Maps a type to a fragment class name. TYPE_SCHOOL_RADIO gives the choose fragment; the six
     * section types and 99 give the list fragment; any other value, banner and button included,
     * gives an empty string.
     */
    private String getRadioListFragmentByType(int type) {
        String fragment = "";
        switch (type) {
            case TYPE_ANCHOR:
            case TYPE_ACTIVITY:
            case TYPE_RADIO:
            case TYPE_SCHOOL_ALBUM:
            case TYPE_ALBUM:
            case TYPE_SPECIAL:
            case 99://全部分类都是普通列表
                fragment = RadioDiscoverListFragment.class.getName();
                break;
            case TYPE_SCHOOL_RADIO:
                fragment = RadioDiscoverChooseFragment.class.getName();
                break;
        }
        return fragment;

    }

    /**
     * 根据类型 选择跳转页面
     */
    private void gotoItemDetail(int type, Object item) {
        // The item must be of the class its type implies, or the cast fails. An unknown type shows
        // a toast with the item written as JSON.
        switch (type) {
            case TYPE_ALBUM:
            case TYPE_SCHOOL_ALBUM:
                Album album = (Album) item;
                // Album detail takes the id, title and icon; school album cells also reach this
                // branch.
                AlbumDetailActivity.newInstance(mContext, album.getId(), album.getTitle(), album.getIcon());
                break;
            case TYPE_ANCHOR:
                Anchor anchor = (Anchor) item;
                AuthorInfoActivity.newInstance(mContext, anchor.getId(), anchor.getImgUrl(), anchor.getName());
                break;
            case TYPE_SPECIAL:
                Special special = (Special) item;
                SpecialTopicActivity.newInstance(mContext, special.getTitle(), special.getId());
                break;
            case TYPE_RADIO:
                Radio radio = (Radio) item;
                // Stations open by id alone.
                RadioStationActivity.newInstance(mContext, radio.getId());
                break;
            case TYPE_ACTIVITY:
                Activity activity = (Activity) item;
                // Activities open EventWebActivity with three extras: the link, a source marker of
                // 1, and the activity id.
                Intent intent = new Intent(mContext, EventWebActivity.class);
                intent.putExtra("extra_key_load_url", activity.getLinkUrl());  //传入活动的链接地址
                intent.putExtra("extra_key_from_where", 1);  //标明来源为活动值
                intent.putExtra("activityId", activity.getId());  //传入活动的id值
                mContext.startActivity(intent);

                break;
            default:
                // Gson writes the whole item into the toast text, so an unknown type still shows
                // what was tapped.
                Utils.showToast("详情类型未知" + new Gson().toJson(item));
                break;
        }
    }

    /**
     * 根据bannertype 跳转相关页面
     */
    private void gotoBannerItemDetail(Banner item) {
        // The link URL also serves as the target: a web address for H5 banners and an id for every
        // other type.
        String id = item.getLinkUrl();
        // The link type must be a decimal integer string; anything else makes parseInt throw
        // before any branch runs. For example, "3" opens the topic screen with the banner's name
        // and id.
        int bannerType = Integer.parseInt(item.getLinkType());
        switch (bannerType) {
            case BANNER_TYPE_H5:
                // An H5 banner with a null or empty link does nothing when clicked.
                if (!TextUtils.isEmpty(id) && !id.equals("")) {
                    Intent intent = new Intent(mContext, BannerDetailsActivity.class);
                    intent.putExtra("title", item.getName());
                    intent.putExtra("url", id);
                    mContext.startActivity(intent);
                }
                break;
            case BANNER_TYPE_ALBUM://专辑
                // For album, anchor, topic and station banners, the link URL is passed as the id,
                // and the banner's own name and image supply the title and picture.
                AlbumDetailActivity.newInstance(mContext, id, item.getName(), item.getImage());
                break;
            case BANNER_TYPE_ANCHOR://主播
                AuthorInfoActivity.newInstance(mContext, id, item.getImage(), item.getName());
                break;
            case BANNER_TYPE_SPECIAL://专题
                SpecialTopicActivity.newInstance(mContext, item.getName(), id);
                break;
            case BANNER_TYPE_RADIO://广播
                RadioStationActivity.newInstance(mContext, id);
                break;
            case BANNER_TYPE_PROGRAME://节目
                // After the playing screen starts, the transition is overridden on the context
                // cast to MainActivity, so this branch needs an adapter created with a
                // MainActivity.
                PlayingActivity.newInstance(mContext, id);
                ((MainActivity) mContext).overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.window_alpha_out);
                break;
            default:
                // Codes outside 0 to 5 end here, with a toast showing the banner as JSON.
                Utils.showToast("详情类型未知" + new Gson().toJson(item));
                break;
        }
    }
}

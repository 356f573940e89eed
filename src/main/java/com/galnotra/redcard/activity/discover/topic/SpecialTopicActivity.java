/*
 * Shows one special topic. The topic id and title come from the launching intent, and the screen
 * has a horizontal album strip plus a two-page pager with an intro page and a program list. Every
 * resume requests the topic over HTTP. The reply fills the album strip and turns each album into a
 * collapsible section of programs in the list page. It also sums program counts for the header and
 * gives the topic content to the intro page. RxBus events either refetch, or queue every listed
 * program in the media service and open the playing screen, while the public static SECTION_ID
 * picks which section opens expanded.
 */
package com.galnotra.redcard.activity.discover.topic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.detail.AlbumIntroFragment;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.Section;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.discover.Special;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.StatusBarUtil;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.marquee.MarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;
import unnamed.MediaHelper;
import unnamed.MediaIdUtils;

/**
 * 专辑列表
 */

public class SpecialTopicActivity extends BaseActivity {
    /**
     * 全局变量 分组ID
     */
    public static String SECTION_ID = "-1";
    @BindView(R.id.iv_topic_intro)
    BlurDraweeView iv_topic_intro;
    @BindView(R.id.rv_radio_collect)
    RecyclerView rv_radio_collect;
    @BindView(R.id.tv_toolbar_title)
    MarqueeTextView tv_toolbar_title;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.tl_container_layout)
    XTabLayout tl_container_layout;
    @BindView(R.id.vp_container)
    ViewPager vp_container;
    @BindView(R.id.imb_back)
    ImageView imb_back;
    @BindView(R.id.id_rl_header)
    RelativeLayout id_rl_header;
    @BindView(R.id.header_toolbar)
    Toolbar header_toolbar;
    @BindView(R.id.tv_program_count)
    TextView tv_program_count;
    @BindView(R.id.tv_album_count)
    TextView tv_album_count;
    /**
     * Created in initView; fetchData and redirectToPlaying use it, so initView must run before the
     * first onResume.
     */
    ProgramListFragment programListFragment;
    AlbumIntroFragment introFragment;
    public static final String EXTRA_KEY_TOPIC_ID = "extra_key_topic_id";
    public static final String EXTRA_KEY_TOPIC_TITLE = "extra_key_topic_title";
    private String topicId, topicTitle;
    private SimpleAdapter simpleAdapter;
    /**
     * Backing list of simpleAdapter; it is cleared and refilled with the topic's albums on each
     * successful fetch.
     */
    private Items items = new Items();
    /**
     * Starts as "" and keeps its last value when the controller has no metadata on connect.
     */
    private String currentPlayingProgramId = "";
    private AlbumPagerAdapter mAdapter;
    private Fragment[] mFragments;
    private String[] mTitles;
    /**
     * Reset to zero and summed over all albums on each fetch; setupInfo reads it for the header,
     * so the sum must finish first.
     */
    private int mTotalProgramCount = 0;

    /**
     * Starts the activity rather than returning one; albumId is stored under the topic-id key,
     * which initView reads back as topicId.
     */
    public static void newInstance(Context context, String title, String albumId) {
        Intent album_detail_acitivy = new Intent(context, SpecialTopicActivity.class);
        album_detail_acitivy.putExtra(EXTRA_KEY_TOPIC_ID, albumId);
        album_detail_acitivy.putExtra(EXTRA_KEY_TOPIC_TITLE, title);
        context.startActivity(album_detail_acitivy);
    }

    @Override
    public String getMyTitle() {
        return topicTitle;
    }

    @Override
    protected void mediaServerConnect() {
        // Records the media id of whatever the controller currently has loaded, then attaches
        // mPlayCallback.
        MediaControllerCompat mMediaController = MediaControllerCompat.getMediaController(SpecialTopicActivity.this);
        mMediaController.getPlaybackState();
        MediaMetadataCompat m = mMediaController.getMetadata();
        if (m != null)
            currentPlayingProgramId = MediaIdUtils.extractMediaId(m.getDescription().getMediaId());
        // Unregistering before registering means a repeated connection does not add mPlayCallback
        // a second time.
        mMediaController.unregisterCallback(mPlayCallback);
        mMediaController.registerCallback(mPlayCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_special_topic);
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPadding(this, header_toolbar);
        registerMediaBrowser();
        // initView builds programListFragment and introFragment, which fetchData in onResume
        // dereferences.
        initView();
        initBus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the topic is reloaded each time the screen comes back to the
        // foreground, not only on first launch.
        fetchData();
    }


    @Override
    protected void onDestroy() {
        // The controller can be null here if the media browser never connected, hence the check.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(this);
        if (controller != null)
            controller.unregisterCallback(mPlayCallback);
        super.onDestroy();
        // Resetting the shared section id keeps the next topic screen from opening with this
        // screen's section expanded.
        SpecialTopicActivity.SECTION_ID = "-1";
        // Ends the RxBus subscription made in initBus, so bus events no longer reach this finished
        // activity.
        disposableSubscriber.dispose();
    }

    /**
     * Registered in mediaServerConnect and removed in onDestroy.
     */
    private MediaControllerCompat.Callback mPlayCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }
    };

    /**
     * 播放标记
     */
    private void changePlayState(PlaybackStateCompat state) {
        switch (state.getState()) {
            default:
                return;
        }
    }

    private void fetchData() {
        Map<String, String> param = new HashMap<>();
        param.put("id", topicId);
        // The result is delivered on the main thread and tied to the activity lifecycle, so the
        // callbacks below may update views directly.
        getApp().getHttp().getSpecialTopicView(param).compose(SwitchSchedulers.toMainThread())
                .compose(bindToLifecycle()).subscribe(new BaseHttpObserver<Special, Void>() {
            @Override
            public void onHandleSuccess(Special special) {
                // A null body is passed on as a "404" error, and nothing on screen changes.
                if (special == null) {
                    onHandleError("404", "没有查找到指定数据");
                    return;
                }
                // If loadWhenReady returns false, the list page is not ready. It is handed a
                // Runnable that replays this success call with the same data, and this pass stops
                // without building anything.
                if (!programListFragment.loadWhenReady(new Runnable() {
                    @Override
                    public void run() {
                        onHandleSuccess(special);
                    }
                })) {
                    return;
                }

                // The strip and all sections are rebuilt from scratch, so a refetch on resume does
                // not duplicate albums.
                items.clear();
                items.addAll(special.getAlbums());
                simpleAdapter.notifyDataSetChanged();
                programListFragment.removeAll();
                mTotalProgramCount = 0;
                List<Album> albums = special.getAlbums();
                int length = albums.size();
                for (int i = 0; i < length; i++) {
                    Album album = albums.get(i);
                    /**
                     * 累加节目个数
                     */
                    mTotalProgramCount = mTotalProgramCount + album.getProgramCount();
                    boolean needPay;
                    // An album is locked only if it is unpaid and its pay status is 1. For
                    // example, hasPay false with payStatus 1 gives true, while hasPay true gives
                    // false whatever the status.
                    if (!album.isHasPay() && album.getPayStatus() == 1)
                        needPay = true;
                    else
                        needPay = false;
                    Section section = new Section(album.getId(), album.getTitle(), album.getAlbumContent(), needPay);
                    // Only the section whose id equals SECTION_ID starts expanded; "-1" is the
                    // value onDestroy restores.
                    if (section.getId().equals(SECTION_ID))
                        section.setExpanded(true);
                    List<ProgramEntity> programs = album.getPrograms();
                    // Only locked albums stamp their programs with needPay and their index, so
                    // three programs get positions 0, 1 and 2; programs of other albums keep the
                    // values they arrived with.
                    if (needPay && programs.size() > 0) {
                        int p_length = programs.size();
                        for (int j = 0; j < p_length; j++) {
                            ProgramEntity p = programs.get(j);
                            p.setNeedPay(needPay);
                            p.setCurrentPositionInSection(j);
                        }
                    }
                    // Only the final program of each non-empty album is flagged as last in its
                    // section.
                    if (programs.size() > 0) {
                        programs.get(programs.size() - 1).setLastInSection(true);
                    }
                    programListFragment.addSection(section, programs);

                }

                // Called after the loop because it shows mTotalProgramCount; albums with 5 and 7
                // programs give "节目12".
                setupInfo(special);
                introFragment.refreshUI(special.getContent());
                // One refresh after every section has been added, rather than one per section.
                programListFragment.notifyDataSetChanged();



            }

            @Override
            public void onHandleAddProSuccess(Void aVoid) {

            }

            @Override
            public void onHandleError(String code, String message) {
                super.onHandleError(code, message);
            }
        });

    }

    private void initView() {
        topicId = getIntent().getStringExtra(EXTRA_KEY_TOPIC_ID);
        topicTitle = getIntent().getStringExtra(EXTRA_KEY_TOPIC_TITLE);
        imb_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        simpleAdapter = new SimpleAdapter(this, items);
        // Album objects in items are drawn by AlbumsItemViewProvider in the horizontal list below.
        simpleAdapter.register(Album.class, new AlbumsItemViewProvider());
        rv_radio_collect.setLayoutManager(new LinearLayoutManager(SpecialTopicActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rv_radio_collect.setAdapter(simpleAdapter);



        // Index 0 is the intro page and index 1 is the program list; mTitles and mFragments must
        // keep this same order.
        mTitles = new String[]{ "简介", "节目"};
        tl_container_layout.addTab(tl_container_layout.newTab().setText(mTitles[0]));
        tl_container_layout.addTab(tl_container_layout.newTab().setText(mTitles[1]));
        programListFragment = new ProgramListFragment();
        introFragment = new AlbumIntroFragment();
        mFragments = new Fragment[]{ introFragment, programListFragment};
        mAdapter = new AlbumPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        vp_container.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive, so fetchData can update either fragment whichever
        // tab is showing.
        vp_container.setOffscreenPageLimit(2);
        tl_container_layout.setupWithViewPager(vp_container);
        // The screen opens on the program list tab.
        tl_container_layout.getTabAt(1).select();

    }

    /**
     * Serves the fixed fragment array, so the pages shown are the same instances the activity
     * holds in its fields.
     */
    public class AlbumPagerAdapter extends FragmentPagerAdapter {

        String[] titles;
        Fragment[] fragments;

        public AlbumPagerAdapter(FragmentManager fragmentManager, String[] titles,
                                 Fragment[] fragments) {
            super(fragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        public Fragment getItem(int arg0) {
            return fragments[arg0];
        }

        public CharSequence getPageTitle(int position) {
            // Reads the outer mTitles, which is the same array initView passed in as titles.
            return mTitles[position];
        }


    }

    /**
     * 监听总线事件
     */
    DisposableSubscriber disposableSubscriber = new DisposableSubscriber<TinyBusEvent>() {
        @Override
        public void onNext(TinyBusEvent busEvent) {
            // Routes by event key: a refresh key refetches the topic, and a redirect key starts
            // playback of the event's id. Any other key, such as the follower refresh, is ignored.
            if (busEvent.getEvent_key().equals(TinyBusEvent.EXTRA_KEY_REFRESH_PROGRAM_LIST)) {
                fetchData();
            } else if (busEvent.getEvent_key().equals(TinyBusEvent.EXTRA_KEY_REDIRECT_TO_PLAYING_ACT)) {
                redirectToPlaying(busEvent.getId());
            }

        }

        @Override
        public void onError(Throwable t) {

        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Builds a playable media item whose id is the program id; image and audio paths are turned
     * into URIs by CommonUtils.
     */
    private MediaBrowserCompat.MediaItem getMediaItem(ProgramEntity r) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setMediaId(r.getId());
        builder.setTitle((CharSequence) r.getName());
        builder.setSubtitle(r.getContent());
        builder.setDescription(r.getContent());
        builder.setIconUri(Uri.parse(CommonUtils.getImageUrl(r.getIcon())));
        builder.setMediaUri(Uri.parse(CommonUtils.getMusicUrl(r.getFilePath())));
        Bundle extras = new Bundle();
        // The whole program is put in the extras, which needs ProgramEntity to be Serializable, so
        // the receiver can recover it.
        extras.putSerializable("extra_program_metadata", r);
        builder.setExtras(extras);
        return new MediaBrowserCompat.MediaItem(builder.build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    private void initBus() {
        // Events are observed on the main thread, so the handlers can refetch and start activities
        // directly.
        RxBus.getDefault().toFlowable(TinyBusEvent.class).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(disposableSubscriber);
    }

    /**
     * Does nothing when mediaController is null. Otherwise it queues every program from every
     * section in the media service, starts the requested id, and opens the playing screen.
     */
    protected void redirectToPlaying(final String id) {
        if (mediaController != null) {
            ArrayList<MediaBrowserCompat.MediaItem> items = new ArrayList<>();

            // getAllItems spans all sections, so the queue holds the whole topic and not just the
            // album containing id.
            List<ProgramEntity> programs = programListFragment.getAllItems();

            for (int i = 0; i < programs.size(); i++) {
                items.add(getMediaItem(programs.get(i)));
            }

            Bundle args = new Bundle();
            args.putInt("player_cmd", 2);
            // The parent id is kept in a static field on PlayingActivity as well as sent in the
            // action arguments.
            PlayingActivity.EXTRA_KEY_PARENT_ID = topicId;
            args.putString(MediaHelper.parentIdKey, topicId);
            args.putParcelableArrayList("player_media_items", items);
            // Playback waits for the service's result, so the queue is loaded before
            // playFromMediaId; on error nothing is played or opened.
            mediaBrowserCompat.sendCustomAction("action_add_media", args, new MediaBrowserCompat.CustomActionCallback() {
                @Override
                public void onError(String mediaId, Bundle extras, Bundle data) {
                    super.onError(mediaId, extras, data);
                }

                @Override
                public void onProgressUpdate(String mediaId, Bundle extras, Bundle data) {
                    super.onProgressUpdate(mediaId, extras, data);
                }


                @Override
                public void onResult(String mediaId, Bundle extras, Bundle data) {
                    super.onResult(mediaId, extras, data);


                    Bundle bundle = new Bundle();
                    PlayingActivity.EXTRA_KEY_PARENT_ID = topicId;
                    bundle.putString(MediaHelper.parentIdKey, PlayingActivity.EXTRA_KEY_PARENT_ID);
                    // Plays id within the topicId parent just queued, then opens the playing
                    // screen.
                    mediaController.getTransportControls().playFromMediaId(id, bundle);
                    Intent intent = new Intent(SpecialTopicActivity.this, PlayingActivity.class);
                    startActivity(intent);

                }
            });


        }
    }

    /**
     * 初始化内容
     */
    public void setupInfo(Special special) {
        // Fills the header from the topic; it runs only after fetchData has summed the program
        // count.
        tv_toolbar_title.setText(special.getTitle());
        iv_topic_intro.setImageURI(CommonUtils.getImageUrl(special.getCover()));
        tv_program_count.setText("节目" + mTotalProgramCount);
        tv_album_count.setText("专辑" + special.getAlbumCount());

    }
}

/*
 * Shows one radio album: its cover, title, station, play count, follow state and intro, above a
 * program list that loads ten programs per request. onCreate connects to the media browser, binds
 * the list and app bar, and subscribes to the event bus. It then requests the album info and the
 * first page, both keyed by the radio id read from the intent. Tapping a program hands the whole
 * loaded list to the media service as a queue, then plays that program and opens the player
 * screen. The push flow stores the chosen program, lets the user pick devices in a dialog
 * fragment, and posts the program to them.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.author.CollapsingToolbarLayoutState;
import com.galnotra.redcard.activity.discover.push.SelectChildrenPushFragment;
import com.galnotra.redcard.activity.discover.topic.TinyBusEvent;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.ItemClickListener;
import com.galnotra.redcard.activity.discover.topic.expandableadapter.Section;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.RxBus;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.marquee.MarqueeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ptra.hacc.cc.ptr.PullToRefreshNeoRecyclerView;
import ptra.hacc.cc.ptr.PullToRefreshBase;

import unnamed.MediaHelper;
import unnamed.MediaIdUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import com.google.gson.Gson;

/**
 * 电台音频详情
 */
@Deprecated
public class RadioInfoActivity extends BaseActivity implements SelectChildrenPushFragment.SelectChildrenPushFragmentListener, ItemClickListener {
    /**
     * Intent extra read in initView; its string becomes radioId, which the album, program, follow
     * and queue requests all send.
     */
    public static final String EXTRA_KEY_RADIO_ID = "extra_key_radio_id";
    private static final String TAG = "RadioInfoActivity";
    @BindView(R.id.iv_radio_intro_bg)
    BlurDraweeView iv_radio_intro_bg;//背景封面
    @BindView(R.id.tv_radio_name)
    TextView tv_radio_name;//电台名称
    @BindView(R.id.tv_radio_station_name)
    TextView tv_radio_station_name;//电台名称
    @BindView(R.id.tv_radio_play_times)
    TextView tv_radio_play_times;//播放次数
    @BindView(R.id.iv_radio_follow)
    ImageView iv_radio_follow;//关注
    @BindView(R.id.tv_radio_follow_hint)
    TextView tv_radio_follow_hint;//关注
    @BindView(R.id.tv_radio_intro_hint)
    TextView tv_radio_intro_hint;//电台介绍标题
    @BindView(R.id.tv_radio_intro)
    TextView tv_radio_intro;//电台介绍
    @BindView(R.id.iv_radio_intro_switch)
    ImageView iv_radio_intro_switch;//电台介绍切换
    @BindView(R.id.iv_divider1)
    View iv_divider1;
    @BindView(R.id.tv_radio_program_hint)
    TextView tv_radio_program_hint;//节目列表标题
    @BindView(R.id.imb_back)
    ImageView imb_back;//返回键
    @BindView(R.id.tv_toolbar_title)
    com.galnotra.redcard.widget.marquee.MarqueeTextView tv_toolbar_title;//标题
    @BindView(R.id.iv_toolbar_share)
    ImageButton iv_toolbar_share;//分享
    @BindView(R.id.id_rl_header)
    RelativeLayout id_rl_header;//toolbar
    @BindView(R.id.header_toolbar)
    Toolbar header_toolbar;//toolbar
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsing_toolbar_layout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.rv_program_list)
    PullToRefreshNeoRecyclerView rv_program_list;//节目列表
    private String radioId;
    private SimpleAdapter simpleAdapter;//适配器
    /**
     * Backing list shared with simpleAdapter. parseResult clears it for page one and appends later
     * pages, and itemClicked turns its whole contents into the play queue.
     */
    private Items items = new Items();//数据
    /**
     * Next page to request. It starts at 1, is reset to 1 by pull-down and after a successful
     * push, and rises by one only after a page that returned data.
     */
    private int pageNo = 1;//请求当前页
    private int pageSize = 10;//每页大小
    private ProgramStyle2ItemViewProvider programStyle2ItemViewProvider;
    /**
     * Media id of the program that was playing when the media controller connected, extracted in
     * mediaServerConnect; it stays empty when no metadata is present.
     */
    private String currentPlayingProgramId = "";
    /**
     * appbar动画监听
     */
    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // An offset of 0 means fully expanded, an offset whose size reaches
            // getTotalScrollRange means fully collapsed, and anything between is intermediate.
            // With a scroll range of 300, offsets 0, -150 and -300 give expanded, intermediate and
            // collapsed.
            if (verticalOffset == 0) {
                //展开时修改状态
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    state = CollapsingToolbarLayoutState.EXPANDED;
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                //折叠时修改状态
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    // The title is made visible only on entering the collapsed state; the guard on
                    // state keeps this from repeating on every offset callback while the bar stays
                    // collapsed.
                    tv_toolbar_title.setVisibility(View.VISIBLE);
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                }
            } else {
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        tv_toolbar_title.setVisibility(View.GONE);
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        }
    };
    /**
     * Starts as null, so the first offset callback always records a state.
     */
    private CollapsingToolbarLayoutState state;
    private Album album;
    private Subscription mSubscription;
    /**
     * Receives TinyBusEvent posts on the main thread; onSubscribe keeps the Subscription so
     * onDestroy can cancel it.
     */
    Subscriber busSubscriber = new Subscriber<TinyBusEvent>() {
        @Override
        public void onSubscribe(Subscription s) {
            mSubscription = s;
            // Requesting Long.MAX_VALUE asks for unbounded demand, so the bus delivers every event
            // without waiting for further request calls.
            mSubscription.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(TinyBusEvent tinyBusEvent) {
            if (tinyBusEvent.getEvent_key().equals("extra_key_refresh_program_list")) {
            }
        }

        @Override
        public void onError(Throwable t) {

        }

        @Override
        public void onComplete() {

        }
    };

    @Deprecated
    public static void newInstance(Context context, String id) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_radio_info);
        super.onCreate(savedInstanceState);
        registerMediaBrowser();
        // initView must run before the two fetches, because it reads radioId from the intent and
        // both fetches send it as a request parameter.
        initView();
        initBus();
        fetchAlbumInfo();
        fetchPrograms();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mSubscription is set only once the bus subscription has started, hence the null check;
        // cancelling stops event delivery to this destroyed activity.
        if (mSubscription != null) {
            mSubscription.cancel();
        }
        // Removing the listener drops the app bar's reference to this activity's anonymous
        // listener.
        appbar_layout.removeOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * Runs once the media browser is connected. Metadata is null when nothing is loaded in the
     * player, leaving currentPlayingProgramId empty; otherwise the program id is pulled out of the
     * media id with MediaIdUtils. Registering mPlayCallback attaches this activity to later
     * playback changes.
     */
    @Override
    protected void mediaServerConnect() {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this);
        mediaController.getPlaybackState();
        //获取当前播放节目的metadata
        MediaMetadataCompat metada = mediaController.getMetadata();
        if (metada != null) {
            currentPlayingProgramId = MediaIdUtils.extractMediaId(metada.getDescription().getMediaId());
        }
        //注册回调
        mediaController.registerCallback(mPlayCallback);
    }

    private void initBus() {
        // Events are subscribed on an io thread and observed on the main thread, so onNext may
        // touch views.
        RxBus.getDefault().toFlowable(TinyBusEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(busSubscriber);
    }

    private ProgramEntity pushProgramEntity;

    /**
     * 初始化控件
     */
    private void initView() {
        radioId = getIntent().getStringExtra(EXTRA_KEY_RADIO_ID);
        // Only ProgramEntity is registered with the adapter, so every entry in items is rendered
        // by ProgramStyle2ItemViewProvider.
        simpleAdapter = new SimpleAdapter(this, items);
        programStyle2ItemViewProvider = new ProgramStyle2ItemViewProvider(this);
        simpleAdapter.register(ProgramEntity.class, programStyle2ItemViewProvider);
        rv_program_list.setAdapter(simpleAdapter);
        rv_program_list.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        rv_program_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down restarts at page one; parseResult then clears items before adding the
                // fresh page, so the list is replaced rather than extended.
                pageNo = 1;
                fetchPrograms();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up asks for pageNo as it stands, which parseResult advanced after the last
                // page that had data.
                fetchPrograms();
            }
        });
        appbar_layout.addOnOffsetChangedListener(offsetChangedListener);
    }

    @OnClick({R.id.iv_radio_follow, R.id.tv_radio_follow_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_radio_follow:
            case R.id.tv_radio_follow_hint:
                // Until fetchAlbumInfo returns, album is null and clicks do nothing; afterwards
                // its collection flag decides between cancelling and committing.
                if (album != null) {
                    if (album.isCollection()) {
                        cancelFollow();
                    } else {
                        commitFollow();
                    }
                }
                break;
        }
    }

    /**
     * Removes the collection for this album; the controls flip to not-collected only after the
     * server reports success.
     */
    private void cancelFollow() {
        Map<String, String> params = new HashMap<>();
        params.put("abumId", radioId);
        getApp().getHttp().albumCancelCollection(params)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("操作成功");
                        setupFollow(false);
                    }
                });
    }

    /**
     * The request carries the album id and a fixed type value; the controls switch to collected
     * only on success.
     */
    private void commitFollow() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("abumId", radioId);
        getApp().getHttp().albumOperation(params)
                .compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("操作成功");
                        setupFollow(true);
                    }
                });
    }

    /**
     * Writes the new flag into the cached album and redraws the follow controls; when album is
     * null nothing changes.
     */
    private void setupFollow(boolean isCollection) {
        if (album != null) {
            album.setCollection(isCollection);
            setupFollow(album);
        }
    }

    private void setupFollow(Album album) {
        //是否存在收藏
        if (album.isCollection()) {
            tv_radio_follow_hint.setText("取消收藏");
            iv_radio_follow.setImageResource(R.mipmap.ico_paymode_check);
        } else {
            tv_radio_follow_hint.setText("收藏");
            iv_radio_follow.setImageResource(R.drawable.broadcast_collec);
        }
    }

    private void fetchAlbumInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("id", radioId);
        getApp().getHttp().getAlbumInfo(params)
                .compose(SwitchSchedulers.<Album>toMainThread())
                .subscribe(new BaseHttpLoadingObserver<Album, Void>() {
                    @Override
                    public void onHandleSuccess(Album data) {
                        // A null album leaves the header unfilled and album null, which keeps the
                        // follow controls inactive.
                        if (data != null) {
                            setupAlbumInfo(data);
                        }
                    }

                    @Override
                    public void onHandleAddProSuccess(Void data) {

                    }
                });
    }

    /**
     * Stores data in album, which the follow handlers read, then fills the header, the toolbar
     * title and the intro. The play count gets a 次 suffix, so 25 is shown as 25次.
     */
    public void setupAlbumInfo(Album data) {
        album = data;

        iv_radio_intro_bg.setImageURI(CommonUtils.getImageUrl(data.getIcon()));
        tv_radio_name.setText(data.getTitle());
        tv_radio_station_name.setText(data.getRadioTitle());
        tv_radio_play_times.setText(data.getTimes() + "次");
        setupFollow(data);
        tv_toolbar_title.setText(data.getTitle());
        tv_radio_intro.setText(data.getContent());
    }

    /**
     * 获取节目
     */
    private void fetchPrograms() {
        // Sends the current pageNo and pageSize of 10 with the album id; the result reaches
        // parseResult on the main thread.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        params.put("pageSize", pageSize + "");
        params.put("albumId", radioId);
        getApp().getHttp().getProgramsByAlbumId(params)
                .compose(SwitchSchedulers.<List<ProgramEntity>>toMainThread())
                .subscribe(new BaseHttpLoadingObserver<List<ProgramEntity>, Void>() {
                    @Override
                    public void onHandleSuccess(List<ProgramEntity> data) {
                        parseResult(data);
                    }

                    @Override
                    public void onHandleAddProSuccess(Void data) {

                    }
                });
    }

    private void parseResult(List<ProgramEntity> data) {
        // The refresh indicator is stopped first, so it ends whether or not the page had data.
        rv_program_list.onRefreshComplete();
        // A null or empty page shows a tip and leaves items and pageNo as they are, so a later
        // pull-up asks for the same page again.
        if (data == null || data.size() == 0) {
            showToast(getString(R.string.author_list_activity_empty_data_tips));
        } else {
            // Page one replaces the list and later pages are appended. Example: the first load
            // adds 10 items and moves pageNo to 2; the next pull-up appends page 2 behind them and
            // moves pageNo to 3.
            if (pageNo == 1) {
                items.clear();
            }
            items.addAll(data);
            simpleAdapter.notifyDataSetChanged();
            calculatePageOffset();
        }
    }

    private void calculatePageOffset() {
        pageNo += 1;
    }

    @Override
    public void onConfirm(List<DeviceInfo> selectedDeviceList) {
        showToast("开始发送");
        // pushProgramEntity is set by onPushClicked before the device dialog opens; without it
        // there is nothing to send.
        if (pushProgramEntity == null) {
            return;
        }
        StringBuffer deviceIds = new StringBuffer();
        for (DeviceInfo deviceInfo : selectedDeviceList) {
            deviceIds.append(deviceInfo.getId()).append(",");
        }
        // Every id is followed by a comma, and the text is cut at the last comma to drop the
        // trailing one: ids a and b give a,b, and then a,b.
        String cid = deviceIds.toString().subSequence(0, deviceIds.lastIndexOf(",")).toString();
        // The body sends the joined device ids as cid and a one-item reqFiles list describing the
        // program, with its id under both id and programId and its file path turned into a
        // playable URL.
        Map<String, Object> params = new HashMap<>();
        params.put("cid", cid);//接收设备的id
        Map<String, Object> itemMap = new HashMap<>();
        itemMap.put("id", pushProgramEntity.getId());//节目id, string
        itemMap.put("name", pushProgramEntity.getName());
        itemMap.put("albumId", pushProgramEntity.getAbumId());//专辑id, string
        itemMap.put("albumTitle", pushProgramEntity.getAlbumTitle());//专辑名称, string
        itemMap.put("url", CommonUtils.getMusicUrl(pushProgramEntity.getFilePath()));//地址, string
        itemMap.put("group", "0");
        itemMap.put("type", "mp3");//文件类型
        itemMap.put("programId", pushProgramEntity.getId());//节目id
        itemMap.put("programType", pushProgramEntity.getSourceType());//节目类型, string
        // tips is serialized to JSON with Gson and added only when present.
        if (pushProgramEntity.getTips() != null) {
            itemMap.put("tips", new Gson().toJson(pushProgramEntity.getTips()));
        }
        List<Map<String, Object>> itemList = new ArrayList<>();
        itemList.add(itemMap);
        params.put("reqFiles", itemList);
        getApp().getHttp().downNewFile(params)
                .compose(SwitchSchedulers.<BaseResponseEntity>toMainThread())
                .subscribe(new BaseObserver<BaseResponseEntity>() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("操作成功");
                        // After a successful push the list is reloaded from page one.
                        pageNo = 1;
                        fetchPrograms();
                    }

                    @Override
                    public void onHandleError(String errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                    }
                });
    }

    @Override
    public void onPushClicked(ProgramEntity programEntity) {
        // Kept so onConfirm, which the dialog calls back with the chosen devices, knows which
        // program to send.
        this.pushProgramEntity = programEntity;
        SelectChildrenPushFragment selectChildrenPushFragment = new SelectChildrenPushFragment();
        selectChildrenPushFragment.setSelectChildrenPushFragmentListener(this);
        selectChildrenPushFragment.show(getSupportFragmentManager(), SelectChildrenPushFragment.class.getSimpleName());
    }

    @Override
    public void itemClicked(Section data) {

    }

    @Override
    public void itemClicked(ProgramEntity programEntity) {
        // When mediaBrowserCompat is null the tap is ignored, since there is no browser to send
        // the queue to.
        if (mediaBrowserCompat == null) {
            return;
        }
        ArrayList<MediaBrowserCompat.MediaItem> list = new ArrayList<>();
        // Every loaded program, not just the tapped one, goes into the queue; the cast holds
        // because ProgramEntity is the only type added to items.
        for (int i = 0; i < items.size(); i++) {
            Object obj = items.get(i);
            list.add(getMediaItem((ProgramEntity) obj));
        }
        Bundle bundle = new Bundle();
        // The bundle carries a command number, the radio id as parent id and the media items, and
        // reaches the service through the action_add_media custom action.
        bundle.putInt("player_cmd", 2);
        bundle.putString(MediaHelper.parentIdKey, radioId);
        bundle.putParcelableArrayList("player_media_items", list);
        mediaBrowserCompat.sendCustomAction("action_add_media", bundle, new MediaBrowserCompat.CustomActionCallback() {
            @Override
            public void onError(String itemId, Bundle extras, Bundle data) {
                super.onError(itemId, extras, data);
            }

            @Override
            public void onProgressUpdate(String itemId, Bundle extras, Bundle data) {
                super.onProgressUpdate(itemId, extras, data);
            }

            // Playback and the player screen wait for the service to accept the queue, so
            // playFromMediaId can find the tapped program by its id, which getMediaItem used as
            // the media id.
            @Override
            public void onResult(String itemId, Bundle extras, Bundle data) {
                super.onResult(itemId, extras, data);
                //跳转播放页
                Bundle extra = new Bundle();
                extra.putString(MediaHelper.parentIdKey, radioId);
                mediaController.getTransportControls().playFromMediaId(programEntity.getId(), extra);
                Intent intent = new Intent(RadioInfoActivity.this, PlayingActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Builds a playable media item whose media id is the program id; CommonUtils turns the icon
     * and file paths into full URLs, and the content text serves as both subtitle and description.
     */
    private MediaBrowserCompat.MediaItem getMediaItem(ProgramEntity programEntity) {
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setMediaId(programEntity.getId());
        builder.setTitle((CharSequence) programEntity.getName());
        builder.setSubtitle(programEntity.getContent());
        builder.setDescription(programEntity.getContent());
        builder.setIconUri(Uri.parse(CommonUtils.getImageUrl(programEntity.getIcon())));
        builder.setMediaUri(Uri.parse(CommonUtils.getMusicUrl(programEntity.getFilePath())));
        return new MediaBrowserCompat.MediaItem(builder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    private MediaControllerCompat.Callback mPlayCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }
    };

    private void changePlayState(PlaybackStateCompat state) {
        switch (state.getState()) {
            case 3:
                simpleAdapter.notifyDataSetChanged();
                break;
            default:
                simpleAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void playingAItem(ProgramEntity programEntity) {

    }
}

/*
 * Shows one album's detail screen. It reads the launching Intent's extras, builds an intro tab and
 * a program-list tab, and reloads the album from the server on every resume. That reload refreshes
 * the header, the follow toggle and the pay sheet. Clicks drive several flows: follow or unfollow,
 * share, schedule a device push through PushSettingDialogFragment and its commit callback, send
 * unpushed programs to a device, or open payment. Playback goes through the media browser with a
 * custom "action_add_media" call, then plays by media id once that call answers. The flags
 * mNeedPay and mHasRss, and the push fields pushWorkId, time, week and hasSelecteWeeks, are shared
 * by the click handlers, the dialog arguments and the server-response handlers.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.galnotra.redcard.App;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.author.AuthorInfoActivity;
import com.galnotra.redcard.activity.discover.author.CollapsingToolbarLayoutState;
import com.galnotra.redcard.activity.discover.detail.radio_comment.entity.WeekEntry;
import com.galnotra.redcard.bean.discover.Album;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.reponse.CustomResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.entity.SummaryEntity;
import com.galnotra.redcard.entity.YouzanAuthEntity;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.http.DefaultResponseParser;
import com.galnotra.redcard.pay.PayForYouzanActivity;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Constant;
import com.galnotra.redcard.util.HttpUtil;
import com.galnotra.redcard.util.StatusBarUtil;
import com.galnotra.redcard.util.UmengShareBoard;
import com.galnotra.redcard.view.BlurDraweeView;
import com.galnotra.redcard.widget.gson.JsonUtils;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import unnamed.MediaHelper;

public class AlbumDetailActivity extends BaseActivity implements PushSettingDialogFragment.PushSettingDialogFragmentListener {

    public static final String EXTRA_KEY_INTRO = "EXTRA_KEY_INTRO";
    /**
     * Id of the album's scheduled push task; empty means no task is known, and the cancel path in
     * commit returns early on empty.
     */
    private String pushWorkId = "";
    private String mAlbumId = "";
    private String mTitle = "";
    private String mStatus = "";
    private String mContent = "";
    private String mAuthor = "";
    private String mIcon = "";
    private String mTimes = "";
    private String mProgramCount = "";
    private String mTypeName = "";
    /**
     * Follow state; onClick reads it to choose between cancelFollow and commitFollow, and
     * setupFollow keeps it in step with the follow label and icon.
     */
    private boolean mHasRss = false;
    private String mTips = "";
    /**
     * True when the album must be bought first; it blocks push and send-to-device, shows the price
     * sheet and limits playAll to one program.
     */
    private boolean mNeedPay = false;
    /**
     * Selects the endpoints in commit and the share type: 1 uses the PUSH_TASK_* URLs, any other
     * value uses the alternate ones; for example 3 gives share type 1 but the alternate push URLs.
     */
    private int mSourceType = 1;
    private String mPhoto = "";
    private String mAuthorClickTimes = "";
    /**
     * Stays null until extras or the album response give a value; gotoYouzanBrowser refuses to
     * open with an empty one.
     */
    private String mPayUrl = null;
    private String mAuthorId = "";
    private String mAuthorName = "";
    private String mAuthorPoto = "";
    public static final String KEY_FROM_WHERE = "KEY_FROM_WHERE";
    /**
     * Shown as-is in the price text by setNeedPayChange.
     */
    private float mPrice = 0.f;
    /**
     * Created during construction, so its no-argument Handler binds to the thread building the
     * activity and delivers messages there.
     */
    private AlbumDetailHandler mHandler = new AlbumDetailHandler(this);
    /**
     * Message codes understood by AlbumDetailHandler.
     */
    private static final int YOUZAN_ENTITY = 1;
    private static final int SHOW_ERROR_TOAST = 2;
    private static final int PROGRESS_DISSMISS = 3;
    private YouzanAuthEntity mYouzanEntity;
    /**
     * Set when the pay button is pressed before mYouzanEntity has arrived, so the handler opens
     * payment as soon as the entity is delivered.
     */
    private boolean isPayClick = false;
    private AlbumIntroFragment mAlbumIntroFragment;
    private ProgramListFragment mProgramListFragment;
    private String[] mTitles;
    private Fragment[] mFragments;
    private ArrayList<SummaryEntity> mSummarys;
    private AlbumPagerAdapter mAdapter;

    @BindView(R.id.id_rl_header)
    RelativeLayout id_rl_header;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinator_layout;

    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;

    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsing_toolbar;

    @BindView(R.id.rl_tabs_layout)
    ConstraintLayout rl_tabs_layout;

    @BindView(R.id.image_detail_radio)
    SimpleDraweeView image_detail_radio;

    @BindView(R.id.title_detail_album)
    TextView title_detail_album;

    @BindView(R.id.category_detail_album)
    TextView category_detail_album;

    @BindView(R.id.count_detail_album)
    TextView count_detail_album;

    @BindView(R.id.tv_album_author_name)
    TextView tv_album_author_name;

    @BindView(R.id.sliding_tabs)
    XTabLayout sliding_tabs;

    @BindView(R.id.view_page_album)
    ViewPager view_page_album;

    @BindView(R.id.tv_radio_follow_hint)
    TextView tv_radio_follow_hint;

    @BindView(R.id.iv_radio_follow)
    ImageView iv_radio_follow;

    @BindView(R.id.tv_radio_push_hint)
    TextView tv_radio_push_hint;

    @BindView(R.id.iv_radio_push)
    ImageView iv_radio_push;

    @BindView(R.id.tv_album_share_hint)
    TextView tv_album_share_hint;

    @BindView(R.id.iv_album_share)
    ImageView iv_album_share;

    @BindView(R.id.share)
    ImageButton share;

    @BindView(R.id.iv_album_blur_bg)
    BlurDraweeView iv_album_blur_bg;

    @BindView(R.id.header_toolbar)
    Toolbar header_toolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.imb_back)
    ImageView imb_back;

    @BindView(R.id.priceLayout)
    ConstraintLayout priceLayout;

    @BindView(R.id.payButton)
    Button payButton;

    @BindView(R.id.priceRadio)
    TextView priceRadio;


    Button payForPrice;

    private CollapsingToolbarLayoutState state;
    private Bitmap toolbarBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, and bound views such as header_toolbar
        // are used right after it, so keep this order.
        setContentView(R.layout.activity_album_detail_coordinator);
        super.onCreate(savedInstanceState);
        registerMediaBrowser();
        StatusBarUtil.immersive(this);
        StatusBarUtil.setPadding(this, header_toolbar);
        // init must run before initBottomSheet; the album request that later calls
        // closeBottomSheet is only started from onResume, after behavior is set.
        init();
        initBottomSheet();
    }

    @Override
    protected void onDestroy() {
        toolbarBackground = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes pay, follow and play-count state after returning from
        // another screen, such as payment.
        requestAlbumDetail(mAlbumId);
    }

    private void init() {
        image_detail_radio.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        resolveBundle();
        // Titles for the two pages; AlbumPagerAdapter reads this same array for its page titles.
        mTitles = new String[]{"简介", "节目"};
        sliding_tabs.addTab(sliding_tabs.newTab().setText(mTitles[0]));
        sliding_tabs.addTab(sliding_tabs.newTab().setText(mTitles[1]));
        mProgramListFragment = new ProgramListFragment();
        Bundle args = new Bundle();
        // The program list gets the album id, title, pay flag, source type and count from the
        // extras; later pay changes are pushed via setAlbumNeedPay.
        args.putString("albumId", mAlbumId); //传值
        args.putString("albumTitle", mTitle); //传值
        args.putBoolean("needPay", mNeedPay);
        args.putInt(KEY_FROM_WHERE, mSourceType);
        args.putString("extra_key_program_count", mProgramCount);
        mProgramListFragment.setArguments(args);


        mAlbumIntroFragment = new AlbumIntroFragment();

        mFragments = new Fragment[]{mAlbumIntroFragment, mProgramListFragment};

        mAdapter = new AlbumPagerAdapter(getSupportFragmentManager(), mTitles, mFragments);
        view_page_album.setAdapter(mAdapter);
        // From here the tabs follow the pager, and the pager's page count comes from mFragments.
        sliding_tabs.setupWithViewPager(view_page_album);

        // Opens on the program list, the second page, rather than the intro.
        sliding_tabs.getTabAt(1).select();
    }

    private void resolveBundle() {
        // Every field keeps the extra's value or an empty default until requestAlbumDetail
        // overwrites it with server data.
        Bundle extras = getIntent().getExtras();
        mAlbumId = extras.getString("id", "");
        mTitle = extras.getString("title", "");
        mContent = extras.getString("content", "");
        mStatus = extras.getString("status", "");
        mIcon = extras.getString("icon", "");
        mTimes = extras.getString("times", "");
        mProgramCount = extras.getString("programCount", "");
        mTypeName = extras.getString("typeName", "");
        mHasRss = extras.getBoolean("hasRss", false);
        mTips = extras.getString("tips", "");
        mNeedPay = extras.getBoolean("need_pay", false);
        mPayUrl = extras.getString("pay_url");
        // sourceType arrives as a string; when absent the default 1 stays, and when unparseable it
        // is reset to 1, so "2" gives 2 but "x" gives 1.
        if (extras.containsKey("sourceType")) {
            try {
                mSourceType = Integer.parseInt(extras.getString("sourceType"));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                mSourceType = 1;
            }
        }
        mAuthorClickTimes = extras.getString("authorClickTimes", "");
        mPhoto = extras.getString("photo", "");
    }

    @OnClick({R.id.dingyue_radio, R.id.payButton, R.id.share, R.id.image_detail_radio, R.id.tv_album_author_name,
            R.id.iv_album_share, R.id.tv_album_share_hint, R.id.iv_radio_follow, R.id.tv_radio_follow_hint,
            R.id.iv_radio_push, R.id.tv_radio_push_hint})
    public void onClick(View view) {
        // Each case maps one or two clickable views (icon and its hint text) to the same action.
        switch (view.getId()) {
            case R.id.dingyue_radio:
                // Scheduling needs a bound device and an album that does not need paying; either
                // failure shows a toast and opens nothing.
                if (!CacheData.getUserBindStat()) {
                    showErrorToast("您还没有绑定硬件设备");
                    return;
                }
                if (mNeedPay) {
                    showErrorToast("您还没有购买专辑");
                    return;
                }
                PushSettingDialogFragment f = new PushSettingDialogFragment();
                f.setListener(this);
                Bundle args = new Bundle();
                args.putBoolean("hasRss", mHasRss);
                args.putString("time", time);
                args.putString("week", week);
                args.putString("id", pushWorkId);
                // The current selection is passed to the dialog as JSON only when at least one
                // weekday is selected.
                if (hasSelecteWeeks.size() > 0) {
                    Gson gson = new Gson();
                    String hasSelectStr = gson.toJson(hasSelecteWeeks);
                    args.putString("hasSelected", hasSelectStr);
                }
                f.setArguments(args);
                f.show(getSupportFragmentManager(), PushSettingDialogFragment.class.getSimpleName());
                break;
            case R.id.tv_album_share_hint:
            case R.id.iv_album_share:
                ShareWeb();
                break;
            case R.id.share:
                ShareWeb();
                break;
            case R.id.image_detail_radio:
            case R.id.tv_album_author_name:
                // Author data arrives only with the album response, so before it loads this shows
                // an error instead of opening the author page.
                if (TextUtils.isEmpty(mAuthorId)) {
                    showErrorToast("主播id为空");
                    return;
                }
                AuthorInfoActivity.newInstance(AlbumDetailActivity.this, mAuthorId, mAuthorPoto, mAuthorName);
                break;

            case R.id.tv_radio_follow_hint://关注
            case R.id.iv_radio_follow:
                // The server call runs first; mHasRss flips only in the success callback via
                // setupFollow.
                if (mHasRss) {
                    cancelFollow();
                } else {
                    commitFollow();
                }
                break;
            case R.id.tv_radio_push_hint:
            case R.id.iv_radio_push:
                if (!CacheData.getUserBindStat()) {
                    showErrorToast("您还没有绑定硬件设备");
                    return;
                }
                if (mNeedPay) {
                    showErrorToast("您还没有购买该专辑");
                    return;
                }
                // Besides the bind flag, a current device must exist and must not be virtual
                // before programs can be sent.
                DeviceInfo info = CacheData.getCurrentDeviceInfo();
                if (info == null) {
                    showErrorToast("您还没有绑定硬件设备");
                    return;
                }
                if (info.isVirtual()) {
                    showErrorToast(info.getName() + "还没有绑定红卡");
                    return;
                }
                // Only programs whose push value is "0" are copied, and the filtered list is
                // passed to RadioSendActivity as a JSON string.
                List<ProgramEntity> copy = new ArrayList<>();
                List<ProgramEntity> list = mProgramListFragment.getALlPrograms();
                if (list.isEmpty()) {
                    showErrorToast("没有可以推送的节目");
                    return;
                }
                int len = list.size();
                for (int i = 0; i < len; i++) {
                    if (list.get(i).getPush().equalsIgnoreCase("0")) {
                        copy.add(list.get(i));
                    }
                }
                Intent intent = new Intent(AlbumDetailActivity.this, RadioSendActivity.class);
                intent.putExtra("programList", JsonUtils.toJson(copy));
                startActivity(intent);
                break;
            case R.id.payButton:
                // With the entity already cached, payment opens at once; otherwise it is fetched,
                // and the flag makes the handler open payment on arrival.
                if (mYouzanEntity != null)
                    gotoYouzanBrowser();
                else {
                    fetchYouzanData();
                    // The response is delivered later through the handler on this same thread, so
                    // setting the flag after the call still happens before it is read.
                    isPayClick = true;
                }
                break;
        }
    }

    private void cancelFollow() {
        Map<String, String> data = new HashMap<>();
        // The request map uses the key "abumId" as written; both follow calls send it the same
        // way.
        data.put("abumId", mAlbumId);
        getApp().getHttp().albumCancelCollection(data).compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("操作成功");
                        setupFollow(false);
                    }
                });
    }

    private void commitFollow() {
        Map<String, String> data = new HashMap<>();
        data.put("type", "1");
        data.put("abumId", mAlbumId);
        getApp().getHttp().albumOperation(data).compose(SwitchSchedulers.toMainThread())
                .subscribe(new BaseObserver() {
                    @Override
                    public void onHandleSuccess() {
                        showToast("操作成功");
                        setupFollow(true);
                    }
                });
    }

    private void ShareWeb() {
        UMImage image = new UMImage(this, CommonUtils.getImageUrl(mIcon));//网络图片
        // Source type 2 shares as type 2; every other value shares as type 1.
        int type = mSourceType == 2 ? 2 : 1;
        UMWeb web = new UMWeb("https://albums.example/wisdomschool/static/frontstatic/albumShare/index.html?albumId=" + mAlbumId + "&type=" + type);
        web.setDescription(mContent);
        web.setTitle(mTitle);
        web.setThumb(image);  //缩略图
        UmengShareBoard shareBoard = new UmengShareBoard(this);
        // The share board receives the prepared web item carrying the album's title, content and
        // icon thumbnail.
        shareBoard.setData(1, web);
    }

    @Override
    public void commit(boolean push, String time, String week) {
        if (push) {
            // This check has no body, so scheduling continues even with no known task and sends an
            // empty id.
            if (TextUtils.isEmpty(pushWorkId)) {
                //该专辑暂无推送任务
            }
            //设置定时推送
            Map<String, String> data = new HashMap<>();
            // Builds the schedule request with status "1" and pushCount "1", plus the device cid.
            data.put("time", time);
            data.put("week", week);
            data.put("abumId", mAlbumId);
            data.put("status", "1");
            data.put("id", pushWorkId);
            data.put("pushCount", "1");
            data.put("cid", CommonUtils.convertCid());
            // Both endpoints' answers end in resolvePushWorkResult, which stores the returned
            // task.
            if (mSourceType == 1) {
                HttpUtil.getInstance().postJson(new Gson().toJson(data), Constant.HttpUrl.PUSH_TASK_SETTIME, new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(App.Result result, int id) {
                        push_task_setTime(result);
                    }
                });
            } else {
                HttpUtil.getInstance().postJson(new Gson().toJson(data), Constant.HttpUrl.TP_PUSH_TASK_SETTIME, new HttpUtil.ResultCallback() {
                    @Override
                    public void onResponse(App.Result result, int id) {
                        tp_push_task_setTime(result);
                    }
                });
            }
        } else {
            //取消定时设置
            if (TextUtils.isEmpty(pushWorkId)) {
                //该专辑暂无推送任务
                return;
            }
            Map<String, String> data = new HashMap<>();
            data.put("abumId", mAlbumId);
            data.put("cid", CommonUtils.convertCid());
            // The endpoint follows the same mSourceType rule as scheduling; success clears the
            // local push state in result_push_task_canle.
            HttpUtil.getInstance().postJson(new Gson().toJson(data), mSourceType == 1 ? Constant.HttpUrl.PUSH_TASK_CANCLE
                    : Constant.HttpUrl.CANCEL_OTHER_RADIO_PUSH, new HttpUtil.ResultCallback() {
                @Override
                public void onResponse(App.Result result, int id) {
                    result_push_task_canle(result);
                }
            });
        }

    }

    @Override
    public String getMyTitle() {
        return "专辑详情";
    }


    public void requestAlbumDetail(String id) {
        if (payForPrice != null)
            payForPrice.setEnabled(false);
        Map<String, String> data = new HashMap<>();
        data.put("id", id);
        // The response is observed on the main thread and bound to the activity lifecycle through
        // bindToLifecycle.
        getApp().getHttp().getAlbumInfo(data).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<Album, Void>() {
                    @Override
                    public void onHandleAddProSuccess(Void data) {

                    }

                    @Override
                    public void onHandleSuccess(Album Album) {
                        if (Album != null) {
                            // parseAlbumDetail runs first so the fragments receive the fresh
                            // mNeedPay and mContent; the list then restarts from page 1.
                            parseAlbumDetail(Album);
                            mProgramListFragment.setAlbumNeedPay(mNeedPay);
                            mProgramListFragment.pageNo = 1;
                            mProgramListFragment.requestData();
                            mAlbumIntroFragment.refreshUI(mContent);
                        }
                    }
                });


    }

    private void parseAlbumDetail(Album model) {
        mIcon = model.getIcon();
        mTitle = model.getTitle();
        mTypeName = model.getRadioTitle();
        mContent = model.getContent();

        // Concatenation turns a null play count into the text "null", which setAlbumInfo treats as
        // zero.
        mTimes = "" + model.getTimes();
        // Payment is needed only when not yet bought and payStatus is 1; for example hasPay false
        // with payStatus 1 gives true, and hasPay true gives false for any status.
        boolean needPay = !model.isHasPay() && model.getPayStatus() == 1;//需要支付的情况
        mHasRss = model.isCollection();
        mNeedPay = needPay;
        mAuthorId = model.getAnchorId();
        mAuthorName = model.getAnthorName();
        mAuthorPoto = model.getAnthorPhoto();
        mPayUrl = model.getPayUrl();
        mPrice = model.getPrice();
        setAlbumInfo();
        setNeedPayChange();
        setupFollow(mHasRss);
    }

    public void playItem(ProgramEntity item) {
        // Without a media controller, playback is skipped silently.
        if (mediaController == null) {
            return;
        }
        ArrayList<MediaBrowserCompat.MediaItem> playList = new ArrayList<>();
        playList.add(getMediaItem(item));
        Bundle bundle = new Bundle();
        // The items are first queued with the media service through a custom action; playback
        // starts only in onResult once the queueing is answered.
        bundle.putInt("player_cmd", 2);
        // Static field shared with PlayingActivity; it is set both before sending and again in the
        // result.
        PlayingActivity.EXTRA_KEY_PARENT_ID = mAlbumId; //赋值
        bundle.putString(MediaHelper.parentIdKey, mAlbumId);
        bundle.putParcelableArrayList("player_media_items", playList);
        mediaBrowserCompat.sendCustomAction("action_add_media", bundle,
                new MediaBrowserCompat.CustomActionCallback() {
                    @Override
                    public void onError(String action, Bundle extras, Bundle data) {
                        super.onError(action, extras, data);
                    }

                    @Override
                    public void onProgressUpdate(String action, Bundle extras, Bundle data) {
                        super.onProgressUpdate(action, extras, data);
                    }

                    @Override
                    public void onResult(String action, Bundle extras, Bundle data) {
                        super.onResult(action, extras, data);

                        Bundle bundle = new Bundle();
                        PlayingActivity.EXTRA_KEY_PARENT_ID = mAlbumId; //赋值

                        bundle.putString(MediaHelper.parentIdKey, PlayingActivity.EXTRA_KEY_PARENT_ID);
                        // Plays by the program's id, which getMediaItem used as the media id of
                        // the queued item.
                        mediaController.getTransportControls().playFromMediaId(item.getId(), bundle);
                        PlayingActivity.newInstance(AlbumDetailActivity.this, null);
                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.window_alpha_out);
                    }
                });

    }

    public void playAll(List<ProgramEntity> list, String id) {
        if (mediaController == null) {
            return;
        }

        ArrayList<MediaBrowserCompat.MediaItem> playList = new ArrayList<>();

        // An album still to be paid queues only the first program, so the list must not be empty
        // here; for example, 10 programs queue 1 item.
        if (mNeedPay) {
            playList.add(getMediaItem(list.get(0)));
        } else {
            for (int i = 0; i < list.size(); i++)
                playList.add(getMediaItem(list.get(i)));
        }

        Bundle bundle = new Bundle();
        bundle.putInt("player_cmd", 2);
        PlayingActivity.EXTRA_KEY_PARENT_ID = mAlbumId; //赋值
        bundle.putString(MediaHelper.parentIdKey, mAlbumId);
        bundle.putParcelableArrayList("player_media_items", playList);
        mediaBrowserCompat.sendCustomAction("action_add_media", bundle,

                new MediaBrowserCompat.CustomActionCallback() {
                    @Override
                    public void onError(String action, Bundle extras, Bundle data) {
                        super.onError(action, extras, data);
                    }

                    @Override
                    public void onProgressUpdate(String action, Bundle extras, Bundle data) {
                        super.onProgressUpdate(action, extras, data);
                    }

                    @Override
                    public void onResult(String action, Bundle extras, Bundle data) {
                        super.onResult(action, extras, data);

                        Bundle bundle = new Bundle();
                        PlayingActivity.EXTRA_KEY_PARENT_ID = mAlbumId; //赋值

                        bundle.putString(MediaHelper.parentIdKey, PlayingActivity.EXTRA_KEY_PARENT_ID);
                        // Playback starts from the given id; when only the first program was
                        // queued, that id should be the first program's.
                        mediaController.getTransportControls().playFromMediaId(id, bundle);
                        PlayingActivity.newInstance(AlbumDetailActivity.this, null);
                        overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.window_alpha_out);
                    }
                });


    }


    private void setNeedPayChange() {

        // Shows the price sheet collapsed when payment is needed and hides it otherwise; the
        // payment entity is prefetched so a pay click can open at once.
        if (mNeedPay) {
            closeBottomSheet(false);
            // For example, mPrice 9.9 shows as ￥9.9.
            priceRadio.setText("￥" + String.valueOf(mPrice));
            if (mYouzanEntity == null)
                fetchYouzanData();
        } else {
            closeBottomSheet(true);
        }


    }

    private void setupFollow(boolean mHasRss) {
        // Updates both the field and the follow label and icon together, so the UI and the toggle
        // logic in onClick stay in step.
        if (mHasRss) {
            this.mHasRss = true;
            tv_radio_follow_hint.setText("取消收藏");
            iv_radio_follow.setImageResource(R.drawable.album_activity_collect);
        } else {
            this.mHasRss = false;
            tv_radio_follow_hint.setText("收藏");
            iv_radio_follow.setImageResource(R.drawable.album_activity_collect_normal);
        }
    }

    private void fetchYouzanData() {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // Sends an empty parameter map; the response is observed on the main thread.
        getApp().getHttp().youzanAuth(map).compose(SwitchSchedulers
                .toMainThread()).subscribe(new BaseHttpObserver<YouzanAuthEntity, Void>() {
            @Override
            public void onHandleAddProSuccess(Void data) {

            }

            @Override
            public void onHandleError(String code, String msg) {
                super.onHandleError(code, msg);
            }

            @Override
            public void onHandleSuccess(YouzanAuthEntity youzanAuthEntity) {
                // The entity is handed over through the handler, which stores it and opens payment
                // if a pay click is waiting.
                mHandler.obtainMessage(YOUZAN_ENTITY, youzanAuthEntity).sendToTarget();
            }
        });
    }

    public void result_push_task_canle(App.Result result) {
        if (pushTaskOf(result) == null) {
            return;
        }
        // On a successful cancel, all local push state is cleared, so the next dialog opens with
        // no selection.
        pushWorkId = "";
        time = "";
        week = "";
        isDy = false;
        hasSelecteWeeks.clear();
        showToast("操作成功");
    }

    /** The task in a push answer, or null when the answer failed (its message is shown). */
    private HashMap<String, String> pushTaskOf(App.Result result) {
        // The parser reports through callbacks, so the result is collected in a list and read
        // right after parseRsponseResult returns.
        final List<HashMap<String, String>> task = new ArrayList<>();
        new DefaultResponseParser<CustomResponseEntity<HashMap<String, String>, Void>, Void>() {
            @Override
            public void onSuccess(App.Result result, CustomResponseEntity<HashMap<String, String>, Void> answer) {
                // A success with no data yields an empty map rather than null, so callers can tell
                // success from failure.
                task.add(answer.getData() == null ? new HashMap<String, String>() : answer.getData());
            }

            @Override
            public void onFailed(CustomResponseEntity<HashMap<String, String>, Void> answer, String msg, int code) {
                showErrorToast(msg);
            }
        }.parseRsponseResult(result, new TypeToken<CustomResponseEntity<HashMap<String, String>, Void>>() {});
        // Null means the answer failed, and onFailed has already shown its message.
        return task.isEmpty() ? null : task.get(0);
    }

    public void resultOfDingyue(App.Result result) {

    }

    public void resultOfCancleDingyue(App.Result result) {

    }

    public void push_task_setTime(App.Result result) {
        resolvePushWorkResult(result);
    }

    private void resolvePushWorkResult(App.Result result) {
        HashMap<String, String> task = pushTaskOf(result);
        if (task == null) {
            return;
        }
        // With an empty task map, id and time become null and week becomes "", so no weekday is
        // selected.
        pushWorkId = task.get("id");
        time = task.get("time");
        week = task.get("week") == null ? "" : task.get("week");
        // Subscription flag is true only for status "1".
        isDy = "1".equals(task.get("status"));
        hasSelecteWeeks.clear();
        ArrayList<WeekEntry> days = getFakeData();
        // week is a comma list of day numbers; for example "1,3,5" selects the entries numbered 1,
        // 3 and 5, and unknown or empty parts are dropped.
        for (String number : week.split(",")) {
            WeekEntry day = vefify(number, days);
            if (day != null) {
                hasSelecteWeeks.add(day);
            }
        }
        showToast("操作成功");
    }

    public void tp_push_task_setTime(App.Result result) {
        resolvePushWorkResult(result);
    }

    @Override
    protected boolean showMusicFloat() {
        return true;
    }

    private String time = "";
    private String week = "";
    boolean isDy = false;
    ArrayList<WeekEntry> hasSelecteWeeks = new ArrayList<>();

    private WeekEntry vefify(String number, ArrayList<WeekEntry> list) {
        // Compares the text of each entry's number with the given string exactly, so "7" matches
        // entry 7 but " 7" matches nothing.
        if (list.size() > 0) {
            int len = list.size();
            for (int i = 0; i < len; i++) {
                if (String.valueOf(list.get(i).getNumber()).equalsIgnoreCase(number)) {
                    return list.get(i);
                }
            }
        }
        return null;
    }

    private ArrayList<WeekEntry> getFakeData() {
        // Seven weekday entries numbered 1 to 7, in order, each built with true.
        ArrayList<WeekEntry> weeks = new ArrayList<>();
        weeks.add(new WeekEntry("周一", 1, true));
        weeks.add(new WeekEntry("周二", 2, true));
        weeks.add(new WeekEntry("周三", 3, true));
        weeks.add(new WeekEntry("周四", 4, true));
        weeks.add(new WeekEntry("周五", 5, true));
        weeks.add(new WeekEntry("周六", 6, true));
        weeks.add(new WeekEntry("周日", 7, true));
        return weeks;
    }


    /**
     * 把ProgramEntity 转成 mediaItem Android-MediaBrowser API所能识别的Media格式
     *
     * @param summary
     * @return
     */
    private MediaBrowserCompat.MediaItem getMediaItem(ProgramEntity summary) {
        // The program id becomes the media id, which playItem and playAll later pass to
        // playFromMediaId.
        MediaDescriptionCompat.Builder builder = new MediaDescriptionCompat.Builder();
        builder.setMediaId(summary.getId());
        builder.setTitle(summary.getName());
        builder.setSubtitle(summary.getContent());
        builder.setDescription(summary.getContent());
        builder.setIconUri(Uri.parse(CommonUtils.getImageUrl(summary.getIcon())));
        builder.setMediaUri(Uri.parse(CommonUtils.getMusicUrl(summary.getFilePath())));
        Bundle bundle = new Bundle();
        // The whole ProgramEntity travels in the extras under "extra_program_metadata", so it must
        // stay Serializable.
        bundle.putSerializable("extra_program_metadata", summary);
        builder.setExtras(bundle);
        MediaBrowserCompat.MediaItem item = new MediaBrowserCompat.MediaItem(builder.build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
        return item; //MediaBrowserCompat.MediaItem是Android提供的通用的Media类型，用于传递Media对象
    }

    private void gotoYouzanBrowser() {
        // Needs both a pay URL and, from the caller, a fetched mYouzanEntity.
        if (TextUtils.isEmpty(mPayUrl)) {
            showErrorToast("购买链接为空");
            return;
        }
        Intent intent = new Intent(this, PayForYouzanActivity.class);
        intent.putExtra("youzan-auth-model", mYouzanEntity);
        intent.putExtra("youzan-url", mPayUrl);
        startActivity(intent);
    }

    public void setAlbumInfo() {

        // An empty icon or author photo leaves the image views as they were.
        if (!TextUtils.isEmpty(mIcon)) {
            Uri uriBlurDW = Uri.parse(CommonUtils.getImageUrl(mIcon));
            iv_album_blur_bg.setImageURI(uriBlurDW);
        }
        if (!TextUtils.isEmpty(mAuthorPoto)) {
            Uri uri = Uri.parse(CommonUtils.getImageUrl(mAuthorPoto));
            image_detail_radio.setImageURI(uri);
        }

        title_detail_album.setText(mTitle);

        tv_album_author_name.setText(mAuthorName);

        category_detail_album.setText(mTypeName);

        tv_toolbar_title.setText(mTitle);

        String str = "";
        // An empty count or the text "null" shows as 0 plays; otherwise the count is shown
        // followed by the plays unit.
        if (mTimes.equalsIgnoreCase("null") || CommonUtils.isEmpty(mTimes)) {
            str = "0次";
        } else {
            str = mTimes + "次";
        }
        count_detail_album.setText("播放：" + str);
        setupFollow(mHasRss);
    }


    /**
     * Holds the two fixed fragments; the page count comes from fragments.length, and titles come
     * from the activity's mTitles.
     */
    public class AlbumPagerAdapter extends FragmentPagerAdapter {

        String[] titles;
        Fragment[] fragments;

        public AlbumPagerAdapter(FragmentManager fragmentManager, String[] titles, Fragment[] fragments) {
            super(fragmentManager);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the outer activity's mTitles, the same array init passed in as titles.
            return mTitles[position];
        }
    }

    /**
     * Posts results back to the activity without the handler holding it strongly.
     */
    private static class AlbumDetailHandler extends Handler {

        /**
         * If the activity has been collected, every message type is dropped.
         */
        private WeakReference<AlbumDetailActivity> albumDetailActivityWeakReference;

        public AlbumDetailHandler(AlbumDetailActivity activity) {
            albumDetailActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Stores the payment entity and, if a pay click was waiting, opens payment once
                // and clears the flag.
                case YOUZAN_ENTITY:
                    if (albumDetailActivityWeakReference.get() != null) {
                        albumDetailActivityWeakReference.get().mYouzanEntity = (YouzanAuthEntity) msg.obj;
                        if (albumDetailActivityWeakReference.get().isPayClick) {
                            albumDetailActivityWeakReference.get().gotoYouzanBrowser();
                            albumDetailActivityWeakReference.get().isPayClick = false;
                        }
                    }
                    break;
                case SHOW_ERROR_TOAST:
                    if (albumDetailActivityWeakReference.get() != null)
                        albumDetailActivityWeakReference.get().showErrorToast((String) msg.obj);
                    break;
                case PROGRESS_DISSMISS:
                    if (albumDetailActivityWeakReference.get() != null)
                        albumDetailActivityWeakReference.get().progressDismis();
                    break;
            }
        }

    }

    /**
     * Forwards a parsed payment-auth answer to the activity's handler, as either an error toast or
     * the entity.
     */
    private static class YouzanAuthParser extends DefaultResponseParser<CustomResponseEntity<YouzanAuthEntity, Void>, AlbumDetailActivity> {

        public YouzanAuthParser(AlbumDetailActivity activity) {
            super(activity);
        }

        @Override
        public void onFailed(CustomResponseEntity<YouzanAuthEntity, Void> response, String msg, int code) {
            // Reads the activity given to the superclass constructor and does nothing once it is
            // gone.
            if (activityReference.get() != null)
                activityReference.get().mHandler.obtainMessage(SHOW_ERROR_TOAST, msg).sendToTarget();
        }

        @Override
        public void onSuccess(App.Result result, CustomResponseEntity<YouzanAuthEntity, Void> data) {
            if (activityReference.get() != null)
                activityReference.get().mHandler.obtainMessage(YOUZAN_ENTITY, data.getData()).sendToTarget();
        }
    }

    /**
     * Unlike setAlbumInfo, this shows the given text without mapping empty or "null" to zero.
     */
    public void setTimes(String times) {
        mTimes = times;
        String str = "";
        str = mTimes + "次";
        count_detail_album.setText("播放：" + str);

    }

    public void setTimesIncres() {//使总播放次数增加一次
        int num = 0;
        try {
            // A non-numeric count such as "" or "null" counts as 0, so it shows 1 after the
            // increment; "41" becomes "42".
            num = Integer.parseInt(mTimes);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        num++;
        mTimes = String.valueOf(num);

        String str = mTimes + "次";
        count_detail_album.setText("播放：" + str);

    }

    /**
     * Reaches the tab strip through reflection and gives every tab an equal share of the width,
     * with the given side margins.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            // Reads the private mTabStrip field by name, so this depends on that field existing in
            // the TabLayout class used at runtime.
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display metrics; for example 10 dip at density 2
        // gives 20 pixels.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 makes the tabs split the strip evenly, and the tab padding is
            // cleared first.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    /**
     * Builds a linear top-left to bottom-right gradient between the two colors, as a rectangle
     * with rounded corners.
     */
    private Drawable changedImageViewShape(int gradientStartColor, int gradientEndColor) {
        //背景 GradientDrawable 渐变效果。
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{gradientStartColor, gradientEndColor});//颜色数组
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The radius is in pixels, not dip.
        gradientDrawable.setCornerRadius(8f);//设置角度
        return gradientDrawable;
    }


    //设置BottomSheet显示或者隐藏
    private void closeBottomSheet(boolean close) {
        // true hides the sheet and false shows it collapsed; the state is set only when it differs
        // from the current one.
        if (close) {
            if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN)
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else {
            if (behavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    /**
     * Negative input is clamped to 0, then divided by 100; for example 990 gives 9.9 and -5 gives
     * 0.
     */
    public static float convertPercentToYuan(float original) {
        if (original < 0) original = 0;
        return original / 100;
    }

    /**
     * Set in initBottomSheet during onCreate and used afterwards by closeBottomSheet.
     */
    BottomSheetBehavior behavior;

    private void initBottomSheet() {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinator_layout);

        // BottomSheetBehavior.from needs this view to be a child of the CoordinatorLayout with a
        // BottomSheetBehavior in its layout params, or it throws.
        View bottomSheet = coordinatorLayout.findViewById(R.id.priceLayout);

        behavior = BottomSheetBehavior.from(bottomSheet);//获取BottomSheetBehavior

        // The price sheet starts hidden and is shown only once the album response says payment is
        // needed.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(View view, int i) {

            }

            @Override
            public void onSlide(View view, float v) {

            }
        });
    }

    /**
     * Passes only id, title and icon, so other fields start at their defaults (source type 1, no
     * payment needed) until requestAlbumDetail fills them.
     */
    public static void newInstance(Context context, String id, String title, String icon) {
        Intent intent = new Intent(context, AlbumDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("icon", icon);
        context.startActivity(intent);
    }
}

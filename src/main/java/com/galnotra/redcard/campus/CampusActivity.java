/*
 * Shows a campus home screen for one child: four entry tiles that open the notice, attendance,
 * medal and growth-record screens, above a paged, pull-to-refresh list of campus messages fetched
 * over HTTP. getData builds each request from the paging fields, the two server time markers and
 * the downRefresh flag. Its observer converts the response into HashMap rows and either inserts
 * them at the top (refresh) or appends them (load-more). The inner CampusListAdapter picks one of
 * five row layouts from each row's "type" field and binds voice, text-with-images, attendance,
 * medal and growth-record rows. Voice rows share one MediaPlayer owned by the activity, and
 * mVoicePlayState, keyed by row position, records each row's play state; the player listeners and
 * the bubble click handler move that state and redraw the row.
 */
package com.galnotra.redcard.campus;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.base.BaseAdapter;
import com.galnotra.redcard.bean.campus.CampusNotice;
import com.galnotra.redcard.bean.campus.TimeInfo;
import com.galnotra.redcard.fragment.children.activity.CampusAttendanceActivity;
import com.galnotra.redcard.fragment.children.activity.GrowUpRecordActivity;
import com.galnotra.redcard.fragment.children.activity.ScanDeviceActivity;
import com.galnotra.redcard.fragment.children.bean.MedalActivity;
import com.galnotra.redcard.fragment.children.dialog.MedalShareDialog;
import com.galnotra.redcard.fragment.children.fragment.TitleAndContextDialogFragment;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.photo.HugePhotoActivity;
import com.galnotra.redcard.photo.MultipleImageItemProvider;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.Logger;
import com.galnotra.redcard.util.TimeUtil;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.emptyview.SimpleEmptyFactory;
import com.galnotra.redcard.widget.gson.JsonUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;

/**
 * 校园首页
 */
public class CampusActivity extends BaseActivity implements
        AudioManager.OnAudioFocusChangeListener, View.OnClickListener {
    /**
     * Card id read from the launching intent's "cid" extra; in this class it is only handed to
     * ScanDeviceActivity when the user confirms the bind dialog.
     */
    private String cid;
    /**
     * 孩子是否为虚拟卡
     */
    public static final String EXTRA_KEY_CHILDREN_IS_VIRTUAL = "extra_key_children_is_virtual";
    /**
     * 孩子成员代码
     */
    public static final String EXTRA_KEY_CHILDREN_MEMBER_CODE = "extra_key_children_member_code";

    /**
     * The four entry tiles all use this activity as their click listener, and onClick tells them
     * apart by view id.
     */
    private LinearLayout campus_notice;
    private LinearLayout campus_attendance;
    private LinearLayout campus_medals;
    private LinearLayout campus_growup;
    /**
     * 校园消息列表
     */
    private XRecyclerView campus_list;
    /**
     * Rows created by getData's observer and handed to the adapter in initViews. playVoice reads
     * rows from this list with the same position the adapter binds, so the two must index the same
     * rows.
     */
    private ArrayList<HashMap<String, Object>> campusList;
    /* 是否虚拟卡 */
    private boolean isVirtual = true;

    private FileInputStream mFIS;
    /**
     * Holds the animation most recently created for a playing row in onBindViewHolder; each bind
     * in state 4 replaces it, and stopAnimation stops whichever one it currently holds.
     */
    private AnimationDrawable mVoiceAnimation;// 播放声音时的背景动画
    /**
     * Play state per adapter position; a missing key reads as 0 (idle). The other values are 1
     * preparing, 4 playing, 8 paused, 16 failed and 32 finished. mVoicePlayBtnClick chooses its
     * action from this state, and onBindViewHolder chooses the row's icons from it. Keys are list
     * positions, not message ids.
     */
    private SparseIntArray mVoicePlayState = new SparseIntArray(0); // 语音播放状态，用来记录语音播放动画
    /**
     * Position of the row the player was last set up for, or -1 before any playback. All three
     * player listeners do nothing while it is negative, and playVoice moves the old row back to
     * idle before taking a new position.
     */
    private int adapterPosition = -1;
    /**
     * Avatar URL and display name from the launching intent, forwarded unchanged to MedalActivity
     * when the medal tile is opened.
     */
    private String icon_url;
    private String name;
    private String memberCode = "";

    /**
     * 请求的消息条数
     */
    private int limit = 10;
    /**
     * 请求的消息页数
     */
    private int page = 1;
    /**
     * 请求的消息排序依据
     */
    private String sort = "default";
    /**
     * 请求的消息顺序
     */
    private String order = "asc";
    /**
     * 加载更多时会用
     */
    private String timeFlag = "";
    /**
     * 下拉刷新时会用
     */
    private String latestTime = "";
    /**
     * 语音时长格式化
     */
    private SimpleDateFormat mMinuteSecondFormat = new SimpleDateFormat("mm:ss", Locale.ENGLISH);


    @Override
    public String getMyTitle() {
        return "校园";
    }

    /**
     * 适配器
     */
    private CampusListAdapter campusListAdapter;

    // 获取校园消息的内容
    private void getData(int page, int pageSize, String sort, String order) {
        // Only a first-page request resets the page counter. On load-more, onLoadMore has already
        // advanced this.page before calling, so the field is left alone here.
        if (page == 1) {
            this.page = page;
        }
        // Stored so that later refresh and load-more calls from the loading listener reuse the
        // same sort and order.
        this.sort = sort;
        this.order = order;

        // Page number and size are sent as strings; for example, page 3 with the default limit
        // goes out as pageNo "3" and pageSize "10".
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("pageNo", "" + page);
        requestParams.put("pageSize", "" + pageSize);
        // A null sort or order is left out of the request entirely rather than sent as an empty
        // value.
        if (sort != null) {
            requestParams.put("sort", sort);
        }
        if (order != null) {
            requestParams.put("order", order);
        }
        // The cached kid info must hold "organAllCode". A missing entry makes toString throw here,
        // before any request is sent.
        requestParams.put("receiverOrgCode", CacheData.getCurrentKidInfoCollection().get("organAllCode").toString());
        requestParams.put("cid", CommonUtils.convertCid());
        // latestTime is sent only on pull-to-refresh and timeFlag only on load-more, and each only
        // once the server has supplied one; until then their empty values keep both out. Example:
        // the first refresh sends neither marker. After the server returns timeFlag T and
        // latestTime L, the next refresh sends latestTime=L and a load-more sends timeFlag=T.
        if (!latestTime.equalsIgnoreCase("") && downRefresh) {
            requestParams.put("latestTime", latestTime);
        }
        if (!timeFlag.equalsIgnoreCase("") && !downRefresh) {
            requestParams.put("timeFlag", timeFlag);
        }

        // Runs on the schedulers from SwitchSchedulers and is bound to the activity lifecycle. The
        // callbacks below read downRefresh and page as they are when the response arrives, not as
        // they were when the request was made.
        getApp().getHttp()
                .campusNotice(requestParams)
                .compose(SwitchSchedulers.applySchedulers())
                .compose(bindToLifecycle())
                .subscribe(new BaseHttpObserver<List<CampusNotice>, TimeInfo>() {

                    // Receives the TimeInfo part of the response, and only refresh responses
                    // update the markers. timeFlag is overwritten with whatever the response
                    // holds, while latestTime is kept when the server returns an empty one.
                    @Override
                    public void onHandleAddProSuccess(TimeInfo addProResult) {
                        if (downRefresh) {
                            timeFlag = addProResult.getTimeFlag();
                        }
                        if (downRefresh && !TextUtils.isEmpty(addProResult.getLatestTime())) {
                            latestTime = addProResult.getLatestTime();
                        }
                    }

                    @Override
                    public void onHandleError(String code, String message) {
                        super.onHandleError(code, message);
                        // A failed load-more gives back the page that onLoadMore claimed, so the
                        // next load-more asks for that page again; page 1 is never decremented.
                        // Example: a request for page 3 fails, page drops back to 2, and the next
                        // onLoadMore requests 3 again.
                        if (!downRefresh && CampusActivity.this.page > 1) {
                            CampusActivity.this.page--;
                        }
                        // Both the refresh indicator and the load-more indicator are ended,
                        // whichever gesture started the request.
                        campus_list.refreshComplete();
                        campus_list.loadMoreComplete();
                    }

                    @Override
                    public void onHandleSuccess(List<CampusNotice> campusNotices) {
                        // The rows go to the adapter as HashMaps (nested parts as HashMaps too).
                        ArrayList<HashMap<String, Object>> rows = (ArrayList<HashMap<String, Object>>) JsonUtils.Handler_Json(JsonUtils.toJson(campusNotices));
                        // A refresh inserts the new rows at index 0, above the existing ones, and
                        // a load-more appends them. Example: with 10 rows shown, a refresh that
                        // returns 3 rows places them at 0 to 2 and moves the old rows to 3 to 12,
                        // together with the positions that the voice state refers to.
                        campusList.addAll(downRefresh ? 0 : campusList.size(), rows);
                        campusListAdapter.notifyDataSetChanged();
                        // An empty load-more page calls setNoMore(true) instead of
                        // loadMoreComplete. An empty refresh page only ends the refresh.
                        if (downRefresh) {
                            campus_list.refreshComplete();
                        } else if (rows.isEmpty()) {
                            campus_list.setNoMore(true);
                        } else {
                            campus_list.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 加载校园控件
     */
    private void initViews() {
        // Must run after setContentView, because every view is looked up in the inflated layout.
        campus_notice = (LinearLayout) findViewById(R.id.campus_notice);
        campus_attendance = (LinearLayout) findViewById(R.id.campus_attendance);
        campus_medals = (LinearLayout) findViewById(R.id.campus_medals);
        campus_growup = (LinearLayout) findViewById(R.id.campus_growup);
        campus_notice.setOnClickListener(this);
        campus_attendance.setOnClickListener(this);
        campus_medals.setOnClickListener(this);
        campus_growup.setOnClickListener(this);
        // The list and the adapter are created before setAdapter. The adapter's constructor also
        // sets the stream type and error listener on the activity's player.
        campus_list = (XRecyclerView) findViewById(R.id.campus_list);
        campusList = new ArrayList<HashMap<String, Object>>();
        campusListAdapter = new CampusListAdapter(this, campusList);

        campus_list.setLayoutManager(new LinearLayoutManager(this));
        // Uses a one-dp gray drawable as the divider between rows.
        Drawable gray = ContextCompat.getDrawable(this, R.drawable.divider_onedp_gray);
        campus_list.addItemDecoration(new XRecyclerView.DividerItemDecoration(gray));
        campus_list.setRefreshProgressStyle(3);
        campus_list.setLoadingMoreProgressStyle(17);
        // With the empty view enabled, an empty list shows the page built by SimpleEmptyFactory
        // instead of rows.
        campus_list.setEmptyViewNeeded(true);
        campus_list.changeEmptyView(SimpleEmptyFactory
                .createEmptyPageWithState(64,
                        CampusActivity.this, campus_list, true));
        // Pull-to-refresh always reloads page 1, and load-more asks for the next page. Both reuse
        // the current limit, sort and order.
        campus_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // downRefresh is set before getData because getData reads it to choose which time
                // marker to send, and the observer reads it to decide where the rows go.
                downRefresh = true;
                getData(1, limit, sort, order);
            }

            @Override
            public void onLoadMore() {
                // The page counter moves forward before the request is sent; onHandleError moves
                // it back if the request fails.
                page++;
                downRefresh = false;
                getData(page, limit, sort, order);
            }
        });
        campus_list.setAdapter(campusListAdapter);
        // Called last, once the adapter and loading listener are in place, so that the first fetch
        // goes through the refresh path with page 1.
        campus_list.refresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners are set before initViews builds the adapter. The adapter's initData then
        // sets the same error listener again on this player, and a MediaPlayer keeps only the last
        // one set.
        mMinuteSecondFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The player is created when the field is declared, so it already exists here. Its three
        // listeners drive mVoicePlayState for the row stored in adapterPosition.
        mp.setOnPreparedListener(mVoicePreparedListener);
        mp.setOnErrorListener(mVoiceErrorListener);
        mp.setOnCompletionListener(mVoiceCompletion);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_campus_index_coord);
        cid = getIntent().getStringExtra("cid");
        // A missing extra reads as false, so the card counts as bound and every tile opens, even
        // though the field itself starts out true.
        isVirtual = getIntent().getBooleanExtra(EXTRA_KEY_CHILDREN_IS_VIRTUAL, false);
        // A missing extra leaves memberCode null in place of "".
        memberCode = getIntent().getStringExtra(EXTRA_KEY_CHILDREN_MEMBER_CODE);
        icon_url = getIntent().getStringExtra("icon_url");
        name = getIntent().getStringExtra("name");

        // Runs after the intent extras are read and the layout is set, and ends by starting the
        // first refresh.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        CacheData.isShownRedPoint("notice_red_point");
        CacheData.isShownRedPoint("attence_red_point");
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

    }


    @Override
    public void onClick(View v) {
        // The notice tile always opens. The other three open only when the card is not virtual;
        // for a virtual card they show the bind dialog instead. Example: with isVirtual true,
        // tapping attendance calls showBindDialog, while tapping notice still starts
        // CampusNoticeActivity.
        if (v.getId() == R.id.campus_notice || !isVirtual) {
            switch (v.getId()) {
                case R.id.campus_notice:
                    startActivity(new Intent(CampusActivity.this, (CampusNoticeActivity.class)));
                    break;
                case R.id.campus_attendance:
                    startActivity(new Intent(CampusActivity.this, (CampusAttendanceActivity.class)));
                    break;
                case R.id.campus_medals:
                    // MedalActivity receives the same icon_url and name extras this activity was
                    // started with.
                    Intent medalIntent = new Intent(CampusActivity.this, (MedalActivity.class));
                    medalIntent.putExtra("icon_url", icon_url);
                    medalIntent.putExtra("name", name);
                    startActivity(medalIntent);
                    break;
                case R.id.campus_growup:
                    startActivity(new Intent(CampusActivity.this, (GrowUpRecordActivity.class)));
                    break;
            }
        } else {
            showBindDialog();
        }

    }

    /**
     * 展示绑定虚拟卡对话框
     */
    private void showBindDialog() {
        // Shows a two-button dialog tagged "bind_red_card_dialog". Only a confirm leads to
        // ScanDeviceActivity with this card's cid; cancelling does nothing further.
        TitleAndContextDialogFragment.newInstance(getString(R.string.children_is_virtual_tips_title),
                getString(R.string.children_is_virtual_tips_content),
                "取消", "去绑定", new TitleAndContextDialogFragment.ConfirmListener() {
                    @Override
                    public void onConfirm(boolean confirm) {
                        if (confirm) {
                            //点击去绑定，跳转至扫描页面
                            ScanDeviceActivity.newInstance(CampusActivity.this, cid);
                        }
                    }
                }).show(getSupportFragmentManager(), "bind_red_card_dialog");
    }

    /**
     * True when the latest request came from pull-to-refresh and false for load-more. getData
     * reads it to choose which time marker to send. The observer reads it to decide where rows are
     * inserted, whether to store the time markers and which indicator to end.
     */
    private boolean downRefresh = false;

    @Override
    public void onDestroy() {
        // Releases the player, gives up audio focus, and then lets the adapter detach its medal
        // share dialog. After releaseMedieaPlayer the mp field is null.
        super.onDestroy();
        releaseMedieaPlayer();
        removeAudioFocus();
        campusListAdapter.detached();

    }

    /**
     * 播放录音mediaplayer
     */
    private MediaPlayer mp = new MediaPlayer();
    private int mPosition = -1;
    private boolean mSetData = false;

    /**
     * Runs once the prepareAsync started in playVoice finishes. It starts playback and moves the
     * current row to 4 (playing), so that row's next bind shows the animation and the stop icon.
     */
    private MediaPlayer.OnPreparedListener mVoicePreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (adapterPosition >= 0) {
                mp.start();
                mVoicePlayState.put(adapterPosition, 4);
                campusListAdapter.notifyItemChanged(adapterPosition);
            }
        }
    };
    /**
     * Playback has reached the end. The listener gives back audio focus, resets the player so the
     * next playVoice can set a new source, and moves the row to 32 (finished). That state binds
     * like idle, and the next tap plays the message from the start.
     */
    private MediaPlayer.OnCompletionListener mVoiceCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (adapterPosition >= 0) {
                removeAudioFocus();
                mp.reset();
                mSetData = false;
                mVoicePlayState.put(adapterPosition, 32);
                campusListAdapter.notifyItemChanged(adapterPosition);

            }

        }
    };
    /**
     * Serves both as the player's error listener and as the handler called from playVoice's catch
     * block. It resets the player, marks the row 16 (failed), shows a toast and returns true so
     * the error counts as handled. When there is no current row it does nothing and returns false.
     */
    private MediaPlayer.OnErrorListener mVoiceErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (adapterPosition >= 0) {
                removeAudioFocus();
                mp.reset();
                mSetData = false;
                mVoicePlayState.put(adapterPosition, 16);
                showErrorToast("播放错误");
                campusListAdapter.notifyItemChanged(adapterPosition);
                return true;
            }
            return false;
        }
    };

    /**
     * 播放语音
     */
    private void playVoice(int position) {
        // Without granted audio focus the tap is ignored, and the row keeps its current state.
        if (requestAudioFocus()) {
            mPosition = position;
            // The previously active row goes back to 0 (idle) and is redrawn before the new row
            // takes over, so at most one row shows a playing or paused state. Example: row 2 is
            // paused (8) and row 5 is tapped; row 2 becomes 0 and adapterPosition becomes 5.
            if (adapterPosition >= 0) {
                mVoicePlayState.put(adapterPosition, 0);
                campusListAdapter.notifyItemChanged(adapterPosition);
            }

            // Set before the try block, so that an error raised while setting up the new source is
            // recorded against this row by the error listener.
            adapterPosition = position;
            // The item must carry a "voice" map with a "voiceId" entry. A different shape throws
            // inside the try below and marks the row failed.
            HashMap<String, Object> bean = campusList.get(position);
            try {
                // 重置录音文件，防止上次未stop导致重置时出现错误
                mp.reset();
                // 设置音频流的类型
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // The row's voiceId is turned into a playable location by CommonUtils.getMusicUrl,
                // and setDataSource then takes that string as its path.
                String voiceId = (String) ((HashMap) bean.get("voice")).get("voiceId");
                String absolutePath = CommonUtils.getMusicUrl(voiceId);
                Logger.e("Campus ", "musicUrl:" + absolutePath);
                // 设置要播放的文件
                mp.setDataSource(absolutePath);
                // State 1 (preparing) is set before prepareAsync, so taps during preparation are
                // ignored by mVoicePlayBtnClick; onPrepared later moves the row to 4.
                mVoicePlayState.put(position, 1);
                mp.prepareAsync();
            } catch (Exception e) {
                // 播放异常时标记为播放失败，与播放器报错时相同（adapterPosition 此时即 position）
                mVoiceErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            } finally {
                // Closes mFIS if it has been set. A failure to close is only printed and does not
                // change the row's state.
                try {
                    if (mFIS != null) {
                        mFIS.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

        }
    }

    /**
     * Obtained by the first call to requestAudioFocus. Until then removeAudioFocus treats focus as
     * already released and returns true.
     */
    private AudioManager audioManager;

    /**
     * Returns true when there is nothing to abandon or when the system grants the abandon request.
     * None of the callers in this class use the result.
     */
    private boolean removeAudioFocus() {
        return audioManager == null || AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                audioManager.abandonAudioFocus(this);
    }

    //申请音频焦点
    private boolean requestAudioFocus() {
        // Requests transient focus on the music stream, with this activity as the focus listener.
        // playVoice goes on only when the result is AUDIOFOCUS_REQUEST_GRANTED.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Binds the campusList rows into five holder types. getItemViewType maps each row's "type" to
     * a view-type code, getItemLayoutID maps that code to a layout, and getItemViewHoder maps it
     * to a holder. All three switches must agree on the codes 101, 103, 104, 105 and 106. Voice
     * rows read the activity's play state, and text rows keep a per-position fold state.
     */
    public class CampusListAdapter extends BaseAdapter<HashMap<String, Object>> {

        public CampusListAdapter(Context context, List<HashMap<String, Object>> list) {
            super(context, list);
            // The cast requires the context to be a CampusActivity. A single share dialog is
            // created here and reused by every medal row.
            medalShareDialognew = new MedalShareDialog((CampusActivity) context);
            initData(context);
        }

        /**
         * Stores the context used for inflating row layouts and building intents, and sets the
         * stream type and error listener again on the activity's player.
         */
        private void initData(Context mContext) {
            this.mContext = mContext;
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.setOnErrorListener(mVoiceErrorListener);
        }

        @Override
        protected void onItemClick(int position) {

        }

        @Override
        protected void onBindDataToView(RecyclerView.ViewHolder holder, HashMap<String, Object> bean, int position) {

        }

        @Override
        public int getItemCount() {
            // The count is the size of mBeans, the list given to the constructor.
            return mBeans.size();
        }

        private MedalShareDialog medalShareDialognew;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates the layout chosen for the view type without attaching it to the parent,
            // then wraps it in the matching holder.
            View view = LayoutInflater.from(mContext).inflate(getItemLayoutID(viewType), parent, false);
            return getItemViewHoder(view, viewType);
        }


        /**
         * Line limit for folding long text. Text rows and other text fold at this many lines, and
         * their fold control is shown only when the text runs longer.
         */
        private int maxDescripLine = 6;

        //用来记录折叠展开状态
        private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();

        /**
         * True when the user has expanded the text row at this position. A SparseBooleanArray
         * returns false for positions it has never seen, so every row starts folded.
         */
        private boolean isItemChecked(int position) {
            return mSelectedPositions.get(position);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // A voice row needs a "voice" map holding "timeLength" in seconds; an empty string is
            // treated as 0.
            if (holder instanceof ItemVoiceViewHolder) {
                String value = ((HashMap) mBeans.get(position).get("voice")).get("timeLength").toString();
                // The seconds are turned into a Date that many milliseconds after the epoch, and
                // the mm:ss formatter, set to UTC in onCreate, prints minutes and seconds.
                // Example: 75 gives 75000 ms and prints "01:15". Lengths of an hour or more wrap
                // around, so 3605 prints "00:05".
                int timeLength = Integer.parseInt(value.equalsIgnoreCase("") ? "0" : value);
                ((ItemVoiceViewHolder) holder).duration.setText(mMinuteSecondFormat
                        .format(new Date(timeLength * 1000)));
                ((ItemVoiceViewHolder) holder).bubble.setTag(R.id.item_voice_position, position);
                ((ItemVoiceViewHolder) holder).bubble.setOnClickListener(mVoicePlayBtnClick);
                // The icons follow the row's state. States 0, 16 and 32 show the idle play icon, 4
                // starts a newly loaded animation with the stop icon, and 8 stops any running
                // animation on its current frame. State 1 matches no case, so the holder keeps
                // whatever icons it last showed.
                switch (mVoicePlayState.get(position, 0)) {
                    case 0:
                    case 16:
                    case 32:
                        ((ItemVoiceViewHolder) holder).voice_message.setImageResource(R.drawable.voice_play_1);
                        ((ItemVoiceViewHolder) holder).voice_message_button.setImageResource(R.drawable.play);
                        break;
                    case 4:
                        // 语音播放中，加载播放动画
                        mVoiceAnimation = (AnimationDrawable) ContextCompat.getDrawable(CampusActivity.this, R.drawable.notice_voice_paly_animation);
                        ((ItemVoiceViewHolder) holder).voice_message.setImageDrawable(mVoiceAnimation);// 开始播放语音动画
                        mVoiceAnimation.start();
                        ((ItemVoiceViewHolder) holder).voice_message_button.setImageResource(R.drawable.stop);
                        break;
                    case 8:
                        //语音暂停播放
                        Drawable background = ((ItemVoiceViewHolder) holder).voice_message.getDrawable();
                        if (background != null && background instanceof AnimationDrawable) {
                            ((AnimationDrawable) background).stop();// 停止动画
                        }
                        ((ItemVoiceViewHolder) holder).voice_message_button.setImageResource(R.drawable.play);
                        break;
                }

                // Falls back to the default head image when the row has no "userIcon" key or when
                // getImageUrl returns an empty value.
                String headPicFlagPath = "";
                if (mBeans.get(position).containsKey("userIcon")) {
                    headPicFlagPath = CommonUtils.getImageUrl(mBeans.get(position).get("userIcon").toString());
                }

                ((ItemVoiceViewHolder) holder).sender_image.setImageURI(Uri.parse(CommonUtils.isEmpty(headPicFlagPath) ? CommonUtils.getDefaultHeadImage()
                        : headPicFlagPath));

                // createTime is parsed as yyyy-MM-dd HH:mm:ss and compared with the start of
                // today. Earlier messages show month and day with the time, while today's show 今天
                // before the time, for example "今天 08:05".
                long time = TimeUtil.stringToLong(mBeans.get(position).get("createTime").toString(), "yyyy-MM-dd HH:mm:ss");
                String messageTimeFlag = "";
                if (time < com.hyphenate.util.DateUtils.getTodayStartAndEndTime().getStartTime()) {
                    // MM-dd HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat("MM月dd日 HH:mm");
                    messageTimeFlag = sdfChange.format(dateChange);
                } else {
                    // HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat(" HH:mm");
                    messageTimeFlag = "今天" + sdfChange.format(dateChange);
                }
                ((ItemVoiceViewHolder) holder).time_item_message.setText(messageTimeFlag);
                ((ItemVoiceViewHolder) holder).sender_name.setText(mBeans.get(position).get("userName").toString());
                // Voice rows show only the #typeName# label from the "text" map, not its content.
                if (mBeans.get(position).get("text") != null) {
                    HashMap item = (HashMap) mBeans.get(position).get("text");
                    ((ItemVoiceViewHolder) holder).content_message.setText("#"
                            + item.get("typeName").toString() + "#");
                }
            } else if (holder instanceof ItemTextViewHolder) {
                // The #typeName# label is tinted by Utils.changeTextColor over characters 0 to
                // label.length(), and the content follows after a space. Example: typeName 通知
                // gives the label "#通知#", so its first four characters are colored.
                if (mBeans.get(position).get("text") != null) {
                    HashMap item = (HashMap) mBeans.get(position).get("text");
                    String label = "#" + item.get("typeName").toString() + "#";
                    String contentText = label + " " + item.get("content").toString();
                    ((ItemTextViewHolder) holder).content_message.setText(Utils.changeTextColor(CampusActivity.this, contentText, R.color.message_titile, 0, label.length()));
                }

                String headPicFlagPath = "";
                if (mBeans.get(position).containsKey("userIcon")) {
                    headPicFlagPath = CommonUtils.getImageUrl(mBeans.get(position).get("userIcon").toString());
                }

                ((ItemTextViewHolder) holder).sender_image.setImageURI(Uri.parse(CommonUtils.isEmpty(headPicFlagPath) ? CommonUtils.getDefaultHeadImage()
                        : headPicFlagPath));

                // Same time formatting as the voice rows: 今天 plus the time for today, or month,
                // day and time for earlier messages.
                long time = TimeUtil.stringToLong(mBeans.get(position).get("createTime").toString(), "yyyy-MM-dd HH:mm:ss");
                String messageTimeFlag = "";
                if (time < com.hyphenate.util.DateUtils.getTodayStartAndEndTime().getStartTime()) {
                    // MM-dd HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat("MM月dd日 HH:mm");
                    messageTimeFlag = sdfChange.format(dateChange);
                } else {
                    // HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat(" HH:mm");
                    messageTimeFlag = "今天" + sdfChange.format(dateChange);
                }
                ((ItemTextViewHolder) holder).time_item_message.setText(messageTimeFlag);

                ((ItemTextViewHolder) holder).content_message.postDelayed(new Runnable() {
                    // Runs 30 ms after binding, so that the TextView has laid out the new text
                    // before getLineCount is read.
                    @Override
                    public void run() {
                        // 内容超过最大行数时折叠
                        if (((ItemTextViewHolder) holder).content_message.getLineCount() > maxDescripLine) {
                            // Expanded rows show every line and the label 收起, while folded rows
                            // stop at maxDescripLine and show 全文. The state comes from
                            // mSelectedPositions, so the choice survives recycling and rebinding.
                            if (isItemChecked(position)) {
                                ((ItemTextViewHolder) holder).content_message.setMaxLines(Integer.MAX_VALUE);
                                ((ItemTextViewHolder) holder).content_message_coll.setVisibility(View.VISIBLE);
                                ((ItemTextViewHolder) holder).content_message_coll.setText("收起");

                            } else {
                                ((ItemTextViewHolder) holder).content_message.setMaxLines(maxDescripLine);
                                ((ItemTextViewHolder) holder).content_message_coll.setVisibility(View.VISIBLE);
                                ((ItemTextViewHolder) holder).content_message_coll.setText("全文");

                            }
                            ((ItemTextViewHolder) holder).content_message_coll.setOnClickListener(new View.OnClickListener() {
                                // Each listener starts from the row's stored state and then keeps
                                // its own flag in step with mSelectedPositions on every click, so
                                // the next bind restores whatever the user last chose.
                                boolean isFold = !isItemChecked(position);

                                @Override
                                public void onClick(View v) {
                                    if (isFold) {
                                        ((ItemTextViewHolder) holder).content_message.setMaxLines(Integer.MAX_VALUE);
                                        ((ItemTextViewHolder) holder).content_message_coll.setText("收起");
                                        mSelectedPositions.put(position, true);
                                        isFold = false;
                                    } else {
                                        ((ItemTextViewHolder) holder).content_message.setMaxLines(maxDescripLine);
                                        ((ItemTextViewHolder) holder).content_message_coll.setText("全文");
                                        mSelectedPositions.put(position, false);
                                        isFold = true;
                                    }
                                }
                            });
                        } else {
                            ((ItemTextViewHolder) holder).content_message.setMaxLines(1000);
                            ((ItemTextViewHolder) holder).content_message_coll.setVisibility(View.GONE);
                        }
                    }
                }, 30);

                ((ItemTextViewHolder) holder).sender_name.setText(mBeans.get(position).get("userName").toString());
                Object object = mBeans.get(position).get("imgList");

                // Only an ArrayList is handled. A missing or other-typed "imgList" hides the
                // grid.
                if (object instanceof ArrayList) {
                    ArrayList imageList = (ArrayList) object;
                    // An empty image list hides the grid, just as a missing list does.
                    if (imageList.size() == 0) {
                        ((ItemTextViewHolder) holder).multipleImage.setVisibility(View.GONE);
                    } else {
                        ((ItemTextViewHolder) holder).multipleImage.setVisibility(View.VISIBLE);
                        // Column count by image count: 1 gives 1 column, 2 gives 2, 4 gives 2 (a
                        // 2x2 square), and any other count gives 3. Example: 5 images are laid out
                        // as a row of 3 above a row of 2.
                        int size = imageList.size();
                        //判断图片数量， 1、2、4、按照正方形布局， 3、5、6、7、8、9, 按照3列布局,
                        boolean useSquareGrid = (size == 1 || size == 2 || size == 4);
                        ((ItemTextViewHolder) holder).multipleImage.setLayoutManager(new GridLayoutManager(CampusActivity.this,
                                useSquareGrid
                                        ? (size == 4 ? 2 : size)
                                        : 3,
                                GridLayoutManager.VERTICAL,
                                false));
                        // A new SimpleAdapter is built on every bind, with the image strings as
                        // its items. MultipleImageItemProvider is registered for String items and
                        // receives the same list.
                        SimpleAdapter adapter = new SimpleAdapter(CampusActivity.this, new Items(imageList));
                        adapter.register(String.class, new MultipleImageItemProvider(CampusActivity.this, imageList));
                        ((ItemTextViewHolder) holder).multipleImage.setAdapter(adapter);
                    }
                } else {
                    ((ItemTextViewHolder) holder).multipleImage.setVisibility(View.GONE);
                }
            } else if (holder instanceof ItemAttendanceViewHolder) {
                // The text is set only when "text" is a Map, and the cast that follows also
                // requires it to be a HashMap.
                if (mBeans.get(position).get("text") != null) {
                    Object object = mBeans.get(position).get("text");
                    if (object instanceof Map) {
                        HashMap item = (HashMap) object;
                        ((ItemAttendanceViewHolder) holder).content_message
                                .setText("#" + item.get("typeName").toString() + "#" + item.get("content").toString());
                    }

                }

                String headPicFlagPath = "";
                if (mBeans.get(position).containsKey("userIcon")) {
                    headPicFlagPath = CommonUtils.getImageUrl(mBeans.get(position).get("userIcon").toString());
                }

                ((ItemAttendanceViewHolder) holder).sender_image.setImageURI(Uri.parse(CommonUtils.isEmpty(headPicFlagPath) ? CommonUtils.getDefaultHeadImage()
                        : headPicFlagPath));

                // Same time formatting as the other row types.
                long time = TimeUtil.stringToLong(mBeans.get(position).get("createTime").toString(), "yyyy-MM-dd HH:mm:ss");

                String messageTimeFlag = "";
                if (time < com.hyphenate.util.DateUtils.getTodayStartAndEndTime().getStartTime()) {
                    // MM-dd HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat("MM月dd日 HH:mm");
                    messageTimeFlag = sdfChange.format(dateChange);
                } else {
                    // HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat(" HH:mm");
                    messageTimeFlag = "今天" + sdfChange.format(dateChange);
                }
                ((ItemAttendanceViewHolder) holder).time_item_message.setText(messageTimeFlag);
                ((ItemAttendanceViewHolder) holder).content_message.post(new Runnable() {
                    // Posted so that it runs after layout. The text height is fixed to the line
                    // height times the smaller of the line count and maxDescripLine, and the 全文
                    // button is shown only for longer text. Example: with 40 px lines, 9 lines
                    // give 240 px with the button shown, while 3 lines give 120 px with the button
                    // hidden.
                    @Override
                    public void run() {
                        if (((ItemAttendanceViewHolder) holder).content_message.getLineCount() > maxDescripLine) {
                            ((ItemAttendanceViewHolder) holder).content_message.setHeight(((ItemAttendanceViewHolder) holder).content_message.getLineHeight() * maxDescripLine);
                            ((ItemAttendanceViewHolder) holder).content_message_coll.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemAttendanceViewHolder) holder).content_message.setHeight(((ItemAttendanceViewHolder) holder).content_message.getLineHeight() * ((ItemAttendanceViewHolder) holder).content_message.getLineCount());
                            ((ItemAttendanceViewHolder) holder).content_message_coll.setVisibility(View.GONE);
                        }
                    }
                });
                ((ItemAttendanceViewHolder) holder).content_message_coll.setOnClickListener(new View.OnClickListener() {
                    // Every bind installs a new listener that starts out collapsed, matching the
                    // collapsed height set by the posted runnable.
                    boolean isExpand = false;

                    @Override
                    public void onClick(View v) {
                        isExpand = !isExpand;
                        ((ItemAttendanceViewHolder) holder).content_message_coll.clearAnimation();
                        // The new height is the current height plus distance, which equals the
                        // line height times the full line count when expanding, or times
                        // maxDescripLine when collapsing. Example: with 40 px lines and 9 lines at
                        // 240 px, expanding adds 120 to reach 360, and collapsing from 360
                        // subtracts 120 to return to 240.
                        int origHeight = ((ItemAttendanceViewHolder) holder).content_message.getHeight();
                        ((ItemAttendanceViewHolder) holder).content_message_coll.setText(isExpand ? "收起" : "全文");
                        int distance = 0;
                        if (isExpand) {
                            distance = ((ItemAttendanceViewHolder) holder).content_message.getLineHeight() * ((ItemAttendanceViewHolder) holder).content_message.getLineCount() - origHeight;
                        } else {
                            distance = ((ItemAttendanceViewHolder) holder).content_message.getLineHeight() * maxDescripLine - origHeight;
                        }
                        // The delayed transition starts on the container before setHeight, so the
                        // height change is animated with a bounds change and a fade.
                        ChangeBounds t = new ChangeBounds();
                        TransitionSet set = new TransitionSet()
                                .addTransition(t)
                                .addTransition(new Fade());
                        TransitionManager.beginDelayedTransition(((ItemAttendanceViewHolder) holder).content_message_container, set);

                        ((ItemAttendanceViewHolder) holder).content_message.setHeight(origHeight + distance);

                    }
                });


                ((ItemAttendanceViewHolder) holder).sender_name.setText(mBeans.get(position).get("userName").toString());
                String attendancePhotoUrl = "";
                // Only the first entry of "imageList" is shown; note this key differs from the
                // "imgList" read by text rows. An empty or non-list value leaves the URL empty and
                // hides the photo.
                Object photoListObj = mBeans.get(position).get("imageList");
                if (photoListObj instanceof ArrayList && !((ArrayList) photoListObj).isEmpty()) {
                    attendancePhotoUrl = CommonUtils.getImageUrl((String) ((ArrayList) photoListObj).get(0));
                }
                if (CommonUtils.isEmpty(attendancePhotoUrl)) {
                    ((ItemAttendanceViewHolder) holder).attendance_message_image.setVisibility(View.GONE);
                } else {
                    ((ItemAttendanceViewHolder) holder).attendance_message_image.setVisibility(View.VISIBLE);

                    ((ItemAttendanceViewHolder) holder).attendance_message_image.setImageURI(Uri.parse(attendancePhotoUrl));
                    final String finalAttendancePhotoUrl = attendancePhotoUrl;
                    ((ItemAttendanceViewHolder) holder).attendance_message_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens HugePhotoActivity with the full photo URL under the
                            // "avtralUrl" extra.
                            Intent intent = new Intent(mContext, HugePhotoActivity.class);
                            intent.putExtra("avtralUrl", finalAttendancePhotoUrl);
                            startActivity(intent);
                        }
                    });
                }

            } else if (holder instanceof ItemBirdViewHolder) {
                // For medal rows, each optional field is skipped only when its key is absent or
                // its value equals the string "null".
                if (mBeans.get(position).containsKey("text")) {
                    if (!"null".equals(mBeans.get(position).get("text"))) {
                        HashMap item = (HashMap) mBeans.get(position).get("text");
                        ((ItemBirdViewHolder) holder).content_message
                                .setText("#" + item.get("typeName").toString() + "#" + item.get("content").toString());
                    }
                }

                String headPicFlagPath = "";
                if (mBeans.get(position).containsKey("userIcon")) {
                    if (!"null".equals(mBeans.get(position).get("userIcon"))) {
                        headPicFlagPath = CommonUtils.getImageUrl(mBeans.get(position).get("userIcon").toString());
                    }
                }
                ((ItemBirdViewHolder) holder).sender_image.setImageURI(Uri.parse(CommonUtils.isEmpty(headPicFlagPath) ? CommonUtils.getDefaultHeadImage()
                        : headPicFlagPath));

                // Same time formatting as the other row types.
                long time = TimeUtil.stringToLong(mBeans.get(position).get("createTime").toString(), "yyyy-MM-dd HH:mm:ss");
                String messageTimeFlag = "";
                if (time < com.hyphenate.util.DateUtils.getTodayStartAndEndTime().getStartTime()) {
                    // MM-dd HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat("MM月dd日 HH:mm");
                    messageTimeFlag = sdfChange.format(dateChange);
                } else {
                    // HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat(" HH:mm");
                    messageTimeFlag = "今天" + sdfChange.format(dateChange);
                }
                ((ItemBirdViewHolder) holder).time_item_message.setText(messageTimeFlag);
                ((ItemBirdViewHolder) holder).content_message.post(new Runnable() {
                    @Override
                    public void run() {
                        if (((ItemBirdViewHolder) holder).content_message.getLineCount() > maxDescripLine) {
                            ((ItemBirdViewHolder) holder).content_message.setHeight(((ItemBirdViewHolder) holder).content_message.getLineHeight() * maxDescripLine);
                            ((ItemBirdViewHolder) holder).content_message_coll.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemBirdViewHolder) holder).content_message.setHeight(((ItemBirdViewHolder) holder).content_message.getLineHeight() * ((ItemBirdViewHolder) holder).content_message.getLineCount());
                            ((ItemBirdViewHolder) holder).content_message_coll.setVisibility(View.GONE);
                        }
                    }
                });
                ((ItemBirdViewHolder) holder).content_message_coll.setOnClickListener(new View.OnClickListener() {
                    boolean isExpand = false;

                    @Override
                    public void onClick(View v) {
                        isExpand = !isExpand;
                        ((ItemBirdViewHolder) holder).content_message_coll.clearAnimation();
                        int origHeight = ((ItemBirdViewHolder) holder).content_message.getHeight();
                        ((ItemBirdViewHolder) holder).content_message_coll.setText(isExpand ? "收起" : "全文");
                        int distance = 0;
                        if (isExpand) {
                            distance = ((ItemBirdViewHolder) holder).content_message.getLineHeight() * ((ItemBirdViewHolder) holder).content_message.getLineCount() - origHeight;
                        } else {
                            distance = ((ItemBirdViewHolder) holder).content_message.getLineHeight() * maxDescripLine - origHeight;
                        }
                        ChangeBounds t = new ChangeBounds();
                        TransitionSet set = new TransitionSet()
                                .addTransition(t)
                                .addTransition(new Fade());
                        TransitionManager.beginDelayedTransition(((ItemBirdViewHolder) holder).content_message_container, set);

                        ((ItemBirdViewHolder) holder).content_message.setHeight(origHeight + distance);

                    }
                });

                if (mBeans.get(position).containsKey("userName")) {
                    if (!"null".equals(mBeans.get(position).get("userName"))) {
                        ((ItemBirdViewHolder) holder).sender_name.setText(mBeans.get(position).get("userName").toString());
                    }
                }

                // The "medalIcon" map supplies the medal picture ("icon"), the badge
                // ("medalIcon"), the level name and the recipient text. These values fill the
                // row's views and are also passed to the share dialog.
                if (mBeans.get(position).containsKey("medalIcon")) {
                    if (!"null".equals(mBeans.get(position).get("medalIcon"))) {
                        HashMap item = (HashMap) mBeans.get(position).get("medalIcon");
                        final String imageUrl = item.get("icon").toString();
                        final String medalUrl = item.get("medalIcon").toString();
                        // The share dialog gets the same avatar the row shows, including the
                        // fallback to the default head image.
                        final String objectIcon = CommonUtils.isEmpty(headPicFlagPath) ? CommonUtils.getDefaultHeadImage()
                                : headPicFlagPath;
                        final String medalLevelName = item.get("medalLevelName").toString();
                        final String objectName = item.get("text").toString();

                        ((ItemBirdViewHolder) holder).campus_message_image.setImageURI(imageUrl);

                        ((ItemBirdViewHolder) holder).campus_message_image.setOnClickListener(new View.OnClickListener() {
                            // The one adapter-wide dialog is refilled with this row's values just
                            // before each show.
                            @Override
                            public void onClick(View v) {
                                medalShareDialognew.setData(imageUrl, medalUrl, medalLevelName, objectIcon, objectName);
                                medalShareDialognew.show();
                            }
                        });

                        ((ItemBirdViewHolder) holder).campus_bird_taker_image.setImageURI(Uri.parse(CommonUtils.isEmpty(headPicFlagPath) ? CommonUtils.getDefaultHeadImage()
                                : headPicFlagPath));
                        ((ItemBirdViewHolder) holder).campus_bird_taker_message.setText(item.get("text").toString());

                        ((ItemBirdViewHolder) holder).campus_bird_message.setText(item.get("medalLevelName").toString());

                        ((ItemBirdViewHolder) holder).campus_bird_icon_image.setImageURI(medalUrl);
                    }
                }

            } else if (holder instanceof ItemGrowUpViewHolder) {
                // For growth-record rows, the text, image, name and tap target all come from the
                // "link" map. Without that map, only the avatar, time and fold check below are
                // bound.
                if (mBeans.get(position).containsKey("link")) {
                    if (!"null".equals(mBeans.get(position).get("link"))) {
                        final HashMap item = (HashMap) mBeans.get(position).get("link");
                        ((ItemGrowUpViewHolder) holder).content_message
                                .setText("#" + item.get("typeName").toString() + "#" + item.get("content").toString());
                        ((ItemGrowUpViewHolder) holder).content_message_coll.setOnClickListener(new View.OnClickListener() {
                            boolean isExpand = false;

                            @Override
                            public void onClick(View v) {
                                isExpand = !isExpand;
                                ((ItemGrowUpViewHolder) holder).content_message_coll.clearAnimation();
                                int origHeight = ((ItemGrowUpViewHolder) holder).content_message.getHeight();
                                ((ItemGrowUpViewHolder) holder).content_message_coll.setText(isExpand ? "收起" : "全文");
                                int distance = 0;
                                if (isExpand) {
                                    distance = ((ItemGrowUpViewHolder) holder).content_message.getLineHeight() * ((ItemGrowUpViewHolder) holder).content_message.getLineCount() - origHeight;
                                } else {
                                    distance = ((ItemGrowUpViewHolder) holder).content_message.getLineHeight() * maxDescripLine - origHeight;
                                }
                                ChangeBounds t = new ChangeBounds();
                                TransitionSet set = new TransitionSet()
                                        .addTransition(t)
                                        .addTransition(new Fade());
                                TransitionManager.beginDelayedTransition(((ItemGrowUpViewHolder) holder).content_message_container, set);

                                ((ItemGrowUpViewHolder) holder).content_message.setHeight(origHeight + distance);

                            }
                        });

                        ((ItemGrowUpViewHolder) holder).sender_name.setText(mBeans.get(position).get("userName").toString());
                        // linkIcon is used as a full URL, unlike the avatars, which go through
                        // getImageUrl. An empty value hides the image.
                        String imageUrl = item.get("linkIcon").toString();
                        if (CommonUtils.isEmpty(imageUrl)) {
                            ((ItemGrowUpViewHolder) holder).grow_up_message_image.setVisibility(View.GONE);
                        } else {
                            ((ItemGrowUpViewHolder) holder).grow_up_message_image.setVisibility(View.VISIBLE);
                            ((ItemGrowUpViewHolder) holder).grow_up_message_image.setImageURI(Uri.parse(imageUrl));
                        }

                        // A tap on the text container opens GrowUpRecordActivity with the link URL
                        // and the sender name, but only when linkUrl is non-empty.
                        if (!TextUtils.isEmpty(item.get("linkUrl").toString())) {
                            ((ItemGrowUpViewHolder) holder).content_message_container.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent intent = new Intent(mContext, GrowUpRecordActivity.class);
                                    intent.putExtra("url", item.get("linkUrl").toString());
                                    intent.putExtra("name", mBeans.get(position).get("userName").toString());
                                    startActivity(intent);
                                }
                            });
                        }

                    }
                }

                ((ItemGrowUpViewHolder) holder).content_message.post(new Runnable() {
                    // Only text longer than maxDescripLine gets a fixed height; shorter text keeps
                    // its natural height. This check shows or hides the whole
                    // content_message_coll_container rather than the button alone.
                    @Override
                    public void run() {
                        if (((ItemGrowUpViewHolder) holder).content_message.getLineCount() > maxDescripLine) {
                            ((ItemGrowUpViewHolder) holder).content_message.setHeight(((ItemGrowUpViewHolder) holder).content_message.getLineHeight() * maxDescripLine);
                            ((ItemGrowUpViewHolder) holder).content_message_coll_container.setVisibility(View.VISIBLE);
                        } else {
                            ((ItemGrowUpViewHolder) holder).content_message_coll_container.setVisibility(View.GONE);
                        }
                    }
                });

                String headPicFlagPath = "";
                if (mBeans.get(position).containsKey("userIcon")) {
                    if (!"null".equals(mBeans.get(position).get("userIcon"))) {
                        headPicFlagPath = CommonUtils.getImageUrl(mBeans.get(position).get("userIcon").toString());
                    }
                }
                ((ItemGrowUpViewHolder) holder).sender_image.setImageURI(Uri.parse(CommonUtils.isEmpty(headPicFlagPath) ? CommonUtils.getDefaultHeadImage()
                        : headPicFlagPath));

                // Same time formatting as the other row types.
                long time = TimeUtil.stringToLong(mBeans.get(position).get("createTime").toString(), "yyyy-MM-dd HH:mm:ss");
                String messageTimeFlag = "";
                if (time < com.hyphenate.util.DateUtils.getTodayStartAndEndTime().getStartTime()) {
                    // MM-dd HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat("MM月dd日 HH:mm");
                    messageTimeFlag = sdfChange.format(dateChange);
                } else {
                    // HH:mm时间格式转换
                    Date dateChange = new Date(time);
                    SimpleDateFormat sdfChange = new SimpleDateFormat(" HH:mm");
                    messageTimeFlag = "今天" + sdfChange.format(dateChange);
                }
                ((ItemGrowUpViewHolder) holder).time_item_message.setText(messageTimeFlag);

            }
        }

        @Override
        public int getItemViewType(int position) {
            int itemViewType;
            // "type" must be an integer string, or parseInt throws. Type 1 maps to 101 (text) or
            // 103 (voice), 2 to 104 (attendance), 3 to 105 (medal), 4 and 5 to 106 (growth
            // record), and anything else to 101.
            switch (Integer.parseInt(mBeans.get(position).get("type").toString())) {
                case 1:
                    // A missing "voice" entry reads as "null", which isEmpty counts as empty.
                    itemViewType = CommonUtils.isEmpty(String.valueOf(mBeans.get(position).get("voice"))) ? 101 : 103;
                    break;
                case 2:
                    itemViewType = 104;
                    break;
                case 3:
                    itemViewType = 105;
                    break;
                case 4:
                    itemViewType = 106;
                    break;
                case 5:
                    itemViewType = 106;
                    break;
                default:
                    itemViewType = 101;
                    break;
            }
            return itemViewType;
        }

        @Override
        public int getItemLayoutID(int viewType) {
            // Starts from the voice layout, so code 103 and any code not listed below get that
            // layout.
            int item = R.layout.campus_notice_voice_list_item;
            switch (viewType) {
                case 101:
                    item = R.layout.campus_notice_text_list_item;
                    break;
                case 104:
                    item = R.layout.campus_attendance_text_list_item;
                    break;
                case 105:
                    item = R.layout.campus_bird_text_list_item;
                    break;
                case 106:
                    item = R.layout.campus_grow_up_text_list_item;
                    break;
            }
            return item;
        }

        private RecyclerView.ViewHolder getItemViewHoder(View view, int viewType) {
            // Any code not listed falls back to a text holder.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 101:
                    viewHolder = new ItemTextViewHolder(view);
                    break;
                case 103:
                    viewHolder = new ItemVoiceViewHolder(view);
                    break;
                case 104:
                    viewHolder = new ItemAttendanceViewHolder(view);
                    break;
                case 105:
                    viewHolder = new ItemBirdViewHolder(view);
                    break;
                case 106:
                    viewHolder = new ItemGrowUpViewHolder(view);
                    break;
                default:
                    viewHolder = new ItemTextViewHolder(view);
                    break;
            }

            return viewHolder;
        }

        /**
         * Called from the activity's onDestroy so the shared medal share dialog can detach.
         */
        public void detached() {
            if (medalShareDialognew != null) {
                medalShareDialognew.detached();
            }
        }
    }


    /**
     * Holds the views of the voice row. The bubble carries the row position tag that
     * mVoicePlayBtnClick reads.
     */
    public class ItemVoiceViewHolder extends RecyclerView.ViewHolder {
        TextView content_message;
        TextView time_item_message;
        FrameLayout bubble;
        TextView duration;
        SimpleDraweeView sender_image;
        TextView sender_name;
        ImageView voice_message;
        ImageView voice_message_button;

        ItemVoiceViewHolder(View itemView) {
            super(itemView);
            content_message = (TextView) itemView.findViewById(R.id.content_message);
            time_item_message = (TextView) itemView.findViewById(R.id.time_item_message);
            bubble = (FrameLayout) itemView.findViewById(R.id.bubble);
            duration = (TextView) itemView.findViewById(R.id.duration);
            sender_image = (SimpleDraweeView) itemView.findViewById(R.id.sender_image);
            sender_name = (TextView) itemView.findViewById(R.id.sender_name);
            voice_message = (ImageView) itemView.findViewById(R.id.voice_message);
            voice_message_button = (ImageView) itemView.findViewById(R.id.voice_message_button);
        }
    }

    //文字和图片
    public class ItemTextViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content_message_container;
        LinearLayout content_message_coll_container;
        RecyclerView multipleImage;
        TextView content_message_coll;
        TextView time_item_message;
        TextView content_message;
        SimpleDraweeView sender_image;
        TextView sender_name;

        /**
         * campus_list must already be assigned when this runs, which initViews does before
         * setAdapter.
         */
        ItemTextViewHolder(View itemView) {
            super(itemView);
            content_message_container = (LinearLayout) itemView.findViewById(R.id.content_message_container);
            content_message_coll_container = (LinearLayout) itemView.findViewById(R.id.content_message_coll_container);
            multipleImage = (RecyclerView) itemView.findViewById(R.id.multiple_image);
            // The image grid shares the outer list's recycled view pool, so image item views can
            // be reused across rows. Nested scrolling is turned off so the grid scrolls with the
            // list rather than by itself.
            multipleImage.setRecycledViewPool(campus_list.getRecycledViewPool());
            multipleImage.setNestedScrollingEnabled(false);
            multipleImage.setHasFixedSize(true);
            content_message_coll = (TextView) itemView.findViewById(R.id.content_message_coll);
            time_item_message = (TextView) itemView.findViewById(R.id.time_item_message);
            content_message = (TextView) itemView.findViewById(R.id.content_message);
            sender_image = (SimpleDraweeView) itemView.findViewById(R.id.sender_image);
            sender_name = (TextView) itemView.findViewById(R.id.sender_name);
        }
    }

    //出勤
    public class ItemAttendanceViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content_message_container;
        LinearLayout content_message_coll_container;
        SimpleDraweeView attendance_message_image;
        TextView content_message_coll;
        TextView time_item_message;
        TextView content_message;
        SimpleDraweeView sender_image;
        TextView sender_name;

        /**
         * Holds the views of the attendance row: the foldable text, its container used for the
         * transition, and one optional photo.
         */
        ItemAttendanceViewHolder(View itemView) {
            super(itemView);
            content_message_container = (LinearLayout) itemView.findViewById(R.id.content_message_container);
            content_message_coll_container = (LinearLayout) itemView.findViewById(R.id.content_message_coll_container);
            attendance_message_image = (SimpleDraweeView) itemView.findViewById(R.id.attendance_message_image);
            content_message_coll = (TextView) itemView.findViewById(R.id.content_message_coll);
            time_item_message = (TextView) itemView.findViewById(R.id.time_item_message);
            content_message = (TextView) itemView.findViewById(R.id.content_message);
            sender_image = (SimpleDraweeView) itemView.findViewById(R.id.sender_image);
            sender_name = (TextView) itemView.findViewById(R.id.sender_name);
        }
    }

    //勋章
    public class ItemBirdViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content_message_container;
        LinearLayout content_message_coll_container;
        SimpleDraweeView campus_message_image;
        TextView content_message_coll;
        TextView time_item_message;
        TextView content_message;
        SimpleDraweeView sender_image;
        TextView sender_name;
        TextView campus_bird_taker_message;
        TextView campus_bird_message;
        SimpleDraweeView campus_bird_taker_image;
        SimpleDraweeView campus_bird_icon_image;

        /**
         * Holds the views of the medal row. campus_message_image opens the share dialog, and the
         * taker and badge views show the medal details.
         */
        ItemBirdViewHolder(View itemView) {
            super(itemView);
            content_message_container = (LinearLayout) itemView.findViewById(R.id.content_message_container);
            content_message_coll_container = (LinearLayout) itemView.findViewById(R.id.content_message_coll_container);
            campus_message_image = (SimpleDraweeView) itemView.findViewById(R.id.campus_message_image);
            content_message_coll = (TextView) itemView.findViewById(R.id.content_message_coll);
            time_item_message = (TextView) itemView.findViewById(R.id.time_item_message);
            content_message = (TextView) itemView.findViewById(R.id.content_message);
            sender_image = (SimpleDraweeView) itemView.findViewById(R.id.sender_image);
            sender_name = (TextView) itemView.findViewById(R.id.sender_name);
            campus_bird_taker_message = (TextView) itemView.findViewById(R.id.campus_bird_taker_message);
            campus_bird_message = (TextView) itemView.findViewById(R.id.campus_bird_message);
            campus_bird_taker_image = (SimpleDraweeView) itemView.findViewById(R.id.campus_bird_taker_image);
            campus_bird_icon_image = (SimpleDraweeView) itemView.findViewById(R.id.campus_bird_icon_image);
        }
    }

    //成长记录
    public class ItemGrowUpViewHolder extends RecyclerView.ViewHolder {
        LinearLayout content_message_container;
        LinearLayout content_message_coll_container;
        SimpleDraweeView grow_up_message_image;
        TextView content_message_coll;
        TextView time_item_message;
        TextView content_message;
        SimpleDraweeView sender_image;
        TextView sender_name;

        /**
         * Holds the views of the growth-record row. The container is also the tap target that
         * opens the record.
         */
        ItemGrowUpViewHolder(View itemView) {
            super(itemView);
            content_message_container = (LinearLayout) itemView.findViewById(R.id.content_message_container);
            content_message_coll_container = (LinearLayout) itemView.findViewById(R.id.content_message_coll_container);
            grow_up_message_image = (SimpleDraweeView) itemView.findViewById(R.id.grow_up_message_image);
            content_message_coll = (TextView) itemView.findViewById(R.id.content_message_coll);
            time_item_message = (TextView) itemView.findViewById(R.id.time_item_message);
            content_message = (TextView) itemView.findViewById(R.id.content_message);
            sender_image = (SimpleDraweeView) itemView.findViewById(R.id.sender_image);
            sender_name = (TextView) itemView.findViewById(R.id.sender_name);
        }
    }

    /**
     * Stops the last created animation. If the active row was playing (4), it is marked paused (8)
     * so that its rebind shows the play icon. With no active row, adapterPosition is -1, the
     * lookup reads 0, and nothing is marked.
     */
    public void stopAnimation() {
        if (mVoiceAnimation != null) {
            mVoiceAnimation.stop();
            if (mVoicePlayState.get(adapterPosition, 0) == 4) {
                mVoicePlayState.put(adapterPosition, 8);
                campusListAdapter.notifyItemChanged(adapterPosition);
            }
        }
    }

    /**
     * 录音语音播放按钮的点击
     */
    private View.OnClickListener mVoicePlayBtnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set in onBindViewHolder; the cast unboxes it, so the
            // tag must be present.
            int position = (int) v.getTag(R.id.item_voice_position);
            // The action depends on the row's state. States 0, 16 and 32 start playback through
            // playVoice, 1 ignores the tap, 4 pauses the shared player and 8 resumes it. Only the
            // row in adapterPosition ever reaches 4 or 8, so pause and resume always act on the
            // source that row set.
            Integer status = mVoicePlayState.get(position, 0);
            if (status == 0) {
                playVoice(position);
            } else {
                switch (status) {
                    case 1: // 语音正在准备中
                        // 不做播放语音的动作
                        break;
                    case 4: // 暂停语音的播放
                        mp.pause();
                        mVoicePlayState.put(position, 8);
                        campusListAdapter.notifyItemChanged(position);
                        break;
                    case 8: // 重新播放
                        mp.start();
                        mVoicePlayState.put(position, 4);
                        campusListAdapter.notifyItemChanged(position);
                        break;
                    case 16: // 播放的状态为播放失败的情况下重新播放
                        playVoice(position);
                        break;
                    case 32: // 播放的状态为播放结束后再次点击播放
                        playVoice(position);
                        break;
                }
            }
        }
    };

    /**
     * 播放器 停止
     */
    public void releaseMedieaPlayer() {
        //停止播放
        if (mp == null) {
            return;
        }
        // stop can throw when the player is in a state that cannot be stopped, such as idle after
        // a reset; the exception is only logged. The finally block then releases the player and
        // clears the field in every case.
        try {
            mp.stop();
        } catch (Exception e) {
            Logger.d("RecordVoice", "Catch exception: stop recorder failed!");
        } finally {
            mp.release();
            mp = null;
        }
    }

    /**
     * 录音语音暂停播放
     */
    public void pauseVoice() {
        // Pausing a player that has not started throws an exception, which is caught and logged;
        // mSetData becomes true only when the pause succeeds. Audio focus is given back in either
        // case.
        if (mp != null) {
            try {
                mp.pause();
                mSetData = true;
            } catch (Exception e) {
                //停止播放失败不做处理即可
                Logger.d("RecordVoice", "Catch exception: stop recorder failed!");
            }
        }
        removeAudioFocus();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is paused first, and then stopAnimation moves a playing row to 8, so the
        // row's state matches the paused player when the user comes back.
        pauseVoice();
        stopAnimation();
        removeAudioFocus();
    }
}

/*
 * Shows a full-screen player for audio programs whose playback runs in a media session, not in
 * this screen. Once the base activity reports a media-browser connection, mediaServerConnect takes
 * the session's MediaControllerCompat. It copies the session's state, metadata and queue into the
 * seek bar, labels and bottom-sheet list, and registers mPlayCallback so later session changes
 * reach changePlayState and refreshPageInfo. Buttons send transport commands (play, pause, seek,
 * skip, play-from-id) back to the session. The current ProgramEntity is always read from the
 * controller's extras, and that same object backs sharing, the author page, comments and pushing a
 * program to bound devices.
 */
package com.galnotra.redcard.activity.discover.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMusic;
import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.activity.discover.author.AuthorInfoActivity;
import com.galnotra.redcard.activity.discover.detail.radio_comment.RadioCommentActivity;
import com.galnotra.redcard.activity.discover.push.SelectChildrenPushFragment;
import com.galnotra.redcard.base.BaseHanlder;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.bean.reponse.BaseResponseEntity;
import com.galnotra.redcard.bean.discover.DeviceInfo;
import com.galnotra.redcard.http.BaseObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CacheData;
import com.galnotra.redcard.util.CommonUtils;
import com.galnotra.redcard.util.StatusBarUtil;
import com.galnotra.redcard.util.UmengShareBoard;
import com.galnotra.redcard.util.Utils;
import com.galnotra.redcard.view.FeedbackImageButton;
import com.galnotra.redcard.widget.adapter.Items;
import com.galnotra.redcard.widget.adapter.SimpleAdapter;
import com.galnotra.redcard.widget.listener.OnRecyclerViewItemClickListener;
import com.galnotra.redcard.widget.marquee.MarqueeTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.MediaChildrenCallback;
import unnamed.MediaHelper;

/**
 * Also acts as the listener for SelectChildrenPushFragment, whose chosen devices arrive in
 * onConfirm.
 */
public class PlayingActivity extends BaseActivity implements SelectChildrenPushFragment.SelectChildrenPushFragmentListener {

  @BindView(R.id.header_toolbar) Toolbar header_toolbar;
  @BindView(R.id.iv_toolbar_colse) ImageView iv_toolbar_colse;
  @BindView(R.id.tv_toolbar_title) MarqueeTextView tv_toolbar_title;
  @BindView(R.id.iv_program_icon) SimpleDraweeView iv_program_icon;
  @BindView(R.id.musics_player_seekbar) SeekBar musics_player_seekbar;
  @BindView(R.id.musics_player_total_time) TextView musics_player_total_time;
  @BindView(R.id.musics_player_current_time) TextView musics_player_current_time;

  @BindView(R.id.musics_player_play_ctrl_btn) FeedbackImageButton musics_player_play_ctrl_btn;
  @BindView(R.id.musics_player_play_prev_btn) FeedbackImageButton musics_player_play_prev_btn;
  @BindView(R.id.musics_player_play_next_btn) FeedbackImageButton musics_player_play_next_btn;
  @BindView(R.id.ib_program_queue) FeedbackImageButton ib_program_queue;
  @BindView(R.id.ib_program_down) FeedbackImageButton ib_program_down;
  @BindView(R.id.tv_program_queue_close) TextView tv_program_queue_close;
  @BindView(R.id.rl_programs_list) RecyclerView rl_programs_list;

  @BindView(R.id.cl_author_layout) ConstraintLayout cl_author_layout;
  @BindView(R.id.iv_author_icon) SimpleDraweeView iv_author_icon;
  @BindView(R.id.tv_author_name) TextView tv_author_name;
  @BindView(R.id.tv_author_intro) TextView tv_author_intro;
  @BindView(R.id.iv_arrow_hint) FeedbackImageButton iv_arrow_hint;

  @BindView(R.id.iv_tuisong) FeedbackImageButton iv_tuisong;
  @BindView(R.id.tv_tuisong) TextView tv_tuisong;
  @BindView(R.id.iv_share) FeedbackImageButton iv_share;
  @BindView(R.id.tv_share) TextView tv_share;
  @BindView(R.id.iv_comment) FeedbackImageButton iv_comment;
  @BindView(R.id.tv_comment) TextView tv_comment;
  @BindView(R.id.ll_tuisong) Group ll_tuisong;
  @BindView(R.id.ll_comment) Group ll_comment;
  @BindView(R.id.tv_program_comment_counts) TextView tv_program_comment_counts;

  LinearLayout bottomSheet;//底部弹出播放列表layout
  BottomSheetBehavior behavior;
  /**
   * Interval in milliseconds between progress refreshes while the session is playing.
   */
  private static final long REFRESH_PROGRESS_TIME = 1000l;
  private static final int START_SCROLL_PROGRESS = 2;
  /**
   * Message code for the self-repeating progress refresh in PlayingHandler.
   */
  private static final int PROGRESS_R = 1;
  /**
   * Parent (album) id passed with every playFromMediaId call from this screen. It is static, so it
   * is shared by all instances. mediaServerConnect sets it to mProgramId when it starts playback
   * itself, and onDestroy puts it back to "".
   */
  public static String EXTRA_KEY_PARENT_ID = "";

  public static final String EXTRA_KEY_PROGRAM_ID = "extra_key_program_id";
  /**
   * Starts as the program id from the intent, then refreshPageInfo overwrites it with the id of
   * the program now playing. Queue taps and the queue highlight compare against it.
   */
  private String mProgramId;
  private MediaControllerCompat mMediaController;
  private String mProgramIdFileUrl;
  private Handler mHandler = new PlayingHandler(this);
  /**
   * Set from session states in changePlayState, and set ahead of time by the skip and stop methods
   * before the session answers.
   */
  private boolean isPlaying = false;
  /**
   * Holds the ProgramEntity last read by getCurrentPlayModel. onConfirm pushes this object, so it
   * is the program that was current when pushProgram opened the device picker.
   */
  private ProgramEntity pushProgramEntity;

  /**
   * Builds a music share item from the current program and opens the share board. Nothing happens
   * when the controller has no program extras.
   */
  private void ShareWeb() {

    ProgramEntity initModel = getCurrentPlayModel();

    if (initModel != null) {
      UMImage image = new UMImage(this, CommonUtils.getImageUrl(initModel.getIcon()));
      // The page's type parameter is "2" only when the source type is exactly "2". Any other
      // value, including null, gives "1".
      String url = initModel.getSourceType() != null && initModel.getSourceType().equals("2") ? "2" : "1";
      String weburl =
          "https://share.app.example/wisdomschool/static/frontstatic/albumShare/detail.html?programId=" +
              initModel.getId() + "&type=" + url;
      UMusic uMusic = new UMusic(CommonUtils.getMusicUrl(initModel.getFilePath()));
      uMusic.setTitle(initModel.getName());
      uMusic.setThumb(image);
      uMusic.setmTargetUrl(weburl);
      uMusic.setDescription(initModel.getAlbumTitle());
      UmengShareBoard umengShareBoard = new UmengShareBoard(PlayingActivity.this);
      umengShareBoard.setData(3, uMusic);
    }
  }

  private boolean albumIsEqual(HashMap<String, Object> album, HashMap<String, Object> otherAlbum) {
    return album != null && otherAlbum != null
        && album.get("id").toString().equalsIgnoreCase(otherAlbum.get("id").toString());
  }

  /**
   * Drives the once-per-second progress refresh. Each PROGRESS_R message updates the UI and then
   * posts the next one 1000 ms later, so the loop keeps running until stopProgress removes the
   * pending message.
   */
  class PlayingHandler extends BaseHanlder<PlayingActivity> {
    public PlayingHandler(PlayingActivity aTarget) {
      super(aTarget);
    }

    @Override public void handleMessage(Message paramMessage) {
      switch (paramMessage.what) {
        case PROGRESS_R:
          // The target is held weakly and may already be gone. The next message is still scheduled
          // either way.
          if (aWeakReference.get() != null) aWeakReference.get().refreshPlayProgress();
          sendEmptyMessageDelayed(PROGRESS_R, REFRESH_PROGRESS_TIME);
          break;
      }
    }
  }

  /**
   * Forwards session changes to this screen: new metadata refreshes titles, duration and author
   * info, and new playback states update the controls.
   */
  private MediaControllerCompat.Callback mPlayCallback =
      new MediaControllerCompat.Callback() {
        @Override public void onMetadataChanged(android.support.v4.media.MediaMetadataCompat metadata) {
          refreshPageInfo(metadata);
        }

        @Override public void onPlaybackStateChanged(android.support.v4.media.session.PlaybackStateCompat state) {
          changePlayState(state);
        }
      };

  @Override protected boolean showMusicFloat() {
    return false;
  }

  /**
   * Maps a session playback state onto the controls. Playing re-enables the seek bar, shows the
   * stop icon, jumps to the reported position and starts the 1 s refresh loop. Paused does the
   * same without the loop. Buffering only disables seeking. None, error and any other state reset
   * the bar and stop the loop.
   */
  private void changePlayState(PlaybackStateCompat state){
    switch (state.getState()) {
      case PlaybackStateCompat.STATE_PLAYING:
        if (!musics_player_seekbar.isEnabled()) musics_player_seekbar.setEnabled(true);
        isPlaying = true;
        musics_player_play_ctrl_btn.setBackgroundResource(R.mipmap.ic_voice_stop);
        musics_player_seekbar.setProgress((int) state.getPosition());
        // refreshPlaySecondProgress scales its argument as a percentage of the bar's max, and the
        // buffered position is passed in that form.
        refreshPlaySecondProgress((int) state.getBufferedPosition());

        String loadTime = CommonUtils.convertTime((int) state.getPosition());
        musics_player_current_time.setText(loadTime);
        startProgress();

        break;
      case PlaybackStateCompat.STATE_PAUSED:
        if (!musics_player_seekbar.isEnabled()) musics_player_seekbar.setEnabled(true);
        isPlaying = false;
        musics_player_play_ctrl_btn.setBackgroundResource(R.mipmap.ic_voice_paly);

        refreshPlaySecondProgress((int) state.getBufferedPosition());
        String pauseTime = CommonUtils.convertTime((int) state.getPosition());
        // While paused the loop is stopped, so the position is written once here instead.
        refreshPlayProgress((int) state.getPosition());
        musics_player_current_time.setText(pauseTime);
        stopProgress();
        break;
      case PlaybackStateCompat.STATE_BUFFERING:
        musics_player_seekbar.setEnabled(false);
        break;
      case PlaybackStateCompat.STATE_NONE:
        resetPlayUI();
        refreshPlaySecondProgress(0);
        stopProgress();
        break;

      case PlaybackStateCompat.STATE_ERROR:
        // The session's error message is cast to String and shown as a toast before the controls
        // are reset.
        String errorInfo = (String) state.getErrorMessage();
        showErrorToast(errorInfo);
        isPlaying = false;
        musics_player_play_ctrl_btn.setBackgroundResource(R.mipmap.ic_voice_paly);
        resetPlayUI();
        stopProgress();
        break;
      default:
        isPlaying = false;
        musics_player_play_ctrl_btn.setBackgroundResource(R.mipmap.ic_voice_paly);
        resetPlayUI();
        stopProgress();
        break;
    }
  }

  private SimpleAdapter simpleAdapter;
  /**
   * Backing list for the queue adapter. mediaServerConnect refills it from the session queue, and
   * item clicks index into it by position.
   */
  private Items items = new Items();
  ProgramStyle3ItemViewProvider programStyle3ItemViewProvider;

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The layout is set before super.onCreate. The calls below then use the @BindView fields
    // (toolbar, seek bar, list), which must already refer to this layout's views.
    setContentView(R.layout.activity_playing);
    super.onCreate(savedInstanceState);
    StatusBarUtil.immersiveAndWhiteText(this);
    StatusBarUtil.setPadding(this, header_toolbar);
    initBottomSheet();
    init();
    // Registered last: mediaServerConnect reads simpleAdapter and mProgramId, which
    // initBottomSheet and init set up first.
    registerMediaBrowser();
  }

  /**
   * Sets up the queue bottom sheet, which starts hidden, and its RecyclerView. Tapping a row plays
   * that program from the same parent and closes the sheet.
   */
  private void initBottomSheet() {
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.cl_root);
    bottomSheet = (LinearLayout) coordinatorLayout.findViewById(R.id.nv_bottom_sheet_layout);
    behavior = BottomSheetBehavior.from(bottomSheet);

    behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(View bottomSheet, int newState) {

      }

      @Override public void onSlide(View bottomSheet, float slideOffset) {

      }
    });

    rl_programs_list.setLayoutManager(new LinearLayoutManager(this));
    // With nested scrolling off, the list does not hand its scroll to the surrounding
    // CoordinatorLayout and sheet.
    rl_programs_list.setNestedScrollingEnabled(false);
    simpleAdapter = new SimpleAdapter(this, items);
    programStyle3ItemViewProvider = new ProgramStyle3ItemViewProvider();
    simpleAdapter.register(ProgramEntity.class, programStyle3ItemViewProvider);
    rl_programs_list.setAdapter(simpleAdapter);
    rl_programs_list.addOnItemTouchListener(new OnRecyclerViewItemClickListener(rl_programs_list) {
      @Override public void onItemClick(int position) {
        ProgramEntity playingModel = (ProgramEntity) items.get(position);
        // Tapping the row of the program already playing does nothing. mProgramId follows the
        // session through refreshPageInfo, so this compares against the live program.
        if (!mProgramId.equals(playingModel.getId())) {
          Bundle bundle = new Bundle();
          bundle.putString(MediaHelper.parentIdKey, EXTRA_KEY_PARENT_ID);
          mediaController.getTransportControls().playFromMediaId(playingModel.getId(), bundle);
          // The sheet is scrolled back to the top, then toggled. It is open while a row can be
          // tapped, so the toggle hides it.
          bottomSheet.scrollTo(0, 0);
          toggleBottomSheet();
        }
      }

      @Override public void onItemLongClick(int position) {

      }
    });
  }

  /**
   * 关闭bottomSheet
   */
  private void closeBottomSheet() {
    if (behavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
      behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }

  /**
   * Reads the requested program id and wires the seek bar. For role "2" it hides the push and
   * comment groups; INVISIBLE keeps their layout space.
   */
  private void init() {
    musics_player_seekbar.setPadding(0, 0, 0, 0);
    Intent intent = getIntent();
    mProgramId = intent.getStringExtra(EXTRA_KEY_PROGRAM_ID);
    musics_player_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once, when the finger lifts, to the bar's progress. Dragging alone sends no seek
        // commands.
        if (checkMediaController()) mMediaController.getTransportControls().seekTo(seekBar.getProgress());
      }
    });
    String roleType = CacheData.getData(CacheData.USER_CURRENT_ROLE);
    if (roleType.equalsIgnoreCase("2")) {
      ll_tuisong.setVisibility(View.INVISIBLE);
      ll_comment.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Every transport call is guarded by this check, because the controller exists only after the
   * browser has connected.
   */
  private boolean checkMediaController() {
    return mMediaController != null;
  }

  /**
   * Starts the player for a program id. That id is only used to begin playback when the session
   * has nothing loaded.
   */
  public static void newInstance(Context context, String mProgramId) {
    Intent intent = new Intent(context, PlayingActivity.class);
    intent.putExtra(EXTRA_KEY_PROGRAM_ID, mProgramId);
    context.startActivity(intent);
  }

  /**
   * Runs once the media browser connects. It applies the session's current state and metadata,
   * then rebuilds the queue list. Each queue item carries its ProgramEntity in its description
   * extras under "extra_program_metadata".
   */
  @Override protected void mediaServerConnect() {
    mMediaController = MediaControllerCompat.getMediaController(this);

    PlaybackStateCompat stateCompat = mMediaController.getPlaybackState();
    if (stateCompat != null) {
      changePlayState(stateCompat);
    }

    MediaMetadataCompat metadata = mMediaController.getMetadata();
    if (metadata != null) {
      refreshPageInfo(metadata);
      items.clear();
      List<MediaSessionCompat.QueueItem> queueItems = mMediaController.getQueue();
      for (MediaSessionCompat.QueueItem item : queueItems) {
        Serializable serializable =
            item.getDescription().getExtras().getSerializable("extra_program_metadata");
        ProgramEntity musicEntity = ((ProgramEntity) serializable);
        items.add(musicEntity);
      }
      if(items.size() > 0) {
        simpleAdapter.notifyDataSetChanged();
      }
    }

    // The callback is registered after the snapshot above, so later changes arrive through
    // mPlayCallback.
    mMediaController.registerCallback(mPlayCallback);
    //没有正在播放的节目时，按传入的节目ID加载并播放第一首
    if(!TextUtils.isEmpty(mProgramId) && metadata == null) {
      mediaBrowserCompat.subscribe(mProgramId,
          new Bundle(), new MediaChildrenCallback() {
            @Override
            public void onChildrenLoadedSuccess(String parentId, List<MediaBrowserCompat.MediaItem> children, Bundle options) {
              super.onChildrenLoadedSuccess(parentId, children, options);
              // An empty child list starts nothing. When there are children, only the first one is
              // played, and mProgramId is recorded as the parent so later queue taps stay in the
              // same album.
              if(children.size() != 0) {
                Serializable serializable =children.get(0).getDescription().getExtras().getSerializable("extra_program_metadata");
                ProgramEntity musicEntity = ((ProgramEntity) serializable);
                Bundle bundle = new Bundle();
                EXTRA_KEY_PARENT_ID = mProgramId;
                bundle.putString(MediaHelper.parentIdKey, EXTRA_KEY_PARENT_ID);
                mediaController.getTransportControls().playFromMediaId(children.get(0).getMediaId(), bundle);
              }
            }
            @Override public void onCustomEorror(String errorMsg, int code) {
              super.onCustomEorror(errorMsg, code);
              showErrorToast(errorMsg);
            }
          });
    }

  }

  /**
   * Unregisters the session callback and ends the refresh loop. It also clears the static parent
   * id so the next player screen does not reuse it.
   */
  @Override protected void onDestroy() {
    if (checkMediaController()) {
      mMediaController.unregisterCallback(mPlayCallback);
    }
    stopProgress();
    mProgramId = null;
    EXTRA_KEY_PARENT_ID = "";
    super.onDestroy();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Applied after the screen finishes, so the exit animation slides it down.
    overridePendingTransition(-1, R.anim.slide_out_to_bottom);
  }

  /**
   * Puts the controls in their stopped look: no refresh loop, seeking disabled, position and
   * elapsed time at 0, play icon shown.
   */
  private void resetPlayUI() {
    stopProgress();
    musics_player_seekbar.setEnabled(false);
    refreshPlayProgress(0);
    musics_player_play_ctrl_btn.setBackgroundResource(R.mipmap.ic_voice_paly);
  }

  /**
   * Updates the page from session metadata. Title and icon are set only when the description has a
   * media id. The duration becomes the seek bar's max and the total-time label. Author, intro and
   * comment count come from the ProgramEntity in the controller extras.
   */
  public void refreshPageInfo(MediaMetadataCompat response) {
    //set title and icon
    MediaDescriptionCompat mediaDescriptionCompat = response.getDescription();
    if (!TextUtils.isEmpty(mediaDescriptionCompat.getMediaId())) {
      tv_toolbar_title.setText(mediaDescriptionCompat.getTitle());
      if (mediaDescriptionCompat.getIconUri() != null)
        Utils.setImageUri(iv_program_icon, mediaDescriptionCompat.getIconUri().toString());
    }

    //set total time
    long duration = response.getLong(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION);
    if (response.getLong(android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION) > 0) {
    }
    // The duration is the seek bar's max, so positions reported by the session map straight onto
    // progress. Missing metadata gives 0.
    musics_player_seekbar.setMax((int) duration);
    String totalTime = CommonUtils.convertTime((int) duration);
    if (totalTime != null && !TextUtils.isEmpty(totalTime)) {
      musics_player_total_time.setText(totalTime);
    }

    //page info set
    ProgramEntity initModel = getCurrentPlayModel();
    if (initModel != null) {
      // Tracking the session's program here keeps queue taps and the queue highlight correct after
      // skips.
      mProgramId = initModel.getId();
      String imgUrl = "";
      if (initModel.getImgUrl() != null) {
        imgUrl = initModel.getImgUrl();
      }
      imgUrl = CommonUtils.getImageUrl(imgUrl);
      iv_author_icon.setImageURI(imgUrl);
      tv_author_name.setText(initModel.getAuthor());
      tv_author_intro.setText(initModel.getAnchorDes());
      String play_comments_counts = String.valueOf(initModel.getCommentCount());
      tv_program_comment_counts.setText(play_comments_counts);
      // A count of "0" (or an empty string) hides the badge, so a program with 5 comments shows
      // "5" and one with none shows nothing.
      boolean visible = TextUtils.isEmpty(play_comments_counts) || play_comments_counts.equals("0")?false: true;
      tv_program_comment_counts.setVisibility(visible ?View.VISIBLE:View.GONE);
    }
  }

  /**
   * The current program is whatever ProgramEntity the session puts in its extras. The result is
   * also saved in pushProgramEntity for onConfirm. Without a controller or extras it returns null.
   */
  private ProgramEntity getCurrentPlayModel(){
    if(checkMediaController() && mMediaController.getExtras()  != null) {
      pushProgramEntity = (ProgramEntity) mMediaController.getExtras().getSerializable("extra_program_metadata");
      return pushProgramEntity;
    }
    return null;
  }

  /**
   * Called by PlayingHandler each second. It reads the live position from the session's playback
   * state.
   */
  public void refreshPlayProgress() {
    if (checkMediaController())
    refreshPlayProgress((int) mMediaController.getPlaybackState().getPosition());
  }

  public void refreshPlayProgress(int progress) {
    musics_player_seekbar.setProgress(progress);
    String loadTime = CommonUtils.convertTime(progress);
    musics_player_current_time.setText(loadTime);
  }

  /**
   * Treats the argument as a percentage of the bar's max. For example, max 200000 and 50 give a
   * secondary progress of 100000; 0 clears it.
   */
  public void refreshPlaySecondProgress(int secondProgress) {
    musics_player_seekbar.setSecondaryProgress(musics_player_seekbar.getMax() * secondProgress / 100);
  }

  /**
   * Sends the first refresh at once; PlayingHandler then repeats it every second.
   */
  private void startProgress() {
    mHandler.sendEmptyMessage(PROGRESS_R);
  }

  /**
   * Removing the pending PROGRESS_R message ends the loop, because each message schedules the
   * next.
   */
  private void stopProgress() {
    mHandler.removeMessages(PROGRESS_R);
  }

  @OnClick(value = {
      R.id.iv_program_icon,
      R.id.iv_toolbar_colse,
      R.id.container_bg,
      R.id.tv_program_queue_close,
      R.id.ib_program_queue,
      R.id.ib_program_down,
      R.id.cl_author_layout,
      R.id.iv_arrow_hint,
      R.id.iv_tuisong,
      R.id.tv_tuisong,
      R.id.iv_share,
      R.id.tv_share,
      R.id.iv_comment,
      R.id.tv_comment,
      R.id.tv_program_comment_counts
  })
  public void onClick(View view) {
    // The cover image, the background container and the close label all just hide the queue sheet.
    // The author area opens the author page, with empty strings in place of missing fields.
    switch (view.getId()) {
      case R.id.iv_program_icon:
      case R.id.container_bg:
      case R.id.tv_program_queue_close:
        closeBottomSheet();
        break;
      case R.id.iv_toolbar_colse:
        onBackPressed();
        break;
      case R.id.cl_author_layout:
      case R.id.iv_arrow_hint:
        ProgramEntity initModel = getCurrentPlayModel();
        if (initModel != null) {
          String anchorId = initModel.getAnchorId();
          String imgUrl = initModel.getImgUrl();
          String author = initModel.getAuthor();
          AuthorInfoActivity.newInstance(this,
              TextUtils.isEmpty(anchorId) ? "" : anchorId,
              TextUtils.isEmpty(imgUrl) ? "" : imgUrl,
              TextUtils.isEmpty(author) ? "" : author);
        } else {
          showErrorToast("获取播放数据失败");
        }
        break;
      case R.id.iv_tuisong:
      case R.id.tv_tuisong:
        pushProgram();
        break;
      case R.id.iv_comment:
      case R.id.tv_program_comment_counts:
      case R.id.tv_comment:
        onComment();
        break;
      case R.id.iv_share:
      case R.id.tv_share:
        ShareWeb();
        break;
      case R.id.ib_program_down:
        showErrorToast("TODO");
        break;
      case R.id.ib_program_queue:
        // The queue adapter's highlighted row is updated, and the list redrawn, only when the
        // playing id has changed since the sheet was last opened.
        if (!programStyle3ItemViewProvider.getPlayingProgramId().equals(mProgramId)) {
          programStyle3ItemViewProvider.setPlayingProgramId(mProgramId);
          simpleAdapter.notifyDataSetChanged();
        }
        toggleBottomSheet();
        break;
    }
  }

  /**
   * Opens comments for the current program, passing its id, source type and whether the session
   * state equals 3, the PlaybackStateCompat.STATE_PLAYING value. It does nothing when there is no
   * controller.
   */
  public void onComment() {
    if (checkMediaController()) {
      ProgramEntity initModel = getCurrentPlayModel();
      if (initModel != null) {
        String programId = initModel.getId();
        Intent intent = new Intent();
        intent.putExtra("programId", programId);
        intent.putExtra("sourceType", initModel.getSourceType());
        intent.putExtra("isPlaying",mMediaController.getPlaybackState().getState() == 3);
        intent.setClass(getApplicationContext(), RadioCommentActivity.class);
        startActivity(intent);
      } else {
        showToast("播放列表暂无歌曲");
      }
    }
  }

  /**
   * Pushes pushProgramEntity to the chosen devices. Serial numbers are joined with commas and the
   * trailing comma is cut; for example "A1,B2," becomes "A1,B2". The early return guarantees at
   * least one comma. The request carries a one-element reqFiles list describing the program.
   */
  @Override public void onConfirm(List<DeviceInfo> checkedDevices) {
    if (checkedDevices == null || checkedDevices.size() == 0) return;
    showToast("开始发送");
    if (pushProgramEntity != null) {
      StringBuffer stringBuffer = new StringBuffer();
      for (DeviceInfo deviceInfo : checkedDevices) {
        stringBuffer.append(deviceInfo.getSerialNumber()).append(",");
      }
      String subStr  = stringBuffer.subSequence(0, stringBuffer.lastIndexOf(",")).toString();
      HashMap<String, Object> params = new HashMap<>();
      params.put("cid", subStr);
      HashMap<String, Object> reqFiles = new HashMap<>();
      reqFiles.put("id", pushProgramEntity.getId());
      reqFiles.put("albumId", pushProgramEntity.getAbumId());
      reqFiles.put("name", pushProgramEntity.getName());
      reqFiles.put("albumId", pushProgramEntity.getAbumId());
      reqFiles.put("albumTitle", pushProgramEntity.getAlbumTitle());
      reqFiles.put("url", CommonUtils.getMusicUrl(pushProgramEntity.getFilePath()));
      reqFiles.put("group", "0");
      reqFiles.put("type", "mp3");
      reqFiles.put("programId", pushProgramEntity.getId());
      // A null source type is sent as "" rather than left out. Tips are added only when present.
      reqFiles.put("programType", pushProgramEntity.getSourceType() == null ? "" : pushProgramEntity.getSourceType());
      if(pushProgramEntity.getTips() != null) {
        reqFiles.put("tips", pushProgramEntity.getTips());
      }

      List<HashMap<String, Object>> ids = new ArrayList<>();
      ids.add(reqFiles);
      params.put("reqFiles", ids);
      getApp().getHttp().downNewFile(params)
          .compose(SwitchSchedulers.toMainThread())
          .subscribe(new BaseObserver<BaseResponseEntity>() {
            @Override
            public void onHandleError(String errorCode, String msg) {
              super.onHandleError(errorCode, msg);
            }

            @Override
            public void onHandleSuccess() {
              // On success the current program is marked push "1", which pushProgram treats as
              // already pushed.
              ProgramEntity initModel = getCurrentPlayModel();
              if (initModel != null) {
                initModel.setPush("1");
              }
              showToast("操作成功");
            }
          });
    }
  }

  @OnClick(value = {
      R.id.musics_player_play_ctrl_btn
  }) public void onPausePlay(View view) {
    if (mMediaController != null) {
      PlaybackStateCompat stateCompat = mMediaController.getPlaybackState();
      if (stateCompat != null) {
        view.setSelected(!view.isSelected());
        if (!view.isSelected()) {
          view.setBackgroundResource(R.mipmap.ic_voice_paly);
        } else {
          view.setBackgroundResource(R.mipmap.ic_voice_stop);
        }
        if (stateCompat.getState() == PlaybackStateCompat.STATE_PLAYING) {
          mMediaController.getTransportControls().pause();
        } else {
          mMediaController.getTransportControls().play();
        }
      }
    }
  }

  @OnClick(value = {
      R.id.musics_player_play_prev_btn
  })
  public void onPrev(View view) {
    playPrevMusic();
  }

  @OnClick(value = {
      R.id.musics_player_play_next_btn
  }) public void onNext(View view) {
    playNextMusic();
  }

  /**
   * Skip and stop commands go only to the session. The UI changes when the session reports the new
   * state and metadata.
   */
  public void playNextMusic() {
    isPlaying = true;
    if (checkMediaController()) mMediaController.getTransportControls().skipToNext();
  }

  public void playPrevMusic() {
    isPlaying = true;
    if (checkMediaController()) mMediaController.getTransportControls().skipToPrevious();
  }

  public void stopPlayMusic() {
    isPlaying = false;
    if (checkMediaController()) mMediaController.getTransportControls().stop();
  }

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  /**
   * Only a user with a bound device and a connected controller can push. The else branch, with its
   * not-bound message, covers both a missing binding and a missing controller. A null or empty
   * push value counts as "0", which opens the device picker. "1" and "2" show the already-pushing
   * message, and any other value does nothing.
   */
  public void pushProgram() {
    boolean binded = CacheData.getUserBindStat();
    if (binded && checkMediaController()) {
      ProgramEntity initModel = getCurrentPlayModel();
      if (initModel != null) {
        String push = initModel.getPush();
        if (CommonUtils.isEmpty(push)) {
          push = "0";
        }
        if (push.equalsIgnoreCase("2")) {
          showErrorToast("正在推送中或者已推送");
        } else if (push.equalsIgnoreCase("0")) {
          // Opening the picker here follows getCurrentPlayModel above, which has just saved
          // pushProgramEntity for onConfirm to use.
          SelectChildrenPushFragment fragment = new SelectChildrenPushFragment();
          fragment.setSelectChildrenPushFragmentListener(this);
          fragment.show(getSupportFragmentManager(), SelectChildrenPushFragment.class.getSimpleName());
        } else if (push.equalsIgnoreCase("1")) {
          showErrorToast("正在推送中或者已推送");
        }
      }
    } else {
      showErrorToast("您还没有绑定硬件设备");
    }
  }

  /**
   * Switches between hidden and collapsed. Any state other than hidden, such as expanded or
   * dragging, goes to hidden.
   */
  private void toggleBottomSheet() {
    if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    } else {
      behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }
}

/*
 * Plays back a recorded audio file for preview and uploads it with a title the user types. The
 * intent supplies the file path, its duration in milliseconds and an optional EXTRA_KEY_FROM_WHERE
 * flag; a nonzero flag switches the screen to saving a program. The play button toggles
 * AudioPlayingUtils playback while a CountDownTimer shows the time left, and remainingTime carries
 * that time across a pause. Publishing stops playback and uploads the file. It then either
 * registers the program through addProgram or returns the file id, audio time and title to the
 * caller with result code 12345.
 */
package com.galnotra.redcard.mystuff.event.recoed.record;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnotra.redcard.R;
import com.galnotra.redcard.activity.BaseActivity;
import com.galnotra.redcard.bean.FileInfo;
import com.galnotra.redcard.http.BaseHttpLoadingObserver;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class PublishEventRecordActivity extends BaseActivity implements MediaPlayer.OnCompletionListener {
    public static final String KEY_RECORD_FILE_PATH = "KEY_RECORD_FILE_PATH";
    public static final String KEY_RECORD_FILE_DURATION = "KEY_RECORD_FILE_DURATION";
    public static final String KEY_EXTRA_TITlE = "KEY_EXTRA_TITlE";
    public static final String KEY_EXTRA_FILE_ID = "KEY_EXTRA_FILE_ID";
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.iv_start_player)
    ImageView iv_start_player;
    @BindView(R.id.iv_player_loading)
    ImageView iv_player_loading;
    @BindView(R.id.tv_teacher_tips)
    TextView tv_teacher_tips;
    CountDownTimer countDownTimer;
    /**
     * Nonzero when the activity was opened with EXTRA_KEY_FROM_WHERE set. It chooses the labels in
     * init and the flow after upload.
     */
    private int fromWhere = 0;
    private String recordFilePath;
    private String activityId;
    /**
     * Recording length in milliseconds from the intent. It is where a fresh countdown starts and
     * the time shown while idle.
     */
    private int recordCurrentTime;
    /**
     * Milliseconds left when playback was paused, or 0 when the next play starts from the beginning.
     */
    private int remainingTime = 0;
    private AnimationDrawable animationDrawable;
    /**
     * Tracks whether playback is running. playingOrPause flips it, and onCompletion and uploadFile
     * clear it.
     */
    private boolean isPlaying = false;

    /**
     * Sends the uploaded file id and size with the title and duration. On success it returns
     * RESULT_OK and closes the screen; on error it re-enables cancel, as success also does.
     */
    private void addProgram(String fileId, String fileSize ) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", ed_title.getText().toString().trim());
        map.put("filePath", fileId);
        map.put("fileSize", fileSize);
        map.put("fileExt", "mp3");
        map.put("timeLength", "" + recordCurrentTime);
        getApp().getHttp().addProgram(map).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle())
                .subscribe(new BaseHttpLoadingObserver<HashMap<String, Object>, Void>() {

                    @Override
                    public void onHandleAddProSuccess(Void response) {

                    }

                    @Override
                    public void onHandleSuccess(HashMap<String, Object> hashMap) {
                        setResult(RESULT_OK);
                        finish();
                        PublishEventRecordActivity.this.setCancelable(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        PublishEventRecordActivity.this.setCancelable(true);
                    }
                });
    }

    private void startAnim() {
        // The loading image's drawable must be an AnimationDrawable, or this cast throws.
        animationDrawable = (AnimationDrawable) iv_player_loading.getDrawable();
        iv_start_player.setImageResource(R.drawable.stop);
        animationDrawable.start();
        // Counts the displayed time down once per second from the full length, or from the time
        // left at the last pause. For 5000 ms it shows 5000, 4000 and so on, formatted by
        // convertTime. onFinish restores the full length.
        final int start = remainingTime > 0 ? remainingTime : recordCurrentTime;
        // count restarts at 0 on every start. After a pause with 3000 ms left, the ticks show
        // 3000, 2000 and 1000.
        countDownTimer = new CountDownTimer(start, 1000) {
            int count = 0;

            @Override
            public void onTick(long millisUntilFinished) {
                // Saved on each tick so a pause can resume from the last tick's time.
                remainingTime = (int) millisUntilFinished;
                tv_time.setText(CommonUtils.convertTime(start - count++ * 1000));
            }

            @Override
            public void onFinish() {
                remainingTime = 0;
                tv_time.setText(CommonUtils.convertTime(recordCurrentTime));
            }
        }.start();
    }

    /**
     * Does nothing when no animation is running, so calling it twice is harmless. The display goes
     * back to the full length, while remainingTime is kept for a resume.
     */
    private void stopAnim() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            iv_start_player.setImageResource(R.drawable.play);
            animationDrawable = null;
            if (countDownTimer != null) {
                countDownTimer.cancel();
                tv_time.setText(CommonUtils.convertTime(recordCurrentTime));
            }
        }
    }


    @Override
    public String getMyTitle() {
        return "录音";
    }

    /**
     * Reads the intent, sets the labels for the program flow, and then requests transient focus
     * and creates the shared player. setOnCompletionListener needs that player, so it must come
     * after initialize.
     */
    public void init() {
        activityId = getIntent().getStringExtra("activityId");
        recordFilePath = getIntent().getStringExtra(KEY_RECORD_FILE_PATH);
        assert recordFilePath != null;

        recordCurrentTime = getIntent().getIntExtra(KEY_RECORD_FILE_DURATION, 0);
        assert recordCurrentTime != 0;

        tv_time.setText(CommonUtils.convertTime(recordCurrentTime));
        // Back reports RESULT_CANCELED so the caller knows nothing was published.
        imbBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("EXTRA_KEY_FROM_WHERE")) {
            fromWhere = bundle.getInt("EXTRA_KEY_FROM_WHERE");
        }

        if (0 != fromWhere) {
            tvTitle.setText("录制节目");
            tv_publish.setText("保存");
            ed_title.setHint("输入节目名称");
            tv_teacher_tips.setVisibility(View.VISIBLE);
        }

        AudioPlayingUtils.getInstance().initialize(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        AudioPlayingUtils.getInstance().setOnCompletionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init writes to the screen's views, so it runs only after the layout is set.
        setContentView(R.layout.activity_publish_event_record);
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so no tick writes to a destroyed screen. release abandons focus
        // and frees the shared player.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AudioPlayingUtils.getInstance().release();
    }

    /**
     * Both ids are wired to this method by the generated binding.
     */
    @OnClick({R.id.tv_publish, R.id.iv_start_player})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish:
                uploadFile();
                break;
            case R.id.iv_start_player:
                playingOrPause();
                break;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Playback ended on its own, so clearing remainingTime makes the next press start from the
        // beginning.
        stopAnim();
        isPlaying = false;
        remainingTime = 0;
    }

    /**
     * Starting runs the countdown before the audio so both begin together. Pausing keeps
     * remainingTime from the last tick and the position inside the player.
     */
    public void playingOrPause() {
        if (isPlaying) {       //如果暂停
            isPlaying = false;
            stopAnim();
            AudioPlayingUtils.getInstance().pause();
        } else {            //开始播放
            isPlaying = true;
            startAnim();
            AudioPlayingUtils.getInstance().play(recordFilePath);
        }
    }

    public void uploadFile() {
        // Playback stops before the upload. remainingTime and the player position are cleared, so
        // a later play starts over.
        if (isPlaying) {
            isPlaying = false;
            stopAnim();
            remainingTime = 0;
            AudioPlayingUtils.getInstance().stop();
        }
        // A blank title stops here with an error toast, and no upload is made.
        if (TextUtils.isEmpty(ed_title.getText().toString().trim())) {
            showErrorToast("请输入标题");
            return;
        } else {
            File file = new File(recordFilePath);
            MultipartBody bodyParts = CommonUtils.filesToMultipartBody(file);
            getApp().getHttp().uploadFile(bodyParts).compose(SwitchSchedulers.toMainThread()).compose(bindToLifecycle())
                    .subscribe(new BaseHttpObserver<List<FileInfo>, Void>() {

                        @Override
                        public void onHandleAddProSuccess(Void response) {}

                        @Override
                        public void onHandleSuccess(List<FileInfo> list) {

                            // Only the first entry of the response is read, so the list must hold
                            // at least one item.
                            String path = list.get(0).getFileId();
                            String fileSize = list.get(0).getFileSize();
                            String audioTime = list.get(0).getAudioTime()+"";
                            if (fromWhere != 0) {
                                addProgram(path, fileSize);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("fileId", path);
                                intent.putExtra("audioTime", audioTime);
                                intent.putExtra("title", ed_title.getText().toString());
                                // Result code 12345 tells the caller the extras hold fileId,
                                // audioTime and title.
                                setResult(12345, intent);
                                finish();
                            }

                        }
                    });
        }
    }
}

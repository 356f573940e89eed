/*
 * Plays one audio URL at a time through a single MediaPlayer that it creates on first use and
 * reuses, and reports state, completion, errors and buffering to subclass callbacks. startPlay
 * resets the player, optionally takes audio focus and prepares asynchronously; onPrepared starts
 * playback and onInfo switches between playing and buffering. Completion, errors, stop and loss of
 * focus all return to idle and give the focus back. State changes go through changeState, which
 * fires onPlayState only when the state actually changes.
 */
package com.galnotra.redcard.widget.player;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放控制：封装一个 MediaPlayer，播放状态和结果通过抽象回调交给子类。
 * 状态：0 空闲，1 准备中，2 已准备，3 缓冲中，4 正在播放
 */
public abstract class AbstractPlayerController implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener,
        AudioManager.OnAudioFocusChangeListener {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_PLAYING = 4;

    private final Context mContext;
    private final AudioManager mAudioManager;
    /**
     * Created on the first startPlay and kept until realsePlayer sets it back to null.
     */
    private MediaPlayer mMediaPlayer;
    private int mCurrentState = STATE_IDLE;
    /**
     * True only while a focus request from startPlay has been granted and not yet abandoned.
     */
    private boolean mHoldAudioFocus;

    public AbstractPlayerController(Context context) {
        // The application context is kept, so the controller does not hold on to an Activity
        // passed in.
        mContext = context.getApplicationContext();
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 播放一个地址
     *
     * @param url            语音地址
     * @param needAudioFocus 是否先申请音频焦点（让其他播放暂停）
     * @param focusGain      申请的焦点类型，如 AudioManager.AUDIOFOCUS_GAIN_TRANSIENT(2)
     */
    public void startPlay(String url, boolean needAudioFocus, int focusGain) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnInfoListener(this);
        } else {
            // reset returns a reused player to the idle state, which setDataSource requires.
            mMediaPlayer.reset();
        }
        if (needAudioFocus && mAudioManager != null) {
            mHoldAudioFocus = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, focusGain)
                    == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        try {
            mMediaPlayer.setDataSource(url);
            // PREPARING is reported only after setDataSource succeeds.
            changeState(STATE_PREPARING);
            mMediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            e.printStackTrace();
            mMediaPlayer.reset();
            changeState(STATE_IDLE);
            abandonAudioFocus();
            onPlayError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO, "播放失败");
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        abandonAudioFocus();
        changeState(STATE_IDLE);
    }

    public void realsePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        abandonAudioFocus();
        // The state is set directly, so unlike stop this makes no onPlayState callback.
        mCurrentState = STATE_IDLE;
    }

    public int getCurrentPlayState() {
        return mCurrentState;
    }

    /**
     * 当前播放进度（毫秒），未在播放时为 0
     */
    public long getCurrentPlayPosition() {
        // Only PLAYING and BUFFERING read the player; PREPARED and IDLE give 0.
        if (mMediaPlayer != null && (mCurrentState == STATE_PLAYING || mCurrentState == STATE_BUFFERING)) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void changeState(int newState) {
        // A repeated state, such as a second stop while idle, fires no callback.
        if (mCurrentState != newState) {
            mCurrentState = newState;
            onPlayState(newState);
        }
    }

    private void abandonAudioFocus() {
        if (mHoldAudioFocus && mAudioManager != null) {
            mAudioManager.abandonAudioFocus(this);
        }
        // Cleared even when no focus was held, so a later call does nothing.
        mHoldAudioFocus = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Subclasses see PREPARED and then PLAYING within the same call.
        changeState(STATE_PREPARED);
        mp.start();
        changeState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The duration is read before the state is reset.
        int duration = mp.getDuration();
        abandonAudioFocus();
        changeState(STATE_IDLE);
        onPlayComplete(duration);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        mp.reset();
        abandonAudioFocus();
        changeState(STATE_IDLE);
        onPlayError(what, extra, "播放失败");
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        onBufferingUpdate(percent);
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            changeState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == STATE_BUFFERING) {
            changeState(STATE_PLAYING);
        }
        return false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Only a permanent loss stops playback; transient loss and ducking leave it running.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            stop();
        }
    }

    /**
     * 播放完成，参数为语音时长（毫秒）
     */
    public abstract void onPlayComplete(int duration);

    public abstract void onPlayError(int what, int extra, String msg);

    public abstract void onPlayState(int newState);

    public abstract void onBufferingUpdate(int percent);
}

/*
 * Plays one audio source at a time through a shared MediaPlayer and manages audio focus for it.
 * Callers run initialize first, which requests focus and then creates the player; play, pause,
 * resume and stop act on that player, and release abandons focus and discards it. resumePosition
 * links pause to play: a nonzero value makes play resume instead of loading the source again. The
 * focus listener pauses, stops, ducks or restarts playback as the system reports focus changes,
 * and uses pausedByFocusLoss to restart only a pause it caused itself.
 */
package com.galnotra.redcard.mystuff.event.recoed.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.galnotra.redcard.App;

import java.io.IOException;

public class AudioPlayingUtils {
    /**
     * Created at class load. The private constructor keeps it the only instance, so every caller
     * shares one player and its state.
     */
    static AudioPlayingUtils instance = new AudioPlayingUtils();
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds into the track, saved by pause. A value of 0 means the next play loads the
     * source from the start.
     */
    private int resumePosition = 0;
    private AudioManager audioManager;
    /**
     * True only while playback is paused because of a transient audio focus loss.
     */
    private boolean pausedByFocusLoss = false;

    private AudioPlayingUtils() {

    }

    public static AudioPlayingUtils getInstance() {
        return instance;

    }

    /**
     * Creates the player only once; later calls keep the existing one and still return true. The
     * prepared listener is attached here because play prepares asynchronously.
     */
    public boolean initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();//new出MediaPlayer
            //设置音频流的类型
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
        }
        return true;
    }

    public void initialize(int audioFocusGain) {
        //获取音频焦点
        boolean focus = requestAudioFocus(audioFocusGain);
        if (!focus) {
            // A player is created only after focus is granted. A refusal reaches the caller as an
            // unchecked exception.
            throw new RuntimeException("request AudioFocus failure!!!");
        } else {
            initMediaPlayer();
        }
    }


    //<editor-fold desc="MediaPlayer API">
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            // A manual pause clears the focus flag, so a later focus gain does not restart
            // playback that was paused on purpose.
            pausedByFocusLoss = false;
            resumePosition = mediaPlayer.getCurrentPosition();
        }
    }

    public void play(String mediaUrl) {
        // Example: after a pause at 3200 ms, resumePosition is 3200 and this call seeks there and
        // starts. After stop or a fresh start it is 0, so the player is reset and the source is
        // loaded again.
        if (resumePosition == 0) {
            // reset returns the player to the idle state, so setDataSource is allowed whatever
            // state the player was in.
            mediaPlayer.reset();
            try {
                mediaPlayer.setDataSource(mediaUrl);
                // Playback begins in onPreparedListener once preparation finishes. An IOException
                // from setDataSource is only printed, and nothing plays.
                mediaPlayer.prepareAsync(); // prepare async to not block main thread
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            resume();
        }
    }

    public void release() {
        removeAudioFocus();
        //释放播放器
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void removeAudioFocus() {
        if (audioManager != null) {

            // The same listener object passed to requestAudioFocus must be passed here for that
            // request to be abandoned.
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    public boolean requestAudioFocus(int audioFocusGain) {
        // The AudioManager is cached here, so removeAudioFocus does nothing until a request has
        // been made.
        audioManager = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, audioFocusGain);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            //如果成功则返回true
            return true;
        }
        return false;
    }

    //from pause resume play
    public void resume() {
        //播放方法
        if (mediaPlayer != null) {
            // Seeks before start so playback continues where pause left it.
            mediaPlayer.seekTo(resumePosition);
            mediaPlayer.start();
            // the saved position is consumed; the next pause stores a new one
            resumePosition = 0;
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        // Needs an existing player, so call it after initialize or initMediaPlayer.
        mediaPlayer.setOnCompletionListener(listener);
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Clearing the position makes the next play reset and prepare the source again, which
            // a stopped player requires.
            pausedByFocusLoss = false;
            resumePosition = 0;
        }
    }


    //</editor-fold>
    AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (mediaPlayer != null) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:// 重新获得焦点
                        if (mediaPlayer == null)
                            initMediaPlayer();
                        else if (pausedByFocusLoss && !mediaPlayer.isPlaying()) {
                            pausedByFocusLoss = false;
                            mediaPlayer.start();
                        }
                        // Restores full volume after a duck.
                        mediaPlayer.setVolume(1.0f, 1.0f);//设置音量
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS://永久失去焦点
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.stop();
                        // Besides stopping, stop() clears resumePosition and pausedByFocusLoss, so
                        // the next play starts over.
                        stop();
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT://暂时丧失焦点
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            // Marks this pause as caused by focus loss, so the AUDIOFOCUS_GAIN
                            // case restarts playback.
                            pausedByFocusLoss = true;
                        }
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK://暂时性丢失焦点并允许小声继续播放
                        // Ducks to a tenth of full volume; AUDIOFOCUS_GAIN sets it back to 1.0.
                        if (mediaPlayer.isPlaying())
                            mediaPlayer.setVolume(0.1f, 0.1f);
                        break;
                }
            }
        }
    };
    MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            //播放
            mediaPlayer.start();
            // A start from the beginning leaves no saved position to keep.
            resumePosition = 0;
        }
    };
}

/*
 * Plays queue items through one reused MediaPlayer, streaming each item's media URI after
 * URLConstants.redirect, and passes each state change to the listener as a PlaybackStateCompat
 * constant. play resets the player, reports BUFFERING and prepares asynchronously. onPrepared then
 * starts playback and reports PLAYING. onCompletion plays the next item from the internal queue,
 * or reports STOPPED and completion. A receiver for ACTION_MUSIC_PAUSE and ACTION_MUSIC_REPLAY
 * pauses and resumes playback; stop unregisters it and the next play registers it again.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.galnotra.redcard.http.URLConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @类说明：用 MediaPlayer 在本地播放条目的媒体地址，状态用 PlaybackStateCompat 的常量通知监听者
 */
public class LocalPlayback implements PlaybackController, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnSeekCompleteListener {

    private final Context mContext;
    private MediaPlayer mMediaPlayer;
    private int mState = PlaybackStateCompat.STATE_NONE;
    private String mCurrentMediaId;
    private String mTitle;
    private int mBufferPercent;
    private boolean mShuffle;
    /**
     * Set only when a pause broadcast stopped active playback, so a replay broadcast resumes only
     * what it paused and never a user pause.
     */
    private boolean mPausedByOther;
    /**
     * Internal queue that only addToQueue fills and only onCompletion drains.
     */
    private List<MediaSessionCompat.QueueItem> mQueue = new ArrayList<>();
    private PlaybackListener mListener;
    private boolean mReceiverRegistered;

    /**
     * 听后感播放语音时发 ACTION_MUSIC_PAUSE 压下正在播放的节目，播完发 ACTION_MUSIC_REPLAY 让它继续
     */
    private BroadcastReceiver mOtherAudioReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_MUSIC_PAUSE".equals(intent.getAction())) {
                if (isPlaying()) {
                    pause();
                    mPausedByOther = true;
                }
            } else if (mPausedByOther && mState == PlaybackStateCompat.STATE_PAUSED) {
                mPausedByOther = false;
                // start is called directly rather than play, so the prepared source continues from
                // its current position.
                mMediaPlayer.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
            }
        }
    };

    public LocalPlayback(Context context) {
        mContext = context;
        registerOtherAudioReceiver();
    }

    private void registerOtherAudioReceiver() {
        IntentFilter filter = new IntentFilter("ACTION_MUSIC_PAUSE");
        filter.addAction("ACTION_MUSIC_REPLAY");
        mContext.registerReceiver(mOtherAudioReceiver, filter);
        // Tracked so that play and stop register and unregister the receiver at most once each.
        mReceiverRegistered = true;
    }

    private void setState(int state) {
        mState = state;
        if (mListener != null) {
            mListener.onStateChanged(state);
        }
    }

    @Override
    public void addToQueue(MediaSessionCompat.QueueItem item) {
        mQueue.add(item);
    }

    @Override
    public void play(MediaSessionCompat.QueueItem item) {
        mPausedByOther = false;
        if (!mReceiverRegistered) {
            registerOtherAudioReceiver();
        }
        String mediaId = item.getDescription().getMediaId();
        // For the same item with a live player: resume from PAUSED, or ignore the call if already
        // PLAYING or BUFFERING. From STOPPED or ERROR it falls through and reloads the item.
        if (TextUtils.equals(mediaId, mCurrentMediaId) && mMediaPlayer != null) {
            if (mState == PlaybackStateCompat.STATE_PAUSED) {
                mMediaPlayer.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
                return;
            }
            if (mState == PlaybackStateCompat.STATE_PLAYING || mState == PlaybackStateCompat.STATE_BUFFERING) {
                return;
            }
        }
        mCurrentMediaId = mediaId;
        CharSequence title = item.getDescription().getTitle();
        mTitle = title == null ? null : title.toString();
        if (mListener != null) {
            mListener.onTitleChanged(mTitle);
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setWakeMode(mContext.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
            mMediaPlayer.setOnSeekCompleteListener(this);
        } else {
            // reset returns a used player to the idle state so a new data source can be set.
            mMediaPlayer.reset();
        }
        mBufferPercent = 0;
        // BUFFERING is reported before the source is set, so the listener hears it even if setup
        // then fails and ERROR follows.
        setState(PlaybackStateCompat.STATE_BUFFERING);
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setDataSource(URLConstants.redirect(String.valueOf(item.getDescription().getMediaUri())));
            // prepareAsync returns at once; onPrepared or onError reports the outcome later.
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            LogHelper.warning("LocalPlayback", "play failed: ", e);
            setState(PlaybackStateCompat.STATE_ERROR);
        }
    }

    @Override
    public void pause() {
        if (mState == PlaybackStateCompat.STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    @Override
    public void setShuffle(boolean flag) {
        mShuffle = flag;
    }

    @Override
    public boolean isPlaying() {
        return mState == PlaybackStateCompat.STATE_PLAYING;
    }

    @Override
    public boolean isRepeat() {
        return getRepeatMode() != PlaybackStateCompat.REPEAT_MODE_NONE;
    }

    @Override
    public boolean isShuffle() {
        return mShuffle;
    }

    @Override
    public boolean hasNext() {
        return !mQueue.isEmpty();
    }

    /**
     * 只有暂停、播放中时播放器里才有可读的时长和进度
     */
    private boolean isPrepared() {
        // Duration, position and seeking are used only in these states; otherwise the getters
        // return 0 and seeks are dropped.
        return mMediaPlayer != null && (mState == PlaybackStateCompat.STATE_PLAYING
                || mState == PlaybackStateCompat.STATE_PAUSED);
    }

    @Override
    public long getDuration() {
        return isPrepared() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public void stop() {
        mPausedByOther = false;
        if (mReceiverRegistered) {
            // Unregistered first, so pause and replay broadcasts cannot reach the player after it
            // is released.
            mContext.unregisterReceiver(mOtherAudioReceiver);
            mReceiverRegistered = false;
        }
        if (mMediaPlayer != null) {
            // The player is released and dropped, so the next play builds a new one and sets its
            // listeners again.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCurrentMediaId = null;
        setState(PlaybackStateCompat.STATE_STOPPED);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public long getPosition() {
        return isPrepared() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /**
     * 缓冲进度，单位是百分比
     */
    @Override
    public long getBufferedPosition() {
        return mBufferPercent;
    }

    @Override
    public void seekTo(long postion) {
        if (isPrepared()) {
            mMediaPlayer.seekTo((int) postion);
        }
    }

    @Override
    public int getRepeatMode() {
        return PlaybackStateCompat.REPEAT_MODE_NONE;
    }

    @Override
    public void setListener(PlaybackListener listener) {
        mListener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        setState(PlaybackStateCompat.STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (!mQueue.isEmpty()) {
            // Removes and plays the next internal item: index 0 in order, or a random index when
            // shuffled. For example, with 3 items nextInt(3) picks 0, 1 or 2.
            play(mQueue.remove(mShuffle ? new Random().nextInt(mQueue.size()) : 0));
        } else {
            setState(PlaybackStateCompat.STATE_STOPPED);
            if (mListener != null) {
                // The listener hears completion only when the internal queue is empty;
                // PlaybackManager then advances its own queue or stops.
                mListener.onCompletion();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogHelper.warning("LocalPlayback", "MediaPlayer error: what=", what, ", extra=", extra);
        setState(PlaybackStateCompat.STATE_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercent = percent;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Re-sends the unchanged state so the listener publishes a state carrying the new position
        // after a seek.
        setState(mState);
    }
}

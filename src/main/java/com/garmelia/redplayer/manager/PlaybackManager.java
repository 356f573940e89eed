/*
 * Bridges the media session and the player. The MediaSessionCallback it hands out turns session
 * commands into QueueManager and PlaybackController calls. As the player's listener, it turns
 * player state changes into PlaybackStateCompat objects for its own PlaybackListener. Play
 * requests push the current item's metadata and extras before starting the player, and stop
 * requests can clear the queue. listener is used without a null check, so setListener must come
 * before any command or player event.
 */
package com.garmelia.redplayer.manager;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.Collections;
import java.util.List;

import unnamed.MediaCache;
import unnamed.MediaHelper;
import unnamed.PlaybackController;

/**
 * 把会话收到的播放指令（播放、暂停、上一首/下一首、按 mediaId 播放、停止）交给播放队列和播放器，
 * 再把播放器的状态整理成 PlaybackStateCompat / MediaMetadataCompat 交给监听者
 */
public class PlaybackManager implements PlaybackController.PlaybackListener {

    public static final String CUSTOM_ACTION_STOP_PLAYER = "com.garmelia.redplayer.utils.STOP_PLAYER";
    public static final String EXTRA_CLEAR_QUEUE = "com.garmelia.redplayer.utils.EXTRA_CLEAR_QUEUE";

    private QueueManager queueManager;
    private PlaybackController playback;
    private MediaCache mediaCache;
    private PlaybackListener listener;
    private MediaSessionCompat.Callback callback = new MediaSessionCallback();

    public PlaybackManager(QueueManager queueManager, PlaybackController playback, MediaCache mediaCache) {
        this.queueManager = queueManager;
        this.playback = playback;
        this.mediaCache = mediaCache;
        // Registering here makes the player report state changes back through onStateChanged from
        // the start.
        playback.setListener(this);
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public MediaSessionCompat.Callback getCallback() {
        return callback;
    }

    private void handlePlayRequest() {
        MediaSessionCompat.QueueItem item = queueManager.getCurrentQueueItem();
        // With no current item, nothing plays and the listener hears nothing.
        if (item == null) {
            return;
        }
        listener.onMetadataChanged(queueManager.getCurrentMetadata());
        listener.onExtrasChanged(item.getDescription().getExtras());
        playback.play(item);
        // 会话有了元数据和状态之后再激活：API 21 以下激活时会把当前元数据和状态（此前为空）推给控制端
        listener.onPlaybackStart();
    }

    private void handleStopRequest(boolean clearQueue) {
        playback.stop();
        if (clearQueue) {
            // Only a cleared queue publishes STATE_NONE. When the player is LocalPlayback, its
            // stop already reports STOPPED through onStateChanged, so the listener sees STOPPED
            // and then NONE.
            queueManager.clearAndNotify();
            updatePlaybackState(PlaybackStateCompat.STATE_NONE);
        }
        listener.onPlaybackStopped();
    }

    private void skip(int amount) {
        // Without a queue the skip is ignored. Otherwise the queue moves by amount (1 forward, -1
        // back) and the new current item is played.
        if (queueManager.hasQueue()) {
            queueManager.skipBy(amount);
            handlePlayRequest();
        }
    }

    private void updatePlaybackState(int state) {
        // The advertised actions are fixed except for the last bit: PAUSE while playing, PLAY in
        // any other state.
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_STOP
                | (state == PlaybackStateCompat.STATE_PLAYING ? PlaybackStateCompat.ACTION_PAUSE : PlaybackStateCompat.ACTION_PLAY);
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder()
                .setActions(actions)
                .setBufferedPosition(playback.getBufferedPosition());
        if (state == PlaybackStateCompat.STATE_ERROR) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, "播放失败");
        }
        // 位置带上更新时间，控制端读到的进度会按播放速度往前推
        builder.setState(state, playback.getPosition(), 1.0f, SystemClock.elapsedRealtime());
        listener.onPlaybackStateChanged(builder.build());
        // Only the playing and paused states request the notification.
        if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED) {
            listener.onNotificationRequired();
        }
    }

    @Override
    public void onStateChanged(int state) {
        // 准备好之后才知道时长，先更新元数据里的时长再通知状态
        if (state == PlaybackStateCompat.STATE_PLAYING && queueManager.updateDuration(playback.getDuration())) {
            listener.onMetadataChanged(queueManager.getCurrentMetadata());
        }
        updatePlaybackState(state);
    }

    @Override
    public void onTitleChanged(String title) {
    }

    @Override
    public void onCompletion() {
        // When an item ends, the queue advances if more items follow; after the last item,
        // playback stops without clearing the queue.
        if (queueManager.hasQueue() && !queueManager.isLastItem()) {
            skip(1);
        } else {
            handleStopRequest(false);
        }
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPlay() {
            handlePlayRequest();
        }

        @Override
        public void onPause() {
            // Pause goes straight to the player; the resulting PAUSED state comes back through
            // onStateChanged.
            playback.pause();
        }

        @Override
        public void onStop() {
            handleStopRequest(false);
        }

        @Override
        public void onSkipToNext() {
            skip(1);
        }

        @Override
        public void onSkipToPrevious() {
            skip(-1);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            // Plays only if the queue accepted the id.
            if (queueManager.skipToQueueItem(id)) {
                handlePlayRequest();
            }
        }

        @Override
        public void onSeekTo(long pos) {
            playback.seekTo(pos);
        }

        /**
         * extras 里的 MediaHelper.parentIdKey 指明条目所在的列表，整个列表成为播放队列
         */
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // The queue source is the parent list named in extras. If that is missing or empty,
            // the source is the single item when cached; otherwise the request is dropped. For
            // example, extras without the key and an uncached id play nothing.
            String parentId = extras == null ? null : extras.getString(MediaHelper.parentIdKey);
            List<MediaBrowserCompat.MediaItem> children = parentId == null
                    ? Collections.<MediaBrowserCompat.MediaItem>emptyList() : mediaCache.getChildren(parentId);
            if (children.isEmpty() && mediaCache.containsItem(mediaId)) {
                children = Collections.singletonList(mediaCache.findItem(mediaId));
            }
            if (children.isEmpty()) {
                return;
            }
            queueManager.setQueue(children);
            // The whole list becomes the queue, and the requested id then chooses where playback
            // starts.
            queueManager.setCurrentMediaId(mediaId);
            handlePlayRequest();
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            if (CUSTOM_ACTION_STOP_PLAYER.equals(action)) {
                // Missing extras mean a stop that keeps the queue.
                handleStopRequest(extras != null && extras.getBoolean(EXTRA_CLEAR_QUEUE));
            }
        }
    }

    public interface PlaybackListener {

        void onPlaybackStart();

        void onExtrasChanged(Bundle bundle);

        void onMetadataChanged(MediaMetadataCompat metadata);

        void onPlaybackStateChanged(PlaybackStateCompat state);

        void onPlaybackStopped();

        void onNotificationRequired();
    }
}

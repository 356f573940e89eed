/*
 * Shows a media-style notification for the player service's session, with previous, play-or-pause
 * and next buttons and the current item's title and subtitle. startNotification reads the
 * controller's metadata and playback state, and only when both exist does it register a controller
 * callback and this receiver for the button broadcasts. Each state or metadata change rebuilds the
 * notification. While playing, the notification keeps the service in the foreground and cannot be
 * swiped away; otherwise it is posted normally, and its delete intent broadcasts a stop that
 * clears the queue.
 */
package com.garmelia.redplayer.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.garmelia.redplayer.receiver.RedPlayReceiver;
import com.garmelia.redplayer.services.RedPlayerService;

/**
 * 播放通知：显示当前节目，带上一首/播放暂停/下一首按钮，跟着会话的状态和元数据更新。
 * 播放时通知让服务处于前台，暂停后可以划掉，划掉即停止播放并清空队列。
 */
public abstract class MediaNotificationManager extends BroadcastReceiver {

    /**
     * One id is reused for every post, so each update replaces the previous notification.
     */
    private static final int NOTIFICATION_ID = 412;
    private static final int REQUEST_CODE = 100;
    private static final String CHANNEL_ID = "com.garmelia.redplayer.PLAYER_CHANNEL";
    private static final String ACTION_PAUSE = "com.garmelia.redplayer.pause";
    private static final String ACTION_PLAY = "com.garmelia.redplayer.play";
    private static final String ACTION_PREV = "com.garmelia.redplayer.prev";
    private static final String ACTION_NEXT = "com.garmelia.redplayer.next";

    private final RedPlayerService mService;
    private final MediaControllerCompat mController;
    private final MediaControllerCompat.TransportControls mTransportControls;
    private final NotificationManager mNotificationManager;
    private final PendingIntent mPauseIntent;
    private final PendingIntent mPlayIntent;
    private final PendingIntent mPreviousIntent;
    private final PendingIntent mNextIntent;
    private final PendingIntent mStopIntent;

    private MediaMetadataCompat mMetadata;
    private PlaybackStateCompat mPlaybackState;
    private boolean mStarted = false;

    /**
     * The service must already have a session token; RemoteException is declared because the
     * MediaControllerCompat constructor throws it.
     */
    public MediaNotificationManager(RedPlayerService service) throws RemoteException {
        mService = service;
        mController = new MediaControllerCompat(service, service.getSessionToken());
        mTransportControls = mController.getTransportControls();
        mNotificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);

        mPauseIntent = createBroadcast(ACTION_PAUSE);
        mPlayIntent = createBroadcast(ACTION_PLAY);
        mPreviousIntent = createBroadcast(ACTION_PREV);
        mNextIntent = createBroadcast(ACTION_NEXT);
        // Unlike the button actions, stop targets RedPlayReceiver by class, so it is delivered
        // even while this receiver is unregistered, and it asks for the queue to be cleared.
        Intent stop = new Intent(PlaybackManager.CUSTOM_ACTION_STOP_PLAYER).setClass(service, RedPlayReceiver.class);
        stop.putExtra(PlaybackManager.EXTRA_CLEAR_QUEUE, true);
        // All five intents share REQUEST_CODE but differ in action, so they stay distinct
        // PendingIntents. FLAG_CANCEL_CURRENT replaces any earlier intent with the same action.
        mStopIntent = PendingIntent.getBroadcast(service, REQUEST_CODE, stop, PendingIntent.FLAG_CANCEL_CURRENT);

        // Notification channels exist only from Android O; low importance posts without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mNotificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "播放", NotificationManager.IMPORTANCE_LOW));
        }
        // 服务重新创建时清掉上次留下的通知
        mNotificationManager.cancel(NOTIFICATION_ID);
    }

    private PendingIntent createBroadcast(String action) {
        // setPackage limits the broadcast to this app's package.
        Intent intent = new Intent(action).setPackage(mService.getPackageName());
        return PendingIntent.getBroadcast(mService, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 点击通知打开的页面
     */
    protected abstract PendingIntent onCreateContentIntent(int requestCode, MediaDescriptionCompat description);

    public void startNotification() {
        if (!mStarted) {
            mMetadata = mController.getMetadata();
            mPlaybackState = mController.getPlaybackState();
            // Without both metadata and state there is nothing to show, so nothing is registered
            // and mStarted stays false, which lets a later call try again.
            if (mMetadata == null || mPlaybackState == null) {
                return;
            }
            mController.registerCallback(mCallback);
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_NEXT);
            filter.addAction(ACTION_PAUSE);
            filter.addAction(ACTION_PLAY);
            filter.addAction(ACTION_PREV);
            mService.registerReceiver(this, filter);
            mStarted = true;
            updateNotification();
        }
    }

    public void stopNotification() {
        if (mStarted) {
            // mStarted is cleared first, so a repeated call, such as one from a state callback,
            // does nothing.
            mStarted = false;
            mController.unregisterCallback(mCallback);
            mService.unregisterReceiver(this);
            // stopForeground(true) removes the foreground notification. cancel covers the paused
            // case, where the notification was posted with notify.
            mService.stopForeground(true);
            mNotificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_PAUSE.equals(action)) {
            mTransportControls.pause();
        } else if (ACTION_PLAY.equals(action)) {
            mTransportControls.play();
        } else if (ACTION_NEXT.equals(action)) {
            mTransportControls.skipToNext();
        } else if (ACTION_PREV.equals(action)) {
            mTransportControls.skipToPrevious();
        }
    }

    private void updateNotification() {
        Notification notification = createNotification();
        // When playing, startForeground posts the notification and keeps the service in the
        // foreground. Otherwise stopForeground(false) leaves foreground but keeps the
        // notification, which notify then refreshes.
        if (mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            mService.startForeground(NOTIFICATION_ID, notification);
        } else {
            mService.stopForeground(false);
            mNotificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private Notification createNotification() {
        MediaDescriptionCompat description = mMetadata.getDescription();
        boolean playing = mPlaybackState.getState() == PlaybackStateCompat.STATE_PLAYING;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mService, CHANNEL_ID);
        // Actions are added in the order previous, play/pause, next, which matches indices 0, 1
        // and 2 in the compact view.
        builder.addAction(android.R.drawable.ic_media_previous, "上一首", mPreviousIntent);
        if (playing) {
            builder.addAction(android.R.drawable.ic_media_pause, "暂停", mPauseIntent);
        } else {
            builder.addAction(android.R.drawable.ic_media_play, "播放", mPlayIntent);
        }
        builder.addAction(android.R.drawable.ic_media_next, "下一首", mNextIntent);
        builder.setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0, 1, 2)
                .setMediaSession(mService.getSessionToken()))
                .setSmallIcon(mService.getApplicationInfo().icon)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .setContentIntent(onCreateContentIntent(REQUEST_CODE, description))
                .setDeleteIntent(mStopIntent)
                .setContentTitle(description.getTitle())
                .setContentText(description.getSubtitle());
        return builder.build();
    }

    private final MediaControllerCompat.Callback mCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            mPlaybackState = state;
            // STOPPED or NONE removes the notification. Any other state, including paused,
            // buffering or error, rebuilds it.
            if (state.getState() == PlaybackStateCompat.STATE_STOPPED
                    || state.getState() == PlaybackStateCompat.STATE_NONE) {
                stopNotification();
            } else {
                updateNotification();
            }
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            mMetadata = metadata;
            updateNotification();
        }
    };
}

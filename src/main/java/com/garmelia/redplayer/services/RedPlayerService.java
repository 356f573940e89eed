/*
 * Base for a media browser service that links a media session, a QueueManager, a PlaybackManager
 * and a MediaCache of browsable items. onCreate wires them together: queue changes are pushed to
 * the session queue, and playback events update the session's state, metadata, extras and active
 * flag. Subclasses supply the playback and notification manager. Browse requests are served from
 * the cache when possible; otherwise they go to overridable onLoad…Extra hooks through result
 * wrappers, and child lists sent through those wrappers are cached. Clients can also fill the
 * cache through a custom action.
 */
package com.garmelia.redplayer.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.garmelia.redplayer.manager.MediaNotificationManager;
import com.garmelia.redplayer.manager.PlaybackManager;
import com.garmelia.redplayer.manager.QueueManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MediaCache;
import unnamed.MediaHelper;
import unnamed.PlaybackController;
import unnamed.LocalPlayback;
import unnamed.LogHelper;
import unnamed.PackageValidator;

public abstract class RedPlayerService extends MediaBrowserServiceCompat {
    private static final String TAG = "RedPlayerService";
    public static final String MEDIA_ID_EMPTY_ROOT = "__EMPTY_ROOT__";
    public static final String MEDIA_ID_ROOT = "__ROOT__";
    PackageValidator mPackageValidator;
    private MediaNotificationManager notificationManager;
    private Handler mHandler = new Handler();
    private PlaybackController playback;
    private PlaybackManager playbackManager;
    private QueueManager queueManager;
    private MediaSessionCompat mediaSessionCompat;
    private MediaCache mediaProvider;
    /**
     * Guards the single self-start in onPlaybackStart. Only that callback sets it, so the service
     * is started at most once per instance.
     */
    private boolean isServiceStart = false;


    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Playback must exist before the PlaybackManager is built from it below.
        playback = onCreateMusicPlayback();
        mediaProvider = new MediaCache();

        mPackageValidator = new PackageValidator(getApplicationContext());

        mediaSessionCompat = new MediaSessionCompat(this, TAG);
        mediaSessionCompat.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS |
                MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        // Publishing the token lets browser clients, such as the media-button receiver, build
        // controllers for this session.
        setSessionToken(mediaSessionCompat.getSessionToken());

        queueManager = new QueueManager();
        queueManager.setListener(new QueueManager.QueueListener() {
            @Override
            public void onQueueChanged(List<MediaSessionCompat.QueueItem> items) {
                mediaSessionCompat.setQueue(items);
            }
        });

        playbackManager = new PlaybackManager(queueManager, playback, mediaProvider);
        playbackManager.setListener(new PlaybackManager.PlaybackListener() {
            @Override
            public void onPlaybackStart() {
                mediaSessionCompat.setActive(true);
                if (!isServiceStart) {
                    // Starting the service explicitly keeps it running after browser clients
                    // unbind, while playback goes on.
                    startService(getApplicationContext());
                    isServiceStart = true;
                }
            }

            @Override
            public void onExtrasChanged(Bundle bundle) {
                mediaSessionCompat.setExtras(bundle);
            }

            @Override
            public void onMetadataChanged(MediaMetadataCompat metadata) {
                mediaSessionCompat.setMetadata(metadata);
            }

            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                mediaSessionCompat.setPlaybackState(state);
            }

            @Override
            public void onPlaybackStopped() {
                mediaSessionCompat.setActive(false);
                stopForeground(true);
            }

            @Override
            public void onNotificationRequired() {
                // notificationManager is assigned only at the end of onCreate, so this callback
                // depends on that step having run before any playback event.
                notificationManager.startNotification();
            }
        });

        mediaSessionCompat.setCallback(playbackManager.getCallback());

        notificationManager = onCreateMediaNotifactionManager();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaSessionCompat.release();
    }

    public abstract MediaNotificationManager onCreateMediaNotifactionManager();

    public abstract LocalPlayback onCreateMusicPlayback();


    @Override
    public void onCustomAction(String action, final Bundle extras,
                               final MediaBrowserServiceCompat.Result<Bundle> result) {
        final Bundle resultData = new Bundle();
        // Only the add-media action with a player_cmd key gives a reply. In every other case the
        // result is detached and never answered.
        if ("action_add_media".equals(action)) {
            if (extras.containsKey("player_cmd")) {
                switch (extras.getInt("player_cmd")) {
                    case 1:
                        ArrayList<MediaBrowserCompat.MediaItem> filterItems = extras.getParcelableArrayList("player_media_items");
                        String filterParentId = extras.getString(MediaHelper.parentIdKey);
                        // player_result 1 means the items were stored. 2 means the item list was
                        // missing or the parent id was empty.
                        if (filterItems != null && !TextUtils.isEmpty(filterParentId)) {
                            // Command 1 calls addChildren with the flag true, while command 2
                            // below calls putChildren for the parent id.
                            mediaProvider.addChildren(filterParentId, filterItems, true);
                            resultData.putInt("player_result", 1);
                        } else {
                            resultData.putInt("player_result", 2);
                        }
                        result.sendResult(resultData);
                        break;
                    case 2:
                        ArrayList<MediaBrowserCompat.MediaItem> items = extras.getParcelableArrayList("player_media_items");
                        String parentId = extras.getString(MediaHelper.parentIdKey);
                        if (items != null && !TextUtils.isEmpty(parentId)) {
                            mediaProvider.putChildren(parentId, items);
                            resultData.putInt("player_result", 1);
                        } else {
                            resultData.putInt("player_result", 2);
                        }
                        result.sendResult(resultData);
                        break;
                    default:
                        result.detach();
                        break;
                }

            } else {
                result.detach();
            }
        } else {
            result.detach();
        }
    }

    @Override
    public int onStartCommand(Intent startIntent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The start
        // intent itself is ignored.
        return START_STICKY;
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid,
                                                           Bundle rootHints) {
        LogHelper.debug(TAG, "OnGetRoot: clientPackageName=" + clientPackageName,
                "; clientUid=" + clientUid + " ; rootHints=", rootHints);
        MediaBrowserServiceCompat.BrowserRoot root;
        // Unknown callers still connect, so they can use the session through a MediaController,
        // but they get a different root id than known callers.
        if (!mPackageValidator.isKnownCaller(this, clientPackageName, clientUid)) {
            LogHelper.warning(TAG, "OnGetRoot: Browsing NOT ALLOWED for unknown caller. Returning empty browser root so all apps can use MediaController." + clientPackageName);
            root = new MediaBrowserServiceCompat.BrowserRoot(MEDIA_ID_EMPTY_ROOT, null);
        } else {
            root = new MediaBrowserServiceCompat.BrowserRoot(MEDIA_ID_ROOT, null);
        }
        return root;
    }

    /**
     * 对于加载子节点，其中方式可以先从缓存中加载，如果失败则调用自己实现的onLoadChildrenExtra方法。
     * 最后将结果（包括失败）通过返回下去。
     */
    @Override
    public final void onLoadChildren(final String parentId,
                                     final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {
        if (mediaProvider.hasChildren(parentId)) {
            result.sendResult(mediaProvider.getChildren(parentId));
        } else {
            // On a cache miss, the wrapper caches whatever list the subclass later sends. A hook
            // that answers asynchronously has to call detach before it returns, as
            // MediaBrowserServiceCompat requires.
            onLoadChildrenExtra(parentId, new ChildrenResult(parentId, result));
        }
    }

    @Override
    public final void onLoadChildren(final String parentId,
                                     final MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result, final Bundle options) {

        if (mediaProvider.hasChildren(parentId)) {
            result.sendResult(mediaProvider.getChildren(parentId));
        } else {
            onLoadChildrenExtra(parentId, new ChildrenResult(parentId, result), options);
        }
    }

    @Override
    public void onLoadItem(String itemId, MediaBrowserServiceCompat.Result<MediaBrowserCompat.MediaItem> result) {
        // Single items come only from the cache or the hook. Items sent through ItemResult are not
        // added to the cache.
        if (mediaProvider.containsItem(itemId)) {
            result.sendResult(mediaProvider.findItem(itemId));
        } else {
            onLoadItemExtra(itemId, new ItemResult(result));
        }
    }

    /**
     * Empty default hooks: subclasses override them to load content missing from the cache and
     * answer through the given wrapper.
     */
    public void onLoadItemExtra(String itemId, ItemResult result) {

    }

    public void onLoadChildrenExtra(String parentId, ChildrenResult result) {

    }

    public void onLoadChildrenExtra(String parentId, ChildrenResult result, Bundle bundle) {

    }

    /**
     * Wraps a browser Result so that subclass hooks reply through these inner classes, which can
     * reach the service's cache.
     */
    public abstract class LoadResult<T> {

        protected MediaBrowserServiceCompat.Result<T> resultCallback;

        public LoadResult(MediaBrowserServiceCompat.Result<T> resultCallback) {
            this.resultCallback = resultCallback;
        }

        public void detach() {
            resultCallback.detach();
        }
    }


    public class ChildrenResult extends LoadResult<List<MediaBrowserCompat.MediaItem>> {

        String parentId;

        ChildrenResult(String parentId, MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            super(resultCallback);
            this.parentId = parentId;
        }

        @Override
        public void detach() {
            resultCallback.detach();
        }

        /**
         * Ends the request with an empty list, so the browser gets an answer and nothing is
         * cached.
         */
        public void sendError(Bundle extra) {
            if (extra == null)
                extra = new Bundle();
            if (!extra.containsKey("error_message_player_fetch_media")) {
                extra.putString("error_message_player_fetch_media", "unknow error");
            }
            resultCallback.sendResult(Collections.<MediaBrowserCompat.MediaItem>emptyList());
        }

        public void sendResult(List<MediaBrowserCompat.MediaItem> list) {
            // Caching first means the next onLoadChildren for this parent is answered directly
            // from the cache.
            mediaProvider.putChildren(parentId, list);
            resultCallback.sendResult(list);
        }
    }

    public class ItemResult extends LoadResult<MediaBrowserCompat.MediaItem> {

        public ItemResult(MediaBrowserServiceCompat.Result<MediaBrowserCompat.MediaItem> resultCallback) {
            super(resultCallback);
        }

        public void sendResult(MediaBrowserCompat.MediaItem item) {
            resultCallback.sendResult(item);
        }
    }

    public void startService(Context context) {
        // getClass() is the concrete subclass, so the explicit intent starts whichever service is
        // actually running.
        Intent intent = new Intent(context.getApplicationContext(), getClass());
        context.getApplicationContext().startService(intent);
    }

}

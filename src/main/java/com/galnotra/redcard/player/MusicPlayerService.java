/*
 * Builds on RedPlayerService, supplying its notification manager and a LocalPlayback, and answers
 * child-item requests by fetching a program over HTTP. Each request's subscription is recorded in
 * a synchronized list, and every one still active is disposed in onDestroy. A children request is
 * detached and later completed with exactly one playable item or with an error.
 */
package com.galnotra.redcard.player;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

import com.garmelia.redplayer.manager.MediaNotificationManager;
import com.garmelia.redplayer.services.RedPlayerService;
import com.galnotra.redcard.App;
import com.galnotra.redcard.activity.discover.detail.PlayingActivity;
import com.galnotra.redcard.bean.discover.ProgramEntity;
import com.galnotra.redcard.http.BaseHttpObserver;
import com.galnotra.redcard.rxUtils.SwitchSchedulers;
import com.galnotra.redcard.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import unnamed.LocalPlayback;
import unnamed.MediaHelper;

public class MusicPlayerService extends RedPlayerService {

    /**
     * Assigned before super.onCreate() so the HTTP client is available once the base class's setup
     * runs.
     */
    App app;
    /**
     * Synchronized because subscriptions are added from request callbacks while onDestroy iterates
     * the list to dispose them.
     */
    private List<Disposable> requestD = Collections.synchronizedList(new ArrayList<Disposable>());

    @Override public void onCreate() {
        app = (App) getApplication();
        super.onCreate();
    }

    @Override public MediaNotificationManager onCreateMediaNotifactionManager() {
        MediaNotificationManager mMediaNotificationManager;
        try {
            mMediaNotificationManager = new MediaNotificationManager(this) {
                // Tapping the notification opens PlayingActivity. SINGLE_TOP reuses that activity
                // if it is already on top, and FLAG_CANCEL_CURRENT replaces any earlier pending
                // intent with the same request code.
                @Override protected PendingIntent onCreateContentIntent(int requestCode, MediaDescriptionCompat description) {
                    Intent openUI = new Intent(MusicPlayerService.this.getApplicationContext(), PlayingActivity.class);
                    openUI.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    return PendingIntent.getActivity(MusicPlayerService.this.getApplicationContext(), requestCode, openUI, PendingIntent.FLAG_CANCEL_CURRENT);
                }
            };

        } catch (RemoteException e) {
            // If the manager cannot be constructed, the method returns null to the base class.
            mMediaNotificationManager = null;
            e.printStackTrace();
        }
        return mMediaNotificationManager;
    }

    /**
     * A fresh LocalPlayback is created on the application context for each call.
     */
    @Override public LocalPlayback onCreateMusicPlayback() {
        LocalPlayback localPlayback = new LocalPlayback(getApplicationContext());
        return localPlayback;
    }

    @Override public void onDestroy() {
        // Only subscriptions that are still active are disposed, so finished requests are skipped.
        for (Disposable disposable : requestD) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        super.onDestroy();
    }

    @Override public void onLoadChildrenExtra(String parentId, final ChildrenResult result, final Bundle options) {

        // Detached because the answer arrives later from the HTTP callbacks, after this method has
        // already returned.
        result.detach();
        Map<String, String> map = new HashMap<String, String>();
        // The parent ID is sent as the program ID of the request.
        map.put("id", parentId);
        app.getHttp().getProgramView(map)
               .compose(SwitchSchedulers.<ProgramEntity>toMainThread())
               .subscribe(new BaseHttpObserver<ProgramEntity, Void>() {
                   @Override public void onHandleAddProSuccess(Void aVoid) {
                   }

                   @Override public void onHandleSuccess(ProgramEntity programEntity) {
                       // The reply always holds exactly one item, built from the fetched program.
                       List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

                       Bundle bundle = new Bundle();
                       // The whole ProgramEntity travels in the item's extras under
                       // EXTRA_PROGRAM_METADATA, so it can be read back from the item's
                       // description.
                       bundle.putSerializable(MinePlayerHelper.EXTRA_PROGRAM_METADATA, programEntity);

                       // Icon and file paths are turned into full addresses by CommonUtils, and
                       // the item is marked playable rather than browsable.
                       MediaBrowserCompat.MediaItem mediaItem = new MediaBrowserCompat.MediaItem(MediaHelper.createDescription(
                               programEntity.getId(), programEntity.getName(), null, Uri.parse(CommonUtils.getImageUrl(programEntity.getIcon())),
                               Uri.parse(CommonUtils.getMusicUrl(programEntity.getFilePath())), programEntity.getAbumId(), 0L, bundle), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
                       mediaItems.add(mediaItem);
                       result.sendResult(mediaItems);
                   }

                   @Override public void onError(Throwable e) {
                       super.onError(e);
                       // The request's original options bundle is returned along with the error.
                       result.sendError(options);
                   }

                   @Override public void onSubscribe(Disposable d) {
                       super.onSubscribe(d);
                       // Recorded so onDestroy can cancel the request if the service stops before
                       // the reply arrives.
                       requestD.add(d);
                   }
               });
    }

}

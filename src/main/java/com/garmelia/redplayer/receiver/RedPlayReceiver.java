/*
 * Handles media-button and stop-player broadcasts by sending them to the app's own browser service
 * through a short-lived MediaBrowserCompat connection. onReceive filters the intent, looks up the
 * single service in this package that answers the browse action, keeps the broadcast alive with
 * goAsync, and connects. ConnectCallback then turns the intent into either a custom stop action or
 * a dispatched key event. On every connection outcome it disconnects and finishes the pending
 * result. If no such service exists, the base receiver handles the intent.
 */
package com.garmelia.redplayer.receiver;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.KeyEvent;

import java.util.List;

public class RedPlayReceiver extends MediaButtonReceiver {


    private static ComponentName findServiceComponent(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        Intent queryIntent = new Intent(action);
        queryIntent.setPackage(context.getPackageName());
        List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(queryIntent, 0);
        ComponentName launchComponentName = null;
        // Exactly one match yields its component, none yields null, and more than one throws,
        // because the target would be ambiguous.
        if (resolveInfos.size() == 1) {
            ResolveInfo resolveInfo = resolveInfos.get(0);
            launchComponentName = new ComponentName(resolveInfo.serviceInfo.packageName,
                    resolveInfo.serviceInfo.name);
        } else if (!resolveInfos.isEmpty()) {
            throw new IllegalStateException("Expected 1 service that handles " + action
                    + ", found " + resolveInfos.size());
        }
        return launchComponentName;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Passes only a stop-player action (with or without a key event) or a media-button action
        // that carries a key event. Everything else is dropped.
        if (intent == null ||
                (!"com.garmelia.redplayer.utils.STOP_PLAYER".equals(intent.getAction()) && (
                        !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) || !intent.hasExtra(Intent.EXTRA_KEY_EVENT)))) {
            return;
        }

        final ComponentName mediaBrowserService = findServiceComponent(context, "android.media.browse.MediaBrowserService");
        if (mediaBrowserService != null) {
            // The broadcast must stay open until the asynchronous connection finishes, and
            // disconnect calls finish to end it.
            final PendingResult pendingResult = goAsync();
            // The application context is used because the callback and browser live beyond this
            // onReceive call.
            final Context appContext = context.getApplicationContext();
            final ConnectCallback connectCallback = new ConnectCallback(appContext, intent, pendingResult,
                    intent.getBooleanExtra("com.garmelia.redplayer.utils.EXTRA_CLEAR_QUEUE", false));
            final MediaBrowserCompat mediaBrowser = new MediaBrowserCompat(appContext, mediaBrowserService,
                    connectCallback, null);
            // Must come before connect, because onConnected reads the browser's session token and
            // disconnect calls the browser.
            connectCallback.setBrowser(mediaBrowser);
            mediaBrowser.connect();
        } else {
            // Without a browser service in this package, the base MediaButtonReceiver handles the
            // intent.
            super.onReceive(context, intent);
        }
    }

    private static class ConnectCallback extends MediaBrowserCompat.ConnectionCallback {
        private final PendingResult pendingResult;
        private final Context context;
        private final Intent intent;
        private final boolean clearQueue;
        private MediaBrowserCompat browser;

        ConnectCallback(Context context, Intent intent, PendingResult pendingResult, boolean clearQueue) {
            this.context = context;
            this.intent = intent;
            this.pendingResult = pendingResult;
            this.clearQueue = clearQueue;
        }

        /**
         * Each callback path ends here, so the connection is closed and the broadcast released
         * whether the command succeeded or not.
         */
        private void disconnect() {
            browser.disconnect();
            pendingResult.finish();
        }

        void setBrowser(MediaBrowserCompat browser) {
            this.browser = browser;
        }

        @Override
        public void onConnected() {
            try {
                MediaControllerCompat controller = new MediaControllerCompat(context, browser.getSessionToken());
                if ("com.garmelia.redplayer.utils.STOP_PLAYER".equals(intent.getAction())) {
                    Bundle bundle = new Bundle();
                    // The clear-queue flag read from the broadcast is passed on unchanged to the
                    // service's custom action.
                    bundle.putBoolean("com.garmelia.redplayer.utils.EXTRA_CLEAR_QUEUE", clearQueue);
                    controller.getTransportControls().sendCustomAction("com.garmelia.redplayer.utils.STOP_PLAYER", bundle);
                } else {
                    KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    controller.dispatchMediaButtonEvent(keyEvent);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            disconnect();
        }

        @Override
        public void onConnectionFailed() {
            disconnect();
        }

        @Override
        public void onConnectionSuspended() {
            disconnect();
        }
    }

}

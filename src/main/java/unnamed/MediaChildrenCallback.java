/*
 * Routes loaded children to success or error hooks, all of which do nothing by default.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

public abstract class MediaChildrenCallback extends MediaBrowserCompat.SubscriptionCallback {

    @Override
    public final void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {

        // Without options, an empty list is always reported as an error with a generic message and
        // the fixed code.
        if (children.isEmpty()) {
            onCustomEorror("unknow error", -104857600);
        } else {
            onChildrenLoadedSuccess(parentId, children);
        }
    }


    @Override
    public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children, Bundle options) {

        // Here an empty list is an error only when options carry an error message, and the code
        // falls back to the same fixed value when it is absent. Empty lists without that key go to
        // success.
        if (children.isEmpty() && options.containsKey("error_message_player_fetch_media")) {
            onCustomEorror(options.getString("error_message_player_fetch_media", ""), options.getInt("error_message_player_fetch_media_code", -104857600));
        } else {
            onChildrenLoadedSuccess(parentId, children, options);
        }
    }


    public void onChildrenLoadedSuccess(String parentId, List<MediaBrowserCompat.MediaItem> children) {
    }

    public void onChildrenLoadedSuccess(String parentId, List<MediaBrowserCompat.MediaItem> children, Bundle options) {
    }

    public void onCustomEorror(String errorMessage, int errorCode) {
    }

}

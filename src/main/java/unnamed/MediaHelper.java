/*
 * Builds MediaDescriptionCompat and MediaMetadataCompat objects from loose fields.
 * createDescription packs the duration and parent id into the description's extras, where
 * MediaCache.toMetadata later reads the duration back. createMetadata maps the same fields
 * straight into metadata.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

public class MediaHelper {


    /**
     * Extras key under which createDescription stores the parent id.
     */
    public static String parentIdKey = "player_parent_id";




    public static MediaDescriptionCompat createDescription(String mediaId,
                                                           CharSequence title,
                                                           CharSequence subtitle,
                                                           Uri iconUri,
                                                           Uri mediaUri,
                                                           String parent,
                                                           long duration,
                                                           Bundle extras) {

        // A caller-supplied Bundle is written into directly, so the caller sees the added keys.
        if (extras == null) {
            extras = new Bundle();
        }

        // Values already in extras win. The duration argument is used only when no duration key
        // exists, and parent only when it is non-null and no parent key exists.
        if (!extras.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)) {
            extras.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration);
        }

        if (!extras.containsKey(parentIdKey) && parent != null) {
            extras.putString(parentIdKey, parent);
        }

        return new MediaDescriptionCompat.Builder()
                .setMediaId(mediaId)
                .setIconUri(iconUri)
                .setMediaUri(mediaUri)
                .setTitle(title)
                .setSubtitle(subtitle)
                .setExtras(extras)
                .build();
    }


    public static MediaMetadataCompat createMetadata(String mediaId,
                                                     CharSequence title,
                                                     CharSequence subtitle,
                                                     Uri iconUri,
                                                     Uri mediaUri,
                                                     Bundle metaBundle) {

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder();

        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId);
        builder.putText(MediaMetadataCompat.METADATA_KEY_TITLE, title);
        builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, subtitle);
        // mediaUri must not be null, since toString is called on it; the icon is optional.
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, mediaUri.toString());

        if (iconUri != null) {
            builder.putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, iconUri.toString());
        }

        // Missing keys in metaBundle read as 0 for duration and null for album artist and album.
        if (metaBundle != null) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, metaBundle.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, metaBundle.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, metaBundle.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));

        }

        return builder.build();
    }


}

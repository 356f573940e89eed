/*
 * Caches media browser children per parent id, keeping each parent's MediaItem list beside a
 * same-order list of MediaMetadataCompat built from it. Every stored item is also added to a flat
 * list of known items, unique by media id, which containsItem and findItem scan linearly.
 * putChildren replaces a parent's lists, while addChildren with append extends them and skips ids
 * the parent already holds. The maps are concurrent, but an append edits the stored lists in
 * place.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MediaCache {

    public ConcurrentHashMap<String, List<MediaBrowserCompat.MediaItem>> itemsByParent = new ConcurrentHashMap<>();
    public ConcurrentHashMap<String, List<MediaMetadataCompat>> metadataByParent = new ConcurrentHashMap<>();

    /**
     * 用来快速查找具有相同mediaId的元素
     */
    private List<MediaBrowserCompat.MediaItem> cachedItems = Collections.synchronizedList(new ArrayList<MediaBrowserCompat.MediaItem>());

    /**
     * 将一个MeidaBrowserCompat.MediaItem转化
     */
    private MediaMetadataCompat toMetadata(MediaBrowserCompat.MediaItem item) {

        // When extras is null, the duration stays 0 and the album keys are unset. When extras is
        // present, a missing duration reads as 0 and missing album strings as null.
        Bundle extras = item.getDescription().getExtras();

        assert item.getDescription().getMediaUri() != null;
        assert item.getDescription().getTitle() != null;

        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, item.getMediaId())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, item.getDescription().getMediaUri().toString())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, item.getDescription().getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, item.getDescription().getIconUri() != null ? item.getDescription().getIconUri().toString() : null)
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, item.getDescription().getSubtitle());


        if (extras != null) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, extras.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, extras.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST));
            builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, extras.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        }

        return builder.build();
    }


    /**
     * 过滤出 没有在cachedItem而且存在在 items里面的
     *
     * @param items 目标items
     */
    private List<MediaBrowserCompat.MediaItem> excludeExisting(List<MediaBrowserCompat.MediaItem> items) {

        List<MediaBrowserCompat.MediaItem> duplies = new ArrayList<>();

        // Works on a copy so the caller's list is left intact. Items whose id is already known are
        // marked first and then removed together. Ids repeated inside items itself are not
        // filtered.
        List<MediaBrowserCompat.MediaItem> source = new ArrayList<>(items);

        for (MediaBrowserCompat.MediaItem mediaItem : source) {

            for (MediaBrowserCompat.MediaItem item : cachedItems) {
                if (item.getMediaId().equals(mediaItem.getMediaId())) {
                    duplies.add(mediaItem);
                    break;
                }
            }

        }

        if (!duplies.isEmpty()) {
            source.removeAll(duplies);
        }

        return source;

    }

    /**
     * 更新数据
     */
    public void putChildren(String parent, List<MediaBrowserCompat.MediaItem> children) {
        addChildren(parent, children, false);
    }


    public void addChildren(String parent, List<MediaBrowserCompat.MediaItem> children, boolean append) {

        if (!append || !itemsByParent.containsKey(parent)) {

            // The map keeps the caller's list object, so later appends add into it.
            itemsByParent.put(parent, children);

            List<MediaMetadataCompat> metadatas = new ArrayList<>();
            for (MediaBrowserCompat.MediaItem mediaItem : children) {
                metadatas.add(toMetadata(mediaItem));
            }

            // Known items are never removed, so items from a replaced parent stay findable.
            addKnownItems(children);

            metadataByParent.put(parent, metadatas);

        } else {

            // 不添加重复的数据
            List<MediaBrowserCompat.MediaItem> list = itemsByParent.get(parent);

            List<MediaBrowserCompat.MediaItem> duplies = new ArrayList<>();

            // Any incoming child sharing an id with an item already under this parent is dropped,
            // so the caller's children list is modified and must allow removal. For example,
            // stored ids a,b and incoming b,c leaves only c to append.
            for (MediaBrowserCompat.MediaItem cached : list) {
                assert cached.getMediaId() != null;
                for (MediaBrowserCompat.MediaItem borther : children) {
                    assert borther.getMediaId() != null;
                    if (borther.getMediaId().equals(cached.getMediaId())) {
                        duplies.add(borther);
                    }
                }
            }

            children.removeAll(duplies);

            list.addAll(children);

            addKnownItems(children);

            List<MediaMetadataCompat> metadatas = metadataByParent.get(parent);

            // Metadata is appended in the same order, keeping both per-parent lists aligned.
            for (MediaBrowserCompat.MediaItem mediaItem : children) {
                metadatas.add(toMetadata(mediaItem));
            }

        }

    }

    public void addKnownItems(List<MediaBrowserCompat.MediaItem> items) {
        cachedItems.addAll(excludeExisting(items));
    }

    public boolean hasChildren(String parentId) {
        return itemsByParent.containsKey(parentId);
    }

    public boolean containsItem(String itemId) {

        boolean result = false;
        for (MediaBrowserCompat.MediaItem item : cachedItems) {
            if (item.getMediaId().equals(itemId)) {
                result = true;
                break;
            }
        }
        return result;
    }


    public List<MediaBrowserCompat.MediaItem> getChildren(String parent) {

        if (itemsByParent.containsKey(parent)) {
            // Returns the stored list itself; an unknown parent gets an immutable empty list.
            return itemsByParent.get(parent);
        } else {
            return Collections.emptyList();
        }

    }


    public MediaBrowserCompat.MediaItem findItem(String itemId) {

        // Returns the first known item with this id, or null when none matches.
        MediaBrowserCompat.MediaItem result = null;

        for (MediaBrowserCompat.MediaItem item : cachedItems) {
            if (item.getMediaId().equals(itemId)) {
                result = item;
                break;
            }
        }

        return result;
    }


}

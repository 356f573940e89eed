/*
 * Keeps a play queue as two parallel synchronized lists, one of session queue items and one of
 * metadata built from each item's description, which always share positions, plus a volatile
 * current index where -1 means no current item. Editing methods (setQueue, insertItem, addItem,
 * removeItem, clearAndNotify) change both lists together, shift the index so it keeps pointing at
 * the same item, and then hand the live queue list to the listener. Navigation methods only move
 * the index. Plain clear resets state without notifying.
 */
package com.garmelia.redplayer.manager;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MediaHelper;

public class QueueManager {

    private volatile int currentIndex = -1;
    /**
     * Index i here and index i in metadataList describe the same entry, so every add or remove
     * must touch both lists at the same position.
     */
    private List<MediaSessionCompat.QueueItem> queueItems = Collections.synchronizedList(new ArrayList<MediaSessionCompat.QueueItem>());
    private List<MediaMetadataCompat> metadataList = Collections.synchronizedList(new ArrayList<MediaMetadataCompat>());
    public QueueListener listener;

    private MediaMetadataCompat toMetadata(MediaSessionCompat.QueueItem item) {
        MediaDescriptionCompat descriptionCompat = item.getDescription();
        assert descriptionCompat.getMediaId() != null;
        return MediaHelper.createMetadata(descriptionCompat.getMediaId(), descriptionCompat.getTitle(),
                descriptionCompat.getSubtitle(), descriptionCompat.getIconUri(), descriptionCompat.getMediaUri(), descriptionCompat.getExtras());
    }

    private void resetIndex() {
        currentIndex = -1;
    }

    private void initIndex() {
        if (currentIndex == -1 && queueItems.size() > 0)
            currentIndex = 0;
    }

    private void notifyListener() {
        if (listener != null)
            listener.onQueueChanged(queueItems);
    }

    /**
     * Returns one more than the largest id in the queue, or 1 when empty, so a new item never
     * reuses an id. The lock is held for the loop because a synchronized list's iterator is not
     * locked on its own.
     */
    private long nextQueueId() {
        long max = 0;
        synchronized (queueItems) {
            for (MediaSessionCompat.QueueItem item : queueItems) {
                max = Math.max(max, item.getQueueId());
            }
        }
        return max + 1;
    }

    public void clear() {
        queueItems.clear();
        metadataList.clear();

        resetIndex();
    }

    public void setCurrentIndex(int index) {
        // Only the upper bound is checked: with 3 items, index 3 throws and index 2 is accepted.
        if (index >= queueItems.size()) {
            throw new ArrayIndexOutOfBoundsException("the index is out of the queue items!");
        }
        currentIndex = index;
    }

    public void insertItem(int index, MediaDescriptionCompat description) {
        // Positions past the end are clamped, so inserting at 10 into a 3-item queue appends at 3.
        if (index > queueItems.size()) {
            index = queueItems.size();
        }
        queueItems.add(index, new MediaSessionCompat.QueueItem(description, nextQueueId()));
        metadataList.add(index, toMetadata(queueItems.get(index)));
        // Keeps the same item current: with current 2, an insert at 1 moves current to 3. While
        // current is -1 it stays -1.
        if (currentIndex >= index) {
            currentIndex++;
        }
        // The listener gets the queue list itself, not a copy.
        notifyListener();
    }

    public void addItem(MediaDescriptionCompat description) {
        insertItem(queueItems.size(), description);
    }

    public void setListener(QueueListener listener) {
        this.listener = listener;
    }

    /**
     * Item ids are assigned 1..n in list order, so later inserts through nextQueueId continue from
     * n+1.
     */
    public void setQueue(List<MediaBrowserCompat.MediaItem> items) {
        if (!queueItems.isEmpty()) {
            clear();
        }
        for (int i = 0; i < items.size(); i++) {
            MediaBrowserCompat.MediaItem item = items.get(i);
            MediaSessionCompat.QueueItem queueItem = new MediaSessionCompat.QueueItem(item.getDescription(), i + 1);
            queueItems.add(queueItem);
        }
        for (MediaSessionCompat.QueueItem item : queueItems) {
            metadataList.add(toMetadata(item));
        }

        // A non-empty new queue always starts at its first item. An empty one leaves the index at
        // -1 from clear.
        if (!queueItems.isEmpty()) {
            currentIndex = 0;
        }

        notifyListener();
    }

    /**
     * Fills in a duration only when the stored one is missing or not positive (getLong yields 0
     * when the key is absent) and the new one is positive. The metadata is rebuilt and replaced,
     * and true is returned only in that case.
     */
    public boolean updateDuration(long duration) {
        boolean updated = false;
        if (currentIndex >= 0) {
            MediaMetadataCompat current = getCurrentMetadata();
            if (current != null && current.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) <= 0 && duration > 0) {
                MediaMetadataCompat updateDurationMetadata =
                        new MediaMetadataCompat.Builder(current)
                                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                                .build();
                metadataList.set(currentIndex, updateDurationMetadata);
                updated = true;
            }
        }
        return updated;
    }

    public boolean containsMediaId(String mediaIt) {
        for (MediaSessionCompat.QueueItem item : queueItems) {
            if (item.getDescription().getMediaId().equals(mediaIt)) {
                return true;
            }
        }
        return false;
    }

    public void clearAndNotify() {
        clear();
        notifyListener();
    }

    public void removeItem(MediaDescriptionCompat description) {
        for (MediaSessionCompat.QueueItem item : queueItems) {
            assert (item != null && item.getDescription() != null && item.getDescription().getMediaId() != null);
            // Matches on the same description object or an equal media id. Only the first match is
            // removed, and the loop stops right after, before the iterator is used again.
            if (item.getDescription() == description || item.getDescription().getMediaId().equals(description.getMediaId())) {
                int index = queueItems.indexOf(item);
                queueItems.remove(index);
                metadataList.remove(index);
                // Current moves back when the removed item was at or before it. With current 2 and
                // a removal at 2, the previous item becomes current. Removing index 0 while it is
                // current leaves -1.
                if (currentIndex >= 0 && currentIndex >= index) {
                    currentIndex--;
                }
                notifyListener();
                break;
            }
        }
    }

    public void setCurrentMediaId(String id) {
        // Runs before the search so that an id not found still leaves a non-empty queue pointing
        // at index 0 instead of -1.
        initIndex();
        for (int i = 0; i < queueItems.size(); i++) {
            if (queueItems.get(i).getDescription().getMediaId().equals(id)) {
                currentIndex = i;
                break;
            }
        }
    }

    public boolean skipBy(int amount) {
        boolean result = true;
        if (queueItems.isEmpty()) {
            return false;
        }
        // Forward moves wrap and backward moves stop at the start. With 3 items and current 2, +1
        // gives 3 % 3 = 0. With current 0, -1 clamps to 0. From -1, +1 gives 0.
        int index = currentIndex + amount;
        if (index < 0) {
            index = 0;
        } else {
            index %= queueItems.size();
        }
        currentIndex = index;
        return result;
    }

    public boolean skipToQueueItem(long queueId) {
        for (int i = 0; i < queueItems.size(); i++) {
            if (queueItems.get(i).getQueueId() == queueId) {
                setCurrentIndex(i);
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike getCurrentQueueItem, this does not call initIndex, so it returns null until an index
     * is set.
     */
    public MediaMetadataCompat getCurrentMetadata() {
        return currentIndex >= 0 ? metadataList.get(currentIndex) : null;
    }

    public void skipToNext() {
        skipBy(1);
    }

    public void skipToPrevious() {
        skipBy(-1);
    }

    public boolean hasQueue() {
        return queueItems != null && !queueItems.isEmpty();
    }

    public MediaSessionCompat.QueueItem getCurrentQueueItem() {
        // Reading the current item can itself set the index from -1 to 0 when the queue has items.
        initIndex();
        return currentIndex >= 0 ? queueItems.get(currentIndex) : null;
    }

    public boolean isLastItem() {
        // With an empty queue and index -1 this is also true, because size - 1 is -1.
        return currentIndex == queueItems.size() - 1;
    }

    public interface QueueListener {
        void onQueueChanged(List<MediaSessionCompat.QueueItem> items);
    }
}

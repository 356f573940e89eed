/*
 * Declares the playback operations a player exposes: queueing, play and pause, shuffle and repeat
 * queries, position and seeking. It also accepts a listener that receives state, title and
 * completion events.
 */
package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

/**
 * @类说明：播放控制器
 */
public interface PlaybackController {

    void addToQueue(MediaSessionCompat.QueueItem item);

    /**
     * 播放该条目；已暂停的同一条目从暂停处继续
     */
    void play(MediaSessionCompat.QueueItem item);

    void pause();

    void setShuffle(boolean flag);

    boolean isPlaying();

    boolean isRepeat();

    boolean isShuffle();

    boolean hasNext();

    long getDuration();

    void stop();

    String getTitle();

    long getPosition();

    long getBufferedPosition();

    void seekTo(long postion);

    int getRepeatMode();

    void setListener(PlaybackListener listener);

    interface PlaybackListener{

        void onStateChanged(int state);

        void onTitleChanged(String title);

        void onCompletion();
    }

}

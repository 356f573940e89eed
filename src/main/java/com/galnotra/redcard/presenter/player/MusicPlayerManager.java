/*
 * Holds one process-wide instance that keeps the registered PlayerChangeObserver objects; register
 * skips an observer already present and unregister drops it again.
 */
package com.galnotra.redcard.presenter.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 进程内唯一的播放器管理者，保存注册的播放状态观察者
 */
public class MusicPlayerManager {

    private static final MusicPlayerManager instance = new MusicPlayerManager();

    /**
     * A copy-on-write list: each add or remove copies the array, and any iteration sees the
     * snapshot taken when it began.
     */
    private final List<PlayerChangeObserver> observers = new CopyOnWriteArrayList<>();

    private MusicPlayerManager() {
    }

    public static MusicPlayerManager getManagerInstance() {
        return instance;
    }

    public void registerPlayerChangeObserver(PlayerChangeObserver observer) {
        // Presence is judged by the observer's equals.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregisterPlayerChangeObserver(PlayerChangeObserver observer) {
        observers.remove(observer);
    }
}

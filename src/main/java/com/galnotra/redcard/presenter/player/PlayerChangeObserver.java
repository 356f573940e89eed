/*
 * Callbacks for changes in player state, registered through MusicPlayerManager. Every callback
 * except onStartServer names the player by an int id and passes the PlayerModel it concerns.
 */
package com.galnotra.redcard.presenter.player;

/**
 * 播放器状态变化的观察者，通过 MusicPlayerManager 注册
 */
public interface PlayerChangeObserver {

    public void onStartServer();

    public void onPlayStared(int playerId, PlayerModel playerModel);

    public void onPlayPreparing(int playerId, PlayerModel playerModel);

    public void onPlayPrepared(int playerId, PlayerModel playerModel);

    public void onPlayBuffing(int playerId, PlayerModel playerModel, float percent);

    public void onPlayPause(int playerId, PlayerModel playerModel);

    public void onPlayStop(int playerId, PlayerModel playerModel);

    public void onPlayError(int playerId, PlayerModel playerModel, int what, String extra);

    public void onPlayComplete(int playerId, PlayerModel playerModel);

    /**
     * Both seek callbacks report the position as progress out of max.
     */
    public void onSeekChanging(int playerId, PlayerModel playerModel, int progress, int max);

    public void onSeekChanged(int playerId, PlayerModel playerModel, int progress, int max);
}

package com.galnotra.redcard.presenter.player;

/**
 * 播放器回调里传递的当前播放条目
 */
public class PlayerModel {
}

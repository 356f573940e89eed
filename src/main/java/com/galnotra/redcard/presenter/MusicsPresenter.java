/*
 * The presenter side of the music screen, with calls to load a channel's list, push page and
 * progress updates, and drive playback: play, pause, stop, replay, seek, next and previous.
 */
package com.galnotra.redcard.presenter;

import java.util.HashMap;
import java.util.List;

/**
 * The interface declares no return values or call order. Music rows are untyped maps from String
 * to Object.
 */
public interface MusicsPresenter {

    /**
     * 加载音乐数据
     * @param channelCode 频道ID
     * @param resultList  音乐数据列表
     */
    public void loadListData(int channelCode, List<HashMap<String, Object>> resultList);

    /**
     * 刷新页面信息
     */
    public void refreshPageInfo(HashMap<String, Object> musicInfo, int currTime);

    /**
     * 刷新进度
     */
    public void refreshProgress(int position);

    /**
     * 刷新第二进度
     */
    public void refreshSecondProgress(int position);

    /**
     * 暂停
     */
    public void onPausePlay();

    /**
     * 播放
     */
    public void onStartPlay();

    /**
     * 停止
     */
    public void onStopPlay();

    /**
     * 重新播放
     */
    public void onRePlay();

    /**
     * 跳转到制定位置
     */
    public void seekTo(int position);

    /**
     * 下一首
     */
    public void onNextClick();

    /**
     * 上一首
     */
    public void onPrevClick();
}

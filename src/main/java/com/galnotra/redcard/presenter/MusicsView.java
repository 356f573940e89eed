/*
 * The view side of the music screen, taking list updates as replace or append, page info with play
 * time, two progress positions, and playback commands such as stop, start, replay, pause, seek,
 * next and previous.
 */
package com.galnotra.redcard.presenter;

import java.util.HashMap;
import java.util.List;

/**
 * Many methods match MusicsPresenter by name, such as refreshPageInfo, the two progress refresh
 * methods and the playback controls, but the two interfaces are not linked in code.
 */
public interface MusicsView {

    /**
     * 刷新音乐列表
     * @param  resultList 音乐列表
     */
    public void refreshMusicsList(List<HashMap<String, Object>> resultList);

    /**
     * 添加更多音乐列表
     * @param  resultList 音乐列表
     */
    public void addMoreMusicsList(List<HashMap<String, Object>> resultList);

    /**
     * 刷新页面信息
     */
    public void refreshPageInfo(HashMap<String, Object> channelInfo, int currTimePly);

    /**
     * 刷新播放进度
     */
    public void refreshPlayProgress(int position);

    /**
     * 刷新播放第二进度
     */
    public void refreshPlaySecondProgress(int position);

    /**
     * 停止播放音乐
     */
    public void stopPlayMusic();

    /**
     * 开始播放音乐
     */
    public void startPlayMusic();

    /**
     * 重新播放音乐
     */
    public void rePlayMusic();

    /**
     * 暂停播放音乐
     */
    public void pausePlayMusic();

    /**
     * 跳转到指定的位置
     */
    public void seekToPosition(int position);

    /**
     * 播放下一首音乐
     */
    public void playNextMusic();

    /**
     * 播放上一首音乐
     */
    public void playPrevMusic();
}

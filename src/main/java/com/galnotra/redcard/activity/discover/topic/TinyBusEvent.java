/*
 * Carries an event key and an optional id over RxBus. SpecialTopicActivity refetches on
 * EXTRA_KEY_REFRESH_PROGRAM_LIST and, on EXTRA_KEY_REDIRECT_TO_PLAYING_ACT, plays the program
 * whose id was set with setId.
 */
package com.galnotra.redcard.activity.discover.topic;

public class TinyBusEvent {
    /**
     * 刷新字节目列表
     */
    public static final String EXTRA_KEY_REFRESH_PROGRAM_LIST = "extra_key_refresh_program_list";
    public static final String EXTRA_KEY_REFRESH_FOLLOWER_LIST = "extra_key_refresh_follower_list";
    /**
     * 跳转到播放页面，节目开始播放
     */
    public static final String EXTRA_KEY_REDIRECT_TO_PLAYING_ACT = "extra_key_redirect_to_playing_act";
    private String event_key;
    /**
     * Null unless setId is called; the redirect event is the only one that reads it in the
     * activity.
     */
    private String id;
    public TinyBusEvent(String event_key) {
        this.event_key = event_key;
    }

    public String getEvent_key() {
        return event_key;
    }

    public void setEvent_key(String event_key) {
        this.event_key = event_key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

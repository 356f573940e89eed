/*
 * A mutable holder for one music channel: its ID, names in two forms, an abbreviation and a
 * sequence number, read and written only through plain getters and setters.
 */
package com.galnotra.redcard.presenter;

public class MusicsChannels {
    private String abbr_en;
    private String channel_id;
    private String name;
    private String name_en;
    /**
     * An int, so it defaults to 0 when never set, unlike the String fields, which default to null.
     */
    private int seq_id;

    public String getAbbr_en() {
        return abbr_en;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getName() {
        return name;
    }

    public String getName_en() {
        return name_en;
    }

    public int getSeq_id() {
        return seq_id;
    }

    public void setAbbr_en(String abbr_en) {
        this.abbr_en = abbr_en;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setName_en(String name_en) {
        this.name_en = name_en;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }
}

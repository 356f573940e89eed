/*
 * Holds CampusNotice's voice part: a numeric timeLength plus the strings voiceExt and voiceId.
 */
package com.galnotra.redcard.bean.campus;

public class VoiceInfo {
    /**
     * Primitive long, so an unset length reads as 0; nothing here records its unit or rejects
     * negative values.
     */
    private long timeLength;
    private String voiceExt;
    private String voiceId;

    public long getTimeLength() {
        return timeLength;
    }

    public String getVoiceExt() {
        return voiceExt;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public void setTimeLength(long timeLength) {
        this.timeLength = timeLength;
    }

    public void setVoiceExt(String voiceExt) {
        this.voiceExt = voiceExt;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }
}

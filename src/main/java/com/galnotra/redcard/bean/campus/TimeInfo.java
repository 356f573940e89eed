/*
 * Holds two strings, latestTime and timeFlag; latestTime is text, not a number, so ordering by it
 * needs parsing first.
 */
package com.galnotra.redcard.bean.campus;

public class TimeInfo {
    private String latestTime;
    private String timeFlag;

    public String getLatestTime() {
        return latestTime;
    }

    public String getTimeFlag() {
        return timeFlag;
    }

    public void setLatestTime(String latestTime) {
        this.latestTime = latestTime;
    }

    public void setTimeFlag(String timeFlag) {
        this.timeFlag = timeFlag;
    }
}

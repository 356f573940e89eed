/*
 * Stand-in for com.hyphenate.util.TimeInfo of the Hyphenate IM SDK (closed, io.hyphenate:hyphenate-chat):
 * a start/end pair of epoch milliseconds.
 */
package com.hyphenate.util;

public class TimeInfo {
    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}

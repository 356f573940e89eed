/*
 * Holds the three strings of CampusNotice's giveJob part. timeLong is a String, not a number, so
 * any arithmetic on it first needs parsing that handles null or non-numeric text.
 */
package com.galnotra.redcard.bean.campus;

public class GiveJobInfo {
    private String jobTypeName;
    private String timeLong;
    private String timeStr;

    public String getJobTypeName() {
        return jobTypeName;
    }

    public String getTimeLong() {
        return timeLong;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public void setTimeLong(String timeLong) {
        this.timeLong = timeLong;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }
}

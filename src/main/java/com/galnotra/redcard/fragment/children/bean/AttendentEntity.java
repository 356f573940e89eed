/*
 * Holds one day's attendance as read-only data: the date text and a list of entries, each a time
 * and a status text.
 */
package com.galnotra.redcard.fragment.children.bean;

import java.util.List;

/**
 * 一天的考勤记录.
 */
public class AttendentEntity {
    /**
     * Like "yyyy年MM月dd日".
     */
    private String date;
    private List<AttendListBean> attendList;

    public String getDate() {
        return date;
    }

    public List<AttendListBean> getAttendList() {
        return attendList;
    }

    /**
     * One entry of the day; both fields are plain strings as received, with no parsing here.
     */
    public static class AttendListBean {
        private String time;
        private String statusStr;

        public String getTime() {
            return time;
        }

        public String getStatusStr() {
            return statusStr;
        }
    }
}

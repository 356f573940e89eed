/*
 * Stand-in for com.hyphenate.util.DateUtils of the Hyphenate IM SDK (closed, io.hyphenate:hyphenate-chat):
 * only getTodayStartAndEndTime, worked out with java.util.Calendar in the device's time zone.
 */
package com.hyphenate.util;

import java.util.Calendar;

public class DateUtils {

    /** Today from 00:00:00.000 to 23:59:59.999, local time. */
    public static TimeInfo getTodayStartAndEndTime() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.DAY_OF_MONTH, 1);
        TimeInfo info = new TimeInfo();
        info.setStartTime(start.getTimeInMillis());
        info.setEndTime(end.getTimeInMillis() - 1);
        return info;
    }
}

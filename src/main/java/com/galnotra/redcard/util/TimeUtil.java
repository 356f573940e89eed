package com.galnotra.redcard.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Parses time with the given pattern into epoch milliseconds; text that does not parse gives 0.
     */
    public static long stringToLong(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        return getDescriptionTimeFromTimestamp(System.currentTimeMillis(), timestamp);
    }

    /**
     * How long before now timestamp was: 刚刚, n分钟前, n小时前, n天前, and the date after 30 days.
     */
    public static String getDescriptionTimeFromTimestamp(long now, long timestamp) {
        long diff = now - timestamp;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(timestamp));
    }
}

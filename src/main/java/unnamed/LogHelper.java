/*
 * Joins every message part into one string and writes it to the Android log under the tag, at
 * debug or warning level.
 */
package unnamed;

import android.util.Log;

/**
 * 播放器日志：把各段消息拼成一条再输出
 */
public class LogHelper {

    public static void debug(String tag, Object... messages) {
        log(tag, Log.DEBUG, messages);
    }

    public static void warning(String tag, Object... messages) {
        log(tag, Log.WARN, messages);
    }

    private static void log(String tag, int level, Object... messages) {
        StringBuilder sb = new StringBuilder();
        for (Object m : messages) {
            // Each part goes through StringBuilder.append(Object), so a null part prints as "null"
            // and no parts give an empty line.
            sb.append(m);
        }
        Log.println(level, tag, sb.toString());
    }
}

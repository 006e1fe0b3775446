/*
 * Formats epoch milliseconds as a date string in the default time zone with the Chinese locale. A
 * new SimpleDateFormat is made on every call because instances are not thread-safe.
 */
package com.quararen.ut;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * Date patterns for {@link #getDateString(long, String)}.
     */
    public enum Format {
        Y_M_D_CN("yyyy年MM月dd日");

        public final String format;

        Format(String format) {
            this.format = format;
        }
    }

    /**
     * The time (milliseconds) written with the pattern.
     */
    public static String getDateString(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}

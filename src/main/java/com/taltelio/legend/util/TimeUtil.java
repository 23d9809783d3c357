/*
 * Formats a millisecond epoch timestamp, given as a decimal string, with the default locale and
 * time zone; a non-numeric string throws NumberFormatException.
 */
package com.taltelio.legend.util;

import java.text.SimpleDateFormat;

public class TimeUtil {

    public static String formatDateTime(String timestamp) {
        return formatTimestamp(timestamp, "yyyy-MM-dd-HH-mm-ss");
    }

    public static String formatDate(String timestamp) {
        return formatTimestamp(timestamp, "yyyy-MM-dd");
    }

    private static String formatTimestamp(String timestamp, String pattern) {
        long time = Long.parseLong(timestamp);
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(time);
    }
}

/*
 * Formats a count of seconds as a clock string: "mm:ss", or "hh:mm:ss" when an hour or more is
 * present.
 */
package com.lorvimex.ocajavatest.util;

import java.util.concurrent.TimeUnit;

public final class TimeUtilConverters {
    private static final String FORMAT_TIME = "%02d";
    private static final char SEPARATOR_TIME = ':';
    private static final int INITIAL_BUFFER_CAPACITY = 15;

    private TimeUtilConverters() {
    }

    public static String convert(long time) {
        // Whole hours are removed first, then whole minutes, and the remainder is the seconds. For
        // example, 3725 gives 1 hour with 125 left, then 2 minutes with 5 left, so the result is
        // "01:02:05".
        long hours = TimeUnit.SECONDS.toHours(time);
        time -= TimeUnit.HOURS.toSeconds(hours);
        long minutes = TimeUnit.SECONDS.toMinutes(time);
        time -= TimeUnit.MINUTES.toSeconds(minutes);
        int seconds = (int) time;

        StringBuilder timeString = new StringBuilder(INITIAL_BUFFER_CAPACITY);
        // The hours field appears only when it is nonzero, so 65 gives "01:05". %02d sets a
        // minimum width, so 100 or more hours print in full.
        if (hours > 0) {
            timeString.append(String.format(FORMAT_TIME, hours)).append(SEPARATOR_TIME);
        }
        timeString.append(String.format(FORMAT_TIME, minutes)).append(SEPARATOR_TIME);
        timeString.append(String.format(FORMAT_TIME, seconds));
        return timeString.toString();
    }
}

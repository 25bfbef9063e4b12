package com.fenralia.app.cloud.ijkplayersdk.untils;

import java.util.Locale;

/**
 * Time text of the player controls.
 */
public class Tools {

    /**
     * Milliseconds as mm:ss, or HH:mm:ss when the time reaches an hour.
     */
    public static String convertTimeFormat(long millis) {
        return convertTimeFormat(millis, millis >= 3600_000L);
    }

    /**
     * Milliseconds as HH:mm:ss when showHour is set, else as mm:ss with the minutes running on.
     */
    public static String convertTimeFormat(long millis, boolean showHour) {
        long total = Math.max(0, millis) / 1000;
        long seconds = total % 60;
        if (showHour) {
            return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, (total / 60) % 60, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", total / 60, seconds);
    }

    /**
     * The int forms are for callers holding the times as int.
     */
    public static String convertTimeFormat(int millis) {
        return convertTimeFormat((long) millis);
    }

    public static String convertTimeFormat(int millis, boolean showHour) {
        return convertTimeFormat((long) millis, showHour);
    }
}

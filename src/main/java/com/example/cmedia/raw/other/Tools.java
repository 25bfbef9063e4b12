package com.example.cmedia.raw.other;

import java.util.Locale;

/**
 * Time text of the audio player: a time in seconds as mm:ss, or HH:mm:ss from an hour on.
 */
public class Tools {

    public static String convertTimeFormat(int seconds) {
        int total = Math.max(0, seconds);
        if (total >= 3600) {
            return String.format(Locale.US, "%02d:%02d:%02d", total / 3600, (total / 60) % 60, total % 60);
        }
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }
}

package com.example.cmedia.raw.other;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server writes them ("yyyy-MM-dd HH:mm:ss" unless another pattern is given).
 */
public class DateParse {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The date, or null when the text is empty or does not match.
     */
    public static Date parseDate(String text, String pattern) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Now, formatted with the pattern.
     */
    public static String getNowDate(String pattern) {
        return new SimpleDateFormat(TextUtils.isEmpty(pattern) ? DEFAULT_PATTERN : pattern, Locale.CHINA).format(new Date());
    }

    /**
     * The day of the week, 1 (Sunday) to 7 (Saturday).
     */
    public static int getWeek(Calendar calendar) {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }
}

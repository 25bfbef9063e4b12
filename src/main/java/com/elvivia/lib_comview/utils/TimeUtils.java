/*
 * Date and time helpers built on SimpleDateFormat with Locale.CHINA, converting between
 * millisecond stamps, formatted strings and calendar-day comparisons. Each call creates its own
 * formatter, so no formatter state is shared between threads. Day-based results (isToday,
 * isYesterday and type 2 differences) go through dayOffset, which zeroes the time of day on both
 * calendars before comparing. dateToStamp returns 0 on failure, and toMDMS treats 0 as
 * unparseable.
 */
package com.elvivia.lib_comview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具。"stamp"是毫秒时间戳的字符串形式。
 */
public class TimeUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * 按格式把日期字符串转成毫秒时间戳；解析不了返回0
     */
    public static long dateToStamp(String pattern, String date) {
        // A null date and a ParseException both give 0, so a failure looks the same as an epoch
        // time of 0.
        if (date == null) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 把毫秒时间戳字符串按格式转成日期字符串
     */
    public static String getDataTime(String pattern, String stamp) {
        // The stamp is trimmed and then parsed as a long. A null or non-numeric stamp throws
        // NullPointerException or NumberFormatException instead of returning a default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp.trim())));
    }

    /**
     * 时间戳转日期，stampToDate(stamp, "HH:mm")
     */
    public static String stampToDate(String stamp, String pattern) {
        return getDataTime(pattern, stamp);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getDateTime() {
        return getTime(FULL);
    }

    /**
     * 当前时间 yyyyMMddHHmmss，用于文件名
     */
    public static String getDateTime2() {
        return getTime("yyyyMMddHHmmss");
    }

    /**
     * 按格式取当前时间
     */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * date往后（day为负时往前）推day天，按格式返回
     */
    public static String getOldDateByDay(Date date, int day, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add rolls over the month and year. For example, adding 3 days to the 30th of a
        // 31-day month lands on the 2nd of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * 两个时间的差（end - start）。参数可以是毫秒时间戳，也可以是 yyyy-MM-dd HH:mm:ss。
     * type：0 分钟，1 小时，2 相差的自然天数（只看日期），其它 秒。
     */
    public static String getTimeDifference(String start, String end, int type) {
        long startMillis = toMillis(start);
        long endMillis = toMillis(end);
        // Type 2 counts calendar days instead of dividing elapsed time. For example, 23:00 on one
        // day to 01:00 the next counts as 1 day although only 2 hours passed.
        if (type == 2) {
            return String.valueOf(dayOffset(endMillis) - dayOffset(startMillis));
        }
        // Integer division truncates toward zero. For example, a diff of 150000 ms gives 2 for
        // minutes, 0 for hours and 150 for seconds, and a negative diff gives a negative result.
        long diff = endMillis - startMillis;
        long value;
        switch (type) {
            case 0:
                value = diff / (60 * 1000);
                break;
            case 1:
                value = diff / (60 * 60 * 1000);
                break;
            default:
                value = diff / 1000;
                break;
        }
        return String.valueOf(value);
    }

    private static long toMillis(String time) {
        // A string of an optional minus sign and digits is taken as a millisecond stamp. Anything
        // else is parsed as yyyy-MM-dd HH:mm:ss, and a string that doesn't parse becomes 0.
        if (time.matches("-?\\d+")) {
            return Long.parseLong(time);
        }
        return dateToStamp(FULL, time);
    }

    /**
     * 时间戳是星期几
     */
    public static String getWeek(String stamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(stamp));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives an index into WEEKS, which
        // starts at Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 时间戳是否是今天
     */
    public static boolean isToday(String stamp) {
        return dayOffset(stamp) == 0;
    }

    /**
     * 时间戳是否是昨天
     */
    public static boolean isYesterday(String stamp) {
        return dayOffset(stamp) == -1;
    }

    /**
     * 时间戳所在日期比今天早（负）或晚（正）几天
     */
    private static int dayOffset(String stamp) {
        return dayOffset(Long.parseLong(stamp));
    }

    private static int dayOffset(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        clearTime(day);
        Calendar today = Calendar.getInstance();
        clearTime(today);
        // Both calendars sit at midnight, so the difference is a whole number of days except
        // across a daylight-saving change, where it is off by an hour. Dividing by a day as a
        // double and rounding absorbs that, e.g. 23 h / 24 h = 0.958, which rounds to 1.
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / (24d * 60 * 60 * 1000));
    }

    private static void clearTime(Calendar c) {
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * 个位数前面补0，例如 5 -> "05"
     */
    public static String singleToDouble(int num) {
        // Only 0 to 9 get a leading zero. Negatives and values of 10 or more come back unchanged,
        // e.g. -5 stays "-5".
        return num < 10 && num >= 0 ? "0" + num : String.valueOf(num);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转成 MM-dd HH:mm
     */
    public static String toMDMS(String time) {
        long stamp = dateToStamp(FULL, time);
        // Text that doesn't parse is returned as given, not as an empty string or an epoch time.
        if (stamp == 0) {
            return time;
        }
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(stamp));
    }
}

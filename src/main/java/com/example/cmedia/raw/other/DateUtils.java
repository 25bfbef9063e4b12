package com.example.cmedia.raw.other;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/**
 * Today's date in the Chinese lunar calendar, as the tool bar's date item shows it under the
 * solar date: the month ("正月" … "腊月", a leap month marked "闰") and the day ("初一" … "三十").
 */
public class DateUtils {
    private static final String[] MONTHS = {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    public static String getLunarMonth() {
        ChineseCalendar calendar = new ChineseCalendar(new Date());
        String month = MONTHS[calendar.get(ChineseCalendar.MONTH)];
        return calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" + month : month;
    }

    public static String getLunarDay() {
        int day = new ChineseCalendar(new Date()).get(ChineseCalendar.DAY_OF_MONTH);
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        return DAY_TENS[day / 10] + DAY_UNITS[(day - 1) % 10];
    }
}

/*
 * Supplies the bounds for a year-to-minute wheel picker, together with a default WheelCalendar.
 * Each bound takes all the larger units already chosen, so a picker must settle year, then month,
 * day, hour and minute in that order. The isMin checks tell it when a chosen value sits on the
 * lower edge.
 */
package com.sytavel.ums.itface;

import com.sytavel.ums.util.WheelCalendar;

public interface TimeDataSource {
    WheelCalendar getDefaultCalendar();

    /**
     * 获取最小的年份
     */
    int getMinYear();

    /**
     * 最大年份
     */
    int getMaxYear();

    /**
     * 是不是最小年份
     */
    boolean isMinYear(int year);

    /**
     * 获取最小月份
     */
    int getMinMonth(int year);

    /**
     * 获取最大的月份
     */
    int getMaxMonth(int year);

    /**
     * 是不是最小月份
     */
    boolean isMinMonth(int year, int month);

    /**
     * 获取最小的日
     */
    int getMinDay(int year, int month);

    /**
     * 最大日
     */
    int getMaxDay(int year, int month);

    /**
     * 是不是最小日
     */
    boolean isMinDay(int year, int month, int day);

    /**
     * 最小小时
     */
    int getMinHour(int year, int month, int day);

    /**
     * 最大小时
     */
    int getMaxHour(int year, int month, int day);

    /**
     * 是不是最小小时
     */
    boolean isMinHour(int year, int month, int day, int hour);

    /**
     * 最小分钟
     */
    int getMinMinute(int year, int month, int day, int hour);


    /**
     * 最大分钟
     */
    int getMaxMinute(int year, int month, int day, int hour);
}

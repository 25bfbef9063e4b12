/*
 * Six display modes, from full date and time down to the year alone.
 */
package com.sytavel.ums.util;

/**
 * 显示的效果
 */
public enum Type {
    ALL,
    YEAR_MONTH_DAY,
    HOURS_MINS,
    MONTH_DAY_HOUR_MIN,
    YEAR_MONTH,
    YEAR
}

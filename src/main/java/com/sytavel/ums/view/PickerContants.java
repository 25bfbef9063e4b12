/*
 * Shared bounds for date and time picker fields: month, day, hour and minute limits, a default
 * starting year and year count, and a two-digit format.
 */
package com.sytavel.ums.view;

public class PickerContants {

    public static final int MIN_MONTH = 1;
    public static final int MAX_MONTH = 12;
    public static final int MIN_DAY = 1;
    public static final int DEFAULT_MIN_YEAR = 2010;
    public static final int YEAR_COUNT = 100;
    /**
     * Pads to two digits with a leading zero, so 5 formats as "05" and 12 stays "12".
     */
    public static final String FORMAT = "%02d";
    public static final int MIN_HOUR = 0;
    public static final int MAX_HOUR = 23;
    public static final int MIN_MINUTE = 0;
    public static final int MAX_MINUTE = 59;

}

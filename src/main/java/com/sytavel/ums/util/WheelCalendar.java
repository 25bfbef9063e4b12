/*
 * Splits an epoch-millisecond timestamp into public year, month, day, hour and minute fields using
 * the default Calendar. A timestamp of 0 instead sets noRange and leaves every field at 0.
 */
package com.sytavel.ums.util;

import java.util.Calendar;

public class WheelCalendar {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    private boolean noRange;

    public WheelCalendar(long millseconds) {
        initData(millseconds);
    }

    private void initData(long millseconds) {
        if (millseconds == 0) {
            noRange = true;
            return;
        }
        Calendar c = Calendar.getInstance();
        c.clear();
        c.setTimeInMillis(millseconds);

        year = c.get(Calendar.YEAR);
        // Calendar months are zero-based, so January (0) is stored as 1.
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        hour = c.get(Calendar.HOUR_OF_DAY);
        minute = c.get(Calendar.MINUTE);
    }

    public boolean isNoRange() {
        return noRange;
    }
}

/*
 * Callback that reports a selected day together with the pager adapter it came from and its
 * position.
 */
package com.quaterix.xcalendar.interf;

import com.quaterix.xcalendar.adapter.CalendarViewPagerAdapter;

import java.util.Calendar;

public interface OnDaySelectListener {
    /**
     * 日期选择回调
     * @param calendar 选择日期的 Calendar
     */
    void onDaySelected(CalendarViewPagerAdapter adapter, Calendar calendar, int position);
}

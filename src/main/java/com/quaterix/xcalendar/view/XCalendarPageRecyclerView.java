/*
 * RecyclerView that draws one month as a seven-column, Sunday-first grid of CalendarMarkBean cells
 * and forwards the adapter's day clicks to one external listener. setMonthParams appends disabled
 * trailing days of the previous month, then the enabled days with their date string, check flag
 * and marked status, then disabled leading days of the next month, and redraws. The adapter is
 * built on mPageDateList, so lists are swapped through setPageDateList, not by assigning the
 * field.
 */
package com.quaterix.xcalendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterix.xcalendar.adapter.XMonthViewBaseAdapter;
import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.interf.OnDayClickListener;
import com.quaterix.xcalendar.utils.MathUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class XCalendarPageRecyclerView extends RecyclerView implements OnDayClickListener {

    public final Context mContext;
    private XMonthViewBaseAdapter monthViewAdapter;
    /**
     * Initialised here so the list exists when the constructor's initView builds the adapter on
     * it.
     */
    public List<CalendarMarkBean> mPageDateList = new ArrayList<>();
    private boolean isClick;
    private int mSelectDay;

    public XCalendarPageRecyclerView(Context context) {
        this(context, null);
    }

    public XCalendarPageRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCalendarPageRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setLayoutManager(new GridLayoutManager(mContext, 7));
        monthViewAdapter = getMonthAdapter();
        monthViewAdapter.setOnDayClickListener(this);
        setAdapter(monthViewAdapter);
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialised.
     */
    protected XMonthViewBaseAdapter getMonthAdapter() {
        return new XMonthViewBaseAdapter(mContext, mPageDateList, isClick);
    }

    /**
     * Replaces this field and rebuilds the adapter on it; setMonthParams appends to whichever list is set here.
     */
    public void setPageDateList(List<CalendarMarkBean> pageDateList) {
        this.mPageDateList = pageDateList;
        monthViewAdapter = getMonthAdapter();
        monthViewAdapter.setOnDayClickListener(this);
        setAdapter(monthViewAdapter);
    }

    /**
     * 月份是否包含0
     */
    private boolean monthHasZore;
    /**
     * When true, days 1 to 9 get a leading zero in the date string; monthHasZore does the same for
     * months.
     */
    private boolean dayHasZore;

    public void setMonthHasZore(boolean monthHasZore) {
        this.monthHasZore = monthHasZore;
    }

    public void setDayHasZore(boolean dayHasZore) {
        this.dayHasZore = dayHasZore;
    }

    /**
     * Appends to mPageDateList without clearing it; month and preMonth are 0-based Calendar
     * months.
     */
    public void setMonthParams(int selectDay, int preMonth, int month, int year, int pre_year, int startDay, int endDay,
                               List<CalendarMarkBean> markBeanList) {
        this.mSelectDay = selectDay;
        Calendar c = Calendar.getInstance();
        //设置月份
        c.set(Calendar.MONTH, month);
        //设置年份
        c.set(Calendar.YEAR, year);
        //设置日历中月份的第一天
        c.set(Calendar.DAY_OF_MONTH, 1);

        // 得到这个月有多少天
        final int daysInMonth = getDaysInMonth(month, year);
        // Clip the end date and verify that it is within range.
        endDay = MathUtils.constrain(endDay, MathUtils.constrain(startDay, 1, daysInMonth), daysInMonth);
        // 得到这个月份的第一天是星期几
        int weekdayOffset = c.get(Calendar.DAY_OF_WEEK);

        Calendar cur = Calendar.getInstance();
        //设置月份
        cur.set(Calendar.MONTH, preMonth);
        //设置年份
        cur.set(Calendar.YEAR, pre_year);

        // Stays 31 when getDaysInMonth throws for a month outside 0 to 11; the constrain call
        // after the try keeps it at 28 or more.
        int lastDay = 31;
        try {
            lastDay = getDaysInMonth(preMonth, year);
        } catch (Exception e) {
            // 月份无效时按31天计算
        }
        // 判断预留日期
        lastDay = MathUtils.constrain(lastDay, 28, lastDay);

        // 填充上个月末尾的日期
        for (; weekdayOffset >= 2; weekdayOffset--) {
            // DAY_OF_WEEK runs from 1 for Sunday to 7, so weekdayOffset - 1 cells precede day 1,
            // counting up to lastDay: a month starting Wednesday (4) gets lastDay-2, lastDay-1 and
            // lastDay, for example 28, 29, 30.
            int day = weekdayOffset - 2;
            day = lastDay - day;
            CalendarMarkBean calendarMarkBean = new CalendarMarkBean();
            calendarMarkBean.setDay(day);
            calendarMarkBean.setEnable(false);
            mPageDateList.add(calendarMarkBean);
        }
        String monthString = "";
        if (monthHasZore) {
            //设置的月默认从0开始，所以加1
            if ((month + 1) <= 9) {
                monthString = "0" + (month + 1);
            } else {
                monthString = (month + 1) + "";
            }
        } else {
            monthString = (month + 1) + "";
        }
        // Runs over days 1 to endDay, where endDay was clamped between startDay (itself clamped to
        // 1..daysInMonth) and daysInMonth: startDay 5 with endDay 40 in a 30-day month gives 30,
        // and with endDay 2 it gives 5.
        for (int i = 0; i < endDay; i++) {
            String dateString = "";
            // 日期是否补0
            if (dayHasZore) {
                if (i + 1 <= 9) {
                    //+1的原因：循环从0开始，正常显示的日期从1开始
                    dateString = "0" + (i + 1);
                } else {
                    dateString = (i + 1) + "";
                }
            } else {
                dateString = (i + 1) + "";
            }
            CalendarMarkBean calendarMarkBean = new CalendarMarkBean();
            calendarMarkBean.setDate(year + "-" + monthString + "-" + dateString);
            // Only the day number is compared, so the same mSelectDay checks that day in whichever
            // month is built.
            if ((i + 1) == mSelectDay) {
                calendarMarkBean.setCheck(true);
            }
            calendarMarkBean.setYear(year);
            calendarMarkBean.setMonth(month);
            calendarMarkBean.setDay(i + 1);
            calendarMarkBean.setEnable(true);

            // Status comes from the first mark whose date string equals this cell's exactly, so
            // marks must use the same zero-padding; a null markBeanList leaves every status unset.
            if (markBeanList != null) {
                for (CalendarMarkBean markBean : markBeanList) {
                    if (calendarMarkBean.getDate().equals(markBean.getDate())) {
                        calendarMarkBean.setStatus(markBean.getStatus());
                        break;
                    }
                }
            }
            mPageDateList.add(calendarMarkBean);
        }
        // 3.填充剩余的dayList的数据
        c.set(Calendar.DAY_OF_MONTH, endDay);
        // Next-month cells fill the rest of the last row: an endDay on Thursday (5) adds 2 cells
        // numbered 1 and 2, and one on Saturday (7) adds none.
        int mColOffset = 7 - c.get(Calendar.DAY_OF_WEEK);
        for (int i = 1; i <= mColOffset; i++) {
            CalendarMarkBean markBean = new CalendarMarkBean();
            markBean.setDay(i);
            markBean.setEnable(false);
            mPageDateList.add(markBean);
        }
        monthViewAdapter.notifyDataSetChanged();
    }

    public void setSelectedDay(int selectedDay) {
        // Stores the day for the next setMonthParams and redraws the current cells.
        this.mSelectDay = selectedDay;
        monthViewAdapter.notifyDataSetChanged();
    }

    /**
     * 根据获得该年份那个月有多少天
     */
    private static int getDaysInMonth(int month, int year) {
        Log.d("DDW", "month = " + month);
        // Takes 0-based Calendar constants; any other value throws IllegalArgumentException. For
        // February, 2000 gives 29 and 1900 gives 28, because century years must be divisible by
        // 400.
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian leap years get 29 days.
                return ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    private static boolean isValidMonth(int month) {
        return month >= Calendar.JANUARY && month <= Calendar.DECEMBER;
    }

    private OnDayClickListener mOnDayClickListener;

    @Override
    public void onDayClick(Calendar calendar, int position) {
        // The view registers itself on each adapter it builds, so adapter clicks pass through
        // here; with no listener set they are dropped.
        if (mOnDayClickListener != null) {
            mOnDayClickListener.onDayClick(calendar, position);
        }
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.mOnDayClickListener = onDayClickListener;
    }
}

package com.quaterix.xcalendar.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.interf.OnDayClickListener;
import com.quaterix.xcalendar.interf.OnDaySelectListener;
import com.quaterix.xcalendar.view.XCalendarPageRecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * One page a month, from the month of the minimum date (page 0) to the month of the maximum date.
 * Each page is a {@link XCalendarPageRecyclerView} filled with that month's days and marks.
 */
public class CalendarViewPagerAdapter extends PagerAdapter {

    private final Context mContext;
    private final int mLayoutResId;
    private final int mCalendarViewId;
    private final Calendar mMinDate = Calendar.getInstance();
    private final Calendar mMaxDate = Calendar.getInstance();
    private final SparseArray<XCalendarPageRecyclerView> mItems = new SparseArray<>();
    private Calendar mSelectedDay;
    private List<CalendarMarkBean> mMarkDays;
    private OnDaySelectListener mOnDaySelectListener;
    private boolean dayHasZore = true;
    private boolean monthHasZore = true;
    private boolean isClick;
    private int mCount;

    public CalendarViewPagerAdapter(Context context, int layoutResId, int calendarViewId) {
        mContext = context;
        mLayoutResId = layoutResId;
        mCalendarViewId = calendarViewId;
    }

    public void setRange(Calendar min, Calendar max) {
        mMinDate.setTimeInMillis(min.getTimeInMillis());
        mMaxDate.setTimeInMillis(max.getTimeInMillis());
        final int diffYear = mMaxDate.get(Calendar.YEAR) - mMinDate.get(Calendar.YEAR);
        final int diffMonth = mMaxDate.get(Calendar.MONTH) - mMinDate.get(Calendar.MONTH);
        mCount = diffMonth + 12 * diffYear + 1;
        refreshPages();
        notifyDataSetChanged();
    }

    public void setSelectedDay(Calendar day) {
        if (mSelectedDay == null) {
            mSelectedDay = Calendar.getInstance();
        }
        mSelectedDay.setTimeInMillis(day.getTimeInMillis());
        refreshPages();
    }

    public void setMarkDays(List<CalendarMarkBean> markDays) {
        mMarkDays = markDays;
        refreshPages();
    }

    public void setOnDaySelectedListener(OnDaySelectListener listener) {
        mOnDaySelectListener = listener;
    }

    public void setDayHasZore(boolean dayHasZore) {
        this.dayHasZore = dayHasZore;
    }

    public void setMonthHasZore(boolean monthHasZore) {
        this.monthHasZore = monthHasZore;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getMonthForPosition(int position) {
        return (position + mMinDate.get(Calendar.MONTH)) % 12;
    }

    public int getYearForPosition(int position) {
        return mMinDate.get(Calendar.YEAR) + (position + mMinDate.get(Calendar.MONTH)) / 12;
    }

    @Override
    public int getCount() {
        return mCount;
    }

    /** The page's month as "yyyy-MM"; XCalendarView parses this form. */
    @Override
    public CharSequence getPageTitle(int position) {
        return String.format(Locale.CHINA, "%04d-%02d", getYearForPosition(position), getMonthForPosition(position) + 1);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutResId, container, false);
        XCalendarPageRecyclerView page = itemView.findViewById(mCalendarViewId);
        page.setDayHasZore(dayHasZore);
        page.setMonthHasZore(monthHasZore);
        page.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(Calendar calendar, int status) {
                setSelectedDay(calendar);
                if (mOnDaySelectListener != null) {
                    mOnDaySelectListener.onDaySelected(CalendarViewPagerAdapter.this, calendar, status);
                }
            }
        });
        mItems.put(position, page);
        fillPage(page, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        mItems.remove(position);
    }

    private void refreshPages() {
        for (int i = 0; i < mItems.size(); i++) {
            fillPage(mItems.valueAt(i), mItems.keyAt(i));
        }
    }

    private void fillPage(XCalendarPageRecyclerView page, int position) {
        final int month = getMonthForPosition(position);
        final int year = getYearForPosition(position);
        final int preMonth = month == Calendar.JANUARY ? Calendar.DECEMBER : month - 1;
        final int preYear = month == Calendar.JANUARY ? year - 1 : year;
        int selectDay = -1;
        if (mSelectedDay != null && mSelectedDay.get(Calendar.YEAR) == year
                && mSelectedDay.get(Calendar.MONTH) == month) {
            selectDay = mSelectedDay.get(Calendar.DAY_OF_MONTH);
        }
        // setMonthParams appends to the page's list, which its adapter holds, so empty it first.
        page.mPageDateList.clear();
        page.setMonthParams(selectDay, preMonth, month, year, preYear, 1, 31, mMarkDays);
    }
}

/*
 * Lays out one month at a time in a seven-column grid of DayMarker cells, leading blanks first,
 * and lets the header arrows move between a first and a last month fixed by initDateRange. Each
 * month change rebuilds the cell list in buildMonth and then reapplies the last marker box given
 * to notifyDaySelected, so the sign-in state follows the user across months. initDateRange sets
 * the month bounds that the arrows check. Only arrow taps notify the month listener; initDateRange
 * does not.
 */
package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.ems.adapter.CalendarAdapter;
import com.sytavel.ems.inteface.OnDateItemClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Month calendar of sign-in days. The header moves between the months of the allowed range; each
 * day cell is a DayMarker whose state comes from the marker box given to notifyDaySelected.
 */
public class CalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * Run by initDateRange right after its first month has been built.
     */
    public interface Callback {
        void callback();
    }

    public interface OnMonthLoadListener {
        /**
         * @param ymDate the month now shown, as "yyyy-MM"
         */
        void onCurrentMonthLoad(String ymDate);
    }

    /**
     * Each cell's date text uses this format, and notifyDaySelected looks cells up in markerMap by
     * that text, so the map's keys must use the same form.
     */
    private final SimpleDateFormat mYmdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private final SimpleDateFormat mYmFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    private TextView tvMonth;
    private TextView tvSignedCount;
    private ImageView ivPrev;
    private ImageView ivNext;
    private CalendarAdapter mAdapter;
    private final List<DayMarker> mDayList = new ArrayList<>();
    /**
     * initDateRange keeps these three at day 1, 00:00:00.000 of their month through toMonthStart,
     * so after and before compare whole months.
     */
    private final Calendar mCurrentMonth = Calendar.getInstance();
    private final Calendar mFirstMonth = Calendar.getInstance();
    private final Calendar mLastMonth = Calendar.getInstance();
    private OnMonthLoadListener mOnMonthLoadListener;
    private CalendarMarkerBox mMarkerBox;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_sign_calendar, this, true);
        tvMonth = findViewById(R.id.tv_month);
        tvSignedCount = findViewById(R.id.tv_signed_count);
        ivPrev = findViewById(R.id.iv_prev_month);
        ivNext = findViewById(R.id.iv_next_month);
        RecyclerView rvDays = findViewById(R.id.rv_days);
        // Seven columns, one per weekday, matching the Sunday-first blank cells that buildMonth
        // adds.
        rvDays.setLayoutManager(new GridLayoutManager(context, 7));
        mAdapter = new CalendarAdapter(context, mDayList);
        rvDays.setAdapter(mAdapter);
        ivPrev.setOnClickListener(this);
        ivNext.setOnClickListener(this);
    }

    /**
     * Shows the month of date. The user may go back monthCount - 1 months before it, but not past
     * it. The callback runs once the days are laid out.
     */
    public void initDateRange(Date date, int monthCount, Callback callback) {
        mLastMonth.setTime(date);
        toMonthStart(mLastMonth);
        mFirstMonth.setTime(mLastMonth.getTime());
        // With monthCount 3, the first month is two months before the last; with a monthCount of 0
        // or 1 the two are equal, and both arrows stay disabled.
        mFirstMonth.add(Calendar.MONTH, -Math.max(0, monthCount - 1));
        mCurrentMonth.setTime(mLastMonth.getTime());
        buildMonth();
        if (callback != null) {
            callback.callback();
        }
    }

    public void setOnDateItemClickListener(OnDateItemClickListener listener) {
        mAdapter.setOnDateItemClickListener(listener);
    }

    public void setOnMonthChangeListener(OnMonthLoadListener listener) {
        mOnMonthLoadListener = listener;
    }

    public void setSignedDayCount(int count) {
        tvSignedCount.setText(getResources().getString(R.string.signed_day_count, count));
    }

    /**
     * Copies the state of the markers in the box onto the days of the shown month and redraws.
     */
    public void notifyDaySelected(CalendarMarkerBox markerBox) {
        // Stored so that buildMonth can apply it again after each month change.
        mMarkerBox = markerBox;
        for (DayMarker day : mDayList) {
            // Leading blank cells have no date and keep their empty state.
            if (day.getDate() == null) {
                continue;
            }
            // A null box resets every dated day through the else branch.
            DayMarker marker = markerBox == null ? null : markerBox.markerMap.get(day.getDate());
            if (marker != null) {
                day.setStatus(marker.getStatus());
                day.setSelected(marker.isSelected());
                day.setSigns(marker.getSigns());
                day.setColor(marker.getColor());
            } else {
                // A day with no marker is reset, except for its color, which is left as it is.
                day.setStatus(0);
                day.setSelected(false);
                day.setSigns(null);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A tap at either bound reaches the return below, so neither the grid nor the listener is
        // touched.
        if (v.getId() == R.id.iv_prev_month && mCurrentMonth.after(mFirstMonth)) {
            mCurrentMonth.add(Calendar.MONTH, -1);
        } else if (v.getId() == R.id.iv_next_month && mCurrentMonth.before(mLastMonth)) {
            mCurrentMonth.add(Calendar.MONTH, 1);
        } else {
            return;
        }
        buildMonth();
        if (mOnMonthLoadListener != null) {
            mOnMonthLoadListener.onCurrentMonthLoad(mYmFormat.format(mCurrentMonth.getTime()));
        }
    }

    private static void toMonthStart(Calendar c) {
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Fills the grid: blank cells up to the first weekday (weeks start on Sunday), then one cell
     * per day.
     */
    private void buildMonth() {
        mDayList.clear();
        // A clone, so stepping through the days leaves mCurrentMonth on day 1.
        Calendar day = (Calendar) mCurrentMonth.clone();
        // DAY_OF_WEEK counts from SUNDAY = 1, so a month that starts on a Wednesday (4) gets 3
        // blank cells, and one that starts on a Sunday gets none.
        int leading = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < leading; i++) {
            DayMarker blank = new DayMarker();
            blank.setText("");
            blank.setEnable(false);
            mDayList.add(blank);
        }
        // The real length of this month, for example 28 or 29 for February.
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= days; i++) {
            day.set(Calendar.DAY_OF_MONTH, i);
            DayMarker marker = new DayMarker();
            marker.setDate(mYmdFormat.format(day.getTime()));
            marker.setText(String.valueOf(i));
            mDayList.add(marker);
        }
        tvMonth.setText(new SimpleDateFormat("yyyy年MM月", Locale.CHINA).format(mCurrentMonth.getTime()));
        // The arrows are disabled at the bounds, using the same tests as onClick.
        ivPrev.setEnabled(mCurrentMonth.after(mFirstMonth));
        ivNext.setEnabled(mCurrentMonth.before(mLastMonth));
        // The new cells carry no state, so the stored box is applied again; notifyDaySelected also
        // refreshes the adapter.
        if (mMarkerBox != null) {
            notifyDaySelected(mMarkerBox);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }
}

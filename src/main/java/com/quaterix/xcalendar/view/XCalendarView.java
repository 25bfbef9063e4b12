/*
 * A month-paging calendar widget built from a ViewPager of month pages supplied by
 * CalendarViewPagerAdapter, with a year-month title, a sign-in count line, left and right arrows,
 * and a year picker opened by tapping the title. The constructor reads the minDate and maxDate
 * attributes, clamps the current time into that range, then applies the minimum, the maximum and
 * the date in that order. A page index is the month offset from mMinDate's month; setDate turns a
 * time into an index and moves the pager. Page changes run through onPageSelected into
 * updateButtonVisibility, which refreshes the arrows and title, notifies the month listener and
 * selects the first day of the shown month. Day taps from the adapter are forwarded to
 * OnDaySelectedListener.
 */
package com.quaterix.xcalendar.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaterix.xcalendar.R;
import com.quaterix.xcalendar.adapter.CalendarViewPagerAdapter;
import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.bean.YearBean;
import com.quaterix.xcalendar.interf.OnDaySelectListener;
import com.quaterix.xcalendar.utils.AppUtils;
import com.quaterix.xcalendar.utils.MathUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历控件
 */
public class XCalendarView extends LinearLayout implements OnDaySelectListener {

    private static final String LOG_TAG = "XCalendarView";
    // 最小日期，1900年1月1号
    private static final int DEFAULT_START_YEAR = 1900;
    /**
     * With DEFAULT_START_YEAR this gives the range used when an attribute is absent or
     * AppUtils.parseDate rejects it; the upper bound is set to December 31 of this year.
     */
    private static final int DEFAULT_END_YEAR = 2100;

    /**
     * Selected instant, kept inside [mMinDate, mMaxDate] by the clamping in setDate;
     * onRangeChanged re-clamps it after either bound moves.
     */
    private final Calendar mSelectedDay = Calendar.getInstance();
    /**
     * Page 0 is the month of mMinDate, and the year and month of both bounds fix the page offsets.
     */
    private final Calendar mMinDate = Calendar.getInstance();
    private final Calendar mMaxDate = Calendar.getInstance();

    private Context mContext;
    private View rootView;
    private ViewPager calendarVp;
    private ImageView ivLeft;
    private ImageView ivRight;
    private TextView tvTitle, tvSignCount;

    private List<XCalendarPageRecyclerView> mPageViewList = new ArrayList<>();
    /**
     * Scratch calendar shared by setDate, getPositionFromDay and updateButtonVisibility; every
     * getTempCalendarForTime call overwrites it, so a value read from it is only good until the
     * next call.
     */
    private Calendar mTempCalendar;
    private CalendarViewPagerAdapter pagerAdapter;
    private boolean isClick;
    /**
     * Only reaches the screen when updateTitle next runs; storing it does not redraw the text.
     */
    private int mSignCount = 0;

    private OnDaySelectedListener mOnDaySelectedListener;
    private OnMonthChangeListener mOnMonthChangeListener;
    private final AccessibilityManager mAccessibilityManager;

    /**
     * Month string last passed to updateTitle; the title click and setMarkDays parse it again with
     * AppUtils.parseYM.
     */
    private String mCurrentMonth;

    public boolean isClick() {
        return isClick;
    }

    /**
     * Forwards the flag to the adapter; the adapter is created in the constructor, so this works
     * any time after construction.
     */
    public void setClick(boolean click) {
        isClick = click;
        pagerAdapter.setClick(click);
    }

    public XCalendarView(Context context) {
        this(context, null);
    }

    public XCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // Used by the arrow click listener to turn off page animation while accessibility services
        // are on.
        mAccessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCalendarView, defStyleAttr, 0);

        final String minDate = a.getString(R.styleable.XCalendarView_minDate);
        final String maxDate = a.getString(R.styleable.XCalendarView_maxDate);

        // Both formatting flags default to true when the attribute is not set.
        final boolean dayHasZore = a.getBoolean(R.styleable.XCalendarView_dayHasZore, true);
        final boolean monthHasZore = a.getBoolean(R.styleable.XCalendarView_monthHasZore, true);

        a.recycle();

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_calendar_view, this);
        calendarVp = (ViewPager) rootView.findViewById(R.id.calendarVP);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvSignCount = (TextView) findViewById(R.id.tv_sign_count);
        ivLeft.setOnClickListener(mOnClickListener);
        ivRight.setOnClickListener(mOnClickListener);
        tvTitle.setOnClickListener(mOnTitleClickListener);

        Date curDate = new Date();
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
        // Initial title for the current month; onRangeChanged later replaces it with the title of
        // the page the pager lands on.
        updateTitle(monthFormat.format(curDate));

        // The adapter must exist before setMinDate and setMaxDate run, because onRangeChanged
        // calls pagerAdapter.setRange and reads getCount.
        pagerAdapter = new CalendarViewPagerAdapter(context, getPageItemLayout(), getPageItemId());
        pagerAdapter.setOnDaySelectedListener(this);
        pagerAdapter.setDayHasZore(dayHasZore);
        pagerAdapter.setMonthHasZore(monthHasZore);
        pagerAdapter.setClick(isClick());
        calendarVp.setAdapter(pagerAdapter);
        calendarVp.addOnPageChangeListener(mOnPageChangedListener);

        // tempCalendar is reused: a parsed minDate is read out as millis before the maxDate parse
        // overwrites it. A default set through Calendar.set keeps the current time of day, because
        // only year, month and day are replaced.
        final Calendar tempCalendar = Calendar.getInstance();
        if (!AppUtils.parseDate(minDate, tempCalendar))
            tempCalendar.set(DEFAULT_START_YEAR, Calendar.JANUARY, 1);
        final long minDateMillis = tempCalendar.getTimeInMillis();
        if (!AppUtils.parseDate(maxDate, tempCalendar))
            tempCalendar.set(DEFAULT_END_YEAR, Calendar.DECEMBER, 31);
        final long maxDateMillis = tempCalendar.getTimeInMillis();
        if (maxDateMillis < minDateMillis)
            throw new IllegalArgumentException("maxDate must be >= minDate");
        // If the current time is past maxDate the initial date becomes maxDate; if it is before
        // minDate it becomes minDate.
        final long setDateMillis = MathUtils.constrain(System.currentTimeMillis(),
                minDateMillis, maxDateMillis);
        // Each setter runs onRangeChanged, so between these two calls mMaxDate still holds the
        // instant it was created and the range is briefly [minDate, that instant].
        setMinDate(minDateMillis);
        setMaxDate(maxDateMillis);
        setDate(setDateMillis, false);

        // Created last; the title click listener needs yearDialog to be non-null.
        initSelectYearDialog();
    }

    /**
     * Calendar.MONTH is zero-based, so one is added: a title for March gives MONTH 2 and shows 3月.
     * The sign-count text is refreshed here as well, using whatever mSignCount holds.
     */
    private void updateTitle(String title) {
        mCurrentMonth = title;

        // 显示公历
        Calendar tCal = Calendar.getInstance();
        tCal.setTime(AppUtils.parseYM(title));
        tvTitle.setText(tCal.get(Calendar.YEAR) + "年" + (tCal.get(Calendar.MONTH) + 1) + "月");
        tvSignCount.setText("共正常签到" + mSignCount + "天");

    }

    /**
     * The ID of the month view within each page.
     * <p>
     * Overriding this method is an optional part of XCalendarView subclasses.
     *
     * @return The ID of the month view.
     */
    protected int getPageItemId() {
        return R.id.monthView;
    }

    /**
     * The layout resource to use for each page in a XCalendarView subclass.
     * <p>
     * Overriding this method is an optional part of XCalendarView subclasses.
     *
     * @return A layout resource to use for each page.
     */
    protected int getPageItemLayout() {
        return R.layout.item_calendar_month_view;
    }

    public void setMarkDays(List<CalendarMarkBean> markDays) {

        // Redraws the title and sign-count text for the current month, so a count given to
        // setSignCount earlier appears now.
        updateTitle(mCurrentMonth);
        if (pagerAdapter == null) {
            return;
        }
        pagerAdapter.setMarkDays(markDays);
    }


    public void setDate(long date) {
        setDate(date, false);
    }

    /**
     * Public callers always move the selected day as well as the page.
     */
    public void setDate(long date, boolean animate) {
        setDate(date, animate, true);
    }

    /**
     * With setSelected false, which onRangeChanged uses, mSelectedDay changes only when the date
     * was clamped, pulling an out-of-range selection to the nearest bound.
     */
    private void setDate(long date, boolean animate, boolean setSelected) {
        boolean outofRange = false;
        if (date < mMinDate.getTimeInMillis()) {
            date = mMinDate.getTimeInMillis();
            outofRange = true;
        } else if (date > mMaxDate.getTimeInMillis()) {
            date = mMaxDate.getTimeInMillis();
            outofRange = true;
        }
        getTempCalendarForTime(date);
        // only update the selected day when asked to or when the date was clamped to the range
        if (setSelected || outofRange) {
            mSelectedDay.setTimeInMillis(date);
        }
        final int position = getPositionFromDay(date);
        // setCurrentItem fires onPageSelected, and updateButtonVisibility then selects day 1 of
        // the new month; the call below replaces that with the requested day.
        if (position != calendarVp.getCurrentItem()) {
            calendarVp.setCurrentItem(position, animate);
        }
        // mTempCalendar is set to date again here because a page change may have overwritten it.
        pagerAdapter.setSelectedDay(getTempCalendarForTime(date));
    }

    public long getDate() {
        return mSelectedDay.getTimeInMillis();
    }

    public void setMinDate(long minDate) {
        mMinDate.setTimeInMillis(minDate);
        onRangeChanged();
    }

    public long getMinDate() {
        return mMinDate.getTimeInMillis();
    }

    public void setMaxDate(long maxDate) {
        mMaxDate.setTimeInMillis(maxDate);
        onRangeChanged();
    }

    public long getMaxDate() {
        return mMaxDate.getTimeInMillis();
    }

    /**
     * updateButtonVisibility runs last, so the adapter ends up with day 1 of the current page
     * selected while mSelectedDay keeps the clamped date.
     */
    public void onRangeChanged() {
        pagerAdapter.setRange(mMinDate, mMaxDate);
        setDate(mSelectedDay.getTimeInMillis(), false, false);
        updateButtonVisibility(calendarVp.getCurrentItem());
    }

    /**
     * Counts months between the two year-month pairs and ignores the day: a start in November of
     * year Y and an end in February of Y+2 give 2*12 + (1 - 10) = 15. The result is negative when
     * end is earlier.
     */
    private int getDiffMonths(Calendar start, Calendar end) {
        final int diffYears = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        final int diffMonths = end.get(Calendar.MONTH) - start.get(Calendar.MONTH);
        return diffMonths + diffYears * 12;
    }

    /**
     * Clamping keeps the index within 0 to the month span of the range. mTempCalendar is
     * overwritten as a side effect.
     */
    private int getPositionFromDay(long timeInMillis) {
        final int yearRange = getDiffMonths(mMinDate, mMaxDate);
        final int currentMonthDiff = getDiffMonths(mMinDate, getTempCalendarForTime(timeInMillis));
        return MathUtils.constrain(currentMonthDiff, 0, yearRange);
    }

    private Calendar getTempCalendarForTime(long timeInMillis) {
        if (mTempCalendar == null)
            mTempCalendar = Calendar.getInstance();
        mTempCalendar.setTimeInMillis(timeInMillis);
        return mTempCalendar;
    }

    public int getMostVisiblePosition() {
        return calendarVp.getCurrentItem();
    }

    /**
     * Jumps without animation; if the index changes, onPageSelected still updates the arrows, the
     * title and the listener.
     */
    public void setPosition(int position) {
        calendarVp.setCurrentItem(position, false);
    }

    /**
     * Arrows are made INVISIBLE rather than GONE, so the header layout keeps its width at the
     * first and last pages.
     */
    private void updateButtonVisibility(int position) {
        final boolean hasPrevious = position > 0;
        final boolean hasNext = position < pagerAdapter.getCount() - 1;
        ivLeft.setVisibility(hasPrevious ? View.VISIBLE : View.INVISIBLE);
        ivRight.setVisibility(hasNext ? View.VISIBLE : View.INVISIBLE);

        String currentTitle = String.valueOf(pagerAdapter.getPageTitle(position));
        String previousTitle = String.valueOf(pagerAdapter.getPageTitle(position - 1));
        String nextTitle = String.valueOf(pagerAdapter.getPageTitle(position + 1));
        updateTitle(currentTitle);

        // The listener is called twice per page: first with the current month only, then with the
        // previous, current and next months.
        if (mOnMonthChangeListener != null) {
            mOnMonthChangeListener.onMonthChange(this, currentTitle, AppUtils.parseYM(currentTitle));
            mOnMonthChangeListener.onMonthChange(this, currentTitle, AppUtils.parseYM(previousTitle), AppUtils.parseYM(currentTitle), AppUtils.parseYM(nextTitle));
        }

        // 选中当前页月份的第一天
        Calendar tCal = Calendar.getInstance();
        tCal.setTime(AppUtils.parseYMD(currentTitle + "-01"));
        int year = tCal.get(Calendar.YEAR);
        int month = tCal.get(Calendar.MONTH);
        int day = tCal.get(Calendar.DAY_OF_MONTH);
        // Goes through the shared scratch calendar, which is why setDate has to set it again after
        // a page change.
        getTempCalendarForTime(tCal.getTimeInMillis());
        pagerAdapter.setSelectedDay(mTempCalendar);
    }

    private void initSelectYearDialog() {
        //选择年份的Dialog
        yearDialog = new SelectYearDialog(mContext);
        // mYears is the list built at the last title click, so yearIndex is an index into that
        // list.
        yearDialog.setOnDialogConfirmListener(new SelectYearDialog.OnDialogConfirmListener() {
            @Override
            public void onConfirm(int yearIndex) {
                int currentItem = calendarVp.getCurrentItem();
                int year = Integer.parseInt(mYears.get(yearIndex).getYear());
                int old_year = pagerAdapter.getYearForPosition(currentItem);
                // Moves twelve pages per year and keeps the month: on page 30 showing year Y,
                // picking Y+2 gives 30 + 2*12 = 54.
                int position = currentItem + (year - old_year) * 12;
                Log.d("DDW", "position = " + position);
                calendarVp.setCurrentItem(position, true);
                String currentTitle = String.valueOf(pagerAdapter.getPageTitle(position));
                updateTitle(currentTitle);
            }
        });
    }

    //选择年份Dialog使用
    private SelectYearDialog yearDialog;
    private List<YearBean> mYears;

    /**
     * Builds one YearBean per year from the minimum year to the maximum year inclusive, so index i
     * holds year minYear + i, and marks only nowYear as checked. Each call replaces mYears.
     */
    private List<YearBean> getYearList(int nowYear) {
        mYears = new ArrayList<>();
        for (int i = mMinDate.get(Calendar.YEAR); i <= mMaxDate.get(Calendar.YEAR); i++) {
            YearBean year = new YearBean();
            year.setYear("" + i);
            if (nowYear == i) {
                year.setCheck(true);
            } else {
                year.setCheck(false);
            }
            mYears.add(year);
        }
        return mYears;
    }

    /**
     * Listener used to handle month swipe events.
     */
    private final ViewPager.OnPageChangeListener mOnPageChangedListener =
            new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    // offset runs from 0 to 1 during a swipe, so alpha is 1 at rest and 0 halfway
                    // through, making the arrows fade out and back in; an offset of 0.25 gives
                    // 0.5.
                    final float alpha = Math.abs(0.5f - offset) * 2;
                    ivLeft.setAlpha(alpha);
                    ivRight.setAlpha(alpha);
                }

                @Override
                public void onPageSelected(int position) {
                    updateButtonVisibility(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            };

    private final OnClickListener mOnTitleClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            Calendar tCal = Calendar.getInstance();
            tCal.setTime(AppUtils.parseYM(mCurrentMonth));
            // The year offset from the minimum year matches the index of that year in the list
            // from getYearList.
            int position = tCal.get(Calendar.YEAR) - mMinDate.get(Calendar.YEAR);
            yearDialog.setYearList(position, getYearList(tCal.get(Calendar.YEAR)));
            yearDialog.show();
        }
    };

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final int direction;

            // Clicks on any other view fall through to the return and do nothing.
            if (view == ivLeft) {
                direction = -1;
            } else if (view == ivRight) {
                direction = 1;
            } else {
                return;
            }

            // Skip the animation when accessibility services are enabled.
            final boolean animate = !mAccessibilityManager.isEnabled();

            // An arrow at either end is INVISIBLE and gets no clicks, so one step left or right
            // stays among the existing pages.
            final int nextItem = calendarVp.getCurrentItem() + direction;
            Log.d("change-date", "change-date:" + nextItem);

            calendarVp.setCurrentItem(nextItem, animate);
        }
    };

    @Override
    public void onDaySelected(CalendarViewPagerAdapter view, Calendar day, int position) {
        if (mOnDaySelectedListener != null) {
            mOnDaySelectedListener.onDaySelected(this, day, position, false);
        }
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        mOnDaySelectedListener = listener;
    }

    public void setSignCountVisible(boolean visible) {
        // GONE also frees the space the count line takes up.
        tvSignCount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSignCount(int signCount) {
        // The new count appears only at the next title refresh, such as a page change or a
        // setMarkDays call.
        this.mSignCount = signCount;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mOnMonthChangeListener = listener;
    }

    /**
     * 月份发生改变时回调监听
     */
    public interface OnMonthChangeListener {
        /**
         * Both methods are called on every page selection, in the order declared here.
         */
        void onMonthChange(XCalendarView xCalendarView, String monthDate, Date currentPagerDate);

        void onMonthChange(XCalendarView xCalendarView, String monthDate, Date date, Date date2, Date date3);
    }

    /**
     * An interface for callbacks when a day is selected.
     */
    public interface OnDaySelectedListener {

        /**
         * Called when the user selects a day.
         *
         * @param view     the view associated with this listener
         * @param day      the selected day
         * @param position the position
         * @param isChange 是否是来回切换日期
         */
        void onDaySelected(XCalendarView view, Calendar day, int position, boolean isChange);
    }
}

/*
 * Shows a dialog of up to five numeric wheels for year, month, day, hour and minute, bounded by a
 * minimum and maximum time, and passes the picked time in milliseconds to the configured listener
 * when the confirm text is tapped. The Builder fills one PickerConfig. The dialog keeps that
 * config along with a TimeRepository, which turns the min/max calendars into the allowed range of
 * each wheel given the values of the wheels above it. A change on any wheel re-ranges the wheels
 * below it through the chain updateMonths, updateDays, updateHours, updateMinutes. Each wheel
 * keeps its previous value where that value still fits. The Type only hides wheels, and hidden
 * wheels still supply their values to the result.
 */
package com.sytavel.ums.view;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sytavel.ums.itface.OnDateSetListener;
import com.sytavel.ums.itface.OnWheelChangedListener;
import com.sytavel.ums.itface.TimeDataSource;
import com.sytavel.ums.itface.WheelViewAdapter;
import com.sytavel.ums.util.PickerConfig;
import com.sytavel.ums.util.Type;
import com.sytavel.ums.util.WheelCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期时间选择对话框：按 Type 显示年/月/日/时/分滚轮，范围受最小/最大时间限制，
 * 点“确定”把选中的时间（毫秒）交给 OnDateSetListener
 */
public class TimePickerDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Shared with the repository, and the same object the Builder filled. It is null when the
     * instance was not made through newInstance.
     */
    private PickerConfig mPickerConfig;
    private TimeDataSource mRepository;
    private WheelView year, month, day, hour, minute;
    /**
     * Each adapter's min plus its wheel's current index is the selected value. The adapters' min
     * and max move as ranges are narrowed.
     */
    private NumericWheelAdapter mYearAdapter, mMonthAdapter, mDayAdapter, mHourAdapter, mMinuteAdapter;
    private TextView mSure;

    /**
     * Only the Builder reaches this. The config and repository are plain fields, not fragment
     * arguments, so they exist only on this instance.
     */
    private static TimePickerDialog newInstance(PickerConfig pickerConfig) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.mPickerConfig = pickerConfig;
        dialog.mRepository = new TimeRepository(pickerConfig);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mPickerConfig == null) {
            // Recreated by the system without its builder: nothing to pick.
            dismissAllowingStateLoss();
            return null;
        }
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout toolbar = new LinearLayout(inflater.getContext());
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = toolbarText(inflater, mPickerConfig.mCancelString);
        TextView title = toolbarText(inflater, mPickerConfig.mTitleString);
        mSure = toolbarText(inflater, mPickerConfig.mSureString);
        cancel.setOnClickListener(this);
        mSure.setOnClickListener(this);
        toolbar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space between the cancel and
        // confirm texts.
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(mSure);
        root.addView(toolbar);

        LinearLayout wheels = new LinearLayout(inflater.getContext());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        year = addWheel(wheels);
        month = addWheel(wheels);
        day = addWheel(wheels);
        hour = addWheel(wheels);
        minute = addWheel(wheels);
        root.addView(wheels);
        initWheels();
        return root;
    }

    private TextView toolbarText(LayoutInflater inflater, String text) {
        TextView tv = new TextView(inflater.getContext());
        tv.setText(text);
        tv.setTextColor(mPickerConfig.mThemeColor);
        // 12 dp converted to pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private WheelView addWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setCyclic(mPickerConfig.cyclic);
        // Zero width with weight 1 gives every visible wheel an equal share of the row; GONE
        // wheels leave their share to the others.
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void initWheels() {
        Type type = mPickerConfig.mType;
        // The initial selection comes from the config's current calendar. Each setCurrentItem
        // below turns a value into an index by subtracting the adapter's min.
        WheelCalendar cur = mRepository.getDefaultCalendar();
        // The year range is fixed once here. Lower wheels start with full ranges and are narrowed
        // by the update calls.
        mYearAdapter = new NumericWheelAdapter(mRepository.getMinYear(), mRepository.getMaxYear(), mPickerConfig.mYear);
        year.setViewAdapter(mYearAdapter);
        year.setCurrentItem(cur.year - mRepository.getMinYear());
        mMonthAdapter = new NumericWheelAdapter(1, 12, mPickerConfig.mMonth);
        month.setViewAdapter(mMonthAdapter);
        mDayAdapter = new NumericWheelAdapter(1, 31, mPickerConfig.mDay);
        day.setViewAdapter(mDayAdapter);
        mHourAdapter = new NumericWheelAdapter(0, 23, mPickerConfig.mHour);
        hour.setViewAdapter(mHourAdapter);
        mMinuteAdapter = new NumericWheelAdapter(0, 59, mPickerConfig.mMinute);
        minute.setViewAdapter(mMinuteAdapter);
        // Narrowing runs top-down before each lower wheel is positioned, so the index computed
        // from cur uses the already narrowed min. E.g. with a minimum of 2020-03-15 and year 2020,
        // months become 3..12, and cur.month 5 maps to index 2.
        updateMonths();
        month.setCurrentItem(cur.month - mMonthAdapter.min);
        updateDays();
        day.setCurrentItem(cur.day - mDayAdapter.min);
        updateHours();
        hour.setCurrentItem(cur.hour - mHourAdapter.min);
        updateMinutes();
        minute.setCurrentItem(cur.minute - mMinuteAdapter.min);

        // Listeners are attached only after the initial positioning, so those setCurrentItem calls
        // do not fire the cascade. From here on, a change to any wheel re-ranges every wheel below
        // it. Minutes need no listener because nothing lies below them.
        year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMonths();
            }
        });
        month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        });
        day.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateHours();
            }
        });
        hour.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateMinutes();
            }
        });

        // Visibility only hides wheels. For HOURS_MINS the hidden year, month and day still come
        // from the current calendar as narrowed by the bounds, and they feed
        // getCurrentMillSeconds.
        year.setVisibility(type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN ? View.GONE : View.VISIBLE);
        month.setVisibility(type == Type.HOURS_MINS || type == Type.YEAR ? View.GONE : View.VISIBLE);
        day.setVisibility(type == Type.HOURS_MINS || type == Type.YEAR_MONTH || type == Type.YEAR ? View.GONE : View.VISIBLE);
        boolean showTime = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        hour.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minute.setVisibility(showTime ? View.VISIBLE : View.GONE);
    }

    /**
     * Selected value = adapter min + wheel index, e.g. min 2020 and index 3 give 2023. The value
     * is wrong between a change of the adapter's min and the repositioning of its wheel.
     */
    private int currentYear() {
        return mYearAdapter.min + year.getCurrentItem();
    }

    private int currentMonth() {
        return mMonthAdapter.min + month.getCurrentItem();
    }

    private int currentDay() {
        return mDayAdapter.min + day.getCurrentItem();
    }

    private int currentHour() {
        return mHourAdapter.min + hour.getCurrentItem();
    }

    private int currentMinute() {
        return mMinuteAdapter.min + minute.getCurrentItem();
    }

    private void updateMonths() {
        int y = currentYear();
        // keep is read before setRange because setRange moves min, after which the same index
        // would stand for another month. indexOf then restores the old month or picks the nearest
        // end of the new range.
        int keep = currentMonth();
        mMonthAdapter.setRange(mRepository.getMinMonth(y), mRepository.getMaxMonth(y));
        month.setCurrentItem(mMonthAdapter.indexOf(keep));
        updateDays();
    }

    private void updateDays() {
        int y = currentYear(), m = currentMonth();
        int keep = currentDay();
        mDayAdapter.setRange(mRepository.getMinDay(y, m), mRepository.getMaxDay(y, m));
        // E.g. keeping day 31 after moving to a 30-day month: the range is 1..30 and indexOf(31) =
        // min(30,31) - 1 = 29, so day 30 is selected.
        day.setCurrentItem(mDayAdapter.indexOf(keep));
        updateHours();
    }

    private void updateHours() {
        int y = currentYear(), m = currentMonth(), d = currentDay();
        int keep = currentHour();
        // Hours are bounded only on the exact min or max day, e.g. a minimum of 10:30 on that day
        // gives 10..23.
        mHourAdapter.setRange(mRepository.getMinHour(y, m, d), mRepository.getMaxHour(y, m, d));
        hour.setCurrentItem(mHourAdapter.indexOf(keep));
        updateMinutes();
    }

    private void updateMinutes() {
        int y = currentYear(), m = currentMonth(), d = currentDay(), h = currentHour();
        int keep = currentMinute();
        // Last step of the chain; no wheel lies below minutes.
        mMinuteAdapter.setRange(mRepository.getMinMinute(y, m, d, h), mRepository.getMaxMinute(y, m, d, h));
        minute.setCurrentItem(mMinuteAdapter.indexOf(keep));
    }

    /**
     * 选中的时间（毫秒）
     */
    public long getCurrentMillSeconds() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so the result is a whole minute in the default
        // time zone of Calendar.getInstance().
        c.clear();
        c.set(Calendar.YEAR, currentYear());
        // Calendar months are zero-based, while the wheel shows 1..12.
        c.set(Calendar.MONTH, currentMonth() - 1);
        c.set(Calendar.DAY_OF_MONTH, currentDay());
        c.set(Calendar.HOUR_OF_DAY, currentHour());
        c.set(Calendar.MINUTE, currentMinute());
        return c.getTimeInMillis();
    }

    @Override
    public void onClick(View v) {
        // Cancel and confirm both end in dismiss. Only confirm, with a listener set, reports the
        // time, and it does so before the dialog is dismissed.
        if (v == mSure && mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, getCurrentMillSeconds());
        }
        dismiss();
    }

    /**
     * Each setter writes into the one PickerConfig created here and returns this for chaining.
     * build() hands over that same object rather than a copy.
     */
    public static class Builder {
        private final PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        /**
         * TimeRepository copies the min and max calendars once inside build(), so both must be set
         * before build() to take effect.
         */
        public Builder setMinMillseconds(long millseconds) {
            mPickerConfig.mMinCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mPickerConfig.mMaxCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mPickerConfig.mCurrentCalendar = new WheelCalendar(millseconds);
            return this;
        }

        public Builder setTitleStringId(String title) {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return newInstance(mPickerConfig);
        }
    }

    /**
     * 数字滚轮的数据：min..max，每项为两位数字加单位
     */
    static class NumericWheelAdapter implements WheelViewAdapter {
        /**
         * min and max are read directly by the dialog to turn wheel indexes into values.
         */
        int min;
        int max;
        private final String unit;
        private PickerConfig mConfig;
        private final List<DataSetObserver> mObservers = new ArrayList<>();

        NumericWheelAdapter(int min, int max, String unit) {
            this.min = min;
            // max is raised to min when it is given smaller, so the adapter always has at least
            // one item, e.g. (5, 3) becomes 5..5.
            this.max = Math.max(min, max);
            this.unit = unit;
        }

        void setRange(int min, int max) {
            this.min = min;
            this.max = Math.max(min, max);
            // Observers are notified over a copy, so one that unregisters during onChanged does
            // not disturb the loop. A WheelView's observer rebuilds its rows here.
            for (DataSetObserver o : new ArrayList<>(mObservers)) {
                o.onChanged();
            }
        }

        int indexOf(int value) {
            // Maps a value to an index clamped into the range: above max gives the last index,
            // below min gives 0. E.g. range 15..31 with value 10 gives 0, which is day 15.
            return Math.max(0, Math.min(max, value) - min);
        }

        @Override
        public void setConfig(PickerConfig config) {
            mConfig = config;
        }

        @Override
        public PickerConfig getConfig() {
            return mConfig;
        }

        @Override
        public int getItemsCount() {
            return max - min + 1;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            // The text is min + index formatted with PickerContants.FORMAT, followed by the unit
            // string from the config.
            tv.setText(String.format(PickerContants.FORMAT, min + index) + unit);
            return tv;
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            // A blank row with the same padding as real items. A non-cyclic wheel uses it past its
            // ends so the current item stays in the middle.
            TextView tv = new TextView(parent.getContext());
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(0, pad, 0, pad);
            tv.setText(" ");
            return tv;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mObservers.add(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mObservers.remove(observer);
        }
    }

    /**
     * 由最小/最大时间得出每一级滚轮的可选范围
     */
    static class TimeRepository implements TimeDataSource {
        private final PickerConfig mPickerConfig;
        private final WheelCalendar mCalendarMin;
        private final WheelCalendar mCalendarMax;
        /**
         * Set once here from isNoRange. When true, that side has no bound, and every level falls
         * back to the PickerContants limits.
         */
        private final boolean mIsMinNoRange;
        private final boolean mIsMaxNoRange;

        TimeRepository(PickerConfig pickerConfig) {
            mPickerConfig = pickerConfig;
            mCalendarMin = pickerConfig.mMinCalendar;
            mCalendarMax = pickerConfig.mMaxCalendar;
            mIsMinNoRange = mCalendarMin.isNoRange();
            mIsMaxNoRange = mCalendarMax.isNoRange();
        }

        @Override
        public WheelCalendar getDefaultCalendar() {
            return mPickerConfig.mCurrentCalendar;
        }

        @Override
        public int getMinYear() {
            // Without a minimum, the year range starts at DEFAULT_MIN_YEAR. Without a maximum, it
            // ends YEAR_COUNT years after the min year.
            if (mIsMinNoRange) {
                return PickerContants.DEFAULT_MIN_YEAR;
            }
            return mCalendarMin.year;
        }

        @Override
        public int getMaxYear() {
            if (mIsMaxNoRange) {
                return getMinYear() + PickerContants.YEAR_COUNT;
            }
            return mCalendarMax.year;
        }

        @Override
        public boolean isMinYear(int year) {
            return !mIsMinNoRange && year == mCalendarMin.year;
        }

        private boolean isMaxYear(int year) {
            return !mIsMaxNoRange && year == mCalendarMax.year;
        }

        @Override
        public int getMinMonth(int year) {
            // A level's bound from the min calendar applies only when every higher level equals
            // that calendar's values. E.g. a minimum of 2020-03-15 10:30 narrows months only in
            // 2020, days only in 2020-03, hours only on 2020-03-15, and minutes only in its hour
            // 10.
            return isMinYear(year) ? mCalendarMin.month : PickerContants.MIN_MONTH;
        }

        @Override
        public int getMaxMonth(int year) {
            return isMaxYear(year) ? mCalendarMax.month : PickerContants.MAX_MONTH;
        }

        @Override
        public boolean isMinMonth(int year, int month) {
            return isMinYear(year) && month == mCalendarMin.month;
        }

        private boolean isMaxMonth(int year, int month) {
            return isMaxYear(year) && month == mCalendarMax.month;
        }

        @Override
        public int getMinDay(int year, int month) {
            return isMinMonth(year, month) ? mCalendarMin.day : PickerContants.MIN_DAY;
        }

        @Override
        public int getMaxDay(int year, int month) {
            if (isMaxMonth(year, month)) {
                return mCalendarMax.day;
            }
            // Outside the max month, the last day comes from the calendar: February 2024 gives 29
            // and February 2023 gives 28. clear() stops fields left over from getInstance from
            // affecting the result.
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(Calendar.YEAR, year);
            c.set(Calendar.MONTH, month - 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public boolean isMinDay(int year, int month, int day) {
            return isMinMonth(year, month) && day == mCalendarMin.day;
        }

        private boolean isMaxDay(int year, int month, int day) {
            return isMaxMonth(year, month) && day == mCalendarMax.day;
        }

        @Override
        public int getMinHour(int year, int month, int day) {
            return isMinDay(year, month, day) ? mCalendarMin.hour : PickerContants.MIN_HOUR;
        }

        @Override
        public int getMaxHour(int year, int month, int day) {
            return isMaxDay(year, month, day) ? mCalendarMax.hour : PickerContants.MAX_HOUR;
        }

        @Override
        public boolean isMinHour(int year, int month, int day, int hour) {
            return isMinDay(year, month, day) && hour == mCalendarMin.hour;
        }

        @Override
        public int getMinMinute(int year, int month, int day, int hour) {
            return isMinHour(year, month, day, hour) ? mCalendarMin.minute : PickerContants.MIN_MINUTE;
        }

        @Override
        public int getMaxMinute(int year, int month, int day, int hour) {
            // The max-hour test is written inline. Minutes are capped only at the exact max hour
            // of the exact max day.
            boolean maxHour = isMaxDay(year, month, day) && hour == mCalendarMax.hour;
            return maxHour ? mCalendarMax.minute : PickerContants.MAX_MINUTE;
        }
    }
}

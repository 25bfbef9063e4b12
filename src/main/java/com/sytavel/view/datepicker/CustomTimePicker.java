/*
 * Builds a dialog docked at the bottom of the screen with five wheels (year, month, day, hour,
 * minute) and keeps one selected time inside a begin and end bound. Any wheel change runs
 * readPickers, which rebuilds the selection from the wheels and clamps it. It then runs
 * updatePickers, which narrows each wheel so that only values inside the range can be picked. show
 * sets the starting value; confirm reads the wheels and passes the time to the callback; both
 * buttons close the dialog. When precise time is off, the hour and minute wheels are hidden and
 * read as zero.
 */
package com.sytavel.view.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.sytavel.R;

import java.util.Calendar;

/**
 * Bottom dialog that picks a date, and with setCanShowPreciseTime(true) also hour and minute,
 * within [begin, end]. Confirm hands the chosen time to the callback as a timestamp.
 */
public class CustomTimePicker implements View.OnClickListener {

    /**
     * Receives the confirmed time in milliseconds since the epoch, with seconds always zero.
     */
    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context mContext;
    private Callback mCallback;
    private final Calendar mBeginTime = Calendar.getInstance();
    private final Calendar mEndTime = Calendar.getInstance();
    /**
     * These calendars are changed in place and never replaced; mSelectedTime is the one value that
     * all the wheels show.
     */
    private final Calendar mSelectedTime = Calendar.getInstance();
    private Dialog mPickerDialog;
    private NumberPicker mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker;
    private boolean mCanShowPreciseTime;
    private boolean mCancelable = true;
    private boolean mScrollLoop = true;
    private boolean mCanShowAnim = true;

    public CustomTimePicker(Context context, long beginTimestamp, long endTimestamp) {
        mContext = context;
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime.setTimeInMillis(endTimestamp);
        initView();
    }

    private void initView() {
        // The dialog and its wheels are built once per instance and reused across show calls.
        mPickerDialog = new Dialog(mContext, R.style.base_dialog);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_date_picker);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        mPickerDialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
        mPickerDialog.findViewById(R.id.tv_confirm).setOnClickListener(this);
        // The wheels are appended in year, month, day, hour, minute order, each taking an equal
        // share of the row.
        LinearLayout pickers = mPickerDialog.findViewById(R.id.ll_pickers);
        mYearPicker = addPicker(pickers);
        mMonthPicker = addPicker(pickers);
        mDayPicker = addPicker(pickers);
        mHourPicker = addPicker(pickers);
        mMinutePicker = addPicker(pickers);
        // One shared listener re-reads the whole selection and redoes every wheel's range, because
        // moving one wheel can change the bounds of the others, such as the day count after a
        // month change.
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                readPickers();
                updatePickers();
            }
        };
        mYearPicker.setOnValueChangedListener(listener);
        mMonthPicker.setOnValueChangedListener(listener);
        mDayPicker.setOnValueChangedListener(listener);
        mHourPicker.setOnValueChangedListener(listener);
        mMinutePicker.setOnValueChangedListener(listener);
        // Date-only by default.
        setCanShowPreciseTime(false);
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        // Blocking descendant focus stops the wheel's inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Opens the picker at the given time (clamped to the allowed range).
     */
    public void show(long timestamp) {
        mSelectedTime.setTimeInMillis(timestamp);
        // Clamping first makes a timestamp outside the range open at the nearest bound; a time
        // before begin opens at begin.
        clamp();
        updatePickers();
        mPickerDialog.show();
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        mPickerDialog.setCancelable(cancelable);
    }

    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        mCanShowPreciseTime = canShowPreciseTime;
        mHourPicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        mMinutePicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
        // updatePickers reapplies the wrap setting, which depends on this flag.
        updatePickers();
    }

    public void setCanShowAnim(boolean canShowAnim) {
        mCanShowAnim = canShowAnim;
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            // 0 clears the window animation.
            window.setWindowAnimations(canShowAnim ? R.style.slide_up : 0);
        }
    }

    /**
     * true moves the start of the range back to today's 00:00, so any time of today can be chosen.
     */
    public void setBeginTimeToToday(boolean toToday) {
        // Only the bound changes here; the wheels pick it up on the next show or invalidate call.
        // false leaves the bound unchanged.
        if (toToday) {
            Calendar today = Calendar.getInstance();
            mBeginTime.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
            mBeginTime.set(Calendar.MILLISECOND, 0);
        }
    }

    /**
     * Redraws the wheels from the current selection.
     */
    public void invalidate() {
        updatePickers();
    }

    public void onDestroy() {
        if (mPickerDialog != null) {
            // Once the dialog is null, updatePickers returns early and onClick skips the dismiss.
            mPickerDialog.dismiss();
            mPickerDialog = null;
        }
    }

    private void readPickers() {
        int year = mYearPicker.getValue();
        // The month wheel uses 1 to 12, while Calendar months run from 0 to 11.
        int month = mMonthPicker.getValue() - 1;
        Calendar probe = Calendar.getInstance();
        // The probe at day 1 of the chosen month gives that month's length, so a day left at 31
        // becomes 28 after a switch to February 2023.
        probe.set(year, month, 1);
        int day = Math.min(mDayPicker.getValue(), probe.getActualMaximum(Calendar.DAY_OF_MONTH));
        int hour = mCanShowPreciseTime ? mHourPicker.getValue() : 0;
        int minute = mCanShowPreciseTime ? mMinutePicker.getValue() : 0;
        // Seconds and milliseconds are zeroed, so the result is in whole minutes.
        mSelectedTime.set(year, month, day, hour, minute, 0);
        mSelectedTime.set(Calendar.MILLISECOND, 0);
        // Clamping here snaps a combination outside the range, such as one reached by wrapping a
        // wheel, to the nearest bound before the wheels are redrawn.
        clamp();
    }

    private void clamp() {
        if (mSelectedTime.before(mBeginTime)) {
            mSelectedTime.setTimeInMillis(mBeginTime.getTimeInMillis());
        }
        if (mSelectedTime.after(mEndTime)) {
            mSelectedTime.setTimeInMillis(mEndTime.getTimeInMillis());
        }
    }

    /**
     * Each wheel only offers the values that keep the selection inside [begin, end].
     */
    private void updatePickers() {
        // Returns without doing anything once onDestroy has released the dialog.
        if (mPickerDialog == null) {
            return;
        }
        int year = mSelectedTime.get(Calendar.YEAR);
        int month = mSelectedTime.get(Calendar.MONTH) + 1;
        int day = mSelectedTime.get(Calendar.DAY_OF_MONTH);
        int hour = mSelectedTime.get(Calendar.HOUR_OF_DAY);
        // A first or last flag is true only if the selection matches the bound in every larger
        // unit, so a wheel narrows only while every wheel above it sits on that bound. Example:
        // begin 2024-03-15 10:20, end in a later year, selection 2024-03-15 give month 3 to 12,
        // day 15 to 31 and hour 10 to 23. Picking day 16 widens the hour wheel back to 0 to 23.
        boolean firstYear = year == mBeginTime.get(Calendar.YEAR);
        boolean lastYear = year == mEndTime.get(Calendar.YEAR);
        boolean firstMonth = firstYear && month == mBeginTime.get(Calendar.MONTH) + 1;
        boolean lastMonth = lastYear && month == mEndTime.get(Calendar.MONTH) + 1;
        boolean firstDay = firstMonth && day == mBeginTime.get(Calendar.DAY_OF_MONTH);
        boolean lastDay = lastMonth && day == mEndTime.get(Calendar.DAY_OF_MONTH);
        boolean firstHour = firstDay && hour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && hour == mEndTime.get(Calendar.HOUR_OF_DAY);

        setRange(mYearPicker, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR), year);
        setRange(mMonthPicker, firstYear ? mBeginTime.get(Calendar.MONTH) + 1 : 1,
                lastYear ? mEndTime.get(Calendar.MONTH) + 1 : 12, month);
        setRange(mDayPicker, firstMonth ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? mEndTime.get(Calendar.DAY_OF_MONTH) : mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(mHourPicker, firstDay ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0,
                lastDay ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23, hour);
        setRange(mMinutePicker, firstHour ? mBeginTime.get(Calendar.MINUTE) : 0,
                lastHour ? mEndTime.get(Calendar.MINUTE) : 59, mSelectedTime.get(Calendar.MINUTE));
    }

    /**
     * Example: a wheel at 1 to 31 with value 31 moved to 1 to 28 keeps min 1, gets max 28, and its
     * value clamps to 28.
     */
    private void setRange(NumberPicker picker, int min, int max, int value) {
        if (max < min) {
            // A range with max below min collapses to the single value min.
            max = min;
        }
        // NumberPicker needs the new bounds applied in an order that never crosses the old ones
        picker.setMinValue(Math.min(min, picker.getMinValue()));
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(Math.max(min, Math.min(max, value)));
        // Wrapping is on only when the loop flag is set and the wheel has more than one value.
        picker.setWrapSelectorWheel(mScrollLoop && max > min);
    }

    @Override
    public void onClick(View v) {
        // Confirm re-reads the wheels so the callback gets the clamped selection. Any other click,
        // such as cancel, only closes the dialog.
        if (v.getId() == R.id.tv_confirm) {
            readPickers();
            if (mCallback != null) {
                mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
            }
        }
        if (mPickerDialog != null && mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }
}

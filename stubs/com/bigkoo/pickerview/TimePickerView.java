// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), not the library: a date and time
// picker with one wheel per column chosen by setType (year, month, day, hour, minute, second),
// kept within setRangDate, that answers onTimeSelect with the date picked.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Builds one NumberPicker for each column that setType turns on. Each change moves a shared
 * Calendar: the day is held to the new month's length, the time is clamped to setRangDate, and the
 * result is written back to every wheel. onSubmit hands that Calendar's time to the listener.
 */
public class TimePickerView extends BasePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[6];
    private final Calendar current;
    private final Calendar start;
    private final Calendar end;

    TimePickerView(Builder b) {
        super(b.context, b);
        this.listener = b.listener;
        current = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        start = b.startDate;
        end = b.endDate;
        clamp();
        for (int i = 0; i < 6; i++) {
            if (!b.type[i]) continue;
            final int index = i;
            NumberPicker p = addWheel(b.labels[i]);
            p.setWrapSelectorWheel(b.cyclic && i > 0);
            p.setOnValueChangedListener((picker, oldVal, newVal) -> {
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                if (index == 1) current.set(Calendar.MONTH, newVal - 1);
                else if (index == 2) day = newVal;
                else current.set(FIELDS[index], newVal);
                current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                clamp();
                refreshColumns();
            });
            columns[i] = p;
        }
        refreshColumns();
    }

    /** Keeps the picked time within the range set by setRangDate. */
    private void clamp() {
        if (start != null && current.before(start)) current.setTimeInMillis(start.getTimeInMillis());
        if (end != null && current.after(end)) current.setTimeInMillis(end.getTimeInMillis());
    }

    /** Sets each wheel's bounds for the picked year and month, and shows the picked values. */
    private void refreshColumns() {
        int year = current.get(Calendar.YEAR);
        int minYear = start != null ? start.get(Calendar.YEAR) : 1900;
        int maxYear = end != null ? end.get(Calendar.YEAR) : 2100;
        setBounds(0, minYear, maxYear, year);
        setBounds(1, 1, 12, current.get(Calendar.MONTH) + 1);
        setBounds(2, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH), current.get(Calendar.DAY_OF_MONTH));
        setBounds(3, 0, 23, current.get(Calendar.HOUR_OF_DAY));
        setBounds(4, 0, 59, current.get(Calendar.MINUTE));
        setBounds(5, 0, 59, current.get(Calendar.SECOND));
    }

    private void setBounds(int column, int min, int max, int value) {
        NumberPicker p = columns[column];
        if (p == null) return;
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(Math.max(min, Math.min(max, value)));
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) listener.onTimeSelect(current.getTime(), clickView);
    }

    public static class Builder extends BaseBuilder<Builder> {
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private boolean cyclic;
        /**
         * centerLabel and dialog are private and are read nowhere in this file, so isCenterLabel
         * and isDialog change nothing here. The library uses them to label only the centre item
         * and to show the picker as a dialog.
         */
        private boolean centerLabel = true;
        private boolean dialog;

        public Builder(Context context, OnTimeSelectListener listener) {
            super(context);
            this.listener = listener;
        }

        /** Which columns show: year, month, day, hour, minute, second. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder isDialog(boolean dialog) {
            this.dialog = dialog;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}

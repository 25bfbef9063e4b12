/*
 * A dialog that shows a CalendarView and reports each newly selected day to one optional listener.
 * In onCreate it removes the title, sizes the window to full width and content height and centres
 * it. It then inflates the calendar layout, adds it as content and registers itself for date
 * changes.
 */
package com.sytavel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CalendarView;

import com.sytavel.R;
import com.elvivia.lib_comview.utils.LogUtils;

/**
 * 日历控件Dialog
 */
public class CalendarDialog extends Dialog implements CalendarView.OnDateChangeListener {

    private Context mContext;

    public CalendarDialog(Context context) {
        this(context, R.style.base_dialog);
    }

    public CalendarDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.LogD("CalendarDialog", "onCreate");
        // Must come before initWindowParm, because that method adds content and window features
        // cannot be requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initWindowParm();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        LogUtils.LogD("CalendarDialog", "show");
    }

    private void initWindowParm() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Removing the decor view padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams parm = window.getAttributes();
        parm.width = WindowManager.LayoutParams.MATCH_PARENT;
        parm.height = WindowManager.LayoutParams.WRAP_CONTENT;
        parm.gravity = Gravity.CENTER;
        window.setAttributes(parm);
        View v = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_calendar, null);
        // The same window LayoutParams object is also used as the inflated view's layout params.
        addContentView(v, parm);
        // The lookup only succeeds because the content view was added on the line above.
        CalendarView calendarView = findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener(this);
    }

    @Override
    public void onSelectedDayChange(CalendarView calendarView, int year, int month, int dayOfMonth) {
        LogUtils.LogD("onSelectedDayChange", "select day = " + dayOfMonth);
        if (this.daySelectChangedListener != null) {
            this.daySelectChangedListener.onDaySelectChanged(year, month, dayOfMonth);
        }
    }

    /**
     * Stays null until setOnDaySelect is called; until then, date changes are only logged.
     */
    private onDaySelectChangedListener daySelectChangedListener;

    public void setOnDaySelect(onDaySelectChangedListener daySelectChangedListener) {
        this.daySelectChangedListener = daySelectChangedListener;
    }

    public interface onDaySelectChangedListener {
        void onDaySelectChanged(int year, int month, int day);
    }
}

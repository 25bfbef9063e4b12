/*
 * Monthly attendance card that only inflates its fixed layout into itself, with no data binding or
 * listeners, so all of its content comes from the layout resource.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * description : 月出勤率
 */
public class XCardMonthAttendanceView extends LinearLayout {

    private Context mContext;
    public XCardMonthAttendanceView(Context context) {
        this(context, null);
    }

    public XCardMonthAttendanceView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XCardMonthAttendanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Attached directly to this view; no child references are kept.
        LayoutInflater.from(context).inflate(R.layout.x_card_attendance_view, this, true);

    }
}

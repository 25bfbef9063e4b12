/*
 * Half-height monthly attendance card that inflates its layout and, when built with a non-empty
 * name, writes that name into the name label.
 */
package com.solmedex.ovucomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * description : 月出勤率半屏view
 */
public class XCardMonthAttendanceHalfView extends LinearLayout {

    private Context mContext;
    private TextView name_tv;
    private String name,code,identity;

    /**
     * The fields are assigned before init because init reads name; code and identity are stored
     * alongside it.
     */
    public XCardMonthAttendanceHalfView(Context context, String name, String code, String identity) {
        super(context);
        this.name = name;
        this.code = code;
        this.identity = identity;
        init(context);
    }

    public XCardMonthAttendanceHalfView(Context context) {
        this(context, null);
    }

    public XCardMonthAttendanceHalfView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XCardMonthAttendanceHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_attendance_view_half, this, true);
        name_tv = view.findViewById(R.id.name_tv);
        // The XML constructors leave name null, and an empty name is handled the same way, so the
        // label keeps the layout's own text.
        if (name != null && name.length()>0){
            name_tv.setText(name);
        }
    }
}

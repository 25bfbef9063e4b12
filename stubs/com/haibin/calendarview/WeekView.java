// Stand-in for CalendarView (com.haibin.calendarview), not the library: a row of the seven days of
// the current week (Monday first). A subclass draws each day through onDrawSelected,
// onDrawScheme and onDrawText with the paints given here; a tap selects a day.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The seven days are fixed when the view is built: they are the week that holds today, Monday
 * first, and today starts out selected. (DAY_OF_WEEK + 5) % 7 gives 0 on a Monday and 6 on a
 * Sunday. The library's view instead gets its week and its selection from its parent calendar. A
 * tap here only moves the selection and redraws, and no select listener is told.
 */
public abstract class WeekView extends View {
    protected Paint mCurMonthTextPaint = textPaint(0xFF111111);
    protected Paint mOtherMonthTextPaint = textPaint(0xFFE1E1E1);
    protected Paint mCurMonthLunarTextPaint = textPaint(0xFFCFCFCF);
    protected Paint mOtherMonthLunarTextPaint = textPaint(0xFFE1E1E1);
    protected Paint mSchemeTextPaint = textPaint(0xFF111111);
    protected Paint mSchemeLunarTextPaint = textPaint(0xFFCFCFCF);
    protected Paint mSelectTextPaint = textPaint(Color.WHITE);
    protected Paint mSelectedLunarTextPaint = textPaint(Color.WHITE);
    protected Paint mCurDayTextPaint = textPaint(Color.RED);
    protected Paint mCurDayLunarTextPaint = textPaint(Color.RED);
    protected Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    private final List<Calendar> mItems = new ArrayList<>();
    private Calendar mSelected;

    public WeekView(Context context) {
        super(context);
        float text = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        for (Paint p : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mSchemeTextPaint, mSelectTextPaint, mCurDayTextPaint}) {
            p.setTextSize(text);
        }
        for (Paint p : new Paint[]{mCurMonthLunarTextPaint, mOtherMonthLunarTextPaint, mSchemeLunarTextPaint, mSelectedLunarTextPaint, mCurDayLunarTextPaint}) {
            p.setTextSize(text * 0.7f);
        }
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0x80CFCFCF);
        java.util.Calendar day = java.util.Calendar.getInstance();
        int shownMonth = day.get(java.util.Calendar.MONTH) + 1;
        int offset = (day.get(java.util.Calendar.DAY_OF_WEEK) + 5) % 7;
        day.add(java.util.Calendar.DAY_OF_MONTH, -offset);
        for (int i = 0; i < 7; i++) {
            Calendar c = new Calendar(day, shownMonth);
            mItems.add(c);
            if (c.isCurrentDay()) mSelected = c;
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }

    private static Paint textPaint(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextAlign(Paint.Align.CENTER);
        p.setColor(color);
        return p;
    }

    /** Called before each drawing, once the item size is known. */
    protected void onPreviewHook() {
    }

    /** Returns true to go on to onDrawScheme for a day with a scheme. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mSelected);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight();
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - m.descent + (m.bottom - m.top) / 2;
        onPreviewHook();
        for (int i = 0; i < mItems.size(); i++) {
            Calendar c = mItems.get(i);
            int x = i * mItemWidth;
            boolean selected = isSelected(c);
            boolean hasScheme = c.hasScheme();
            if (selected) {
                boolean goOn = onDrawSelected(canvas, c, x, hasScheme);
                if (goOn && hasScheme) onDrawScheme(canvas, c, x);
            } else if (hasScheme) {
                onDrawScheme(canvas, c, x);
            }
            onDrawText(canvas, c, x, hasScheme, selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0) {
            int index = (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < mItems.size()) {
                mSelected = mItems.get(index);
                invalidate();
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}

/*
 * Splits its height evenly among 27 labels and draws each label centred in its band. Touch y is
 * mapped back to a band by the same division. selectedIndex is the only state that drawing and
 * touch handling share: touch sets it and calls invalidate, and onDraw reads it to pick the
 * highlight colour. Lifting or cancelling resets it to -1 without notifying the callback.
 */
package com.sytavel.pagehome.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条。
 * Draws "#" and A-Z from top to bottom; touching or dragging over a letter reports its index and
 * text to the callback, once per letter change.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = -1;
    private ISideBarSelectCallBack callBack;

    public interface ISideBarSelectCallBack {
        void onSelectStr(int index, String selectStr);
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getHeight() == 0) {
            return;
        }
        float itemHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#3D7FFF") : Color.parseColor("#666666"));
            // Centres the glyphs vertically in their band. Ascent is negative, so subtracting
            // (descent + ascent)/2 moves the baseline down by half the glyph height from the
            // band's middle.
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For a 540 px bar each band is 20 px; a touch at y=45 gives 45/540*27 = 2.25,
                // which truncates to 2, so "B" is selected. The cast truncates toward zero, so a
                // touch up to one band above the top still yields 0 ("#"). Touches further up or
                // below the bottom fall outside 0..26 and are ignored.
                int index = getHeight() == 0 ? -1 : (int) (event.getY() / getHeight() * LETTERS.length);
                // The callback fires only when the band changes, so dragging within one letter
                // reports it once. Touching the same letter again after lifting reports it anew,
                // because UP reset the index.
                if (index >= 0 && index < LETTERS.length && index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                }
                // Returning true keeps the following MOVE, UP and CANCEL events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}

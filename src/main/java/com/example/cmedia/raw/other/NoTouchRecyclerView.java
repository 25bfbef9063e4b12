/*
 * A RecyclerView that takes no touch input: dispatchTouchEvent returns false without calling
 * super, so the list cannot be scrolled or its items tapped by touch.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class NoTouchRecyclerView extends RecyclerView {
    public NoTouchRecyclerView(Context context) {
        super(context);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoTouchRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Returning false on the initial down event also tells the parent that the touch was not
     * consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // 不分发任何触摸事件
        return false;
    }
}

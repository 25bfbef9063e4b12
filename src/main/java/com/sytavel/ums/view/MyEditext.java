/*
 * Lets a multi-line input box keep vertical drags to itself while its text can scroll up or down,
 * by asking its parents not to intercept; when the text fits, the parent handles drags as usual.
 */
package com.sytavel.ums.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 多行输入框：内容可滚动时自己处理上下滑动，不让外层的滚动容器抢走
 */
public class MyEditext extends AppCompatEditText {

    public MyEditext(Context context) {
        super(context);
    }

    public MyEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // The request is made on every event because a ViewGroup clears it when a new gesture
            // starts, and it is released on up or cancel so parents can scroll again afterwards.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.onTouchEvent(event);
    }
}

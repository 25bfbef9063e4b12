/*
 * A NestedScrollView that snaps its vertical scroll position on release once both anchors are set.
 * 100 ms after the finger lifts, it jumps to anchorMax if the position lies strictly between the
 * anchors, or to the top if it is below anchorMin.
 */
package com.sytavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class HomeScrollView extends NestedScrollView {

    public HomeScrollView(Context context) {
        super(context);
    }

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * -1 in either anchor disables snapping.
     */
    int anchorMin = -1;
    int anchorMax = -1;

    public void setAnchorPosition(int min,int max){
        anchorMin = min;
        anchorMax = max;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //抬起
            case MotionEvent.ACTION_UP:
                if (anchorMin!=-1 && anchorMax !=-1){
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int scrollY = getScrollY();
                            // Example with anchors 100 and 400: 250 jumps to 400, 50 jumps to 0,
                            // and exactly 100 or anything from 400 up is left as is; scrollTo
                            // moves at once, without animation.
                            if (scrollY>anchorMin&&scrollY<anchorMax){
                                scrollTo(0,anchorMax);
                            }else if (scrollY<anchorMin){
                                scrollTo(0,0);
                            }
                        }
                    },100);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }
}

/*
 * Keeps a given child view above the soft keyboard by scrolling the root view. A global layout
 * listener, run on every layout pass, uses isSoftShowing to check for the keyboard. While the
 * keyboard shows, it adds to tempH how far scrollLayout's bottom extends past the visible frame
 * and scrolls rootView to tempH. When the keyboard hides, both reset to zero.
 */
package com.sytavel.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elvivia.lib_comview.utils.LogUtils;

public class SoftKeyBoardUtils {

    /**
     * 调起键盘监听：整个内容布局，可滚动的控件（LinearLayout、ScrollView）
     * @param rootView
     * @param scrollLayout
     * @param activity
     */
    public static void init(final View rootView, final View scrollLayout, final Activity activity) {
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Persists across callbacks of this listener and holds the current vertical scroll
            // offset.
            int tempH = 0;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                //为了获取准确的位置 需要通过windows来获取屏幕的区域
                rootView.getWindowVisibleDisplayFrame(r);

                LogUtils.LogE("missmo", "-----------" + isSoftShowing(activity));
                if (isSoftShowing(activity)) {
                    int[] location = new int[2];
                    scrollLayout.getLocationInWindow(location);
                    int y = location[1];
                    //一定要加上布局本身的高度 这样才是需要滚动的真实位置
                    int scrollHeight = y + scrollLayout.getHeight() - r.bottom;
                    // The window location already reflects the earlier scroll, so the offset
                    // accumulates. A layout at y=1500 with height 200 and a visible bottom of 1400
                    // gives 300. After scrolling, y=1200 gives 0, and tempH stays 300.
                    tempH = tempH + scrollHeight;
                    LogUtils.LogE("missmo", rootView.getScrollX() + "==============" + scrollHeight);
                    // A negative result resets tempH to 0 instead of scrolling the content
                    // downward.
                    if (rootView.getScrollX() + tempH < 0) {
                        tempH = 0;
                    }
                    rootView.scrollTo(0, tempH);
                } else {
                    tempH = 0;
                    rootView.scrollTo(0, 0);
                }

            }
        });
    }

    private static boolean isSoftShowing(Activity context) {
        //屏幕高度 是由根布局来决定的
        int screenHeight = context.getWindow().getDecorView().getHeight();
        //使用Rect来接收 ，参数 1/3也只是为了获取那个位置，并不是完全正确，因为底部可能有虚拟按键 等 其他布局也对这个有影响
        Rect rect = new Rect();
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as showing when the visible bottom is above two thirds of the decor
        // height. With a height of 1920 the threshold is 1280, so a bottom of 1100 returns true.
        return (screenHeight * 2 / 3) > rect.bottom;
    }

}

/*
 * assistActivity attaches a global layout listener to the first child of the activity's content
 * frame. On each layout pass, possiblyResizeChildOfContent compares the bottom of the visible
 * window frame with the root view's height and sets the child's height to match. Only that
 * listener keeps the instance alive. The content view must already be set, since the frame's first
 * child is read at once.
 */
package com.example.cmedia.raw.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard: while the keyboard covers part of the
 * window, the content's height shrinks to the visible part, and grows back when it hides.
 */
public class SoftHideKeyBoardUtil {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * The last visible bottom seen; it starts at 0, so the first layout pass always runs the
     * resize.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The frame's bottom rather than its height, so a bar at the top of the screen is not
        // counted as covered space.
        int usableHeightNow = r.bottom;
        // Runs only when the visible bottom has moved, so the requestLayout below, which causes
        // another layout pass, does not loop.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // More than a quarter of the root covered counts as a keyboard. For example, a root of
            // 2000 px with visible bottom 1200 leaves 800 covered, over 500, so the height becomes
            // 1200; a bottom of 1900 leaves 100 and restores MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // the keyboard is showing
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}

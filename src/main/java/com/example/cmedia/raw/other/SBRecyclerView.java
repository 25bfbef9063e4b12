/*
 * Changes how vertical scroll ability is reported. It checks whether the first child is an
 * AppfacHeaderAndFooterContainer whose first child is a non-empty ViewGroup named
 * ComponentContainer; if so, it gives the RecyclerView default for both directions. Otherwise the
 * upward rule applies, and a downward query logs offset, range and extent before taking the
 * default.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SBRecyclerView extends RecyclerView {
    public SBRecyclerView(Context context) {
        super(context);
    }

    public SBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Up-scroll is reported only when the first attached child's top is above zero or that child is
     * not the first item. Down-scroll is decided by RecyclerView.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (getChildCount() > 0) {
            View child0 = getChildAt(0);
            if (child0 instanceof AppfacHeaderAndFooterContainer) {
                if (((AppfacHeaderAndFooterContainer) child0).getChildCount() > 0 && ((AppfacHeaderAndFooterContainer) child0).getChildAt(0) instanceof ViewGroup) {
                    View comp = ((AppfacHeaderAndFooterContainer) child0).getChildAt(0);
                    // Compares only the simple class name, ignoring case, so a class of that name
                    // in any package matches.
                    if (comp.getClass().getSimpleName().equalsIgnoreCase("ComponentContainer")) {
                        if (((ViewGroup) comp).getChildCount() > 0) {
                            Log.w("APPTAG","call super");
                            return super.canScrollVertically(direction);
                        }
                    }
                }
            }
        }
        // All negative directions take this branch, and so does 0.
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            int scrolled = 0;
            if(getChildAt(0) != null)
                scrolled = getChildAt(0).getTop();
            else{
                // With no child present, scrolled is -1, so the answer falls back to the default
                // alone.
                scrolled = -1;
            }
            // Example: first child is item 0 with top -20, so up-scroll is allowed if the default
            // agrees; item 0 with top 0 is refused even when the default says true.
            return original && (scrolled < 0 || getChildAdapterPosition(getChildAt(0)) > 0);
        } else {

            if (getChildCount() > 0) {
                View view = getChildAt(getChildCount() - 1);
            }

            /*
                返回当前滚动位置
             */
            int positionx = computeVerticalScrollOffset();
            /*
            要滚动的范围
             */
            int range = computeVerticalScrollRange();
            /*
             view可视区域高度
             */
            int rage = computeVerticalScrollExtent();

            // Horizontal range minus extent, used only in the log line.
            int range2 = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
            Log.w("APPTAG", "当前滚动位置：" + positionx +
                    " 最大滚动滚动范围:" + range +
                    " view可视区域高度：" + rage +
                    "  range：" + range2);
            return super.canScrollVertically(direction);

        }
    }
}

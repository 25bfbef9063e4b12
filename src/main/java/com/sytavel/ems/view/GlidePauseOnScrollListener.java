/*
 * Pauses and resumes Glide image requests for one context as the list's scroll state changes.
 * Going idle always resumes, while touch-dragging or flinging pauses only when the matching
 * constructor flag is set.
 */
package com.sytavel.ems.view;

import android.content.Context;
import android.widget.AbsListView;

import com.bumptech.glide.Glide;

/**
 * 相册列表滚动时暂停 Glide 加载（可分别设置拖动中/快速滑动中是否暂停），停下后恢复
 */
public class GlidePauseOnScrollListener implements AbsListView.OnScrollListener {

    private final Context mContext;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public GlidePauseOnScrollListener(Context context, boolean pauseOnScroll, boolean pauseOnFling) {
        mContext = context;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Resuming on idle also undoes any pause made during a drag or fling, since neither
            // pausing state resumes on its own.
            case SCROLL_STATE_IDLE:
                Glide.with(mContext).resumeRequests();
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    Glide.with(mContext).pauseRequests();
                }
                break;
            case SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    Glide.with(mContext).pauseRequests();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Position changes are ignored, and only state transitions matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

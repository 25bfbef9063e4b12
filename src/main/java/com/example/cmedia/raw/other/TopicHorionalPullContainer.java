/*
 * Watches every touch before its children see it. On ACTION_DOWN it remembers the finger's x. On
 * ACTION_UP it calls the PullMoreListener when the ViewPager shows its last page and the finger
 * moved left by more than touchSlop. Every event is still passed on, so the pager pages as usual.
 * The pager and label are found by id once inflation finishes.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.cmedia.R;

/**
 * A row of sliding topic cards (viewPager) with a "more" label at its end (moreText). Dragging on
 * past the last card by more than a touch slop asks the PullMoreListener for more.
 */
public class TopicHorionalPullContainer extends FrameLayout {
    public interface PullMoreListener {
        void pullMore(TopicHorionalPullContainer container);
    }

    private ViewPager viewPager;
    private TextView moreText;
    private PullMoreListener pullMoreListener;
    private float downX;
    private final int touchSlop;

    public TopicHorionalPullContainer(Context context) {
        this(context, null);
    }

    public TopicHorionalPullContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four times the system slop, so only a clear drag counts. For example, a scaled slop of 8
        // px needs more than 32 px.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Before this runs, or if a layout lacks these ids, the fields stay null and the ACTION_UP
        // check does nothing.
        viewPager = findViewById(R.id.topicViewPager);
        moreText = findViewById(R.id.topicMoreText);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public TextView getMoreText() {
        return moreText;
    }

    public void setPullMoreListener(PullMoreListener listener) {
        this.pullMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
                // downX minus the up x is positive when the finger moved left. For example, down
                // at 500, up at 450 with a 32 px slop: 50 > 32, so pullMore fires if the last page
                // shows. On any other page, or with no adapter, nothing is called. A canceled
                // gesture never reaches this case.
                if (viewPager != null && viewPager.getAdapter() != null
                        && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1
                        && downX - ev.getX() > touchSlop && pullMoreListener != null) {
                    pullMoreListener.pullMore(this);
                }
                break;
            default:
                break;
        }
        // The check never consumes the event, so the ViewPager still scrolls and settles as usual.
        return super.dispatchTouchEvent(ev);
    }
}

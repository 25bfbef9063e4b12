/*
 * Shows one Sentence at a time and rotates through the list with a main-thread Handler that
 * reposts mScrollTask while mScrolling is true. Call setList before startScroll, because
 * startScroll only posts when the list already has more than one entry. Detaching removes the
 * pending task but keeps mScrolling, so reattaching resumes rotation; only stopScroll ends it.
 * Clicks report mIndex, the position being shown.
 */
package com.elvivia.lib_comgrids.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.elvivia.lib_comgrids.bean.Sentence;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下轮播的单行文字：startScroll后每隔SCROLL_INTERVAL换下一句，点击时回调当前句的下标。
 */
public class AutoScrollTextView extends AppCompatTextView {

    private static final long SCROLL_INTERVAL = 3000;
    private static final long ANIM_DURATION = 300;

    private final List<Sentence> mList = new ArrayList<>();
    private int mIndex = 0;
    private boolean mScrolling = false;
    private ItemClickLisener mClickLisener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling || mList.isEmpty()) {
                return;
            }
            // Wraps to the start: with three sentences, index 2 goes to 0.
            mIndex = (mIndex + 1) % mList.size();
            showCurrent(true);
            // Reposts itself, forming the repeating cycle that only removeCallbacks or a cleared
            // flag stops.
            mHandler.postDelayed(this, SCROLL_INTERVAL);
        }
    };

    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each sentence shows on one line, so the slide animation moves a single row.
        setSingleLine();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickLisener != null && !mList.isEmpty()) {
                    mClickLisener.onClick(mIndex);
                }
            }
        });
    }

    /**
     * 设置要轮播的句子，从第一句开始显示
     */
    public void setList(List<Sentence> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Resets to the first entry so mIndex stays in range when the new list is shorter.
        mIndex = 0;
        showCurrent(false);
    }

    public void startScroll() {
        mScrolling = true;
        // Removing first prevents two posted tasks, which would advance the text twice per
        // interval.
        mHandler.removeCallbacks(mScrollTask);
        if (mList.size() > 1) {
            mHandler.postDelayed(mScrollTask, SCROLL_INTERVAL);
        }
    }

    public void stopScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    public void setClickLisener(ItemClickLisener clickLisener) {
        this.mClickLisener = clickLisener;
    }

    private void showCurrent(boolean animate) {
        setText(mList.isEmpty() ? "" : mList.get(mIndex).getName());
        if (animate) {
            // Slides in from one view height below; before layout the height is 0, and no movement
            // shows.
            TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
            in.setDuration(ANIM_DURATION);
            startAnimation(in);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startScroll();
        }
    }

    public interface ItemClickLisener {
        void onClick(int position);
    }
}

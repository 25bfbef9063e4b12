/*
 * A load-more footer for the SmartRefresh layout: a centred LinearLayout holding one TextView
 * whose text follows the layout's callbacks. onStateChanged swaps between the pull, release and
 * loading texts, and onFinish shows the finished or failed text. setLoadmoreFinished sets
 * noMoreData, and while it is set both of those methods leave the NOTHING text alone. The other
 * callbacks are left empty.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The sub-app's load-more footer: a line of text that follows the layout's state, and says when there
 * is no more to load.
 */
public class BasicStyleFooter extends LinearLayout implements RefreshFooter {
    static final String PULLUP = "上拉加载更多";
    static final String RELEASE = "释放立即加载";
    static final String LOADING = "正在加载...";
    static final String FINISH = "加载完成";
    static final String FAILED = "加载失败";
    static final String NOTHING = "没有更多数据了";

    private final TextView mTitleText;
    private boolean noMoreData;

    public BasicStyleFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 50 dp is turned into pixels for the screen's density, so at density 3 the footer is at
        // least 150 px tall.
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.DKGRAY);
        mTitleText.setText(PULLUP);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the list content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // The first colour becomes the background and the second the text colour; with an empty
        // array nothing changes.
        if (colors.length > 0) setBackgroundColor(colors[0]);
        if (colors.length > 1) mTitleText.setTextColor(colors[1]);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onPullingUp(float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onPullReleasing(float percent, int offset, int footerHeight, int maxDragHeight) {
    }

    @Override
    public void onLoadmoreReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int maxDragHeight) {
    }

    @Override
    public boolean setLoadmoreFinished(boolean finished) {
        // noMoreData is the flag that onFinish and onStateChanged check, so once it is set the
        // NOTHING text stays until false is passed here.
        noMoreData = finished;
        mTitleText.setText(finished ? NOTHING : PULLUP);
        // Returning true tells the layout that this footer handles the finished state itself.
        return true;
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            mTitleText.setText(success ? FINISH : FAILED);
        }
        // The number of milliseconds the layout waits before closing the footer, so the result
        // text stays readable for that long.
        return 300;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Without this return, the next pull would overwrite the NOTHING text with the pull or
        // release text.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            // Going back to None resets the text, so the next pull starts from PULLUP.
            case None:
            case PullUpToLoad:
                mTitleText.setText(PULLUP);
                break;
            case ReleaseToLoad:
                mTitleText.setText(RELEASE);
                break;
            case Loading:
                mTitleText.setText(LOADING);
                break;
            // Any other state keeps the current text, so the result that onFinish set stays on
            // screen.
            default:
                break;
        }
    }
}

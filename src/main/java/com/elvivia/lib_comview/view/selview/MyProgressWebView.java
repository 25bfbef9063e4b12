/*
 * Web view that lays a thin horizontal progress bar over its content and drives it from page-load
 * progress. The constructor adds the bar as a child view and installs the nested chrome client.
 * That client passes each progress value to onProgress, which shows and sets the bar below 100 and
 * hides it at 100 or more. onScrollChanged moves the bar to the scroll offset, so it stays at the
 * top of the visible area.
 */
package com.elvivia.lib_comview.view.selview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 顶部带加载进度条的WebView。进度由MyProgressWebView.WebChromeClient更新，加载完隐藏。
 */
public class MyProgressWebView extends WebView {

    private final ProgressBar mProgressBar;

    public MyProgressWebView(Context context) {
        this(context, null);
    }

    public MyProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 2dp to pixels for the screen density; for example, 2dp at density 3.0 gives
        // 6px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        // WebView takes absolute layout params, and an x and y of 0 put the bar at the top-left of
        // the content.
        mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        mProgressBar.setMax(100);
        addView(mProgressBar);
        // The bar only advances while the installed client is this nested class, or a subclass
        // that calls super.onProgressChanged.
        setWebChromeClient(new WebChromeClient());
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    void onProgress(int newProgress) {
        if (newProgress >= 100) {
            mProgressBar.setVisibility(View.GONE);
        } else {
            if (mProgressBar.getVisibility() == View.GONE) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // 进度条跟着内容滚动时仍贴在可见区域顶部
        LayoutParams lp = (LayoutParams) mProgressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        mProgressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 更新进度条的WebChromeClient，子类重写onProgressChanged时要调super。
     */
    public static class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The type check lets the same client be set on an ordinary WebView without a failed
            // cast.
            if (view instanceof MyProgressWebView) {
                ((MyProgressWebView) view).onProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}

/*
 * A WebView that overlays a thin horizontal progress bar on its top edge and drives it from the
 * page-load progress reported to its own WebChromeClient.
 */
package com.sytavel.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 带加载进度条的webview
 */
public class ProgressWebView extends WebView {

    private ProgressBar progressbar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);

        // These are AbsoluteLayout params: full width, 3 pixels high, placed at x 0, y 0 inside
        // the WebView.
        progressbar.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, 3,0, 0));

        addView(progressbar);

        // Setting another WebChromeClient later would replace this one and stop the bar from
        // updating.
        setWebChromeClient(new ProgressWebView.WebChromeClient());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        LayoutParams lp = (LayoutParams) progressbar.getLayoutParams();
        // Moving the bar to the scroll offset keeps it at the top of the visible area instead of
        // letting it scroll away with the page.
        lp.x = l;
        lp.y = t;
        progressbar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar hides; any lower value shows it again and sets its level, so the next
            // page load makes it reappear.
            if (newProgress == 100) {
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }


}

/*
 * A NestedScrollView that adds no behaviour of its own: its three constructors pass straight to
 * the parent, and requestChildFocus keeps the parent's handling.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class WebViewScroll extends NestedScrollView {



    public WebViewScroll(@NonNull Context context) {
        super(context);
    }

    public WebViewScroll(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewScroll(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    boolean calledFocus = false;
    /**
     * Delegates unchanged, so a focused child is still handled as NestedScrollView normally does.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }
}

package com.example.cmedia.raw.other;

import android.content.Context;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * The sub-app's pull-to-refresh header: the classic line of text, in the color the page sets.
 */
public class BasicStyleHeader extends ClassicsHeader {
    public BasicStyleHeader(Context context) {
        super(context);
    }

    public void setTextColor(int color) {
        mTitleText.setTextColor(color);
    }
}

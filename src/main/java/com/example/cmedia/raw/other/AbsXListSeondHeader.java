package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A second header of a pull list, under the refresh header: it opens as the list is pulled, by
 * the height the list gives it.
 */
public abstract class AbsXListSeondHeader extends LinearLayout {

    public AbsXListSeondHeader(Context context) {
        super(context);
    }

    public AbsXListSeondHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsXListSeondHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void setVisiableHeight(int height);

    public abstract int getVisibleHeight();
}

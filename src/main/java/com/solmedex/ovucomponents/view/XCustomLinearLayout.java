package com.solmedex.ovucomponents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Clickable row of the cards (e.g. 留言): it dims while pressed, so the whole row reads as one
 * button.
 */
public class XCustomLinearLayout extends LinearLayout {

    public XCustomLinearLayout(Context context) {
        super(context);
    }

    public XCustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCustomLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? 0.6f : 1f);
    }
}

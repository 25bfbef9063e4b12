package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header of a list (above its rows): a plain vertical stack of the views a page puts there
 * (location chooser, components); the lists know it by this class.
 */
public class AppfacHeaderAndFooterContainer extends LinearLayout {

    public AppfacHeaderAndFooterContainer(Context context) {
        super(context);
    }

    public AppfacHeaderAndFooterContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

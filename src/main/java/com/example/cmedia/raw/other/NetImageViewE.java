/*
 * Subclass of NetImageViewX that passes all three standard view constructors straight to it and
 * adds no behaviour of its own.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;

public class NetImageViewE extends NetImageViewX {
    public NetImageViewE(Context context) {
        super(context);
    }

    public NetImageViewE(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageViewE(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

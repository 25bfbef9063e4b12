/*
 * Vertical LinearLayoutCompat that news detail components are stacked into; each constructor keeps
 * the given Context in mContext for subclasses.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

public class NewsDetailComponentContainer extends LinearLayoutCompat {

    protected Context mContext;

    public NewsDetailComponentContainer(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
    }

    public NewsDetailComponentContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // This runs after super reads the attributes, so any orientation set in XML is overridden
        // to vertical.
        setOrientation(VERTICAL);
    }

    public NewsDetailComponentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        setOrientation(VERTICAL);
    }
}

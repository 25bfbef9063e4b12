package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The account screens (sign in, reset, agreements, closing the account): a title bar screen on
 * the background the screen sets with setRootViewBackground().
 */
public abstract class BaseSignActivity extends BaseBackActivity {
    /** The text at the right of the title bar, where a sign-in page links to its other way in. */
    protected TextView topRightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topRightText = mMoreText;
        setRootViewBackground();
    }

    protected void setRootViewBackground() {
        View content = mRootView.findViewById(com.example.cmedia.R.id.baseBackContent);
        if (content != null) {
            content.setBackgroundColor(0xFFFFFFFF);
        }
    }
}

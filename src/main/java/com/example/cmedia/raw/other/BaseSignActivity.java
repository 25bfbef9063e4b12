package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.view.View;

/**
 * The account screens (sign in, reset, agreements, closing the account): a title bar screen on
 * the background the screen sets with setRootViewBackground().
 */
public abstract class BaseSignActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootViewBackground();
    }

    protected void setRootViewBackground() {
        View content = mRootView.findViewById(com.example.cmedia.R.id.baseBackContent);
        if (content != null) {
            content.setBackgroundColor(0xFFFFFFFF);
        }
    }
}

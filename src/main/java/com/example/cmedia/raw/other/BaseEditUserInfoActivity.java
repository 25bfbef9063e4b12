package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.view.View;

/**
 * The base of the pages that edit the user's own account data: a back page whose whole view is
 * swipeBackLayout, so that a page can hold back gestures with a touch listener on it while its data
 * is not valid.
 */
public abstract class BaseEditUserInfoActivity extends BaseBackActivity {
    protected View swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = mRootView;
    }
}

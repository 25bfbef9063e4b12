package com.sytavel.ums.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sytavel.base.BaseActivity;

/**
 * BaseActivity with a listener step: after the layout, views, title and data are set up,
 * initListener wires the page's listeners.
 */
public abstract class BaseWrapActivity extends BaseActivity {

    /**
     * This page, set before BaseActivity.onCreate runs the init steps.
     */
    protected Activity mActivity = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListener();
    }

    protected abstract void initListener();
}

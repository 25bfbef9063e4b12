/*
 * Shows the activity_developing layout and nothing else; its view, title and data hooks are empty.
 */
package com.sytavel.activity;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class DevelopingActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_developing;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {

    }
}

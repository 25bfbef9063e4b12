/*
 * Placeholder screen that shows only its layout; the title, view and data hooks are left empty.
 */
package com.sytavel.pagehome.activities;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * 开发中页面
 */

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

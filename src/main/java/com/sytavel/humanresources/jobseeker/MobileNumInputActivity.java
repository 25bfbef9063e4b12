/*
 * Activity that only shows the activity_mobile_num_input layout; its view, title and data setup
 * hooks do nothing.
 */
package com.sytavel.humanresources.jobseeker;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class MobileNumInputActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_mobile_num_input;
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

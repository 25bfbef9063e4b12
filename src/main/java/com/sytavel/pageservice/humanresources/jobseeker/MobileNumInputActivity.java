/*
 * Screen that only supplies its layout, activity_mobile_num_input; its title, view and data hooks
 * are empty, so it binds no views and reads no extras.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class MobileNumInputActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_mobile_num_input;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

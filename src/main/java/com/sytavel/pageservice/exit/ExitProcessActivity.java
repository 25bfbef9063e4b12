/*
 * Shows the exit process screen from its static layout, setting the title text and hiding the
 * title divider; view and data setup do nothing.
 */
package com.sytavel.pageservice.exit;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * Description: 退出流程
 */
public class ExitProcessActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_exit_process;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("退出流程");
        vTitleDivider.setVisibility(View.GONE);
    }


}

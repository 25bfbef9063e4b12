/*
 * Repair entry screen with two rows: one opens the general repair list and the other the
 * energy-saving repair list. initData only registers this activity as the click listener for both
 * rows, and onClick picks the screen from the clicked view's id.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * 报事报修入口
 */
public class MyRepairTypeListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llRepair;
    private LinearLayout llRepairEc;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_repair_type_list;
    }

    @Override
    protected void initView() {
        llRepair = (LinearLayout) findViewById(R.id.ll_repair);
        llRepairEc = (LinearLayout) findViewById(R.id.ll_repair_ec);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("报事报修");
    }

    @Override
    protected void initData() {
        initListener();
    }

    private void initListener() {
        llRepair.setOnClickListener(this);
        llRepairEc.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two row ids start a screen. Any other view id matches no case and does nothing.
        switch (v.getId()) {
            case R.id.ll_repair:
                startActivity(new Intent(this, MyRepairListActivity.class));
                break;
            case R.id.ll_repair_ec:
                startActivity(new Intent(this, MyRepairEcListActivity.class));
                break;
        }
    }
}

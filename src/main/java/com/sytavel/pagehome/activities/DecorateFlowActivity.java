/*
 * Shows the decoration application flow explanation screen, whose next button opens
 * DecorateApplyActivity and closes this screen.
 */
package com.sytavel.pagehome.activities;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.decorate.DecorateApplyActivity;

/**
 * 装修申请流程说明
 */

public class DecorateFlowActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNext;

    @Override
    protected int getContentView() {
        return R.layout.activity_decorate_flow;
    }

    @Override
    protected void initView() {
        tvNext = (TextView) findViewById(R.id.tv_next);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("装修申请");
        // The divider under the title bar is hidden on this screen.
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        tvNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                startActivity(new Intent(this, DecorateApplyActivity.class));
                // Finishing here means pressing back from the application form skips this
                // explanation screen.
                this.finish();
                break;
        }
    }
}

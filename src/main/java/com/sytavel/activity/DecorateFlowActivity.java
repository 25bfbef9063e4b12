/*
 * First screen of the decoration application flow: it only sets the title and waits for the next
 * button, which opens DecorateApplyActivity.
 */
package com.sytavel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.decorate.DecorateApplyActivity;

/**
 * 装修申请流程
 */
public class DecorateFlowActivity extends BaseActivity implements
        View.OnClickListener {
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
                // Finishing here removes this screen from the back stack, so leaving the
                // application form does not return to it.
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a confirmation after a demand is published. Tapping the acknowledge button posts a refresh
 * event on the default EventBus and closes the page.
 */
package com.sytavel.pagemine.crowds;

import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 发布需求提交成功
 */
public class PublishRequirementSuccessActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvKnown;

    @Override
    protected void initView() {
        tvKnown = (TextView) findViewById(R.id.tv_known);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.publish_requirement);
    }

    @Override
    protected void initData() {
        initListener();
    }

    private void initListener() {
        tvKnown.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_known:// 知道了
                // Posting before finish lets subscribers reload the published-demand list. In this
                // class only this button posts the event.
                EventBus.getDefault().post("event_refresh_my_publish_demand_list");
                PublishRequirementSuccessActivity.this.finish();
                break;
        }
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_publish_requirement_success;
    }
}

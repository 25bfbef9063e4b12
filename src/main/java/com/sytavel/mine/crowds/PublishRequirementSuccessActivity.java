/*
 * Confirmation screen shown after a demand is published. Its only button posts the
 * published-demand refresh event string on the default EventBus and then closes the screen.
 */
package com.sytavel.mine.crowds;

import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 发布需求成功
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
            case R.id.tv_known:
                // The event is a plain string, so subscribers must match this exact text, the same
                // one MyLinkingDetailsActivity posts.
                EventBus.getDefault().post("event_refresh_my_publish_demand_list");

                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_publish_requirement_success;
    }
}

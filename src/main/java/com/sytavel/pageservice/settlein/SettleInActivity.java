/*
 * Shows the settle-in screen: getContentView supplies the layout, initTitle sets the title text,
 * and a tap on tv_to_next_page opens SubmitIfoH5Activity. initData loads nothing.
 */
package com.sytavel.pageservice.settlein;

import android.content.Intent;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

public class SettleInActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected int getContentView() {
        return R.layout.activity_settle_in;
    }

    @Override
    protected void initView() {
        // The activity itself is the listener, and onClick does not check the view id, so it
        // serves only this one view.
        findViewById(R.id.tv_to_next_page).setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("入驻办理");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(SettleInActivity.this, SubmitIfoH5Activity.class);
        startActivity(mIntent);
    }
}

/*
 * Shows the parking payment screen, with the title set and a fee-history icon placed and made
 * visible on the title bar's right.
 */
package com.sytavel.enterprise;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

/**
 * 智能缴费
 */

public class ParkingFeeActivity extends BaseActivity {


    @Override
    protected void initTitle() {
        tvTitle.setText("智能缴费");
        ivRight.setImageResource(R.drawable.park_fee_history);
        ivRight.setVisibility(View.VISIBLE);
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_parking_fee;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

/*
 * Shows the fixed parking fee layout. initView and initData do nothing here, and the title bar's
 * right icon is set to the fee-history drawable and made visible.
 */
package com.sytavel.pagemine.enterprise;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;

//智能缴费
public class ParkingFeeActivity extends BaseActivity {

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

    @Override
    protected void initTitle() {
        tvTitle.setText("智能缴费");

        ivRight.setImageResource(R.drawable.park_fee_history);
        ivRight.setVisibility(View.VISIBLE);
    }

}

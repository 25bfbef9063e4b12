/*
 * Supplies the water layout id to the base fragment and leaves its view and data setup hooks
 * empty.
 */
package com.sytavel.report.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;

public class WaterFragment extends BaseFragment {
    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_water;
    }

}

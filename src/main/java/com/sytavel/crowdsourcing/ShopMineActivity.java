/*
 * Hosts MineFragment in the fl_container view, adding it once from initData, and leaves title and
 * view setup empty.
 */
package com.sytavel.crowdsourcing;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.elecbusiness.fragment.MineFragment;

/**
 * 商城“我的”页面，承载 MineFragment
 */

public class ShopMineActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_shop_mine;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        MineFragment mineFragment = new MineFragment();
        FragmentManager fm = getSupportFragmentManager();
        // If the container already holds a fragment, as when the activity is recreated with
        // restored fragments, nothing is added and the instance built above is dropped. This keeps
        // a second copy from stacking on the first.
        if (fm.findFragmentById(R.id.fl_container) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        if (!mineFragment.isAdded()) {
            ft.add(R.id.fl_container, mineFragment);
        }
        ft.show(mineFragment);
        // commitAllowingStateLoss does not throw when the activity state is already saved, but the
        // add can then be lost on restore.
        ft.commitAllowingStateLoss();
    }
}

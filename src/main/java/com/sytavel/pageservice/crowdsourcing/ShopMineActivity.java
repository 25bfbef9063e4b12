/*
 * Hosts one MineFragment inside fl_container. initData reuses a fragment already in that
 * container, such as one the FragmentManager restored, or creates a new one, then adds it and
 * shows it.
 */
package com.sytavel.pageservice.crowdsourcing;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.elecbusiness.fragment.MineFragment;

public class ShopMineActivity extends BaseActivity  {

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment mineFragment = fm.findFragmentById(R.id.fl_container);
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        FragmentTransaction transaction = fm.beginTransaction();
        // The fragment is added only when it is not yet added, because the FragmentManager rejects
        // adding the same fragment twice.
        if (!mineFragment.isAdded()) {
            transaction
                    .add(R.id.fl_container, mineFragment);
        }
        transaction.show(mineFragment);
        // This commits even after state is saved, so a late call does not throw, but the
        // transaction may then be lost.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_shop_mine;
    }

}

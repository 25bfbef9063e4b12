package com.sytavel.crowdsourcing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.fragment.MineFragment;

public class CrowdsMineActivity extends BaseActivity{


    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // A fragment already restored into the container is reused, so the add runs only for a
        // new one. commitAllowingStateLoss does not throw if state was already saved.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment mMineFragment = fragmentManager.findFragmentById(R.id.fl_container);
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!mMineFragment.isAdded()) {
            transaction.add(R.id.fl_container, mMineFragment);
        }
        transaction.show(mMineFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_crowds_mine;
    }
}

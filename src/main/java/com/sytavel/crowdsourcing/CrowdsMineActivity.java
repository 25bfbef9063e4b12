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
        // A new fragment is created on every call, so isAdded() is always false here and the add
        // always runs. commitAllowingStateLoss does not throw if state was already saved.
        Fragment mMineFragment = new MineFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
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

package com.sytavel.pageservice.crowdsourcing;

import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.crowdsourcing.fragment.MineFragment;

public class CrowdsMineActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.activity_crowds_mine;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    /**
     * A new MineFragment is created on every call, so isAdded() is always false here and the
     * fragment is always added to fl_container.
     */
    @Override
    protected void initData() {
        MineFragment fragment = new MineFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_container, fragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }
}

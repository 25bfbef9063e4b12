/*
 * Hosts a single MineFragment in fl_container and sets no views or title of its own. initData
 * places the fragment, and commitAllowingStateLoss lets the commit proceed even after state has
 * been saved.
 */
package com.sytavel.pageservice.crowdsourcing;

import androidx.fragment.app.Fragment;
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
     * A MineFragment already restored into fl_container is reused, so the add runs only for a
     * new one.
     */
    @Override
    protected void initData() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        if (fragment == null) {
            fragment = new MineFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_container, fragment);
        }
        // show is applied to a reused fragment too, so the fragment is made visible on every
        // start.
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }
}

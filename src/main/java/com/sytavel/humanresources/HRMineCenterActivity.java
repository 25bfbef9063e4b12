/*
 * Picks the "Mine" screen for the stored user type and shows it in the fl_container frame.
 * initData is the only hook that does anything.
 */
package com.sytavel.humanresources;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.humanresources.company.fragment.MineFragment;
import com.sytavel.utils.SPUtils;

public class HRMineCenterActivity extends BaseActivity {

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_mine;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // A fragment already in the container is reused. Otherwise, user_type "2" gets the company
        // MineFragment and every other value gets the jobseeker one.
        if (fragment == null && "2".equals(SPUtils.get("user_type"))) {
            fragment = new MineFragment();
        } else if (fragment == null) {
            fragment = new com.sytavel.humanresources.jobseeker.fragment.MineFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added only when it isn't already there, since adding an attached
        // fragment again throws. commitAllowingStateLoss commits even after the state has been
        // saved.
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_container, fragment);
        }
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }
}

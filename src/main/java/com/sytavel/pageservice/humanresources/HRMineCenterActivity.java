package com.sytavel.pageservice.humanresources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.humanresources.company.fragment.MineFragment;
import com.sytavel.utils.SPUtils;

/**
 * Description: 人力资源-用户中心
 */
public class HRMineCenterActivity extends BaseActivity {

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        Fragment fragment = null;
        // User type "2" gets the company center. Any other value, including missing, gets the job
        // seeker center.
        if ("2".equals(SPUtils.get("user_type"))){
            fragment = new MineFragment();
        } else {
            fragment = new com.sytavel.pageservice.humanresources.jobseeker.fragment.MineFragment();
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // The fragment was just created, so it is never already added and this branch always runs.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_container, fragment);
        }
        ft.show(fragment);
        // Does not throw if state was already saved, but the transaction may then be lost.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_mine;
    }
}

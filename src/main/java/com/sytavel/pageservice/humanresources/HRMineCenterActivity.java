/*
 * Hosts the human resources user center as a single fragment in fl_container, choosing the company
 * or job seeker MineFragment by the stored user type; title and view setup do nothing.
 */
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
        FragmentManager manager = getSupportFragmentManager();
        // A fragment restored after recreation is reused. Otherwise user type "2" gets the company
        // center, and any other value, including missing, gets the job seeker center.
        Fragment fragment = manager.findFragmentById(R.id.fl_container);
        if (fragment == null && "2".equals(SPUtils.get("user_type"))){
            fragment = new MineFragment();
        } else if (fragment == null) {
            fragment = new com.sytavel.pageservice.humanresources.jobseeker.fragment.MineFragment();
        }
        FragmentTransaction ft = manager.beginTransaction();
        // Adding only when the fragment is not yet added keeps a restored fragment from being
        // added a second time; show makes it visible in either case.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_container, fragment);
        }
        ft.show(fragment);
        // Commits even after the state has been saved instead of throwing, at the cost that this
        // transaction can be lost if the activity is then recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_mine;
    }
}

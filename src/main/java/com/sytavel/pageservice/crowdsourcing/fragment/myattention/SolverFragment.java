/*
 * Shows the followed solvers in two ViewPager pages with plain text tabs: companies at position 0
 * and individuals at position 1. The titles and fragments are held in parallel lists and given
 * together to MyFragmentPagerAdapter. Unlike the crowdsourcing solver screen, there are no custom
 * tab views, no filter dialogs and no tab listeners. Each page loads and refreshes its own list.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.myattention;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class SolverFragment extends BaseFragment {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private Fragment mCompanyFragment;
    private Fragment mPersonalFragment;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView(View rootView) {
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * mFragmentList and mTitleList are filled in the same order, so each title labels the fragment
     * at the same index.
     */
    private void initPagerTab() {

        mCompanyFragment = new CompanySolverFragment();
        mPersonalFragment = new PersonalSolverFragment();

        //添加Fragment
        mFragmentList.add(mCompanyFragment);
        mFragmentList.add(mPersonalFragment);

        //添加标题
        mTitleList.add("企业机构");
        mTitleList.add("个人专家");

        //设置tablayout的模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));

        //设置适配器
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);

        //将TabLayout和ViewPager管理在一起
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_attend_solver;
    }

}

/*
 * Shows the personal favorites screen as two fixed tabs, saved jobs and saved companies, with each
 * page a fragment in a ViewPager. It reuses the my-messages layout, so it depends on that layout
 * providing the vp and tabs ids. initView must find those views before initData builds the pager.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.MyCollectCompanyFragment;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.MyCollectJobFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 人力资源首页： 个人 “我的收藏”
 */
public class HrPersonalMyCollectActivity extends BaseActivity {

    ViewPager mViewPager;
    TabLayout mTabLayout;
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    Fragment mMyCollectJobFragment, mMyCollectCompanyFragment;


    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的收藏");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_my_msg;
    }

    void initPagerTab() {
        mMyCollectJobFragment = new MyCollectJobFragment();
        mMyCollectCompanyFragment = new MyCollectCompanyFragment();
        // Titles line up with fragments by index: 0 is saved jobs and 1 is saved companies.
        // Nothing clears the lists, so each extra call would add another pair.
        mFragmentList.add(mMyCollectJobFragment);
        mFragmentList.add(mMyCollectCompanyFragment);
        mTitleList.add("我收藏的职位");
        mTitleList.add("我收藏的企业");
        // Fixed mode keeps both tabs visible at once rather than in a scrolling strip.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }
}

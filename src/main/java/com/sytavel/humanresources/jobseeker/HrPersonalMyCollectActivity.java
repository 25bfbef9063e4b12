/*
 * Shows a two-tab favorites screen, one page for saved jobs and one for saved companies, bound
 * through a pager adapter to a ViewPager linked with a fixed-mode TabLayout. It reuses the
 * messages screen's layout, which supplies the vp and tabs views looked up in initView.
 */
package com.sytavel.humanresources.jobseeker;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.humanresources.jobseeker.fragment.MyCollectCompanyFragment;
import com.sytavel.humanresources.jobseeker.fragment.MyCollectJobFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人我的收藏Page
 * <br/>
 */
public class HrPersonalMyCollectActivity extends BaseActivity {

    TabLayout mTabLayout;
    ViewPager mViewPager;
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    Fragment mMyCollectJobFragment;
    Fragment mMyCollectCompanyFragment;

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

    void initPagerTab() {
        mMyCollectJobFragment = new MyCollectJobFragment();
        mMyCollectCompanyFragment = new MyCollectCompanyFragment();

        // List order sets the page order and, by matching index, which title each page gets.
        mFragmentList.add(mMyCollectJobFragment);
        mFragmentList.add(mMyCollectCompanyFragment);

        mTitleList.add("我收藏的职位");
        mTitleList.add("我收藏的企业");

        //设置TabLayout模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter fragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        //给ViewPager设置适配器
        mViewPager.setAdapter(fragmentPagerAdapter);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
        //给Tabs设置适配器
        mTabLayout.setTabsFromPagerAdapter(fragmentPagerAdapter);
    }

    @Override
    protected int getContentView() {
        // Same layout as the messages screen; only the pages and titles differ.
        return R.layout.activity_hr_my_msg;
    }
}

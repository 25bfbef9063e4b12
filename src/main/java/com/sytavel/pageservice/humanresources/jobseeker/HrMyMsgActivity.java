/*
 * Shows the "my messages" screen as two tabs, delivery info and job invitations, with each page a
 * fragment in a ViewPager. The BaseActivity hooks supply the layout and title, and initView looks
 * up the pager and tab strip. initData then builds the pages, so the views must be found before
 * initPagerTab runs.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.JobsInviteFragment;
import com.sytavel.pageservice.humanresources.jobseeker.fragment.MailingInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 人力资源首页：  消息页面 “我的消息”
 */
public class HrMyMsgActivity extends BaseActivity {

    ViewPager mViewPager;
    TabLayout mTabLayout;
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();
    Fragment mMailingInfoFragment, mJobsInviteFragment;


    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的消息");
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
        mMailingInfoFragment = new MailingInfoFragment();
        mJobsInviteFragment = new JobsInviteFragment();
        // Fragments and titles are paired by index: position 0 is delivery info and position 1 is
        // job invitations. The lists are never cleared, so a second call would append a duplicate
        // pair.
        mFragmentList.add(mMailingInfoFragment);
        mFragmentList.add(mJobsInviteFragment);
        mTitleList.add("投递信息");
        mTitleList.add("职位邀请");
        // Fixed mode shows both tabs at once instead of a scrolling strip.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }
}

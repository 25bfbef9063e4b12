/*
 * Hosts six list fragments in a ViewPager under a scrollable TabLayout, one tab for each status of
 * the user's applications. initPagerTab builds the fragments and the tab titles in matching order
 * and hands both lists to MyFragmentPagerAdapter. It then links the tabs to the pager.
 */
package com.sytavel.crowdsourcing.communication;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.fragment.myabutting.AbuttingFragment;
import com.sytavel.crowdsourcing.fragment.myabutting.AllFragment;
import com.sytavel.crowdsourcing.fragment.myabutting.ApplyingFragment;
import com.sytavel.crowdsourcing.fragment.myabutting.DevelopingFragment;
import com.sytavel.crowdsourcing.fragment.myabutting.FinishedFragment;
import com.sytavel.crowdsourcing.fragment.myabutting.RefusedFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的对接
 */
public class MyCommunicationActivity extends BaseActivity {

    private TabLayout mTabLayout;//TabLayout
    private ViewPager mViewPager;//ViewPager
    private List<String> mTitleList = new ArrayList<>();//标题
    /**
     * Kept index-aligned with mTitleList; the adapter pairs them by position.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mAllFragment;
    private Fragment mApplyingFragment;
    private Fragment mAbuttingFragment;
    private Fragment mDevelopingFragment;
    private Fragment mFinishedFragment;
    private Fragment mRefusedFragment;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我对接的需求");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    void initPagerTab() {
        mAllFragment = new AllFragment();
        mApplyingFragment = new ApplyingFragment();
        mAbuttingFragment = new AbuttingFragment();
        mDevelopingFragment = new DevelopingFragment();
        mFinishedFragment = new FinishedFragment();
        mRefusedFragment = new RefusedFragment();
        // The add order sets page order and must match the titles added below: index 0 all, 1
        // applying, 2 communicating, 3 developing, 4 finished, 5 refused.
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mApplyingFragment);
        mFragmentList.add(mAbuttingFragment);
        mFragmentList.add(mDevelopingFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mRefusedFragment);
        mTitleList.add("全部");
        mTitleList.add("申请中");
        mTitleList.add("对接中");
        mTitleList.add("开发中");
        mTitleList.add("已完成");
        mTitleList.add("已拒绝");
        // Scrollable mode lets all six titles keep their width instead of squeezing into the
        // screen.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);//滚动模式
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps tab
        // selection and paging in step.
        mTabLayout.setupWithViewPager(mViewPager);
        // Sets the tabs again from the same adapter after setupWithViewPager, so the tab list
        // still follows the adapter's titles.
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_crowdsourcing_my_apply;
    }
}

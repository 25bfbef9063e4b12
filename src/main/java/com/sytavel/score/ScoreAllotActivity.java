/*
 * Hosts three point-allocation pages, unified allocation, custom allocation and allocation
 * records, in a ViewPager with one tab each. initView finds the pager and tab layout, and initData
 * builds the fragment list and title list in matching order and hands both to one pager adapter.
 * The tab layout is then bound to the pager so tab selection and page swipes stay in step.
 */
package com.sytavel.score;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.score.fragment.allot.AllotRecordFragment;
import com.sytavel.score.fragment.allot.SelfDefineAllotFragment;
import com.sytavel.score.fragment.allot.UnifiedAllotFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分分配
 */
public class ScoreAllotActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Titles are matched to mFragmentList by index, so the third title belongs to the third
     * fragment.
     */
    private List<String> mTitleList = new ArrayList<>();
    /**
     * ViewPager中的Fragment列表
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    private Fragment mAllotRecordFragment;
    private Fragment mSelfDefineAllotFragment;
    private Fragment mUnifiedAllotFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_score_allot;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("积分分配");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    //初始化ViewPager和TabLayout
    private void initPagerTab() {
        /**
         * 用来管理多个viewpager下的fragment
         */
        mUnifiedAllotFragment = new UnifiedAllotFragment();
        mSelfDefineAllotFragment = new SelfDefineAllotFragment();
        mAllotRecordFragment = new AllotRecordFragment();

        // The order of these adds sets the page order and must match the title order below.
        mFragmentList.add(mUnifiedAllotFragment);
        mFragmentList.add(mSelfDefineAllotFragment);
        mFragmentList.add(mAllotRecordFragment);
        //tab的标题
        mTitleList.add("统一分配");
        mTitleList.add("自定义分配");
        mTitleList.add("分配记录");
        // Fixed mode spreads all three tabs across the width with no tab scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // This binding comes after setAdapter so the tabs are created from the pager's adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
    }
}

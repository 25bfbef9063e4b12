/*
 * Sets up the points allocation screen as three swipeable pages under a fixed tab strip: unified
 * allocation, custom allocation and allocation records. initData builds the fragments and their
 * titles, wraps them in MyFragmentPagerAdapter and links the tabs to the ViewPager.
 */
package com.sytavel.pagemine.score;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.score.fragment.allot.AllotRecordFragment;
import com.sytavel.pagemine.score.fragment.allot.SelfDefineAllotFragment;
import com.sytavel.pagemine.score.fragment.allot.UnifiedAllotFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分分配
 */
public class ScoreAllotActivity extends BaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mUnifiedAllotFragment;
    private Fragment mSelfDefineAllotFragment;
    private Fragment mAllotRecordFragment;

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

    private void initPagerTab() {

        mUnifiedAllotFragment = new UnifiedAllotFragment();
        mSelfDefineAllotFragment = new SelfDefineAllotFragment();
        mAllotRecordFragment = new AllotRecordFragment();

        // Titles and fragments are paired by index, so any entry added to one list needs its
        // partner at the same position in the other. Both lists must be filled before the adapter
        // is created.
        mFragmentList.add(mUnifiedAllotFragment);
        mFragmentList.add(mSelfDefineAllotFragment);
        mFragmentList.add(mAllotRecordFragment);

        mTitleList.add("统一分配");
        mTitleList.add("自定义分配");
        mTitleList.add("分配记录");

        // MODE_FIXED shows all three tabs at once, with no horizontal scrolling of the tab strip.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mTitleList, mFragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        // setupWithViewPager keeps the selected tab and the current page in step in both
        // directions.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(myFragmentPagerAdapter);

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_score_allot;
    }

}

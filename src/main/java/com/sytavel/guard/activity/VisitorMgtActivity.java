/*
 * Shows visitor management as two fixed tabs over a ViewPager: visitor invitations, then visitor
 * appointment review. initView finds the pager and tab bar. initData creates the two fragments,
 * pairs them by index with their titles, wraps both lists in a pager adapter and binds the tab bar
 * to the pager.
 */
package com.sytavel.guard.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.guard.fragment.VisitorApplyExamineEmptyFragment;
import com.sytavel.guard.fragment.VisitorInviteFragment;

import java.util.ArrayList;
import java.util.List;

public class VisitorMgtActivity extends BaseActivity {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mVisitorInviteFragment;
    private Fragment mVisitorApplyExamineFragment;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("访客管理");
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * The list fields are only appended to, so calling this again would double the tabs. Fragment
     * and title positions must line up, with the invitation tab at index 0 and review at index 1.
     */
    private void initPagerTab() {
        mVisitorInviteFragment = new VisitorInviteFragment();
        mVisitorApplyExamineFragment = new VisitorApplyExamineEmptyFragment();
        mFragmentList.add(mVisitorInviteFragment);
        mFragmentList.add(mVisitorApplyExamineFragment);

        mTitleList.add("访客邀请");
        mTitleList.add("访客预约审核");
        // 设置模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(),
                mTitleList, mFragmentList);
        mViewPager.setAdapter(pagerAdapter);
        // Binding after setAdapter lets the tabs follow page swipes and take the adapter's titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // This builds the tab set from the same adapter titles again, after setupWithViewPager has
        // already created them.
        mTabLayout.setTabsFromPagerAdapter(pagerAdapter);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_visitor_mgt;
    }
}

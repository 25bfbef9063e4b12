/*
 * Builds the visitor management screen: a fixed-mode tab bar linked to a pager with an invitation
 * page and an appointment-review page. The pager is made from parallel title and fragment lists,
 * and the tabs are then restyled with theme gray colours.
 */
package com.sytavel.pagehome.guard.activity;

import android.graphics.Color;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagehome.guard.fragment.VisitorApplyExamineEmptyFragment;
import com.sytavel.pagehome.guard.fragment.VisitorInviteFragment;
import com.sytavel.utils.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 访客管理
 */

public class VisitorMgtActivity extends BaseActivity {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合

    @Override
    protected int getContentView() {
        return R.layout.activity_visitor_mgt;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        // Light gray behind every page, set once on the pager itself.
        mViewPager.setBackgroundColor(Color.parseColor("#F6F6F6"));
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
     * 初始化页卡
     */
    private void initPagerTab(){
        VisitorInviteFragment visitorInviteFragment = new VisitorInviteFragment();
        VisitorApplyExamineEmptyFragment examineFragment = new VisitorApplyExamineEmptyFragment();
        // The invitation page is tab 0 and the review page is tab 1; titles must be added in the
        // same order.
        mFragmentList.add(visitorInviteFragment);
        mFragmentList.add(examineFragment);
        mTitleList.add("访客邀请");
        mTitleList.add("访客预约审核");

        //设置TabLayout标签的显示方式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        //给ViewPager设置适配器
        mViewPager.setAdapter(adapter);

        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);

        // Repopulates the tabs from the adapter's titles after setupWithViewPager has linked the
        // pager and the tabs.
        mTabLayout.setTabsFromPagerAdapter(adapter);

        //设置选中后的颜色和没选中的颜色
        mTabLayout.setTabTextColors(Color.parseColor(ThemeUtils.getGrayColor4Number(4)), Color.parseColor(ThemeUtils.getGrayColor4Number(9)));
        //给下划线选中的颜色
        mTabLayout.setSelectedTabIndicatorColor(Color.parseColor(ThemeUtils.getGrayColor4Number(9)));
        //设置选中的下划线高度
        mTabLayout.setSelectedTabIndicatorHeight(3);
    }
}

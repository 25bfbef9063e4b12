/*
 * Three swipeable pages (all, published and finished) live in a ViewPager on the child fragment
 * manager and are mirrored by a TabLayout. initView looks up the pager and the tab bar. initData
 * uses them, so it runs after initView; it fills the parallel title and page lists, links pager
 * and tabs, and fixes the tab sizing.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.staff;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 员工需求：全部、已发布、已完成三个标签
 */
public class StaffPublishMagtFragment extends BaseFragment {

    /**
     * Package-private, so other classes in this package can read and replace it.
     */
    ViewPager mViewPager;

    TabLayout mTabLayout;

    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initView(View view) {
        mViewPager = view.findViewById(R.id.vp);
        mTabLayout = view.findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        // 标题与页面按下标一一对应
        mFragmentList.add(new AllFragment());
        mFragmentList.add(new PublishedFragment());
        mFragmentList.add(new FinishedFragment());

        mTitleList.add("全部");
        mTitleList.add("已发布");
        mTitleList.add("已完成");

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Gravity and mode are set after setupWithViewPager, once the tabs exist.
        mTabLayout.setupWithViewPager(mViewPager);
        // 三个标签总能放下，固定铺满屏宽
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_publish_mgt;
    }

}

/*
 * Hosts the company demand management screen: a ViewPager of five status-filtered list fragments
 * with a TabLayout above it. initView binds both views, and initPagerTab relies on that having
 * happened before initData runs. It builds the fragments and titles, attaches them through
 * MyFragmentPagerAdapter and links the tabs to the pager. After layout, the tab strip is either
 * stretched to fill the width or made scrollable, depending on whether it fits the screen.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.publish.compy;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 企业需求
 */

public class CompanyPublishMagtFragment extends BaseFragment {

    ViewPager mViewPager;

    TabLayout mTabLayout;

    /**
     * Titles and fragments are parallel lists: index i of each forms one tab, so both must keep
     * the same length and order.
     */
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    Fragment mAllFragment;
    Fragment mSubmitPreFragment;
    Fragment mCheckPreFragment;
    Fragment mCheckFailFragment;
    Fragment mPublishedFragment;

    @Override
    protected void initView(View view) {
        mViewPager = view.findViewById(R.id.vp);
        mTabLayout = view.findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    //根据tabs数据初始化pager
    private void initPagerTab() {
        // Tab order is all (null status), then statuses "1", "2", "7" and "3".
        mAllFragment = new AllFragment();
        mSubmitPreFragment = new SubmitPreFragment();
        mCheckPreFragment = new CheckPreFragment();
        mCheckFailFragment = new CheckFailFragment();
        mPublishedFragment = new PublishedFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mSubmitPreFragment);
        mFragmentList.add(mCheckPreFragment);
        mFragmentList.add(mCheckFailFragment);
        mFragmentList.add(mPublishedFragment);

        mTitleList.add("全部");
        mTitleList.add("待提交");
        mTitleList.add("待审核");
        mTitleList.add("审核失败");
        mTitleList.add("已发布");

        //设置适配器
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager takes its tab titles from the pager adapter, so the adapter must be
        // set first.
        mTabLayout.setupWithViewPager(mViewPager);

        //TabLayout不足屏宽时铺满，否则可滚动
        mTabLayout.post(new Runnable() {
            // Posted so it runs after layout, when getWidth returns the measured strip width
            // rather than zero.
            @Override
            public void run() {
                int width = mTabLayout.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                int metricsWidth = dm.widthPixels;
                // Example: a 900 px strip on a 1080 px wide screen becomes fixed, with tabs
                // filling a MATCH_PARENT width; a 1200 px strip becomes scrollable.
                if (width < metricsWidth) {
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(params);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_publish_mgt;
    }

}

/*
 * Shows an employee's published items in five tabbed pages, one fragment each: all, to be
 * submitted, pending review, review failed and published. initData builds the fragment list and
 * title list in matching order, gives both to a pager adapter and links the TabLayout to the
 * ViewPager. Once the tab bar has been laid out, it chooses fixed or scrollable tabs by comparing
 * the bar's width with the screen width. initPagerTab uses the views found in initView, so
 * initView must run before initData.
 */
package com.sytavel.crowdsourcing;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.fragment.publish.compy.AllFragment;
import com.sytavel.crowdsourcing.fragment.publish.compy.CheckFailFragment;
import com.sytavel.crowdsourcing.fragment.publish.compy.CheckPreFragment;
import com.sytavel.crowdsourcing.fragment.publish.compy.PublishedFragment;
import com.sytavel.crowdsourcing.fragment.publish.compy.SubmitPreFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工发布管理 */
public class CrowdsStaffPersonalPublishMgtActivity extends BaseActivity {
    ViewPager mViewPager;
    TabLayout mTabLayout;

    /**
     * Titles and fragments are paired by index, so both lists must be filled in the same order
     * before the adapter is created.
     */
    List<String> mTitleList = new ArrayList<String>();//页卡标题集合
    List<Fragment> mFragmentList = new ArrayList<>();
    Fragment mAllFragment,mSubmitPreFragment,mCheckPreFragment,mCheckFailFragment,mPublishedFragment;


    @Override
    protected int getContentView() {
        return R.layout.activity_common_viewpage_tab;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发布管理");
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    private void initPagerTab() {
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
        // The adapter gets both lists at once; page i shows mFragmentList.get(i) under
        // mTitleList.get(i).
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Posted so that it runs after layout, when getWidth() holds the bar's measured width
        // rather than 0.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Example: on a 1080px-wide screen, a 900px tab bar is stretched to full width
                // with fixed tabs, while a 1200px bar stays scrollable.
                int tabLayoutWidth = mTabLayout.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;
                if (tabLayoutWidth < width) {//当标签总宽度小于屏幕宽度时，撑满屏幕宽度
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(params);
                }else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });
    }


}

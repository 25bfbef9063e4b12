/*
 * Shows the company's job postings in four tabs (all, pending review, passed, refused), each
 * backed by its own fragment in a ViewPager, and lets the title-bar plus icon open AddJobActivity.
 * initView must run before initData, because initPagerTab uses the pager and tab views it finds.
 * The tab titles and fragments are built once, in initPagerTab, and handed to
 * MyFragmentPagerAdapter together.
 */
package com.sytavel.pageservice.humanresources.company;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.humanresources.company.fragment.jobmgt.AllFragment;
import com.sytavel.pageservice.humanresources.company.fragment.jobmgt.CheckPendingFragment;
import com.sytavel.pageservice.humanresources.company.fragment.jobmgt.PassedFragment;
import com.sytavel.pageservice.humanresources.company.fragment.jobmgt.RefusedFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位管理
 */
public class HrJobMgtActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager mViewPager;
    private TabLayout mTabLayout ;
    /**
     * Parallel to mFragmentList: the title at index i labels the fragment at index i, so both
     * lists must be filled in the same order.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList=new ArrayList<>() ;

    private Fragment mAllFragment;
    private Fragment mCheckPendingFragment;
    private Fragment mPassedFragment;
    private Fragment mRefusedFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_hr_job_mgt;
    }

    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("职位管理");
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Creating the fragments and appending to the lists here means a second call would duplicate
     * every tab, so this should run once per activity instance.
     */
    private void initPagerTab() {
        mAllFragment = new AllFragment();
        mCheckPendingFragment = new CheckPendingFragment();
        mPassedFragment = new PassedFragment();
        mRefusedFragment = new RefusedFragment();
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mCheckPendingFragment);
        mFragmentList.add(mPassedFragment);
        mFragmentList.add(mRefusedFragment);

        mTitleList.add("全部");
        mTitleList.add("待审核");
        mTitleList.add("已通过");
        mTitleList.add("已拒绝");

        // Fixed mode shows all four tabs at once instead of making the strip scrollable.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(),mTitleList,mFragmentList);
        mViewPager.setAdapter(myFragmentPagerAdapter);

        // Links the tabs and pages both ways, so a swipe moves the tab indicator and a tab tap
        // changes the page.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(myFragmentPagerAdapter);
    }


    @Override
    public void onClick(View v) {
        // The plus icon is the only view given this listener, in initTitle, so iv_right is the one
        // id handled.
        switch (v.getId()){
            case R.id.iv_right:
                startActivity(new Intent(mContext,AddJobActivity.class));
                break;
        }
    }
}

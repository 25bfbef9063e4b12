/*
 * Shows a job management screen with four swipeable fragment pages titled all, pending review,
 * passed and refused, plus a title-bar plus icon that opens AddJobActivity. initView finds the
 * pager and tab bar, initTitle sets the title and wires the icon, and initData calls initPagerTab.
 * initPagerTab builds the fragments and their titles in matching order and hands both lists to one
 * pager adapter that the TabLayout follows.
 */
package com.sytavel.humanresources.company;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;
import com.sytavel.humanresources.company.fragment.jobmgt.AllFragment;
import com.sytavel.humanresources.company.fragment.jobmgt.CheckPendingFragment;
import com.sytavel.humanresources.company.fragment.jobmgt.PassedFragment;
import com.sytavel.humanresources.company.fragment.jobmgt.RefusedFragment;

import java.util.ArrayList;
import java.util.List;

public class HrJobMgtActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();//页卡视图集合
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
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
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
     * mFragmentList and mTitleList must stay index-aligned, because the adapter pairs entry i of
     * each: the fragment added second is shown under the second title. Both lists are only
     * appended to, so each call adds four more pages.
     */
    private void initPagerTab() {
        //初始化页卡
        mAllFragment = new AllFragment();
        mCheckPendingFragment = new CheckPendingFragment();
        mPassedFragment = new PassedFragment();
        mRefusedFragment = new RefusedFragment();
        //添加页卡视图
        mFragmentList.add(mAllFragment);
        mFragmentList.add(mCheckPendingFragment);
        mFragmentList.add(mPassedFragment);
        mFragmentList.add(mRefusedFragment);
        //添加页卡标题
        mTitleList.add("全部");
        mTitleList.add("待审核");
        mTitleList.add("已通过");
        mTitleList.add("已拒绝");

        // MODE_FIXED spreads the four tabs evenly across the bar instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);//给ViewPager设置适配器
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);//将TabLayout和ViewPager关联起来
        mTabLayout.setTabsFromPagerAdapter(adapter);//给Tabs设置适配器
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the title-bar plus icon registers this listener, in initTitle, so this is the
            // only id handled.
            case R.id.iv_right:
                startActivity(new Intent(mContext, AddJobActivity.class));
                break;
        }
    }

}

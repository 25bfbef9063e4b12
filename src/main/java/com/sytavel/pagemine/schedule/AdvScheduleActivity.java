/*
 * Shows booking orders across five status pages in a ViewPager with a fixed TabLayout. initView
 * looks up the pager and the tabs. initData then builds the pages through initPagerTab, which
 * reads those two fields, so initView must have run first or they are still null. A string event
 * from EventBus, delivered on the main thread, can send the pager back to its first page.
 */
package com.sytavel.pagemine.schedule;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pagemine.schedule.fragment.adv.AllFragment;
import com.sytavel.pagemine.schedule.fragment.adv.CancelFragment;
import com.sytavel.pagemine.schedule.fragment.adv.FinishedFragment;
import com.sytavel.pagemine.schedule.fragment.adv.NoPayFragment;
import com.sytavel.pagemine.schedule.fragment.adv.UnderWayFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 广告位预定
 */
public class AdvScheduleActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private Fragment mAllFragment;
    private Fragment mNoPayFragment;
    private Fragment mUnderWayFragment;
    private Fragment mFinishedFragment;
    private Fragment mCancelFragment;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    @Override
    protected void initView() {
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_common_list_white_title;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("广告位预定");
    }

    @Override
    protected void initData() {

        initPagerTab();
    }


    /**
     * Fragments and titles are appended in matching order because the adapter pairs them by
     * position, so the fragment at index i gets the title at index i. Index 0 is the all-orders
     * page that the event handler returns to.
     */
    private void initPagerTab(){

        mAllFragment = new AllFragment();
        mNoPayFragment = new NoPayFragment();
        mUnderWayFragment = new UnderWayFragment();
        mFinishedFragment = new FinishedFragment();
        mCancelFragment = new CancelFragment();

        mFragmentList.add(mAllFragment);
        mFragmentList.add(mNoPayFragment);
        mFragmentList.add(mUnderWayFragment);
        mFragmentList.add(mFinishedFragment);
        mFragmentList.add(mCancelFragment);

        mTitleList.add("全部");
        mTitleList.add("待付款");
        mTitleList.add("进行中");
        mTitleList.add("已完成");
        mTitleList.add("已取消");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);

        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Fills the tabs again from the same adapter after setupWithViewPager has already linked
        // the tabs to the pager.
        mTabLayout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // TextUtils.equals accepts null, so a null event is ignored, and any other string leaves
        // the current page unchanged.
        if(TextUtils.equals(event, "event_pay_to_order_activity")){
            mViewPager.setCurrentItem(0);
        }

    }
}

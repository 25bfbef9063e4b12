/*
 * Builds a publish-management screen of five pages, each a fragment, switched through a ViewPager
 * with a linked TabLayout. initView looks up the pager and tab strip, and initData then builds the
 * pages through initPagerTab. That method fills two parallel lists of fragments and tab titles,
 * hands them to the pager adapter, and links the tabs to the pager. After layout it picks a fixed
 * or a scrollable tab mode from the measured tab width.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.pageservice.crowdsourcing.fragment.publish.compy.AllFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.publish.compy.CheckFailFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.publish.compy.CheckPreFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.publish.compy.PublishedFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.publish.compy.SubmitPreFragment;

import java.util.ArrayList;
import java.util.List;

public class CrowdsStaffPersonalPublishMgtActivity extends BaseActivity {


    ViewPager mViewPager;
    TabLayout mTabLayout;


    Fragment mAllFragment;
    Fragment mSubmitPreFragment;
    Fragment mCheckPreFragment;
    Fragment mCheckFailFragment;
    Fragment mPublishedFragment;

    /**
     * Titles and fragments are paired by index, so the title at position i labels the page at
     * position i; both lists must get the same number of entries in the same order.
     */
    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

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
        mViewPager = findViewById(R.id.vp);
        mTabLayout = findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        initPagerTab();
    }

    /**
     * Uses mViewPager and mTabLayout, so it only works once initView has assigned them; otherwise
     * the adapter and tab calls fail on null.
     */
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


        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds one tab for each adapter page from its page title and keeps
        // tab selection and swipes in step.
        mTabLayout.setupWithViewPager(mViewPager);

        // Posting defers the check until the tab strip has been laid out; read earlier, getWidth
        // would still be 0.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                int childWidthCount = mTabLayout.getWidth();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int totalWidthScreen = displayMetrics.widthPixels;
                // Example: on a 1080-pixel-wide screen, a 900-pixel tab strip takes the fixed,
                // filled branch so the five tabs stretch across the full width; a strip of 1080 or
                // more scrolls instead.
                if (childWidthCount < totalWidthScreen) {
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams layoutParams = mTabLayout.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(layoutParams);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });
    }
}

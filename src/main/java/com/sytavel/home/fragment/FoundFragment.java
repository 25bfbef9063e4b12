/*
 * Shows two child pages in a ViewPager with two text tabs above it, and keeps the pager and tabs
 * in step. initView looks up the pager and tabs, and initData needs those views. initData marks
 * the first tab selected, builds the pager and wires the clicks. A tab click only moves the pager,
 * and the pager's page-selected callback then flips the two tabs' selected state.
 */
package com.sytavel.home.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FoundFragment extends BaseFragment implements View.OnClickListener{

    private static final String TAG = "FoundFragment";
    private ViewPager mViewPager;
    private TextView tvNews;  // 资讯
    private TextView tvHod;  // 活动
    /**
     * The adapter pairs titles and pages by index, so both lists must be filled in the same order:
     * index 0 is news and index 1 is activities.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Fragment mNewsFragment;
    private Fragment mActivitiesFragment;

    @Override
    protected int getContentView() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.vp);
        tvNews = (TextView) view.findViewById(R.id.tv_news);
        tvHod = (TextView) view.findViewById(R.id.tv_hod);
    }

    @Override
    protected void initData() {
        // The pager starts on page 0, so the news tab starts selected to match it.
        tvNews.setSelected(true);
        initPagerTab();
        initListener();
    }

    private void initListener() {
        tvHod.setOnClickListener(this);
        tvNews.setOnClickListener(this);
    }

    private void initPagerTab() {
        mNewsFragment = new NewsFragment();
        mActivitiesFragment = new ActivitiesFragment();

        mFragmentList.add(mNewsFragment);
        mFragmentList.add(mActivitiesFragment);

        mTitleList.add(getString(R.string.news));
        mTitleList.add(getString(R.string.activity));

        MyFragmentPagerAdapter myPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(myPagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 and 1 follow the fragment order built above, and any other position
                // leaves both tabs as they are.
                switch (position) {
                    case 0:
                        tvNews.setSelected(true);
                        tvHod.setSelected(false);
                        break;
                    case 1:
                        tvHod.setSelected(true);
                        tvNews.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tab ids map to the same indexes as the fragment list. When the page changes,
        // setCurrentItem fires onPageSelected, which updates the tabs, so clicking the tab already
        // shown changes nothing.
        switch (v.getId()) {
            case R.id.tv_news:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tv_hod:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}

/*
 * Hosts a two-page pager, news at index 0 and activities at index 1, with two text tabs kept in
 * step with it. mIndex holds the page to show; it is set from the launching intent's "type" extra,
 * from tab taps, from swipes and from bus messages, and each of these ends in setCurrentItem. The
 * page-change listener, not the click handler, updates which tab looks selected, so taps, swipes
 * and messages share one path.
 */
package com.sytavel.pagehome.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundActivity extends BaseActivity implements View.OnClickListener {

    private Fragment mNewsFragment;
    private Fragment mActivitiesFragment;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mViewPager;
    private int mIndex;
    private TextView tvNews;
    private TextView tvHod;

    @Override
    protected int getContentView() {
        return R.layout.activity_found;
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        tvNews = (TextView) findViewById(R.id.tv_news);
        tvHod = (TextView) findViewById(R.id.tv_hod);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("发现");
    }

    @Override
    protected void initData() {
        // News is marked first; if the start page is 1, setCurrentItem fires onPageSelected, which
        // moves the selection to the activities tab.
        tvNews.setSelected(true);
        initPagerTab();
        initListener();
    }

    private void initListener() {
        tvHod.setOnClickListener(this);
        tvNews.setOnClickListener(this);
    }

    private void initPagerTab() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            mIndex = 0;
        } else {
            // Extras with any other "type" leave mIndex at its default of 0, so the news page
            // shows.
            if ("event_to_activity_fragment".equals(extras.getString("type"))) {
                mIndex = 1;
            }
        }
        mNewsFragment = new NewsFragment();
        mActivitiesFragment = new ActivitiesFragment();
        // The order of adding fixes the page indexes: news 0, activities 1, matching the cases in
        // onPageSelected and onClick.
        mFragmentList.add(mNewsFragment);
        mFragmentList.add(mActivitiesFragment);
        mTitleList.add(getString(R.string.news));
        mTitleList.add(getString(R.string.activity));
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Added before setCurrentItem, so starting on page 1 also updates the tab selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mIndex in step with swipes, so a bus message that matches neither string
                // re-selects the page already showing.
                mIndex = position;
                switch (position) {
                    case 0:
                        tvNews.setSelected(true);
                        tvHod.setSelected(false);
                        break;
                    case 1:
                        tvHod.setSelected(true);
                        tvNews.setSelected(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setCurrentItem(mIndex);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_news:
                mIndex = 0;
                break;

            case R.id.tv_hod:
                mIndex = 1;
                break;

            // Only the two tabs register this listener, so the default case is not reached from
            // them.
            default:
                mIndex = 0;
                break;
        }
        mViewPager.setCurrentItem(mIndex);

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // The two checks select a page; any other message keeps mIndex and so keeps the current
        // page.
        if ("event_to_activity_fragment".equals(message)) {
            mIndex = 1;
        }
        if ("event_to_news_fragment".equals(message)) {
            mIndex = 0;
        }
        mViewPager.setCurrentItem(mIndex);


    }
}

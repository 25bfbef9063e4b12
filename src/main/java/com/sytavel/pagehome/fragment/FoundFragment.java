/*
 * Same two-page pager as a fragment: news at index 0, activities at index 1, with two text tabs
 * kept in step with it. The start page comes from the "type" argument, tab taps and bus messages
 * set mIndex and call setCurrentItem, and the page-change listener updates which tab looks
 * selected, so every path goes through it. The pages are managed by this fragment's child fragment
 * manager, and the view lookup, the arguments and each bus message are logged.
 */
package com.sytavel.pagehome.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FoundFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tag used for the log lines in initView and initPagerTab.
     */
    private static final String TAG = "FoundFragment";
    private Fragment mNewsFragment;
    private Fragment mActivitiesFragment;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private ViewPager mViewPager;
    private int mIndex;
    private TextView tvNews;
    private TextView tvHod;


    @Override
    protected void initView(View view) {
        Log.e(TAG, "initView");
        mViewPager = (ViewPager) view.findViewById(R.id.vp);
        tvNews = (TextView) view.findViewById(R.id.tv_news);
        tvHod = (TextView) view.findViewById(R.id.tv_hod);
    }

    @Override
    protected void initData() {
        // News is marked first; a start page of 1 fires onPageSelected, which moves the selection
        // to the activities tab.
        tvNews.setSelected(true);
        initPagerTab();
        initListener();
    }

    private void initListener() {
        tvHod.setOnClickListener(this);
        tvNews.setOnClickListener(this);
    }

    private void initPagerTab() {
        Bundle arguments = getArguments();
        Log.e(TAG, "arguments = " + arguments);
        if (arguments == null) {
            mIndex = 0;
        } else {
            // Arguments with any other "type" leave mIndex at its default of 0, so the news page
            // shows.
            if ("event_to_activity_fragment".equals(arguments.getString("type"))) {
                mIndex = 1;
            }
        }
        mNewsFragment = new NewsFragment();
        mActivitiesFragment = new ActivitiesFragment();
        // The order of adding fixes the page indexes: news 0, activities 1, matching
        // onPageSelected and onClick.
        mFragmentList.add(mNewsFragment);
        mFragmentList.add(mActivitiesFragment);
        mTitleList.add(getString(R.string.news));
        mTitleList.add(getString(R.string.activity));
        // Pages nested inside this fragment's view are managed by its child fragment manager,
        // tying them to this fragment's lifecycle.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // Added before setCurrentItem, so starting on page 1 also updates the tab selection.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps mIndex in step with swipes, so an unmatched bus message re-selects the
                // page already showing.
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
    protected int getContentView() {
        return R.layout.fragment_found;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        Log.e("DDW", "onEventMainThread : event = " + message);
        // Only these two strings change mIndex; any other message leaves the current page in
        // place.
        if ("event_to_activity_fragment".equals(message)) {
            mIndex = 1;
        }
        if ("event_to_news_fragment".equals(message)) {
            mIndex = 0;
        }
        mViewPager.setCurrentItem(mIndex);


    }
}

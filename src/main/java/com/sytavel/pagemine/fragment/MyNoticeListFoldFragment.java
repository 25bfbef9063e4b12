/*
 * Shows one tab per service bean passed in the arguments, each tab backed by a NoticeParkFragment
 * holding that bean. initData reads the start tab index and the bean list from the arguments, then
 * initPagerTab builds the pages and connects the TabLayout to the ViewPager. Once the tabs are
 * laid out, it picks fixed or scrolling tabs and selects the start tab. The title bar's right
 * button is set up but hidden.
 */
package com.sytavel.pagemine.fragment;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.pagemine.activity.PublishBoardroomActivity;
import com.sytavel.pagemine.fragment.notice.NoticeParkFragment;
import com.sytavel.pay.AgreementH5Activity;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeListFoldFragment extends BaseFoldFragment {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Start tab index, 0 when the argument is missing.
     */
    private int position = 0;
    ArrayList<MsgSerListResp.DataBean> mList;

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mViewPager = contentView.findViewById(R.id.vp);
        mTabLayout = contentView.findViewById(R.id.tabs);
    }

    /**
     * Must run after initView, because initPagerTab uses the mTabLayout and mViewPager assigned
     * there.
     */
    @Override
    protected void initData() {
        if (getArguments() != null) {
            if (getArguments().containsKey("position")) {
                position = getArguments().getInt("position", 0);
            }
            if (getArguments().containsKey("beanList")) {
                mList = getArguments().getParcelableArrayList("beanList");
            }
        }
        initPagerTab();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("服务提醒");
        ivRight.setImageResource(R.drawable.title_plus);
        // The button is hidden, so its click handler runs only if something shows the button
        // again.
        ivRight.setVisibility(View.GONE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AgreementH5Activity.showActivity(mContext, PublishBoardroomActivity.class);
            }
        });
    }

    void initPagerTab() {
        // Cleared first so a repeated call rebuilds the pages instead of appending; titles and
        // fragments stay index-aligned, one pair per bean.
        mFragmentList.clear();
        mTitleList.clear();
        // A null or empty bean list leaves both lists empty, and the pager adapter is still
        // created with those empty lists.
        if (mList != null && mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                String serviceName = mList.get(i).getServiceName();
                mTitleList.add(serviceName);

                NoticeParkFragment fragment = new NoticeParkFragment();
                fragment.setItemBean(mList.get(i));
                mFragmentList.add(fragment);
            }
        }
        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue1995ff));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.blue1995ff));

        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager adapter, so it has to follow
        // setAdapter.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        //这里是为了解决少数页面过少不能充满整个屏幕的问题
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the tab strip is laid out, so this is its measured width rather than
                // 0.
                int width = mTabLayout.getWidth();
                DisplayMetrics metrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // Example: on a screen 1080 pixels wide, a strip 600 pixels wide gets fixed tabs
                // stretched to full width, while one 1400 pixels wide stays scrollable.
                if (width < metrics.widthPixels) {
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);

                    ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(params);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                // getTabAt returns null for an index outside the tabs, so an out-of-range position
                // keeps the default selection.
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_list;
    }
}

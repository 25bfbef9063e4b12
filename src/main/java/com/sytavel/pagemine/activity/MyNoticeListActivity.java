/*
 * Shows service reminders as one tab page per service, built from a list of service beans passed
 * in through the launching intent. initData reads an optional starting tab index and the bean
 * list. initPagerTab then clears and rebuilds the parallel title and fragment lists and hands them
 * to the pager adapter. After layout it sets the tab mode and selects the starting tab. If no list
 * is passed, the pager gets no pages.
 */
package com.sytavel.pagemine.activity;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.pagemine.fragment.notice.NoticeParkFragment;
import com.sytavel.pay.AgreementH5Activity;

import java.util.ArrayList;
import java.util.List;

public class MyNoticeListActivity extends BaseActivity {
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Starting tab index. It stays 0 unless the intent carries a "position" extra.
     */
    private int position = 0;
    ArrayList<MsgSerListResp.DataBean> mList;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
    }

    @Override
    protected void initData() {
        //通知列表
        if (getIntent().getExtras() != null) {
            // Each extra is read only when its key is present. A missing key keeps position at 0
            // and leaves mList null, which initPagerTab treats as having no pages.
            if (getIntent().getExtras().containsKey("position")) {
                position = getIntent().getIntExtra("position", 0);
            }
            if (getIntent().getExtras().containsKey("beanList")) {
                // Read with getParcelableArrayList, so the sender must put the beans as a
                // Parcelable ArrayList under "beanList".
                mList = getIntent().getExtras().getParcelableArrayList("beanList");
            }
        }
        initPagerTab();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("服务提醒");
        ivRight.setImageResource(R.drawable.title_plus);
        ivRight.setVisibility(View.GONE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementH5Activity.showActivity(mContext, PublishBoardroomActivity.class);
            }
        });
    }

    void initPagerTab() {
        // Both lists are cleared first, so a rebuild never keeps pages from an earlier call, and
        // titles and fragments stay paired by index.
        mFragmentList.clear();
        mTitleList.clear();
        if (mList != null && mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                // Each bean yields one tab titled with its service name and one NoticeParkFragment
                // holding that bean. Three beans give three tabs, in list order.
                String serviceName = mList.get(i).getServiceName();
                mTitleList.add(serviceName);
                NoticeParkFragment parkFragment = new NoticeParkFragment();
                parkFragment.setItemBean(mList.get(i));
                mFragmentList.add(parkFragment);
            }
        }

        mTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue1995ff));
        mTabLayout.setTabTextColors(getResources().getColor(R.color.text666), getResources().getColor(R.color.blue1995ff));

        // The adapter takes both lists as they stand now, so they must be complete before this
        // line.
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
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

        // Deferred until after layout so getWidth is the measured strip width. A strip narrower
        // than the screen gets fixed, full-width tabs, and a wider one scrolls.
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                int width = mTabLayout.getWidth();
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                if (width < dm.widthPixels) {
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams params = mTabLayout.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(params);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
                // no tab exists when the list is empty or the position is out of range
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                // Because setupWithViewPager links the tabs to the pager, selecting the tab also
                // moves the pager to that page.
                if (tab != null) {
                    tab.select();
                }
            }
        });
    }
}

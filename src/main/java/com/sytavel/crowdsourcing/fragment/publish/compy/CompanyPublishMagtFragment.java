/*
 * Hosts five company demand tabs, each a list fragment filtered by demand status, in a ViewPager
 * linked to a TabLayout. initPagerTab uses the views that initView looks up, so initView must run
 * before initData. Titles and fragments are kept in two lists of the same length and order, and
 * both go to the pager adapter. After layout, the tab strip is either stretched to full width or
 * made scrollable, depending on its measured width.
 */
package com.sytavel.crowdsourcing.fragment.publish.compy;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CompanyPublishMagtFragment extends BaseFragment {
    TabLayout mTabLayout;
    ViewPager mViewPager;

    List<String> mTitleList = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    Fragment mAllFragment;
    Fragment mSubmitPreFragment;
    Fragment mCheckPreFragment;
    Fragment mCheckFailFragment;
    Fragment mPublishedFragment;

    @Override
    protected void initView(View view) {
        mViewPager = (ViewPager) view.findViewById(R.id.vp);
        mTabLayout = (TabLayout) view.findViewById(R.id.tabs);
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

        // Fragments and titles are added in the same order, so the nth title sits beside the nth
        // page in the two lists given to the adapter. The first page is the unfiltered list.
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

        // The child fragment manager is used because the pages are nested inside this fragment.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Stretch the tabs over the full width when they fit on screen, otherwise make them scrollable
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The width is read inside post so that it is measured after layout; read earlier,
                // it could still be 0.
                int with = mTabLayout.getWidth();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // For example, a 600 px tab strip on a 1080 px wide screen takes the fixed,
                // full-width branch, while a strip as wide as the screen or wider becomes
                // scrollable.
                if (with < displayMetrics.widthPixels) {
                    mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
                    ViewGroup.LayoutParams linearParams = mTabLayout.getLayoutParams();
                    linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    mTabLayout.setLayoutParams(linearParams);
                } else {
                    mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                }
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_publish_mgt;
    }
}

/*
 * Shows a work-order list as three swipeable tabs. initView reads the id passed under "key_id" and
 * wires the tab strip to a ViewPager. The pager's adapter creates one HouseOrderListFrg per tab;
 * each fragment gets that id and a type string equal to the tab position plus one. The status bar
 * colour is set again on every resume.
 */
package com.sytavel.ums.activity;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ums.fragment.HouseOrderListFrg;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

/**
 * @功能描述 工单列表
 */
public class HouseOrderListAty extends BaseCommAty {

    @BindView(R.id.id_comm_pager_tab)
    AdvancedPagerSlidingTabStrip mCircleTab;
    @BindView(R.id.id_comm_viewpager)
    APSTSViewPager mCricleVp;

    private CircleVpAdapter mCircleVpAdapter;

    /**
     * The tab count and titles both come from this array; index 0 maps to type "1", 1 to "2" and 2
     * to "3".
     */
    public static final String titles[] = {"报事", "报装申请", "工单查询"};
    private String id;

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_search_house, null,false));
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("key_id");
        setTitleText("工单列表");

        mCircleTab.setShouldExpand(true);
        // With only three tabs, a limit of 3 keeps every tab's fragment once it is created, so
        // switching tabs does not rebuild them.
        mCricleVp.setOffscreenPageLimit(3);
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives type "1". The id must already be set in initView when the pager
            // asks for pages.
            return HouseOrderListFrg.newInstance(id,(position + 1)+ "");
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }

}

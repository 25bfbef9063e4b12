/*
 * Shows a two-tab pager screen whose pages are OwnerRelativeFrg instances built from an id passed
 * in the launching Intent. initView reads that id first, then creates the adapter, attaches it to
 * the pager and links the tab strip to the pager. Each page gets the same id plus a type string
 * derived from its position. The static titles array sets both the tab labels and the page count.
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
import com.sytavel.ums.fragment.OwnerRelativeFrg;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;

public class OwnerHouseLebitAty extends BaseCommAty {
    @BindView(R.id.id_comm_pager_tab)
    AdvancedPagerSlidingTabStrip mCircleTab;
    @BindView(R.id.id_comm_viewpager)
    APSTSViewPager mCricleVp;
    private CircleVpAdapter mCircleVpAdapter;

    private String id;

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the status bar colour is restored each time the screen
        // comes back to the foreground.
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        // The inflated layout must contain both bound ids, because the generated binding uses
        // findRequiredViewAsType and fails if either is absent.
        return super.loadView(inflater, inflater.inflate(R.layout.aty_search_house, null, false));
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("key_id");
        setTitleText("亲属&租户");

        mCircleTab.setShouldExpand(true);
        // With only two pages, a limit of 2 keeps both pages alive while the user switches between
        // them.
        mCricleVp.setOffscreenPageLimit(2);
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        // Linked after setAdapter, so the strip attaches to a pager that already has its pages.
        mCircleTab.setViewPager(mCricleVp);
    }

    public static final String[] titles = new String[]{"亲属", "租户"};

    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The expression is evaluated left to right: the ints are added first and then turned
            // into text, so position 0 gives "1" and position 1 gives "2".
            return OwnerRelativeFrg.newInstance(id, position + 1 + "");
        }

        @Override
        public int getCount() {
            // Tied to titles, so a new title adds a page and getItem must handle the new position.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

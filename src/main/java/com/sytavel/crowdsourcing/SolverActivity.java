/*
 * Shows service providers on two swipeable pages, companies and individual experts, with a tab
 * strip whose tabs use custom icon-and-text views. initView finds the pager and tabs and builds
 * one industry filter dialog per page. initData then builds the pages and connects each dialog to
 * its page, so it depends on the views and dialogs from initView. Touching a tab that is already
 * selected opens that page's dialog. The industry id picked in a dialog goes to the matching
 * fragment's onIndustrySelected.
 */
package com.sytavel.crowdsourcing;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.dialog.IndustryDialog;
import com.sytavel.crowdsourcing.fragment.solver.CompanySolverListFragment;
import com.sytavel.crowdsourcing.fragment.solver.PersonalSolverListFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SolverActivity extends BaseActivity {
    /**
     * Titles and fragments are parallel lists read by position: index 0 is the company page and
     * index 1 the personal page.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private CompanySolverListFragment mCompanyFragment;
    private PersonalSolverListFragment mPersonalFragment;

    /**
     * Each page has its own dialog, so a filter chosen on one tab is only forwarded to that tab's
     * fragment.
     */
    private IndustryDialog mCompanyIndustryDialog;
    private IndustryDialog mPersonalIndustryDialog;

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);

        mCompanyIndustryDialog = new IndustryDialog(mContext, R.style.base_dialog);
        mPersonalIndustryDialog = new IndustryDialog(mContext, R.style.base_dialog);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("服务商");
    }

    @Override
    protected void initData() {
        // The starting tab comes from the "selectIndex" extra and defaults to 0, the company page.
        // Only 0 and 1 have a tab to select.
        int selectIndex = getIntent().getIntExtra("selectIndex", 0);
        initPagerTab(selectIndex);

        // Listeners are attached after initPagerTab, so both fragment fields are set before any
        // filter callback can reach them.
        mCompanyIndustryDialog.setOnFilterIndustryListener(new CompanyFilterIndustryImpl());
        mPersonalIndustryDialog.setOnFilterIndustryListener(new PersonalFilterIndustryImpl());
    }

    private void initPagerTab(int index) {
        mCompanyFragment = new CompanySolverListFragment();
        mPersonalFragment = new PersonalSolverListFragment();

        mFragmentList.add(mCompanyFragment);
        mFragmentList.add(mPersonalFragment);

        mTitleList.add("企业机构");
        mTitleList.add("个人专家");

        // Fixed mode gives both tabs an equal share of the strip's width.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below have to
        // be set after it or they would be lost.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // Replaces each tab's default content with an icon-and-text view built by SolverData for
        // that position.
        mTabLayout.getTabAt(0).setCustomView(SolverData.getTabView(mContext, 0));
        mTabLayout.getTabAt(1).setCustomView(SolverData.getTabView(mContext, 1));
        // The listener is added before select(), so the starting tab is highlighted. Index 1 fires
        // onTabSelected. Index 0 is usually already selected, so it fires onTabReselected, which
        // is why both callbacks call changeTabStatus.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerImpl());
        mTabLayout.getTabAt(index).select();

        ((View) mTabLayout.getTabAt(0).getCustomView().getParent()).setOnTouchListener(new OnCompanyTabTouchListener());
        ((View) mTabLayout.getTabAt(1).getCustomView().getParent()).setOnTouchListener(new OnPersonalTabTouchListener());
    }

    /**
     * 改变Tab点击状态
     */
    private void changeTabStatus(TabLayout.Tab tab) {
        // Walks every tab: the selected one gets the pressed icon and blue text, the others the
        // normal icon and grey text. The SolverData arrays are indexed by i, so the tab count must
        // not exceed their length of 2.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            ImageView imageView = (ImageView) view.findViewById(R.id.tab_content_image);
            TextView textView = (TextView) view.findViewById(R.id.tab_content_text);
            if (i == tab.getPosition()) {
                imageView.setImageResource(SolverData.mTabResPressed[i]);
                textView.setTextColor(getResources().getColor(R.color.blue_1972f4));
            } else {
                imageView.setImageResource(SolverData.mTabRes[i]);
                textView.setTextColor(getResources().getColor(R.color.text999));
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_facilitator;
    }

    /**
     * Tab选中监听
     */
    class OnTabSelectedListenerImpl implements TabLayout.OnTabSelectedListener {
        /**
         * Unselecting needs no work, because selecting the new tab already repaints every tab.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeTabStatus(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            changeTabStatus(tab);
        }
    }

    /**
     * 企业机构Touch监听
     */
    class OnCompanyTabTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Opens the filter only on ACTION_DOWN while this tab is already selected: the first
            // tap switches to the page and a second tap opens its dialog. Returning false leaves
            // the touch to the tab's normal handling, so selection still works.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mTabLayout.getSelectedTabPosition() == 0) {
                // 下拉菜单点击
                mCompanyIndustryDialog.show();
            }
            return false;
        }
    }

    /**
     * 个人专家Touch监听
     */
    class OnPersonalTabTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Same rule as the company tab, checked against position 1.
            if (event.getAction() == MotionEvent.ACTION_DOWN && mTabLayout.getSelectedTabPosition() == 1) {
                // 下拉菜单点击
                mPersonalIndustryDialog.show();
            }
            return false;
        }
    }

    /**
     * 企业Tab筛选
     */
    class CompanyFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {

        @Override
        public void onFilterIndustrySelected(String industryId) {
            // Passes the chosen industry id to the company list, which applies the filter itself.
            mCompanyFragment.onIndustrySelected(industryId);
        }
    }

    /**
     * 个人Tab筛选
     */
    class PersonalFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {

        @Override
        public void onFilterIndustrySelected(String industryId) {
            // Passes the chosen industry id to the personal expert list.
            mPersonalFragment.onIndustrySelected(industryId);
        }
    }
}

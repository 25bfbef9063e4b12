/*
 * Shows two solver lists, companies and individuals, as pages of a ViewPager with a TabLayout
 * whose tabs use custom icon-and-text views. Each tab has its own industry filter dialog. Pressing
 * a tab that is already selected opens that tab's dialog. The industry string chosen there is
 * passed to the matching list fragment's onIndustrySelected. Selecting a tab repaints all tab
 * icons and text colours through changeTabStatus.
 */
package com.sytavel.pageservice.crowdsourcing.fragment;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.adapter.MyFragmentPagerAdapter;
import com.sytavel.base.BaseFragment;
import com.sytavel.pageservice.crowdsourcing.SolverData;
import com.sytavel.pageservice.crowdsourcing.dialog.IndustryDialog;
import com.sytavel.pageservice.crowdsourcing.fragment.solver.CompanySolverListFragment;
import com.sytavel.pageservice.crowdsourcing.fragment.solver.PersonalSolverListFragment;

import java.util.ArrayList;
import java.util.List;

public class SolverFragment extends BaseFragment {

    private ImageView ivBack;
    private TextView tvTitle;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * There is one dialog per tab, and each gets its own listener, so an industry picked in one
     * dialog only reaches that tab's list.
     */
    private IndustryDialog mCompanyIndustryDialog, mPersonalIndustryDialog;

    private CompanySolverListFragment mCompanyFragment;
    private PersonalSolverListFragment mPersonalFragment;

    @Override
    protected void initView(View rootView) {
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
        tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        mViewPager = (ViewPager) rootView.findViewById(R.id.vp);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mCompanyIndustryDialog = new IndustryDialog(getContext(), R.style.base_dialog);
        mPersonalIndustryDialog = new IndustryDialog(getContext(), R.style.base_dialog);
    }

    @Override
    protected void initData() {
        tvTitle.setText("服务商");
        initPagerTab();
        mCompanyIndustryDialog.setOnFilterIndustryListener(new CompanyFilterIndustryImpl());
        mPersonalIndustryDialog.setOnFilterIndustryListener(new PersonalFilterIndustryImpl());
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    /**
     * The position of each fragment in mFragmentList must match its title in mTitleList and the
     * index passed to SolverData.getTabView: 0 for companies, 1 for individuals.
     */
    void initPagerTab() {

        mCompanyFragment = new CompanySolverListFragment();
        mPersonalFragment = new PersonalSolverListFragment();

        //添加Fragment
        mFragmentList.add(mCompanyFragment);
        mFragmentList.add(mPersonalFragment);

        //添加标题
        mTitleList.add("企业机构");
        mTitleList.add("个人专家");

        //设置tablayout的模式
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        //设置适配器
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);

        //将TabLayout和ViewPager管理在一起
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.setTabsFromPagerAdapter(adapter);
        // Custom views are set only after setupWithViewPager and setTabsFromPagerAdapter, because
        // both rebuild the tabs from the adapter and would drop any custom view set earlier.
        mTabLayout.getTabAt(0).setCustomView(SolverData.getTabView(getContext(), 0));
        mTabLayout.getTabAt(1).setCustomView(SolverData.getTabView(getContext(), 1));
        // The listener is added before select(0). Tab 0 is already selected after the pager setup,
        // so select() arrives as onTabReselected, which also calls changeTabStatus to paint the
        // starting icons and colours.
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerImpl());
        mTabLayout.getTabAt(0).select();

        ((View) mTabLayout.getTabAt(0).getCustomView().getParent()).setOnTouchListener(new OnCompanyTabTouchListener());
        ((View) mTabLayout.getTabAt(1).getCustomView().getParent()).setOnTouchListener(new OnPersonalTabTouchListener());
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_facilitator;
    }

    class OnTabSelectedListenerImpl implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            //设置标签背景图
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
     * Every tab is repainted, not just the changed one: the selected position gets
     * mTabResPressed[i] and blue text, and the others get mTabRes[i] and grey text. For example,
     * selecting tab 1 sets tab 0 to mTabRes[0] and tab 1 to mTabResPressed[1]. Both arrays need at
     * least getTabCount() entries.
     */
    private void changeTabStatus(TabLayout.Tab tab) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View customView = mTabLayout.getTabAt(i).getCustomView();
            ImageView iv = customView.findViewById(R.id.tab_content_image);
            TextView tv = customView.findViewById(R.id.tab_content_text);
            if (i == tab.getPosition()) {
                iv.setImageResource(SolverData.mTabResPressed[i]);
                tv.setTextColor(getResources().getColor(R.color.blue_1972f4));
            } else {
                iv.setImageResource(SolverData.mTabRes[i]);
                tv.setTextColor(getResources().getColor(R.color.text999));
            }
        }
    }

    class OnCompanyTabTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 当按下的时候
            if (event.getAction() == MotionEvent.ACTION_DOWN && mTabLayout.getSelectedTabPosition() == 0) {
                mCompanyIndustryDialog.show();
                // Returning false leaves the touch unconsumed, so the tab still handles its own
                // selection.
                return false;
            }
            return false;
        }
    }

    class OnPersonalTabTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 当按下的时候
            if (event.getAction() == MotionEvent.ACTION_DOWN && mTabLayout.getSelectedTabPosition() == 1) {
                mPersonalIndustryDialog.show();
                return false;
            }
            return false;
        }
    }

    class CompanyFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {

        @Override
        public void onFilterIndustrySelected(String val) {
            mCompanyFragment.onIndustrySelected(val);
        }
    }

    class PersonalFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {

        @Override
        public void onFilterIndustrySelected(String val) {
            mPersonalFragment.onIndustrySelected(val);
        }
    }
}

/*
 * Hosts two pages of service providers, company institutions and personal experts, in a ViewPager
 * tied to a TabLayout with custom tab views. initPagerTab builds the pages and custom tabs and
 * puts a touch listener on each tab's container, and changeTabStatus repaints the icons and text
 * colours on select and on reselect. Each tab owns an IndustryDialog, and the industry chosen in
 * it goes to that tab's list fragment through onIndustrySelected. initView must run before
 * initData, because initData attaches listeners to the dialogs that initView creates.
 */
package com.sytavel.crowdsourcing.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.crowdsourcing.SolverData;
import com.sytavel.crowdsourcing.dialog.IndustryDialog;
import com.sytavel.crowdsourcing.fragment.solver.CompanySolverListFragment;
import com.sytavel.crowdsourcing.fragment.solver.PersonalSolverListFragment;
import com.sytavel.fragment.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务商
 */

public class SolverFragment extends BaseFragment {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Titles and fragments are paired by index: position 0 is the company page and position 1 is
     * the personal page.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private CompanySolverListFragment mCompanyFragment;
    private PersonalSolverListFragment mPersonalFragment;
    private TextView tvTitle;
    private ImageView ivBack;
    /**
     * There are two separate dialog instances, one per tab, so that each is wired to its own list
     * fragment in initData.
     */
    private IndustryDialog mCompanyIndustryDialog;
    private IndustryDialog mPersonalIndustryDialog;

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
     * The order of the adds below fixes the positions that the touch listeners, the dialogs and
     * SolverData's arrays depend on.
     */
    void initPagerTab() {
        mCompanyFragment = new CompanySolverListFragment();
        mPersonalFragment = new PersonalSolverListFragment();
        mFragmentList.add(mCompanyFragment);
        mFragmentList.add(mPersonalFragment);
        mTitleList.add("企业机构");
        mTitleList.add("个人专家");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(), mTitleList, mFragmentList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // The custom views must be set before the touch listeners below, which reach each tab's
        // container through getCustomView().getParent().
        mTabLayout.getTabAt(0).setCustomView(SolverData.getTabView(getContext(), 0));
        mTabLayout.getTabAt(1).setCustomView(SolverData.getTabView(getContext(), 1));
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerImpl());
        // The listener is added before this call so that the selection repaints the tabs. If tab 0
        // is already current, the call arrives as onTabReselected, which is why that callback
        // repaints too.
        mTabLayout.getTabAt(0).select();

        // touching the already selected tab opens its industry filter
        ((View)mTabLayout.getTabAt(0).getCustomView().getParent()).setOnTouchListener(new OnCompanyTabTouchListener());
        ((View)mTabLayout.getTabAt(1).getCustomView().getParent()).setOnTouchListener(new OnPersonalTabTouchListener());
    }

    /**
     * Walks every tab and gives the chosen one the pressed icon from mTabResPressed and blue text,
     * and the rest the plain icon from mTabRes and the text999 colour. Both arrays are indexed by
     * tab position, so each needs an entry for every tab.
     */
    private void changeTabStatus(TabLayout.Tab tab) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = mTabLayout.getTabAt(i).getCustomView();
            ImageView ivImage = (ImageView) tabView.findViewById(R.id.tab_content_image);
            TextView tvText = (TextView) tabView.findViewById(R.id.tab_content_text);

            if (i == tab.getPosition()) {
                ivImage.setImageResource(SolverData.mTabResPressed[i]);
                tvText.setTextColor(getResources().getColor(R.color.blue_1972f4));
            } else {
                ivImage.setImageResource(SolverData.mTabRes[i]);
                tvText.setTextColor(getResources().getColor(R.color.text999));
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_facilitator;
    }

    class OnTabSelectedListenerImpl implements TabLayout.OnTabSelectedListener {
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
     * The selection is read at ACTION_DOWN, before this touch can change it. Touching tab 0 while
     * tab 1 is selected only switches tabs, and a second touch opens the dialog. Returning false
     * lets the tab still handle the touch.
     */
    class OnCompanyTabTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && mTabLayout.getSelectedTabPosition() == 0) {
                mCompanyIndustryDialog.show();
            }
            return false;
        }
    }

    class OnPersonalTabTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN
                    && mTabLayout.getSelectedTabPosition() == 1) {
                mPersonalIndustryDialog.show();
            }
            return false;
        }
    }

    /**
     * Forwards the industry picked in the company dialog to the company list fragment; the
     * personal listener below does the same for its page.
     */
    class CompanyFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {
        @Override
        public void onFilterIndustrySelected(String industry) {
            mCompanyFragment.onIndustrySelected(industry);
        }
    }

    class PersonalFilterIndustryImpl implements IndustryDialog.OnFilterIndustryListener {
        @Override
        public void onFilterIndustrySelected(String industry) {
            mPersonalFragment.onIndustrySelected(industry);
        }
    }
}

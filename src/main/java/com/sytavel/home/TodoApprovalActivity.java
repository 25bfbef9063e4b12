/*
 * Shows approval items in five tabs backed by DealtTypeTodoFragment pages, each created with a
 * type code and an empty keyword. initView builds the pages and titles, attaches them to the
 * ViewPager and TabLayout, and gives each tab a custom view with badge slots. It then requests the
 * first page for every tab; each response fills the matching fragment and sets a count badge on
 * tab 0 and a dot on tab 1. The first two fragments also report counts through
 * OnRefreshDotListener, and selecting a page calls refresh(false) on its fragment.
 */
package com.sytavel.home;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.home.bean.DealtPageInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办审批列表
 *
 */
public class TodoApprovalActivity extends BaseActivity {


    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    @BindView(R.id.view_pager)
    ViewPager view_pager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> pageTitleList = new ArrayList<>();
    /**
     * Empty keyword passed to every fragment at creation; nothing here changes it.
     */
    private String mKeywords = "";
    /**
     * Page number for the initial requests, which stays at 1 here.
     */
    private int mPageIndex = 1;

    @Override
    protected int getContentView() {
        return R.layout.activity_todo_approval;
    }

    @Override
    protected void initView() {


        // Pages are added in the same order as pageTitleList, and handleAppDealtType maps each
        // title back to the same code, so the fragment at index i gets data requested with its own
        // code.
        DealtTypeTodoFragment dealtTypeTodoFragment1 = DealtTypeTodoFragment.newInstance("0", mKeywords);
        dealtTypeTodoFragment1.setOnRefreshDotListener(new DealtTypeTodoFragment.OnRefreshDotListener() {
            @Override
            public void onRefreshDot(int num) {
                // Tab 0 shows a number badge and tab 1 only a dot; the other three fragments get
                // no listener.
                setBadge(tab_layout, 0, num, "num");
            }
        });
        fragmentList.add(dealtTypeTodoFragment1);

        DealtTypeTodoFragment dealtTypeTodoFragment2 = DealtTypeTodoFragment.newInstance("4", mKeywords);
        dealtTypeTodoFragment2.setOnRefreshDotListener(new DealtTypeTodoFragment.OnRefreshDotListener() {
            @Override
            public void onRefreshDot(int num) {
                setBadge(tab_layout, 1, num, "dot");
            }
        });
        fragmentList.add(dealtTypeTodoFragment2);


        DealtTypeTodoFragment dealtTypeTodoFragment3 = DealtTypeTodoFragment.newInstance("1", mKeywords);
        fragmentList.add(dealtTypeTodoFragment3);

        DealtTypeTodoFragment dealtTypeTodoFragment4 = DealtTypeTodoFragment.newInstance("2", mKeywords);
        fragmentList.add(dealtTypeTodoFragment4);

        DealtTypeTodoFragment dealtTypeTodoFragment5 = DealtTypeTodoFragment.newInstance("3", mKeywords);
        fragmentList.add(dealtTypeTodoFragment5);

        pageTitleList.add("待办事宜");
        pageTitleList.add("抄送事宜");

        pageTitleList.add("全部流程");
        pageTitleList.add("已办事宜");
        pageTitleList.add("我发起的");


        tab_layout.setupWithViewPager(view_pager);
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The FragmentManager may return a fragment it already holds, such as after the
                // activity is recreated, instead of the one in fragmentList. The list entry is
                // replaced so later lookups reach the shown fragment, and the badge listener is
                // reattached for positions 0 and 1.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment != fragmentList.get(position)) {
                    fragmentList.set(position, fragment);
                    if (fragment instanceof DealtTypeTodoFragment && position < 2) {
                        final int badgePosition = position;
                        ((DealtTypeTodoFragment) fragment).setOnRefreshDotListener(new DealtTypeTodoFragment.OnRefreshDotListener() {
                            @Override
                            public void onRefreshDot(int num) {
                                setBadge(tab_layout, badgePosition, num, badgePosition == 0 ? "num" : "dot");
                            }
                        });
                    }
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return pageTitleList.get(position);
            }
        });
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each time a page becomes current, the keyboard is hidden and the page's fragment
                // is reloaded with refresh(false).
                hideSoftKeyboard();//隐藏键盘


                Fragment fragment = fragmentList.get(position);
                if (fragment instanceof DealtTypeTodoFragment) {
                    DealtTypeTodoFragment dealtTypeTodoFragment = (DealtTypeTodoFragment) fragment;

                    dealtTypeTodoFragment.refresh(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit of 100 is above the five pages, so every fragment stays created and can receive
        // results from getDefaultListData at any time.
        view_pager.setOffscreenPageLimit(100);
        // With the adapter now attached, this call fills the tabs from getPageTitle, and the loop
        // below relies on those tabs.
        tab_layout.setupWithViewPager(view_pager);


        Log.i(TAG, "initView: " + tab_layout.getTabCount());
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                // The custom view replaces the default tab label, so the title goes into its
                // tab_title view, and setBadge later finds badge_tv and badge_dot_tv inside it.
                tab.setCustomView(R.layout.custom_tab_with_badge);   //带红点(数字)
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tab_title);
                String title = pageTitleList.get(i);
                tabTitle.setText(title);


                // Sends one request per tab as soon as that tab is set up.
                handleAppDealtType(title, i); //处理app_dealt_type
            }
        }


    }


    /**
     * Turns a tab title back into its type code; a title not listed leaves the code empty, and the
     * request is still sent.
     */
    private void handleAppDealtType(String title, int index) {
        String appDealtType = "";//0待办,1全部,2已办,3我发起的,4抄送
        switch (title) {
            case "待办事宜":
                appDealtType = "0";
                break;
            case "抄送事宜":
                appDealtType = "4";
                break;
            case "全部流程":
                appDealtType = "1";
                break;
            case "已办事宜":
                appDealtType = "2";
                break;
            case "我发起的":
                appDealtType = "3";
                break;
        }

        getDefaultListData(appDealtType, index);
    }

    private void getDefaultListData(String appDealtType, int position) {
        // Only the type "0" request shows the loading indicator, but every response and every
        // failure calls hideLoading.
        if (appDealtType.equals("0")) {
            showLoading();
        }
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .dealtPage(appDealtType, "", "", mPageIndex, mPageSize)
                .enqueue(new MyCallback<Result<DealtPageInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<DealtPageInfo> resp) {
                        hideLoading();

                        if (resp != null && resp.getData() != null) {
                            // The response total drives the badges: for type "0" a total of 12
                            // shows a number on tab 0, and for type "4" any total above zero shows
                            // the dot on tab 1.
                            int total = resp.getData().getTotal();

                            if (appDealtType.equals("0")) {
                                setBadge(tab_layout, 0, total, "num");
                            }

                            if (appDealtType.equals("4")) {
                                setBadge(tab_layout, 1, total, "dot");
                            }


                            // The result goes to the fragment now at that position in
                            // fragmentList, which instantiateItem may have replaced.
                            Fragment fragment = fragmentList.get(position);
                            if (fragment instanceof DealtTypeTodoFragment) {
                                DealtTypeTodoFragment dealtTypeTodoFragment = (DealtTypeTodoFragment) fragment;

                                dealtTypeTodoFragment.handleListDataResult(resp);
                            }


                        }
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        hideLoading();
                    }
                });
    }


    /**
     * Type "num" shows the text from IMUtil.parseBadgerNum in badge_tv, and any other type toggles
     * badge_dot_tv. A count of zero or less hides the badge, and a tab with no custom view is
     * skipped.
     */
    public void setBadge(TabLayout tab_layout, int position, int num, String type) {
        TabLayout.Tab tab = tab_layout.getTabAt(position);
        if (tab != null && tab.getCustomView() != null) {

            if (type.equals("num")) {
                TextView badge_tv = tab.getCustomView().findViewById(R.id.badge_tv);
                if (num > 0) {
                    badge_tv.setVisibility(View.VISIBLE);
                    badge_tv.setText(IMUtil.INSTANCE().parseBadgerNum(num));
                } else {
                    badge_tv.setVisibility(View.GONE);
                }
            } else {
                TextView badge_dot_tv = tab.getCustomView().findViewById(R.id.badge_dot_tv);
                if (num > 0) {
                    badge_dot_tv.setVisibility(View.VISIBLE);
                } else {
                    badge_dot_tv.setVisibility(View.GONE);
                }
            }


        }
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {
        tvTitle.setText("审批待办");
    }
}

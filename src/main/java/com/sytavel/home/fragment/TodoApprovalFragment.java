/*
 * Builds a five-tab approval screen. Each tab is a DealtTypeTodoFragment created with a type code
 * and shown through a ViewPager, and each tab gets a custom layout holding a number badge and a
 * dot badge. While the tabs are built, each one starts a first list request; the result fills that
 * page and, for the pending and copied tabs, sets their badges. Later count changes come from the
 * pages through OnRefreshDotListener. That listener updates the badge and, for the pending tab,
 * posts refresh events on EventBus. fragmentList and pageTitleList must stay index-aligned, and
 * only positions 0 and 1 carry badges.
 */
package com.sytavel.home.fragment;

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
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.home.DealtTypeTodoFragment;
import com.sytavel.home.bean.DealtPageInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TodoApprovalFragment extends BaseFoldFragment {

    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;

    /**
     * This list is indexed by tab position. instantiateItem may replace an entry with the fragment
     * the FragmentManager actually shows.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Must keep the same order as fragmentList, because the title at index i labels page i and
     * also chooses page i's type code in handleAppDealtType.
     */
    private List<String> pageTitleList = new ArrayList<>();
    /**
     * Never changed in this class, so every page is created with an empty keyword.
     */
    private String mKeywords = "";
    /**
     * Stays at 1, so each first request asks for page 1.
     */
    private int mPageIndex = 1;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        // The pending page uses code "0" and sits at position 0. Its count drives the number badge
        // on tab 0.
        DealtTypeTodoFragment pendingPage = DealtTypeTodoFragment.newInstance("0", mKeywords);
        pendingPage.setOnRefreshDotListener(new DealtTypeTodoFragment.OnRefreshDotListener() {
            @Override
            public void onRefreshDot(int dealtNumber) {
                //通知首页和 IM 刷新数据
                EventBus.getDefault().post("fold_refresh_home_data");
                EventBus.getDefault().post("fold_chat_home_data");
                // A count of 3 makes badge_tv visible with parseBadgerNum(3); a count of 0 hides
                // it.
                setBadge(tab_layout, 0, dealtNumber, "num");
            }
        });
        fragmentList.add(pendingPage);
        DealtTypeTodoFragment ccPage = DealtTypeTodoFragment.newInstance("4", mKeywords);
        ccPage.setOnRefreshDotListener(new DealtTypeTodoFragment.OnRefreshDotListener() {
            @Override
            public void onRefreshDot(int dealtNumber) {
                // The copied page uses code "4" and shows only a dot on tab 1, whatever the
                // count's size.
                setBadge(tab_layout, 1, dealtNumber, "dot");
            }
        });
        fragmentList.add(ccPage);
        // The pages at positions 2 to 4 get no listener, so they never change a badge.
        DealtTypeTodoFragment allPage = DealtTypeTodoFragment.newInstance("1", mKeywords);
        fragmentList.add(allPage);
        DealtTypeTodoFragment donePage = DealtTypeTodoFragment.newInstance("2", mKeywords);
        fragmentList.add(donePage);
        DealtTypeTodoFragment initiatedPage = DealtTypeTodoFragment.newInstance("3", mKeywords);
        fragmentList.add(initiatedPage);

        // These exact strings are the keys of the switch in handleAppDealtType, so renaming a
        // title here means renaming it there too.
        pageTitleList.add("待办事宜");
        pageTitleList.add("抄送事宜");
        pageTitleList.add("全部流程");
        pageTitleList.add("已办事宜");
        pageTitleList.add("我发起的");


        tab_layout.setupWithViewPager(view_pager);
        // getItem hands out the instances built above instead of creating new ones.
        view_pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // If the child FragmentManager already holds a fragment for this position, for
                // example after the host was recreated, super returns that instance and does not
                // call getItem. The list entry is swapped for it, so later lookups by position
                // reach the fragment actually on screen.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (fragment != fragmentList.get(position)) {
                    fragmentList.set(position, fragment);
                    // The swapped-in page does not have the listener set earlier in initView, so
                    // positions 0 and 1 get an equivalent one. The position is copied to a final
                    // local so the inner class can use it.
                    if (fragment instanceof DealtTypeTodoFragment && position < 2) {
                        final int badgePosition = position;
                        ((DealtTypeTodoFragment) fragment).setOnRefreshDotListener(new DealtTypeTodoFragment.OnRefreshDotListener() {
                            @Override
                            public void onRefreshDot(int dealtNumber) {
                                if (badgePosition == 0) {
                                    //通知首页和 IM 刷新数据
                                    EventBus.getDefault().post("fold_refresh_home_data");
                                    EventBus.getDefault().post("fold_chat_home_data");
                                }
                                setBadge(tab_layout, badgePosition, dealtNumber, badgePosition == 0 ? "num" : "dot");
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
        // 当前的页面发生变化时的监听
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When a tab is selected, the keyboard is hidden and the newly shown page is asked
                // to refresh with false.
                hideKeyboard();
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
        // 100 is above the five pages, so no page is torn down when the user swipes away, and each
        // page keeps its loaded list.
        view_pager.setOffscreenPageLimit(100);
        // Called once the adapter is set, this builds the tabs from getCount and getPageTitle; the
        // loop below then decorates those tabs.
        tab_layout.setupWithViewPager(view_pager);
        Log.i(TAG, "initView: " + tab_layout.getTabCount());
        //给 tab 加布局
        for (int i = 0; i < tab_layout.getTabCount(); i++) {
            TabLayout.Tab tab = tab_layout.getTabAt(i);
            if (tab != null) {
                // Installing custom_tab_with_badge is what gives setBadge the badge_tv and
                // badge_dot_tv views to find.
                tab.setCustomView(R.layout.custom_tab_with_badge);
                TextView tabView = ((TextView) tab.getCustomView().findViewById(R.id.tab_title));
                String pageTitle = pageTitleList.get(i);
                tabView.setText(pageTitle);

                // Each tab starts its own first request here, so five requests begin while the
                // view is built.
                handleAppDealtType(pageTitle, i);


            }
        }
    }

    //按标题确定列表类型并加载该页的数据
    private void handleAppDealtType(String pageTitle, int position) {
        // The codes match those passed to newInstance above. A title with no match falls to
        // default and is requested with an empty type.
        String appDealtType = "";
        switch (pageTitle) {
            case "全部流程":
                appDealtType = "1";
                break;
            case "已办事宜":
                appDealtType = "2";
                break;
            case "待办事宜":
                appDealtType = "0";
                break;
            case "我发起的":
                appDealtType = "3";
                break;
            case "抄送事宜":
                appDealtType = "4";
                break;
            default:
                break;

        }
        getDefaultListData(appDealtType, position);
    }


    private void getDefaultListData(String appDealtType, int position) {
        // Only the pending request shows the loading view, but both callback paths call
        // hideLoading whichever type was requested.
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
                        // A null response or missing data leaves the badges and the page
                        // unchanged.
                        if (null != resp &&  resp.getData() != null) {
                            int dealtNumber = resp.getData().getTotal();
                            if (appDealtType.equals("0")) {
                                setBadge(tab_layout, 0, dealtNumber, "num");
                            }
                            if (appDealtType.equals("4")) {
                                setBadge(tab_layout, 1, dealtNumber, "dot");
                            }

                            // The page is looked up when the response arrives, so a fragment
                            // swapped in by instantiateItem still receives the data.
                            Fragment fragment = fragmentList.get(position);
                            if (fragment instanceof DealtTypeTodoFragment) {
                                DealtTypeTodoFragment dealtTypeTodoFragment = (DealtTypeTodoFragment) fragment;
                                dealtTypeTodoFragment.handleListDataResult(resp);
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the loading view is hidden, and the badges and page are left
                        // unchanged.
                        hideLoading();
                    }
                });
    }


    //position 从0开始
    public void setBadge(TabLayout tabLayout, final int position, int data, String type) {
        // Does nothing if the tab is missing or has no custom view yet, for example when called
        // before initView's loop has installed custom_tab_with_badge.
        TabLayout.Tab tabAt = tabLayout.getTabAt(position);
        if (tabAt != null && tabAt.getCustomView() != null) {
                // Any type other than "num" is handled as the dot badge.
                if (type.equals("num")) {
                    TextView tv_num = tabAt.getCustomView().findViewById(R.id.badge_tv);
                    // A count of zero or below hides the badge.
                    if (data > 0) {
                        tv_num.setVisibility(View.VISIBLE);
                        tv_num.setText(IMUtil.INSTANCE().parseBadgerNum(data));
                    } else {
                        tv_num.setVisibility(View.GONE);
                    }
                } else {
                    TextView view_dot = tabAt.getCustomView().findViewById(R.id.badge_dot_tv);
                    if (data > 0) {
                        view_dot.setVisibility(View.VISIBLE);
                    } else {
                        view_dot.setVisibility(View.GONE);
                    }
                }
        }
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("审批待办");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_todo_approval;
    }

    @Override
    protected void initData() {

    }
}

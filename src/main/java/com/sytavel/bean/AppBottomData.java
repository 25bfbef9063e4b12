/*
 * Builds the home screen's bottom tabs from menu entries stored in a Realm database. getFragments
 * filters and sorts the entries, creates one fragment per remaining entry by its service URL,
 * records tab indexes in SPUtils, and fills parallel title and icon arrays. getTabView and
 * showRedDot then read those static arrays and the list by tab position. All state is static and
 * shared, so getFragments must run before tab views are built, and hasBottomCache replaces the
 * list with the unfiltered query result.
 */
package com.sytavel.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.cmedia.CMedia;
import com.example.cmedia.ResultListener;
import com.google.android.material.tabs.TabLayout;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.chat.fragment.GroupListFragment;
import com.sytavel.home.HomeFragment;
import com.sytavel.home.TodoFragmentV3;
import com.sytavel.home.WorkbenchesFragment;
import com.sytavel.homev2.HomeFragmentV2;
import com.sytavel.pagehome.fragment.NewWorkSpaceFragment;
import com.sytavel.pagemessage.MessageNewFragment;
import com.sytavel.pagemine.MineFragment;
import com.sytavel.pagemine.MineFragmentV2;
import com.sytavel.pagemore.MoreFragment;
import com.sytavel.pagenewhome.NewHomeFragment;
import com.sytavel.pageoffice.NewOfficeFragment;
import com.sytavel.pageservice.application.NewApplicationFragment;
import com.sytavel.service.StepService;
import com.sytavel.utils.RealmHelper;
import com.sytavel.utils.SPUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：主页底部数据
 */
public class AppBottomData {
    /**
     * Tab fragments, aligned by index with menuBeanList and the three tab arrays once getFragments
     * has run.
     */
    public static Fragment[] fragments;
    private static RealmHelper mRealmHelper;

    /**
     * Title, icon URL and pressed-icon URL per tab, rebuilt only when at least one entry survives
     * filtering.
     */
    public static String[] mTabTitle;
    public static String[] mTabRes;
    public static String[] mTabResPressed;

    /**
     * After getFragments it holds the filtered entries in sorted order; after hasBottomCache it
     * holds the unfiltered query result.
     */
    public static List<MenuBean> menuBeanList = new ArrayList<>();
    /**
     * 获取数据
     */
    public static Fragment[] getFragments() {
        // A new helper is created on each call, using the application context.
        mRealmHelper = new RealmHelper(MyApplication.getgAppContext());
        List<MenuBean> mList = mRealmHelper.queryAllMenu();
        List<MenuBean> tlist = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            MenuBean mb = mList.get(i);
            // Entries with these service URLs are only logged and dropped.
            if (TextUtils.equals(mb.getAppServiceUrl(), "FIRST_PAGE") || TextUtils.equals(mb.getAppServiceUrl(), "MAIN_MINE")
                    || TextUtils.equals(mb.getAppServiceUrl(), "MESSAGE_BOX") || TextUtils.equals(mb.getAppServiceUrl(), "CMedia_Media")
                    || TextUtils.equals(mb.getAppServiceUrl(), "MAIN_MINE")) {
                //以上：首页、我的、消息、CMedia媒体、我的、都不显示
                LogUtils.LogE("alexr", "当前menu菜单需忽略:" + mb.getAppServiceUrl());
            } else {
                // When both Huawei flags are set, to-do and group entries are skipped too.
                if (HomeActivity.isHuawei && HomeActivity.hideIM) {
                    LogUtils.LogE("alexr", "当前为hw安装包，且不显示IM与待办~!@");
                    if (TextUtils.equals(mb.getAppServiceUrl(), "WAIT_TODO") || TextUtils.equals(mb.getAppServiceUrl(), "GROUP_CLUSTER")) {
                        LogUtils.LogE("alexr", "当前menu菜单不加入:" + mb.getAppServiceUrl());
                        continue;
                    }
                }
                // CUSTOM_MENU entries are dropped; all other entries that reach this point are
                // kept.
                if (TextUtils.equals(mb.getAppServiceUrl(), "CUSTOM_MENU")) {
                    LogUtils.LogE("alexr", "当前menu菜单不加入:" + mb.getAppServiceUrl());
                } else {
                    tlist.add(mb);
                    LogUtils.LogE("alexr", "当前menu菜单需加入:" + mb.getAppServiceUrl());
                }
            }
        }
        menuBeanList = tlist;
        // When nothing is kept, an empty array is returned and the three tab arrays keep their
        // previous contents.
        if (tlist.size() == 0) {
            fragments = new Fragment[0];
            return fragments;
        } else {
            // Sorts tlist in place, since menuBeanList refers to the same list; MenuBean's
            // compareTo decides the order.
            Collections.sort(menuBeanList);
            fragments = new Fragment[menuBeanList.size()];
            mTabTitle = new String[menuBeanList.size()];
            mTabRes = new String[menuBeanList.size()];
            mTabResPressed = new String[menuBeanList.size()];
        }
        // The callback reads the static fragments array and menuBeanList, so it relies on them
        // still holding this call's values when it runs.
        CMedia.INSTANCE.init(new ResultListener() {
            @Override
            public void onResult(List<? extends Fragment> fragments, List<String> tabTitle) {
                Log.i("alexr", "getFragments: " + fragments);
                Log.i("alexr", "tabTitle: " + tabTitle);
                // menuBeanList and fragments have the same length, so j indexes both.
                for (int j = 0; j < AppBottomData.fragments.length; j++) {
                    if (TextUtils.equals(menuBeanList.get(j).getAppServiceUrl(), "CMedia_Media") || TextUtils.equals(menuBeanList.get(j).getAppServiceUrl(), "CMedia_Video")) {
                        for (int i = 0; i < tabTitle.size(); i++) {
                            // A returned fragment goes to the tab whose service name equals the
                            // title at the same index. For example, with titles [A, B], a tab
                            // named B takes fragments.get(1).
                            if (menuBeanList.get(j).getServiceName().equals(tabTitle.get(i))) {
                                AppBottomData.fragments[j] = fragments.get(i);
                                // Saves the tab index under the service URL and the module id
                                // under the service name.
                                SPUtils.save(menuBeanList.get(j).getAppServiceUrl(), String.valueOf(j));
                                SPUtils.save(menuBeanList.get(j).getServiceName(), menuBeanList.get(j).getModuleId());
                            }
                        }
                    }

                }
            }
        });
        // Each sorted entry gets its fragment by service URL, and most branches store the tab
        // index under a fixed key. For example, a MAIN_SERVICE entry sorted to position 2 saves
        // TAB_SERVICE as "2".
        for (int i = 0; i < fragments.length; i++) {
            if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "MAIN_PROPERTY")) {
                fragments[i] = new NewWorkSpaceFragment();
                SPUtils.save("TAB_PROPERTY", String.valueOf(i));
                SPUtils.save(menuBeanList.get(i).getServiceName(), menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "MAIN_SERVICE")) {
                fragments[i] = new NewApplicationFragment();
                SPUtils.save("TAB_SERVICE", String.valueOf(i));
                SPUtils.save(menuBeanList.get(i).getServiceName(), menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "MAIN_OFFICE")) {
                fragments[i] = new NewOfficeFragment();
                SPUtils.save("TAB_OFFICE", String.valueOf(i));
                SPUtils.save(menuBeanList.get(i).getServiceName(), menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "MAIN_MINE")) {
                fragments[i] = new MineFragment();
                SPUtils.save("TAB_MAIN", String.valueOf(i));
                SPUtils.save(menuBeanList.get(i).getServiceName(), menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "NEW_MAIN_MINE")) {
                fragments[i] = new MineFragmentV2();
                SPUtils.save("NEW_TAB_MAIN", String.valueOf(i));
                SPUtils.save(menuBeanList.get(i).getServiceName(), menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "MESSAGE_BOX")) {
                fragments[i] = new MessageNewFragment();
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "FIRST_PAGE")) {
                fragments[i] = new NewHomeFragment();
                SPUtils.save("FIRST_PAGE", String.valueOf(i));
                SPUtils.save(menuBeanList.get(i).getServiceName(), menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "NEW_FIRST_PAGE")) {
                // NEW_FIRST_PAGE and new_home_page write the same two keys, so the later tab in
                // sort order decides the stored values.
                fragments[i] = new HomeFragment();
                SPUtils.save("NEW_FIRST_PAGE", String.valueOf(i));
                SPUtils.save("首页改版", menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "new_home_page")) {
                fragments[i] = new HomeFragmentV2();
                SPUtils.save("NEW_FIRST_PAGE", String.valueOf(i));
                SPUtils.save("首页改版", menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "WORK_BENCH")) {
                fragments[i] = new WorkbenchesFragment();
                SPUtils.save("WORK_BENCH", String.valueOf(i));
                SPUtils.save(menuBeanList.get(i).getServiceName(), menuBeanList.get(i).getModuleId());
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "GROUP_CLUSTER")) {
                fragments[i] = new GroupListFragment();
            } else if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(), "WAIT_TODO")) {
                fragments[i] = new TodoFragmentV3();
            } else {
                // Any other service URL becomes a web-page tab built from its module id, its name
                // and its H5 URL.
                Log.i("alexr", "tabbar H5~!@");
                MoreFragment moreFragment = MoreFragment.newInstance(menuBeanList.get(i).getModuleId(), menuBeanList.get(i).getServiceName());
                moreFragment.setUrl(menuBeanList.get(i).getAppH5Url());
                moreFragment.setTitle(menuBeanList.get(i).getServiceName());
                SPUtils.save(menuBeanList.get(i).getModuleId(), String.valueOf(i));
                fragments[i] = moreFragment;
                // When there are several such tabs, TAB_MORE ends up holding the last index.
                SPUtils.save("TAB_MORE", String.valueOf(i));
                // Starts the step service only when it is not running; from Android O a foreground
                // start is used. Start failures are printed and ignored.
                if (!MyApplication.getServiceRun()) {
                    try {
                        Intent intent = new Intent(MyApplication.getgAppContext(), StepService.class);
                        intent.putExtra("key_start_time", true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Log.e("samk: ", "sevicer1");
                            MyApplication.getgAppContext().startForegroundService(intent);
                        } else {
                            Log.e("samk: ", "sevicer2");
                            MyApplication.getgAppContext().startService(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            // These are filled for every index, so the title and icon arrays stay aligned with
            // fragments.
            mTabTitle[i] = menuBeanList.get(i).getServiceName();
            mTabRes[i] = menuBeanList.get(i).getAppLogoUrl();
            mTabResPressed[i] = menuBeanList.get(i).getAppLogo2();
        }
        return fragments;
    }


    /**
     * Reloads menuBeanList from the database without filtering or sorting, which replaces the list
     * getFragments built.
     */
    public static boolean hasBottomCache() {
        mRealmHelper = new RealmHelper(MyApplication.getgAppContext());
        menuBeanList = mRealmHelper.queryAllMenu();
        return menuBeanList != null && menuBeanList.size() > 0;
    }

    /**
     * 获取底部标签视图
     */
    public static View getTabView(final Context context, int position) {

        // Needs getFragments to have filled mTabRes and mTabTitle; position must be below their
        // length.
        View view = LayoutInflater.from(context).inflate(R.layout.home_tab_content, null);
        ImageView tabIcon = view.findViewById(R.id.tab_content_image);
        loadDefaultImage(context, mTabRes[position], tabIcon);
        TextView tabTitle = view.findViewById(R.id.tab_content_text);
        tabTitle.setText(mTabTitle[position]);

        return view;
    }

    public static void loadDefaultImage(final Context context, String uri, final ImageView imageView) {
        // Passes the default service-picture display options; all four listener callbacks do
        // nothing.
        ImageLoader.getInstance().displayImage(uri, imageView, ImageUtils.getDefaultServiceItemPic(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }

        });
    }

    /**
     * 显示或隐藏红点
     */
    public static void showRedDot(TabLayout mTabLayout, boolean isShow) {
        // Does nothing when there is no layout or no menu entry.
        if (mTabLayout == null||menuBeanList == null||menuBeanList.size() == 0) {
            return;
        }
        for (int i =0; i < menuBeanList.size(); i++) {
            // Every index of menuBeanList needs a tab at that position whose custom view contains
            // redDotView.
            View convertView = mTabLayout.getTabAt(i).getCustomView();
            View redDotView = convertView.findViewById(R.id.redDotView);
            // Only MAIN_MINE tabs can show the dot; INVISIBLE keeps the dot's space in the layout.
            if (TextUtils.equals(menuBeanList.get(i).getAppServiceUrl(),"MAIN_MINE") && isShow) {
                redDotView.setVisibility(View.VISIBLE);
            } else {
                redDotView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * An instance method that clears the shared static array for every user of this class.
     */
    public void release() {
        fragments = null;
    }


}

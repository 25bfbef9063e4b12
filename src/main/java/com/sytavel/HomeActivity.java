/*
 * Builds the main screen's tabs in two passes: initData shows tabs from any cached menu at once,
 * then fetches the menu, writes the reply to the cache file and Realm, and rebuilds the tabs. Each
 * tab switch hides the previous fragment and shows or adds the chosen one in one transaction, and
 * mCurrentTab records which tab is visible. EventBus events arrive on the main thread and trigger
 * closing, reselecting the first tab, rebuilding the menu, or phone actions. The results of those
 * phone actions (location, an uploaded photo address) go to the HomeFragmentV2 among the tabs, if
 * there is one.
 */
package com.sytavel;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.sytavel.base.BaseActivity;
import com.sytavel.base.MyUploader;
import com.sytavel.bean.AppBottomData;
import com.sytavel.bean.MenuBean;
import com.sytavel.homev2.HomeFragmentV2;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.RealmHelper;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen. It fetches the bottom menu (park-ums/app/queryMenu), keeps it in Realm and in the
 * menu cache file data.txt (utils/MenuManager), and builds
 * its tabs from {@link AppBottomData#getFragments()} in a TabLayout. In two-pane mode
 * ({@link #isExpanded}) pages opened with {@link #foldStartFragment} show in the side pane.
 * It also takes the app-wide events that nothing else handles: closing, coming back from payment,
 * rebuilding the menu for other roles, and the phone actions that the home cards ask for.
 */
public class HomeActivity extends BaseActivity {

    private static final String TAG = "HomeActivity";
    /**
     * Ties the camera intent from takeCardPhoto to its result in onActivityResult.
     */
    private static final int REQUEST_CARD_CAMERA = 301;

    /** Two-pane mode: a wide screen shows the tabs and a side pane. */
    public static boolean isExpanded;
    /** Set for the Huawei package; with hideIM, the to-do and group chat tabs are left out. */
    public static boolean isHuawei;
    public static boolean hideIM;
    /** Which of the home and mine tabs is shown now. */
    public static boolean isHomeFlag;
    public static boolean isMineFlag;

    /** Gets the touch events that reach this screen. */
    public interface MyTouchListener {
        void onTouchEvent(MotionEvent event);
    }

    /**
     * Called in registration order; a listener added twice is called twice, and one remove drops
     * only one copy.
     */
    private final List<MyTouchListener> mTouchListeners = new ArrayList<>();
    private TabLayout mTabLayout;
    private View mFoldContainer;
    /**
     * Starts empty so buildTabs and showTab can index it before any menu arrives; each rebuild
     * replaces it as a whole.
     */
    private Fragment[] mFragments = new Fragment[0];
    /**
     * -1 means nothing is shown yet, so the first showTab call is never mistaken for a repeat.
     */
    private int mCurrentTab = -1;
    private AMapLocationClient mLocationClient;
    /**
     * Kept as a field because the camera result arrives later, in onActivityResult.
     */
    private File mCameraFile;

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected void initView() {
        mTabLayout = findViewById(R.id.home_tab_layout);
        mFoldContainer = findViewById(R.id.home_fold_container);
        // A width of 600 dp is the threshold, e.g. a 411 dp phone gets one pane and an 800 dp
        // tablet gets two.
        isExpanded = getResources().getConfiguration().screenWidthDp >= 600;
        mFoldContainer.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every selection goes through showTab, including those made by buildTabs and by
                // events; reselecting a tab does nothing.
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initData() {
        String roleIds = getIntent().getStringExtra("roleIds");
        // Roles from the launching intent win; a missing or empty extra falls back to the saved
        // role id.
        if (TextUtils.isEmpty(roleIds)) {
            roleIds = SPUtils.get("roleId");
        }
        // A cached menu lets tabs appear before the request returns; the reply then rebuilds them,
        // selecting tab 0.
        if (AppBottomData.hasBottomCache()) {
            buildTabs(0);
        }
        httpGetMenu(roleIds, 0);
        // the inbox follows the IM messages that arrive while the main screen is open
        com.sytavel.home.util.IMUtil.INSTANCE().onMessageReceived();
    }

    /** Fetches the bottom menu for these roles, stores it, and rebuilds the tabs on tab {@code selectTab}. */
    private void httpGetMenu(String roleIds, final int selectTab) {
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getMainSerList("ovupark-theme", roleIds, "3", null, "1")
                .enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(this) {
                    @Override
                    protected void onSuccess(Result<List<MainSerListResp.DataBean>> resp) {
                        // A reply with no body or no data leaves the tabs and both caches
                        // untouched.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        // the menu cache that MenuManager and the tabs read (data.txt)
                        try (java.io.Writer out = new java.io.OutputStreamWriter(new java.io.FileOutputStream(
                                new File(getExternalCacheDir() + "data.txt")), "UTF-8")) {
                            out.write(new com.google.gson.Gson().toJson(resp));
                        } catch (java.io.IOException e) {
                            // A failed write is only logged; Realm and the tabs are still updated.
                            e.printStackTrace();
                        }
                        RealmHelper realmHelper = new RealmHelper(mContext);
                        // Old rows are cleared first, so the stored menu matches this reply
                        // exactly, including items the server dropped.
                        realmHelper.deleteAllMenu();
                        List<MainSerListResp.DataBean> menus = resp.getData();
                        // Each server item is copied field by field; the item's name becomes
                        // serviceName and its path becomes appServiceUrl.
                        for (int i = 0; i < menus.size(); i++) {
                            MainSerListResp.DataBean bean = menus.get(i);
                            MenuBean menuBean = new MenuBean();
                            menuBean.setId(bean.getId());
                            menuBean.setModuleId(bean.getModuleId());
                            menuBean.setServiceName(bean.getName());
                            menuBean.setAppServiceUrl(bean.getPath());
                            menuBean.setAppH5Url(bean.getH5Path());
                            menuBean.setAppLogoUrl(bean.getIcon());
                            menuBean.setModuleHidden(bean.getModuleHidden());
                            menuBean.setOrderNo(bean.getOrderNo());
                            realmHelper.addMenu(menuBean);
                        }
                        // The tabs are rebuilt only after all rows are written.
                        buildTabs(selectTab);
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure only the message is shown, and the existing tabs stay.
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * Removes the old fragments that were added, takes a new fragment array from AppBottomData,
     * and adds one custom tab per fragment. It then shows the requested tab; an out-of-range
     * selectTab falls back to 0, e.g. 5 with three tabs shows tab 0.
     */
    private void buildTabs(int selectTab) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment old : mFragments) {
            if (old != null && old.isAdded()) {
                ft.remove(old);
            }
        }
        ft.commitAllowingStateLoss();
        mFragments = AppBottomData.getFragments();
        // Reset so showTab does not skip a new fragment that sits at the old current position.
        mCurrentTab = -1;
        mTabLayout.removeAllTabs();
        for (int i = 0; i < mFragments.length; i++) {
            // false keeps addTab from selecting each tab, and firing the listener, as it is added.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(AppBottomData.getTabView(this, i)), false);
        }
        if (mFragments.length > 0) {
            int position = selectTab >= 0 && selectTab < mFragments.length ? selectTab : 0;
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
            // If the selection listener has already shown this tab, mCurrentTab equals position
            // and this call returns at once; otherwise it shows the tab.
            showTab(position);
        }
    }

    private void showTab(int position) {
        // Repeated, out-of-range and null-slot selections do nothing.
        if (position == mCurrentTab || position < 0 || position >= mFragments.length || mFragments[position] == null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding rather than removing keeps the previous fragment's views and state for when its
        // tab returns.
        if (mCurrentTab >= 0 && mCurrentTab < mFragments.length && mFragments[mCurrentTab] != null) {
            ft.hide(mFragments[mCurrentTab]);
        }
        Fragment fragment = mFragments[position];
        if (fragment.isAdded()) {
            ft.show(fragment);
        } else {
            // The first visit adds the fragment; later visits only show it.
            ft.add(R.id.home_container, fragment);
        }
        // Lets this run after the state is saved, e.g. from a network callback, but the change is
        // lost if the activity is then recreated.
        ft.commitAllowingStateLoss();
        mCurrentTab = position;
        // menuBeanList is read by the same position as mFragments, so both must list the tabs in
        // the same order.
        String url = AppBottomData.menuBeanList.get(position).getAppServiceUrl();
        isHomeFlag = TextUtils.equals(url, "new_home_page") || TextUtils.equals(url, "NEW_FIRST_PAGE");
        isMineFlag = TextUtils.equals(url, "NEW_MAIN_MINE") || TextUtils.equals(url, "MAIN_MINE");
        // Marks only the shown tab's custom view as selected, so its own selected-state drawables
        // update.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = mTabLayout.getTabAt(i).getCustomView();
            if (tabView != null) {
                tabView.setSelected(i == position);
            }
        }
    }

    /**
     * Without the back stack flag, the pane's earlier pages are cleared first.
     */
    public void foldStartFragment(Fragment fragment) {
        foldStartFragment(fragment, false);
    }

    /**
     * Shows a page in the side pane, which its 返回 and the back key leave (they pop the back stack); with
     * {@code addToBackStack}, back returns to the page before it, else the page takes the pane's place.
     */
    public void foldStartFragment(Fragment fragment, boolean addToBackStack) {
        // The pane is made visible even on a narrow screen, where initView hid it.
        mFoldContainer.setVisibility(View.VISIBLE);
        if (!addToBackStack) {
            // Pops every entry on the activity's back stack, not only those made by the side pane.
            getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_fold_container, fragment);
        // Even a lone page goes on the back stack, so popping it empties the pane.
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
    }

    public void registerMyTouchListener(MyTouchListener listener) {
        mTouchListeners.add(listener);
    }

    public void unRegisterMyTouchListener(MyTouchListener listener) {
        mTouchListeners.remove(listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Iterates over a copy, so a listener can unregister itself during the callback without a
        // ConcurrentModificationException.
        for (MyTouchListener listener : new ArrayList<>(mTouchListeners)) {
            listener.onTouchEvent(ev);
        }
        // Listeners only observe; the event is still dispatched normally whatever they do.
        return super.dispatchTouchEvent(ev);
    }

    /** Shows or hides the unread count on the tab whose service url is {@code path}. */
    public void setTodoBadge(boolean show, int count, String path) {
        // Both bounds are checked because the menu list and the tabs may differ in length; every
        // tab with a matching url is updated.
        for (int i = 0; i < AppBottomData.menuBeanList.size() && i < mTabLayout.getTabCount(); i++) {
            if (!TextUtils.equals(AppBottomData.menuBeanList.get(i).getAppServiceUrl(), path)) {
                continue;
            }
            View tabView = mTabLayout.getTabAt(i).getCustomView();
            if (tabView == null) {
                continue;
            }
            View dot = tabView.findViewById(R.id.redDotView);
            // INVISIBLE keeps the dot's space in the tab layout.
            dot.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            // Counts above 99 show as 99+, e.g. 120 shows 99+ and 42 shows 42.
            if (dot instanceof TextView) {
                ((TextView) dot).setText(count > 99 ? "99+" : String.valueOf(count));
            }
        }
    }

    /** Shows the red dot on the Mine tab while the server has a newer version to install (status "0"). */
    public void refreshDot() {
        CheckVersionReq req = new CheckVersionReq();
        req.setVersion(getPackageInfo(this).versionName);
        req.setType("android");
        req.setSource("1");
        RetrofitFactory.getInstance(this).create(RequestService.class).checkVersion(req)
                .enqueue(new MyCallback<Result<CheckVersionResp>>(this) {
                    @Override
                    protected void onSuccess(Result<CheckVersionResp> resp) {
                        // Only a reply with data changes the dot; failures and empty replies leave
                        // it as it was.
                        if (resp != null && resp.getData() != null) {
                            AppBottomData.showRedDot(mTabLayout, "0".equals(resp.getData().getStatus()));
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        if (TextUtils.equals(event, "event_close_home")) {
            // logged out: the next login's tabs are built from that user's menu, not from this one's cache
            new RealmHelper(mContext).deleteAllMenu();
            finish();
        } else if (TextUtils.equals(event, "event_pay_to_home_activity")) {
            // REORDER_TO_FRONT brings an existing HomeActivity forward instead of creating
            // another; the first tab is then selected.
            startActivity(new Intent(this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
            TabLayout.Tab tab = mTabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        } else if (TextUtils.equals(event, "event_phone_location")) {
            startLocation();
        } else if (TextUtils.equals(event, "event_phone_camera")) {
            takeCardPhoto();
        } else if (TextUtils.equals(event, "event_phone_vibrate")) {
            vibrate();
        } else if (TextUtils.equals(event, com.elvivia.lib_comgrids.utils.Constants.EVENT_CHANGE_TO_WORK_BENCH)
                && getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
            // 常用服务's 全部: the 工作台 tab, where this menu has one.
            String saved = SPUtils.get("WORK_BENCH");
            // Acted on only while this screen is resumed. The saved value must be all digits, e.g.
            // "2" gives position 2 and "abc" gives -1, which changes nothing.
            int position = !saved.isEmpty() && TextUtils.isDigitsOnly(saved) ? Integer.parseInt(saved) : -1;
            // The saved index is used only if it is in range and that tab's url is still
            // WORK_BENCH in the current menu.
            if (position >= 0 && position < mFragments.length
                    && TextUtils.equals(AppBottomData.menuBeanList.get(position).getAppServiceUrl(), "WORK_BENCH")) {
                mTabLayout.getTabAt(position).select();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GridsBaseEvent event) {
        if (TextUtils.equals(event.id, "event_reflesh_menu")) {
            // the theme change sends no roles: the menu is still the saved roles', as at the start
            httpGetMenu(TextUtils.isEmpty(event.data) ? SPUtils.get("roleId") : event.data, event.flag);
        }
    }

    /**
     * Returns the first HomeFragmentV2 among the current tabs, or null; with null, location and
     * photo results are dropped.
     */
    private HomeFragmentV2 homeFragmentV2() {
        for (Fragment fragment : mFragments) {
            if (fragment instanceof HomeFragmentV2) {
                return (HomeFragmentV2) fragment;
            }
        }
        return null;
    }

    private void startLocation() {
        // The client is created once and then reused; later calls only start it again.
        if (mLocationClient == null) {
            try {
                // If construction throws, the client stays null and the next location event tries
                // again.
                mLocationClient = new AMapLocationClient(getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // Stopped on the first callback, so each startLocation delivers at most one
                    // fix.
                    mLocationClient.stopLocation();
                    HomeFragmentV2 home = homeFragmentV2();
                    // Error code 0 means success. A failure shows a toast, while a null location,
                    // or a success with no home fragment, is dropped.
                    if (location != null && location.getErrorCode() == 0 && home != null) {
                        home.sendLocation(location.getLatitude(), location.getLongitude());
                    } else if (location != null && location.getErrorCode() != 0) {
                        ToastUtils.show(mContext, "定位失败，请检查定位权限");
                    }
                }
            });
        }
        mLocationClient.startLocation();
    }

    private void takeCardPhoto() {
        // Each shot gets a new timestamped file, so earlier photos are not overwritten.
        mCameraFile = new File(getExternalCacheDir(), "card_sign_" + System.currentTimeMillis() + ".jpg");
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", mCameraFile)
                : Uri.fromFile(mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content uri.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CARD_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results for other requests, a cancelled capture, and a null file.
        if (requestCode != REQUEST_CARD_CAMERA || resultCode != RESULT_OK || mCameraFile == null) {
            return;
        }
        // The home fragment gets the uploaded address, not the local path.
        new MyUploader().upload(this, mCameraFile.getAbsolutePath(), new MyUploader.Callback() {
            @Override
            public void onUploadSuccess(String url) {
                HomeFragmentV2 home = homeFragmentV2();
                if (home != null) {
                    home.sendCamera(url);
                }
            }

            @Override
            public void onUploadFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A 200 ms one-shot at default strength; older versions use the duration-only call.
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the flag follows the new width; the side pane's visibility is not changed here.
        isExpanded = newConfig.screenWidthDp >= 600;
    }

    @Override
    public void onDestroy() {
        if (mLocationClient != null) {
            // The location listener refers to this activity, so updates are stopped here.
            mLocationClient.stopLocation();
        }
        // Removes the message listener that initData set up.
        com.sytavel.home.util.IMUtil.INSTANCE().removeMessageListener();
        super.onDestroy();
    }
}

/*
 * Reporting screen that hosts three fragment pages in a tab strip (TheMatterFrg,
 * TheMatterCustomerFrg, TheMatterRepairFrg) and keeps a continuous AMap location fix for them.
 * initView loads the first saved MatterModel, checks location services and the location app-op,
 * and builds the tabs. initData starts the location client and registers a Receiver. Both the
 * location callback and the Receiver store coordinates through StaticObjectUtils. onDestroy
 * unregisters the receiver and tears down the location client, and most TheMatterContract.View
 * methods here are empty or return null.
 */
package com.sytavel.ums.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.MatterModel;
import com.sytavel.ums.bean.WorkunitList;
import com.sytavel.ums.fragment.TheMatterCustomerFrg;
import com.sytavel.ums.fragment.TheMatterFrg;
import com.sytavel.ums.fragment.TheMatterRepairFrg;
import com.sytavel.ums.itface.TheMatterContract;
import com.sytavel.ums.sqlite.OrderHandleDao;
import com.sytavel.ums.view.SolverData2;
import com.sytavel.utils.MapUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 报事页面，包含公共报事、代业主报事和设备设施报修
 */

public class TheMatterNewActivity extends BaseActivity implements TheMatterContract.View {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp)
    APSTSViewPager mCricleVp;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_history)
    TextView history;
    /**
     * Titles are matched to pages by position: index i of this list is the title of fragment i in
     * mFragmentList, and the adapter reads both lists directly.
     */
    private List<String> mTitleList = new ArrayList<>();//页卡标题集合
    private List<Fragment> mFragmentList = new ArrayList<>();//页卡视图集合
    public static final String titles[] = {"公共报事", "代业主报事", "设备设施报修"};
    public static final int PermissionsCode = 0;
    private CircleVpAdapter mCircleVpAdapter;
    private boolean isJump;//是否跳转
    /**
     * Set true at the end of initTab; onResume checks it so the tabs are not built a second time.
     */
    private boolean hasInit;
    /**
     * Either the first matter returned by OrderHandleDao or a new MatterModel, so it is never null
     * after initView and its getters can be called at once.
     */
    private MatterModel mSaveMatterModel;
    private String equipmentId;
    private AMapLocationClient locationClient = null;
    private double latitude;
    private double longitude;
    /**
     * Copied from the loaded or new MatterModel in initView; the getEVENT_TYPE contract method
     * does not return it.
     */
    private String EVENT_TYPE;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_the_matter_new);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleList.add("公共报事");
        mTitleList.add("代业主报事");
        mTitleList.add("报事");
        //检测位置
        checkLocationPermission();
        // When the DAO returns an empty list, a new MatterModel takes its place, so EVENT_TYPE and
        // equipmentId come from a model's getters either way.
        List<MatterModel> mMatters = OrderHandleDao.getInstance().findMatters();
        if (mMatters.isEmpty()) {
            mSaveMatterModel = new MatterModel();

        } else {
            mSaveMatterModel = mMatters.get(0);
        }
        EVENT_TYPE = mSaveMatterModel.getMatter_type();
        equipmentId = mSaveMatterModel.getDevice_code_id();
        initTab();
    }

    @Override
    public void initData() {
        // If construction throws, locationClient stays null and the null check below skips all
        // location setup, so the screen still opens without positioning.
        try {
            //初始化定位
            locationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null) {
            //给定位客户端对象设置定位参数
            locationClient.setLocationOption(getDefaultOption());
            //设置定位回调监听
            locationClient.setLocationListener(locationListener);
            //启动定位
            locationClient.startLocation();
        }


        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver. onDestroy
        // unregisters it using the same field.
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("INTENT_ACTION_UPDATE_DATA");
        intentFilter.addAction("INTENT_ACTION_UPDATE_TIME");
        registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void setupActivityComponent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(mActivity, R.color.bk);
        SVProgressHUD.dismiss(mContext);
        // Tabs are rebuilt here only when isJump is set. An empty "park_id" in SPUtils closes the
        // screen instead, and hasInit stops a second build after initView has already run initTab.
        if (isJump) {
            if (StringUtils.isEmpty(SPUtils.get("park_id"))) {
                finish();
            } else {
                if (!hasInit) {
                    initTab();
                }
            }
        }
    }

    /**
     * 初始化选项卡
     */
    public void initTab() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 3 with three pages keeps every page's fragment alive while the user swipes
        // between tabs.
        mCricleVp.setOffscreenPageLimit(3);
        final TheMatterFrg theMatterFrg = new TheMatterFrg();
        final TheMatterCustomerFrg theMatterCustomerFrg = new TheMatterCustomerFrg();
        final TheMatterRepairFrg theMatterRepairFrg = new TheMatterRepairFrg();
        mFragmentList.add(theMatterFrg);
        mFragmentList.add(theMatterCustomerFrg);
        mFragmentList.add(theMatterRepairFrg);
        //设置适配器
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager(), mTitleList, mFragmentList);
        mCricleVp.setAdapter(mCircleVpAdapter);

        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mCricleVp);
        mTabLayout.setTabsFromPagerAdapter(mCircleVpAdapter);
        //自定义Tab布局
        mTabLayout.getTabAt(0).setCustomView(SolverData2.getTabView(mContext, 0));
        mTabLayout.getTabAt(1).setCustomView(SolverData2.getTabView(mContext, 1));
        mTabLayout.getTabAt(2).setCustomView(SolverData2.getTabView(mContext, 2));
        //选项卡点击状态监听
        mTabLayout.addOnTabSelectedListener(new OnTabSelectedListenerImpl());
        // Tab 0 may already be selected after setupWithViewPager. In that case select() raises
        // onTabReselected rather than onTabSelected, which is why both callbacks recolor the tabs.
        mTabLayout.getTabAt(0).select();//选择第一个选项卡

        mCricleVp.setNoFocus(true);
        hasInit = true;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void finishAct() {

    }

    @Override
    public void updateDatas(WorkunitList data) {

    }

    @Override
    public String getToken() {
        // The only contract getter that returns a value, the stored "token" from SPUtils; the
        // other getters in this class return null.
        return SPUtils.get("token");
    }

    @Override
    public String getLng() {
        return null;
    }

    @Override
    public String getLat() {
        return null;
    }

    @Override
    public void initListener() {

    }

    /**
     * @des 改变选项卡和view的联动效果，要和上面的代码一起使用
     */
    private void changeTabStatus(TabLayout.Tab tab) {
        // Every tab is recolored on each call, not just the old and new one. For a click on tab 2,
        // tabs 0 and 1 get text999 and tab 2 gets color_title. The image view is looked up but not
        // changed.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View customView = mTabLayout.getTabAt(i).getCustomView();
            ImageView imageView = customView.findViewById(R.id.tab_content_image);
            TextView textView = customView.findViewById(R.id.tab_content_text);
            if (i == tab.getPosition()) {
                //选中的选项卡文字使用标题颜色
                textView.setTextColor(getResources().getColor(R.color.color_title));
            } else {
                //未选中的选项卡文字设置成灰色
                textView.setTextColor(getResources().getColor(R.color.text999));
            }
        }
    }

    /**
     * @des 当选项卡的状态被选中或从选中到未选中时做一些改变
     */
    class OnTabSelectedListenerImpl implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            changeTabStatus(tab);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // Reselection is handled as well, so the initial select() of an already selected tab 0
            // still gives the tabs their colors.
            changeTabStatus(tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }
    }

    /**
     * The method is bound to both iv_back and tv_save, but only iv_back has a branch, so tv_save
     * clicks do nothing here.
     */
    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
            overridePendingTransitionOut();
        }
    }

    public void checkLocationPermission() {
        // When location services are off, the dialog for that is shown and the app-op check is
        // skipped.
        boolean locServiceEnable = isLocServiceEnable(this);//检测设备定位服务是否启用
        if (!locServiceEnable) {
            showLocServiceDialog(this);
        } else {
            // Both calls pass the same op string but different op codes. That string is only used
            // by the noteOp fallback in checkOp.
            int locop = checkOp(this, 2, "android:fine_location");
            int fineop = checkOp(this, 1, "android:fine_location");
            // 1 表示该操作被忽略（MODE_IGNORED）
            if (1 == locop || 1 == fineop) {
                //没有位置权限
                showLocIgnoredDialog(this);
            }
        }
    }

    /**
     * 检测定位服务是否开启
     *
     * @param context
     * @return
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider being enabled is enough. For example, GPS off and network on still
        // returns true.
        return (gps || network);//有一个是开的就返回true
    }

    /**
     * Returns -1 when SDK_INT is 18 or lower. Otherwise it calls AppOpsManager.checkOp(int, int,
     * String) by reflection. If that call fails, on API 23 and above it falls back to
     * AppOpsManagerCompat.noteOp with the op string, and below 23 the result stays -1. The caller
     * only reacts to a result of 1, so -1 never opens a dialog.
     */
    public static int checkOp(Context context, int op, String opString) {
        final int version = Build.VERSION.SDK_INT;
        int result = -1;
        if (version > 18) {
            Object object = context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = object.getClass();
            try {
                Class[] cArg = new Class[3];
                cArg[0] = int.class;
                cArg[1] = int.class;
                cArg[2] = String.class;
                Method lMethod = c.getDeclaredMethod("checkOp", cArg);
                // The boxed Integer from invoke is unboxed; a null return would throw inside the
                // try and lead to the fallback path.
                result = (Integer) lMethod.invoke(object, op, Binder.getCallingUid(), context.getPackageName());
            } catch (Exception e) {
                e.printStackTrace();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //大于23
                    result = AppOpsManagerCompat.noteOp(context, opString, context.getApplicationInfo().uid, context.getPackageName());
                }
            }
        }
        return result;

    }

    /**
     * Static and given any Context, so FLAG_ACTIVITY_NEW_TASK is set to let the intent start from
     * a context that is not an Activity.
     */
    public static void showLocServiceDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("手机未开启位置服务")
                .setMessage("请在 设置-位置信息 (将位置服务打开))")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent locationIntent = new Intent();
                        locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        locationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivity(locationIntent);
                        } catch (ActivityNotFoundException ex) {
                            // If no activity handles the location settings action, the same intent
                            // is retried with the general settings screen. A second failure is
                            // only logged.
                            locationIntent.setAction(Settings.ACTION_SETTINGS);
                            try {
                                context.startActivity(locationIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).show();
    }

    public void showLocIgnoredDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(R.drawable.iv_logo);
        builder.setTitle("手机已关闭位置权限");
        builder.setMessage("请在 设置-应用权限 (将位置权限打开))");

        builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // GINGERBREAD is the version after FROYO, so the two branches cover every SDK
                // level. On current devices the first branch always runs and opens this app's
                // details page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    // Uses the activity's own getPackageName(), not the passed context, so the
                    // settings page is for this app.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName",
                            getPackageName());
                }
                context.startActivity(intent);
            }
        });

        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    /**
     * Serves pages from the lists it is given and takes titles from mTabTitle by index, so both
     * lists must be at least as long as getCount().
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        private List<String> mTabTitle;
        private List<Fragment> mFragments;

        public CircleVpAdapter(FragmentManager fm, List<String> list, List<Fragment> fragments) {
            super(fm);
            this.mTabTitle = list;
            this.mFragments = fragments;
        }

        //重写这个方法，将设置每个Tab的标题
        @Override
        public String getPageTitle(int position) {
            return mTabTitle.get(position);
        }

        /**
         * Replaces both lists and calls notifyDataSetChanged so the ViewPager requests its pages
         * and count again.
         */
        public void setFragments(List<String> mTabTitle, List<Fragment> fragments) {
            this.mTabTitle = mTabTitle;
            this.mFragments = fragments;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        /**
         * Left empty so the base class does not remove the page's fragment when the pager drops
         * it.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

    /**
     * @return
     * @Description 默认的定位参数
     * @Title TheMatterNewActivity.java
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置不优先使用gps
        // Timeout and interval are in milliseconds: the request timeout is 30 seconds, and with
        // onceLocation false a fix arrives about every 3 seconds until stopLocation.
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间为30秒
        mOption.setInterval(3000);//设置定位间隔为3秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(false);//设置为持续定位
        mOption.setOnceLocationLatest(false);//设置不等待wifi刷新
        // setLocationProtocol is static, so this protocol applies to all AMap clients in the
        // process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议为HTTP
        mOption.setSensorEnable(false);//设置不使用传感器
        mOption.setWifiScan(true); //设置开启wifi扫描
        return mOption;
    }

    /**
     * @Description 定位回调
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // A null fix shows a long "定位失败" toast and leaves the last stored coordinates as they
            // were.
            if (null != loc) {
                //解析定位结果
                MapUtils.getLocationStr(loc);

                Intent intent = new Intent();
                intent.setAction("INTENT_ACTION_UPDATE_DATA");
                intent.putExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE", loc.getLatitude());
                intent.putExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE", loc.getLongitude());
                intent.putExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_NAME", loc.getAddress());
                // Writes to the same StaticObjectUtils setters that the Receiver uses for
                // INTENT_ACTION_UPDATE_DATA broadcasts.
                StaticObjectUtils.setLai(loc.getLatitude());
                StaticObjectUtils.setLon(loc.getLongitude());
            } else {
                ToastUtils.showLong(mContext,
                        "定位失败");
            }
        }
    };

    @Override
    public void setEquipmentInfo(EquipmentDetail workData) {

    }

    @Override
    public String getEquipmentId() {
        return null;
    }


    @Override
    public String getLatitude_() {
        return null;
    }

    @Override
    public String getLongitude_() {
        return null;
    }

    @Override
    public String getDESCRIPTION() {
        return null;
    }

    @Override
    public String getIMPORTENT_LEVEL() {
        return null;
    }

    @Override
    public String getCUSTOMER_NAME() {
        return null;
    }

    @Override
    public String getCUSTOMER_PHONE() {
        return null;
    }

    @Override
    public String getCUSTOMER_ADDR() {
        return null;
    }

    @Override
    public String getLatitude_1() {
        return null;
    }

    @Override
    public String getLongitude_1() {
        return null;
    }

    @Override
    public String getLatitude_2() {
        return null;
    }

    @Override
    public String getLongitude_2() {
        return null;
    }

    @Override
    public String getEXEC_DATE() {
        return null;
    }

    @Override
    public String getEVENT_ADDR() {
        return null;
    }

    @Override
    public String getPARK_ID() {
        return null;
    }

    /**
     * Returns null even though the EVENT_TYPE field holds the matter type loaded in initView.
     */
    @Override
    public String getEVENT_TYPE() {
        return null;
    }

    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored. INTENT_ACTION_UPDATE_TIME matches but has an empty branch,
            // so only INTENT_ACTION_UPDATE_DATA changes anything.
            if (intent == null) {
                return;
            }
            if ("INTENT_ACTION_UPDATE_DATA".equals(intent.getAction())) {
                disposeUpdateDataAction(intent);
            } else if ("INTENT_ACTION_UPDATE_TIME".equals(intent.getAction())) {

            }

        }

        //处理数据刷新逻辑
        private void disposeUpdateDataAction(Intent intent) {
            intent.getStringExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_NAME");
            // A missing extra falls back to 0, so a broadcast without coordinates stores latitude
            // 0 and longitude 0 in both the fields and StaticObjectUtils.
            latitude = intent.getDoubleExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE", 0);
            longitude = intent.getDoubleExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE", 0);
            StaticObjectUtils.setLai(latitude);
            StaticObjectUtils.setLon(longitude);

        }
    }

    /**
     * Assigned in initData; the null check in onDestroy covers the case where initData never ran.
     */
    private Receiver receiver;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        // The listener is detached first, so no callback can arrive during stopLocation and
        // onDestroy. The client is then stopped and destroyed. The finally block clears the field
        // even if onDestroy throws.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationListener = null;
        }
        //停止定位
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        //销毁定位连接
        if (locationClient != null) {
            try {
                locationClient.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                locationClient = null;
            }

        }
    }


    @Override
    public void setProject(String itemId) {

    }

    @Override
    public void getParkIdList(List<String> parkIds) {

    }

    @Override
    public void setLoopViewDatas(List<String> villages) {

    }

    @Override
    public void setParkId(String parkId) {

    }

    @Override
    public void setPresenter(TheMatterContract.Presenter presenter) {

    }

    @Override
    public String getHOUSE_ID() {
        return null;
    }

    @Override
    public String getFLOOR_ID() {
        return null;
    }

    @Override
    public String getSTAGE_ID() {
        return null;
    }

    @Override
    public String getREPRE_TYPE() {
        return null;
    }

    @Override
    public String getRemarks() {
        return null;
    }

    @Override
    public String getWORKTYPE_ID() {
        return null;
    }
}

/*
 * Hosts a web page under a native title bar and answers the page's JavaScript calls with native
 * features. The static factories put the URL and title into the fragment's arguments under key_url
 * and key_title, and getJSClass hands the web view a CustJSHook bound to this fragment. The hook's
 * methods run scans, open native screens or further web pages, check permissions, read stored user
 * and theme data, and report the door-lock Bluetooth state. Asynchronous results go back into the
 * page as javascript: URLs: scanCodeBack after request 101, selectPark after request 306,
 * callBack4Location when the location client reports, and getDoorOpenBTMacArr after a lock scan.
 * Camera permission uses request code 124 and location uses 123, while the location client lives
 * in a field that is released in onDestroy.
 */
package com.sytavel.h5.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseH5Fragment;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.bean.LocationInfo;
import com.sytavel.bean.ViewInfo;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.approval.ApprovalListH5Aty;
import com.sytavel.h5.epidemicregister.EpidemicRegisterH5Aty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.pagemine.activity.SignInActivity;
import com.sytavel.pagemine.enterprise.AdvDetailsActivity;
import com.sytavel.pagemine.enterprise.FieldDetailsActivity;
import com.sytavel.pagemine.enterprise.fragment.AdvDetailsFoldFragment;
import com.sytavel.pagemine.enterprise.fragment.FieldDetailsFoldFragment;
import com.sytavel.pagemine.fragment.SignInFragment;
import com.sytavel.push.MyPreferences;
import com.sytavel.ums.blue.Lock;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.LockHelper;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.xymeeting.XyMeetingActivity;
import com.sytavel.xymeeting.XyMeetingFoldFragment;
import com.sytavel.zxing.CaptureActivity;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe : 通用带标题的H5
 */
public class CommH5WithTitleFragment extends BaseH5Fragment {

    /**
     * Resets the static isShowPermission flag to false and then builds the page with zoom off. The
     * flag is static, so the most recent factory call sets it for every instance.
     */
    public static Fragment startCommonH5(Context mActivity , String url, String titleName){
        isShowPermission = false;
        return startCommonH5Page(mActivity,url,titleName, false);
    }

    /**
     * Stores the caller's flag in the static field before building, so it replaces whatever an
     * earlier call left there.
     */
    public static Fragment startCommonH5No(Context mActivity ,String url, String titleName, boolean isShowPermission){
        Log.e(TAG, "startCommonH5No......>>>>>>");
        CommH5WithTitleFragment.isShowPermission = isShowPermission;
        return startCommonH5Page(mActivity,url,titleName, false);
    }

    private static final String TAG = "CommH5WithTitleAty";

    /**
     * Writes the static mIsZoom before it creates the fragment, then packs the URL and title into
     * a Bundle. For example, titleName "找政策" adds key_fullscreen "1", and initTitle later switches
     * the title bar to type 2. "招商选址待办" gets full screen only.
     */
    public static Fragment startCommonH5Page(Context mActivity , String url, String titleName, boolean isZoom) {
        mIsZoom= isZoom;
        CommH5WithTitleFragment fragment = new CommH5WithTitleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_url", url);
        bundle.putString("key_title", titleName);
        if (TextUtils.equals("找政策",titleName) || TextUtils.equals("招商选址待办",titleName)) {
            bundle.putString("key_fullscreen", "1");
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Back first walks the web view's own history. When there is none, or when the title is
        // "停车缴费" (which never navigates back inside the page), it pops the fragment instead.
        setH5OnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack() && !TextUtils.equals(titleName,"停车缴费")) {
                    webView.goBack();
                } else {
                    // Pops the top entry of the host activity's fragment back stack, which removes
                    // this page when it was added as that entry.
                    requireActivity().getSupportFragmentManager().popBackStack();//退出fragment
                }
            }
        });
        if (TextUtils.equals("找政策",titleName)) {
            setTitleBarType(2);
        }
    }

    /**
     * Shows the text back button and the close icon. The back icon and the back text share the
     * given listener. Close always pops the fragment, whatever web history the page still has.
     */
    public void setH5OnclickListener(View.OnClickListener onClickListener){
        tvBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(onClickListener);
        tvBack.setOnClickListener(onClickListener);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().getSupportFragmentManager().popBackStack();//退出fragment
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Installs the title listeners each time initData runs, after the base class's data setup
        // has finished.
        initTitle();
    }

    /**
     * Loading-status callbacks are accepted and ignored in all three overloads. The page shows its
     * own progress.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string) {

    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string, boolean loadMore) {

    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string, boolean loadMore, int size) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.LogE(TAG, "onDestroy");
        // Releases the client in a fixed order: stop updates, detach the listener, then destroy.
        // The field still points at the destroyed client afterwards.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mAMapLocationListener);
            mLocationClient.onDestroy();
            LogUtils.LogE(TAG, "停止定位client，取消本地定位服务~!@");
        }

    }

    @Override
    protected JSHook getJSClass() {
        // Builds a new bridge object on every call, each one bound to this fragment.
        return new CustJSHook(this);
    }

    private class CustJSHook extends JSHook {
        public CustJSHook(BaseH5Fragment baseH5FragmentAty) {
            super(baseH5FragmentAty);
        }
        @JavascriptInterface
        @Override
        public void startScan() {
            //扫码前检查相机权限
            if (ContextCompat.checkSelfPermission(mActivity,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The request goes out before the rationale check. A false rationale then means
                // either the first request or a permanent denial, and the stored camera-privacy
                // flag tells the two apart, so the explanatory popup appears only in the first
                // case or when a rationale is due.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 124);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
                    LogUtils.LogE(TAG, "用户选择了\"不再询问\" or 默认未请求授权状态");
                    if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                        LogUtils.LogE(TAG, "申请权限拒绝，并且是永久，不会再弹窗");
                    } else {
                        LogUtils.LogE(TAG, "默认未请求授权状态");
                        mActivity.runOnUiThread(() -> showCameraAuthTip());
                    }
                } else {
                    mActivity.runOnUiThread(() -> showCameraAuthTip());
                }
            } else {
                // Started through the outer fragment so the scan result arrives in this fragment's
                // onActivityResult under code 101, which then calls sendCode.
                CommH5WithTitleFragment.this.startActivityForResult(new Intent(mActivity, CaptureActivity.class), 101);
            }
        }

        @Override
        @JavascriptInterface
        public void goToSearchV() {
            // Passes straight to the base hook without changes.
            super.goToSearchV();
        }

        @JavascriptInterface
        @Override
        public void sendMessage(String msg) {
            // Takes a JSON message from the page and opens the screen named by nextPage. Parsing
            // and navigation happen on the UI thread. Gson returns null for an empty string, which
            // is why the bean is null-checked.
            Log.e(TAG, "sendMessage : msg = " + msg);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Gson gson = new Gson();
                    H5MessageBean bean = gson.fromJson(msg, H5MessageBean.class);
                    if (bean == null) {
                        return;
                    }
                    // A null or empty nextPage does nothing, and so does any value that matches
                    // none of the branches below.
                    if (!TextUtils.isEmpty(bean.getNextPage())) {
                        if ("reserveYard".equals(bean.getNextPage())) {
                            //场地预定-跳转原生
                            if (getContext() instanceof HomeActivity) {
                                HomeActivity primaryActivity = (HomeActivity) getContext();
                                if (HomeActivity.isExpanded) {
                                    //需要开启折叠屏
                                    FieldDetailsFoldFragment fieldDetailsFoldFragment = new FieldDetailsFoldFragment();
                                    Bundle bundle = new Bundle();
                                    // The whole raw message is passed on as "data", together with
                                    // the boolean "type" true, and the activity route below uses
                                    // the same keys.
                                    bundle.putString("data", msg);
                                    bundle.putBoolean("type", true);
                                    fieldDetailsFoldFragment.setArguments(bundle);
                                    ((HomeActivity) getContext()).foldStartFragment(fieldDetailsFoldFragment, true);
                                    return;
                                }
                            }
                            // The intent is built from frg but started from mActivity. Both routes
                            // carry the same two extras.
                            Intent intent = new Intent(frg, FieldDetailsActivity.class);
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);
                            mActivity.startActivity(intent);
                        } else if ("reserveAd".equals(bean.getNextPage())) {
                            //广告位预定-跳转原生
                            if (getContext() instanceof HomeActivity) {
                                HomeActivity primaryActivity = (HomeActivity) getContext();
                                if (HomeActivity.isExpanded) {
                                    //需要开启折叠屏
                                    AdvDetailsFoldFragment advDetailsFoldFragment = new AdvDetailsFoldFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("data", msg);
                                    bundle.putBoolean("type", true);
                                    advDetailsFoldFragment.setArguments(bundle);
                                    ((HomeActivity) getContext()).foldStartFragment(advDetailsFoldFragment, true);
                                    return;
                                }
                            }
                            // Mirrors the field-booking branch: the same "data" and "type" extras,
                            // but the advertising details screen.
                            Intent intent = new Intent(frg, AdvDetailsActivity.class);
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);
                            mActivity.startActivity(intent);
                        } else if ("cloudMeeting".equals(bean.getNextPage())) {
                            //云会议（原生页面）
                            LogUtils.LogE(TAG, "云会议（原生页面）");
                            if (getContext() instanceof HomeActivity) {
                                HomeActivity primaryActivity = (HomeActivity) getContext();
                                if (HomeActivity.isExpanded) {
                                    //需要开启折叠屏
                                    XyMeetingFoldFragment xyMeetingFoldFragment = new XyMeetingFoldFragment();
                                    ((HomeActivity) getContext()).foldStartFragment(xyMeetingFoldFragment, true);
                                    return;
                                }
                            }
                            // The meeting screen gets no extras. Only the destination changes
                            // between the fold and activity routes.
                            Intent intent = new Intent(frg, XyMeetingActivity.class);
                            mActivity.startActivity(intent);
                        } else if ("signIn".equals(bean.getNextPage())) {
                            //考勤打卡（原生页面）
                            LogUtils.LogE(TAG, "考勤打卡（原生页面）");
                            // Sign-in opens only when fine location is already held. Otherwise it
                            // requests code 123 and shows the settings dialog with argument 0,
                            // where the camera path uses 1.
                            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                if (getContext() instanceof HomeActivity) {
                                    HomeActivity primaryActivity = (HomeActivity) getContext();
                                    if (HomeActivity.isExpanded) {
                                        //需要开启折叠屏
                                        SignInFragment signInFragment = new SignInFragment();
                                        ((HomeActivity) getContext()).foldStartFragment(signInFragment, true);
                                        return;
                                    }
                                }
                                Intent intent = new Intent(frg, SignInActivity.class);
                                mActivity.startActivity(intent);
                            } else {
                                // Both the request and the settings dialog are issued at once, so
                                // the user sees both without waiting for the request's answer.
                                requestPermission(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                                MyApplication.showPermissionSettingsDialog(0, frg);
                            }
                        } else if ("APPROVAL_H5_URL".equals(bean.getNextPage())) {
                            //审批H5的页面
                            String url = bean.getUrl();
                            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                if (url.startsWith("/")) {
                                    url = url.substring(1);
                                }
                                url = HttpUrl.BASE_URL + url;
                            }

                            if (getContext() instanceof HomeActivity) {
                                HomeActivity primaryActivity = (HomeActivity) getContext();
                                if (HomeActivity.isExpanded) {
                                    //需要开启折叠屏
                                    ((HomeActivity) getContext()).foldStartFragment(ApprovalListH5FoldFragment.startH5(mActivity, url, bean.getTitle()), true);
                                    return;
                                }
                            }
                            // The activity route takes the same resolved URL and title as the fold
                            // route.
                            ApprovalListH5Aty.startH5(mActivity, url, bean.getTitle());
                        } else if ("EPIDEMIC_REGISTER_H5".equals(bean.getNextPage())) {
                            //疫情登记的页面
                            EpidemicRegisterH5Aty.startH5(mActivity, HttpUrl.BASE_URL + bean.getUrl(), bean.getTitle());
                        } else if ("FaceId".equals(bean.getNextPage())) {
                            //实名认证H5
                            LogUtils.LogE(TAG, "实名认证H5");
                            // Unlike the approval and default branches, this URL is used exactly
                            // as the page sent it, without a BASE_URL prefix.
                            String url = bean.getUrl();
                            String title = bean.getTitle();
                            if (getContext() instanceof HomeActivity) {
                                HomeActivity primaryActivity = (HomeActivity) getContext();
                                if (HomeActivity.isExpanded) {
                                    //需要开启折叠屏
                                    CommH5WithTitleFragment commH5Fragment = new CommH5WithTitleFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putString("key_title", title);
                                    bundle.putString("key_url", url);
                                    // The hide-status-bar and title-style values from the message
                                    // go into the new page's arguments, under the same keys the
                                    // activity route uses as extras.
                                    bundle.putString("key_fullscreen", bean.getHideSatusBar());
                                    bundle.putString("key_titleStyle", bean.getTitleStyle());
                                    commH5Fragment.setArguments(bundle);
                                    ((HomeActivity) getContext()).foldStartFragment(commH5Fragment, true);
                                    return;
                                }
                            }
                            Intent i = new Intent(mActivity, CommH5WithTitleAty.class);
                            i.putExtra("key_title", title);
                            i.putExtra("key_url", url);
                            i.putExtra("key_fullscreen", bean.getHideSatusBar());
                            i.putExtra("key_titleStyle", bean.getTitleStyle());
                            mActivity.startActivity(i);
                        } else if ("default".equals(bean.getNextPage())) {
                            //通用H5
                            LogUtils.LogE(TAG, "通用H5");
                            // The generic branch checks for an empty URL before resolving it the
                            // same way as the approval branch. An empty URL only shows the "not
                            // supported in this version" toast.
                            String url = bean.getUrl();
                            String title = bean.getTitle();
                            if (!StringUtils.isEmpty(url)) {
                                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                    if (url.startsWith("/")) {
                                        url = url.substring(1);
                                    }
                                    url = HttpUrl.BASE_URL + url;
                                }

                                if (getContext() instanceof HomeActivity) {
                                    HomeActivity primaryActivity = (HomeActivity) getContext();
                                    if (HomeActivity.isExpanded) {
                                        //需要开启折叠屏
                                        CommH5WithTitleFragment commH5Fragment = new CommH5WithTitleFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("key_title", title);
                                        bundle.putString("key_url", url);
                                        bundle.putString("key_fullscreen", bean.getHideSatusBar());
                                        bundle.putString("key_titleStyle", bean.getTitleStyle());
                                        commH5Fragment.setArguments(bundle);
                                        ((HomeActivity) getContext()).foldStartFragment(commH5Fragment, true);
                                        return;
                                    }
                                }
                                // The extras mirror the fold route's Bundle keys, so either host
                                // receives the same four values.
                                Intent i = new Intent(mActivity, CommH5WithTitleAty.class);
                                i.putExtra("key_title", title);
                                i.putExtra("key_url", url);
                                i.putExtra("key_fullscreen", bean.getHideSatusBar());
                                i.putExtra("key_titleStyle", bean.getTitleStyle());
                                mActivity.startActivity(i);
                            } else {
                                ToastUtil.showToast(frg, "该版本不支持该功能");
                            }
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public void getLocation() {
            // Returns nothing to the page. The coordinates arrive later through callBack4Location,
            // or never if permission is missing or the fix fails.
            Log.e(TAG, "获取手机定位信息");
            // 检查定位权限
            checkLocationAuth();
        }

        @JavascriptInterface
        @Override
        public String checkMicrophoneAuth() {
            LogUtils.LogE(TAG, "checkMicrophoneAuth");
            // Status starts at 0 and becomes 1 only when hasPermission accepts the two-permission
            // array covering recording and audio settings.
            int status = 0;
            String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
            if (hasPermission(permissions)) {
                LogUtils.LogE(TAG, "有麦克风权限");
                status = 1;
            } else {
                status = 0;
                LogUtils.LogE(TAG, "无麦克风权限");
                // The dialog is posted to the UI thread and this method returns straight away. The
                // page therefore receives 0 even if the user grants the permission from settings
                // afterwards.
                mActivity.runOnUiThread(() -> new AlertDialog.Builder(frg)
                        .setTitle("提示")
                        .setMessage("录音权限被禁用，请前往设置开启")
                        .setPositiveButton("前往设置", (dialog, which) -> {
                            // Opens this app's details page in system settings, identified by its
                            // package name.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", frg.getPackageName(), null);
                            intent.setData(uri);
                            CommH5WithTitleFragment.this.startActivity(intent);
                        })
                        .setNegativeButton("取消", null)
                        .show());
            }
            // The answer is ViewInfo serialized by Gson, carrying only the status set above.
            ViewInfo viewInfo = new ViewInfo();
            viewInfo.setStatus(status);
            String msg = new Gson().toJson(viewInfo);
            Log.e(TAG, "getAuthStatus: msg = " + msg);
            return msg;
        }

        //view向web发送消息
        @JavascriptInterface
        @Override
        public String receiveMessage() {
            // Builds a fresh snapshot on every call. Values changed in storage or in Session since
            // the last call appear the next time the page asks.
            Gson gson = new Gson();
            H5MessageBean messageBean = new H5MessageBean();
            messageBean.setToken(SPUtils.get("token"));
            messageBean.setParkId(SPUtils.get("park_id"));
            messageBean.setParkName(SPUtils.get("park_name"));
            messageBean.setParkUserId(SPUtils.get("park_user_id"));
            messageBean.setPhone(SPUtils.get("phone"));
            messageBean.setUserType(SPUtils.get("user_type"));

            messageBean.setNickName(SPUtils.get("nick_name"));
            messageBean.setLoginName(SPUtils.get("login_name"));
            messageBean.setCompanyName(SPUtils.get("company_name"));
            messageBean.setUserId(SPUtils.get("customer_user_id"));

            // Always the BASE_URL root, whatever URL the page itself was loaded from.
            messageBean.setUrl(HttpUrl.BASE_URL);

            messageBean.setCompanyId(SPUtils.get("enterpriseId"));
            messageBean.setAppCode("ovupark-theme");
            messageBean.setRoleIds(SPUtils.get("roleId"));
            messageBean.setModuleId(SPUtils.get("module_id"));

            messageBean.setUserIcon(SPUtils.get("user_icon"));
            messageBean.setDomainId(SPUtils.get("domain_id"));
            messageBean.setEmsDepartmentId(Session.getDeptId());
            messageBean.setEmsDepartmentName(Session.getDeptName());
            messageBean.setEmsParkId(Session.getProjectId());
            messageBean.setEmsParkName(Session.getProjectName());
            messageBean.setEmsPersonId(SPUtils.get("emsPersonId"));
            messageBean.setEmsUserId(SPUtils.get("emsUserId"));
            messageBean.setStatusBarH(SPUtils.get("StatusBarHeight"));
            messageBean.setPersonId(SPUtils.get("person_id"));
            messageBean.setYqtPersonId(SPUtils.get("user_id"));
            messageBean.setVersionName(AppUtils.getVersionName(mActivity));
            messageBean.setVersionCode(AppUtils.getVersionCode(mActivity));
            messageBean.setIdInfo(XCardUserInfoUtil.getUserInfo(mActivity));

            //设置主题信息  t01 默认   t02 雅蓝
            Map<String, Object> themeInfo = new HashMap<>();
            // A stored theme of "1" maps to t01 and "2" maps to t02. Any other value leaves
            // themeInfo with no themeId or themeName, and it then holds only colorInfo.
            if (SPUtils.getStringNotClear("theme").equals("1")){
                themeInfo.put("themeId", "t01");
                themeInfo.put("themeName", "默认");
            }else if (SPUtils.getStringNotClear("theme").equals("2")){
                themeInfo.put("themeId", "t02");
                themeInfo.put("themeName", "雅蓝");
            }
            // Copies 23 colour entries: the base theme colour with sub-colours 0 to 10, then the
            // base grey with sub-colours 0 to 9.
            Map<String,Object> colorInfo = new HashMap<>();
            colorInfo.put("themeColor", SPUtils.getStringNotClear("themeColor"));
            colorInfo.put("themeSub0Color", SPUtils.getStringNotClear("themeSub0Color"));
            colorInfo.put("themeSub1Color", SPUtils.getStringNotClear("themeSub1Color"));
            colorInfo.put("themeSub2Color", SPUtils.getStringNotClear("themeSub2Color"));
            colorInfo.put("themeSub3Color", SPUtils.getStringNotClear("themeSub3Color"));
            colorInfo.put("themeSub4Color", SPUtils.getStringNotClear("themeSub4Color"));

            colorInfo.put("themeSub5Color", SPUtils.getStringNotClear("themeSub5Color"));
            colorInfo.put("themeSub6Color", SPUtils.getStringNotClear("themeSub6Color"));
            colorInfo.put("themeSub7Color", SPUtils.getStringNotClear("themeSub7Color"));
            colorInfo.put("themeSub8Color", SPUtils.getStringNotClear("themeSub8Color"));
            colorInfo.put("themeSub9Color", SPUtils.getStringNotClear("themeSub9Color"));
            colorInfo.put("themeSub10Color", SPUtils.getStringNotClear("themeSub10Color"));

            colorInfo.put("greyColor", SPUtils.getStringNotClear("greyColor"));
            colorInfo.put("greySub0Color", SPUtils.getStringNotClear("greySub0Color"));
            colorInfo.put("greySub1Color", SPUtils.getStringNotClear("greySub1Color"));
            colorInfo.put("greySub2Color", SPUtils.getStringNotClear("greySub2Color"));
            colorInfo.put("greySub3Color", SPUtils.getStringNotClear("greySub3Color"));
            colorInfo.put("greySub4Color", SPUtils.getStringNotClear("greySub4Color"));
            colorInfo.put("greySub5Color", SPUtils.getStringNotClear("greySub5Color"));
            colorInfo.put("greySub6Color", SPUtils.getStringNotClear("greySub6Color"));
            colorInfo.put("greySub7Color", SPUtils.getStringNotClear("greySub7Color"));
            colorInfo.put("greySub8Color", SPUtils.getStringNotClear("greySub8Color"));
            colorInfo.put("greySub9Color", SPUtils.getStringNotClear("greySub9Color"));

            themeInfo.put("colorInfo", colorInfo);
            messageBean.setThemeInfo(themeInfo);

            // Gson leaves out null fields by default, so a value missing from storage is absent
            // from the JSON rather than sent as null.
            String msg = gson.toJson(messageBean);
            Log.e(TAG, "receiveMessage : msg = " + msg);
            Log.e(TAG, "receiveMessage - : MODULE_ID = " + SPUtils.get("module_id"));
            return msg;
        }

        //获取门锁的蓝牙mac地址
        @JavascriptInterface
        @Override
        public String getDoorOpenBTStatus() {
            // Opens the lock-list dialog and then replaces any earlier scan listener, so only this
            // page receives the scan results. The Bluetooth state is returned at once, and the MAC
            // list arrives later through getDoorOpenBTMacArr.
            getLockHelper().showLockListDialog();
            //不管之前是什么回调，这里都只能新设置回调。
            getLockHelper().setOnScanDeviceListener(new LockHelper.OnScanDeviceListener() {
                @Override
                public void onScanSuccess(List<Lock> lockList) {
                    frg.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Collects the ble_mac of each lock in scan order. An empty list
                            // yields {"BTMacArr":[]}.
                            List<String> macs = new ArrayList<>();
                            for (int i = 0; i < lockList.size(); i++) {
                                macs.add(lockList.get(i).ble_mac);
                            }
                            String[] btMacArr;
                            if (!lockList.isEmpty()) {
                                btMacArr = macs.toArray(new String[lockList.size()]);
                            } else {
                                btMacArr = new String[]{};
                            }
                            Map map = new HashMap();
                            map.put("BTMacArr", btMacArr);
                            String result = JSON.toJSONString(map);
                            Log.i(TAG, "JavascriptInterface:getDoorOpenBTMacArr----: " + result);
                            // The fastjson text is wrapped in single quotes as one string argument
                            // for the page's function.
                            webView.loadUrl("javascript:getDoorOpenBTMacArr('" + result + "')");
                        }
                    });
                }

                @Override
                public void onScanError(String errorTip) {
                    // Scan errors are only logged, and the page receives no callback for them.
                    Log.e(TAG, "onScanError: " + errorTip);
                }
            });
            Map map = new HashMap();
            // The returned BTStatus is "1" only when BLE is supported and the adapter is enabled.
            // Otherwise it carries a message; for example, Bluetooth switched off gives
            // {"BTStatus":"蓝牙开关未打开"}.
            if (!getLockHelper().isBleSupported) {
                map.put("BTStatus", "该设备不支持蓝牙");
            } else {
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!btAdapter.isEnabled()) {
                    map.put("BTStatus", "蓝牙开关未打开");
                } else {
                    map.put("BTStatus", "1");
                }
            }
            return JSON.toJSONString(map);
        }
    }

    private void showCameraAuthTip() {
        // Shows a top-anchored popup explaining the camera use while the system permission dialog
        // is up.
        View view = View.inflate(frg, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(frg, view);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                //在弹窗关闭时回调
                LogUtils.LogE(TAG, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        // Kept in MyApplication.mPopupLayout so onRequestPermissionsResult can dismiss it once the
        // camera answer arrives.
        MyApplication.mPopupLayout = popupLayout;
        TextView toastMsg = view.findViewById(R.id.toastMsg);
        String tip = "园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。";
        toastMsg.setText(tip);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 124 is handled here. Any other code only reaches the super call.
        if (requestCode == 124) {
            // A grant launches the scanner directly, so the page's earlier startScan call
            // completes without the page calling it again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.LogE(TAG, "摄像头获得授权");
                startActivityForResult(new Intent(frg, CaptureActivity.class), 101);
            } else {
                LogUtils.LogE(TAG, "摄像头被禁止授权");
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(frg, Manifest.permission.CAMERA);
                // A denial with no rationale due is treated as "don't ask again", and the user is
                // sent to the settings dialog with argument 1.
                if (!showRationale) {//当用户拒绝权限并选择了"不再询问"
                    LogUtils.LogE(TAG, "用户选择了\"不再询问\"");
                    MyApplication.showPermissionSettingsDialog(1, frg);
                }
            }
            // The explanatory popup is dismissed and its reference cleared whether the camera was
            // granted or denied.
            if (MyApplication.mPopupLayout != null) {
                MyApplication.mPopupLayout.dismiss();
                MyApplication.mPopupLayout = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful scan reads the "result" extra and passes it to the page. A cancelled scan
        // or a missing intent sends nothing.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String qrcode = data.getStringExtra("result");
            LogUtils.LogE(TAG, "qrcode:" + qrcode);
            sendCode(qrcode);
        }

        // Park selection succeeds when request 306 returns result code 2. The page then receives
        // "id,name" as one string; for example, parkId "12" and parkName "East" give selectPark
        // with "12,East" after escapeJsString.
        if (requestCode == 306 && resultCode == 2) { //选择园区成功
            if (data == null) {
                return;
            }
            String parkName = data.getStringExtra("parkName");
            String parkId = data.getStringExtra("parkId");
            if (webView != null) {
                webView.loadUrl("javascript:selectPark('" + escapeJsString(parkId + "," + parkName) + "')");
            }
        }
    }

    /*
    原生扫二维码完成后，h5根据需求发送二维码内容
     */
    public void sendCode(String code) {
        // Posts the scanned text to the page's scanCodeBack. It is called from onActivityResult,
        // which runs on the main thread, so no runOnUiThread is needed here.
        Log.e(TAG, "sendCode: 1");
        if (webView != null) {
            Log.e(TAG, "sendCode: 2");
            // 转义后再拼进JS字符串字面量
            String escaped = code == null ? null : code.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            webView.loadUrl("javascript:scanCodeBack('" + escaped + "')");
        }

    }

    public void sendLocation(String longitude, String latitude) {
        Log.e(TAG, "sendLocation: 1");
        if (webView != null) {
            Log.e(TAG, "sendLocation: 2");
            // Coordinates travel as strings inside a Gson-serialized LocationInfo, so the page
            // receives a JSON text argument.
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLongitude(longitude);
            locationInfo.setLatitude(latitude);
            String msg = new Gson().toJson(locationInfo);
            Log.e(TAG, "location: msg = " + msg);

            // loadUrl is posted to the UI thread because this method is reached from the location
            // listener.
            frg.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:callBack4Location('" + msg + "')");
                }
            });
        }

    }

    /**
     * The one live location client. getCurrentLocation replaces it, and onDestroy releases it.
     */
    public AMapLocationClient mLocationClient;


    /**
     * Requests a single high-accuracy fix with a sign-in purpose and a 3000 ms network timeout.
     */
    public void getCurrentLocation() {
        Log.e(TAG, "getCurrentLocation");
        //启动定位SDK
        MapsInitializer.updatePrivacyShow(frg, true, true);
        MapsInitializer.updatePrivacyAgree(frg, true);
        try {
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            AMapLocationClientOption option = mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//设置定位场景为签到
            option.setOnceLocation(true);//只定位一次
            option.setHttpTimeOut(3000); //设置请求超时时间
            //初始化定位
            if (mLocationClient != null) {
                // Any earlier client is stopped, detached and destroyed before the new one is
                // created, so repeated getLocation calls never leave two clients reporting to the
                // same listener.
                mLocationClient.stopLocation();
                mLocationClient.unRegisterLocationListener(mAMapLocationListener);
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(frg.getApplicationContext());
            //设置定位回调监听
            mLocationClient.setLocationListener(mAMapLocationListener);
            // 设置定位参数
            mLocationClient.setLocationOption(option);
            // 启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位监听
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            LogUtils.LogE(TAG, "onLocationChanged");
            // A null location or a non-zero error code ends here with only a log entry, so the
            // page never gets a callback for a failed fix.
            if (location == null || location.getErrorCode() != 0) {
                LogUtils.LogE(TAG, "定位失败");
                return;
            }
            String longitude = String.valueOf(location.getLongitude());
            String latitude = String.valueOf(location.getLatitude());
            LogUtils.LogE("OVUPark", "longitude:" + longitude);
            LogUtils.LogE("OVUPark", "latitude:" + latitude);
            // The coordinates are stored as strings before being sent to the page. For example,
            // longitude 121.47 is saved and sent as "121.47".
            SPUtils.save("longitude", longitude);
            SPUtils.save("latitude", latitude);
            sendLocation(longitude, latitude);
        }
    };

    /**
     * Follows the same shape as the camera flow, with request code 123 and a location popup. When
     * permission is already held it starts locating at once.
     */
    public void checkLocationAuth() {
        LogUtils.LogE(TAG, "checkLocationAuth");

        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.LogE(TAG, "有定位权限，开始定位~!@");
            getCurrentLocation();
        } else {
            LogUtils.LogE(TAG, "无定位权限，弹框让用户授权~!@");
            requestPermission(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
            // The rationale is read right after the request. A false value plus the stored
            // location-privacy flag means permanent denial, so no popup is shown. Otherwise the
            // explanatory popup is posted to the UI thread.
            boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(frg, Manifest.permission.ACCESS_FINE_LOCATION);
            if (!showRationale) {//当用户拒绝权限并选择了"不再询问"
                LogUtils.LogE(TAG, "用户选择了\"不再询问\" or 默认未请求授权状态");
                if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyLocation()) {
                    LogUtils.LogE(TAG, "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE(TAG, "默认未请求授权状态");
                    frg.runOnUiThread(() -> showLocationAuthTip());
                }
            } else {
                frg.runOnUiThread(() -> showLocationAuthTip());
            }
        }
    }

    /**
     * Same popup layout as the camera tip, with the location explanation. It is stored separately
     * in MyApplication.mPopupLayoutLocation, so it does not overwrite the camera popup reference.
     */
    public void showLocationAuthTip() {
        LogUtils.LogE(TAG, "showLocationAuthTip");
        View view = View.inflate(frg, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(frg, view);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                //在弹窗关闭时回调
                LogUtils.LogE(TAG, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayoutLocation = popupLayout;
        TextView toastMsg = view.findViewById(R.id.toastMsg);
        String tip = "园区通对定位权限的申请说明：用于获取当前位置，以便为您提供更精准的园区服务（如：考勤打卡、园区活动、会议室预定等），请开启该权限。";
        toastMsg.setText(tip);
    }

    /**
     * The base class's permission callbacks are left empty. Camera outcomes here go through
     * onRequestPermissionsResult.
     */
    @Override
    protected void onDenied() {

    }

    @Override
    protected void onGrant() {

    }

    @Override
    public void onDestroyView() {
        // Posts the "fold_refresh_home_data" string on the default EventBus each time this view is
        // torn down, before super.onDestroyView runs.
        EventBus.getDefault().post("fold_refresh_home_data");
        super.onDestroyView();
    }
}

/*
 * Hosts a titled web page whose script calls back into native code for QR scanning, one-shot
 * location, microphone checks, Bluetooth lock scanning, session data and navigation to other
 * screens. Static starters put the URL and title into the launch intent. The inner JSHook subclass
 * returned by getJSClass is the object the page calls. Scan, park-selection and location results
 * arrive later, through onActivityResult and the AMap listener. They are pushed back to the page
 * by loading javascript: URLs that call page functions such as scanCodeBack, selectPark and
 * callBack4Location.
 */
package com.sytavel.h5;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseH5Aty;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.bean.LocationInfo;
import com.sytavel.bean.ViewInfo;
import com.sytavel.h5.approval.ApprovalListH5Aty;
import com.sytavel.h5.epidemicregister.EpidemicRegisterH5Aty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.pagemine.activity.SignInActivity;
import com.sytavel.pagemine.enterprise.AdvDetailsActivity;
import com.sytavel.pagemine.enterprise.FieldDetailsActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.ums.blue.Lock;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.LockHelper;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.xymeeting.XyMeetingActivity;
import com.sytavel.zxing.CaptureActivity;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommH5WithTitleAty extends BaseH5Aty {
    private static final String TAG = "CommH5WithTitleAty";

    /**
     * Null until the first location request, rebuilt on each getCurrentLocation call, and released
     * in onDestroy.
     */
    public AMapLocationClient mLocationClient;

    /**
     * Receives the single fix requested by getCurrentLocation. A null result or a nonzero error
     * code is only logged, so the page gets no callback in that case.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtils.LogE(TAG, "onLocationChanged");
            if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                LogUtils.LogE(TAG, "定位失败");
                return;
            }
            String longitude = String.valueOf(amapLocation.getLongitude());
            String latitude = String.valueOf(amapLocation.getLatitude());
            LogUtils.LogE("OVUPark", "longitude:" + longitude);
            LogUtils.LogE("OVUPark", "latitude:" + latitude);
            SPUtils.save("longitude", longitude);//经度
            SPUtils.save("latitude", latitude);//纬度
            // The coordinates stay saved in SPUtils even when sendLocation skips the page because
            // the WebView is gone.
            sendLocation(longitude, latitude);
        }
    };

    /**
     * Clears the permission-rationale flag and turns zoom off before launching. isShowPermission
     * is static, so the value is shared by every instance and holds until the next starter call
     * changes it.
     */
    public static void startCommonH5(Context context, String url, String titleName) {
        isShowPermission = false;
        startCommonH5Page(context, url, titleName, false);
    }

    /**
     * Same launch as startCommonH5, except the caller chooses the static permission flag.
     */
    public static void startCommonH5No(Context context, String url, String titleName, boolean shouldShowPermissionRationaleDialog) {
        Log.e(TAG, "startCommonH5No......>>>>>>");
        isShowPermission = shouldShowPermissionRationaleDialog;
        startCommonH5Page(context, url, titleName, false);
    }

    /**
     * mIsZoom is written to a static field rather than put in the intent, so it applies to
     * whichever instance reads it next. Only the one title compared below adds key_fullscreen "1";
     * other titles get no fullscreen extra.
     */
    public static void startCommonH5Page(Context context, String url, String titleName, boolean isZoom) {
        mIsZoom = isZoom;
        Intent intent = new Intent(context, CommH5WithTitleAty.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", titleName);
        if (TextUtils.equals("找政策", titleName)) {
            intent.putExtra("key_fullscreen", "1");
        }
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // This is the same title that adds the fullscreen extra in startCommonH5Page. Because the
        // check runs after super.initTitle, title bar type 2 replaces whatever the base class
        // chose.
        if (TextUtils.equals("找政策", titleName)) {
            setTitleBarType(2);
        }


    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.LogE(TAG, "onDestroy");
        // Uses the same stop, unregister, destroy order as getCurrentLocation, so the listener is
        // detached before the client is destroyed.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.unRegisterLocationListener(mAMapLocationListener);
            mLocationClient.onDestroy();
            LogUtils.LogE(TAG, "停止定位client，取消本地定位服务~!@");
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected JSHook getJSClass() {
        // A new bridge is built on each call, holding this activity as its context.
        return new CustJSHook(this);
    }

    /**
     * 指定向web端传送数据的类
     */
    private class CustJSHook extends JSHook {
        /**
         * WebView calls the bridge methods below on a background thread, not the UI thread, which
         * is why the methods that touch views or dialogs post that work with runOnUiThread.
         */
        public CustJSHook(Activity context) {
            super(context);
        }

        @Override
        @JavascriptInterface
        public void startScan() {
            // When camera permission is missing, the request is fired and a rationale popup is
            // shown alongside the system dialog. The scan itself starts later, from
            // onRequestPermissionsResult with request code 124.
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //未打开摄像头权限，请求权限
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 124);
                // A false rationale answer means either the permission was never asked or it was
                // denied for good. The stored privacy-camera flag tells them apart: when it is
                // set, the denial is treated as permanent and no popup appears; when it is unset,
                // this is a first request and the popup is shown.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
                    LogUtils.LogE(TAG, "用户选择了\"不再询问\" or 默认未请求授权状态");
                    if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                        LogUtils.LogE(TAG, "申请权限拒绝，并且是永久，不会再弹窗");
                    } else {
                        LogUtils.LogE(TAG, "默认未请求授权状态");
                        runOnUiThread(() -> showCameraAuthTip());
                    }
                } else {
                    runOnUiThread(() -> showCameraAuthTip());
                }
                // Returns without scanning; if the user grants, onRequestPermissionsResult
                // launches the scanner with request code 101.
                return;
            }
            //已打开摄像头权限
            startActivityForResult(new Intent(mActivity, CaptureActivity.class), 101);
        }

        @JavascriptInterface
        @Override
        public void goToSearchV() {
            super.goToSearchV();
        }

        @Override
        @JavascriptInterface
        public void sendMessage(final String msg) {
            Log.e(TAG, "sendMessage : msg = " + msg);
            // Parsing and routing run on the UI thread because they start activities and show
            // toasts.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Gson returns null for an empty string, which the check below handles;
                    // malformed JSON makes Gson throw instead.
                    H5MessageBean bean = new Gson().fromJson(msg, H5MessageBean.class);
                    if (bean == null) {
                        return;
                    }
                    // An empty nextPage does nothing. An unrecognized value leaves intent null, so
                    // nothing is started either.
                    if (!TextUtils.isEmpty(bean.getNextPage())) {
                        Intent intent = null;
                        // Both booking screens get the raw JSON text as the data extra, not the
                        // parsed bean, so they read the page's original message.
                        if ("reserveYard".equals(bean.getNextPage())) {
                            intent = new Intent(mContext, FieldDetailsActivity.class);
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);
                        } else if ("reserveAd".equals(bean.getNextPage())) {
                            intent = new Intent(mContext, AdvDetailsActivity.class);
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);
                        } else if ("cloudMeeting".equals(bean.getNextPage())) {
                            // 云会议
                            LogUtils.LogE(TAG, "云会议（原生页面）");
                            // The meeting screen is started with no extras.
                            intent = new Intent(mContext, XyMeetingActivity.class);
                        } else if ("signIn".equals(bean.getNextPage())) {
                            // 考勤打卡
                            LogUtils.LogE(TAG, "考勤打卡（原生页面）");
                            //需要定位权限
                            if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                // Requests location and at once opens the app's settings dialog in
                                // mode 0. The sign-in screen is not opened in this call, so the
                                // page must send signIn again after permission is granted.
                                requestPermission(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
                                MyApplication.showPermissionSettingsDialog(0, (Activity) mContext);
                                return;
                            }
                            // Started directly and returned, bypassing the shared start at the end
                            // of the method.
                            mContext.startActivity(new Intent(mContext, SignInActivity.class));
                            return;
                        } else if ("APPROVAL_H5_URL".equals(bean.getNextPage())) {
                            // 跳转至H5审批界面
                            String url = bean.getUrl();
                            // url must be non-null here. A relative path is joined to BASE_URL
                            // after one leading slash is removed, e.g. "/approval/list" becomes
                            // BASE_URL + "approval/list"; an http or https URL passes through
                            // unchanged.
                            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                if (url.startsWith("/")) {
                                    url = url.substring(1);
                                }
                                url = HttpUrl.BASE_URL + url;
                            }
                            ApprovalListH5Aty.startH5(mActivity, url, bean.getTitle());
                            return;
                        } else if ("EPIDEMIC_REGISTER_H5".equals(bean.getNextPage())) {
                            // 跳转至防疫登记H5界面
                            EpidemicRegisterH5Aty.startH5(mActivity, HttpUrl.BASE_URL + bean.getUrl(), bean.getTitle());
                            return;
                        } else if ("FaceId".equals(bean.getNextPage())) {
                            // 跳转至实名认证H5界面
                            LogUtils.LogE(TAG, "实名认证H5");
                            String url = bean.getUrl();
                            String title = bean.getTitle();
                            // Opens another instance of this activity with the URL used as given.
                            // The page controls fullscreen and title style through hideSatusBar
                            // and titleStyle. The static isShowPermission and mIsZoom keep their
                            // last values, since no starter method is called.
                            intent = new Intent(mActivity, CommH5WithTitleAty.class);
                            intent.putExtra("key_title", title);
                            intent.putExtra("key_url", url);
                            intent.putExtra("key_fullscreen", bean.getHideSatusBar());
                            intent.putExtra("key_titleStyle", bean.getTitleStyle());
                        } else if ("default".equals(bean.getNextPage())) {
                            //通用H5界面跳转
                            LogUtils.LogE(TAG, "通用H5");
                            String url = bean.getUrl();
                            String title = bean.getTitle();
                            // An empty url shows a not-supported toast instead of navigating.
                            if (StringUtils.isEmpty(url)) {
                                ToastUtil.showToast(mContext, "该版本不支持该功能");
                                return;
                            } else {
                                // Same normalization as the approval branch: "/a/b" becomes
                                // BASE_URL + "a/b", and absolute URLs are kept.
                                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                    if (url.startsWith("/")) {
                                        url = url.substring(1);
                                    }
                                    url = HttpUrl.BASE_URL + url;
                                }
                                intent = new Intent(mActivity, CommH5WithTitleAty.class);
                                intent.putExtra("key_title", title);
                                intent.putExtra("key_url", url);
                                intent.putExtra("key_fullscreen", bean.getHideSatusBar());
                                intent.putExtra("key_titleStyle", bean.getTitleStyle());
                            }
                        }
                        // Only the booking, meeting, FaceId and default branches reach this point;
                        // every other branch has already returned.
                        if (intent != null) {
                            mActivity.startActivity(intent);
                        }
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void getLocation() {
            Log.e(TAG, "获取手机定位信息");
            // Nothing is returned to the page directly; the coordinates arrive later through
            // callBack4Location, or not at all if locating fails.
            checkLocationAuth();
        }

        @Override
        @JavascriptInterface
        public String checkMicrophoneAuth() {
            LogUtils.LogE(TAG, "checkMicrophoneAuth");
            // Status is 1 only when hasPermission accepts both audio permissions together;
            // otherwise it is 0.
            String[] audioPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS};
            int status;
            if (hasPermission(audioPermissions)) {
                LogUtils.LogE(TAG, "有麦克风权限");
                status = 1;
            } else {
                LogUtils.LogE(TAG, "无麦克风权限");
                status = 0;
                //提示前往设置开启录音权限
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The dialog is posted to the UI thread while the status is returned at once, so
                // the page receives 0 without waiting for the user's choice.
                new AlertDialog.Builder(mContext).setTitle("提示")
                        .setMessage("录音权限被禁用，请前往设置开启")
                        .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's system details page, where the user can enable
                                // recording. The check does not rerun on return, so the page must
                                // call again to see the new status.
                                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                CommH5WithTitleAty.this.startActivity(intent);
                            }
                        }).setNegativeButton("取消", null).show();
                    }
                });
            }
            // Serialized by Gson from a ViewInfo with only the status set.
            ViewInfo viewInfo = new ViewInfo();
            viewInfo.setStatus(status);
            String msg = new Gson().toJson(viewInfo);
            Log.e(TAG, "getAuthStatus: msg = " + msg);
            return msg;
        }

        @Override
        @JavascriptInterface
        public String receiveMessage() {
            // Builds a fresh snapshot on every call from SPUtils, Session, the app version and the
            // card user info. Nothing is cached, so the page always sees the values as they are
            // stored at that moment.
            Gson gson = new Gson();
            H5MessageBean bean = new H5MessageBean();
            bean.setToken(SPUtils.get("token"));
            bean.setParkId(SPUtils.get("park_id"));
            bean.setParkName(SPUtils.get("park_name"));
            bean.setParkUserId(SPUtils.get("park_user_id"));
            bean.setPhone(SPUtils.get("phone"));
            bean.setUserType(SPUtils.get("user_type"));
            bean.setNickName(SPUtils.get("nick_name"));
            bean.setLoginName(SPUtils.get("login_name"));
            bean.setCompanyName(SPUtils.get("company_name"));
            bean.setUserId(SPUtils.get("customer_user_id"));
            // url carries HttpUrl.BASE_URL itself, not the address of the current page.
            bean.setUrl(HttpUrl.BASE_URL);
            bean.setCompanyId(SPUtils.get("enterpriseId"));
            // appCode is a fixed literal, not read from storage.
            bean.setAppCode("ovupark-theme");
            bean.setRoleIds(SPUtils.get("roleId"));
            bean.setModuleId(SPUtils.get("module_id"));
            bean.setUserIcon(SPUtils.get("user_icon"));
            bean.setDomainId(SPUtils.get("domain_id"));
            bean.setEmsDepartmentId(Session.getDeptId());
            bean.setEmsDepartmentName(Session.getDeptName());
            bean.setEmsParkId(Session.getProjectId());
            bean.setEmsParkName(Session.getProjectName());
            bean.setEmsPersonId(SPUtils.get("emsPersonId"));
            bean.setEmsUserId(SPUtils.get("emsUserId"));
            bean.setStatusBarH(SPUtils.get("StatusBarHeight"));
            bean.setPersonId(SPUtils.get("person_id"));
            bean.setYqtPersonId(SPUtils.get("user_id"));
            bean.setVersionName(AppUtils.getVersionName(mContext));
            bean.setVersionCode(AppUtils.getVersionCode(mContext));
            bean.setIdInfo(XCardUserInfoUtil.getUserInfo(mContext));

            Map<String, Object> nexus = new HashMap<>();
            // Theme "1" maps to t01 and "2" to t02. Any other value leaves themeId and themeName
            // out, while colorInfo is still added. getStringNotClear must not return null here, or
            // equals would throw.
            if (SPUtils.getStringNotClear("theme").equals("1")){
                nexus.put("themeId","t01");
                nexus.put("themeName","默认");
            }else if (SPUtils.getStringNotClear("theme").equals("2")){
                nexus.put("themeId","t02");
                nexus.put("themeName","雅蓝");
            }
            // The 23 color entries, themeColor with themeSub0 to 10 and greyColor with greySub0 to
            // 9, are read by the same key names from the non-clearing store and nested under
            // colorInfo.
            Map<String, Object> numbers = new HashMap<>();
            numbers.put("themeColor", SPUtils.getStringNotClear("themeColor"));
            numbers.put("themeSub0Color", SPUtils.getStringNotClear("themeSub0Color"));
            numbers.put("themeSub1Color", SPUtils.getStringNotClear("themeSub1Color"));
            numbers.put("themeSub2Color", SPUtils.getStringNotClear("themeSub2Color"));
            numbers.put("themeSub3Color", SPUtils.getStringNotClear("themeSub3Color"));
            numbers.put("themeSub4Color", SPUtils.getStringNotClear("themeSub4Color"));
            numbers.put("themeSub5Color", SPUtils.getStringNotClear("themeSub5Color"));
            numbers.put("themeSub6Color", SPUtils.getStringNotClear("themeSub6Color"));
            numbers.put("themeSub7Color", SPUtils.getStringNotClear("themeSub7Color"));
            numbers.put("themeSub8Color", SPUtils.getStringNotClear("themeSub8Color"));
            numbers.put("themeSub9Color", SPUtils.getStringNotClear("themeSub9Color"));
            numbers.put("themeSub10Color", SPUtils.getStringNotClear("themeSub10Color"));
            numbers.put("greyColor", SPUtils.getStringNotClear("greyColor"));
            numbers.put("greySub0Color", SPUtils.getStringNotClear("greySub0Color"));
            numbers.put("greySub1Color", SPUtils.getStringNotClear("greySub1Color"));
            numbers.put("greySub2Color", SPUtils.getStringNotClear("greySub2Color"));
            numbers.put("greySub3Color", SPUtils.getStringNotClear("greySub3Color"));
            numbers.put("greySub4Color", SPUtils.getStringNotClear("greySub4Color"));
            numbers.put("greySub5Color", SPUtils.getStringNotClear("greySub5Color"));
            numbers.put("greySub6Color", SPUtils.getStringNotClear("greySub6Color"));
            numbers.put("greySub7Color", SPUtils.getStringNotClear("greySub7Color"));
            numbers.put("greySub8Color", SPUtils.getStringNotClear("greySub8Color"));
            numbers.put("greySub9Color", SPUtils.getStringNotClear("greySub9Color"));
            nexus.put("colorInfo",numbers);
            bean.setThemeInfo(nexus);

            // The whole bean is returned synchronously as Gson JSON; fields left null by their
            // getters are omitted by Gson's default settings.
            String msg = gson.toJson(bean);
            Log.e(TAG, "receiveMessage : msg = " + msg);
            Log.e(TAG, "receiveMessage - : MODULE_ID = " + SPUtils.get("module_id"));
            return msg;
        }

        @JavascriptInterface
        @Override
        public String getDoorOpenBTStatus() {
            // Two results come from one call. The Bluetooth status JSON is returned at once, while
            // the scanned lock MAC list is pushed later through getDoorOpenBTMacArr.
            getLockHelper().showLockListDialog();
            getLockHelper().setOnScanDeviceListener(new LockHelper.OnScanDeviceListener() {
                @Override
                public void onScanSuccess(final List<Lock> lockList) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: two locks with MACs A and B give {"BTMacArr":["A","B"]}.
                            List<String> bleMacList = new ArrayList<>();
                            for (int i = 0; i < lockList.size(); i++) {
                                bleMacList.add(lockList.get(i).ble_mac);
                            }
                            // Starts as a zero-length array, so an empty scan still serializes as
                            // an empty list.
                            String[] mac_array = new String[0];
                            if (!lockList.isEmpty()) {
                                mac_array = bleMacList.toArray(new String[lockList.size()]);
                            }
                            Map<String, Object> numbers = new HashMap<>();
                            numbers.put("BTMacArr", mac_array);
                            String s = JSON.toJSONString(numbers);
                            Log.i(TAG, "JavascriptInterface:getDoorOpenBTMacArr----: " + s);
                            // The JSON is placed inside single quotes, so the page function
                            // receives it as a string to parse.
                            webView.loadUrl("javascript:getDoorOpenBTMacArr('" + s + "')");
                        }
                    });
                }

                @Override
                public void onScanError(String error) {
                    // Scan errors are only logged, and the page gets no getDoorOpenBTMacArr call.
                    Log.e(TAG, "onScanError: " + error);
                }
            });
            Map<String, Object> numbers = new HashMap<>();
            // BTStatus is one of three values: the not-supported text, the switch-off text, or "1"
            // when Bluetooth is on.
            if (!getLockHelper().isBleSupported) {
                numbers.put("BTStatus", "该设备不支持蓝牙");
            } else {
                BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
                if (!btAdapter.isEnabled()) {
                    //出现提示信息
                    numbers.put("BTStatus", "蓝牙开关未打开");
                } else {
                    numbers.put("BTStatus", "1");
                }
            }
            return JSON.toJSONString(numbers);
        }
    }

    private void showCameraAuthTip() {
        // Shows the camera rationale text in a popup pinned to the top of the screen.
        View toastView = View.inflate(mContext, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(mContext, toastView);
        //监听popupLayout弹出窗口关闭
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(TAG, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);//顶部弹出
        // Kept in MyApplication so that onRequestPermissionsResult can close this popup once the
        // user answers the system dialog for code 124.
        MyApplication.mPopupLayout = popupLayout;
        TextView textView = toastView.findViewById(R.id.toastMsg);
        textView.setText("园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 124 is handled here. Other codes, including the location code 123, get only
        // the super call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 124) {
            // An empty result array, which Android returns when the request is interrupted, counts
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //同意授权
                LogUtils.LogE(TAG, "摄像头获得授权");
                // Launches the scanner with the same code 101 that startScan uses, so the result
                // goes through the same branch of onActivityResult.
                startActivityForResult(new Intent(mContext, CaptureActivity.class), 101);
            } else {
                LogUtils.LogE(TAG, "摄像头被禁止授权");
                //选择禁止
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    LogUtils.LogE(TAG, "用户选择了\"不再询问\"");
                    MyApplication.showPermissionSettingsDialog(1, this);
                }
            }
            // Runs on both grant and denial, so the rationale popup never outlives the system
            // dialog.
            if (MyApplication.mPopupLayout != null) {
                MyApplication.mPopupLayout.dismiss();
                MyApplication.mPopupLayout = null;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: requestCode =" + requestCode);
        // Code 101 is the scanner; its text arrives in the result extra and is forwarded to the
        // page.
        if (requestCode == 101 && resultCode == RESULT_OK && null != data) {
            String qrcode = data.getStringExtra("result");
            LogUtils.LogE(TAG, "qrcode:" + qrcode);
            sendCode(qrcode);
        }

        // Code 306 with result code 2 carries a chosen park. The id and name are joined with a
        // comma and escaped together, e.g. id 7 and name A'B give selectPark('7,A\'B').
        if (requestCode == 306 && resultCode == 2 && null != data) {
            String parkName = data.getStringExtra("parkName");
            String parkId = data.getStringExtra("parkId");
            if (webView != null) {
                webView.loadUrl("javascript:selectPark('" + escapeJsString(parkId + "," + parkName) + "')");
            }
        }
    }

    /**
     * 发送扫码数据给web
     *
     * @param data
     */
    public void sendCode(String data) {
        Log.e(TAG, "sendCode: 1");
        // Skipped when the WebView is gone. Unlike sendLocation, this does not post to the UI
        // thread, so callers must already be on it, as onActivityResult is.
        if (webView != null) {
            Log.e(TAG, "sendCode: 2");
            webView.loadUrl("javascript:scanCodeBack('" + escapeJsString(data) + "')");
        }
    }

    /**
     * 转义字符串，使其可安全放入单引号包裹的JS字符串中
     */
    private static String escapeJsString(String value) {
        // A null value stays null, and string concatenation then writes the text null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, it's becomes it\'s, and a newline becomes a backslash
        // followed by n.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 发送定位数据给web
     */
    public void sendLocation(String longitude, String latitude) {
        Log.e(TAG, "sendLocation: 1");
        if (webView != null) {
            Log.e(TAG, "sendLocation: 2");
            // Gson turns the two coordinate strings into JSON. The loadUrl call is posted to the
            // UI thread because the location listener's thread is not guaranteed to be the UI
            // thread.
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLongitude(longitude);
            locationInfo.setLatitude(latitude);
            String msg = new Gson().toJson(locationInfo);
            Log.e(TAG, "location: msg = " + msg);
            String finalMsg = msg;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:callBack4Location('" + finalMsg + "')");
                }
            });
        }
    }

    public void getCurrentLocation() {
        Log.e(TAG, "getCurrentLocation");
        // Privacy consent is declared to AMap on every call, before a client is created.
        MapsInitializer.updatePrivacyShow(CommH5WithTitleAty.this, true, true);
        MapsInitializer.updatePrivacyAgree(CommH5WithTitleAty.this, true);
        try {
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);//设置定位场景为签到
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            option.setOnceLocation(true);//设置为true，表示只定位一次。
            option.setHttpTimeOut(3000);//设置网络请求超时时间，在仅设备模式下无效。
            // Any earlier client is fully released first, so repeated getLocation calls never
            // leave two clients reporting to the same listener.
            if (null != mLocationClient) {
                mLocationClient.stopLocation();
                mLocationClient.unRegisterLocationListener(mAMapLocationListener);
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(getApplicationContext());
            mLocationClient.setLocationListener(mAMapLocationListener);//设置定位回调接口

            if (null != mLocationClient) {
                // The options are applied before start; in once-location mode the client delivers
                // a single fix to mAMapLocationListener.
                mLocationClient.setLocationOption(option);
                mLocationClient.stopLocation();
                mLocationClient.startLocation();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public void checkLocationAuth() {
        LogUtils.LogE(TAG, "checkLocationAuth");
        // With permission, a one-shot fix starts at once. Without it, code 123 is requested and
        // the location rationale popup follows the same privacy-flag rule as startScan.
        // onRequestPermissionsResult here reacts only to 124, so the page must call getLocation
        // again after the user grants.
        if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.LogE(TAG, "有定位权限，开始定位~!@");
            getCurrentLocation();
        } else {
            LogUtils.LogE(TAG, "无定位权限，弹框让用户授权~!@");
            requestPermission(123, new String[]{Manifest.permission.ACCESS_FINE_LOCATION});

            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                LogUtils.LogE(TAG, "用户选择了\"不再询问\" or 默认未请求授权状态");
                if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyLocation()) {
                    LogUtils.LogE(TAG, "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE(TAG, "默认未请求授权状态");
                    runOnUiThread(() -> showLocationAuthTip());
                }
            } else {
                runOnUiThread(() -> showLocationAuthTip());
            }

        }
    }

    public void showLocationAuthTip() {
        LogUtils.LogE(TAG, "showLocationAuthTip");
        // Shows the same popup layout as the camera tip, but with the location text.
        View toastView = View.inflate(mContext, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(mContext, toastView);
        //监听popupLayout弹出窗口关闭
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(TAG, "popupLayout-弹出窗口关闭");
            }
        });
        //显示位置
        popupLayout.show(PopupLayout.POSITION_TOP);//顶部弹出
        // Stored in a separate field from mPopupLayout, which onRequestPermissionsResult clears
        // for code 124.
        MyApplication.mPopupLayoutLocation = popupLayout;
        TextView textView = toastView.findViewById(R.id.toastMsg);
        textView.setText("园区通对定位权限的申请说明：用于获取当前位置，以便为您提供更精准的园区服务（如：考勤打卡、园区活动、会议室预定等），请开启该权限。");
    }
}

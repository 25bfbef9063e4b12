/*
 * Bridges JavaScript running in an app WebView to native Android features: file downloads from
 * base64, title and status-bar control, phone and SMS, Bluetooth door locks, screen metrics, chat
 * and group creation, payment, maps and page navigation. Each @JavascriptInterface method is
 * called from the WebView's own bridge thread, so UI work is posted with runOnUiThread and results
 * go back to the page as JSON strings built with Gson or fastjson. A hook hosts either an Activity
 * or a BaseH5Fragment. A non-null fragment makes close actions pop the back stack instead of
 * finishing the activity. Many routes check HomeActivity.isExpanded and, when it is set, show a
 * fold fragment inside HomeActivity in place of starting a new activity. State shared across calls
 * is the lazily built LockHelper and the static title type.
 */
package com.sytavel.http;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.base.BaseH5Aty;
import com.sytavel.base.BaseH5Fragment;
import com.sytavel.bean.AllService;
import com.sytavel.bean.EmsDepartmentInfoBean;
import com.sytavel.bean.MsgInfo;
import com.sytavel.bean.MsgInvestInfo;
import com.sytavel.bean.PayInfo;
import com.sytavel.bean.RespInfo;
import com.sytavel.bean.ScreenInfo;
import com.sytavel.bean.VerifyInfo;
import com.sytavel.bean.ViewInfo;
import com.sytavel.chat.OAGroupActivity;
import com.sytavel.chat.OAGroupInvestActivity;
import com.sytavel.chat.common.utils.ToastUtils;
import com.sytavel.chat.fragment.OAGroupFoldFragment;
import com.sytavel.chat.fragment.OAGroupInvestFoldFragment;
import com.sytavel.chat.section.chat.activity.ChatActivity;
import com.sytavel.chat.section.chat.fragment.ChatFoldFragment;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.fragment.CommH5WithTitleFragment;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.login.LoginActivity;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.pagemine.activity.MyNoticeListActivity;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pagemine.fragment.MyNoticeListFoldFragment;
import com.sytavel.pay.PayActivity;
import com.sytavel.ums.activity.MyMsgNewActivity;
import com.sytavel.ums.activity.MyMsgNewListActivity;
import com.sytavel.ums.blue.Lock;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.ums.util.LockHelper;
import com.sytavel.ums.util.ScreenUtils;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ShareUtil;
import com.sytavel.utils.StatusBarUtils;
import com.sytavel.zxing.CaptureActivity;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Subclasses must implement sendMessage and receiveMessage. Everything else is shared behaviour
 * that depends only on which constructor built the hook.
 */
public abstract class JSHook {
    private static final String TAG = "JSHook_OVU";

    /**
     * Used to start intents, read resources and post to the UI thread, so every method depends on
     * it being non-null.
     */
    protected final Activity mActivity;
    /**
     * Stays null when the hook is built from an Activity. When set, back and jumpPage pop the
     * host's back stack instead of calling finish().
     */
    protected BaseH5Fragment mFragment;

    public JSHook(Activity activity) {
        mActivity = activity;
    }

    /**
     * getActivity() is read once here, so the fragment must already be attached when the hook is
     * constructed or mActivity will hold null for the hook's lifetime.
     */
    public JSHook(BaseH5Fragment fragmentActivity) {
        mFragment = fragmentActivity;
        mActivity = fragmentActivity.getActivity();
    }

    /**
     * 直接调用 H5 JS 方法
     *
     * @param message 需要发送的内容
     */
    @JavascriptInterface
    abstract public void sendMessage(final String message);

    /**
     * 获取 H5 JS 方法返回值
     *
     * @return H5 回传数据
     */
    @JavascriptInterface
    abstract public String receiveMessage();

    /**
     * Saves a base64 payload under the given name in the public Downloads folder, then tries to
     * open it with a viewer chosen by MIME type. Unlike processBase64Data, it takes no MIME type:
     * it strips any data-URI header and later asks the content resolver for the type.
     */
    @JavascriptInterface
    public void processBase64DataV2(String base64Data, String fileName) {
        Log.e(TAG, "processBase64DataV2: --fileName：" + fileName + "  ---base64Data:" + base64Data);
        // 1. 参数验证
        if (base64Data == null || base64Data.isEmpty()) {
            Log.e(TAG, "base64Data 为空");
            return;
        }

        // 2. 处理 Base64 数据（移除可能存在的前缀）
        String pureBase64 = base64Data;
        // 处理可能存在的 data:application/octet-stream;base64, 前缀
        if (base64Data.contains("base64,")) {
            // Everything up to and including the first "base64," is dropped, whatever MIME type
            // precedes it. For example, "data:application/pdf;base64,<payload>" keeps only
            // "<payload>".
            int index = base64Data.indexOf("base64,");
            pureBase64 = base64Data.substring(index + 7); // 7是"base64,"的长度
        }
        Log.i("wangw", "processBase64DataV2: 处理之后--base64Data：" + pureBase64);
        try {
            // 3. 解码 base64
            byte[] decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT);
            // 4. 保存到下载目录
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // 确保目录存在
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // 只取文件名部分，防止写到下载目录之外
            File downloadFile = new File(downloadDir, new File(fileName).getName());
            // try-with-resources closes the stream even when write throws. The IOException then
            // reaches the outer catch and the page sees the download-failed toast.
            try (FileOutputStream fos = new FileOutputStream(downloadFile)) {
                fos.write(decodedBytes);
                fos.flush();
            }
            // 5. 提示用户并尝试打开文件
            String successMessage = "文件已下载到: " + downloadFile.getAbsolutePath();
            Log.d(TAG, successMessage);
            ToastUtils.showToast(successMessage);
            // 6. 尝试自动打开文件
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    String authority = mActivity.getPackageName() + ".fileProvider";
                    uri = FileProvider.getUriForFile(mActivity, authority, downloadFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(downloadFile);
                }
                // For a FileProvider URI the resolver derives the type from the file extension, so
                // a file without a known extension may get no type.
                intent.setDataAndType(uri, mActivity.getContentResolver().getType(uri));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Checking resolveActivity first avoids ActivityNotFoundException and shows a
                // toast when no installed app handles this type.
                if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                    mActivity.startActivity(intent);
                } else {
                    ToastUtils.showToast("没有找到可以打开此类型文件的应用");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error opening file", e);
                String errorMessage = "打开文件失败: " + e.getMessage();
                ToastUtils.showToast(errorMessage);
            }
        } catch (IOException e) {
            Log.e(TAG, "Error saving file", e);
            String errorMessage = "下载失败: " + e.getMessage();
            ToastUtils.showToast(errorMessage);
        }
    }

    /**
     * 处理 base64 格式的数据并保存到下载目录
     *
     * @param base64Data base64 格式的文件内容
     * @param mimeType   文件的 MIME 类型
     * @param fileName   文件名
     */
    @JavascriptInterface
    public void processBase64Data(String base64Data, String mimeType, String fileName) {
        Log.e(TAG, "processBase64Data: --fileName：" + fileName + "  ---base64Data:" + base64Data);
        // 1. 移除 base64 数据前缀
        String pureBase64 = base64Data;
        String prefix = "data:" + mimeType + ";base64,";
        if (base64Data.startsWith(prefix)) {
            pureBase64 = base64Data.substring(prefix.length());
        }

        // 2. 解码 base64
        try {
            byte[] decodedBytes = Base64.decode(pureBase64, Base64.DEFAULT);
            // 3. 保存到下载目录
            File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

            // 确保目录存在
            if (!downloadDir.exists()) {
                downloadDir.mkdirs();
            }
            // 只取文件名部分，防止写到下载目录之外
            File downloadFile = new File(downloadDir, new File(fileName).getName());
            try (FileOutputStream fos = new FileOutputStream(downloadFile)) {
                fos.write(decodedBytes);
                fos.flush();
            }
            // 4. 提示用户并尝试打开文件
            String successMessage = "文件已下载到: " + downloadFile.getAbsolutePath();
            Log.d(TAG, successMessage);
            ToastUtils.showToast(successMessage);
            // 5. 尝试自动打开文件
            try {
                // 如果mimeType为空，根据文件扩展名确定
                if (mimeType == null || mimeType.isEmpty()) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(downloadFile.getAbsolutePath());
                    if (extension != null) {
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                    }
                }
                // 如果仍然为空，使用通用类型
                if (mimeType == null) {
                    mimeType = "*/*";
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 使用FileProvider
                    String authority = mActivity.getPackageName() + ".fileProvider";
                    uri = FileProvider.getUriForFile(mActivity, authority, downloadFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(downloadFile);
                }
                // Here the caller's or derived mimeType is used directly, unlike the V2 method,
                // which asks the content resolver.
                intent.setDataAndType(uri, mimeType);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                    mActivity.startActivity(intent);
                } else {
                    ToastUtils.showToast("没有找到可以打开此类型文件的应用");
                }
            } catch (Exception e) {
                Log.e(TAG, "Error opening file", e);
                String errorMessage = "打开文件失败: " + e.getMessage();
                ToastUtils.showToast(errorMessage);
            }
        } catch (IOException e) {
            Log.e(TAG, "Error saving file", e);
            String errorMessage = "下载失败: " + e.getMessage();
            ToastUtils.showToast(errorMessage);
        }
    }


    @JavascriptInterface
    public void onDownloadError(String error) {
        // 处理下载错误
        Log.e(TAG, "Download error: " + error);
        String errorMessage = "下载错误: " + error;
        ToastUtils.showToast(errorMessage);
    }

    /**
     * 后退事件
     */
    @JavascriptInterface
    public void back() {
        Log.e(TAG, "back");
        //完成后关闭
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragment != null) {
                    // For a fragment host, this pops the top entry of the activity's support back
                    // stack rather than closing the activity.
                    mFragment.requireActivity().getSupportFragmentManager().popBackStack();
                } else {
                    mActivity.finish();
                }
            }
        });
    }

    /**
     * 登出，跳转到登录页
     */
    @JavascriptInterface
    public void logout() {
        Log.e(TAG, "logout");
        // Preferences are cleared and the login screen is started before finishAllActivity closes
        // the activities tracked by ActivityManager.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SPUtils.clear(mActivity);
                com.sytavel.utils.ToastUtils.show(mActivity, R.string.login_expire);
                mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
                ActivityManager.getInstance().finishAllActivity();
            }
        });
    }

    /**
     * 蓝牙门禁-扫描BT-获取BTMacArr
     */
    @JavascriptInterface
    public String getDoorOpenBTMacArr() {
        final List<Lock> scanDeviceList = getLockHelper().scanDeviceList;
        List<String> macs = new ArrayList<>();
        for (int i = 0; i < scanDeviceList.size(); i++) {
            Lock lock = scanDeviceList.get(i);
            String ble_mac = lock.ble_mac;
            macs.add(ble_mac);
        }
        // Starts as an empty array so an empty scan still serializes as [] rather than null.
        String[] BTMacArr = {};
        if (!scanDeviceList.isEmpty()) {
            BTMacArr = macs.toArray(new String[scanDeviceList.size()]);
        }
        // 这里也用了fastjson，如果系统中没有请自行按需引入
        Map<String, String[]> map = new HashMap<>();
        map.put("BTMacArr", BTMacArr);
        return JSON.toJSONString(map);
    }

    /**
     * 蓝牙门禁-查看BT状态
     */
    @JavascriptInterface
    public String getDoorOpenBTStatus() {
        LockHelper lockHelper = getLockHelper();
        lockHelper.showLockListDialog();
        Map<String, String> map = new HashMap<>();
        if (!getLockHelper().isBleSupported) {
            map.put("BTStatus", "该设备不支持蓝牙");
        } else {
            // The adapter is read only after isBleSupported is true, so devices without Bluetooth
            // never reach this call.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (!adapter.isEnabled()) {
                map.put("BTStatus", "蓝牙开关未打开");
            } else {
                map.put("BTStatus", "1");
            }
        }

        return JSON.toJSONString(map);
    }

    /**
     * 蓝牙门禁-打开
     */
    @JavascriptInterface
    public void doorOpenBTOpen(final String device_key, final String ble_mac) {
        Log.e(TAG, "device_key:" + device_key + "  ble_mac:" + ble_mac);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Lock lock = new Lock();
                lock.ble_mac = ble_mac;
                lock.device_key = device_key;
                getLockHelper().openBlueDoor(lock);
            }
        });
    }

    /**
     * Created on first use and then reused by all door-lock methods, so scan results and dialogs
     * persist across calls on the same hook.
     */
    private LockHelper lockHelper;

    public LockHelper getLockHelper() {
        if (lockHelper == null) {
            lockHelper = new LockHelper(mActivity);
        }
        return lockHelper;
    }

    /**
     * Static, so it is shared by every hook instance and page: the last setAutoTitle call wins for
     * all readers of getType().
     */
    public static String type = "";

    @JavascriptInterface
    public void setAutoTitle(String type) {
        JSHook.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * 显示标题
     */
    @JavascriptInterface
    public void showTitle() {
        Log.e(TAG, "showTitle");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragment != null) {
                    mFragment.setTitleBarType(1);
                } else {
                    if (mActivity instanceof BaseH5Aty) {
                        ((BaseH5Aty) mActivity).setTitleBarType(1);
                    } else {
                        Log.e("missmo", "App底部菜单tabbar主菜单H5~!@");
                    }
                }
            }
        });
    }

    /**
     * 隐藏标题
     */
    @JavascriptInterface
    public void hideTitle() {
        Log.e(TAG, "hideTitle");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragment != null) {
                    mFragment.setTitleBarType(2);
                } else {
                    if (mActivity instanceof BaseH5Aty) {
                        ((BaseH5Aty) mActivity).setTitleBarType(2);
                    } else {
                        Log.e(TAG, "App底部菜单tabbar主菜单H5~!@");
                    }
                }
            }
        });
    }

    /**
     * 状态栏
     */
    @JavascriptInterface
    public void showStatusBar() {
        Log.e(TAG, "showStatusBar");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFragment != null) {
                    mFragment.setTitleBarType(3);
                } else {
                    if (mActivity instanceof BaseH5Aty) {
                        ((BaseH5Aty) mActivity).setTitleBarType(3);
                    } else {
                        Log.e(TAG, "App底部菜单tabbar主菜单H5~!@");
                    }
                }
            }
        });
    }

    /**
     * 跳转到人员搜索页面
     */
    @JavascriptInterface
    public void goToSearchV() {
        // The onlyStaff extra is false, so the search page is not limited to staff.
        Log.e(TAG, "goToSearchV");
        Intent intent = new Intent(mActivity, SearchAllActivity.class);
        intent.putExtra("onlyStaff", false);
        mActivity.startActivity(intent);
    }

    /**
     * 二维码扫一扫
     */
    @JavascriptInterface
    public void startScan() {
        // Runs from the bridge thread. The scan result comes back to the host activity's
        // onActivityResult under request code 101, not to this hook.
        LogUtils.LogE(TAG, "开始二维码扫描1");
        Intent intent = new Intent(mActivity, CaptureActivity.class);
        mActivity.startActivityForResult(intent, 101);
    }

    /**
     * 切换标题样式
     */
    @JavascriptInterface
    public void setTitleStyle(int titleStyle) {
        // 1 shows the title and 2 hides it. Any other value, including 0 or negative numbers,
        // falls through to the status-bar-only style.
        LogUtils.LogE(TAG, "setTitleStyle:" + titleStyle);
        if (titleStyle == 1) {
            showTitle();
        } else if (titleStyle == 2) {
            hideTitle();
        } else {
            showStatusBar();
        }
    }

    /**
     * 设置状态栏颜色
     */
    @JavascriptInterface
    public void setStatusBarColor(final String color) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The page passes hex without the leading '#'. For example, "FF0000" becomes
                // "#FF0000", and an eight-digit value is read as AARRGGBB by Color.parseColor.
                StatusBarUtil.setStatusBarColor(mActivity, Color.parseColor("#" + color));
            }
        });
    }

    /**
     * 1黑色文字2白色文字
     */
    @JavascriptInterface
    public void setStatusBarType(final int type) {
        LogUtils.LogE(TAG, "setStatusBarType:" + type);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only 1 maps to false; every other value, not just 2, maps to true.
                StatusBarUtils.setStatusBarTextColor(mActivity, type != 1);
            }
        });
    }

    /**
     * 拨打电话
     * 拨打直拨电话，直接拨打
     */
    @JavascriptInterface
    public void callPhone(final String tel) {
        Log.e(TAG, "拨打电话:" + tel);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On API 23 and later the CALL_PHONE runtime permission is checked first. If it is
                // missing, the permission is requested and the method returns without dialing, so
                // the page has to call again after the user grants it.
                if (Build.VERSION.SDK_INT >= 23) {
                    String[] mPermissionList = new String[]{Manifest.permission.CALL_PHONE};
                    for (int i = 0; i < mPermissionList.length; i++) {
                        if (mActivity.checkSelfPermission(mPermissionList[i]) != PackageManager.PERMISSION_GRANTED) {
                            mActivity.requestPermissions(mPermissionList, 101);
                            return;
                        }
                    }
                }
                // ACTION_CALL dials immediately, with no dialer confirmation screen, which is why
                // the permission check comes first.
                Intent intent = new Intent(Intent.ACTION_CALL);
                Uri data = Uri.parse("tel:" + tel);
                intent.setData(data);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * 发送短信
     * 拨打短信电话，直接拨打  sms_body表示内容
     */
    @JavascriptInterface
    public void sendSms(final String tel) {
        Log.e(TAG, "发送短信:" + tel);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SENDTO with an smsto: URI opens the messaging app addressed to tel with an empty
                // body. Nothing is sent without the user's action, so no SMS permission is needed.
                Uri smsUri = Uri.parse("smsto:" + tel);
                Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
                intent.putExtra("sms_body", "");
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * H5打开小程序
     *
     * @param miniProgramId 微信小程序原始ID
     * @param htmlPath      首页：pages/center/center
     * @param type          0：正式版 ；1：开发版 ；2：体验版
     */
    @JavascriptInterface
    public void openMiniProgram(final String miniProgramId, final String htmlPath, final String type) {
        Log.e("missmo", "打开小程序:" + miniProgramId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // type must be a decimal string such as "0"; Integer.parseInt throws
                // NumberFormatException inside the UI runnable for anything else.
                AppUtil.jumpMiniProgram(mActivity, miniProgramId, Integer.parseInt(type), htmlPath);
            }
        });
    }

    /**
     * H5打开App
     *
     * @param scheme  手机已安装的app的scheme
     * @param marketUrl  若手机未安装App，需要跳转的路径（android应用商店地址，或者是appstore的地址)
     * @param type    APP类型 0 移动应用  1拼图浏览器 2拼图 3 高德  4 百度
     * @param longitude  高德百度地图需要传入的参数  经度
     * @param latitude   高德百度地图需要传入的参数  纬度
     * @param address    高德百度地图需要传入的参数  地址
     */
    @JavascriptInterface
    public void openApp(final String scheme, final String marketUrl, final String type, final String longitude, final String latitude, final String address) {
        Log.e(TAG, "打开App:" + scheme);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // All six arguments are forwarded unchanged; deciding between the installed app
                // and the store link happens in AppUtil.jumpApp.
                AppUtil.jumpApp(mActivity, scheme, marketUrl, type, longitude, latitude, address);
            }
        });
    }

    /**
     * H5获取手机屏幕信息
     */
    @JavascriptInterface
    public String getScreenInfo() {
        // Measures real sizes in pixels and converts the screen and status-bar values to dp for
        // the page. The navigation and tab bar heights returned are fixed values, not measured
        // ones.
        Log.e(TAG, "获取手机屏幕信息");

        int screenWidth = ScreenUtils.getScreenWidth(mActivity);
        int screenHeight = ScreenUtils.getScreenHeight(mActivity);
        int statusHeight = ScreenUtils.getStatusBarHeight(mActivity);
        Log.e(TAG, "screenWidth:" + screenWidth);
        Log.e(TAG, "screenHeight:" + screenHeight);
        Log.e(TAG, "statusBarHeight:" + statusHeight);

        // px 物理屏幕上的现实 1px是屏幕上现实的一个点
        // dp是安卓系统中计量标准，dp 能在不同密度的休眠上保持恒定的尺寸，dpi表示ppi（pixcel per inch) 点每英寸

        int screenW = ScreenUtils.pxToDpInt(mActivity, screenWidth);
        int screenH = ScreenUtils.pxToDpInt(mActivity, screenHeight);
        int statusBarH = ScreenUtils.pxToDpInt(mActivity, statusHeight);
        Log.e(TAG, "screenW:" + screenW);
        Log.e(TAG, "screenH:" + screenH);
        Log.e(TAG, "statusBarH:" + statusBarH);
        // The nav bar and action bar measurements are only logged; none of them reach the returned
        // JSON.
        Log.e(TAG, "navBarHeight:" + ScreenUtils.getNavBarHeight(mActivity));
        int actionBarHeight = ScreenUtils.getActionBarHeight(mActivity);
        Log.e(TAG, "actionBarHeight:" + actionBarHeight);
        Log.e(TAG, "actionBarH:" + ScreenUtils.pxToDpInt(mActivity, actionBarHeight));

        Log.e(TAG, "navBarH:" + ScreenUtils.pxToDpInt(mActivity, 168.0F));//标题栏高度==导航栏高度
        Log.e(TAG, "tabBarH:" + ScreenUtils.pxToDpInt(mActivity, 144.0F));

        ScreenInfo screenInfo = new ScreenInfo();
        screenInfo.setScreenWidth(screenW);
        screenInfo.setScreenHeight(screenH);
        screenInfo.setStatusBarHeight(statusBarH);
        // Safe-area heights are reported as 0 while hasSafeArea is "1". Pages reading these fields
        // get the same values on every device.
        screenInfo.setTopSafeAreaHeight(0);
        screenInfo.setBottomSafeAreaHeight(0);
        screenInfo.setPlatform("Android");
        screenInfo.setHasSafeArea("1");//0没有，1有
        screenInfo.setNavBarHeight(45);//标题栏高度==导航栏高度
        screenInfo.setTabBarHeight(50);
        // Gson serializes the ScreenInfo fields into the JSON string the page receives as this
        // method's return value.
        String msg = new Gson().toJson(screenInfo);//返回的都是String，由于Native无法像Web一样自由处理数据，所以，通信之间只能采用一种数据类型，就失去了任意传递的能力
        Log.e(TAG, "getScreenInfo: msg = " + msg);
        return msg;
    }

    /**
     * 获取手机定位信息
     */
    @JavascriptInterface
    public void getLocation() {
        // This method only logs which kind of host called it and returns nothing, so any real
        // location lookup depends on a subclass overriding it.
        Log.e(TAG, "获取手机定位信息");

        if (mActivity instanceof BaseH5Aty) {
            Log.e(TAG, "通用H5页面(方法已CommH5WithTitleAty页面中重写)~!@");
        } else if (mActivity instanceof HomeActivity) {
            Log.e(TAG, "App底部菜单tabbar主菜单H5~!@");
        } else {
            Log.e(TAG, "其它H5页面~!@");
        }
    }

    /**
     * 检查是否有麦克风访问权限
     */
    @JavascriptInterface
    public String checkMicrophoneAuth() {
        Log.e(TAG, "检查麦克风权限");

        // The branches only choose a log line; the result is the same for every host.
        if (mActivity instanceof BaseH5Aty) {
            Log.e(TAG, "通用H5页面(方法已CommH5WithTitleAty页面中重写)~!@");
        } else if (mActivity instanceof HomeActivity) {
            Log.e(TAG, "App底部菜单tabbar主菜单H5~!@");
        } else {
            Log.e(TAG, "其它H5页面~!@");
        }

        // Always reports status 0, whether or not microphone permission is held.
        ViewInfo viewInfo = new ViewInfo();
        viewInfo.setStatus(0);
        String msg = new Gson().toJson(viewInfo);
        Log.e(TAG, "getAuthStatus: msg = " + msg);
        return msg;
    }

    /**
     * H5页面向原生Native发送消息
     */
    @JavascriptInterface
    public String sendMsg(final String msgType, final String bizType, final String bizData) {
        // msgType only selects a log line; the returned JSON depends solely on bizType through
        // handleMsgInfo.
        Log.e(TAG, "H5页面向原生Native发送消息");

        Log.e(TAG, "msgType:" + msgType);
        if (TextUtils.equals(msgType, "0")) {
            Log.e("JSHook", "sendMsg: 园区通");
        } else if (TextUtils.equals(msgType, "1")) {
            Log.e(TAG, "sendMsg: OA(泛微)");
        } else if (TextUtils.equals(msgType, "2")) {
            Log.e(TAG, "sendMsg: 金蝶");
        } else if (TextUtils.equals(msgType, "3")) {
            Log.e(TAG, "sendMsg: 明源");
        } else if (TextUtils.equals(msgType, "4")) {
            Log.e(TAG, "sendMsg: 星瀚");
        } else {
            Log.e(TAG, "sendMsg: 其它");
        }

        return handleMsgInfo(bizType, bizData);
    }

    /**
     * 按业务类型处理H5消息，返回JSON格式的处理结果
     */
    private String handleMsgInfo(String bizType, final String bizData) {
        Log.e(TAG, "handleMsgInfo");
        Log.e(TAG, "bizType: " + bizType);
        Log.e(TAG, "bizData: " + bizData);

        RespInfo respInfo = new RespInfo();
        respInfo.setStatus("1");
        respInfo.setMsg("成功");
        respInfo.setData("");

        // Type "0" opens an existing group chat by groupId, using chat type 2.
        if (TextUtils.equals(bizType, "0")) {
            Log.e(TAG, "sendMsg: 一键建群");
            MsgInfo msgInfo = new Gson().fromJson(bizData, MsgInfo.class);
            String groupId = msgInfo.getGroupId();
            Log.e(TAG, "groupId:" + groupId);
            String requestId = msgInfo.getRequestId();
            Log.e(TAG, "requestId:" + requestId);
            String url = msgInfo.getUrl();
            Log.e(TAG, "url:" + url);
            if (!TextUtils.isEmpty(groupId)) {
                // Shared layout rule: HomeActivity with the static isExpanded flag set shows a
                // fold fragment inside itself; any other host starts a standalone activity.
                if (mActivity instanceof HomeActivity && HomeActivity.isExpanded) {
                    ((HomeActivity) mActivity).foldStartFragment(ChatFoldFragment.actionStart(mActivity, groupId, 2), true);
                } else {
                    ChatActivity.actionStart(mActivity, groupId, 2);
                }
            } else {
                com.sytavel.utils.ToastUtils.show(mActivity, "groupId不能为空");
            }
        } else if (TextUtils.equals(bizType, "1")) {
            Log.e(TAG, "sendMsg: 手动建群");
            MsgInfo msgInfo = new Gson().fromJson(bizData, MsgInfo.class);
            List<MsgInfo.MemberBean> members = msgInfo.getMembers();
            Log.e(TAG, "members:" + members);
            String requestId = msgInfo.getRequestId();
            Log.e(TAG, "requestId:" + requestId);
            String url = msgInfo.getUrl();
            Log.e(TAG, "url:" + url);
            if (members != null && members.size() > 0) {
                for (int i = 0; i < members.size(); i++) {
                    Log.e(TAG, "model:" + members.get(i).toString());
                }
            }
            if (mActivity instanceof HomeActivity && HomeActivity.isExpanded) {
                OAGroupFoldFragment fragment = new OAGroupFoldFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("msgInfo", msgInfo);
                fragment.setArguments(bundle);
                ((HomeActivity) mActivity).foldStartFragment(fragment, true);
            } else {
                mActivity.startActivity(new Intent(mActivity, OAGroupActivity.class).putExtra("msgInfo", msgInfo));
            }
        } else if (TextUtils.equals(bizType, "2")) {
            Log.e(TAG, "sendMsg: 登录校验");
            VerifyInfo verifyInfo = new Gson().fromJson(bizData, VerifyInfo.class);
            Log.e(TAG, "VerifyInfo: " + verifyInfo.toString());
            //隐藏校验的webview页面，回调通知登录页已经校验
            if (mActivity instanceof LoginActivity) {
                ((LoginActivity) mActivity).hideVerifyWebview(verifyInfo);
            }
        } else if (TextUtils.equals(bizType, "3")) {
            Log.e(TAG, "sendMsg: '股权投资与基金'-手动建群");
            MsgInvestInfo msgInfo = new Gson().fromJson(bizData, MsgInvestInfo.class);
            //'股权投资与基金'-项目id
            String projectId = msgInfo.getProjectId();
            Log.e(TAG, "projectId:" + projectId);
            //'股权投资与基金'-项目名称
            String projectName = msgInfo.getProjectName();
            Log.e(TAG, "projectName:" + projectName);
            //'股权投资与基金'-群名称
            String groupName = msgInfo.getGroupName();
            Log.e(TAG, "groupName:" + groupName);
            // All three of project id, project name and group name must be non-null and non-empty;
            // otherwise only a toast is shown.
            if ((projectId != null && projectId.length() > 0) &&
                    (projectName != null && projectName.length() > 0) &&
                    (groupName != null && groupName.length() > 0)) {
                if (mActivity instanceof HomeActivity && HomeActivity.isExpanded) {
                    Log.e(TAG, "折叠屏展开~!@");
                    //‘股权投资与基金’项目群-折叠屏
                    OAGroupInvestFoldFragment foldFragment = new OAGroupInvestFoldFragment();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("msgInfo", msgInfo);
                    foldFragment.setArguments(bundle);
                    ((HomeActivity) mActivity).foldStartFragment(foldFragment, true);
                } else {
                    Log.e(TAG, "非折叠屏展开~!@");
                    //'股权投资与基金'-项目群
                    mActivity.startActivity(new Intent(mActivity, OAGroupInvestActivity.class).putExtra("msgInfo", msgInfo));
                }
            } else {
                com.sytavel.utils.ToastUtils.show(mActivity, "项目id、项目名称或群名称为空");
            }
        } else {
            Log.e(TAG, "sendMsg: 其它");
            com.sytavel.utils.ToastUtils.show(mActivity, "App暂不支持的业务类型");
            respInfo.setStatus("0");
            respInfo.setMsg("失败");
        }

        String msg = new Gson().toJson(respInfo);
        Log.e(TAG, "callback4Msg: msg = " + msg);
        return msg;
    }

    /**
     * 页面跳转
     * @param pageClose 跳转类型 1 关闭当前页并跳转 2 直接跳转
     * @param pageKey   跳转类型 H5 Approve
     * @param pageData  跳转类型 H5 时传入跳转链接
     */
    @JavascriptInterface
    public String jumpPage(String pageClose, String pageKey, String pageData) {
        Log.e(TAG, "jumpPage: 页面跳转");
        Log.e(TAG, "pageClose:" + pageClose + " pageKey:" + pageKey + " pageData:" + pageData);

        switch (pageKey) {
            case "H5": {
                Log.e(TAG, "跳转H5页面~!@");
                if (mActivity instanceof HomeActivity && HomeActivity.isExpanded) {
                    CommH5WithTitleFragment f = new CommH5WithTitleFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_title", "");
                    bundle.putString("key_url", pageData);
                    // The fold route stores these flags as Strings, while the activity route below
                    // stores the char values '0' and '1', so each receiver must read the extra
                    // with the matching type.
                    bundle.putString("key_fullscreen", "0");
                    bundle.putString("key_titleStyle", "1");//普通标题
                    f.setArguments(bundle);
                    ((HomeActivity) mActivity).foldStartFragment(f, true);
                } else {
                    Intent intent = new Intent(mActivity, CommH5WithTitleAty.class);
                    intent.putExtra("key_title", "");
                    intent.putExtra("key_url", pageData);
                    intent.putExtra("key_fullscreen", '0');
                    intent.putExtra("key_titleStyle", '1');//普通标题
                    mActivity.startActivity(intent);
                }
                // pageClose "1" closes the current page after the new one has been started, so the
                // new page replaces it.
                if (pageClose.equals("1")) {
                    if (mFragment != null) {
                        mFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        mActivity.finish();
                    }
                }
                break;
            }
            case "Approve": {
                // For Approve, pageClose "1" only closes the current page and opens nothing; any
                // other value opens the approval page without closing.
                if (pageClose.equals("1")) {
                    if (mFragment != null) {
                        mFragment.requireActivity().getSupportFragmentManager().popBackStack();
                    } else {
                        mActivity.finish();
                    }
                } else {
                    AllService service = new AllService(mActivity);
                    service.toNextPageByAppUrl(mActivity instanceof HomeActivity, mActivity instanceof HomeActivity, "TODO_APPROVAL", "", "");
                }
                break;
            }
        }

        return "jumpPage: 页面跳转" + ">>>>>" + "pageClose:" + pageClose + " pageKey:" + pageKey + " pageData:" + pageData;
    }

    /**
     * Returns false for empty data, with a toast, and for any host that is not a BaseH5Aty. True
     * means only that the bitmap was handed to saveImageForH5, not that it was written.
     */
    @JavascriptInterface
    public boolean saveImage(String base64Data, String mime) {
        Log.e(TAG, "保存图片");
        if (base64Data == null || base64Data.length() == 0) {
            com.sytavel.utils.ToastUtils.show(mActivity, "保存图片失败");
            return false;
        }
        Bitmap bitmap = BaseH5Aty.base64ToBitmap(base64Data);
        if (mActivity instanceof BaseH5Aty) {
            ((BaseH5Aty) mActivity).saveImageForH5(bitmap);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取图片
     *
     * @param source 获取方式，0：从相机获取 1：从相册获取
     * @param size   压缩大小 50% ---> 50
     */
    @JavascriptInterface
    public void getImage(String source, String size) {
        // Camera or gallery selection is delegated to BaseH5Aty; any other host ignores the call,
        // and the result reaches the page through that activity.
        Log.e(TAG, "相机/相册获取图片");
        if (mActivity instanceof BaseH5Aty) {
            ((BaseH5Aty) mActivity).getImageForH5(source, size);
        }
    }

    /**
     * H5获取页面显示状态
     */
    @JavascriptInterface
    public String getViewStatus() {
        // Returns ViewInfo JSON from a BaseH5Aty host and an empty string from any other host, so
        // the page must handle "" as not available.
        Log.e(TAG, "获取H5页面显示状态");

        if (mActivity instanceof BaseH5Aty) {
            int viewStatus = ((BaseH5Aty) mActivity).getViewStatus();
            ViewInfo viewInfo = new ViewInfo();
            viewInfo.setStatus(viewStatus);
            String msg = new Gson().toJson(viewInfo);
            Log.e(TAG, "getViewStatus: msg = " + msg);
            return msg;
        } else {
            Log.e(TAG, "App底部菜单tabbar主菜单H5~!@");
            return "";
        }
    }

    /**
     * 分享到微信平台
     *
     * @param title    分享标题
     * @param describe 描述内容
     * @param url      跳转地址
     * @param imgUrl   图片内容
     */
    @JavascriptInterface
    public void goShare(final String title, final String describe, final String url, final String imgUrl) {
        // Only a BaseH5Aty host can share; other hosts log and return without any callback to the
        // page.
        Log.d(TAG, title);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof BaseH5Aty) {
                    ((BaseH5Aty) mActivity).openShare(title, describe, url, imgUrl);
                } else {
                    Log.e(TAG, "App底部菜单tabbar主菜单H5~!@");
                }
            }
        });
    }

    /**
     * 新增微信分享改为分享小程序
     */
    @JavascriptInterface
    public void wxMiniShare(final String title, final String describe, final String url, String imgUrl, String miniUserName, String miniPath, String miniprogramType) {
        // Empty inputs are replaced with defaults before posting: type "0", path
        // "pages/center/center", image "", and a fixed default for the user name. These locals are
        // effectively final, so the runnable can capture them.
        Log.d(TAG, title);
        String userName = TextUtils.isEmpty(miniUserName) ? "YOUR_MINI_PROGRAM_ID" : miniUserName;//小程序原始 ID
        String type = TextUtils.isEmpty(miniprogramType) ? "0" : miniprogramType;// 0 正式版/ 1 测试版/2 体验版，默认为0
        String path = TextUtils.isEmpty(miniPath) ? "pages/center/center" : miniPath;//跳转地址分享首页：pages/center/center
        String img = TextUtils.isEmpty(imgUrl) ? "" : imgUrl;//微信分享，兼容低版本图片

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mActivity instanceof BaseH5Aty) {
                    ((BaseH5Aty) mActivity).openShare(title, describe, url, img, userName, type, path);
                } else {
                    Log.e(TAG, "App底部菜单tabbar主菜单H5~!@");
                }
            }
        });
    }


    @JavascriptInterface
    public void goNativeService(String h5path, String name, String path) {
        LogUtils.LogD(TAG, "path:" + path + ",name:" + name + ",h5path:" + h5path);
        LogUtils.LogD(TAG, "path:" + path + ",name:" + name + ",h5path:" + h5path);
        // path is the route key for AllService, name and h5path are passed through, and both
        // booleans tell whether the host is HomeActivity.
        AllService service= new AllService(mActivity);
        service.toNextPageByAppUrl(mActivity instanceof  HomeActivity,mActivity instanceof  HomeActivity,path,name,h5path);
    }

    @JavascriptInterface
    public void setEmsDepartmentInfo(String msgList) {
        // Parses the page's department JSON and copies park and department ids and names into the
        // global Session, replacing the current project and department for the whole app.
        Gson gson = new Gson();
        EmsDepartmentInfoBean bean = gson.fromJson(msgList, EmsDepartmentInfoBean.class);
        LogUtils.LogD(TAG, "emsDepartmentName:" + bean.getEmsDepartmentName() + ",emsDepartmentId:" + bean.getEmsDepartmentId() + ",EmsParkName:" + bean.getEmsParkName()
        + ",EmsParkId:" + bean.getEmsParkId());
        Session.setProjectId(bean.getEmsParkId());
        Session.setProjectName(bean.getEmsParkName());
        Session.setDeptId(bean.getEmsDepartmentId());
        Session.setDeptName(bean.getEmsDepartmentName());
    }

    @JavascriptInterface
    public void  selectPark() {
        LogUtils.LogE(TAG, "切换项目（园区）");
        // The isH5 flag marks the picker as opened from a page. The choice returns to the host
        // activity's onActivityResult under request code 306.
        Intent intent = new Intent(mActivity, SelectProjectNewActivity.class);
        intent.putExtra("isH5", true);
        mActivity.startActivityForResult(intent, 306);
    }

    @JavascriptInterface
    public void goNativeMsg(String msgList) {
        LogUtils.LogD(TAG, "goNativeMsg跳转进来了：" + msgList);
        Gson gson = new Gson();
        // The TypeToken preserves the element type, so Gson builds MsgSerListResp.DataBean items
        // that can be passed on as a Parcelable list.
        ArrayList<MsgSerListResp.DataBean> beans = gson.fromJson(msgList, new TypeToken<ArrayList<MsgSerListResp.DataBean>>() {
        }.getType());
        if (mActivity instanceof HomeActivity && HomeActivity.isExpanded) {
            MyNoticeListFoldFragment fragment = new MyNoticeListFoldFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("beanList", beans);
            // The list opens at the first item, because position is always "0".
            bundle.putString("position", "0");
            fragment.setArguments(bundle);
            ((HomeActivity) mActivity).foldStartFragment(fragment, true);
        } else {
            Intent intent = new Intent(mActivity, MyNoticeListActivity.class);
            intent.putParcelableArrayListExtra("beanList", beans);
            intent.putExtra("position", "0");
            mActivity.startActivity(intent);
        }

    }

    @JavascriptInterface
    public void goPppay(final String id, final String orderUrl, final String homeUrl) {
        Log.e(TAG, "H5调起APP全民付功能");
        // The three values are passed through unchanged as extras; the payment flow itself runs in
        // PayActivity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, PayActivity.class);
                intent.putExtra("orderUrl", orderUrl);
                intent.putExtra("homeUrl", homeUrl);
                intent.putExtra("id", id);
                mActivity.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void goPppayNew( String payInfo, String orderUrl, String homeUrl) {
        Log.e(TAG, "H5调起APP全民付功能New="+payInfo);
        // PayInfo is parsed on the bridge thread before posting, and the isH5New flag tells
        // PayActivity to read the bean instead of the id that goPppay sends.
        PayInfo payInfobean = new Gson().fromJson(payInfo, PayInfo.class);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, PayActivity.class);
                intent.putExtra("orderUrl", orderUrl);
                intent.putExtra("homeUrl", homeUrl);
                intent.putExtra("bean", payInfobean);
                intent.putExtra("isH5New", true);
                mActivity.startActivity(intent);
            }
        });
    }



    @JavascriptInterface
    public void  gaodeShareSearch(String slong, String slat, String dlong, String dlat, String sname, String dname) {
        // If the map app is missing, a web marker for the destination only is opened. For example,
        // dlong "116.4", dlat "39.9" and dname "A" give ".../marker?position=116.4,39.9&name=A".
        // Otherwise, a native route from source to destination is requested.
        boolean amapInstalled = ShareUtil.isAppInstalled(mActivity, "com.autonavi.minimap");
        if (!amapInstalled) {
            if (mActivity instanceof HomeActivity && HomeActivity.isExpanded) {
                ((HomeActivity) mActivity).foldStartFragment(CommH5WithTitleFragment.startCommonH5(mActivity,
                        "https://uri.amap.com/marker?position=" + dlong + "," + dlat + "&name=" + dname, "导航"), true);
            } else {
                CommH5WithTitleAty.startCommonH5(mActivity, "https://uri.amap.com/marker?position=" + dlong + "," + dlat + "&name=" + dname, "导航");
            }
        } else {
            // Arguments are reordered latitude-first to match openGaoDeMap. Each coordinate must
            // be a numeric string, or Double.parseDouble throws.
            openGaoDeMap(Double.parseDouble(slat), Double.parseDouble(slong), sname,
                    Double.parseDouble(dlat), Double.parseDouble(dlong), dname);
        }
    }

    /**
     * The intent is pinned to the map app's package, so it never resolves elsewhere. The route URI
     * carries this app's name as sourceApplication along with source and destination coordinates
     * and names.
     */
    private void openGaoDeMap(double slat, double slon, String sname, double dlat, double dlon, String dname) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.autonavi.minimap");
        //设置分类为默认
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("androidamap://route?sourceApplication=" +
                mActivity.getString(R.string.app_name) + "&slat=" + slat + "&slon=" + slon + "&sname=" + sname + "&dlat="
                + dlat + "&dlon=" + dlon + "&dname=" + dname + "&dev=0&m=0&t=1"));
        mActivity.startActivity(intent);
    }

    /**
     * H5-跳转消息列表
     *
     * @param msgSerName  消息title消息名称
     * @param msgNewNum   消息数量
     * @param url         消息地址
     */
    @JavascriptInterface
    public void jumpMessageList(String msgSerName, String msgNewNum, String url) {
        Intent intent;
        // A non-empty url opens the URL-based list screen; otherwise the general message screen
        // opens with an empty url extra.
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(mActivity, MyMsgNewListActivity.class);
            intent.putExtra("msg_new_url", url);
        } else {
            intent = new Intent(mActivity, MyMsgNewActivity.class);
            intent.putExtra("msg_new_url", "");
        }
        Integer msgnum;
        // Non-numeric or null counts become 0, and non-positive counts are sent as "0". For
        // example, "5" gives "5", while "-3" and "abc" both give "0".
        try {
            msgnum = Integer.valueOf(msgNewNum);
        } catch (NumberFormatException e) {
            msgnum = 0;
        }
        if (msgnum > 0) {
            intent.putExtra("msg_new_num", msgnum + "");
        } else {
            intent.putExtra("msg_new_num", "0");
        }
        // An empty service name falls back to the default title "消息通知".
        if (!TextUtils.isEmpty(msgSerName)) {
            intent.putExtra("msg_new_ser_name", msgSerName);
        } else {
            intent.putExtra("msg_new_ser_name", "消息通知");
        }

        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void jumpIMChatSendMessage(String userId, String message, int chatType) {
        // Only chatType 1 (single chat) and 2 (group chat) survive; every other value is mapped to
        // 3 and rejected below with a toast.
        int conversationType = 0;
        if (chatType == 1) {
            conversationType = 1;
        } else if (chatType == 2) {
            conversationType = 2;
        }else{
            conversationType = 3;
        }
        if (conversationType != 1 && conversationType != 2) {
            com.sytavel.utils.ToastUtils.show(mActivity, "创建会话失败：仅支持单聊及群聊会话类型（chatType：1或2）");
            LogUtils.LogE(TAG, "创建会话失败：仅支持单聊及群聊会话类型（chatType：1或2）,传入会话类型为（"+chatType+"）");
            return;
        }
        // A final copy is needed because conversationType is reassigned above and the anonymous
        // Runnable can capture only final or effectively final locals.
        final int finalConversationType = conversationType;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EMMessage emMessage = EMMessage.createTextSendMessage(message, userId);
                // Type 1 keeps the message's default single-chat type; only type 2 switches to
                // GroupChat, where userId is used as the group id.
                if (finalConversationType == 2) {
                    emMessage.setChatType(EMMessage.ChatType.GroupChat);
                }
                emMessage.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtils.LogD(TAG, "jumpIMChatSendMessage-发送成功");
                    }

                    @Override
                    public void onError(int code, String error) {
                        LogUtils.LogE(TAG, "jumpIMChatSendMessage-发送失败：" +code+"  "+error);
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                        LogUtils.LogD(TAG, "jumpIMChatSendMessage-发送进度：" +progress+"  "+status);
                    }
                });
                // Sending is asynchronous, and its callbacks only log. The chat screen opens right
                // away without waiting for delivery, so a failed send is not reported to the page.
                EMClient.getInstance().chatManager().sendMessage(emMessage);
                if (mActivity instanceof HomeActivity && HomeActivity.isExpanded) {
                    ((HomeActivity) mActivity).foldStartFragment(ChatFoldFragment.actionStart(mActivity, userId, finalConversationType), true);
                } else {
                    ChatActivity.actionStart(mActivity, userId, finalConversationType);
                }
            }
        });
    }

    @JavascriptInterface
    public void updateChatList() {
        // Posts a plain String event; any EventBus subscriber taking a String receives it and must
        // check the value to decide whether to reload its chat list.
        EventBus.getDefault().post("fold_chat_home_data");
    }
}

/*
 * Runs the launch screen. It saves session ids, asks for storage and location permissions, and
 * once they are granted asks the server whether a newer version exists. Meanwhile a single
 * location fix requests up to three nearby ad images into mImgList. Depending on the version
 * reply, it either opens StartupAdvActivity or shows an update dialog; that dialog can lead to a
 * download, a signature-checked install and then finish(). The version reply stores mApkUrl and
 * mIsForceUpdate, which the download, retry and cancel handlers read later. The ad page only
 * receives images if the image reply arrives before its delay ends.
 */
package com.sytavel.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sytavel.R;
import com.sytavel.base.PermissionListener;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.request.LaunchImgReq;
import com.sytavel.http.bean.request.SessionInfoReq;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.bean.response.LaunchImgResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.update.ProgressDialog;
import com.sytavel.update.UpdateDownloader;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 启动页
 */
public class StartupPageActivity extends Activity implements PermissionListener{
    private static final String TAG = "StartupPageActivity";

    private Context mContext;
    /**
     * Only compared in onActivityResult: a result carrying 103 restarts the permission check, and
     * with it the version check.
     */
    private final int REQUEST_CODE_UNKNOWN_APP = 103;
    /**
     * Request code used for the runtime permission dialog; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private final int REQUEST_CODE_PERMISSION_APPLY = 1;

    /**
     * Shared update prompt. Its text and cancel-button visibility are set per reply in
     * httpCheckVersion, while its listeners are fixed once in initConfirmDialog.
     */
    private ConfirmDialog mConfirmDialog;
    private String mApkUrl;
    private ProgressDialog mProgressDialog;
    /**
     * Asks before downloading over a non-Wi-Fi connection. Its button listeners are reassigned on
     * every prepareDownload call.
     */
    private ConfirmDialog mWifiConfirmDialog;
    private boolean mIsForceUpdate;
    /** 服务器返回的广告图片集合 */
    private List<String> mImgList = new ArrayList<String>(3);
    /** 2秒启动时间 */
    private final long delayMillis = 2000;
    /**
     * Recreated on each call to showNetworkErrorDialog, so only the newest one stays referenced.
     */
    private ConfirmDialog networkErrorDialog;
    // 启动定位
    public AMapLocationClient mLocationClient;

    /**
     * The version check can be sent from inside checkPermissions when every permission is already
     * held. The dialogs it shows are built after that call, so they must exist before its reply
     * handler runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.LogD(TAG, "onCreate start");
        setContentView(R.layout.activity_startup_page);
        ActivityManager.getInstance().addActivity(this);
        mContext = this;
        httpGetSessionInfo();//调SessionInfo
        checkPermissions(this);//这里检测权限真正调用了getVersion
        //高德地图初始化
        startLocation();

        initConfirmDialog();
        initProgressDialog();
        initWifiConfirmDialog();
    }

    /**
     * Each fix sends the image request with latitude and longitude turned into decimal strings.
     * Because the client is set to a single fix, this normally fires once.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {//回调接口赋值
            httpGetNearestParkImage(String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));
        }
    };

    /**
     * Two option objects are applied in turn, each followed by a start. The first carries the
     * sign-in purpose and is applied with a stop/start so that purpose takes effect. The second
     * carries the battery-saving mode and the single-fix flag, and it is the last one passed to
     * the client.
     */
    private void startLocation() {
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        // 初始化AMapLocationClientOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        // 设置定位场景为签到
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mOption);
            // 设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        // 设置定位模式为AMapLocationMode.Battery_Saving，低功耗模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // 设置是否仅定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    private void initWifiConfirmDialog() {
        mWifiConfirmDialog = new ConfirmDialog(mContext);
        mWifiConfirmDialog.setConfirmText("继续下载");
        mWifiConfirmDialog.setCancelText("暂不更新");
        mWifiConfirmDialog.setContent("您未开启WIFI,继续下载将消耗流量");
    }

    /**
     * Any dialog of this kind still showing is dismissed before a new one is built, so repeated
     * failures never stack dialogs. Only the retry button is visible. Back cancels it: under a
     * forced update that closes the activity, otherwise it opens the ads at once.
     */
    private void showNetworkErrorDialog(String msg) {
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            networkErrorDialog.dismiss();
        }
        networkErrorDialog = new ConfirmDialog(mContext);
        networkErrorDialog.setCancelable(true);
        networkErrorDialog.setCanceledOnTouchOutside(false);
        networkErrorDialog.setCancelVisible(View.GONE);
        networkErrorDialog.setContent(msg);
        networkErrorDialog.setConfirmText("重试");
        networkErrorDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            // The re-check is asynchronous, so prepareDownload uses the URL already stored; the
            // re-check's reply only refreshes mApkUrl and mIsForceUpdate for later attempts.
            @Override
            public void onConfirm() {
                // 重新请求checkVersion(目的是获得下载链接和判断当前是否为强制更新)
                httpGetUpdateApkUrl();
                prepareDownload();// 执行下载
            }
        });
        networkErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mIsForceUpdate) {
                    finish();
                } else {
                    startAdv(0);
                }
            }
        });
        networkErrorDialog.show();
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The back key and the cancel button are handled separately. Back respects mIsForceUpdate,
     * while the cancel button always opens the ads. That is consistent because the cancel button
     * is hidden for forced updates.
     */
    private void initConfirmDialog() {
        LogUtils.LogD(TAG, "initConfirmDialog");
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setConfirmText("开始下载");
        mConfirmDialog.setCancelText("暂不更新");
        mConfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mIsForceUpdate) {// 强制更新
                    finish();
                } else {
                    startAdv(0);
                }
            }
        });
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Dismissing here goes through dismiss rather than cancel, so the OnCancelListener
                // above does not also run.
                mConfirmDialog.dismiss();
                prepareDownload();// 执行下载
            }
        });
        mConfirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                startAdv(0);
            }
        });
    }

    /**
     * Reports false when there is no active network at all, so an offline device gets the
     * mobile-data warning rather than a direct download.
     */
    private boolean isWifi() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        } else {
            return false;
        }
    }



    /**
     * Storage is needed for the APK written under /sdcard, and location for the fix behind the ad
     * images. Every call in this class passes the activity itself as the listener.
     */
    public void checkPermissions(PermissionListener listener) {
        requestRuntimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is checked, but resultCode and data are ignored.
        if (REQUEST_CODE_UNKNOWN_APP == requestCode) {
            // 权限检测重新调起，再次检查是否有读写手机存储和位置权限
            checkPermissions(this);
        }
    }

    /***
     * 自动安装apk
     */
    public void  installAPK() {
        // Reads the APK from a fixed path. A missing file or a failed signature check only logs
        // and returns, without finishing. On Android 7.0 and later the file is exposed through the
        // FileProvider authority "<package>.provider" with read permission granted. Older versions
        // use a file Uri in a new task. setFlags replaces all flags, so each branch carries
        // exactly one. The installer is started, and the activity finished, only if some activity
        // can handle the intent.
        File file =new File( "/sdcard/ovu_temp/ovupark.apk");
        if(!file.exists())
        {
            Log.e("AAAA","APK文件丢失");
            return;
        }
        if (!hasMatchingSignature(file)) {
            Log.e("AAAA","APK签名校验失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName()+".provider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if(mContext.getPackageManager().queryIntentActivities(intent, 0).size()>0)
        {
            startActivity(intent);
            finish();
        }
    }

    /**
     * Accepts the archive only if it parses, contains at least one signature and declares this
     * app's own package name. The signature arrays are then compared as sets, so order and
     * duplicates do not matter: installed {A,B} matches archive {B,A}, but {A} does not match
     * {A,B}. If the installed package cannot be found, the result is false.
     */
    private boolean hasMatchingSignature(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures)).equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * With Wi-Fi the download starts immediately. Otherwise the warning dialog decides, and its
     * cancel button closes the activity instead of opening the ads.
     */
    private void prepareDownload() {
        if (isWifi()) {
            startDownload();
        } else {
            mWifiConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    startDownload();
                }
            });

            mWifiConfirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });
            mWifiConfirmDialog.show();
        }
    }

    /** 开始下载 */
    private void startDownload() {
        // The progress dialog cannot be dismissed by the user, so it stays up until a listener
        // callback closes it. Both failure callbacks go to the retry dialog, whose retry button
        // calls prepareDownload again.
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        UpdateDownloader downloader = new UpdateDownloader(mContext, mApkUrl);
        /** 用于更新进度条进度 */
        downloader.setDownloadListener(new UpdateDownloader.DownloadListener() {
            /** 下载当中更新进度 */
            @Override
            public void onDownload(int progress) {
                mProgressDialog.updateProgress(progress);
            }

            @Override
            public void onFinish() {
                /** 安装  关闭进度框  再结束程序 */
                installAPK();
                mProgressDialog.dismiss();
                finish();
            }

            @Override
            public void onFail() {
                mProgressDialog.dismiss();
                showNetworkErrorDialog("下载失败，请重试");
            }

            @Override
            public void onServerFileNotFound() {
                mProgressDialog.dismiss();
                showNetworkErrorDialog("服务器文件路径错误");
            }
        });
        downloader.downloadAPK();// 执行下载
    }

    /** 进入广告页 */
    private void startAdv(long delay) {
        // The Handler is bound to the looper of the calling thread. The image list is read when
        // the delay expires, not when this is called. Images are attached only when at least three
        // URLs are present: with two URLs none are passed, and with five URLs only the first three
        // are passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, StartupAdvActivity.class);
                if (mImgList.size() >= 3) {
                    intent.putExtra("imgUrl1", mImgList.get(0));
                    intent.putExtra("imgUrl2", mImgList.get(1));
                    intent.putExtra("imgUrl3", mImgList.get(2));
                }
                startActivity(intent);
                finish();
            }
        }, delay);
    }

    /**
     * Results are appended to mImgList with addAll, so the list can grow past three entries. A
     * failed request leaves the list unchanged, and the ad page then opens without images. On
     * token timeout the two stored ids are cleared, matching httpGetSessionInfo.
     */
    private void httpGetNearestParkImage(String lat,String lot) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        LaunchImgReq req = new LaunchImgReq();
        req.setLatitudes(lat);
        req.setLongitude(lot);
        service.getNearestParkImage(req).enqueue(new MyCallback<Result<LaunchImgResp>>(mContext) {
            @Override
            protected void onSuccess(Result<LaunchImgResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                LaunchImgResp data = result.getData();
                mImgList.addAll(data.getFilePath());
            }
            @Override
            protected void onFail(String msg, int errorCode) {

            }
            /** 重写token超时接口 */
            @Override
            public void onTokenOut() {
                SPUtils.save("customer_user_id", null);
                SPUtils.save("company_id", null);
            }
        });
    }

    /**
     * The request reports a fixed client version, "3.1.2", and the server's reply is what decides
     * whether an update is offered. Status "0" means an update exists, and any other status opens
     * the ads after delayMillis (2000 ms), as a failed request also does.
     */
    private void httpCheckVersion() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CheckVersionReq req = new CheckVersionReq();
        req.setVersion("3.1.2");
        req.setType("android");
        req.setSource("1");
        service.checkVersion(req).enqueue(new MyCallback<Result<CheckVersionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CheckVersionResp> result) {
                // A null body or data opens no dialog; the ad page opens after the usual delay.
                if (result == null || result.getData() == null) {
                    startAdv(delayMillis);
                    return;
                }
                CheckVersionResp data = result.getData();
                mApkUrl = data.getUrl();
                // Forced only when isforce is exactly "1". The dialog branch below tests for "0"
                // instead, so a value such as null hides the cancel button while leaving this
                // false; back then opens the ads.
                mIsForceUpdate = "1".equals(data.getIsforce());
                // 有新版本
                if ("0".equals(data.getStatus())) {
                    if ("0".equals(data.getIsforce())) {
                        // 非强制更新
                        mConfirmDialog.setContent(data.getDesc());
                        mConfirmDialog.setCancelVisible(View.VISIBLE);
                        // setCancelable and setCanceledOnTouchOutside are applied after show():
                        // back can cancel the dialog, but a tap outside cannot.
                        mConfirmDialog.show();
                        mConfirmDialog.setCancelable(true);
                        mConfirmDialog.setCanceledOnTouchOutside(false);
                    } else {
                        // 强制更新
                        mConfirmDialog.setContent(data.getDesc());
                        mConfirmDialog.setCancelVisible(View.GONE);
                        mConfirmDialog.show();
                        mConfirmDialog.setCancelable(true);
                        mConfirmDialog.setCanceledOnTouchOutside(false);
                    }
                } else {
                    // 已经是最新版本
                    LogUtils.LogD("","则放行");
                    startAdv(delayMillis);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                LogUtils.LogD("","msg = "+msg+" errorCode = "+errorCode);
                startAdv(delayMillis);
            }
        });
    }
    /**
     * 再次静默发送checkVersion请求，重新获取下载链接和是否强制更新
     * 注意：此方法不对界面做任何处理
     */
    private void httpGetUpdateApkUrl() {
        // Sends the same request as httpCheckVersion, but touches only mApkUrl and mIsForceUpdate.
        // An empty reply or a failure leaves both at their previous values.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CheckVersionReq req = new CheckVersionReq();
        req.setVersion("3.1.2");
        req.setType("android");
        req.setSource("1");
        service.checkVersion(req).enqueue(new MyCallback<Result<CheckVersionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CheckVersionResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                CheckVersionResp data = result.getData();
                mApkUrl = data.getUrl();
                mIsForceUpdate = "1".equals(data.getIsforce());
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    // 统一执行权限的申请流程
    protected void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        // Only permissions not yet granted are requested. When none are missing, the listener's
        // onGranted runs synchronously. When some are missing, the answer arrives in
        // onRequestPermissionsResult, which calls this activity's own onGranted/onDenied and not
        // the listener passed in.
        List<String> permissionList = new ArrayList<>();
        for (String per : permissions) {
            if (ContextCompat.checkSelfPermission(this, per) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(per);
            }
        }
        if (!permissionList.isEmpty()) {// 需要请求权限
            // 如果为6.0及以上，可以获取权限; 低于6.0，默认获取
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), REQUEST_CODE_PERMISSION_APPLY);
        } else {
            listener.onGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which happens when the request is interrupted, triggers
        // neither branch. The screen then stays without a version check.
        if (requestCode == REQUEST_CODE_PERMISSION_APPLY && grantResults.length > 0) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            if (deniedPermissions.isEmpty()) {
                // 获取权限成功
                onGranted();
            } else {
                // 获取权限失败
                onDenied(deniedPermissions);
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onGranted() {
        // Starts the version check, and the ad page or update flow follows from its reply.
        httpCheckVersion();//真正调用了getVersion
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        // A single refused permission closes the launch screen, whichever permission was refused.
        finish();
    }

    /**
     * Runs independently of the permission and version flow. Failure and token timeout both clear
     * the two stored ids. A reply with no data returns early, leaving any previously saved ids in
     * place.
     */
    private void httpGetSessionInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        service.getSessionInfo(new SessionInfoReq()).enqueue(new MyCallback<Result<SessionInfoResp>>(mContext) {
            @Override
            protected void onSuccess(final Result<SessionInfoResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                SPUtils.save("customer_user_id", result.getData().getParkUserId());
                SPUtils.save("company_id", result.getData().getCompanyId());
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                SPUtils.save("customer_user_id", null);
                SPUtils.save("company_id", null);
            }
            /** 重写token超时接口 */
            @Override
            public void onTokenOut() {
                SPUtils.save("customer_user_id", null);
                SPUtils.save("company_id", null);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stopping before onDestroy halts any pending location request before the client is
        // released, so no further fix reaches the listener.
        super.onDestroy();
        //关闭定位请求
        mLocationClient.stopLocation();
        //销毁定位client，防止内存泄漏
        mLocationClient.onDestroy();
    }
}

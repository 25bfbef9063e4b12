/*
 * Runs the launch screen that decides where the app goes next, once onMessage delivers the launch
 * intent. If the intent's extras carry an "f" field, it marks the start as a push launch, opens
 * the home screen and hands the push on. Otherwise initDialog builds the update, progress and
 * Wi-Fi dialogs. On first install it shows the terms dialog; on later starts it checks the session
 * and the app version, then routes to login or home. The version-check callbacks, update dialogs
 * and download share mApkUrl and mIsForceUpdate, while pushLaunch and leftStartup decide whether,
 * and only once, this screen hands over to the next one.
 */
package com.sytavel.login;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.example.cmedia.raw.other.AppDoSomething;
import com.example.cmedia.raw.other.AppInit;
import com.example.cmedia.raw.other.AppfacNetSDK;
import com.example.cmedia.raw.other.DataInvokeUtil;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.PermissionListener;
import com.sytavel.chat.bean.ChatTokenBean;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.dialog.ConfirmTermsDialog;
import com.sytavel.dialog.UpDateDialog;
import com.sytavel.home.bean.IMConfigInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.request.LaunchImgReq;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.bean.response.LaunchImgResp2;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.push.MyPreferences;
import com.sytavel.push.PushHelper;
import com.sytavel.service.DownLoadTask;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ThemeUtils;
import com.sytavel.utils.update.ProgressDialog;
import com.sytavel.utils.update.UpdateManager;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.fenralia.app.user.net.AppfacUserSDK;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;

import java.io.IOException;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Extends UmengNotifyClickActivity, so a notification click reaches this screen through onMessage;
 * PermissionListener supplies onGranted and onDenied.
 */
public class StartupPageActivity extends UmengNotifyClickActivity implements PermissionListener {
    private static final String TAG = "StartupPageActivity";
    /**
     * Delay used when the version check lets the user through or fails; the paths that follow a
     * user's choice in a dialog pass 100 ms to startAdv instead.
     */
    private final long delayMillis = 1000;
    private Context mContext;
    private UpDateDialog mConfirmDialog;
    private ConfirmDialog mWifiConfirmDialog;
    private ProgressDialog mProgressDialog;
    private ConfirmDialog networkErrorDialog;
    private UpdateManager updateManager;
    /**
     * Download URL from the latest version-check reply; startDownload hands it to UpdateManager,
     * so it must be filled before the user can confirm an upgrade.
     */
    private String mApkUrl;
    /**
     * True only when the reply's isforce is exactly "1"; the cancel handlers read it to choose
     * between finish() and continuing to the next screen.
     */
    private boolean mIsForceUpdate;

    /**
     * Last launch-image data returned by httpGetNearestParkImage2; the fields it carries are also
     * copied into SPUtils.
     */
    private LaunchImgResp2.DataBean launchImgResp2;

    /**
     * Set only in onMessage's "f" branch; once true, startAdv posts nothing, so the version check
     * cannot open a second screen.
     */
    private boolean pushLaunch = false;//标志位，是否由消息推送启动App：true - 是；false - 否

    /** Set by the first startLoginOrHome that leaves this screen, so the later version checks open nothing more. */
    private boolean leftStartup = false;

    /**
     * onCreate opens no dialog and sends no request; the startup flow begins in onMessage, which
     * calls initDialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LogUtils.LogE(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        mContext = this;
        // Stays true until the overridden finish() resets it, so it covers every request made
        // while this screen is open.
        RetrofitFactory.threeSecondTimeout = true;
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_startup_adv3);

        //init global
        MyApplication.getInstance().getGlobal();

        //init permission and factory
        MyApplication.getInstance().getPermission();//权限

        // Registered here and removed in onDestroy, so the activity list never keeps this screen
        // after it is destroyed.
        ActivityManager.getInstance().addActivity(this);

        // Only after the agreement has been recorded by the terms dialog's confirm handler are
        // push statistics started and the map and statistics privacy consents submitted here;
        // before that they are sent from onConfirm.
        if (MyPreferences.getInstance(this).hasAgreePrivacyAgreement()){
            //开始统计
            PushAgent.getInstance(this).onAppStart();
            //初始化高德地图隐私合规逻辑
            MapsInitializer.updatePrivacyShow(this,true,true);
            MapsInitializer.updatePrivacyAgree(this,true);
            //友盟统计初始化隐私合规
            UMConfigure.submitPolicyGrantResult(this, true);
        }


        // Stores the orange theme on every launch, before the log line reads back themeSub5Color
        // from the non-clearing store.
        ThemeUtils.saveTheme4Orange();
        Log.e(TAG, "ThemeColor:" + SPUtils.getStringNotClear("themeSub5Color"));

    }

    /**
     * Builds all dialogs, then picks the first-install path, which shows the terms dialog, or the
     * returning-user path, which checks the session and the version. It must run before any
     * version-check reply arrives, because that reply shows mConfirmDialog.
     */
    private void initDialog() {
        LogUtils.LogE(TAG, "initDialog~!@");
        // Order matters: initWifiConfirmDialog calls setLeftGravity on mConfirmDialog, so the
        // update dialog must already exist.
        initConfirmDialog();//升级
        initProgressDialog();
        initWifiConfirmDialog();
        ConfirmTermsDialog confirmTermsDialog = new ConfirmTermsDialog(this);
        // Declining the terms closes the app without storing the first-install flag, so the next
        // launch shows the terms again.
        confirmTermsDialog.setOnCancelClickListener(new ConfirmTermsDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
        //点击同意协议之后会执行的方法
        confirmTermsDialog.setOnConfirmClickListener(new ConfirmTermsDialog.OnConfirmClickListener() {
            // Runs the setup that a returning user gets without agreeing again: push pre-init, SDK
            // init, session check, privacy consents and the version check.
            @Override
            public void onConfirm() {
                Log.e(TAG, "onConfirm");

                //清除角标
                ShortcutBadger.applyCount(mContext, 0);
                ShortcutBadger.removeCount(mContext);

                Application application = getApplication();
                //友盟初始化
                PushHelper.preInit(application);

                //初始化CMedia
                initCMedia();
                // The session check and the version check below run at the same time; each reply
                // is handled on its own.
                httpGetSessionInfo();

                //初始化高德地图隐私合规逻辑
                MapsInitializer.updatePrivacyShow(StartupPageActivity.this,true,true);
                MapsInitializer.updatePrivacyAgree(StartupPageActivity.this,true);
                //友盟统计初始化隐私合规
                UMConfigure.submitPolicyGrantResult(mContext, true);

                getLocation();

                //防止再次启动广告页面弹出提示框
                SPUtils.saveBooleanNotClear("first_install_new_5.0.3", true);

                MyPreferences.getInstance(mContext).setAgreePrivacyAgreement(true);

                //友盟初始化_消息推送
                PushHelper.init(application);

            }
        });

        //初始化高德地图隐私合规逻辑
        MapsInitializer.updatePrivacyShow(this,true,true);
        //初次安装
        //判断是否已经签订用户协议，因为如果是卸载App后重新安装的第一次启动我们需要让用户再次签订协议
        if (!SPUtils.getBooleanNotClear("first_install_new_5.0.3")) {
            Log.e(TAG, "初次安装App");
            //清除cookie、session
            SPUtils.putStringSet("pref_cookies", null);
            SPUtils.clear(mContext);
            Session.clearExit();
            //如果是初次安装也就是说从未点击过【同意并继续】按钮，就弹出用户协议框
            confirmTermsDialog.show();
        }
        //非初次安装
        else {
            Log.e(TAG, "非初次安装App");

            // Returning user: verify the session and check the version; routing then happens
            // through startAdv.
            httpGetSessionInfo();

            //初始化高德地图隐私合规逻辑
            MapsInitializer.updatePrivacyShow(this,true,true);
            MapsInitializer.updatePrivacyAgree(this,true);
            getLocation();
        }

    }

    /**
     * Initialises MMKV, ARouter and the app's network and user SDKs with the Application context;
     * in this class it runs only from the terms dialog's confirm handler.
     */
    private void initCMedia() {
        MMKV.initialize(this);

        //init ARouter
        ARouter.init(getApplication());

        //初始化应用相关
        AppDoSomething.doSomething.initMust(getApplication());

        DataInvokeUtil.initVariable(this);
        AppInit.getOtherConfig();

        AppfacUserSDK.application = getApplication();

        AppfacNetSDK.init(getApplication(), true);
    }

    /**
     * 检查版本更新
     */
    private void getLocation() {
        // Starts no location request; its only effect is the version check.
        Log.e(TAG, "getLocation...<无效的定位方法，仅用于检测版本更新~!@>");
        httpCheckVersion();

    }

    /**
     * Builds the prompt shown by prepareDownload when the device is not on Wi-Fi; its click
     * listeners are set later, on each prepareDownload call.
     */
    private void initWifiConfirmDialog() {
        mConfirmDialog.setLeftGravity();
        mWifiConfirmDialog = new ConfirmDialog(mContext);
        mWifiConfirmDialog.setConfirmText("继续下载");
        mWifiConfirmDialog.setCancelText("暂不更新");
        mWifiConfirmDialog.setContent("您未开启WIFI,继续下载将消耗流量");
    }

    /**
     * Replaces any visible error dialog with a fresh one. It hides the cancel button, so the user
     * either retries or leaves with the back key.
     */
    private void showNetworkErrorDialog(String content) {
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            networkErrorDialog.dismiss();
        }
        networkErrorDialog = new ConfirmDialog(mContext);
        networkErrorDialog.setCancelable(true);
        networkErrorDialog.setCanceledOnTouchOutside(false);
        networkErrorDialog.setCancelVisible(View.GONE);
        networkErrorDialog.setContent(content);
        networkErrorDialog.setConfirmText("重试");
        networkErrorDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // httpGetUpdateApkUrl answers asynchronously, so the prepareDownload call that
                // follows works with the mApkUrl held at this moment.
                httpGetUpdateApkUrl();
                prepareDownload();
            }
        });
        // Back key: with a forced update the app closes, otherwise it moves on after 100 ms.
        networkErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mIsForceUpdate) {
                    finish();
                } else {
                    startAdv(100);
                }
            }
        });
        networkErrorDialog.show();
    }

    /**
     * Not cancelable, so a running download can only end through the listener's onCompleted or
     * onError.
     */
    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Configures the upgrade prompt once; httpCheckVersion later fills in its text and chooses
     * whether cancel is shown.
     */
    private void initConfirmDialog() {
        LogUtils.LogD(TAG, "initConfirmDialog");
        mConfirmDialog = new UpDateDialog(mContext);
        mConfirmDialog.setTitleVisible(View.VISIBLE);
        mConfirmDialog.setConfirmText("升级");
        mConfirmDialog.setCancelText("不，谢谢");
        mConfirmDialog.setLeftGravity();
        // Reached by the back key, since httpCheckVersion makes the dialog cancelable; a forced
        // update closes the app instead of continuing.
        mConfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mIsForceUpdate) {
                    finish();
                } else {
                    startAdv(100);
                }
            }
        });

        mConfirmDialog.setOnConfirmClickListener(new UpDateDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Download starts only with both storage permissions granted; on Android R and
                // later, Huawei devices also need all-files access.
                if (XHelper.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager() && XHelper.isHuaweiDevice()) {
                        new AlertDialog.Builder(mContext)
                                .setTitle("需要文件访问权限")
                                .setMessage("请手动进入设置页面，授予应用访问所有文件的权限。")
                                .setPositiveButton("去设置", (dialog, which) -> {
                                    // After the user returns from settings, onResume runs the
                                    // version check again, which shows the update dialog once
                                    // more.
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                    startActivity(intent);
                                })
                                .setNegativeButton("取消", (dialog, which) -> {
                                    if (mIsForceUpdate) {
                                        finish();
                                    } else {
                                        startAdv(100);
                                    }
                                })
                                .show();
                    } else {
                        mConfirmDialog.dismiss();
                        prepareDownload();
                    }
                } else {
                    // Keeps the update dialog open behind the permission prompt, so the user can
                    // tap upgrade again after granting.
                    mConfirmDialog.show();
                    // The platform returns false both before any request has been made and after
                    // the user chose not to be asked again, so both cases open the settings
                    // dialog.
                    boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(StartupPageActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (!rationale) {
                        //用户选择的“不再询问"
                        LogUtils.LogE("wangw", "用户选择了\"不再询问\"");
                        MyApplication.showPermissionSettingsDialog(2, StartupPageActivity.this);
                    } else {
                        XHelper.requestPermission(StartupPageActivity.this, 1001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
            }
        });

        // The cancel button always continues after 100 ms; it is hidden for forced updates, so
        // only optional updates reach this handler.
        mConfirmDialog.setOnCancelClickListener(new UpDateDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                startAdv(100);
            }
        });
    }


    /**
     * 是否wifi环境
     */
    private boolean isWifi() {
        // Without the network-state permission the connection type cannot be read, so the device
        // counts as not on Wi-Fi and the metered-download prompt appears.
        if (ContextCompat.checkSelfPermission(StartupPageActivity.this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }

        ConnectivityManager connMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is up, which also yields false.
        NetworkInfo activeNetworkInfo = connMgr.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after startDownload has created an UpdateManager; before that
        // they are dropped.
        if (updateManager != null) {
            updateManager.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * On Wi-Fi the download starts at once; otherwise the user must confirm using mobile data.
     */
    private void prepareDownload() {
        if (isWifi()) {
            startDownload();
        } else {
            // Listeners are set again on every call, so each retry from the error dialog replaces
            // the previous handlers.
            mWifiConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    startDownload();
                }
            });
            mWifiConfirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
                @Override
                public void onCancel() {
                    // Declining the mobile-data download closes the app, even when the update is
                    // optional.
                    finish();
                }
            });
            mWifiConfirmDialog.show();
        }
    }

    /**
     * Each call builds a new UpdateManager for mApkUrl, replacing the previous one that
     * onActivityResult and onRequestPermissionsResult forward to.
     */
    private void startDownload() {
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        updateManager = new UpdateManager(this, mApkUrl);
        updateManager.setOnDownloadListener(new UpdateManager.OnDownloadListener() {
            @Override
            public void onLoading(int progress) {
                mProgressDialog.updateProgress(progress);
            }

            @Override
            public void onCompleted() {
                mProgressDialog.dismiss();
            }

            @Override
            public void onError(IOException e) {
                mProgressDialog.dismiss();
                // On failure the progress dialog closes and the retry dialog opens, which asks for
                // the URL again and restarts prepareDownload.
                showNetworkErrorDialog("下载失败，请重试");
            }
        });

        updateManager.checkAndDownloadUpdate();
    }

    /**
     * The parameter hides the field of the same name, so callers pick the delay: 1000 after an
     * automatic check, 100 after a user choice.
     */
    private void startAdv(long delayMillis) {
        Log.e(TAG, "startAdv--" + pushLaunch);
        if (!pushLaunch){
            //启动进入Login 广告页
            LogUtils.LogD(TAG, "Math.random():" + (int) (Math.random() * 100 + 1));
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // thread that has one, as the main thread does.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    startLoginOrHome();
                }
            }, delayMillis);
        }
    }

    /**
     * Can be reached several times, from version-check replies, dialog handlers and onResume; the
     * checks below let only the first call after the terms were accepted leave this screen.
     */
    private void startLoginOrHome() {
        // Before the terms are accepted the flag is unset, so nothing can skip the terms dialog;
        // leftStartup blocks a second navigation.
        if (!SPUtils.getBooleanNotClear("first_install_new_5.0.3") || leftStartup) {
            return;
        }
        leftStartup = true;

        // An empty park_user_id, which httpGetSessionInfo writes only when a session exists, sends
        // the user to login; the public key is fetched there for the login screen to use later.
        if (TextUtils.isEmpty(SPUtils.get("park_user_id"))) {
            httpGetPublicKey();
            startActivity(new Intent(mContext, LoginActivity.class));
        } else {
            startActivity(new Intent(mContext, HomeActivity.class));
        }
        // Finishing also resets RetrofitFactory.threeSecondTimeout through the overridden
        // finish().
        finish();
    }

    /**
     * Fetches the launch image and park defaults for a position and stores them. Stored park_id
     * and park_name win over the reply, so a park chosen earlier is not overwritten.
     */
    private void httpGetNearestParkImage2(String latitudes, String longitude) {
        LaunchImgReq request = new LaunchImgReq();
        request.setLatitudes(latitudes);
        request.setLongitude(longitude);
        RetrofitFactory.getInstance(this).create(RequestService.class)
        .getNearestParkImage2(latitudes,longitude,"ovupark-theme")
                .enqueue(new MyCallback<Result<LaunchImgResp2.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<LaunchImgResp2.DataBean> resp) {
                        if (resp != null && resp.getData() != null) {
                            launchImgResp2 = resp.getData();
                            SPUtils.saveBoolean("isGif", launchImgResp2.isGif());
                            // Example: park_id already "P1" with reply "P2" keeps "P1"; an empty
                            // park_id takes "P2".
                            if (TextUtils.isEmpty(SPUtils.get("park_id")) && !TextUtils.isEmpty(launchImgResp2.getParkId())) {
                                SPUtils.save("park_id", launchImgResp2.getParkId());
                            }
                            if (TextUtils.isEmpty(SPUtils.get("park_name")) && !TextUtils.isEmpty(launchImgResp2.getParkName())) {
                                SPUtils.save("park_name", launchImgResp2.getParkName());
                            }
                            SPUtils.save("photo",launchImgResp2.getPhoto());
                            // The image file is downloaded in the background only for a non-empty
                            // URL, while the URL itself is stored either way.
                            if (!TextUtils.isEmpty(launchImgResp2.getPhoto())){
                                new DownLoadTask().execute(launchImgResp2.getPhoto());
                            }
                            SPUtils.save("appH5Url",launchImgResp2.getAppH5Url());
                            SPUtils.save("appServiceUrl",launchImgResp2.getAppServiceUrl());

                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // Clearing the photo key means no stale image URL is left after a failed
                        // lookup.
                        SPUtils.save("photo","");
                    }

                    @Override
                    public void onTokenOut() {
                        SPUtils.save("photo","");
                        LogUtils.LogD("missco", "startup569行请求超时");
                        // A token-out also leaves this screen, subject to the checks in
                        // startLoginOrHome.
                        startLoginOrHome();
                    }
                });
    }


    /**
     * Stores the server's public key in the non-clearing store, so SPUtils.clear on first install
     * does not remove it; a null reply or data leaves the old value.
     */
    public void httpGetPublicKey() {
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getPublicKey()
                .enqueue(new MyCallback<Result<LoginResp>>(this) {
                    @Override
                    protected void onSuccess(Result<LoginResp> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        LogUtils.LogD("httpGetPublicKey-login-success", "httpGetPublicKey-login-success-----公钥：" + resp.getData().getPublicKey());
                        SPUtils.saveStringNotClear("public_key", resp.getData().getPublicKey());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        LogUtils.LogD("httpGetPublicKey-login-error", "httpGetPublicKey-login-error-----" + msg + ",errorCode:" + errorCode);
                    }

                    @Override
                    public void onTokenOut() {
                        LogUtils.LogD("httpGetPublicKey-login-error", "tokenout");
                    }
                });
    }

    /**
     * 检测是否需要更新
     */
    private void httpCheckVersion() {
        // Sends the installed version name, so the server can compare it with the latest version.
        CheckVersionReq request = new CheckVersionReq();
        request.setVersion(AppUtils.getVersionName(this));
        request.setType("android");
        request.setSource("1");
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .checkVersion(request)
                .enqueue(new MyCallback<Result<CheckVersionResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CheckVersionResp> resp) {
                        if (resp == null || resp.getData() == null) {
                            // An empty reply is treated like "no update" and continues after
                            // delayMillis.
                            startAdv(delayMillis);
                            return;
                        }
                        CheckVersionResp data = resp.getData();
                        // Stored before the status is checked, so even a no-update reply
                        // overwrites the URL and force flag.
                        mApkUrl = data.getUrl();
                        mIsForceUpdate = "1".equals(data.getIsforce());
                        // Status "0" means an update is offered. Inside, isforce "0" shows an
                        // optional prompt and any other value shows the forced layout, while
                        // mIsForceUpdate becomes true only for "1".
                        if ("0".equals(data.getStatus())) {
                            if ("0".equals(data.getIsforce())) {
                                mConfirmDialog.setContent(data.getDesc());
                                mConfirmDialog.setTitleText(data.getVersion());
                                mConfirmDialog.setCancelVisible(View.VISIBLE);
                                mConfirmDialog.show();
                                // Cancelable is set after show(), so the back key reaches the
                                // OnCancelListener, which for a forced update closes the app.
                                mConfirmDialog.setCancelable(true);
                                mConfirmDialog.setCanceledOnTouchOutside(false);
                            } else {
                                mConfirmDialog.setContent(data.getDesc());
                                mConfirmDialog.setTitleText(data.getVersion());
                                mConfirmDialog.setConfirmText("强制升级");
                                mConfirmDialog.setCancelVisible(View.GONE);
                                mConfirmDialog.show();
                                mConfirmDialog.setCancelable(true);
                                mConfirmDialog.setCanceledOnTouchOutside(false);
                            }
                        } else {
                            LogUtils.LogD(TAG, "则放行");
                            startAdv(delayMillis);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        LogUtils.LogD("", "msg = " + msg + " errorCode = " + errorCode);
                        // A failed check never blocks startup; the user continues after
                        // delayMillis.
                        startAdv(delayMillis);
                    }

                    @Override
                    public void onTokenOut() {
                        startAdv(delayMillis);
                    }
                });
    }

    /*
     *检测是否需要更新
     */
    private void httpGetUpdateApkUrl() {
        // Used only by the retry in the error dialog: it refreshes mApkUrl and mIsForceUpdate and
        // never shows or routes anything.
        CheckVersionReq request = new CheckVersionReq();
        // Unlike httpCheckVersion it sends a fixed version string, not the installed version name.
        request.setVersion("6.1.1");
        request.setType("android");
        request.setSource("1");
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .checkVersion(request)
                .enqueue(new MyCallback<Result<CheckVersionResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<CheckVersionResp> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        CheckVersionResp data = resp.getData();
                        mApkUrl = data.getUrl();
                        mIsForceUpdate = "1".equals(data.getIsforce());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }

                    @Override
                    public void onTokenOut() {
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the update download consumes results here; a request made from the update dialog
        // before an UpdateManager exists is not acted on here, and the next onResume repeats the
        // version check.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (updateManager != null) {
            updateManager.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    @Override
    public void onGranted() {
        // A granted permission triggers the same version check as a normal start.
        httpCheckVersion();
    }

    @Override
    public void onDenied(List<String> deniedPermission) {
        // Denial does not stop startup; the user continues after 100 ms.
        startAdv(100);
    }

    /**
     * 验证登录状态
     */
    private void httpGetSessionInfo() {
        // A reply with data means the stored session is still valid. It then starts the IM setup
        // and writes the user, company and park keys that the rest of the app and startLoginOrHome
        // read.
        Log.e(TAG, "验证登录状态~!@");
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getSessionInfo()
                .enqueue(new MyCallback<Result<SessionInfoResp>>(mContext) {
                             @Override
                             protected void onSuccess(Result<SessionInfoResp> resp) {
                                 Log.e(TAG, "onSuccess: ");
                                 if (resp == null || resp.getData() == null) {
                                     return;
                                 }
                                 Log.e(TAG, "验证完成：当前用户已登录");

                                 // IM config and login are started only for a logged-in session.
                                 getImConfig();

                                 if (!TextUtils.isEmpty(resp.getData().getParkId())) {
                                     // park_user_id is written only when parkId is non-empty;
                                     // startLoginOrHome routes to home only when this key is
                                     // non-empty.
                                     SPUtils.save("park_user_id", resp.getData().getParkUserId());
                                 }
                                 SessionInfoResp data = resp.getData();
                                 if (data.getLastLoginInfo()!=null){

                                     // With a last enterprise id and a non-empty list, the id is
                                     // saved only if it appears in the list. Example: last "E2"
                                     // with list [E1, E2] saves E2; with list [E1] nothing is
                                     // saved and the stored enterpriseId stays.
                                     if (!TextUtils.isEmpty(data.getLastLoginInfo().getLastEnterpriseId())){

                                         String lastEnterPriseId = data.getLastLoginInfo().getLastEnterpriseId();
                                         if (data.getEnterpriseList()!=null&&data.getEnterpriseList().size()>0){
                                             for (SessionInfoResp.EnterpriseListBean bean:data.getEnterpriseList()){
                                                 if(TextUtils.equals(bean.getEnterpriseId(), data.getLastLoginInfo().getLastEnterpriseId())) {
                                                     SPUtils.save("enterpriseId", data.getLastLoginInfo().getLastEnterpriseId());
                                                     SPUtils.save("company_name", data.getLastLoginInfo().getLastEnterpriseName());
                                                 }
                                             }
                                         }else{
                                             // Without a list, the last enterprise is trusted as
                                             // is.
                                             SPUtils.save("enterpriseId", data.getLastLoginInfo().getLastEnterpriseId());
                                             SPUtils.save("company_name", data.getLastLoginInfo().getLastEnterpriseName());
                                         }


                                     }else if (data.getEnterpriseList()!=null&&data.getEnterpriseList().size()>0){
                                         // Without a last enterprise, the first entry of the list
                                         // becomes the current one.
                                         SessionInfoResp.EnterpriseListBean bean = data.getEnterpriseList().get(0);

                                         SPUtils.save("enterpriseId", bean.getEnterpriseId());
                                         SPUtils.save("company_name", bean.getEnterpriseName());

                                     }

                                     if (!TextUtils.isEmpty(data.getLastLoginInfo().getLastProjectId())){
                                         SPUtils.save("park_id", data.getLastLoginInfo().getLastProjectId());
                                     }
                                     if (!TextUtils.isEmpty(data.getLastLoginInfo().getLastProjectName())){
                                         SPUtils.save("park_name", data.getLastLoginInfo().getLastProjectName());
                                     }


                                 }
                                 // These keys are saved on every reply with data, even when the
                                 // values are null.
                                 SPUtils.save("merchant_id", resp.getData().getMid());
                                 SPUtils.save("user_icon", resp.getData().getUserIcon());//<-- 用户头像
                                 SPUtils.save("person_name", resp.getData().getPersonName());
                                 SPUtils.save("domain_id", resp.getData().getDomainId());
                             }

                             @Override
                             public void onTokenOut() {
                                 LogUtils.LogD(TAG, "httpGetSessionInfo请求超时");
                             }

                             @Override
                             protected void onFail(String msg, int errorCode) {

                             }

                         }
                );
    }

    /**
     * Fetches IM settings, puts them in MyApplication.imConfigData when present, then initialises
     * the IM SDK and requests a token. Empty data and failures still initialise, with whatever
     * config is already set; a token-out does neither.
     */
    void getImConfig(){
        Log.e(TAG,"获取环信IM配置信息");
        //获取环信IM配置信息
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getConfig4IM()
                .enqueue(new MyCallback<Result<IMConfigInfo>>(getApplicationContext()){
                    @Override
                    protected void onSuccess(Result<IMConfigInfo> resp) {
                        Log.e(TAG,"获取环信IM配置成功");
                        if(resp == null || resp.getData() == null) {
                            Log.e(TAG,"数据为空...<使用默认配置>");
                            MyApplication.getInstance().initHx();
                            getImToken();
                            return;
                        }else{
                            //解析配置，并把解析好的配置交给IM SDK 初始化。实现配置灵活
                            Log.e(TAG,"appKey: "+resp.getData().getAppKey());
                            Log.e(TAG,"restServer: "+resp.getData().getRestServer());
                            Log.e(TAG,"getChatServer: "+resp.getData().getChatServer());
                            Log.e(TAG,"getChatPort: "+resp.getData().getChatPort());
                            Log.e(TAG,"数据不为空...<使用当前接口返回的配置>");
                            // Must be set before initHx, which runs next and initialises the IM
                            // SDK.
                            MyApplication.imConfigData = resp.getData();
                            MyApplication.getInstance().initHx();
                            getImToken();
                        }
                    }
                    @Override
                    protected void onFail(String msg, int errorCode) {
                        Log.e(TAG,"获取环信IM配置失败");
                        MyApplication.getInstance().initHx();
                        getImToken();
                    }

                    @Override
                    public void onTokenOut() {

                    }
                });
    }

    /**
     * 获取登录IM所需要Token
     */
    void getImToken(){
        // Uses a plain Retrofit Callback, so replies skip MyCallback; failures and empty bodies
        // end silently and leave the IM logged out.
        Log.e(TAG, "获取登录IM所需要Token");
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getImTokenUsingGET()
                .enqueue(new Callback<Result<ChatTokenBean>>() {
                    @Override
                    public void onResponse(Call<Result<ChatTokenBean>> call, Response<Result<ChatTokenBean>> response) {
                        if(response.body() == null || response.body().getData() == null){
                            //login fail
                            return;
                        }
                        // The user name is stored before the login attempt, so it is kept even if
                        // the login fails.
                        SPUtils.save("userName", response.body().getData().getUserName());
                        loginToServer(response.body().getData());
                    }
                    @Override
                    public void onFailure(Call<Result<ChatTokenBean>> call, Throwable t) {

                    }
                });
    }

    /**
     * Logs in to the IM server with the token and sets IMUtil.imLoginSuccess on success.
     */
    void loginToServer(ChatTokenBean resp){
        Log.e(TAG, "尝试登录IM");
        EMClient.getInstance().loginWithToken(resp.getUserName(), resp.getAccessToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "====onSuccess========");
                IMUtil.imLoginSuccess = true;
                Log.e(TAG, "🚀...>>>...IM登录成功，更新IM登录状态值~!@");
            }
            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "登录IM onError code: " + code + ", msg: " + msg);
                // A repeated login can report an error even though a session exists; the flag is
                // then still set when the client says it is logged in.
                if (IMUtil.INSTANCE().isLoggedIn()){
                    IMUtil.imLoginSuccess = true;
                    Log.e(TAG, "🚀...>>>...IM登录成功（之前已经登录成功，重复登录会报错），更新IM登录状态值~!@");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is stopped and released only if one was created.
        if(mLocationClient!=null){
            //停止定位地图sdk，销毁地图定位对象
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Clears the context the utility kept from DataInvokeUtil.initVariable, so that it does
        // not point at a destroyed screen.
        DataInvokeUtil.mContext = null;
        ActivityManager.getInstance().removeActivity(this);
    }

    /**
     * The version check runs on every resume once the dialogs exist, including after returning
     * from the settings or permission screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // mConfirmDialog is null until initDialog has run, so the first resume after onCreate
        // sends no request.
        if (mConfirmDialog != null) {
            httpCheckVersion();
        }
    }


    /**
     * Public field, read only in onDestroy in this class.
     */
    public AMapLocationClient mLocationClient;

    /**
     * On each location fix it stores the coordinates and city, clears the photo key and asks for
     * the nearest park image for that position.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtils.LogE(TAG, "onLocationChanged");
            String longitude = String.valueOf(amapLocation.getLongitude());
            String latitude = String.valueOf(amapLocation.getLatitude());
            LogUtils.LogE(TAG, "longitude:" + longitude);
            LogUtils.LogE(TAG, "latitude:" + latitude);
            SPUtils.save("longitude", longitude);
            SPUtils.save("latitude", latitude);
            MyApplication.locationCity = amapLocation.getCity();
            LogUtils.LogE(TAG, "showAdvImg定位的城市：" + amapLocation.getCity());
            // The photo key is cleared before the request, so only this reply can set a new image
            // URL.
            SPUtils.save("photo", "");
            httpGetNearestParkImage2(String.valueOf(amapLocation.getLatitude()), String.valueOf(amapLocation.getLongitude()));

        }
    };

    @Override
    public void finish() {
        // Runs on every exit path, including the routing and push branches, so the short request
        // timeout ends with this screen.
        super.finish();
        RetrofitFactory.threeSecondTimeout = false;
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        Log.e(TAG, "<App收到离线消息通知>...onMessage~!@");
        boolean hasFField = false;
        if (getIntent() != null && getIntent().getExtras() != null) {
            Log.e(TAG, "离线消息data：" + getIntent().getExtras().toString());
            String msg = getIntent().getExtras().toString();
            // Matches an "f" key in the printed extras, in JSON form with double or single quotes
            // and in map form after "{" or ", ", with or without a space before the separator.
            // Example: a print containing "{f=abc, title=x}" matches "{f=".
            if (msg.contains("\"f\":") || msg.contains("\"f\" :") || msg.contains("'f':") || msg.contains("'f' :") || msg.contains("{f=") || msg.contains(", f=") || msg.contains("{f =") || msg.contains(", f =")) {
                hasFField = true;
            }
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            Log.e(TAG, "onMessage 收到离线 intent not null: " + getIntent().getExtras().toString());

            if (!hasFField) {
                Log.e(TAG, "离线消息不包含f字段~!@");
                // runOnUiThread makes initDialog's dialogs work on the main thread whichever
                // thread calls onMessage.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initDialog();
                    }
                });
            } else {
                Log.e(TAG, "离线消息包含f字段~!@");
                // Marks a push launch, so later version checks route nowhere.
                pushLaunch = true;

                //跳转推送通知 URL
                Log.e(TAG, "消息通知点击后启动App~!@");
                //启动主页
                startActivity(new Intent(this, HomeActivity.class));
                //判断App是否运行中
                if (MyApplication.checkAppIsRunning(this)){
                    Log.e(TAG, "App运行中~!@");
                    IMUtil.INSTANCE().pushHandler(getIntent(), this);
                }else{
                    Log.e(TAG, "App非运行中~!@");
                    Intent mStartActivity = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                    startActivity(mStartActivity);
                }
                finish();

            }


        } else {
            // No extras at all, as on a normal icon launch, falls back to the standard startup
            // flow.
            Log.e(TAG, "onMessage 收到离线 intent null: App首次安装启动~!@");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDialog();
                }
            });
        }
    }


}

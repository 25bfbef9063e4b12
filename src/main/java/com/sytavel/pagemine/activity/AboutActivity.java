/*
 * Shows the about screen with the installed version, the rounded logo and links that open the
 * terms, privacy and filing pages through CommH5WithTitleAty. Tapping the version row asks the
 * server for the current release. When the server reports status "0", the update dialog shows the
 * release notes. Confirming it checks storage permissions, then WiFi, before UpdateManager
 * downloads from mApkUrl while a non-cancelable progress dialog is shown. mApkUrl is the state
 * shared along this path: each version response overwrites it and each download reads it. Activity
 * and permission results reach UpdateManager only after a download has created one.
 */
package com.sytavel.pagemine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.dialog.UpDateDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.bean.response.CheckVersionResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.update.ProgressDialog;
import com.sytavel.utils.update.UpdateManager;
import com.elvivia.lib_comview.utils.LogUtils;

import java.io.IOException;

import retrofit2.Call;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private String tag = "AboutActivity";

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;

    @BindView(R.id.ll_service_term)
    LinearLayout llServiceTerm;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.iv_app_logo)
    ImageView iv_app_logo;
    @BindView(R.id.tv_version_status)
    TextView tvVersionStatus;

    /**
     * Recreated on every download failure; any instance still showing is dismissed first.
     */
    private ConfirmDialog networkErrorDialog;
    /**
     * Shown only when a download is about to start off WiFi; its listeners are set again on each
     * prepareDownload call.
     */
    private ConfirmDialog mWifiConfirmDialog;
    /**
     * Built once in initData; its title, content and cancel button are filled from each version
     * response.
     */
    private UpDateDialog mConfirmDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Download address from the latest version response that carried data; null until one arrives.
     */
    private String mApkUrl;
    /**
     * Replaced by each startDownload and null before the first one, so result callbacks are
     * forwarded only after a download has begun.
     */
    private UpdateManager updateManager;
    /**
     * Set once storage permissions have been requested from the update dialog, so a later denial
     * with no rationale is read as "don't ask again" rather than as a first request.
     */
    private boolean mStoragePermissionRequested;

    @Override
    protected int getContentView() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        tvVersion.setOnClickListener(this);
        tvVersionCode.setOnClickListener(this);
        llPrivacyPolicy.setOnClickListener(this);
        llServiceTerm.setOnClickListener(this);
        rlVersion.setOnClickListener(this);
        String versionName = getPackageInfo(this).versionName;
        tvVersionStatus.setText("V " + versionName);
        findViewById(R.id.icp_tv).setOnClickListener(this);

        // Glide's RoundedCorners radius is in pixels, so the corners are 40 px at any screen
        // density.
        Glide.with(mContext).load(R.drawable.iv_logo)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(40)))
                .into(iv_app_logo);



        Log.e(tag, "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("关于我们");
    }

    /**
     * All three dialogs are built here, before any click can reach the update path that shows
     * them.
     */
    @Override
    protected void initData() {
        initConfirmDialog();
        initProgressDialog();
        initWifiConfirmDialog();

        tvVersionCode.setText(MyApplication.APP_NAME);
    }

    /**
     * @description:  提示开启WIFI弹窗
     * @return: void
     */
    private void initWifiConfirmDialog() {

        // Only texts are set here; listeners are attached in prepareDownload right before each
        // show.
        mWifiConfirmDialog = new ConfirmDialog(mContext);
        mWifiConfirmDialog.setLeftGravity();
        mWifiConfirmDialog.setConfirmText("继续下载");
        mWifiConfirmDialog.setCancelText("暂不更新");
        mWifiConfirmDialog.setContent("您未开启WIFI,继续下载将消耗流量");
    }

    private void initProgressDialog() {
        // Not cancelable by back or outside touch, so it closes only through the download
        // listener's completion or error callbacks.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
    }

    private void initConfirmDialog() {
        LogUtils.LogD(TAG,"initConfirmDialog");
        // Only fixed text and callbacks are set here; per-release content comes from
        // httpCheckVersion.
        mConfirmDialog = new UpDateDialog(mContext);
        mConfirmDialog.setTitleVisible(View.VISIBLE);
        mConfirmDialog.setConfirmText("确定升级");
        mConfirmDialog.setLeftGravity();
        mConfirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        mConfirmDialog.setOnConfirmClickListener(new UpDateDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {

                // Both storage permissions must be granted before the download path is entered.
                if (XHelper.hasPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {

                    // 判断 Android 版本
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            && !Environment.isExternalStorageManager() && XHelper.isHuaweiDevice()) {
                        // 华为设备，弹出提示框
                        new AlertDialog.Builder(AboutActivity.this.mContext)
                                .setTitle("需要文件访问权限")
                                .setMessage("请手动进入设置页面，授予应用访问所有文件的权限。")
                                .setPositiveButton("去设置", (di, i) -> {
                                    // 跳转设置页面
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                    // Opens the all-files access screen; the update dialog is left
                                    // open so the user can confirm again on return.
                                    AboutActivity.this.startActivity(intent);
                                })
                                .setNegativeButton("取消", null)
                                .show();
                    } else {
                        // 否则直接开始下载
                        mConfirmDialog.dismiss();
                        // prepareDownload still decides between starting at once and asking about
                        // mobile data.
                        prepareDownload();
                    }


                    return;

                } else {
                    // Keeps the update dialog on screen so the user can confirm again after
                    // answering the permission prompt or settings.
                    mConfirmDialog.show();
                    // shouldShowRequestPermissionRationale also returns false before the
                    // permission has ever been requested, so the settings dialog is used only
                    // after a request has already been made here.
                    if (mStoragePermissionRequested && !ActivityCompat.shouldShowRequestPermissionRationale(AboutActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        LogUtils.LogE("devlog", "用户选择了\"不再询问\"");
                        MyApplication.showPermissionSettingsDialog(2, AboutActivity.this);
                    } else {
                        mStoragePermissionRequested = true;
                        // Request code 1001 comes back in onRequestPermissionsResult, which passes
                        // it on only if an UpdateManager already exists.
                        XHelper.requestPermission(AboutActivity.this, 1001, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        return;
                    }

                }

            }
        });
        mConfirmDialog.setOnCancelClickListener(new UpDateDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * On WiFi the download starts at once. Otherwise the confirm dialog gets fresh listeners, so
     * continuing starts the download and cancelling does nothing.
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
                }
            });
            mWifiConfirmDialog.show();
        }
    }

    /**
     * @description: 是否是WiFi状态
     */
    private boolean isWifi() {

        // Without ACCESS_NETWORK_STATE the network type cannot be read, so this returns false and
        // the mobile-data confirmation is shown.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        // getActiveNetworkInfo returns null when there is no connection; that falls through to
        // false, so offline also goes through the mobile-data prompt.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * @description:开始更新
     */
    private void startDownload() {
        Log.e(tag, "startDownload");

        // Closed only in onCompleted or onError below, because the user cannot cancel it.
        mProgressDialog.show();
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // A new manager for each download, reading whatever mApkUrl holds at this moment; it
        // replaces any earlier one, so later results go to the newest.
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
            public void onError(IOException ex) {
                mProgressDialog.dismiss();
                // The retry button in this dialog refreshes the URL and starts the download path
                // again.
                showNetworkErrorDialog("下载失败，请重试");
            }
        });
        updateManager.checkAndDownloadUpdate();


    }

    /**
     * @description: 显示下载失败弹窗
     */
    private void showNetworkErrorDialog(String content) {
        // Closing a still-visible previous instance before the field is replaced keeps a single
        // error dialog on screen.
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            networkErrorDialog.dismiss();
        }
        networkErrorDialog = new ConfirmDialog(mContext);
        // Back can dismiss it but outside touches cannot, and with cancel hidden "重试" is the only
        // button.
        networkErrorDialog.setCancelable(true);
        networkErrorDialog.setCanceledOnTouchOutside(false);
        networkErrorDialog.setCancelVisible(View.GONE);
        networkErrorDialog.setContent(content);
        networkErrorDialog.setConfirmText("重试");
        networkErrorDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // httpGetUpdateApkUrl is asynchronous, so prepareDownload runs straight after it
                // with the mApkUrl already held; the refreshed address is stored for later
                // downloads.
                httpGetUpdateApkUrl();
                prepareDownload();
            }
        });
        networkErrorDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        networkErrorDialog.show();
    }


    /**
     * @description: 检查版本更新
     */
    private void httpCheckVersion(final boolean isShowDialog) {
        // The version sent is the installed versionName.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CheckVersionReq req = new CheckVersionReq();
        req.setVersion(getPackageInfo(this).versionName);
        req.setType("android");
        req.setSource("1");
        Call<Result<CheckVersionResp>> call = service.checkVersion(req);
        // Both outcomes call hideLoading, pairing with the showLoading done in onClick before this
        // request.
        call.enqueue(new MyCallback<Result<CheckVersionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CheckVersionResp> resp) {
                LogUtils.LogD("checkVersion", "msg ===== ");
                hideLoading();

                // A response without data only hides loading, leaving mApkUrl and the views
                // unchanged.
                if (resp != null && resp.getData() != null) {
                    CheckVersionResp data = resp.getData();
                    // The URL is stored even when no update is offered, so mApkUrl tracks the last
                    // response that carried data.
                    mApkUrl = data.getUrl();
                    if (isShowDialog) {
                        // Status "0" is treated as a newer release being available; any other
                        // value, including a null status, counts as up to date.
                        if ("0".equals(data.getStatus())) {
                            mConfirmDialog.setContent(data.getDesc());
                            mConfirmDialog.setTitleText(data.getVersion());
                            mConfirmDialog.setCancelVisible(View.VISIBLE);
                            // For this prompt the cancel button is shown and back dismisses it,
                            // but outside touches do not.
                            mConfirmDialog.show();
                            mConfirmDialog.setCancelable(true);
                            mConfirmDialog.setCanceledOnTouchOutside(false);
                        } else {
                            ToastUtils.showLong(mContext, "已是最新版本");
                        }
                    } else {
                        // Without a dialog, the result only switches which label is visible:
                        // tvVersion when an update exists, tvVersionStatus otherwise.
                        if ("0".equals(data.getStatus())) {
                            tvVersion.setVisibility(View.VISIBLE);
                            tvVersionStatus.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showLong(mContext, "已是最新版本!");
                            tvVersion.setVisibility(View.GONE);
                            tvVersionStatus.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                LogUtils.LogD("checkVersion", "msg = " + msg + " errorCode = " + errorCode);

            }
        });
    }


    /**
     * Sends the same kind of request as httpCheckVersion but with the fixed version string
     * "6.1.1", and only stores the returned URL. Failures are ignored, keeping the previous
     * mApkUrl.
     */
    private void httpGetUpdateApkUrl() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CheckVersionReq req = new CheckVersionReq();
        req.setVersion("6.1.1");
        req.setType("android");
        req.setSource("1");
        Call<Result<CheckVersionResp>> call = service.checkVersion(req);
        call.enqueue(new MyCallback<Result<CheckVersionResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CheckVersionResp> resp) {
                if (resp != null && resp.getData() != null) {
                    CheckVersionResp data = resp.getData();
                    mApkUrl = data.getUrl();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_version_code:
                changeUrl();
                break;
            case R.id.rl_version:
                // Loading is hidden by either callback of the version request.
                showLoading();
                httpCheckVersion(true);
                break;
            case R.id.ll_service_term:
                // 用户许可
                CommH5WithTitleAty.startCommonH5No(mContext, HttpUrl.H5_SERVICE_TERMS, "用户协议", true);
                break;
            case R.id.icp_tv:
                // Uses startCommonH5 with a fixed address, unlike the two policy pages, which use
                // startCommonH5No with an extra true flag.
                CommH5WithTitleAty.startCommonH5(this, "https://beian.miit.gov.cn", "备案管理系统");
                break;
            case R.id.ll_privacy_policy:

                // 隐私政策
                CommH5WithTitleAty.startCommonH5No(mContext, HttpUrl.H5_PRIVACY_POLICY, "隐私政策", true);
                break;
        }
    }


    private final int COUNTS = 10;//点击次数
    private final long DURATION = 2 * 1000;//规定有效时间
    private long[] mHint = new long[COUNTS];//初始全部为0


    private void countClick() {

        //每次点击时，数组向前移动一位
        System.arraycopy(mHint, 1, mHint, 0, mHint.length - 1);
        mHint[mHint.length - 1] = SystemClock.uptimeMillis();
        if (mHint[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            mHint = new long[COUNTS];//重新初始化数组

            Toast.makeText(this, HttpUrl.BASE_URL, Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, SpInfoActivity.class);
            startActivity(intent);
        }
    }






    /**
     * Results are handed to the current UpdateManager once a download has created one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (updateManager != null) {
            updateManager.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.LogE(tag, "onRequestPermissionsResult:" + requestCode);
        // Code 125 is only logged and stops here, so it never reaches updateManager.
        if (requestCode == 125) {
            LogUtils.LogE(tag, "BaseActivity申请文件读写权限结果回调~!@");
            return;
        }
        // Other codes, such as 1001 from the update dialog, are dropped while no download has
        // created an UpdateManager.
        if (updateManager != null) {
            updateManager.onRequestPermissionsResult(requestCode, grantResults);
        }
    }


    private void changeUrl() {
    }


}

/*
 * Supplies a shared abstract base for the app's screens. onCreate sets the subclass layout,
 * registers the screen with ActivityManager and EventBus, binds ButterKnife and the shared
 * title-bar views, sizes an optional status-bar placeholder and creates the loading dialog, then
 * calls initView, initTitle and initData in that order. Runtime permission requests go through
 * several entry points that all report to one handler, onRequestPermissionsResult. That handler
 * records in MyPreferences that each kind of permission has been answered, and it dismisses the
 * app-wide MyApplication.alertAuth dialog when a request is granted. The storage flow keeps its
 * listener in mPermissionListener and its tip popup in mPopupLayout until the result arrives, and
 * onDestroy undoes the registrations made in onCreate.
 */
package com.sytavel.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.codingending.popuplayout.PopupLayout;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pagemine.dialog.LoadingDialogIOS;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.ActivityManager;
import com.sytavel.utils.AndroidBug5497Workaround;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BaseHomeBackActivity {

    //权限申请请求码
    public static final int REQUEST_AUDIO_PERMISSION = 127;
    /**
     * Each of these codes is matched against the switch in onRequestPermissionsResult. The storage
     * flow uses the literal 306 instead, so a new code must not reuse 306 or any of these values.
     * A result whose code has no case in that switch is ignored.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 124;
    public static final int REQUEST_CAMERA_PERMISSION_H5 = 160;
    public static final int REQUEST_CAMERA_PERMISSION_PHOTO = 150;
    public static final int REQUEST_LOCATION_PERMISSION = 123;
    public static final int REQUEST_LOCATION_PERMISSION_SIGNIN = 151;
    public static final int REQUEST_NETWORK_PERMISSION = 129;
    public static final int REQUEST_PHONE_PERMISSION = 128;
    public static final int REQUEST_READ_PERMISSION = 126;
    public static final int REQUEST_WRITE_PERMISSION = 125;

    /**
     * Static, so one value is shared by every screen. onCreate reads it only when the screen class
     * is CommH5WithTitleAty, and when it is true the storage request is skipped there. Nothing in
     * this class sets it.
     */
    public static boolean isShowPermission;

    /**
     * Both are assigned this in onCreate before any init hook runs, and both stay null before that
     * point.
     */
    public Activity aty;
    protected Context mContext;

    //分页查询相关
    protected int mPageIndex;
    /**
     * Paging state for subclasses. mPageIndex starts at 0 and nothing here advances it.
     */
    protected int mPageSize = 10;

    //下拉刷新颜色
    protected int mRefreshColor = R.color.text0063f3;

    //log
    protected String TAG = getClass().getSimpleName();

    /**
     * Found by id in onCreate after binding. Each one stays null when the subclass layout lacks
     * that id, so subclass code must check it before use.
     */
    protected ImageView ivBack;
    protected TextView tvBack;
    protected ImageView ivClose;
    protected TextView tvTitle;
    protected View vTitleDivider;
    protected ImageView ivRight;
    protected TextView tvRight;
    /**
     * Holds the tip from showWriteAuthTip so that the result cases for REQUEST_WRITE_PERMISSION
     * and 306 can dismiss it and then clear the reference.
     */
    protected PopupLayout mPopupLayout;

    /**
     * Set by requestRuntimePermissions and read in the 306 case. A later call replaces it, so only
     * the most recent listener receives a storage result.
     */
    protected PermissionListener mPermissionListener;

    private LoadingDialog loadingDialog;
    /**
     * The single dialog that showLoading, showLoadingIOS, hideLoading and hideLoadingIOS operate
     * on. It is created in onCreate and dismissed again in onDestroy.
     */
    private LoadingDialogIOS loadingDialogIOS;

    private Unbinder unbinder;

    /**
     * Optional placeholder with id statusBarView. onGlobalLayoutListener gives it the status-bar
     * height once, after the first layout pass.
     */
    private View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.LogE("BaseActivity", "onCreate~!@");
        //设置页面布局
        setContentView(getContentView());

        // Runs after setContentView because it acts on the content the layout has just filled. The
        // immersive status bar set next lets content draw under the bar, and the statusBarView
        // placeholder sized below offsets for that.
        AndroidBug5497Workaround.assistActivity(this);
        //设置沉浸式状态栏
        StatusBarUtil.setImmersiveStatusBar(this, true);
        //添加页面到列表中
        ActivityManager.getInstance().addActivity(this);

        // Assigned before the init hooks, so initView, initTitle and initData can rely on mContext
        // and aty.
        mContext = this;
        aty = this;

        PushAgent.getInstance(this).onAppStart();

        // Registration needs at least one @Subscribe method, which the two onEventMainThread
        // methods at the end supply for every subclass. onDestroy unregisters it.
        EventBus.getDefault().register(this);

        //ButterKnife绑定
        unbinder = ButterKnife.bind(this);
        // ButterKnife binds first so that subclass @BindView fields are set, and then the shared
        // title-bar views are found by id. A layout with iv_back gets a default handler that
        // finishes the screen, which setH5OnclickListener can replace.
        ivBack = findViewById(R.id.iv_back);
        tvBack = findViewById(R.id.tv_back);
        ivClose = findViewById(R.id.iv_close);
        tvTitle = findViewById(R.id.tv_title);
        vTitleDivider = findViewById(R.id.v_title_divider);
        ivRight = findViewById(R.id.iv_right);
        tvRight = findViewById(R.id.tv_right);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        statusBarView = findViewById(R.id.statusBarView);
        // 布局完成后将状态栏占位控件的高度设为状态栏高度
        if (statusBarView != null) {
            // The listener removes itself on its first call, so the height is set once per screen.
            statusBarView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        //初始化加载框
        initLoadingDialog();

        //初始化网络加载框
        initLoadingDialogIOS();

        //初始化页面控件
        initView();
        //初始化标题
        initTitle();
        //初始化数据
        initData();

        //申请权限
        String className = this.getClass().getSimpleName();
        LogUtils.LogE("BaseActivity", "当前页面：" + className + "......>>>>>>......");
        // Storage permission is requested only for these four screens, matched by simple class
        // name, so renaming one of those classes stops the request there.
        if (TextUtils.equals("CommH5WithTitleAty", className)
                || TextUtils.equals("PersonalAccountInfoActivity", className)
                || TextUtils.equals("StaffAccountInfoActivity", className)
                || TextUtils.equals("AboutActivity", className)) {
            LogUtils.LogE("BaseActivity", "只有进入指定的几个页面，才去申请(文件访问)读写权限");

            if (TextUtils.equals("CommH5WithTitleAty", className) && isShowPermission) {
                LogUtils.LogE("BaseActivity", "当前H5页面不弹框");
            } else {
                showStoragePermissions();
            }
        }
        PushAgent.getInstance(mContext).onAppStart();
    }

    /**
     * 锁定竖屏
     *
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies portrait whenever a configuration change reaches this method. Android calls it
        // only for changes the activity declares it handles itself.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * px转dip
     */
    public static int px2dip(Context context, float pxValue) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;
        // 四舍五入取整
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Layout resource passed to setContentView at the very start of onCreate.
     */
    protected abstract int getContentView();

    /**
     * Runs second of the three hooks, after initView and before initData.
     */
    protected abstract void initTitle();

    /**
     * Runs last in onCreate, after the loading dialog exists, so it may call showLoading.
     */
    protected abstract void initData();

    /**
     * Runs first of the three hooks, after ButterKnife binding and the title-bar lookups.
     */
    protected abstract void initView();

    private void initLoadingDialog() {
        initLoadingDialogIOS();
    }

    private void initLoadingDialogIOS() {
        // Built with this activity as its context, so it must be dismissed before the activity
        // goes away, which onDestroy does through hideLoadingIOS.
        loadingDialogIOS = new LoadingDialogIOS(this);
        loadingDialogIOS.setText("加载中");
    }

    @Override
    public void showLoading() {
        // Both public loading entry points funnel into the same dialog.
        showLoadingIOS();
    }

    @Override
    public void showLoadingIOS() {
        // The isShowing check makes repeated calls harmless. There is no counter, so after three
        // showLoading calls a single hideLoading still closes the dialog.
        if (loadingDialogIOS != null && !loadingDialogIOS.isShowing()) {
            loadingDialogIOS.show();
        }
    }

    public void hideLoading() {
        hideLoadingIOS();
    }

    @Override
    public void hideLoadingIOS() {
        // The null check covers calls made before onCreate has created the dialog.
        if (loadingDialogIOS != null && loadingDialogIOS.isShowing()) {
            loadingDialogIOS.dismiss();
        }
    }

    /**
     * Puts the title bar in web-page mode. The back arrow and the back text both run the caller's
     * listener, while the close icon always finishes the screen. None of the three views is
     * null-checked, so the layout must contain iv_back, tv_back and iv_close.
     */
    public void setH5OnclickListener(View.OnClickListener listener) {
        tvBack.setVisibility(View.VISIBLE);
        ivClose.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(listener);
        tvBack.setOnClickListener(listener);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 动态申请权限
     */
    public void showStoragePermissions() {
        LogUtils.LogE("BaseActivity", "showStoragePermissions");
        // Both callbacks set setAgreePrivacyWrite(true), whether the user grants or denies. After
        // that first answer, requestRuntimePermissions treats a later refusal without rationale as
        // permanent and does not show the tip.
        requestRuntimePermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionListener() {
            @Override
            public void onGranted() {
                LogUtils.LogE("BaseActivity", "<回调>...Permissions onGranted");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                LogUtils.LogE("BaseActivity", "<回调>...Permissions onDenied");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
                //不再询问
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                }
            }
        });
    }

    private void showWriteAuthTip() {
        LogUtils.LogE("BaseActivity", "showWriteAuthTip");
        // Shows the custom tip layout at the top of the screen while the system permission dialog
        // is up. The reference is kept so that the storage result cases can dismiss the tip.
        PopupLayout popupLayout = PopupLayout.init(this, R.layout.view_toast_custom);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE("BaseActivity", "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        mPopupLayout = popupLayout;
    }

    /**
     * 申请运行时权限
     *
     * @param permissions      需要申请的权限数组
     * @param permissionListener 授权的监听器
     */
    protected void requestRuntimePermissions(String[] permissions, PermissionListener permissionListener) {
        LogUtils.LogE("BaseActivity", "requestRuntimePermissions~!@");
        // The listener is stored before any check so that the asynchronous 306 result can reach
        // it.
        this.mPermissionListener = permissionListener;
        List<String> permissionList = new ArrayList<>();
        // Only permissions that are not yet granted are requested. For example, if WRITE is
        // already granted and READ is not, the system dialog asks for READ alone and the result
        // arrays have length 1.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) {
            LogUtils.LogE("BaseActivity", "有未授权的服务，开始请求~!@");
            // Every request made here uses request code 306, whatever permissions are
            // passed in, so the result always lands in that case of onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]),
                    306);//回调为onRequestPermissionsResult()方法
            // This check runs right after the request is issued and before any answer, so it
            // reflects earlier denials. True means the user refused before without choosing
            // don't-ask-again, so the tip is shown. It always tests WRITE_EXTERNAL_STORAGE,
            // whatever list was passed in.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                LogUtils.LogE("BaseActivity", "申请权限拒绝, 但是下次申请权限还会弹窗");
                //创建一个PopupLayout
                showWriteAuthTip();
            } else {
                LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\" or 默认未请求授权状态");

                // A false rationale means either the permission was never requested or it was
                // refused permanently, and the stored write flag tells these apart. If the flag is
                // unset this is the first request and the tip is shown; if it is set, nothing
                // extra appears.
                boolean isCurrent = MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyWrite();
                if (isCurrent) {
                    LogUtils.LogE("BaseActivity", "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE("BaseActivity", "默认未请求授权状态");
                    //创建一个PopupLayout
                    showWriteAuthTip();
                }
            }
        } else {
            LogUtils.LogE("BaseActivity", "全部已授权~!@");
            // When nothing is missing, the listener is called synchronously before this method
            // returns, and no system dialog or popup appears.
            mPermissionListener.onGranted();
        }
    }

    //拍照
    protected void request4CameraPermission() {
        // Requests CAMERA with REQUEST_CAMERA_PERMISSION without first checking whether it is
        // already granted. Every branch then calls MyApplication.showPermissionSettingsDialog(1,
        // this), and the branches differ only in what they log. The result arrives in the
        // REQUEST_CAMERA_PERMISSION case.
        LogUtils.LogE("BaseActivity", "request4CameraPermission");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION);
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            //申请权限拒绝, 但是下次申请权限还会弹窗
            LogUtils.LogE("BaseActivity", "申请权限拒绝, 但是下次申请权限还会弹窗");

            MyApplication.showPermissionSettingsDialog(1, this);
        } else {
            LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\" or 默认未请求授权状态");

            boolean isCurrent = MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera();
            if (isCurrent) {
                LogUtils.LogE("BaseActivity", "申请权限拒绝，并且是永久，不会再弹窗");
                MyApplication.showPermissionSettingsDialog(1, this);
            } else {
                //默认未授权
                LogUtils.LogE("BaseActivity", "默认未请求授权状态");
                MyApplication.showPermissionSettingsDialog(1, this);
            }

        }

    }

    protected void requestForH5CameraPermission() {
        // Follows the same flow as request4CameraPermission but uses REQUEST_CAMERA_PERMISSION_H5,
        // so its result lands in a separate case, which does the same work as the
        // REQUEST_CAMERA_PERMISSION case.
        LogUtils.LogE("BaseActivity", "requestForH5CameraPermission");
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                REQUEST_CAMERA_PERMISSION_H5);
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            //申请权限拒绝, 但是下次申请权限还会弹窗
            LogUtils.LogE("BaseActivity", "申请权限拒绝, 但是下次申请权限还会弹窗");

            MyApplication.showPermissionSettingsDialog(1, this);
        } else {
            LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\" or 默认未请求授权状态");

            boolean isCurrent = MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera();
            if (isCurrent) {
                LogUtils.LogE("BaseActivity", "申请权限拒绝，并且是永久，不会再弹窗");
                MyApplication.showPermissionSettingsDialog(1, this);
            } else {
                //默认未授权
                LogUtils.LogE("BaseActivity", "默认未请求授权状态");
                MyApplication.showPermissionSettingsDialog(1, this);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.LogE("BaseActivity", "onRequestPermissionsResult:" + requestCode);

        // Every handled case first sets its MyPreferences flag, whether the answer was yes or no.
        // The request methods above read back the write and camera flags to tell a first request
        // from a permanent refusal.
        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION:
                LogUtils.LogE("BaseActivity", "相机...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyCamera(true);
                // Single-permission cases look only at grantResults[0]. An empty array, which
                // Android delivers when the request is interrupted, counts as a denial here.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意了授权
                    LogUtils.LogE("BaseActivity", "同意了授权：相机");
                    // alertAuth is a static dialog held by MyApplication. A grant closes it if it
                    // is still showing.
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    //没有同意授权
                    LogUtils.LogE("BaseActivity", "没有同意授权：相机");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                break;
            case REQUEST_CAMERA_PERMISSION_H5:
                LogUtils.LogE("BaseActivity", "相机H5...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyCamera(true);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意了授权
                    LogUtils.LogE("BaseActivity", "同意了授权：相机");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    //没有同意授权
                    LogUtils.LogE("BaseActivity", "没有同意授权：相机");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                break;
            //写入
            case REQUEST_WRITE_PERMISSION:
                LogUtils.LogE("BaseActivity", "文件写...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意了授权
                    LogUtils.LogE("BaseActivity", "同意了授权：文件写");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    //没有同意授权
                    LogUtils.LogE("BaseActivity", "没有同意授权：文件写");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }

                //移除弹窗
                if (mPopupLayout != null) {
                    // The tip from showWriteAuthTip is removed whether or not the permission was
                    // granted.
                    mPopupLayout.dismiss();
                    mPopupLayout = null;
                }
                break;
            //文件读写，结果交给mPermissionListener
            case 306:
                // Handles the result of requestRuntimePermissions. Denied permissions are
                // collected by index, with permissions[i] paired with grantResults[i]. For
                // example, WRITE and READ with results {GRANTED, DENIED} give a list holding READ
                // alone, and onDenied receives it.
                LogUtils.LogE("BaseActivity", "文件读写...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
                // An empty result array calls neither listener method, but the tip is still
                // removed below.
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            String permission = permissions[i];
                            deniedPermissions.add(permission);
                        }
                    }

                    if (deniedPermissions.isEmpty()) {
                        LogUtils.LogE("BaseActivity", "onRequestPermissionsResult...<全部已授权>");
                        mPermissionListener.onGranted();
                        if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                            MyApplication.alertAuth.dismiss();
                        }
                    } else {
                        LogUtils.LogE("BaseActivity", "onRequestPermissionsResult...<至少有一项未授权>");
                        mPermissionListener.onDenied(deniedPermissions);

                    }
                }

                //移除弹窗
                if (mPopupLayout != null) {
                    mPopupLayout.dismiss();
                    mPopupLayout = null;
                }
                break;
            //读取
            case REQUEST_READ_PERMISSION:
                LogUtils.LogE("BaseActivity", "文件读...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyRead(true);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意了授权
                    LogUtils.LogE("BaseActivity", "同意了授权：文件读");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    //没有同意授权
                    LogUtils.LogE("BaseActivity", "没有同意授权：文件读");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                break;
            //录制音频
            case REQUEST_AUDIO_PERMISSION:
                LogUtils.LogE("BaseActivity", "录制音频...<回调>");
                // Uses the same per-index loop as the 306 case but has no listener. It only
                // dismisses alertAuth when every permission was granted, and it logs a permanent
                // refusal of RECORD_AUDIO.
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyAudio(true);
                if (grantResults.length > 0) {
                    List<String> deniedPermissions = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        int grantResult = grantResults[i];
                        if (grantResult == PackageManager.PERMISSION_DENIED) {
                            String permission = permissions[i];
                            deniedPermissions.add(permission);
                        }
                    }
                    if (deniedPermissions.isEmpty()) {
                        LogUtils.LogE("BaseActivity", "onRequestPermissionsResult...<全部已授权>");
                        if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                            MyApplication.alertAuth.dismiss();
                        }
                    } else {
                        LogUtils.LogE("BaseActivity", "onRequestPermissionsResult...<至少有一项未授权>");
                        //用户拒绝:麦克风权限
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO)) {
                            LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                        }
                    }
                }
                break;
            case REQUEST_LOCATION_PERMISSION:
                LogUtils.LogE("BaseActivity", "定位...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyLocation(true);
                // Only the first result decides, so when a request lists several location
                // permissions, the answers after the first are not examined.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //同意了授权
                    LogUtils.LogE("BaseActivity", "同意了授权：定位");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    //没有同意授权
                    LogUtils.LogE("BaseActivity", "没有同意授权：定位");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                break;
        }
    }

    /**
     * 关闭所有页面
     */
    public void finishAllActivities() {
        // Delegates to the ActivityManager list that onCreate adds each screen to and onDestroy
        // removes it from.
        ActivityManager.getInstance().finishAllActivity();
    }

    @Override
    public void onDestroy() {
        LogUtils.LogE("BaseActivity", "onDestroy~!@");
        // EventBus is unregistered and the screen removed from ActivityManager before
        // super.onDestroy, so neither keeps a reference to a destroyed screen. hideLoadingIOS then
        // closes the dialog so it is not left showing on a finished activity.
        EventBus.getDefault().unregister(this); //反注册EventBus
        //移除页面到列表中
        ActivityManager.getInstance().removeActivity(this);
        hideLoadingIOS();
        super.onDestroy();
    }

    /**
     * 封装获取 包管理类
     *
     * @param context
     * @return
     */
    protected PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;

        try {
            PackageManager pm = context.getPackageManager();
            // Returns null when the lookup throws, for example with NameNotFoundException, because
            // the catch only prints the stack trace. Callers must therefore handle a null result.
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);

            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pi;
    }

    /**
     * 列表转成逗号分隔的字符串
     *
     * @param list
     * @return
     */
    protected String convertListToDotString(List<String> list) {
        // A null or empty list gives null rather than an empty string. Each item is followed by a
        // comma and the last comma is then deleted, so ["a","b"] builds "a,b," and returns "a,b".
        // A null item is appended as the text "null".
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String id : list) {
            sb.append(id);
            sb.append(",");
        }
        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    /**
     * 集合转成逗号分隔的字符串
     *
     * @param set
     * @return
     */
    protected String convertSetToDotString(Set<String> set) {
        if (set == null || set.isEmpty()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Items are joined in the set's iteration order, so a HashSet may produce a different
        // order from insertion order.
        for (String id : set) {
            sb.append(id);
            sb.append(",");
        }
        if (sb.length() > 0) {
            return sb.deleteCharAt(sb.length() - 1).toString();
        }
        return null;
    }

    /**
     * 设置添加屏幕的背景透明度0.0~1.0
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        //bgAlpha为透明度,取值范围 0.0f-1.0f
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Exactly 1 counts as opaque and clears the dim flag. Any other value, for example 0.7f,
        // sets alpha to 0.7 and turns on FLAG_DIM_BEHIND. setAttributes must follow to apply the
        // changed params.
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public void overridePendingTransitionEnter() {
        // Forward transition: the new screen slides in from the right and the old one slides out
        // to the left. Android applies it only when it is called right after startActivity or
        // finish.
        overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
    }

    public void overridePendingTransitionOut() {
        // Mirror of overridePendingTransitionEnter, used when returning to a previous screen.
        overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
    }

    /**
     * check whether has the permission.
     */
    @Override
    public boolean hasPermission(String... permissions) {
        // Returns false at the first permission that is not granted. With no arguments the loop
        // never runs and the result is true.
        for(String permission : permissions){
            // 检查该权限是否已经获取
            int i = ContextCompat.checkSelfPermission(this, permission);
            // 权限是否已经 授权 GRANTED---授权  DINIED---拒绝
            if (i != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void requestPermission(int code, String... permission) {
        // Passes the code straight through, so the result is handled only if the code matches a
        // case in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permission, code);
    }

    /**
     * Empty subscribers that keep the EventBus registration in onCreate valid for subclasses with
     * no subscribers of their own. Subclasses override them to react on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tnEvent) {
    }

    /**
     * Because EventBus matches supertypes by default, this Object overload receives every posted
     * event, including the Strings that the other overload also gets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object tnEvent) {
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftKeyboard() {
        // Does nothing when no view has focus, because the window token is taken from the focused
        // view.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Runs on the first global layout after onCreate, when statusBarView already has layout params
     * to change.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 获取状态栏高度
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            // StatusBarUtil supplies the height in pixels, and the view's height is set to that
            // value.
            layoutParams.height = StatusBarUtil.getStatusBarHeight(BaseActivity.this);
            LogUtils.LogE("BaseActivity", "statusBarHeight:" + layoutParams.height);
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.requestLayout();
            // Removed right away so that the layout requests above do not trigger it again.
            statusBarView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            String sbHeight = SPUtils.get("StatusBarHeight");
            LogUtils.LogE("BaseActivity", "sbHeight:" + sbHeight);
            // Saves the height in dp under StatusBarHeight only when no usable value is stored,
            // treating null, "" and "0" as missing. For example, a 72 px bar at density 3.0 is
            // saved as "24", since 72 / 3 + 0.5 = 24.5 truncates to 24. Once a value is saved,
            // later screens leave it unchanged.
            if (sbHeight == null || TextUtils.equals(sbHeight, "0") || TextUtils.equals(sbHeight, "")) {
                //将其格式化转化为dp
                SPUtils.save("StatusBarHeight", "" + px2dip(mContext, layoutParams.height));
                LogUtils.LogE("BaseActivity", "sbHeightNew:" + SPUtils.get("StatusBarHeight"));
            }
        }
    };

}

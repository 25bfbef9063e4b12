/*
 * Base fragment that wires up a shared title bar, sizes a status-bar spacer and handles runtime
 * permissions. initView finds the optional title views, makes the back icon pop the activity's
 * back stack, and waits for the first layout pass to give the spacer the real status bar height.
 * It then calls the subclass's initTitle, and asks for storage permission only when the concrete
 * class has one of four simple names. requestRuntimePermissions keeps its listener in
 * mPermissionListener, which onRequestPermissionsResult calls for request code 306. The other
 * codes only record in MyPreferences that a prompt was answered and close MyApplication.alertAuth
 * when permission is granted.
 */
package com.sytavel.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.codingending.popuplayout.PopupLayout;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.chat.common.utils.ToastUtils;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * fragment可以在此base上继承
 */

public abstract class BaseFoldFragment extends BaseFragment{
    /**
     * Each title view is null when the layout has no view with that id; only ivBack is
     * null-checked here, so subclasses must check the others before using them.
     */
    protected ImageView ivBack;
    protected TextView tvBack;
    protected ImageView ivClose;
    protected TextView tvTitle;
    protected View vTitleDivider;
    protected ImageView ivRight;
    protected TextView tvRight;

    /**
     * 处理状态栏透明后，标题栏部分遮挡的情况（如果标题栏有背景色，无需处理）
     */
    private View statusBarView;

    //权限请求的回调函数
    protected PermissionListener mPermissionListener;

    //权限用途提示弹窗
    protected PopupLayout mPopupLayout;
    // 定位权限请求
    public static final int REQUEST_LOCATION_PERMISSION = 123;
    /**
     * No case in onRequestPermissionsResult matches 151, so results with this code fall through to
     * the default branch there.
     */
    public static final int REQUEST_LOCATION_PERMISSION_SIGNIN = 151;
    // 相机权限请求
    public static final int REQUEST_CAMERA_PERMISSION = 124;
    /**
     * Like 151, code 150 has no case of its own in onRequestPermissionsResult.
     */
    public static final int REQUEST_CAMERA_PERMISSION_PHOTO = 150;

    // 写权限请求
    public static final int REQUEST_WRITE_PERMISSION = 125;
    public static final int REQUEST_READ_PERMISSION = 126;
    // 音频权限请求
    public static final int REQUEST_AUDIO_PERMISSION = 127;
    // 电话权限请求
    public static final int REQUEST_PHONE_PERMISSION = 128;
    // 网络权限请求
    public static final int REQUEST_NETWORK_PERMISSION = 129;

    /**
     * Static, so one value is shared by every instance; when true, initView skips the storage
     * request for CommH5WithTitleAty only.
     */
    public static boolean isShowPermission=false;

    /**
     * Called from initView after the title views are found and the status bar listener is
     * attached, so subclasses can fill tvTitle, tvRight and the rest here.
     */
    protected abstract void initTitle();

    @Override
    protected void initView(View rootView) {
        /**
         * 初始化标题相关的View
         */
        ivBack = rootView.findViewById(R.id.iv_back);
        tvBack = rootView.findViewById(R.id.tv_back);
        ivClose = rootView.findViewById(R.id.iv_close);
        tvTitle = rootView.findViewById(R.id.tv_title);
        vTitleDivider = rootView.findViewById(R.id.v_title_divider);
        ivRight = rootView.findViewById(R.id.iv_right);
        tvRight = rootView.findViewById(R.id.tv_right);
        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Pops the host activity's fragment back stack rather than finishing the
                    // activity.
                    requireActivity().getSupportFragmentManager().popBackStack();
                }
            });
        }


        /**
         * 处理状态栏透明后标题栏的内容（如果标题栏有背景色，无需处理）
         */
        statusBarView = rootView.findViewById(R.id.statusBarView);
        if (statusBarView != null) {
            // The listener removes itself on its first call, so the spacer is resized once and not
            // on every layout pass.
            statusBarView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
        // Runs before the storage permission request below, so the title is already set when the
        // system dialog or tip appears.
        initTitle();

        String className=getClass().getSimpleName();
        LogUtils.LogE("BaseActivity","当前页面："+className+"......>>>>>>......");


        // Compares the exact simple class name, so a subclass of one of these classes has a
        // different name and does not match.
        if(TextUtils.equals("CommH5WithTitleAty",className)
                ||TextUtils.equals("PersonalAccountInfoActivity",className)
                ||TextUtils.equals("StaffAccountInfoActivity",className)
                ||TextUtils.equals("AboutActivity",className)
        ){
            LogUtils.LogE("BaseActivity","只有进入指定的几个页面，才去申请(文件访问)读写权限");
            // Example: CommH5WithTitleAty with isShowPermission true logs and skips the request;
            // with it false, or for the other three names, showStoragePermissions runs.
            if(TextUtils.equals("CommH5WithTitleAty",className) && isShowPermission){
                LogUtils.LogE("BaseActivity","当前H5页面不弹框");
            }else{
                showStoragePermissions();
            }
        }
    }




    /**
     * Empty by default; subclasses override it to load their data.
     */
    @Override
    protected void initData() {}

    /**
     * 处理状态栏透明后标题栏的内容（如果标题栏有背景色，无需处理）
     *
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // The spacer must already have layout params from its parent, since the height is
            // written straight into them.
            ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
            params.height =  StatusBarUtil.getStatusBarHeight(statusBarView.getContext());
            LogUtils.LogE("BaseActivity", "statusBarHeight:" + params.height);
            statusBarView.setLayoutParams(params);
            statusBarView.requestLayout();
            // Without this removal, requestLayout would start another global layout and call this
            // method again.
            statusBarView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);

            //缓存状态栏高度，以便其它Activity的使用
            String sbHeight = SPUtils.get("StatusBarHeight");
            LogUtils.LogE("BaseActivity", "sbHeight:" + sbHeight);
            // The cached height is written only when it is missing, "0" or empty, so the first
            // measured value is kept and never overwritten.
            if (sbHeight == null || TextUtils.equals(sbHeight,"0") || TextUtils.equals(sbHeight,"")) {
                // Saved as a string after BaseActivity.px2dip converts the pixel height.
                SPUtils.save("StatusBarHeight", BaseActivity.px2dip(mContext, params.height) + "");
                LogUtils.LogE("BaseActivity", "sbHeightNew:" + SPUtils.get("StatusBarHeight"));
            }
        }
    };

    /**
     * 请求检查某项权限
     *
     * @param permissions 权限，可同时传入多个
     * @return 是否已经申请该权限，true：已经申请，false:用户未申请
     */
    public boolean hasPermission(@NonNull String... permissions) {
        // Returns false at the first permission that is not granted; with no arguments the loop
        // never runs and the result is true.
        for (String permission : permissions){
            if(ContextCompat.checkSelfPermission(getContext(), permission)!= PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
    /**
     * 请求某项权限
     *
     * @param code        权限requestCode
     * @param permissions 权限，可同时传入多个
     */
    public void requestPermission(int code, @NonNull String... permissions) {
        // Requested through the activity, so the result arrives in the activity's callback with
        // this code, not straight in this fragment's handler.
        ActivityCompat.requestPermissions(getActivity(), permissions, code);
    }

    /**
     * Asks for both storage permissions through requestRuntimePermissions; any result sets the
     * write flag in MyPreferences.
     */
    public void showStoragePermissions() {
        // 文件读写权限
        LogUtils.LogE("BaseActivity", "showStoragePermissions");
        //申请权限(返回结果在回调中接收)
        requestRuntimePermissions(new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,  //读写
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }
                , new PermissionListener() {
                    @Override
                    public void onGranted() {
                        LogUtils.LogE("BaseActivity", "<回调>...Permissions onGranted");
                        // Setting the flag here and in onDenied means that later, when there is no
                        // rationale, requestRuntimePermissions treats the denial as permanent and
                        // shows no tip.
                        MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermission) {
                        LogUtils.LogE("BaseActivity", "<回调>...Permissions onDenied");
                        MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
                        // mContext must be an Activity here because of the cast.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            // 用户选择了"不再询问"的情况
                            LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                        }
                    }
                });
    }

    /**
     * Shows a new popup at the top each time and keeps it in mPopupLayout, so the result cases 125
     * and 306 can close it once the user answers.
     */
    private void showWriteAuthTip() {
        LogUtils.LogE("BaseActivity", "showWriteAuthTip");
        //提示请求文件读写权限的用途
        PopupLayout popupLayout = PopupLayout.init(getContext(), R.layout.view_toast_custom);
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
     * Runs only when the window's soft input mode is not exactly SOFT_INPUT_STATE_HIDDEN and some
     * view has focus, since the hide call needs that view's window token.
     */
    public void hideKeyboard() {
        //隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // softInputMode holds state and adjust bits together, so a hidden state combined with
            // an adjust flag does not equal the constant and the keyboard is still hidden.
            if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (getActivity().getCurrentFocus() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
    }


    //申请权限(返回结果在回调中接收) ==运行时权限处理==
    protected void requestRuntimePermissions(String[] permissions, PermissionListener permissionListener) {
        LogUtils.LogE("BaseActivity", "requestRuntimePermissions~!@");
        // Stored before any request, so the immediate onGranted call and the later 306 result both
        // reach the same listener; a new call replaces the previous listener.
        mPermissionListener = permissionListener; //传递结果监听器
        // Only permissions not yet granted are requested; example: write granted and read not, so
        // only read is asked for.
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permission);
            }
        }
        if (!permissionList.isEmpty()) { //未授权的权限列表不为空,说明有未授权的
            LogUtils.LogE("BaseActivity", "有未授权的服务，开始请求~!@");
            // The request code is 306 whatever permissions are passed in. It is made through this
            // fragment, so the result reaches this fragment's 306 case and mPermissionListener.
            requestPermissions(permissionList.toArray(new String[permissionList.size()]), 306);
            //显示权限来源
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // The rationale is checked right after the request, before the user answers, so
                // true means an earlier denial without "don't ask again"; the tip is shown. Only
                // WRITE_EXTERNAL_STORAGE is checked, whatever permissions were passed.
                LogUtils.LogE("BaseActivity", "申请权限拒绝, 但是下次申请权限还会弹窗");
                // 显示权限来源
                showWriteAuthTip();
            } else {
                // 用户选择了"不再询问" or    默认情况下未请求授权状态(在targetSdkVersion>=23时)
                LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\" or 默认未请求授权状态");
                // No rationale means either never asked or permanently denied; the write flag, set
                // by any earlier answer, tells them apart: flag set means no tip, flag unset means
                // first time and the tip is shown.
                if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyWrite()) {
                    LogUtils.LogE("BaseActivity", "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE("BaseActivity", "默认未请求授权状态");
                    //提示请求文件读写权限的用途
                    showWriteAuthTip();
                }
            }
        } else {
            LogUtils.LogE("BaseActivity", "全部已授权~!@");
            // Everything is already granted, so the listener is called at once with no system
            // dialog and no tip.
            mPermissionListener.onGranted();
        }
    }

    /**
     * 请求相机的权限
     */
    protected void request4CameraPermission() {
        // Requests the camera through the activity with code 124; every branch below then opens
        // MyApplication.showPermissionSettingsDialog(1, ...), and the branches differ only in what
        // they log.
        LogUtils.LogE("BaseActivity", "request4CameraPermission");
        String[] permissionList = new String[]{Manifest.permission.CAMERA};
        ActivityCompat.requestPermissions(getActivity(),permissionList, REQUEST_CAMERA_PERMISSION);

        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
            LogUtils.LogE("BaseActivity", "申请权限拒绝, 但是下次申请权限还会弹窗");
            // 显示权限来源
            MyApplication.showPermissionSettingsDialog(1,getActivity());
        } else {
            // 用户选择了"不再询问" or    默认情况下未请求授权状态(在targetSdkVersion>=23时)
            LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\" or 默认未请求授权状态");
            if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                LogUtils.LogE("BaseActivity", "申请权限拒绝，并且是永久，不会再弹窗");
                // 根据权限申请原则，我们已经不能再直接申请该权限了，只能由用户在设置界面手动开启
                // 这里用弹窗的方式提示用户去设置
                MyApplication.showPermissionSettingsDialog(1,getActivity());
            } else {
                LogUtils.LogE("BaseActivity", "默认未请求授权状态");
                MyApplication.showPermissionSettingsDialog(1,getActivity());
            }
        }
    }

    /**
     * Returns null when the package lookup throws, so callers must handle null.
     */
    protected PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Each known case first sets its own MyPreferences flag, whatever the outcome. On grant it
     * dismisses MyApplication.alertAuth if that dialog is showing. Cases 124 to 126 look only at
     * the first result.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionList, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissionList, grantResults);
        LogUtils.LogE("BaseActivity", "onRequestPermissionsResult:" + requestCode);
        switch (requestCode) {
            case REQUEST_AUDIO_PERMISSION: { //音频的请求回调
                LogUtils.LogE("BaseActivity", "录制音频...<回调>");
                //申请结果在回调中接收
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyAudio(true);
                // An empty grantResults, such as a cancelled request, leaves only the flag set;
                // the lists are matched by index to find which permissions were denied.
                if (grantResults.length > 0) {
                    List<String> deniedPermission = new ArrayList<>();
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            deniedPermission.add(permissionList[i]);
                        }
                    }
                    if (deniedPermission.isEmpty()) {
                        LogUtils.LogE("BaseActivity","onRequestPermissionsResult...<全部已授权>");
                        if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                            MyApplication.alertAuth.dismiss();
                        }
                    } else {
                        LogUtils.LogE("BaseActivity","onRequestPermissionsResult...<至少有一项未授权>");
                        // 判断是否弹出了权限申请窗口：当用户选择了“不再询问”或者默认未请求授权状态时，返回false
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                            // 用户选择了"不再询问"的情况
                            LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                        }
                    }

                }
                break;
            }
            case REQUEST_CAMERA_PERMISSION: { //相机权限请求回调
                LogUtils.LogE("BaseActivity", "相机...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyCamera(true);
                // The length check keeps an empty result array from being indexed.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE("BaseActivity", "同意了授权：相机");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    LogUtils.LogE("BaseActivity", "没有同意授权：相机");
                    // 判断是否弹出了权限申请窗口：当用户选择了“不再询问”或者默认未请求授权状态时，返回false
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CAMERA)) {
                        // 用户选择了"不再询问"的情况
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                break;
            }
            case REQUEST_LOCATION_PERMISSION: { //定位的请求回调
                LogUtils.LogE("BaseActivity", "定位...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyLocation(true);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE("BaseActivity", "同意了授权：定位");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    LogUtils.LogE("BaseActivity", "没有同意授权：定位");
                    // 判断是否弹出了权限申请窗口：当用户选择了“不再询问”或者默认未请求授权状态时，返回false
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // 用户选择了"不再询问"的情况
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                break;
            }
            case REQUEST_READ_PERMISSION: {//文件读的请求回调
                //申请结果在回调中接收
                LogUtils.LogE("BaseActivity", "文件读...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyRead(true);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE("BaseActivity", "同意了授权：文件读");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    LogUtils.LogE("BaseActivity", "没有同意授权：文件读");
                    // 判断是否弹出了权限申请窗口：当用户选择了“不再询问”或者默认未请求授权状态时，返回false
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // 用户选择了"不再询问"的情况
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                break;
            }
            case REQUEST_WRITE_PERMISSION: {//文件写的请求回调
                //申请结果在回调中接收
                LogUtils.LogE("BaseActivity", "文件写...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtils.LogE("BaseActivity", "同意了授权：文件写");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    LogUtils.LogE("BaseActivity", "没有同意授权：文件写");
                    // 判断是否弹出了权限申请窗口：当用户选择了“不再询问”或者默认未请求授权状态时，返回false
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // 用户选择了"不再询问"的情况
                        LogUtils.LogE("BaseActivity", "用户选择了\"不再询问\"");
                    }
                }
                // Closes the purpose tip and clears the reference, so a later result does not
                // dismiss a stale popup.
                if (mPopupLayout != null) {
                    mPopupLayout.dismiss();
                    mPopupLayout = null;
                }
                break;
            }
            // Example: only READ was requested and it is denied, so deniedPermission is [READ] and
            // onDenied gets it. With an empty grantResults the listener is not called, but the tip
            // is still closed.
            case 306: {//文件读写的请求回调，结果交给PermissionListener
                //申请结果在回调中接收
                LogUtils.LogE("BaseActivity", "文件读写...<回调>");
                MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);
                if (grantResults.length > 0) {
                    List<String> deniedPermission = new ArrayList<>();
                    //根据申请结果判断有无权限未授权
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            deniedPermission.add(permissionList[i]);
                        }
                    }
                    if (deniedPermission.isEmpty()) {
                        LogUtils.LogE("BaseActivity","onRequestPermissionsResult...<全部已授权>");
                        // The listener runs before alertAuth is dismissed.
                        mPermissionListener.onGranted();
                        if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                            MyApplication.alertAuth.dismiss();
                        }
                    } else {
                        LogUtils.LogE("BaseActivity","onRequestPermissionsResult...<至少有一项未授权>");
                        mPermissionListener.onDenied(deniedPermission);
                    }

                }
                if (mPopupLayout != null) {
                    mPopupLayout.dismiss();
                    mPopupLayout = null;
                }
                break;
            }
            // Codes 128, 129, 150, 151 and any others end here with nothing done beyond the super
            // call and the log.
            default:
                break;
        }
    }


}

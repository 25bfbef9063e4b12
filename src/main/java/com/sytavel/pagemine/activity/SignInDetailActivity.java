/*
 * Lets a user submit a location check-in. It shows the address and time passed in the launching
 * intent and collects up to three watermarked photos from a picker or the camera. Tapping tv_qd
 * sends showPics to Uploader, whose success callback builds the form map and posts it through
 * savePersonSign. A successful post broadcasts an EventBus event and closes the screen. showPics
 * drives the photo grid, tempFile and mCurrentPhotoPath connect takePhotoByCamera to
 * onActivityResult across recreation, and time throttles repeat submissions to one per ten
 * seconds.
 */
package com.sytavel.pagemine.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.pagemine.Uploader;
import com.sytavel.ums.activity.PermissionsActivity;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.bean.SignEmsHistory;
import com.sytavel.ums.bean.SignHistory;
import com.sytavel.ums.fragment.LoadingDialogFrament;
import com.sytavel.ums.itface.SelectPhotosCallback;
import com.sytavel.ums.itface.SignInAndLocationContract;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SignInDetailActivity extends BaseActivity implements SignInAndLocationContract.View, Uploader.OnUploadImgListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_addphoto)
    ImageView ivAddphoto;
    @BindView(R.id.pic_layout)
    GridLayout mPicGLayout;
    @BindView(R.id.et_bz)
    EditText etBz;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_qd)
    TextView tvQd;
    @BindView(R.id.tv_timedetail)
    TextView tvTimedetail;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    private LoadingDialogFrament loadingDialogFrament;
    /**
     * File the camera app writes into; assigned in takePhotoByCamera or rebuilt in onCreate from
     * the saved path, then read when request 112 returns.
     */
    private File tempFile;
    /**
     * Absolute path of tempFile, saved under "photo_path" so the capture can still be located if
     * the activity is recreated while the camera app is in front.
     */
    private String mCurrentPhotoPath;
    /**
     * Request code for PermissionsActivity; onActivityResult tests it before the RESULT_OK filter
     * because its result codes are not RESULT_OK.
     */
    public static final int PermissionsCode = 0;


    private String permissionInfo;
    /**
     * Request code passed to requestPermissions in getPersimmions.
     */
    private final int SDK_PERMISSION_REQUEST = 127;
    /**
     * Number of photo slots in the grid, captured once in initView; setPicLayout only adds views
     * inside these slots, so the count stays fixed.
     */
    private int mIntPicLayoutChildCount = 0;//拍照控件容器子控件数量
    /**
     * Local paths of the watermarked images in display order; the whole list goes to the uploader
     * on check-in.
     */
    private ArrayList<String> showPics = new ArrayList<>();

    private String PICTURE = "";
    /**
     * Milliseconds of the first tap or of the last successful check-in; zero means no tap yet in
     * this instance.
     */
    long time = 0;
    private SignInAndLocationContract.View mTasksView;
    /**
     * Date-only pattern used for SIGN_TIME, so the time of day is not sent.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private Uploader mUploader = new Uploader();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file when the system rebuilt the activity while the camera
        // app was in front.
        if (savedInstanceState != null && savedInstanceState.getString("photo_path") != null) {
            mCurrentPhotoPath = savedInstanceState.getString("photo_path");
            tempFile = new File(mCurrentPhotoPath);
        }
    }
    @Override
    protected int getContentView() {
        // Runtime permission checks run whenever the layout id is requested.
        getPersimmions();
        return R.layout.activity_signdetail;
    }
    @Override
    protected void initTitle() {
    }
    @Override
    protected void initView() {
        loadingDialogFrament = new LoadingDialogFrament();
        loadingDialogFrament.setCancelable(false);
        // Address and time are display text from intent extras; the coordinates "jd" and "wd" are
        // read only at submit time.
        tvAddress.setText(getIntent().getStringExtra("address"));
        tvTimedetail.setText(getIntent().getStringExtra("time"));
        // Taken before setPicLayout runs, which relies on this count to hide every slot.
        mIntPicLayoutChildCount = mPicGLayout.getChildCount();
        setPicLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(this, R.color.bk);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Without this registration, upload results never reach onUploadImgSuccess or
        // onUploadImgFail.
        mUploader.setOnUploadListener(this);
    }

    @OnClick({R.id.iv_addphoto, R.id.iv_back, R.id.tv_qd, R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransitionOut();
                break;
            case R.id.tv_qd:
                PICTURE = "";
                // Both longitude "jd" and latitude "wd" extras must be present, otherwise
                // submission stops with a toast.
                if (getIntent().getStringExtra("jd") == null || getIntent().getStringExtra("wd") == null) {
                    ToastUtils.showLong(mContext, "还未获取到地址");
                    return;
                }
                // Throttle trace: first tap finds time 0, stores now and proceeds. If time is 1000
                // and a tap comes at 8000, the 7000 ms gap is not over 10000 and a toast is shown;
                // a tap at 12000 gives 11000 and uploads.
                boolean isDoubleClick = false;
                if (time == 0) {
                    time = new Date().getTime();
                    isDoubleClick = true;
                }
                if (new Date().getTime() - time > 10 * 1000 || isDoubleClick) {
                    // This dialog stays up until onUploadImgFail or one of the savePersonSign
                    // callbacks cancels it.
                    LoadingDialog.make(mContext).setMessage("请稍后...").show();
                    mUploader.uploadQiniu(this, showPics, 40);
                } else {
                    ToastUtils.showLong(mContext, "10秒内不能再签到哦");
                }
                break;
            case R.id.iv_addphoto:
                // Camera and permission requests from this picker go to the same helpers the
                // grid's camera slot uses.
                SelectPhotosManager.getInstance().showPicDialog(mContext, 3, new SelectPhotosCallback() {
                    @Override
                    public void selectPhotosSucceed(int reqeustCode, List<PhotoInfo> resultList) {
                        if (resultList != null) {
                            for (int i = 0; i < resultList.size(); i++) {
                                final PhotoInfo info = resultList.get(i);
                            }
                        }
                    }

                    @Override
                    public void selectPhotosFail(int requestCode, String errorMsg) {
                        ToastUtils.showLong(mContext, errorMsg);
                    }

                    @Override
                    public void startPermissionsActivity() {
                        startPermissionsActivitySelf();
                    }

                    @Override
                    public void takePhoto() {
                        takePhotoByCamera();
                    }
                });
                break;


        }
    }


    @Override
    public void getNowRecord() {

    }

    public void getNowTime() {

    }


    @Override
    public void onUploadImgSuccess(String url) {
        Log.e(TAG, "onUploadImgSuccess: 图片上传成功 " + url);
        // Form posted to savePersonSign; SIGN_TYPE is fixed at "2", token and user id come from
        // stored preferences, and missing coordinates become empty strings.
        Map<String, String> map = new HashMap<>();
        map.put("SIGN_TYPE", String.valueOf(2));
        map.put("ADDRESS", tvAddress.getText().toString());//签到地点
        map.put("SIGN_USER_ID", getUserId_2());//个人ID
        map.put("token", SPUtils.get("token"));
        map.put("ems", "true");
        map.put("SIGN_TIME", df.format(new Date()));//签到时间
        map.put("MAP_LNG", getIntent().getStringExtra("jd") == null ? "" : getIntent().getStringExtra("jd"));
        map.put("MAP_LAT", getIntent().getStringExtra("wd") == null ? "" : getIntent().getStringExtra("wd"));
        map.put("DESCRIPTION", etBz.getText().toString() == null ? "" : etBz.getText().toString());
        // The url reported by the uploader is sent as the PICTURE field.
        map.put("PICTURE", url);
        map.put("DEVICE_CODE", DeviceUtil.getDEVICE_ID() != null ? DeviceUtil.getDEVICE_ID() : "");
        map.put("DEVICE_MODEL", android.os.Build.MODEL);
        // The current time is handed along and copied into time only on success, restarting the
        // ten-second window.
        savePersonSign(new Date().getTime(),map);
    }

    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        Log.e(TAG, "onUploadImgSuccess: 图片上传失败");
        // Closes the dialog opened at the tap, since no request follows a failed upload.
        LoadingDialog.cancel();
        ToastUtils.show(mContext, msg);
    }

    /**
     * Posts the form map asynchronously; both callbacks cancel the loading dialog, and only a CODE
     * of "0" with non-null data counts as success.
     */
    public void savePersonSign(final long curTime, Map<String, String> map) {
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        SignDetailReq signDetailReq = new SignDetailReq();
        signDetailReq.setDay(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        requestService.savePersonSign(map)
                .enqueue(new MyCallback<Result<DoBean>>(this) {
                    @Override
                    protected void onSuccess(Result<DoBean> resp) {
                        LoadingDialog.cancel();
                        // When resp itself is null nothing is shown; when only its data is null
                        // the server message is toasted.
                        if (resp != null && resp.getData() != null) {
                            if (resp.getCODE().equals("0")) {
                                ToastUtils.showLong(mContext, "签到成功");
                                time = curTime;
                                // Broadcasts "event_sign_success" so subscribers elsewhere can
                                // react to the new check-in.
                                GridsBaseEvent event = new GridsBaseEvent();
                                event.data = "event_sign_success";
                                EventBus.getDefault().post(event);
                                // Stores, under today's six-digit yyMMdd key, that same six-digit
                                // number plus one.
                                SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
                                int count = Integer.parseInt(format.format(new Date(System.currentTimeMillis()))) + 1;
                                SPUtils.save(format.format(new Date(System.currentTimeMillis())), String.valueOf(count));
                                SignInDetailActivity.this.showPopupWindow("success");
                                // Closes the screen with the exit transition once the check-in
                                // succeeded.
                                SignInDetailActivity.this.finishAct();
                            } else {
                                ToastUtils.showLong(mContext, resp.getMSG());
                            }
                        } else if (resp != null) {
                            ToastUtils.showLong(mContext, resp.getMSG());
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        LoadingDialog.cancel();
                        // Only a "403" message is handled, by opening LoginActivity with
                        // needcallback false; any other failure just closes the dialog.
                        if (msg.equals("403")) {
                            Intent intent = new Intent(aty, LoginActivity.class);
                            intent.putExtra("needcallback", false);
                            startActivity(intent);
                            SignInDetailActivity.this.overridePendingTransitionEnter();
                            ToastUtils.showLong(mContext, "登录失效");
                        }
                    }
                });
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void updateSignHistory(List<SignHistory> signHistories) {

    }

    @Override
    public void updateSignHistoryNew(List<SignEmsHistory> signHistories) {
    }

    @Override
    public void setPresenter(SignInAndLocationContract.Presenter presenter) {
    }

    @Override
    public void setSingCount(String singCount) {
    }

    @Override
    public void isTakePhoto(boolean isPhoto) {
    }
    @Override
    public void toLoginAct(boolean isneedcallback) {
    }
    @Override
    public void showPopupWindow(String parkName) {
    }
    public void setSignType(boolean isPhoto) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "onActivityResult" );
        super.onActivityResult(requestCode, resultCode, data);
        // Denial from PermissionsActivity arrives as RESULT_FIRST_USER and shows a toast; a grant
        // retries the camera and returns early.
        if (requestCode == PermissionsCode && resultCode == RESULT_FIRST_USER) {
            ToastUtils.showLong(mContext, getResources().getString(R.string.qxjj));
        } else if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            takePhotoByCamera();
            return;
        }

        // Everything below handles only successful results, so a cancelled capture leaves the grid
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 113:
                break;
            case 112:
                //获取相机拍照的图片
                Log.e(TAG, "获取相机拍照的图片");
                // tempFile comes from takePhotoByCamera or from the state restored in onCreate.
                if (tempFile.exists()) {
                    final String picPath = tempFile.getAbsolutePath();
                    if (!TextUtils.isEmpty(picPath)) {
                        // The watermarked copy is what gets stored; if it comes back empty the
                        // photo is dropped, but the grid is still redrawn.
                        String pic = ImageUtils.addWaterPic(mContext, picPath, "", 1);
                        if (!StringUtils.isEmpty(pic)) {
                            showPics.add(pic);
                        }

                        setPicLayout();
                    }
                } else {
                    ToastUtils.showLong(mContext, "调用系统拍照失败");
                }
                break;
        }


    }


    /**
     * Rebuilds the grid from showPics: hides every slot, shows a thumbnail in one slot per photo,
     * then a camera slot after them while fewer than three photos exist. Example: two photos fill
     * slots 0 and 1 and slot 2 gets the camera; three photos leave no camera slot; none puts the
     * camera in slot 0.
     */
    public void setPicLayout() {
        //隐藏全部子布局
        for (int i = 0; i < mIntPicLayoutChildCount; i++) {
            RelativeLayout view = (RelativeLayout) mPicGLayout.getChildAt(i);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        View childforyyzz;
        int picsize = showPics.size();
        if (picsize == 0) {
            RelativeLayout yyzzlayout = (RelativeLayout) mPicGLayout.getChildAt(0);
            yyzzlayout.setVisibility(View.VISIBLE);
            childforyyzz = getPicLayoutChildForYyzz(null, 0);
            if (childforyyzz != null) {
                yyzzlayout.addView(childforyyzz);
            }
        } else if (picsize > 0) {
            for (int i = 0; i < picsize; i++) {
                Uri yyzzurl = Uri.fromFile(new File(showPics.get(i)));
                RelativeLayout yyzzlayout = (RelativeLayout) mPicGLayout.getChildAt(i);
                yyzzlayout.setVisibility(View.VISIBLE);
                yyzzlayout.removeAllViews();
                childforyyzz = getPicLayoutChildForYyzz(yyzzurl, i);
                if (childforyyzz != null) {
                    yyzzlayout.addView(childforyyzz);
                }
            }
            // Three is the photo limit; reaching it removes the camera slot.
            if (picsize < 3) {
                RelativeLayout yyzzlayout = (RelativeLayout) mPicGLayout.getChildAt(picsize);
                yyzzlayout.setVisibility(View.VISIBLE);
                yyzzlayout.removeAllViews();
                childforyyzz = getPicLayoutChildForYyzz(null, picsize);
                if (childforyyzz != null) {
                    yyzzlayout.addView(childforyyzz);
                }
            }
        }
    }

    /**
     * 生成图片子布局，url 为空时显示拍照按钮
     */
    private View getPicLayoutChildForYyzz(final Uri url, final int position) {
        // A fresh view is inflated on every call, so callers clear the slot before adding it.
        View childLayout = View.inflate(mContext, R.layout.item_send_dynamic_img, null);
        final ImageView imageView = (ImageView) childLayout.findViewById(R.id.send_img);
        ImageView delImg = (ImageView) childLayout.findViewById(R.id.del_img);
        delImg.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        // Non-null url gives a thumbnail tile, null gives the camera tile that opens the picker.
        if (url != null) {
            Glide.with(mContext).load(url).into(imageView);
            Glide.with(mContext).load(R.drawable.ic_delete_photo).into(delImg);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        } else {
            delImg.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.mipmap.camera).into(imageView);
            imageView.setOnClickListener(showPicDialogListener_yyzz);
        }
        return childLayout;
    }

    View.OnClickListener showPicDialogListener_yyzz = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The picker limit is whatever room is left, e.g. one stored photo allows two more.
            SelectPhotosManager.getInstance().showPicDialog(mContext, 3 - showPics.size(), new SelectPhotosCallback() {
                @Override
                public void selectPhotosSucceed(int reqeustCode, List<PhotoInfo> resultList) {
                    if (resultList != null) {
                        for (int i = 0; i < resultList.size(); i++) {
                            final PhotoInfo info = resultList.get(i);
                            // Each picked photo is watermarked with its own path and time; empty
                            // results are skipped.
                            String string = ImageUtils.addWaterPic(mContext, info.getPhotoPath(), info.getPhotoTime(), 0);
                            if (!StringUtils.isEmpty(string)) {
                                showPics.add(string);
                            }
                        }
                        // Redraw runs once after the whole batch is added.
                        setPicLayout();
                    }
                }

                @Override
                public void selectPhotosFail(int requestCode, String errorMsg) {
                    ToastUtils.showLong(mContext, errorMsg);
                }

                @Override
                public void startPermissionsActivity() {
                    startPermissionsActivitySelf();
                }

                @Override
                public void takePhoto() {
                    takePhotoByCamera();
                }
            });
        }
    };

    /**
     * 相机拍照
     */
    private void takePhotoByCamera() {
        Log.e(TAG, "takePhotoByCamera: 拍照" );
        try {
            // The new file's path is recorded in mCurrentPhotoPath before the camera starts, so
            // onSaveInstanceState can keep it.
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //启动相机程序
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri imageUri = FileProvider.getUriForFile(this, "com.sytavel.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // Request code 112 is the one onActivityResult matches to read tempFile.
        startActivityForResult(intent, 112);
    }

    /**
     * 创建用于保存拍照图片的文件
     */
    private File createImageFile() throws IOException {
        // Name is "ovu" plus a timestamp to the second, so two captures in the same second map to
        // the same file.
        String imageFileName = "ovu" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss").format(new java.util.Date()) + ".jpg";
        // The file is only named here; the camera app creates its contents.
        File file = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = file.getAbsolutePath();
        return file;
    }

    /**
     * 调用系统权限申请activity
     */
    private void startPermissionsActivitySelf() {
        // Asks for MyApplication.PERMISSIONS; the outcome returns to onActivityResult under
        // PermissionsCode.
        PermissionsActivity.startActivityForResult(this, PermissionsCode, MyApplication.PERMISSIONS);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera path so onCreate can rebuild tempFile after recreation.
        outState.putString("photo_path", mCurrentPhotoPath);
    }

    @Override
    public String getToken() {
        return SPUtils.get("token");
    }

    @Override
    public String getUserId_2() {
        // This value is sent as SIGN_USER_ID in the check-in form.
        return SPUtils.get("park_user_id");
    }

    @Override
    public void finishAct() {
        finish();
        overridePendingTransitionOut();
    }

    @Override
    public void showLoadingDialog() {
        loadingDialogFrament.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void dismissLoadingDialog() {
        // Dismissing while the activity is finishing is skipped.
        if (!isFinishing())
            loadingDialogFrament.dismiss();
    }

    /**
     * On Android M and later, collects location and storage permissions not yet granted and
     * requests them in one batch under SDK_PERMISSION_REQUEST.
     */
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            //读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            // Nothing is requested when every permission is already granted.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }
}

/*
 * Screen for an out-of-office check-in: it shows the current time and a continuously refreshed
 * location, takes one camera photo and submits it with the location. initData starts location
 * updates; each good fix rewrites the address text, the coordinates and the time. Submitting
 * requires an address and a photo, shows the loading dialog and uploads the image through
 * Uploader. Only a successful upload calls SignOut, which sends the check-in with the returned URL
 * and closes the screen on success. Separately, onResume and the 10000 result keep sending the
 * user to the location settings until GPS is on, with mGpsSettingsPending preventing a double
 * launch.
 */
package com.sytavel.pagemine.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PicItem;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignPointListReq;
import com.sytavel.http.bean.request.SignSaveResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.utils.Constants;
import com.sytavel.utils.MapUtil;
import com.sytavel.utils.PhoneInfoUtil;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.MyDialog;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.SystemUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives its own views' clicks and the Uploader's results; the upload callbacks are the link
 * between the photo upload and the check-in request.
 */
public class SignOutActivity extends BaseActivity implements View.OnClickListener, Uploader.OnUploadImgListener {

    private ImageView iv_delete;
    /**
     * Target file for the camera; set before the camera starts and checked for existence on
     * return, so a capture that wrote nothing leaves no photo.
     */
    private File mCurrentPhotoFile;
    /**
     * Request code for the camera; the location settings screen uses the literal 10000 instead.
     */
    static final int CODE_TAKE_PHOTO = 2;
    private TextView tv_time;
    private ImageView iv_phone;
    private TextView tv_address;
    private TextView tv_submit;

    /**
     * Holds the one photo Uri; null means no photo, which makes a tap on the image take a photo
     * instead of enlarging it and blocks submitting.
     */
    private PicItem mPicItem = new PicItem();
    private Uploader mUploader = new Uploader();
    private LoadingDialog mLoadingDialog;
    /**
     * Set only by onUploadImgSuccess and read only by SignOut right after, so it always carries
     * the URL of the latest upload.
     */
    private String mPhotosUrlStr;
    private EditText et_remark;
    //定位客户端
    private AMapLocationClient locationClient = null;

    private String checkInAddress;//签到地址
    /**
     * Latitude and longitude start at 0.0 and are only written by successful fixes, so SignOut
     * sends 0.0 if none has arrived.
     */
    private double latitude;//纬度
    private double longitude;	//经度
    private GeocodeSearch geocoderSearch;//地理编码查询类
    private LatLonPoint latLonPoint;
    /**
     * True while the settings screen has been opened for GPS and is not yet confirmed on;
     * onActivityResult sets it before onResume runs, so onResume skips a second launch.
     */
    private boolean mGpsSettingsPending;



    @Override
    protected int getContentView() {
        return R.layout.activity_sign_out;
    }

    @Override
    protected void initView() {
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_remark = (EditText) findViewById(R.id.et_remark);
        iv_phone = (ImageView) findViewById(R.id.iv_phone);
        iv_delete=findViewById(R.id.iv_delete);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("外勤打卡");
    }

    @Override
    protected void initData() {
        // Created before any listener is attached, because a submit tap shows this dialog.
        initLoadingDialog();
        getNowTime();
        // If construction throws, locationClient stays null, location is skipped and the address
        // text never gets a fix.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (locationClient != null) {
            locationClient.setLocationOption(getDefaultOption());
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        }
        Log.e("locationservice","locationservicestart");
        iv_phone.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        // Routes upload results to onUploadImgSuccess and onUploadImgFail, which continue or end
        // the submit chain.
        mUploader.setOnUploadListener(this);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        mOption.setGpsFirst(true);// 设置gps优先

        mOption.setHttpTimeOut(30000);// 设置网络请求超时时间为30秒
        //设置定位间隔,单位毫秒
        mOption.setInterval(3000);
        //设置返回地址信息
        mOption.setNeedAddress(true);
        //设置不只定位一次
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        //设置定位协议为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //设置是否开启传感器
        mOption.setSensorEnable(false);
        //设置扫描wifi
        mOption.setWifiScan(true);
        return mOption;
    }

    /*
    初始化dialog
     */
    private void initLoadingDialog() {
        mLoadingDialog=new LoadingDialog(this);
        mLoadingDialog.setText("正在提交");
        // Back can dismiss the dialog, but an upload or request already started keeps running and
        // its callback still runs.
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. While GPS is off and no settings screen is pending, it opens the
        // location settings with request code 10000, which onActivityResult handles.
        boolean gpsStatus = MapUtil.isOPen(mContext);
        if (gpsStatus) {
            LogUtils.LogD("Gmap-Gps", "用户已开启GPS");
        } else if (!mGpsSettingsPending) {
            ToastUtils.showLong(mContext, "没有开启GPS，请先打开");
            LogUtils.LogD("Gmap-Gps", "用户没有开启GPS，尝试帮用户开启GPS权限");
            mGpsSettingsPending = true;
            Intent GPSIntent = new Intent();
            GPSIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivityForResult(GPSIntent, 10000);
        }
    }

    //定位结果回调函数
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation){

            // A null or failed fix only shows a toast, so the last good address and coordinates
            // stay in place.
            if (aMapLocation!=null && aMapLocation.getErrorCode()==0){
                // reslut is only used in the log line below.
                String reslut = MapUtil.getLocationStr(aMapLocation);
                setLocation(aMapLocation.getAddress());//显示解析后的地址
                latitude=aMapLocation.getLatitude();
                longitude=aMapLocation.getLongitude();
                getNowTime();
                LogUtils.LogD("Gmap", "Gmap高德地图获取的位置为：" + reslut);

            }else{
                ToastUtils.showLong(MyApplication.getgAppContext(), "定位失败");
            }
        }
    };




    @Override
    public void onDestroy() {
        super.onDestroy();
        //停止定位
        if (locationClient != null) {
            // Updates are stopped before the client is destroyed.
            locationClient.stopLocation();
            locationClient.onDestroy();
        }

    }

    /**
     * 获取当前时间
     */
    public void  getNowTime(){
        // 24-hour hours and minutes, for example 14:05; called again on each fix, so the shown
        // time follows the latest location.
        SimpleDateFormat sDateFormat    =   new SimpleDateFormat("HH:mm");
        String date    =    sDateFormat.format(new java.util.Date());
        tv_time.setText(date);
    }

    /*
     * 拿到地址
     */
    public void setLocation(String address) {
        tv_address.setText(address);
    }
    /**
     * 开始拍照
     */
    private void takePhoto() {

        try {
            // mkdirs leaves an existing directory as it is; its result is not checked, so a
            // failure only shows up when the camera cannot write the file.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /*
     * 用当前时间给取得的图片命名
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted prefix is literal, followed by date and time to the second and ".jpg", so two
        // photos in the same second get the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /*
     * 跳转系统相机
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // The camera writes the full image to this file's Uri; the result Intent is not read, and
        // the file alone tells whether a photo was taken.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_TAKE_PHOTO:
                // resultCode is not checked; an existing file is taken as a finished capture.
                if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
                    updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                }
                break;
            case 10000://打开GPS
                // GPS is checked again on return from settings; while it is still off the settings
                // screen is reopened with the same code, so the loop ends only once GPS is on.
                boolean f = MapUtil.isOPen(mContext);
                if (f) {
                    LogUtils.LogD("Gmap-Gps", "用户现在已开启GPS");
                    mGpsSettingsPending = false;
                } else {
                    LogUtils.LogD("Gmap-Gps", "用户现在还没有开启GPS");
                    ToastUtils.showLong(mContext, "GPS还是没有打开，请检查一下");
                    mGpsSettingsPending = true;
                    Intent GPSIntent = new Intent();
                    GPSIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(GPSIntent, 10000);
                }
                break;
        }
    }

    /*
     * 显示图片
     */
    private void updatePhoto(Uri uri) {
        mPicItem.setPicUri(uri);
        // Only a thumbnail about 60 dp square is shown; the full image stays in the file, and that
        // file is what gets uploaded.
        Bitmap bm = ImageUtils.getScaledBitmap(mContext, uri, AppUtils.dp2px(mContext, 60), AppUtils.dp2px(mContext,60));
        iv_phone.setImageBitmap(bm);
        iv_delete.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_phone:
                // Without camera permission the tap asks for it with code 123 and does not open
                // the camera.
                if (hasPermission(Manifest.permission.CAMERA)) {
                    if (mPicItem.getPicUri() == null) {
                        takePhoto();
                    } else {
                        // 点击看大图
                        final MyDialog dialog = new MyDialog(mContext);
                        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo_entry, null);
                        final ImageView largeImage = (ImageView) dialogView.findViewById(R.id.large_image);
                        Glide.with(mContext).load(mPicItem.getPicUri()).into(largeImage);
                        largeImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            }
                        });
                        dialog.show();
                        // Back cannot close the enlarged view; only a tap on the large image
                        // cancels the dialog.
                        dialog.setCancelable(false);
                        dialog.setContentView(dialogView);

                    }
                } else {

                    requestPermission(123, Manifest.permission.CAMERA);
                    ToastUtils.show(mContext, "请开启相机权限！");
                }
                break;
            case R.id.iv_delete:
                // Clearing the Uri brings back the placeholder and makes the next tap take a new
                // photo; the old file stays on disk.
                mPicItem.setPicUri(null);
                iv_phone.setImageDrawable(getResources().getDrawable(R.mipmap.icon_photo));
                iv_delete.setVisibility(View.GONE);
                break;
            case R.id.tv_submit:
                //点击提交

                if (TextUtils.isEmpty(tv_address.getText().toString())){
                    ToastUtil.showToast(mContext,"位置获取失败，请检查是否开启GPS");
                    return;
                }
                if (mPicItem.getPicUri() == null) {
                    ToastUtils.showLong(mContext, "请拍照为证");
                } else {
                    // Starts the two-step chain: image upload first, then the check-in in
                    // onUploadImgSuccess.
                    httpUploadImg();

                }
                break;
        }

    }
/**
     * 提交外勤签到
     */

    private void SignOut() {
        SignPointListReq data = new SignPointListReq();
        // The point id comes from the launching Intent and is 0 if the caller did not set it.
        data.setCheckInPointId(getIntent().getIntExtra("checkInPointId",0));
        data.setCheckInType(2);//外勤签到
        // Coordinates are sent as text from String.valueOf, for example 30.5 becomes "30.5".
        data.setLatitude(String.valueOf(latitude));
        data.setLongitude(String.valueOf(longitude));
        data.setDeviceCode(PhoneInfoUtil.getUUID());
        data.setDeviceModel(SystemUtils.getSystemModel());
        data.setPhotoUrl(mPhotosUrlStr);
        data.setRemark(et_remark.getText().toString());
        data.setCheckInAddress(tv_address.getText().toString());
        data.setTerminalType("android");
        // The request runs asynchronously; exactly one of the callbacks below ends the loading
        // dialog shown in httpUploadImg.
        RetrofitFactory.getInstance(this).create(RequestService.class).saveSignV2(data).enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SignSaveResp> response) {
                mLoadingDialog.dismiss();
                // A null response only closes the dialog and stays on this screen without a
                // message.
                if (response==null){
                    return;
                }
                ToastUtils.show(mContext,"签到成功!");
                // Other screens that listen for this exact string reload their sign records, so
                // the text must match theirs.
                EventBus.getDefault().post("event_get_signrecord_refresh");
                finish();
            }

            @Override
            protected void onFail(String msg, int code) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext,"外勤签到提交失败，" + msg);
            }
        });
    }

    private void httpUploadImg() {
        mLoadingDialog.show();
        // The Uri is turned into a file path because the uploader takes a path; the last argument
        // is passed on as it stands.
        String realFilePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        mUploader.uploadImg3(this, realFilePath, 40);
    }

    @Override
    public void onUploadImgSuccess(String url) {
        // The dialog stays up from the upload through the check-in request, and only SignOut's
        // callbacks close it.
        mPhotosUrlStr=url;
        SignOut();

    }

    @Override
    public void onUploadImgFail(String msg, int code) {
        // Upload failure ends the chain; no check-in is sent and the photo stays selected for
        // another try.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, msg);
    }
}

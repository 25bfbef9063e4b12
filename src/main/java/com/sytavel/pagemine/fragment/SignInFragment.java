/*
 * Runs an attendance check-in screen: it shows a live clock, the server's date text and today's
 * check-in records, and tracks the device on an AMap map to decide whether a check-in counts as
 * in-office or field work. The first location fix moves the camera and fetches check-in points
 * from the server. That response, and then each later fix, picks the closest point whose radius
 * contains the device and fills checkInPointId, checkInAddress, distance, offset and isTakePhoto.
 * getNowStatus and getNowStatusOutside combine that choice with the attendance rule
 * (requestRuleSuccess, outWorkButtonOn) to set the sign button's look and listener. A tap then
 * submits an in-office check-in directly, or goes camera, upload, submit, or opens the field
 * check-in screen.
 */
package com.sytavel.pagemine.fragment;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseFoldFragment;
import com.sytavel.bean.AllService;
import com.sytavel.bean.AttendanceRuleInfo;
import com.sytavel.bean.PicItem;
import com.sytavel.bean.SignInBean;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.bean.request.SignPointListReq;
import com.sytavel.http.bean.request.SignPointListResp;
import com.sytavel.http.bean.request.SignRecordListResp;
import com.sytavel.http.bean.request.SignSaveResp;
import com.sytavel.http.bean.response.SignGetDateResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.pagemine.activity.SignOutActivity;
import com.sytavel.pagemine.adapter.SignInAdapter;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.pageservice.sign.SignInquireActivity2;
import com.sytavel.utils.AMapUtil;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.MapUtil;
import com.sytavel.utils.PhoneInfoUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.XListViewSimple;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.SystemUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考勤打卡页面
 */
public class SignInFragment extends BaseFoldFragment implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener, Uploader.OnUploadImgListener {

    /**
     * Log tag shared by every log call in this fragment.
     */
    private final String tag = "SignInFragment";
    private TextView tv_status, tv_time, tv_address, tv_sign_statistics, tv_sign_management, tv_date, tv_msg;
    private AMap aMap;
    private MapView mMapView;
    private ImageView iv_no, iv_mylocation,iv_no_pic;
    private XListViewSimple lv_sign_history;
    /**
     * Backing list handed to SignInAdapter. httpGetSignRecordList clears and refills it, so the
     * adapter always shows the latest server response.
     */
    private List<SignInBean> mList = new ArrayList<>();
    private SignInAdapter mAdapter;
    /**
     * Latest fix from onMyLocationChange. Both stay 0 until the first fix arrives, and SignIn and
     * SignPhotoIn send them as strings.
     */
    private double latitude, longitude;
    /**
     * Distance in metres to the chosen check-in point. It is reset to 100000 before each selection
     * and stays there when no point's radius contains the device.
     */
    private float distance = 100000;// gmap计算出的距离
    /**
     * Radius in metres of the chosen point. It stays 0 when nothing contains the device, and since
     * no distance is below 0 that case always ends in field mode.
     */
    private int offset = 0;// 签到半径
    /**
     * Set true by getNowStatus and false by getNowStatusOutside. onClick reads it to choose a
     * flow, and the rule callback reads it to re-apply the current mode.
     */
    private boolean isOffice = true;// 内勤外勤标志位
    private LinearLayout ll_sign_btn;
    /**
     * Drives the one-second clock. initView replaces it and onDestroy clears it.
     */
    private WeakHandler handler;
    private TextView tip_tv;// 打卡提示（不可签到时展示）
    private RelativeLayout rl_sign_list;// 打卡记录列表
    private LinearLayout ll_no;// 无数据提示
    private Intent intent;
    /**
     * Sent with every check-in request and passed to SignOutActivity. It is 0 when no point
     * contains the device.
     */
    private int checkInPointId;// 打卡点ID
    private String checkInAddress;// 打卡地点名称
    private LinearLayout sign_ll;
    /**
     * Minimum gap of 10 000 ms between in-office submissions, measured from lastClickTime.
     */
    private static final int FAST_CLICK_DELAY_TIME = 10000;
    /**
     * Written when a submission is sent, not when the button is tapped, so the 10 s wait counts
     * from the last request.
     */
    private long lastClickTime = 0;// 上次请求的时间
    /**
     * Copied from the chosen point's isNeedProve, true only for "1". It keeps its previous value
     * when no point is chosen, but it is read only on the in-office path, which needs a chosen
     * point.
     */
    private boolean isTakePhoto = false;// 是否需要拍照
    /**
     * Request code for the camera intent, matched again in onActivityResult.
     */
    static final int CODE_TAKE_PHOTO = 1;//拍照
    private Uploader mUploader = new Uploader();//图片上传
    /**
     * Shows "正在提交" from the start of an upload until the submit finishes or fails. Separate from
     * loadingDialog, which only covers waiting for the first location fix.
     */
    private LoadingDialog mLoadingDialog;//dialog提交
    /**
     * File the camera app writes into. onActivityResult checks that it exists before uploading.
     */
    private File mCurrentPhotoFile;//拍照返回的图片
    private PicItem mPicItem = new PicItem();
    private LoadingDialog loadingDialog;
    /**
     * URL returned by the uploader and sent as photoUrl in SignPhotoIn.
     */
    private String mPhotosUrlStr;
    /**
     * Attendance-rule flag. 0 makes field mode show a grey button with no listener. It stays 1
     * until the rule loads.
     */
    private int outWorkButtonOn = 1;
    /**
     * Stays false until getAttendanceRule succeeds. Both status methods keep the sign button GONE
     * while it is false.
     */
    private boolean requestRuleSuccess = false;
    /**
     * True until the first fix with nonzero coordinates, which triggers the single getPointList
     * request.
     */
    private boolean isFirst = true;
    /**
     * Last point list from a successful code-0 response. Later fixes reselect from it locally
     * without new requests.
     */
    private SignPointListResp.DataBean rembData;
    /**
     * Time in ms when the camera was launched. A photo returned more than five minutes later is
     * rejected.
     */
    private long captureDate = 0;//拍照时间
    /**
     * True while the location settings screen opened from this page is showing.
     */
    private boolean isGpsSettingsShowing = false;

    /**
     * Called by the map on each location update. The first usable fix zooms to level 15, requests
     * the point list and returns early, because rembData is still null at that moment. Later fixes
     * redo the selection from rembData with straight-line distances, so the mode follows the user
     * as they walk. A null location dismisses the waiting dialog and shows a failure toast.
     */
    @Override
    public void onMyLocationChange(Location location) {
        LogUtils.LogE(tag, "onMyLocationChange~!@");
        if (location != null) {
            loadingDialog.dismiss();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            LogUtils.LogE(tag, "latitude:" + latitude);
            LogUtils.LogE(tag, "longitude:" + longitude);
            // A fix at exactly 0,0 is treated as "not located yet", so isFirst stays true and the
            // next fix tries again.
            if (isFirst && latitude != 0 && longitude != 0) {// 首先加载当前用户
                LogUtils.LogE(tag, "isFirst~!@");
                isFirst = false;
                LatLonPoint mLatLonPoint = new LatLonPoint(latitude, longitude);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(mLatLonPoint), 15));
                getPointList(latitude, longitude);
                return;
            }
            // Nothing is reselected until getPointList has stored a list. An empty list leaves the
            // earlier selection and button state as they were.
            if (rembData != null && rembData.getCheckInPointList() != null && rembData.getCheckInPointList().size() > 0) {
                // Reset before scanning. If no radius contains the device, the state ends as
                // distance 100000, offset 0, id 0 and an empty address, which the check below
                // sends to field mode.
                distance = 100000;
                offset = 0;
                checkInPointId = 0;
                checkInAddress = "";
                boolean flag = false;
                SignPointListResp.DataBean.CheckInPointListBean mDataChekin = null;
                LatLng mineLatLng = new LatLng(latitude, longitude);
                for (SignPointListResp.DataBean.CheckInPointListBean checkinItem : rembData.getCheckInPointList()) {
                    // Point coordinates arrive as strings. A non-numeric value throws
                    // NumberFormatException here.
                    LatLng companyLatLng = new LatLng(new Double(checkinItem.getLatitude()), new Double(checkinItem.getLongitude()));
                    float gmapDistance = AMapUtils.calculateLineDistance(mineLatLng, companyLatLng);

                    // 判断绘制出的打卡范围是否包含当前位置，如果有，使用该半径计算
                    if (checkinItem.getOffset() > gmapDistance) {
                        flag = true;
                        if (mDataChekin == null) {
                            mDataChekin = checkinItem;
                            distance = gmapDistance;
                            offset = checkinItem.getOffset();
                            checkInPointId = checkinItem.getCheckInPointId();
                            checkInAddress = checkinItem.getCheckInAddress();
                            if (TextUtils.equals(checkinItem.getIsNeedProve(), "1")) {
                                LogUtils.LogE(tag, "需要拍照," + checkinItem.getIsNeedProve());
                                isTakePhoto = true;
                            } else {
                                LogUtils.LogE(tag, "不需要拍照," + checkinItem.getIsNeedProve());
                                isTakePhoto = false;
                            }
                        } else if (gmapDistance <= distance) {
                            mDataChekin = checkinItem;
                            distance = gmapDistance;
                            offset = checkinItem.getOffset();
                            checkInPointId = checkinItem.getCheckInPointId();
                            checkInAddress = checkinItem.getCheckInAddress();
                            if (TextUtils.equals(checkinItem.getIsNeedProve(), "1")) {
                                LogUtils.LogE(tag, "需要拍照," + checkinItem.getIsNeedProve());
                                isTakePhoto = true;
                            } else {
                                LogUtils.LogE(tag, "不需要拍照," + checkinItem.getIsNeedProve());
                                isTakePhoto = false;
                            }
                        }
                    }
                }
                if (flag) {
                    LogUtils.LogE(tag, "在打卡范围内");
                } else {
                    LogUtils.LogE(tag, "不在打卡范围内");
                }
                LogUtils.LogD("Gmap", "Gmap高德地图两点间的距离为：" + String.valueOf(distance) + "," + "签到半径：" + offset);

                // 判断内外勤，改变签到按钮
                int mDistance = new Double(distance).intValue();
                if (mDistance < offset) {
                    LogUtils.LogE(tag, "Gmap高德地图内勤签到");
                    getNowStatus();
                } else {
                    LogUtils.LogE(tag, "Gmap高德地图外勤签到");
                    getNowStatusOutside();
                }
            }
        } else {
            loadingDialog.dismiss();
            Toast.makeText(mContext, "高德地图定位失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * mMapView must already be bound by initView, or this method throws. loadingDialog is created
     * before initMap because initMap shows it and every location callback dismisses it. The
     * listener is set last, once aMap exists.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(tag, "onCreate: ");
        mMapView.onCreate(savedInstanceState);
        Log.i("devtag", "进入打卡页面-时间: " + System.currentTimeMillis());
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.setText("地图定位获取中");
        initMap();
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * Layout inflated for this fragment.
     */
    @Override
    protected int getContentView() {
        Log.e(tag, "getContentView: ");
        return R.layout.activity_sign;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView(View view) {
        // Binds the views, starts the server date request and starts the clock.
        super.initView(view);
        Log.e(tag, "initView: ");
        tv_status = (TextView) view.findViewById(R.id.tv_status);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_sign_statistics = (TextView) view.findViewById(R.id.tv_sign_statistics);
        tv_sign_management = (TextView) view.findViewById(R.id.tv_sign_management);
        mMapView = view.findViewById(R.id.mapview);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        lv_sign_history = (XListViewSimple) view.findViewById(R.id.lv_sign_history);
        iv_no = (ImageView) view.findViewById(R.id.iv_no);
        rl_sign_list = (RelativeLayout) view.findViewById(R.id.rl_sign_list);
        ll_no = (LinearLayout) view.findViewById(R.id.ll_no);
        tv_msg = (TextView) view.findViewById(R.id.tv_msg);
        sign_ll = (LinearLayout) view.findViewById(R.id.sign_ll);
        tip_tv = (TextView) view.findViewById(R.id.tip_tv);
        ll_sign_btn = (LinearLayout) view.findViewById(R.id.ll_sign_btn);
        iv_mylocation = (ImageView) view.findViewById(R.id.iv_mylocation);
        iv_no_pic  = (ImageView) view.findViewById(R.id.iv_no_pic);

        httpGetSignDate();
        // Removes pending ticks from an earlier handler so that a rebuilt view does not run two
        // clock loops.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new WeakHandler(this);
        // The first tick arrives after one second, so tv_time shows only its layout text until
        // then.
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    /**
     * 初始化标签
     */
    @Override
    protected void initTitle() {
        Log.e(tag, "initTitle: ");
        tvTitle.setText("考勤打卡");
    }

    /**
     * 初始化控件,控件的监听
     */
    @Override
    protected void initData() {
        // The loading dialog and the adapter are created before httpGetSignRecordList, because
        // that request's callback uses mAdapter.
        Log.e(tag, "initData: ");
        initLoadingDialog();
        mAdapter = new SignInAdapter(mContext, mList);
        lv_sign_history.setAdapter(mAdapter);
        initListener();

        httpGetSignRecordList();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The dialog stays up until the first onMyLocationChange call, with or without a location.
        loadingDialog.show();
        // The guard makes the map setup run only once per map instance.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setMyLocationButtonEnabled(false);
            // Turns on the location layer, which is the source of onMyLocationChange callbacks.
            aMap.setMyLocationEnabled(true);
            setupLocationStyle();
            aMap.setOnMapLoadedListener(this);
            // Each camera move, during and at the end, turns the location layer on again.
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    aMap.setMyLocationEnabled(true);
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    aMap.setMyLocationEnabled(true);
                }
            });
        }
    }

    private void initListener() {
        tv_sign_statistics.setOnClickListener(this);
        tv_sign_management.setOnClickListener(this);
        ll_sign_btn.setOnClickListener(this);
        iv_mylocation.setOnClickListener(this);
        mUploader.setOnUploadListener(this);
    }

    /**
     * The submit dialog can be closed with back but not by touching outside it.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(getContext());
        mLoadingDialog.setText("正在提交");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }


    @Override
    public void onResume() {
        // Forwards resume to MapView, then sends the user to location settings if location is off.
        super.onResume();
        Log.e(tag, "onResume: ");
        mMapView.onResume();
        // onResume also runs when the user comes back from the settings screen. The flag stops a
        // second settings screen from opening on top. onActivityResult clears it and reopens
        // settings while location is still off, so the user returns there until it is on.
        if (!MapUtil.isOPen(mContext) && !isGpsSettingsShowing) {
            ToastUtils.showLong(mContext, "没有开启GPS，请先打开");
            LogUtils.LogD(tag, "用户没有开启GPS，尝试帮用户开启GPS权限");
            isGpsSettingsShowing = true;
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10000);
        } else {
            LogUtils.LogD(tag, "用户已开启GPS");
        }
    }

    @Override
    public void onPause() {
        // Forwards pause to MapView when the view was bound.
        super.onPause();
        Log.e(tag, "onPause: ");
        if (mMapView != null)
            mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Forwards destroy to MapView and stops the clock.
        super.onDestroy();
        Log.e(tag, "onDestroy: ");
        if (mMapView != null)
            mMapView.onDestroy();
        // Removing pending messages ends the one-second re-post loop in WeakHandler.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler = null;
    }


    /**
     * 设置GPS定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Builds continuous high-accuracy options: a 3 s interval, a 30 s network timeout, address
        // lookup on and Wi-Fi scanning on. setLocationProtocol is a static call, so it sets the
        // protocol for the class, not just for mOption.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//高精度定位模式
        mOption.setGpsFirst(false);//不优先使用gps
        mOption.setHttpTimeOut(30000);//网络请求超时时间30秒
        mOption.setInterval(3000);//定位间隔3秒
        mOption.setNeedAddress(true);//返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//网络请求使用HTTP协议
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        return mOption;
    }

    /**
     * 获取当前签到时间
     */
    private void httpGetSignDate() {
        // The date text comes from the server, not the device clock: weekday, two spaces, then the
        // date. On failure the toast adds the server message.
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        service.getSignDate().enqueue(new MyCallback<Result<SignGetDateResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(Result<SignGetDateResp.DataBean> resp) {
                if (resp != null && resp.getData() != null) {
                    tv_date.setText(resp.getData().getChineseWeek() + "  " + resp.getData().getToday());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, "获取签到日期失败，" + msg);
            }
        });
    }

    /**
     * 获取今日签到记录
     */
    public void httpGetSignRecordList() {
        // Asks for records of the device's current day, formatted yyyy-MM-dd.
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        SignDetailReq signDetailReq = new SignDetailReq();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        signDetailReq.setDay(simpleDateFormat.format(date));
        service.getSignRecordList(signDetailReq).enqueue(new MyCallback<Result<SignRecordListResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(Result<SignRecordListResp.DataBean> resp) {
                // The list is cleared before the response is checked, so a response with no data
                // still leaves mList empty.
                mList.clear();
                if (resp != null && resp.getData() != null) {
                    int CheckInListSize = resp.getData().getCheckInList().size();
                    // No records shows the placeholder with its "no records" message and hides the
                    // placeholder image.
                    if (CheckInListSize == 0) {
                        ll_no.setVisibility(View.VISIBLE);
                        iv_no_pic.setVisibility(View.GONE);
                        tv_msg.setText("无任何签到记录");
                        mAdapter.notifyDataSetChanged();
                    } else {
                        ll_no.setVisibility(View.GONE);
                        for (int i = 0; i < resp.getData().getCheckInList().size(); i++) {
                            SignInBean dataBean = new SignInBean();
                            // The position is recorded before the list is reversed, so it reflects
                            // the server's order.
                            dataBean.setPositon(i);
                            dataBean.setSourceType(resp.getData().getCheckInList().get(i).getSourceType());
                            dataBean.setCheckInType(resp.getData().getCheckInList().get(i).getCheckInType());
                            dataBean.setCheckInTime(resp.getData().getCheckInList().get(i).getCheckInTime());
                            dataBean.setCheckInAddress(resp.getData().getCheckInList().get(i).getCheckInAddress());
                            dataBean.setPhotoUrl(resp.getData().getCheckInList().get(i).getPhotoUrl());
                            dataBean.setUmsPhotoUrl(resp.getData().getCheckInList().get(i).getUmsPhotoUrl());
                            dataBean.setRemark(resp.getData().getCheckInList().get(i).getRemark());
                            dataBean.setStatus(resp.getData().getCheckInList().get(i).getStatus());
                            mList.add(dataBean);
                        }
                        // Reversing puts the list in the opposite of the server's order. Setting
                        // the adapter again refreshes the list view.
                        Collections.reverse(mList);
                        lv_sign_history.setAdapter(mAdapter);
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * Styles the map's own-location marker.
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(5);
        myLocationStyle.interval(500);
        myLocationStyle.showMyLocation(true);
        // The icon depends on the saved theme. "2" and "1" get their own icons, and any other
        // value keeps the map's default icon.
        if (SPUtils.getStringNotClear("theme").equals("2")) {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navigation_direction));// 设置自定义图标
        } else if (SPUtils.getStringNotClear("theme").equals("1")) {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navigation_direction_or));// 设置自定义图标
        }
        // A zero stroke and a transparent fill hide the accuracy circle around the marker.
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 获取考勤设置（是否开启外勤签到）
     */
    private void getAttendanceRule() {
        // Asks for the rule for the enterpriseId stored in preferences.
        LogUtils.LogE(tag, "getAttendanceRule...<获取考勤设置-是否开启外勤签到>");
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        service.getAttendanceRule(SPUtils.get("enterpriseId")).enqueue(new MyCallback<Result<AttendanceRuleInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<AttendanceRuleInfo> resp) {
                if (resp != null && resp.getData() != null) {
                    // Marks the rule as loaded, then re-applies the current mode, so the hidden
                    // sign button appears with the right state. A failure leaves the button
                    // hidden.
                    requestRuleSuccess = true;
                    outWorkButtonOn = resp.getData().getOutWorkButtonOn();
                    if (isOffice) {
                        getNowStatus();
                    } else {
                        getNowStatusOutside();
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {

            }
        });
    }

    /**
     * 获取打卡范围列表
     */
    public void getPointList(double lat, double lon) {
        // Sends the first fix. The response code picks the path: 1 hides the map and sign area, 2
        // also hides statistics, management and records and shows "not enabled", and any other
        // code selects a point, stores rembData and draws the points.
        LogUtils.LogE(tag, "getPointList...<获取打卡点>");
        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        SignPointListReq reqcentity = new SignPointListReq();
        reqcentity.setLatitude(String.valueOf(lat));
        reqcentity.setLongitude(String.valueOf(lon));
        service.getPointListV2(reqcentity).enqueue(new MyCallback<Result<SignPointListResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(Result<SignPointListResp.DataBean> resp) {
                LogUtils.LogE(tag, "请求成功~!@");
                if (resp != null && resp.getData() != null) {
                    // Work times and company name are handled before the code check, so they are
                    // saved and shown even when the page is then disabled.
                    saveWorkTime(resp.getData());
                    showCompanyName(resp.getData(), resp.getCode());
                    if (resp.getCode() == 1) {
                        iv_no.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.GONE);
                        sign_ll.setVisibility(View.GONE);
                        ToastUtils.showLong(mContext, resp.getMsg());
                        Log.e(tag, "code = 1: " + resp.getMsg());
                    } else if (resp.getCode() == 2) {
                        iv_no.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.GONE);
                        tv_sign_statistics.setVisibility(View.GONE);
                        tv_sign_management.setVisibility(View.GONE);
                        rl_sign_list.setVisibility(View.GONE);
                        ll_no.setVisibility(View.VISIBLE);
                        tv_msg.setText("暂未开通此业务");
                        ToastUtils.showLong(mContext, resp.getMsg());
                        Log.e(tag, "code = 2: " + resp.getMsg());
                    } else {
                        Log.e(tag, "code = 0: " + resp.getMsg());
                        // 计算距离
                        distance = 100000;
                        offset = 0;
                        checkInPointId = 0;
                        checkInAddress = "";
                        boolean flag = false;
                        SignPointListResp.DataBean.CheckInPointListBean mDataChekin = null;
                        // Same selection rule as onMyLocationChange, but using the distance the
                        // server computed for each point. Ties go to the later point.
                        for (SignPointListResp.DataBean.CheckInPointListBean checkinItem : resp.getData().getCheckInPointList()) {
                            // 判断绘制出的打卡范围是否包含当前位置，如果有，使用该半径计算
                            if (checkinItem.getOffset() > checkinItem.getDistance()) {
                                flag = true;
                                float sourceDistance = checkinItem.getDistance();
                                if (mDataChekin == null) {
                                    mDataChekin = checkinItem;
                                    distance = sourceDistance;
                                    offset = checkinItem.getOffset();
                                    checkInPointId = checkinItem.getCheckInPointId();
                                    checkInAddress = checkinItem.getCheckInAddress();
                                    if (TextUtils.equals(checkinItem.getIsNeedProve(), "1")) {
                                        LogUtils.LogE(tag, "需要拍照," + checkinItem.getIsNeedProve());
                                        isTakePhoto = true;
                                    } else {
                                        LogUtils.LogE(tag, "不需要拍照," + checkinItem.getIsNeedProve());
                                        isTakePhoto = false;
                                    }
                                } else if (sourceDistance <= distance) {
                                    mDataChekin = checkinItem;
                                    distance = sourceDistance;
                                    offset = checkinItem.getOffset();
                                    checkInPointId = checkinItem.getCheckInPointId();
                                    checkInAddress = checkinItem.getCheckInAddress();
                                    if (TextUtils.equals(checkinItem.getIsNeedProve(), "1")) {
                                        LogUtils.LogE(tag, "需要拍照," + checkinItem.getIsNeedProve());
                                        isTakePhoto = true;
                                    } else {
                                        LogUtils.LogE(tag, "不需要拍照," + checkinItem.getIsNeedProve());
                                        isTakePhoto = false;
                                    }
                                }
                            }
                        }
                        if (flag) {
                            LogUtils.LogE(tag, "在打卡范围内");
                        } else {
                            LogUtils.LogE(tag, "不在打卡范围内");
                        }
                        LogUtils.LogE(tag, "两点间的距离为：" + String.valueOf(distance) + ", 签到半径为：" + offset);
                        // rembData is stored only on this path, so local reselection starts only
                        // after a successful point list.
                        rembData = resp.getData();
                        // The recentre button appears only once points are known.
                        iv_mylocation.setVisibility(View.VISIBLE);

                        // 判断内外勤，改变签到按钮
                        int mDistance = new Double(distance).intValue();
                        if (mDistance < offset) {
                            LogUtils.LogE(tag, "内勤签到...<在打卡点范围内>");
                            getNowStatus();
                        } else {
                            LogUtils.LogE(tag, "外勤签到...<在打卡点范围外>");
                            getNowStatusOutside();
                        }
                        // The rule request is asynchronous and is sent after the button state was
                        // set above. The button stays hidden (requestRuleSuccess false) until the
                        // rule loads and its callback refreshes the button state.
                        getAttendanceRule();
                        // 展示打卡点
                        for (SignPointListResp.DataBean.CheckInPointListBean checkinItem : resp.getData().getCheckInPointList()) {
                            // Each point gets a marker and a circle. Coordinates are parsed from
                            // strings and throw on non-numeric values.
                            double dlat = Double.parseDouble(checkinItem.getLatitude());
                            double dlon = Double.parseDouble(checkinItem.getLongitude());
                            int dOffset = checkinItem.getOffset();

                            LatLonPoint mLatLonPoint = new LatLonPoint(dlat, dlon);
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.draggable(false);
                            markerOptions.position(AMapUtil.convertToLatLng(mLatLonPoint));
                            // Markers get a themed icon for "2" or "1". Any other theme adds the
                            // marker with the default icon.
                            if (SPUtils.getStringNotClear("theme").equals("2")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gd_company)));
                            } else if (SPUtils.getStringNotClear("theme").equals("1")) {
                                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_company_map)));
                            }
                            aMap.addMarker(markerOptions);

                            //绘制打卡点
                            LatLng latLng = new LatLng(dlat, dlon);
                            // The circle radius is the point's offset in metres. Themes other than
                            // "2" and "1" draw no circle.
                            if (SPUtils.getStringNotClear("theme").equals("2")) {
                                aMap.addCircle(new CircleOptions().center(latLng)//纬度、经度
                                        .radius(dOffset) // 半径
                                        .fillColor(Color.argb(60, 51, 121, 242)).strokeColor(Color.rgb(51, 121, 242))//边颜色
                                        .strokeWidth(2)); // 边框厚度
                            } else if (SPUtils.getStringNotClear("theme").equals("1")) {
                                aMap.addCircle(new CircleOptions().center(latLng)//纬度、经度
                                        .radius(dOffset) // 半径
                                        .fillColor(Color.argb(60, 255, 86, 7)).strokeColor(Color.rgb(255, 86, 7))//边颜色
                                        .strokeWidth(2)); // 边框厚度

                            }
                        }
                    }
                } else {
                    LogUtils.LogE(tag, "<onSuccess>...获取打卡点失败（未返回打卡点）~!@");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                LogUtils.LogE(tag, "请求失败~!@");
                LogUtils.LogE(tag, "<onFail>...请求打卡点失败:" + errorCode);
                LogUtils.LogE(tag, "msg:" + msg);
                // Error codes 1 and 2 get the same hiding rules as response codes 1 and 2. The
                // toast is skipped when the message is null or empty.
                if (errorCode == 1) {
                    iv_no.setVisibility(View.VISIBLE);
                    mMapView.setVisibility(View.GONE);
                    sign_ll.setVisibility(View.GONE);
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.show(mContext, msg);
                    }
                } else if (errorCode == 2) {
                    iv_no.setVisibility(View.VISIBLE);
                    mMapView.setVisibility(View.GONE);
                    tv_sign_statistics.setVisibility(View.GONE);
                    tv_sign_management.setVisibility(View.GONE);
                    rl_sign_list.setVisibility(View.GONE);
                    ll_no.setVisibility(View.VISIBLE);
                    tv_msg.setText("暂未开通此业务");
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.show(mContext, msg);
                    }
                }
            }
        });
    }

    /**
     * Stores work start and end times as HH:mm by keeping the first five characters, for example
     * "08:30:00" becomes "08:30". A non-empty value shorter than five characters throws.
     */
    private void saveWorkTime(SignPointListResp.DataBean data) {
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.getWorkStartTime())) {
            SPUtils.save("workStartTime", data.getWorkStartTime().substring(0, 5));
        }
        if (!TextUtils.isEmpty(data.getWorkEndTime())) {
            SPUtils.save("workEndTime", data.getWorkEndTime().substring(0, 5));
        }
        List<SignPointListResp.DataBean.CheckInPointListBean> checkInPointList = data.getCheckInPointList();
        if (checkInPointList == null || checkInPointList.size() <= 0) {
            return;
        }
        // The first point's own times, when present, overwrite the top-level ones just saved.
        if (!TextUtils.isEmpty(checkInPointList.get(0).getWorkStartTime())) {
            SPUtils.save("workStartTime", checkInPointList.get(0).getWorkStartTime().substring(0, 5));
        }
        if (!TextUtils.isEmpty(checkInPointList.get(0).getWorkEndTime())) {
            SPUtils.save("workEndTime", checkInPointList.get(0).getWorkEndTime().substring(0, 5));
        }
    }

    /**
     * Shows the organisation's company name when the response has one. Otherwise code 0 falls back
     * to the saved company_name, or "--" if that is empty, and any other code shows "not joined".
     */
    private void showCompanyName(SignPointListResp.DataBean data, int code) {
        if (data == null) {
            return;
        }
        SignPointListResp.DataBean.OrganUserInfoBean organUserInfo = data.getOrganUserInfo();
        String orgCompanyName = null;
        if (organUserInfo != null && !TextUtils.isEmpty(organUserInfo.getOrgCompanyName())) {
            orgCompanyName = organUserInfo.getOrgCompanyName();
        }
        if (!TextUtils.isEmpty(orgCompanyName)) {
            tv_address.setText(orgCompanyName);
        } else {
            if (code == 0) {
                if (TextUtils.isEmpty(SPUtils.get("company_name"))) {
                    tv_address.setText("--");
                } else {
                    tv_address.setText(SPUtils.get("company_name"));
                }
            } else {
                tv_address.setText("暂未加入任何考勤管理公司");
            }
        }
    }

    /**
     * Required by OnMapLoadedListener. Nothing is done when the map finishes loading.
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * Handles returns from the location settings screen and from the camera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The flag is cleared first. If location is still off it is set again and settings
            // reopen, which repeats until location is on.
            case 10000:
                isGpsSettingsShowing = false;
                if (MapUtil.isOPen(mContext)) {
                    LogUtils.LogE(tag, "用户现在已开启GPS");
                } else {
                    LogUtils.LogE(tag, "用户现在还没有开启GPS");
                    ToastUtils.showLong(mContext, "GPS还是没有打开，请检查一下");
                    isGpsSettingsShowing = true;
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10000);
                }
                break;
            case CODE_TAKE_PHOTO://相机
                // A missing file, for example after the camera was cancelled, ends here with no
                // message.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {//文件判断
                    return;
                }
                if (captureDate > 0) {
                    Log.e(tag, "captureDate: " + captureDate);
                    Log.e(tag, "拍照时间间隔" + (System.currentTimeMillis() - captureDate));
                    // The limit is 1000 × 60 × 5 = 300 000 ms. A photo started at 10:00:00 and
                    // returned at 10:05:01 is refused without uploading, and the user must tap
                    // again.
                    if ((System.currentTimeMillis() - captureDate) > (1000 * 60 * 5)) {
                        ToastUtils.show(mContext, "拍照时间过长，请重新签到");
                        return;
                    }
                }
                // Builds the Uri from the file path and starts the upload.
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));
                break;

        }
    }

    /**
     * 根据 GEO距离内勤，改变打卡按钮状态
     */
    public void getNowStatus() {
        // In-office mode always enables the button. Only its visibility waits for the rule to
        // load.
        Log.e(tag, "getNowStatus: 更新打卡按钮状态(内勤)");
        tv_status.setText("内勤签到");
        isOffice = true;
        ll_sign_btn.setVisibility(requestRuleSuccess ? View.VISIBLE : View.GONE);
        tip_tv.setVisibility(View.GONE);// 内勤必定可签到，提示无需显示
        ll_sign_btn.setBackground(getContext().getDrawable(R.drawable.background_circle_blue));
        // The listener is attached again because field mode with outWorkButtonOn 0 removes it.
        ll_sign_btn.setOnClickListener(this);
    }

    /**
     * 改变打卡按钮状态
     */
    public void getNowStatusOutside() {
        // Field mode depends on the rule: check-ins are allowed unless outWorkButtonOn is 0.
        Log.e(tag, "getNowStatusOutside: 更新打卡按钮状态(外勤)");
        tv_status.setText("外勤签到");
        isOffice = false;
        ll_sign_btn.setVisibility(requestRuleSuccess ? View.VISIBLE : View.GONE);
        // 0 greys the button, removes its listener, shows the tip and changes the status text to
        // "cannot check in". Any other value enables the button.
        if (outWorkButtonOn == 0) {
            tip_tv.setVisibility(View.VISIBLE);
            ll_sign_btn.setBackground(getContext().getDrawable(R.drawable.background_circle_grey3));
            ll_sign_btn.setOnClickListener(null);
            tv_status.setText("不可签到");
        } else {
            tip_tv.setVisibility(View.GONE);
            ll_sign_btn.setBackground(getContext().getDrawable(R.drawable.background_circle_blue));
            ll_sign_btn.setOnClickListener(this);
            tv_status.setText("外勤签到");
        }

    }

    /**
     * Builds the same "weekday  date" text as httpGetSignDate, but from the device clock.
     */
    public void getNowDate() {
        long date1 = System.currentTimeMillis();
        Date date2 = new Date(date1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
        SimpleDateFormat sdfs = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
        SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE");
        SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy-MM-dd");
        tv_date.setText(sdf2.format(date2) + "  " + sdf3.format(date2));
    }

    /**
     * 普通签到
     */
    private void SignIn() {
        // Submits an in-office check-in without a photo.
        Log.e(tag, "SignIn: 内勤签到~!@");
        // Stamped when the request is sent, so a failed submission also starts the 10 s wait.
        lastClickTime = System.currentTimeMillis();

        RequestService service = RetrofitFactory.getInstance(getContext()).create(RequestService.class);
        SignPointListReq signReq = new SignPointListReq();
        signReq.setCheckInPointId(checkInPointId);
        signReq.setCheckInType(1);
        signReq.setLatitude(String.valueOf(latitude));
        signReq.setLongitude(String.valueOf(longitude));
        // The device id and model are sent with the chosen point's id, the coordinates and the
        // address.
        signReq.setDeviceCode(PhoneInfoUtil.getUUID());
        signReq.setDeviceModel(SystemUtils.getSystemModel());
        signReq.setCheckInAddress(checkInAddress);
        signReq.setTerminalType("android");
        service.saveSignV2(signReq).enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SignSaveResp> resp) {
                if (resp == null) return;
                ToastUtils.show(mContext, "签到成功");
                // On success the phone vibrates for one second if it has a vibrator, then the
                // record list reloads.
                Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(1000);
                }
                httpGetSignRecordList();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /**
     * Reloads the records when the string event "event_get_signrecord_refresh" is posted on the
     * event bus. MAIN delivery lets the callback touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        if ("event_get_signrecord_refresh".equals(event)) {
            LogUtils.LogE(tag, "回调刷新签到记录列表");
            httpGetSignRecordList();
        }
    }

    /**
     * Routes taps on the sign button, statistics, management and recentre controls.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sign_btn:
                LogUtils.LogE(tag, "签到!!!");
                // While the status shows the locating text, a tap only shows a toast.
                if (tv_status.getText().toString().equals("位置获取中...")) {//如果正在定位
                    ToastUtils.show(mContext, "请稍等再试");
                } else {
                    if (isOffice) {
                        // Only the in-office path is throttled. The field path opens
                        // SignOutActivity on every tap.
                        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                            ToastUtils.show(mContext, "签到时间间隔不能小于10秒");
                            break;
                        }
                        // Points that need proof take a photo first. Without camera permission the
                        // app asks with code 123 and shows a toast, and the user must tap again
                        // after granting.
                        if (isTakePhoto) {//拍照
                            LogUtils.LogE(tag, "开始内勤拍照签到");
                            boolean havePermissionCamera = hasPermission(Manifest.permission.CAMERA);
                            if (havePermissionCamera) {
                                takePhoto();//去拍照
                            } else {
                                requestPermission(123, Manifest.permission.CAMERA);
                                ToastUtils.show(mContext, "请开启相机权限！");
                            }
                        } else {
                            SignIn();
                        }
                    } else {
                        // Field check-in is done in SignOutActivity, which receives the chosen
                        // point id (0 when none).
                        intent = new Intent(mContext, SignOutActivity.class);
                        intent.putExtra("checkInPointId", checkInPointId);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_sign_statistics:
                intent = new Intent(mContext, SignInquireActivity2.class);
                startActivity(intent);
                break;
            case R.id.tv_sign_management:
                // The default relative path is used unless MyApplication.attendanceUrl is
                // non-empty.
                String url = "/app-web-h5/attendanceManagement/dist/index.html#/home";
                if (MyApplication.attendanceUrl != null && MyApplication.attendanceUrl.length() > 0) {
                    url = MyApplication.attendanceUrl;
                }
                LogUtils.LogE(tag, "考勤管理:" + url);
                AllService allService = new AllService(mContext);
                allService.toNextPageByAppUrl("COMMON_H5_URL", "考勤管理", url);
                break;
            case R.id.iv_mylocation:
                // Moves the camera to the last fix without changing zoom. Before any fix both
                // values are 0.
                LatLng loc = new LatLng(latitude,longitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(loc));
                break;
        }
    }


    /**
     * 处理弱引用Handler
     */
    private static class WeakHandler extends Handler {

        private WeakReference<SignInFragment> mWeakReference;

        public WeakHandler(SignInFragment activity) {
            mWeakReference = new WeakReference<SignInFragment>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the fragment is collected, the message is dropped and the loop stops.
            SignInFragment outerClass = mWeakReference.get();
            if (outerClass != null) {
                switch (msg.what) {
                    case 1:
                        // Formats the device time as HH:mm:ss for the clock label.
                        CharSequence sysTime = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                        outerClass.tv_time.setText(sysTime);
                        // Re-posts itself every second. The loop ends when onDestroy or a new
                        // view removes the pending messages, or when the weak reference no longer
                        // resolves.
                        sendEmptyMessageDelayed(1, 1000);
                        break;
                }
            }
        }
    }


    /**
     * 拍照
     */
    private void takePhoto() {
        // captureDate is set before launching the camera, so onActivityResult measures the time
        // spent in the camera.
        captureDate = System.currentTimeMillis();
        Log.e(tag, "takePhoto: " + captureDate);
        try {
            // Makes sure the photo directory exists before a file path is built in it.
            Constants.PHOTO_DIR.mkdirs();
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile), CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 2);
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 用当前时间给拍取的照片命名
     */
    private String getPhotoFileName() {
        // The pattern gives the quoted literal prefix, an underscore, the time to the second and
        // ".jpg". Two captures in the same second get the same name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * Builds a capture intent whose output goes to f through AppUtils.file2Uri, with a
     * front-camera extra set to 1.
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        return intent;
    }


    /**
     * 记录拍照图片并上传
     */
    private void updatePhoto(Uri uri) {
        // Keeps the Uri in mPicItem, which httpUploadImg reads back.
        mPicItem.setPicUri(uri);
        httpUploadImg();
    }

    /**
     * 上传签到照片至服务器
     */
    private void httpUploadImg() {
        // The dialog stays up through the upload and the submit. onUploadImgFail or SignPhotoIn's
        // callbacks dismiss it.
        mLoadingDialog.show();
        String fileRealPath = AppUtils.getRealFilePath(getActivity(), mPicItem.getPicUri());
        mUploader.uploadImg3(getActivity(), fileRealPath, 40);
    }

    @Override
    public void onUploadImgSuccess(String photoUrl) {
        // Stores the uploaded URL, then sends the photo check-in that uses it.
        mPhotosUrlStr = photoUrl;
        SignPhotoIn();
    }

    @Override
    public void onUploadImgFail(String errorMsg, int errorCode) {
        // An upload failure closes the dialog and shows the uploader's message. No check-in is
        // sent.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, errorMsg);
    }


    /**
     * 内勤拍照签到
     */
    private void SignPhotoIn() {
        // Same request as SignIn plus photoUrl. On success it shows a toast and reloads the
        // records, with no vibration.
        Log.e(tag, "SignPhotoIn: 内勤拍照签到~!@");
        // Stamped at send time, like SignIn, so the 10 s throttle also covers photo check-ins.
        lastClickTime = System.currentTimeMillis();

        RequestService service = RetrofitFactory.getInstance(getActivity()).create(RequestService.class);
        SignPointListReq signReq = new SignPointListReq();
        signReq.setCheckInPointId(checkInPointId);
        signReq.setCheckInType(1);
        signReq.setLatitude(String.valueOf(latitude));
        signReq.setLongitude(String.valueOf(longitude));
        signReq.setDeviceCode(PhoneInfoUtil.getUUID());
        signReq.setDeviceModel(SystemUtils.getSystemModel());
        signReq.setPhotoUrl(mPhotosUrlStr);
        signReq.setTerminalType("android");
        signReq.setCheckInAddress(checkInAddress);
        service.saveSignV2(signReq).enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SignSaveResp> resp) {
                // The dialog is dismissed before the null check, so it closes even when the
                // response is empty.
                mLoadingDialog.dismiss();
                if (resp == null) return;
                ToastUtils.show(mContext, "签到成功!");
                httpGetSignRecordList();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                mLoadingDialog.dismiss();
                ToastUtils.show(mContext, msg);
            }
        });
    }

}

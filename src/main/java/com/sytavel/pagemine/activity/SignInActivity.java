/*
 * Runs an attendance check-in screen: a map that follows the device position, the server's
 * check-in points drawn as circles, today's check-in records, and a button that submits a
 * check-in. The first non-zero location fix centres the camera and requests the point list. That
 * response, and every later fix, runs the same nearest-point selection, which fills the shared
 * fields distance, offset, checkInPointId, checkInAddress and isTakePhoto and switches the screen
 * between in-range and out-of-range modes. In range, the button either submits directly or
 * captures and uploads a photo first and then submits with its URL; out of range it opens
 * SignOutActivity. A weak-referenced handler ticks the clock every second, and onResume and
 * onActivityResult keep reopening the location settings while GPS stays off.
 */
package com.sytavel.pagemine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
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
import com.sytavel.base.BaseActivity;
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
 * Receives map-loaded and location-change callbacks from AMap, upload results from Uploader and
 * clicks from the four views registered in initListener. aMap must exist before location callbacks
 * can be registered, so onCreate configures the map first.
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMyLocationChangeListener, Uploader.OnUploadImgListener {

    private final String tag = "SignInActivity";

    private TextView tv_status, tv_sign_statistics, tv_sign_management, tv_address, tv_date;
    private TextView tv_time, tv_msg, tip_tv;
    private MapView mMapView;
    private AMap aMap;
    private XListViewSimple lv_sign_history;
    private RelativeLayout rl_sign_list;
    private LinearLayout ll_no, sign_ll, ll_sign_btn;
    private Intent intent;
    private SignInAdapter mAdapter;
    private List<SignInBean> mList = new ArrayList<>();
    private ImageView iv_mylocation, iv_no, iv_no_pic;

    /**
     * Stays null until a point-list response with a code other than 1 or 2 arrives. While it is
     * null, onMyLocationChange skips the range check, so location updates cannot switch the
     * sign-in mode before then.
     */
    private SignPointListResp.DataBean rembData;     // 记录打卡点列表，展示到地图上
    /**
     * Held in a field so onDestroy can drop it; the handler itself keeps only a weak reference to
     * this activity.
     */
    private WeakHandler handler;

    //一个点下可能包含多个打卡点，存储本人距离最近打卡点相关情况
    private float distance = 100000;  //本人距离打卡点距离值
    /**
     * Together with distance, checkInPointId and checkInAddress, this is reset before each
     * selection pass. If no point contains the user, they stay at 100000, 0, 0 and empty, so the
     * test 100000 < 0 fails and the screen goes to out-of-range mode.
     */
    private int offset = 0;  //打卡点-签到半径/范围
    private int checkInPointId;    //打卡点Id
    private String checkInAddress; //打卡点地址

    /**
     * Chooses the branch onClick takes for the sign button: true submits here, false opens the
     * out-of-range screen. Only getNowStatus and getNowStatusOutside write it.
     */
    private boolean isOffice = true; // 判断用户现在是内勤还是外勤
    private double latitude;
    private double longitude;
    /**
     * Stamped when a submission starts, not when it succeeds, so a failed request also blocks the
     * next in-range tap for the full delay.
     */
    private long lastClickTime = 0;
    /**
     * Set only while some point contains the user, so with no point in range it keeps its previous
     * value. Only the in-range click path reads it, and that path needs an in-range point to have
     * been chosen.
     */
    private boolean isTakePhoto = false;  //判断是否需要拍照：内勤时使用

    // capture photo
    private File mCurrentPhotoFile;// 照相机拍照得到的图片
    /**
     * Request code that onActivityResult matches to handle the camera result.
     */
    static final int CODE_TAKE_PHOTO = 1;

    // 加载上传中的进度提示
    private LoadingDialog mLoadingDialog;
    /**
     * Holds the URI of the most recent capture; httpUploadImg resolves it back to a file path.
     */
    private PicItem mPicItem = new PicItem();
    private Uploader mUploader = new Uploader();
    /**
     * Filled by onUploadImgSuccess and sent as the photo URL by SignPhotoIn.
     */
    private String mPhotosUrlStr;
    /**
     * Separate from mLoadingDialog: this one covers the wait for the first location fix, the other
     * covers upload and submission.
     */
    private LoadingDialog loadingDialog;
    /**
     * Stays 1 until getAttendanceRule succeeds, so out-of-range mode keeps the button enabled
     * until the rule says otherwise.
     */
    private int outWorkButtonOn = 1; //默认启用外勤签到 0:不启用外勤签到   1:启用外勤签到
    /**
     * Both status methods read this when they run. A mode switch that happens before the rule
     * response arrives leaves the button hidden until a later location fix switches the mode
     * again.
     */
    private boolean requestRuleSuccess = false;
    /**
     * Flips to false on the first non-zero fix, so getPointList is requested once per activity
     * instance from location updates.
     */
    private boolean isFirst = true;
    /**
     * Set just before onActivityResult relaunches the location settings, so the onResume that
     * follows skips its own GPS check instead of opening a second settings screen.
     */
    private boolean gpsSettingsPending = false; //位置设置页已由onActivityResult打开


    /**
     * 10 * 1000 = 10000 ms. For example, a last attempt at 100000 ms and a tap at 105000 ms gives
     * 5000 < 10000, so the tap is rejected.
     */
    private static final int FAST_CLICK_DELAY_TIME = 10*1000;//快速点击间隔

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mMapView is assigned only in initView, so initView must already have run by the time the
        // next map call reads it.
        super.onCreate(savedInstanceState);
        Log.e(tag, "onCreate: ");
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        Log.i(tag, "进入打卡页面-时间: " + System.currentTimeMillis());
        // 加载loading界面
        loadingDialog = new LoadingDialog(this);
        // Shown inside initMap and dismissed by onMyLocationChange on the first usable fix or on a
        // null location.
        loadingDialog.setText("地图定位获取中");
        //设置基本的地图属性，包含地图加载监听
        initMap();
        //监听定位位置变化
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * 定位位置变化监听
     */
    @Override
    public void onMyLocationChange(Location location) {
        // A null location dismisses the wait dialog and shows a retry toast, leaving every
        // selection field unchanged.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            // A coordinate of exactly 0 counts as no fix yet, so the camera and the point-list
            // request wait for a real position. Later fixes never call getPointList again.
            if (isFirst && latitude!=0 && longitude != 0){
                LogUtils.LogE("SignInActivity","isFirst~!@");
                loadingDialog.dismiss();
                isFirst = false;
                // 以当前位置为中心
                LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint),15));
                // The response fills rembData, which turns on the per-fix range check in the else
                // branch.
                getPointList(latitude, longitude);
            }else{
                // Later fixes repeat the nearest-point choice against the cached list. Here the
                // distance is computed locally from each point's coordinates, while getPointList
                // uses the distance the server returned.
                if (rembData!=null && rembData.getCheckInPointList()!=null) {
                    //一个点下可能包含多个打卡点，存储自己距离最近打卡点的距离
                    // === 初始化 数据 === //
                    distance = 100000;
                    offset = 0;
                    checkInPointId = 0;
                    checkInAddress = "";
                    boolean flag = false;
                    LatLng markPoint = null;
                    LatLng myLocationPoint = new LatLng(latitude,longitude);
                    SignPointListResp.DataBean.CheckInPointListBean nearestPoint = null; // 存储距离最近的打卡点
                    float tempDistance = 0;  // 得到当前循环的打卡点，与自己位置的距离；
                    for (SignPointListResp.DataBean.CheckInPointListBean pointItem : rembData.getCheckInPointList()) {
                        // The coordinates arrive as strings; a value that does not parse as a
                        // number throws NumberFormatException from the Double constructor.
                        markPoint = new LatLng(new Double(pointItem.getLatitude()),new Double(pointItem.getLongitude()));
                        // Straight-line distance in metres between the fix and the point.
                        tempDistance = AMapUtils.calculateLineDistance(myLocationPoint, markPoint);
                        // The comparison is strict, so a point whose radius exactly equals the
                        // distance counts as outside. Example: point A has radius 200 at 150 m and
                        // point B has radius 100 at 80 m. A is taken first (distance 150); B then
                        // replaces it because 80 <= 150, leaving offset 100, and 80 < 100 selects
                        // in-range mode.
                        if(pointItem.getOffset() > tempDistance){//当前用户是否在打卡范围内
                            flag = true;
                            /*1、自定义选取距离最近打卡点的逻辑*/
                            // 首次循环直接赋值
                            if (nearestPoint == null){
                                distance = tempDistance;
                                offset = pointItem.getOffset();
                                checkInPointId = pointItem.getCheckInPointId();
                                checkInAddress = pointItem.getCheckInAddress();
                                // 是否需要拍照(0 否,1 是)
                                if (TextUtils.equals(pointItem.getIsNeedProve(), "1")){
                                    LogUtils.LogD(tag,"需要拍照," + pointItem.getIsNeedProve());
                                    isTakePhoto = true;
                                }else{
                                    LogUtils.LogD(tag,"不需要拍照," + pointItem.getIsNeedProve());
                                    isTakePhoto = false;
                                }
                                // 存储距离最近的打卡点
                                nearestPoint = pointItem;
                            }else{
                                // Uses <=, so when two in-range points are equally close, the
                                // later one in the list wins.
                                if(tempDistance <= distance){ //如果两次计算得到的距离相等，用后者覆盖前者
                                    distance = tempDistance;
                                    offset = pointItem.getOffset();
                                    checkInPointId = pointItem.getCheckInPointId();
                                    checkInAddress = pointItem.getCheckInAddress();
                                    // 是否需要拍照(0 否,1 是)
                                    if (TextUtils.equals(pointItem.getIsNeedProve(), "1")){
                                        LogUtils.LogD(tag,"需要拍照," + pointItem.getIsNeedProve());
                                        isTakePhoto = true;
                                    }else{
                                        LogUtils.LogD(tag,"不需要拍照," + pointItem.getIsNeedProve());
                                        isTakePhoto = false;
                                    }
                                    // 存储距离最近的打卡点
                                    nearestPoint = pointItem;
                                }
                            }
                        }
                    }
                    if (flag){
                        LogUtils.LogD(tag,"在打卡范围内");
                    }else{
                        LogUtils.LogD(tag,"不在打卡范围内");
                    }
                    LogUtils.LogD(tag,"Gmap高德地图两点间的距离为：" + String.valueOf(distance) + "," + "签到半径：" + offset);
                    // intValue truncates toward zero. A distance of 99.7 m with radius 100 becomes
                    // 99 < 100, which is in range. A chosen point always satisfies offset >
                    // distance, so this test agrees with the loop.
                    if (new Double(distance).intValue() < offset) {
                        LogUtils.LogD(tag,"Gmap高德地图内勤签到");
                        //内勤打卡,调接口
                        getNowStatus();
                    } else {
                        LogUtils.LogD(tag,"Gmap高德地图外勤签到");
                        //外勤打卡,调接口
                        getNowStatusOutside();
                    }
                }
            }
        } else {
            // Both the first-fix path and this failure path dismiss the wait dialog, so a null
            // first location does not leave it showing.
            loadingDialog.dismiss();
            Toast.makeText(mContext, "高德地图定位失败，请重试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        // The map view's lifecycle calls must mirror the activity's, hence onResume, onPause and
        // onDestroy each forward to mMapView.
        super.onResume();
        Log.e(tag, "onResume: ");
        //在activity执行onResume时执行mMapView.onResume()
        mMapView.onResume();
        //检查用户是否开启GPS
        if (gpsSettingsPending) {
            gpsSettingsPending = false;
        } else if (!MapUtil.isOPen(mContext)) {
            ToastUtils.showLong(mContext, "没有开启GPS，请先打开");
            LogUtils.LogD(tag, "用户没有开启GPS，尝试帮用户开启GPS权限");
            // Checked on every resume unless onActivityResult has just reopened the settings; the
            // result comes back in onActivityResult under request code 10000.
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10000);
        }else{
            // GPS state is checked again on every resume, so turning it off while away triggers
            // the prompt on return.
            LogUtils.LogD(tag,"用户已开启GPS");
        }
    }

    @Override
    protected void onPause() {
        // Pauses map rendering along with the activity.
        super.onPause();
        Log.e(tag, "onPause: ");
        //在activity执行onPause时执行mMapView.onPause()
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the map view together with the activity.
        super.onDestroy();
        Log.e(tag, "onDestroy: ");
        //在activity执行onDestroy时执行mMapView.onDestroy()
        mMapView.onDestroy();
        // Drops the field reference. handleMessage tests its weak reference, so a tick arriving
        // after the activity is collected does nothing.
        handler = null;
    }

    @Override
    protected int getContentView() {
        Log.e(tag, "getContentView: ");
        // Layout whose views initView looks up by id.
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        Log.e(tag, "initView: ");
        // Every later use of these fields depends on these lookups, so initView has to finish
        // before any network callback touches the views.
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_sign_statistics = (TextView) findViewById(R.id.tv_sign_statistics);
        tv_sign_management = (TextView) findViewById(R.id.tv_sign_management);
        mMapView = (MapView) findViewById(R.id.mapview);
        tv_date = (TextView) findViewById(R.id.tv_date);
        lv_sign_history = (XListViewSimple) findViewById(R.id.lv_sign_history);
        iv_no = (ImageView) findViewById(R.id.iv_no);
        rl_sign_list = (RelativeLayout) findViewById(R.id.rl_sign_list);
        ll_no = (LinearLayout) findViewById(R.id.ll_no);
        tv_msg = (TextView) findViewById(R.id.tv_msg);
        sign_ll = (LinearLayout) findViewById(R.id.sign_ll);
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        ll_sign_btn = (LinearLayout) findViewById(R.id.ll_sign_btn);
        iv_mylocation = (ImageView) findViewById(R.id.iv_mylocation);
        iv_no_pic = (ImageView) findViewById(R.id.iv_no_pic);

        // The date label is filled from the server rather than the device clock; if the request
        // fails, the label keeps its initial text.
        httpGetSignDate();

        //每秒刷新一次顶部显示的当前时间
        handler = new WeakHandler(this);
        // The first tick comes after one second, and each tick schedules the next, so the clock
        // keeps updating until the handler loses its activity.
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    protected void initTitle() {
        Log.e(tag, "initTitle: ");
        // tvTitle is inherited from the base activity.
        tvTitle.setText("考勤打卡");
    }

    @Override
    protected void initData() {
        Log.e(tag, "initData: ");
        // Must run before any upload or submit path shows mLoadingDialog.
        initLoadingDialog();
        // The adapter wraps mList itself; record refreshes clear and refill that same list.
        mAdapter = new SignInAdapter(mContext, mList);
        lv_sign_history.setAdapter(mAdapter);
        initListener();
        // 签到记录
        httpGetSignRecordList();
    }

    /**
     * 设置基本的地图属性
     * 获得地图对象，根据业务需要当前地图进行个性化定制，设置样式等,当地图使用遇到问题的时候，可以查看Log进行排查。
     * 加载地图监听
     */
    private void initMap() {
        // Shows the location wait before the map is configured, so the user sees it from the first
        // frame.
        loadingDialog.show();
        // The null guard means repeated calls keep the first map instance and its listeners
        // instead of registering them twice.
        if (aMap == null) {
            aMap = mMapView.getMap();
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setZoomControlsEnabled(false);
            // The built-in locate button is hidden; iv_mylocation takes its place, shown once a
            // point list has loaded.
            uiSettings.setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            setupLocationStyle();
            // onMapLoaded is empty, so this registration has no effect beyond satisfying the
            // interface.
            aMap.setOnMapLoadedListener(this);
            //监听相机视角变化，保持定位图层开启
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // Re-enables the location layer on every camera movement and again when it
                    // ends, keeping the blue dot visible whatever moved the camera.
                    aMap.setMyLocationEnabled(true);
                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    aMap.setMyLocationEnabled(true);
                }
            });
        }
    }

    /**
     * 监听事件
     */
    private void initListener(){
        // ll_sign_btn's listener is later removed or restored by the status methods, depending on
        // whether out-of-range check-in is allowed.
        tv_sign_statistics.setOnClickListener(this);
        tv_sign_management.setOnClickListener(this);
        ll_sign_btn.setOnClickListener(this);
        iv_mylocation.setOnClickListener(this);
        // Routes upload results back to onUploadImgSuccess and onUploadImgFail.
        mUploader.setOnUploadListener(this);
    }

    /**
     * This dialog can be dismissed with Back but not by touching outside it, so a pending upload
     * or submit cannot be hidden by an accidental tap.
     */
    private void initLoadingDialog() {
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.setText("正在提交");
        mLoadingDialog.setCancelable(true);
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle(){
        // Configures how the blue dot looks and how often continuous positioning refreshes it.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
         myLocationStyle.myLocationType(5); //连续定位，定位蓝点依照设备方向旋转，视角不移动到地图中心点


        // At 500 ms, onMyLocationChange, and with it the whole range check, runs about twice a
        // second.
        myLocationStyle.interval(500);  //设置连续定位模式下的定位间隔，只在连续定位模式下生效，单次定位模式下不会生效。单位为毫秒。
        myLocationStyle.showMyLocation(true);// 设置是否显示定位小蓝点

        //设置皮肤颜色
        if (SPUtils.getStringNotClear("theme").equals("2")){
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navigation_direction));
        }else if (SPUtils.getStringNotClear("theme").equals("1")){
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navigation_direction_or));
        }

        myLocationStyle.strokeWidth(0);// 设置定位蓝点精度圈的边框宽度的方法。
        // The accuracy circle is made invisible (no border and a transparent fill), so only the
        // icon marks the user.
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));//设置精度圈填充色为透明
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // 初始化AMapLocationClientOption对象
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //可选，设置是否开启最高精度下是否使用gps定位。默认为true
        mOption.setGpsFirst(false);
        //可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        mOption.setHttpTimeOut(30 * 1000);
        //可选，设置定位间隔
        mOption.setInterval(3*1000);
        //可选，设置是否返回逆地理地址信息。默认是true
        mOption.setNeedAddress(true);
        //可选，设置是否单次定位。默认是false
        mOption.setOnceLocation(false);
        //可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        mOption.setOnceLocationLatest(false);
        //可选，设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //可选，设置是否使用传感器。默认是false
        mOption.setSensorEnable(false);
        //可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setWifiScan(true);
        // Returns a continuous high-accuracy option with GPS not preferred first, a 3 s interval,
        // a 30 s network timeout and reverse-geocoded addresses. The protocol setter is static, so
        // it is not tied to this particular instance.
        return mOption;
    }

    /**
     * 获取签到时间
     */
    private void httpGetSignDate() {
        // Fills the date label from the server's weekday and day strings.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getSignDate()
                .enqueue(new MyCallback<Result<SignGetDateResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SignGetDateResp.DataBean> resp) {
                        // An empty response leaves the label unchanged without a message; only a
                        // transport or server failure shows a toast.
                        if (resp == null || resp.getData() == null) return;
                        tv_date.setText(resp.getData().getChineseWeek() + "  " + resp.getData().getToday());
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, "获取签到日期失败，" + msg);
                    }
                });
    }

    /**
     * 获取签到列表
     */
    public void httpGetSignRecordList() {
        // Rebuilds the history list for the device's current local day.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SignDetailReq req = new SignDetailReq();
        // The day string follows the device clock and time zone in yyyy-MM-dd form.
        req.setDay(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        service.getSignRecordList(req)
                .enqueue(new MyCallback<Result<SignRecordListResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SignRecordListResp.DataBean> resp) {
                        // The list is cleared before the null check, so an empty response also
                        // empties mList.
                        mList.clear();
                        if (resp == null || resp.getData() == null) return;
                        int times = resp.getData().getCheckInList().size();

                        // With zero records the placeholder replaces the list, and the placeholder
                        // image is hidden so only the message shows.
                        if (times == 0) {
                            ll_no.setVisibility(View.VISIBLE);
                            iv_no_pic.setVisibility(View.GONE);
                            tv_msg.setText("无任何签到记录");
                        } else {
                            ll_no.setVisibility(View.GONE);
                            for (int i = 0; i < resp.getData().getCheckInList().size(); i++) {
                                SignInBean bean = new SignInBean();
                                // Positions follow server order before the reverse. Three records
                                // get positions 0, 1, 2 and are then displayed as 2, 1, 0.
                                bean.setPositon(i);
                                bean.setSourceType((resp.getData().getCheckInList().get(i)).getSourceType());
                                bean.setCheckInType((resp.getData().getCheckInList().get(i)).getCheckInType());
                                bean.setCheckInTime((resp.getData().getCheckInList().get(i)).getCheckInTime());
                                bean.setCheckInAddress((resp.getData().getCheckInList().get(i)).getCheckInAddress());
                                bean.setPhotoUrl((resp.getData().getCheckInList().get(i)).getPhotoUrl());
                                bean.setUmsPhotoUrl((resp.getData().getCheckInList().get(i)).getUmsPhotoUrl());
                                bean.setRemark((resp.getData().getCheckInList().get(i)).getRemark());
                                bean.setStatus((resp.getData().getCheckInList().get(i)).getStatus());
                                mList.add(bean);
                            }
                            // Reverses the server order so the list shows its records the other
                            // way round from how the server returned them.
                            Collections.reverse(mList);
                            // Setting the same adapter again makes the list redraw from the
                            // refilled mList.
                            lv_sign_history.setAdapter(mAdapter);
                        }
                    }

                    // Failures leave the list as it was and show nothing.
                    @Override
                    protected void onFail(String msg, int errorCode) {
                    }
                });
    }

    /**
     * 获取外勤打卡设置开关
     */
    private void getAttendanceRule() {
        // Fetches the enterprise's out-of-range check-in switch, keyed by the enterprise id stored
        // in preferences.
        LogUtils.LogE(tag,"getAttendanceRule...<获取考勤设置-是否开启外勤签到>");
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getAttendanceRule(SPUtils.get("enterpriseId"))
                .enqueue(new MyCallback<Result<AttendanceRuleInfo>>(mContext) {
                    @Override
                    protected void onSuccess(Result<AttendanceRuleInfo> resp) {
                        if (resp == null || resp.getData() == null) return;
                        // The flag becomes true only when data is present; the button's visibility
                        // changes at the next mode switch, not here.
                        requestRuleSuccess = true;
                        outWorkButtonOn = resp.getData().getOutWorkButtonOn();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) { }
                });
    }

    /**
     * 获取打卡地点
     */
    public void getPointList(final double latitude,final double longitude) {
        // Requests the check-in points around the first fix, then chooses the mode, requests the
        // rule and draws every point on the map.
        LogUtils.LogE(tag,"getPointList...<获取打卡点>");
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SignPointListReq req = new SignPointListReq();
        // Coordinates are sent as decimal strings of the double values.
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        service.getPointListV2(req)
                .enqueue(new MyCallback<Result<SignPointListResp.DataBean>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SignPointListResp.DataBean> resp) {
                        LogUtils.LogE(tag,"请求成功~!@");
                        // A response without data leaves rembData null, so later fixes perform no
                        // range check.
                        if (resp == null || resp.getData() == null) {
                            LogUtils.LogE(tag,"<onSuccess>...获取打卡点失败（未返回打卡点）~!@");
                            return;
                        }
                        // Work times are saved before the code is examined, so they are stored
                        // even when the user has not joined or the feature is off.
                        saveWorkTime(resp.getData());
                        showCompanyName(resp.getData(), resp.getCode());
                        // Code 1 hides the map and the sign area but keeps the statistics and
                        // management links.
                        if (resp.getCode() == 1) {
                            //未加入公司
                            iv_no.setVisibility(View.VISIBLE);
                            mMapView.setVisibility(View.GONE);
                            sign_ll.setVisibility(View.GONE);
                            ToastUtils.showLong(mContext, resp.getMsg());
                            Log.e(tag, "code = 1: " + resp.getMsg());
                        } else if (resp.getCode() == 2) {
                            //未开通此业务，隐藏地图与签到入口，并添加提示文字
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
                            // 在签到范围内的打卡点中选取距离最近的一个
                            distance = 100000;
                            offset = 0;
                            checkInPointId = 0;
                            checkInAddress = "";
                            boolean flag = false;
                            SignPointListResp.DataBean.CheckInPointListBean nearestPoint = null; // 存储距离最近的打卡点
                            float tempDistance = 0;  // 得到当前循环的打卡点，与自己位置的距离；
                            for (SignPointListResp.DataBean.CheckInPointListBean item : resp.getData().getCheckInPointList()) {
                                // Uses the distance computed by the server for each point, while
                                // later fixes use a locally computed one; the two can choose
                                // differently for the same position.
                                if(item.getOffset() > item.getDistance()){//当前用户是否在打卡范围内
                                    flag = true;
                                    tempDistance = item.getDistance();
                                    /*1、自定义选取距离最近打卡点的逻辑*/
                                    // 首次循环直接赋值
                                    if (nearestPoint == null){
                                        distance = tempDistance;
                                        offset = item.getOffset();
                                        checkInPointId = item.getCheckInPointId();
                                        checkInAddress = item.getCheckInAddress();
                                        // 是否需要拍照(0 否,1 是)
                                        if (TextUtils.equals(item.getIsNeedProve(), "1")){
                                            LogUtils.LogE("SignDebug","需要拍照," + item.getIsNeedProve());
                                            isTakePhoto = true;
                                        }else{
                                            LogUtils.LogE("SignDebug","不需要拍照," + item.getIsNeedProve());
                                            isTakePhoto = false;
                                        }
                                        // 存储距离最近的打卡点
                                        nearestPoint = item;
                                    }else{
                                        if(tempDistance <= distance){ //如果两次计算得到的距离相等，用后者覆盖前者
                                            distance = tempDistance;
                                            offset = item.getOffset();
                                            checkInPointId = item.getCheckInPointId();
                                            checkInAddress = item.getCheckInAddress();
                                            // 是否需要拍照(0 否,1 是)
                                            if (TextUtils.equals(item.getIsNeedProve(), "1")){
                                                LogUtils.LogE("SignDebug","需要拍照," + item.getIsNeedProve());
                                                isTakePhoto = true;
                                            }else{
                                                LogUtils.LogE("SignDebug","不需要拍照," + item.getIsNeedProve());
                                                isTakePhoto = false;
                                            }
                                            // 存储距离最近的打卡点
                                            nearestPoint = item;
                                        }
                                    }
                                }
                            }
                            if (flag){
                                LogUtils.LogE("Gmap","在打卡范围内");
                            }else{
                                LogUtils.LogE("Gmap","不在打卡范围内");
                            }
                            LogUtils.LogE(tag,"两点间的距离为："+String.valueOf(distance)+", 签到半径为："+offset);
                            // Cached only after the selection, enabling the per-fix recomputation
                            // in onMyLocationChange.
                            rembData = resp.getData();
                            // The locate button appears only once points have loaded successfully.
                            iv_mylocation.setVisibility(View.VISIBLE);
                            if (new Double(distance).intValue() < offset) {
                                //内勤打卡,调接口
                                LogUtils.LogE(tag,"内勤签到...<在打卡点范围内>");
                                getNowStatus();
                            } else {
                                //外勤打卡,调接口
                                LogUtils.LogE(tag,"外勤签到...<在打卡点范围外>");
                                getNowStatusOutside();
                            }
                            // 查询外勤签到开关
                            getAttendanceRule();
                            // 在地图上标出所有打卡点及其签到范围
                            for (final SignPointListResp.DataBean.CheckInPointListBean item : resp.getData().getCheckInPointList()) {
                                double markLatitude= Double.parseDouble(item.getLatitude());
                                double markLongitude = Double.parseDouble(item.getLongitude());
                                // This local shadows the field; each circle uses its own point's
                                // radius in metres, not the nearest point's.
                                int offset = item.getOffset();
                                LatLonPoint latLonPoint = new LatLonPoint(markLatitude, markLongitude);
                                //添加打卡地址
                                MarkerOptions options = new MarkerOptions();
                                options.draggable(false);
                                options.position(AMapUtil.convertToLatLng(latLonPoint));
                                //设置用户皮肤图标,选择企业皮肤
                                if (SPUtils.getStringNotClear("theme").equals("2")){
                                    options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gd_company)));
                                }else if (SPUtils.getStringNotClear("theme").equals("1")){
                                    options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.iv_company_map)));
                                }
                                aMap.addMarker(options);
                                //添加地图圆点
                                LatLng latLngs = new LatLng(markLatitude, markLongitude);
                                if (SPUtils.getStringNotClear("theme").equals("2")){
                                    // Fill alpha 60 of 255 keeps the circle translucent over the
                                    // map, with a solid outline of the same colour.
                                    aMap.addCircle(new CircleOptions().center(latLngs).radius(offset).fillColor(Color.argb(60, 51, 121, 242)).strokeColor(Color.rgb(51, 121, 242)).strokeWidth(2));
                                }else if (SPUtils.getStringNotClear("theme").equals("1")){
                                    aMap.addCircle(new CircleOptions().center(latLngs).radius(offset).fillColor(Color.argb(60, 255, 86, 7)).strokeColor(Color.rgb(255, 86, 7)).strokeWidth(2));
                                }
                            }
                        }
                    }


                    // Mirrors the code 1 and code 2 handling using the error code; other failures
                    // only log.
                    @Override
                    protected void onFail(String msg, int errorCode) {
                        LogUtils.LogE(tag,"请求失败~!@");
                        LogUtils.LogE(tag,"<onFail>...请求打卡点失败:"+errorCode);
                        LogUtils.LogE(tag,"msg:"+msg);
                        if (errorCode == 1) {
                            //未加入公司
                            iv_no.setVisibility(View.VISIBLE);
                            mMapView.setVisibility(View.GONE);
                            sign_ll.setVisibility(View.GONE);
                            // An empty or null message skips the toast, but the views are still
                            // hidden.
                            if (msg != null && msg.length() > 0) {
                                ToastUtils.show(mContext, msg);
                            }
                        } else if (errorCode == 2) {
                            //未开通此业务，隐藏地图与签到入口，并添加提示文字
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
     * 保存设置的上下班时间
     *
     * @param resp DataBean
     */
    private void saveWorkTime(SignPointListResp.DataBean resp) {
        // Stores the work start and end times in preferences as HH:mm.
        if (resp == null) {
            return;
        }
        // substring(0, 5) turns "08:30:00" into "08:30"; a non-empty value shorter than five
        // characters would throw StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(resp.getWorkStartTime())) {
            //设置的上下班时间的形式是 08:30:00
            SPUtils.save("workStartTime", resp.getWorkStartTime().substring(0, 5));
        }

        if (!TextUtils.isEmpty(resp.getWorkEndTime())) {
            SPUtils.save("workEndTime", resp.getWorkEndTime().substring(0, 5));
        }

        // The first point's times are written after the top-level times under the same keys, so
        // they win whenever present.
        List<SignPointListResp.DataBean.CheckInPointListBean> checkInPointList = resp.getCheckInPointList();
        if (checkInPointList != null && checkInPointList.size() > 0) {
            if (!TextUtils.isEmpty(checkInPointList.get(0).getWorkStartTime())) {
                SPUtils.save("workStartTime", checkInPointList.get(0).getWorkStartTime().substring(0, 5));
            }

            if (!TextUtils.isEmpty(checkInPointList.get(0).getWorkEndTime())) {
                SPUtils.save("workEndTime", checkInPointList.get(0).getWorkEndTime().substring(0, 5));
            }
        }
    }

    /**
     * 显示公司名称
     *
     * @param resp SignPointListResp.DataBean
     * @param code retCode
     */
    private void showCompanyName(SignPointListResp.DataBean resp, int code) {
        // Order of preference: the organisation's company name, then for code 0 the cached company
        // name or "--", and otherwise the not-joined message.
        if (resp == null) return;

        String companyName = null;
        SignPointListResp.DataBean.OrganUserInfoBean organUserInfo = resp.getOrganUserInfo();
        if (organUserInfo != null && !TextUtils.isEmpty(organUserInfo.getOrgCompanyName())) {
            companyName = organUserInfo.getOrgCompanyName();
        }

        if (!TextUtils.isEmpty(companyName)) {
            tv_address.setText(companyName);
        } else if (code == 0) {
            //      保证显示不能为空
            if (TextUtils.isEmpty(SPUtils.get("company_name"))) {
                tv_address.setText("--");
            } else {
                tv_address.setText(SPUtils.get("company_name"));
            }
        } else {
            tv_address.setText("暂未加入任何考勤管理公司");
        }
    }

    /**
     * onActivityResult回调
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the camera result and the return from the location settings screen.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_TAKE_PHOTO:
                // A missing file means the camera produced no image (for example, capture was
                // cancelled), so nothing is uploaded.
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()){
                    return;
                }
                // 5 * 60 * 1000 = 300000 ms, measured from the start of takePhoto. A result at
                // 310000 ms is rejected and the user must start again.
                if (captureDate > 0){
                    Log.e(tag, "captureDate: " + captureDate);
                    Log.e(tag, "拍照时间间隔" + (System.currentTimeMillis() - captureDate));
                    if (System.currentTimeMillis() - captureDate > 5*60*1000){
                        ToastUtils.show(mContext, "拍照时间过长，请重新签到");
                        return;
                    }
                }

                // The URI is rebuilt from the file path and passed on to the upload step.
                updatePhoto(Uri.fromFile(new File(mCurrentPhotoFile.toString())));

                break;

            // Matches the request code used by onResume and by the relaunch below.
            case 10000: //如果是请求打开GPS的回调，判断是否已打开
                if (MapUtil.isOPen(mContext)) {
                    LogUtils.LogD("Gmap-Gps", "用户现在已开启GPS");
                } else {
                    LogUtils.LogD("Gmap-Gps", "用户现在还没有开启GPS");
                    ToastUtils.showLong(mContext, "GPS还是没有打开，请检查一下");
                    // Set before relaunching, so the onResume that follows this callback does not
                    // open a second settings screen.
                    gpsSettingsPending = true;
                    startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 10000);
                }
                break;
        }
    }

    /**
     * 顶部时间每秒刷新
     */
    private static class WeakHandler extends Handler {
        /**
         * Only a weak reference is held, so pending ticks do not keep a finished activity alive.
         */
        private WeakReference<SignInActivity> mWeakReference;

        public WeakHandler(SignInActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Stops the chain once the activity has been collected, because no new tick is
            // scheduled on this path.
            if (mWeakReference.get() == null) return;
            SignInActivity activity = mWeakReference.get();

            switch (msg.what) {
                // What 1 is the only message handled; any other value is ignored and not
                // rescheduled.
                case 1:
                    //时间更新
                    CharSequence string = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                    activity.tv_time.setText(string);
                    // Each tick schedules the next one, so the clock updates about once a second,
                    // though delays can accumulate.
                    sendEmptyMessageDelayed(1, 1000);
                    break;
            }
        }
    }

    /**
     * 切换为外勤签到状态
     */
    public void getNowStatusOutside() {
        // Called on every out-of-range fix; the status text is set here and then overwritten by
        // whichever branch below runs.
        tv_status.setText("外勤签到");
        isOffice = false;
        // The button stays hidden until the attendance rule has been fetched successfully.
        ll_sign_btn.setVisibility(requestRuleSuccess ? View.VISIBLE : View.GONE);
        // With the switch at 0, the button turns grey, loses its listener so taps do nothing, and
        // the tip is shown.
        if (outWorkButtonOn == 0){
            tip_tv.setVisibility(View.VISIBLE);
            ll_sign_btn.setBackground(getDrawable(R.drawable.background_circle_grey3));
            ll_sign_btn.setOnClickListener(null);
            tv_status.setText("不可签到");
        }else{
            tip_tv.setVisibility(View.GONE);
            ll_sign_btn.setBackground(getDrawable(R.drawable.background_circle_blue));
            // Reattached because an earlier disabled state may have cleared the listener.
            ll_sign_btn.setOnClickListener(this);
            tv_status.setText("外勤签到");
        }
    }

    /**
     * 切换为内勤签到状态
     */
    public void getNowStatus() {
        // Always re-enables the button, since a previous out-of-range state may have greyed it and
        // removed its listener.
        tv_status.setText("内勤签到");
        isOffice = true;
        ll_sign_btn.setVisibility(requestRuleSuccess ? View.VISIBLE : View.GONE);
        tip_tv.setVisibility(View.GONE);
        ll_sign_btn.setBackground(getDrawable(R.drawable.background_circle_blue));
        ll_sign_btn.setOnClickListener(this);
    }


    public void getNowDate() {
        final long timestamp = System.currentTimeMillis();
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
        sdf = new SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒 EEEE");
        // EEEE gives the full weekday name in the default locale.
        SimpleDateFormat week = new SimpleDateFormat("EEEE");
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        tv_date.setText(week.format(date) + "  " + day.format(date));

    }

    /**
     * 内勤打卡点的签到
     */
    private void SignIn() {
        // Submits an in-range check-in without a photo, for the nearest point chosen by the last
        // selection pass.
        Log.e(tag, "SignIn: 内勤签到~!@");
        // Stamped before the request is sent, so the 10 s gap applies even if the request then
        // fails.
        lastClickTime = System.currentTimeMillis();
        SignPointListReq req = new SignPointListReq();
        req.setCheckInPointId(checkInPointId);
        // Both in-range paths send check-in type 1 with the current fix's coordinates.
        req.setCheckInType(1);
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        // Device identity and model go with each submission along with the terminal type string.
        req.setDeviceCode(PhoneInfoUtil.getUUID());
        req.setDeviceModel(SystemUtils.getSystemModel());
        req.setCheckInAddress(checkInAddress);
        req.setTerminalType("android");
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.saveSignV2(req)
                .enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SignSaveResp> resp) {
                        // A null response returns without a toast, vibration or refresh.
                        if (resp == null) return;
                        //打卡成功调用
                        ToastUtils.show(mContext, "签到成功");
                        //震动
                        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                        if (vibrator.hasVibrator()) {
                            // Vibrates for 1000 ms, and only on devices that report a vibrator.
                            vibrator.vibrate(1000);
                        }
                        // Reloads today's records so the new check-in appears in the list.
                        httpGetSignRecordList();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

    /**
     * EventBus delivers posted strings here on the main thread; only the refresh flag triggers a
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String flag) {
        if ("event_get_signrecord_refresh".equals(flag)) {
            LogUtils.LogD(tag,"回调刷新签到记录列表");
            httpGetSignRecordList();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id for the four views registered in initListener.
        switch (v.getId()) {
            case R.id.tv_sign_statistics:
                //签到记录
                intent = new Intent(mContext, SignInquireActivity2.class);
                startActivity(intent);
                break;
            case R.id.tv_sign_management:
                //考勤管理
                //h5占位跳转，做跳转设置，做兼容处理
                String url;
                if (MyApplication.attendanceUrl != null && MyApplication.attendanceUrl.length() > 0) {
                    url = MyApplication.attendanceUrl;
                } else {
                    // Falls back to this relative path when the application has no attendance URL
                    // set.
                    url = "/app-web-h5/attendanceManagement/dist/index.html#/home";
                }
                LogUtils.LogE(tag, "考勤管理:" + url);
                AllService allService = new AllService(mContext);
                allService.toNextPageByAppUrl("COMMON_H5_URL", "考勤管理", url);
                break;
            case R.id.ll_sign_btn:
                //打卡按钮
                if (tv_status.getText().toString().equals("位置获取中...")) {
                    ToastUtils.show(mContext, "请稍等再试");
                    return;
                }
                if (isOffice) {
                    // 1、添加提交间隔
                    if (System.currentTimeMillis() - lastClickTime <FAST_CLICK_DELAY_TIME){
                        ToastUtils.show(mContext, "签到时间间隔不能小于10秒");
                        return;
                    }
                    // 2、添加拍照校验
                    if (isTakePhoto){
                        LogUtils.LogE(tag,"开始内勤拍照签到");
                        // Without camera permission the tap requests it (code 123) and ends
                        // without taking a photo.
                        if (!hasPermission(Manifest.permission.CAMERA)) {
                            requestPermission(123, Manifest.permission.CAMERA);
                            ToastUtils.show(mContext,"请开启相机权限！");
                        }else{
                            takePhoto();
                        }
                    }else{
                        SignIn();
                    }
                } else {
                    // 外勤
                    intent = new Intent(mContext, SignOutActivity.class);
                    intent.putExtra("checkInPointId", checkInPointId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_mylocation:
                // 当前位置
                LatLng latLng = new LatLng(latitude, longitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                break;
        }
    }

    /**
     * Required by AMap.OnMapLoadedListener; nothing is needed once the map has loaded.
     */
    @Override
    public void onMapLoaded() {
    }

    /**
     * 拍照
     */
    private long captureDate = 0;
    /**
     * captureDate is stamped before the camera opens, so the five-minute limit in onActivityResult
     * includes the time spent in the camera app.
     */
    private void takePhoto() {
        captureDate = System.currentTimeMillis();
        Log.e(tag, "takePhoto: " + captureDate);
        try {
            // The return value of mkdirs is ignored; an existing directory is fine.
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            // 命名文件
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR,
                    getPhotoFileName());
            // 调用系统相机拍照
            startActivityForResult(getTakePickIntent(mCurrentPhotoFile),
                    CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException e) {
            // A SecurityException from launching the camera requests the permission under code 2
            // and shows a hint.
            ActivityCompat.requestPermissions(aty,
                    new String[]{Manifest.permission.CAMERA}, 2);
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    /**
     * 用当前时间给取得的图片命名
     */
    private String getPhotoFileName() {

        // The quoted prefix, an underscore, the date, a space and HH:mm:ss, then ".jpg", so names
        // change once per second and two captures in the same second share a name.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 返回调用系统相机拍照的Intent
     */
    public Intent getTakePickIntent(File f) {
        // The camera writes the full-size image to the EXTRA_OUTPUT URI rather than returning it
        // in the result Intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        //设置前后摄像头
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT",1);
        return intent;
    }

    /**
     * 照相后，加载照片
     *
     * @param uri
     */
    private void updatePhoto(Uri uri) {
        // Stores the URI before uploading, because httpUploadImg reads it back from mPicItem.
        mPicItem.setPicUri(uri);
        httpUploadImg();
    }

    /**
     * 上传图片
     */
    private void httpUploadImg() {
        // Stays visible through both the upload and the submission; it is dismissed on upload
        // failure or in SignPhotoIn's callbacks.
        mLoadingDialog.show();
        String realFilePath = AppUtils.getRealFilePath(this, mPicItem.getPicUri());
        // Uploads from the resolved file path; the result returns through the OnUploadImgListener
        // methods below.
        mUploader.uploadImg3(this,realFilePath,40);
    }

    @Override
    public void onUploadImgSuccess(String filePath) {
        // The value received here is what SignPhotoIn sends as the photo URL.
        mPhotosUrlStr = filePath;
        // The dialog stays open, because submission follows straight away.
        SignPhotoIn();
    }

    @Override
    public void onUploadImgFail(String errorMsg, int errorCode) {
        // An upload failure ends the flow: no submission is made and lastClickTime is unchanged.
        mLoadingDialog.dismiss();
        ToastUtils.show(mContext, errorMsg);
    }

    /**
     * 内勤拍照签到
     */
    private void SignPhotoIn() {
        // Same request as SignIn plus the uploaded photo URL, without the vibration.
        Log.e(tag, "SignPhotoIn: 内勤拍照签到~!@");
        // Stamped only after the upload succeeds, so the time spent in the camera and on the
        // upload does not count toward the 10 s gap.
        lastClickTime = System.currentTimeMillis();
        SignPointListReq req = new SignPointListReq();
        req.setCheckInPointId(checkInPointId);
        req.setCheckInType(1);
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        req.setDeviceCode(PhoneInfoUtil.getUUID());
        req.setDeviceModel(SystemUtils.getSystemModel());
        // Carries the URL produced by the uploader for the photo just taken.
        req.setPhotoUrl(mPhotosUrlStr);
        req.setTerminalType("android");
        req.setCheckInAddress(checkInAddress);
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.saveSignV2(req)
                .enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<SignSaveResp> resp) {
                        // Dismissed before the null check, so the dialog closes whatever the
                        // outcome.
                        mLoadingDialog.dismiss();
                        if (resp == null) return;
                        //打卡成功调用
                        ToastUtils.show(mContext, "签到成功!");
                        // 刷新签到记录列表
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

/*
 * Renders a home-screen attendance card that shows a live clock, today's first and last sign-in
 * times and an abnormal-days badge, and lets the user sign in from the card. Construction inflates
 * the layout, starts a one-second clock loop on a weak handler and calls loadData, which fetches
 * the card data and hands it to updateCheckIn. A sign-in tap goes through toCheckIn, which posts
 * an EventBus event. Coordinates then arrive through getLocation or the AMap listener, and
 * getPointList picks the nearest in-range check-in point; it then either calls request4SignIn
 * directly or posts a camera event, after which getCamera calls request4PhotoSignIn. The chosen
 * point, coordinates, photo flag and last-success time live in fields shared by these steps, so
 * the point lookup must run before either save request, and failures or out-of-range results fall
 * back to opening the full attendance page.
 */
package com.sytavel.homev2.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.codingending.popuplayout.PopupLayout;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.bean.AllService;
import com.sytavel.home.util.XHelper;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignPointListReq;
import com.sytavel.http.bean.request.SignPointListResp;
import com.sytavel.http.bean.request.SignSaveResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.dialog.LoadingDialogIOS;
import com.sytavel.push.MyPreferences;
import com.sytavel.utils.MapUtil;
import com.sytavel.utils.PhoneInfoUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;
import com.solmedex.ovucomponents.bean.XCardUserInfo;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.SystemUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The permission methods cast mContext to Activity, so those paths need the view to be created
 * with an Activity context; the layout is inflated into this LinearLayout itself.
 */
public class XCardDateSigninView extends LinearLayout {

    private String tag="XCardDateSigninView";

    private Context mContext;

    private TextView name_tv;
    private TextView up_tv;
    private TextView down_tv;
    private ImageView up_iv;
    private ImageView up_success_iv;
    private ImageView down_iv;
    private ImageView down_success_iv;
    private LinearLayout more_ll;
    private LinearLayout checkIn_ll;
    private LinearLayout content_ll;
    private LinearLayout abnormal_ll;

    private TextView abnormal_tv;

    private TextView time_tv;

    /**
     * Drives the clock in time_tv and holds the view only through a weak reference, so a queued
     * message does not keep the view reachable.
     */
    private WeakHandler handler;

    /**
     * Last attendance payload from loadData; it stays null until a successful response carries
     * attendance data, and updateCheckIn then only resets the badge area.
     */
    private XCardInfoTabInfo.DataBean.DateCheckInData dateData;


    /**
     * Set only by the four-argument constructor; the XML constructors leave all three null.
     */
    private String menuName;
    private String menuCode;
    private String h5Path;


    /**
     * Both are parsed from menuCode in loadData as its first and second '&'-separated parts;
     * identity is "" when there is no '&'.
     */
    private String component;
    private String identity;

    private boolean isOffice=true;

    /**
     * Set by getPointList from the picked point's isNeedProve value ("1" means true); it decides
     * whether an in-range sign-in goes through the camera event or straight to request4SignIn.
     */
    private boolean isTakePhoto=false;

    /**
     * Time of the last successful save, not of the last tap; because it starts at 0, the first tap
     * always passes the interval check in toCheckIn.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 10000;  // 快速点击间隔

    /**
     * Filled by getPointList from the chosen point and read later by both save requests, possibly
     * after the camera round trip.
     */
    private  int checkInPointId;//1 签到点ID
    private  String checkInAddress;//2 签到地址


    /**
     * In getPointList, a local flag marks whether an in-range point has been picked yet. offset holds
     * the radius of the picked point.
     */
    private int offset;
    /**
     * Distance to the picked point, reset to 0 together with offset before each lookup, so when
     * nothing is in range the comparison 0 < 0 fails and the out-of-range branch runs.
     */
    private float distance;//默认距离为0.0

    /**
     * Coordinates of the current attempt, written by getLocation or the location listener before
     * signInAction; the save requests send these fields, not the values passed to getPointList.
     */
    private double latitude;//
    private double longitude;//

    //高德地图定位
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            LogUtils.LogE(tag,"onLocationChanged");
            // Closes the dialog opened by getCurrentLocation before either outcome; getPointList
            // opens its own dialog afterwards.
            hideLoading();
            if (amapLocation == null || amapLocation.getErrorCode() != 0) {
                ToastUtils.show(mContext, "定位失败");
                return;
            }

            latitude = amapLocation.getLatitude();//获取纬度
            longitude = amapLocation.getLongitude();//获取经度

            //保存经纬度
            String tmpLongitude=String.valueOf(amapLocation.getLongitude());
            String tmpLatitude=String.valueOf(amapLocation.getLatitude());

            LogUtils.LogE("OVUPark","longitude:"+tmpLongitude);
            LogUtils.LogE("OVUPark","latitude:"+tmpLatitude);

            SPUtils.save("longitude",tmpLongitude);
            SPUtils.save("latitude",tmpLatitude);

            LogUtils.LogE(tag,"开始打卡~!@");
            signInAction(amapLocation.getLatitude(),amapLocation.getLongitude());
        }
    };

    /**
     * Static and mutable, so every instance shares it; checkLocationAuth resets it to 101, and
     * requestPermissions passes it as the request code the Activity receives in
     * onRequestPermissionsResult.
     */
    private static int PERMISSION_CODE = 101;
    private static final int PERMISSION_CODE_CAMERA = 102;

    private static final int PERMISSION_CODE_LOCOTION = 101;

    /**
     * Built lazily in getCurrentLocation, then stopped, destroyed and nulled in
     * onDetachedFromWindow.
     */
    public AMapLocationClient mLocationClient;

    /**
     * Created lazily by showLoading and dropped after each dismissal, so every show that follows a
     * hide builds a new dialog.
     */
    private LoadingDialogIOS loadingDialogIOS;


    public XCardDateSigninView(Context context) {
        this(context, null);
    }

    public XCardDateSigninView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * On the XML paths menuCode stays null, so the loadData call from init returns without sending
     * a request.
     */
    public XCardDateSigninView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The fields are assigned before init because init reads menuName for the title and loadData
     * reads menuCode. An h5Path containing "attendanceManagement" is published to
     * MyApplication.attendanceUrl, which toManagement opens instead of its fixed default path.
     */
    public XCardDateSigninView(Context context,String menuCode,String menuName,String h5Path) {
        super(context);
        this.menuCode=menuCode;
        this.menuName=menuName;
        this.h5Path=h5Path;
        LogUtils.LogE(tag,"menuName:"+menuName);
        LogUtils.LogE(tag,"menuCode:"+menuCode);
        LogUtils.LogE(tag,"h5Path:"+this.h5Path);
        if(null!=h5Path&&h5Path.length()>0&&h5Path.contains("attendanceManagement")){
            MyApplication.attendanceUrl=h5Path;
        }

        init(context);
    }

    /**
     * Views are looked up before the listeners and the clock use them, and loadData runs last so
     * that a response can reach updateCheckIn only after every view is bound.
     */
    private void init(Context context) {
        mContext=context;

        View root = LayoutInflater.from(context).inflate(R.layout.x_card_signin_view, this,true);

        name_tv=root.findViewById(R.id.name_tv);
        up_tv=root.findViewById(R.id.up_tv);
        down_tv=root.findViewById(R.id.down_tv);
        up_iv=root.findViewById(R.id.up_iv);
        up_success_iv=root.findViewById(R.id.up_success_iv);
        down_iv=root.findViewById(R.id.down_iv);
        down_success_iv=root.findViewById(R.id.down_success_iv);
        more_ll=root.findViewById(R.id.more_ll);
        time_tv=root.findViewById(R.id.time_tv);
        checkIn_ll=root.findViewById(R.id.checkIn_ll);
        content_ll=root.findViewById(R.id.content_ll);
        abnormal_ll=root.findViewById(R.id.abnormal_ll);
        abnormal_tv=root.findViewById(R.id.abnormal_tv);

        // The abnormal badge starts hidden; updateCheckIn shows it only for a positive day count.
        abnormal_ll.setVisibility(GONE);

        if(null!=menuName&&menuName.length()>0){
            name_tv.setText(menuName);
        }

        // The 'more' link and the content area both open the attendance page, while the abnormal
        // badge opens the H5 management page.
        more_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

        abnormal_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toManagement();
            }
        });
        content_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toDetail();
            }
        });

        checkIn_ll.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toCheckIn();
            }
        });
        // The first tick comes one second after construction, and each tick re-posts the next.
        handler=new WeakHandler(this);
        handler.sendEmptyMessageDelayed(1,1000);

        loadData();
    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the Looper of the thread that
     * built the view.
     */
    private static class WeakHandler extends Handler{
        private WeakReference<XCardDateSigninView> mWeakReference;

        public WeakHandler(XCardDateSigninView object) {
            mWeakReference=new WeakReference<XCardDateSigninView>(object);

        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has been collected, the message is dropped without re-posting, which
            // ends the loop.
            XCardDateSigninView object=mWeakReference.get();
            if(object!=null){
                switch (msg.what) {
                    case 1:
                        // Formats the current time as 24-hour hours:minutes:seconds, e.g.
                        // 09:05:07.
                        CharSequence str = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                        object.time_tv.setText(str);
                        sendEmptyMessageDelayed(1, 1000);
                        break;
                }
            }
        }
    }

    /**
     * Fetches the card payload for component, organization id and identity; on success with a
     * non-null attendanceCheckIn it stores dateData and redraws. Failures and empty payloads only
     * log and leave the card as it was. It runs again after each successful save so the new
     * sign-in time shows.
     */
    public void loadData() {
        Log.e(tag, "loadData:");
        Log.e(tag, "menuCode: " + menuCode);
        Log.e(tag, "menuName: " + menuName);

        if (menuCode == null) {
            return;
        }
        // For example "X&GENERALMANAGER" gives component "X" and identity "GENERALMANAGER"; "X"
        // alone gives identity "", so the equals call below never sees null.
        String[] codeArray = menuCode.split("&");
        component = codeArray[0];
        identity = "";
        if (codeArray.length > 1) {
            identity = codeArray[1];
        }

        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);

        // Only the GENERALMANAGER identity with getIsBelongWhOvuGroup() == 1 switches to
        // getOrganId(); every other case sends realOrganId.
        String realOrganId = userInfo.getRealOrganId();

        if (identity.equals("GENERALMANAGER")) {
            if (userInfo.getIsBelongWhOvuGroup() == 1) {
                realOrganId = userInfo.getOrganId();
            }
        }

        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        // codeArray[0] is the same value stored in component.
        service.getInfoCardData(codeArray[0], realOrganId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {
            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                Log.e(tag, "onSuccess resp");
                if (resp != null) {
                    if(null!=resp.getData()){
                        // The attendance section sits one level below the Result payload.
                        XCardInfoTabInfo.DataBean.DateCheckInData checkInData=resp.getData().getData().getAttendanceCheckIn();
                        if(checkInData==null){
                            Log.e(tag,"checkInData为空");
                        }else{
                            dateData=checkInData;
                            updateCheckIn();
                        }
                    }
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                Log.e("tag", "onFail msg: " + msg);
            }
        });
    }

    /**
     * Redraws the badge and the two sign-in slots from dateData; a null dateData shows the 'more'
     * link, hides the badge and leaves both slots untouched.
     */
    private void updateCheckIn(){
        Log.e(tag,"updateCheckIn");

        if(null==dateData){
            more_ll.setVisibility(VISIBLE);
            abnormal_ll.setVisibility(GONE);
            return;
        }

        // For example abnormalDays "3" hides the 'more' link and shows the badge with "3", while
        // "0", null or "" shows the link and hides the badge.
        if(null!=dateData.abnormalDays&&dateData.abnormalDays.length()>0){
            if(Integer.parseInt(dateData.abnormalDays)>0){
                more_ll.setVisibility(GONE);
                abnormal_ll.setVisibility(VISIBLE);
                abnormal_tv.setText(dateData.abnormalDays);
            }else{
                more_ll.setVisibility(VISIBLE);
                abnormal_ll.setVisibility(GONE);
            }
        }else{
            more_ll.setVisibility(VISIBLE);
            abnormal_ll.setVisibility(GONE);
        }

        // A slot counts as signed when its time string is non-empty; e.g. firstSignTime "08:52"
        // with an empty lastSignTime gives a bold black morning slot with the success mark and a
        // grey unsigned evening slot.
        boolean isCheckInUp=false;
        boolean isCheckInDown=false;

        if(null!=dateData.firstSignTime&&dateData.firstSignTime.length()>0){
            isCheckInUp=true;
        }

        if(null!=dateData.lastSignTime&&dateData.lastSignTime.length()>0){
            isCheckInDown=true;
        }

        if(isCheckInUp){
            up_iv.setBackgroundResource(R.drawable.x_card_signin_sun_success);
            up_tv.setText(dateData.getFirstSignTime());
            up_tv.setTextColor(Color.parseColor("#000000"));
            up_tv.setTypeface(null, Typeface.BOLD);
            up_success_iv.setVisibility(VISIBLE);
        }else{
            up_iv.setBackgroundResource(R.drawable.x_card_signin_sun_fail);
            up_tv.setText("暂未打卡");
            up_tv.setTextColor(Color.parseColor("#999999"));
            up_tv.setTypeface(null,Typeface.NORMAL);
            up_success_iv.setVisibility(GONE);
        }

        if(isCheckInDown){
            down_iv.setBackgroundResource(R.drawable.x_card_signin_moon_success);
            down_tv.setText(dateData.getLastSignTime());
            down_tv.setTextColor(Color.parseColor("#000000"));
            down_tv.setTypeface(null, Typeface.BOLD);
            down_success_iv.setVisibility(VISIBLE);
        }else{
            down_iv.setBackgroundResource(R.drawable.x_card_signin_moon_fail);
            down_tv.setText("暂未打卡");
            down_tv.setTextColor(Color.parseColor("#999999"));
            down_tv.setTypeface(null,Typeface.NORMAL);
            down_success_iv.setVisibility(GONE);
        }


    }

    /**
     * Opens the native ATTENDANCE_MANAGE page with an empty path and records the point label
     * through XHelper; h5Path is only logged here.
     */
    public void toDetail(){
        Log.e(tag,"toDetail:"+h5Path);
        //到具体页面
        AllService allService=new AllService(mContext);
        allService.toNextPage(true,"ATTENDANCE_MANAGE","考勤打卡","",false,"");
        XHelper.INSTANCE().init(mContext).point("首页-考勤-考勤打卡");
    }

    public void toManagement(){
        //考勤管理
        Log.e(tag,"toManagement");
        // The URL published by the constructor wins when non-empty; otherwise the fixed relative
        // H5 path is used.
        String attendanceUrl=null;
        if(null!=MyApplication.attendanceUrl&&MyApplication.attendanceUrl.length()>0){
            attendanceUrl=MyApplication.attendanceUrl;
        }else{
            attendanceUrl="/app-web-h5/attendanceManagement/dist/index.html#/home";
        }

        LogUtils.LogE(tag,"考勤管理:"+attendanceUrl);
        AllService allService=new AllService(mContext);
        allService.toNextPage(true,"COMMON_H5_URL","考勤管理",attendanceUrl,false,"");
        XHelper.INSTANCE().init(mContext).point("首页-考勤-考勤管理");
    }

    /**
     * Checks run in order: GPS on, then the 10-second gap since the last successful save. Passing
     * both sets MyApplication.cardActionMode and posts an EventBus request instead of locating
     * here.
     */
    public void toCheckIn(){
        //实时打卡
        Log.e(tag,"toCheckIn");

        XHelper.INSTANCE().init(mContext).point("首页-考勤-实时打卡");

        // 检查GPS是否打开
        if(!MapUtil.isOPen(mContext)){
            Toast.makeText(mContext, "没有开启GPS，请先打开", Toast.LENGTH_SHORT).show();
            return;
        }

        // 防抖动
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            Toast.makeText(mContext, "签到时间间隔不能小于10秒", Toast.LENGTH_SHORT).show();
            return;
        }

        // 3 is written before the location event here, and getPointList writes 4 before the camera
        // event.
        MyApplication.cardActionMode = 3;
        EventBus.getDefault().post("event_phone_location");

    }

    //回调定位成功的事件
    public void getLocation(double latitude,double longitude) {
        // Public entry for coordinates supplied from outside this class; they are kept in the
        // fields because the save requests read them after getPointList finishes.
        Log.e(tag, "getLocation");
        Log.e(tag, "latitude:" + latitude);
        Log.e(tag, "longitude:" + longitude);

        this.latitude=latitude;
        this.longitude=longitude;
        signInAction(latitude,longitude);
    }

    public void getCamera(String photoUrl) {
        // Receives the photo URL for the camera branch and relies on checkInPointId,
        // checkInAddress and the coordinates left by the preceding getPointList.
        Log.e(tag, "getCamera:" + photoUrl);
        request4PhotoSignIn(photoUrl);
    }

    private void signInAction(double latitude,double longitude){
        Log.e(tag,"signInAction");

        getPointList(latitude,longitude);
    }

    // 获取打卡点数据
    private void getPointList(final double latitude, final double longitude) {
        // Resetting both means a response with no in-range point leaves distance 0 and offset 0.
        this.distance = 0;
        this.offset = 0;

        showLoading();

        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        SignPointListReq req = new SignPointListReq();
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));//

        service.getPointListV2(req).enqueue(new MyCallback<Result<SignPointListResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(Result<SignPointListResp.DataBean> resp) {
                hideLoading();
                Boolean refresh=false;
                if (resp != null) {
                    if(null!=resp.getData()){
                        // Response codes 1 and 2 skip point selection and open the attendance
                        // page.
                        if(resp.getCode()==1){
                            new AllService(mContext).toNextPage("ATTENDANCE_MANAGE","考勤打卡","",refresh,"");
                            return;
                        }
                        if(resp.getCode()==2){
                            new AllService(mContext).toNextPage("ATTENDANCE_MANAGE","考勤打卡","",refresh,"");
                            return;
                        }

                        // Keeps the in-range point (offset > distance) with the smallest distance,
                        // a later point winning ties through <=; the picked flag forces the first
                        // in-range point in, since distance still holds its reset value 0.
                        // Example: (offset 200, distance 150) then (offset 100, distance 50): the
                        // first is taken, then 50 <= 150 replaces it, leaving distance 50 and
                        // offset 100.
                        boolean picked = false;
                        for(SignPointListResp.DataBean.CheckInPointListBean bean : resp.getData().getCheckInPointList()) {

                            if(bean.getOffset()>bean.getDistance()) {
                                LogUtils.LogE(tag,"在打卡范围内:"+bean.getCheckInPointName());
                                if(!picked||bean.getDistance()<=XCardDateSigninView.this.distance){
                                    picked = true;

                                    //设置打卡范围
                                    XCardDateSigninView.this.distance=bean.getDistance();
                                    XCardDateSigninView.this.offset=bean.getOffset();

                                    checkInPointId=bean.getCheckInPointId();
                                    checkInAddress=bean.getCheckInAddress();

                                    // TextUtils.equals also accepts a null isNeedProve, which
                                    // counts as no photo.
                                    if(TextUtils.equals(bean.getIsNeedProve(),"1")) {
                                        LogUtils.LogE(tag, "需要拍照," + bean.getIsNeedProve());
                                        XCardDateSigninView.this.isTakePhoto = true;
                                    }else{
                                        LogUtils.LogE(tag,"不需要拍照,"+bean.getIsNeedProve());
                                        XCardDateSigninView.this.isTakePhoto=false;
                                    }
                                }
                            }
                        }

                        LogUtils.LogE(tag, "用户与打卡点的距离为：" + String.valueOf(XCardDateSigninView.this.distance) + ", 打卡点签到半径：" + XCardDateSigninView.this.offset);
                        // distance is truncated to int before the check, e.g. 50.7 becomes 50,
                        // which is below an offset of 100 and leads to the in-range sign-in.
                        if ((new Double(XCardDateSigninView.this.distance).intValue()) < XCardDateSigninView.this.offset) {
                            LogUtils.LogE(tag, "内勤签到");

                            // The save is deferred here: the photo URL has to come back through
                            // getCamera before request4PhotoSignIn runs.
                            if(isTakePhoto){
                                LogUtils.LogE(tag, "拍照内勤签到~!@");
                                MyApplication.cardActionMode = 4;
                                EventBus.getDefault().post("event_phone_camera");
                            }else{
                                LogUtils.LogE(tag, "直接内勤签到~!@");
                                request4SignIn();
                            }
                        }else {
                            LogUtils.LogE(tag, "外勤签到");
                            ToastUtils.show(mContext, "未在打卡范围，走近点试试吧");
                            new AllService(mContext).toNextPage("ATTENDANCE_MANAGE","考勤打卡","",refresh,"");
                        }
                        return;
                    }
                }
                // Reached only for a null response or null data.
                new AllService(mContext).toNextPage("ATTENDANCE_MANAGE","考勤打卡","",refresh,"");
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed lookup closes the dialog and opens the attendance page without a toast.
                hideLoading();
                new AllService(mContext).toNextPage("ATTENDANCE_MANAGE","考勤打卡","",false,"");
            }
        });
    }

    //提交信息
    private void request4SignIn(){
        // Saves an in-range sign-in of type 1 with the point chosen by getPointList, the stored
        // coordinates and device identifiers. A success with a body sets lastClickTime, which
        // starts the 10-second lockout in toCheckIn, then posts a vibrate event and reloads the
        // card; a null body only toasts.
        Log.e(tag, "request4SignIn");

        showLoading();

        ///打卡范围，提交签到信息接口
        SignPointListReq req = new SignPointListReq();
        req.setCheckInPointId(checkInPointId);
        req.setCheckInAddress(checkInAddress);
        req.setCheckInType(1);
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        req.setDeviceCode(PhoneInfoUtil.getUUID());
        req.setDeviceModel(SystemUtils.getSystemModel());
        req.setTerminalType("android");

        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.saveSignV2(req).enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SignSaveResp> resp) {
                hideLoading();
                if (resp == null) {
                    ToastUtils.show(mContext, "请求失败");
                    return;
                }
                ToastUtils.show(mContext, "签到成功");
                lastClickTime = System.currentTimeMillis();
                EventBus.getDefault().post("event_phone_vibrate");

                //更新页面
                loadData();
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
                new AllService(mContext).toNextPage("ATTENDANCE_MANAGE","考勤打卡","",false,"");
            }
        });
    }

    private void request4PhotoSignIn(String photoUrl) {

        // Same request and handling as request4SignIn, with photoUrl added to the payload.
        Log.e(tag, "request4PhotoSignIn:"+photoUrl);

        showLoading();

        ///打卡范围，提交签到信息接口
        SignPointListReq req = new SignPointListReq();
        req.setCheckInPointId(checkInPointId);
        req.setCheckInAddress(checkInAddress);
        req.setCheckInType(1);
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        req.setDeviceCode(PhoneInfoUtil.getUUID());
        req.setDeviceModel(SystemUtils.getSystemModel());
        req.setPhotoUrl(photoUrl);
        req.setTerminalType("android");

        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        service.saveSignV2(req).enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SignSaveResp> resp) {
                hideLoading();
                if (resp == null) {
                    ToastUtils.show(mContext, "请求失败");
                    return;
                }
                ToastUtils.show(mContext, "签到成功");
                lastClickTime = System.currentTimeMillis();
                EventBus.getDefault().post("event_phone_vibrate");

                //更新页面
                loadData();
            }
            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);
                new AllService(mContext).toNextPage("ATTENDANCE_MANAGE","考勤打卡","",false,"");
            }
        });
    }

    /**
     * Reuses the existing dialog when one is held; the text is set only when a new one is built.
     */
    public void showLoading() {
        if (loadingDialogIOS == null) {
            loadingDialogIOS = new LoadingDialogIOS(mContext);
            loadingDialogIOS.setText("加载中");
        }
        loadingDialogIOS.show();
    }

    /**
     * Only a showing dialog is dismissed and dropped; one that exists but is hidden is kept for
     * reuse.
     */
    public void hideLoading() {
        if (loadingDialogIOS != null && loadingDialogIOS.isShowing()) {
            loadingDialogIOS.dismiss();
            loadingDialogIOS = null;
        }
    }

    public void checkLocationAuth() {
        // Starts location at once when ACCESS_FINE_LOCATION is granted. Otherwise it requests it
        // with code 101 and then checks the rationale flag: if no rationale should be shown and
        // MyPreferences reports hasAgreePrivacyLocation, it only logs; in every other case it
        // shows the explanation popup.
        LogUtils.LogE(tag, "checkLocationAuth");

        PERMISSION_CODE = PERMISSION_CODE_LOCOTION;
        // 先申请权限
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.LogE(tag, "有定位权限，开始定位~!@");
            /**
             * 获取当前位置
             */
            getCurrentLocation();
        } else {
            LogUtils.LogE(tag, "无定位权限，弹框让用户授权~!@");
            // The system request is made first, and the rationale check afterwards decides whether
            // the explanatory popup is shown as well.
            ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_CODE_LOCOTION);

            // 检测 "位置信息" 使用权限
            if (!(ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, Manifest.permission.ACCESS_FINE_LOCATION))) {
                LogUtils.LogE(tag, "用户选择了\"不再询问\" or 默认未请求授权状态");


                if (MyPreferences.getInstance(mContext).hasAgreePrivacyLocation()) {
                    LogUtils.LogE(tag, "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE(tag, "默认未请求授权状态");
                    showLocationAuthTip();
                }
            } else {
                showLocationAuthTip();
            }
        }
    }
    //执行定位
    public void getCurrentLocation() {
        // Sets the map SDK's privacy show and agree flags before any client is built, then creates
        // the client once with high-accuracy mode, sign-in purpose, a single fix and a 3000 ms
        // HTTP timeout.
        Log.e(tag, "getCurrentLocation");

        MapsInitializer.updatePrivacyShow(mContext, true, true);
        MapsInitializer.updatePrivacyAgree(mContext, true);

        try {
            if (null == mLocationClient) {
                // 初始化定位
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //场景模式，设置为签到用的，其他几个参数都被自动设置
                mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
                //只定位一次
                mLocationOption.setOnceLocation(true);
                //设置发起定位请求的超时时间
                mLocationOption.setHttpTimeOut(3000);

                // Created on demand and reused for later taps while the view stays attached.
                mLocationClient = new AMapLocationClient(mContext);
                mLocationClient.setLocationListener(mAMapLocationListener);
                mLocationClient.setLocationOption(mLocationOption);
            }

            // Stopping first resets a request still running from an earlier call, so startLocation
            // begins a fresh single fix; the loading dialog opened here is closed by the listener.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
            showLoading();
        } catch (Exception e) {
            // Any exception from building or starting the client closes the dialog and leaves the
            // sign-in unstarted.
            e.printStackTrace();
            hideLoading();
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Releases the location client; nulling it lets getCurrentLocation rebuild one if the view
        // is attached again.
        super.onDetachedFromWindow();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public void showLocationAuthTip(){
        // Shows the permission explanation as a popup at the top of the screen and stores it in
        // MyApplication.mPopupLayoutLocation, which keeps it reachable after this method returns;
        // the message text is filled in after show.
        LogUtils.LogE(tag,"showLocationAuthTip");
        View view = View.inflate(mContext, R.layout.view_toast_custom, null);

        PopupLayout popupLayout = PopupLayout.init(mContext, view);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(tag,"popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);

        //赋值
        MyApplication.mPopupLayoutLocation=popupLayout;

        TextView tvMsg = view.findViewById(R.id.toastMsg);
        tvMsg.setText("园区通对定位权限的申请说明：用于获取当前位置，以便为您提供更精准的园区服务（如：考勤打卡、园区活动、会议室预定等），请开启该权限。");
    }


    public boolean checkPermission(String... permissions) {
        // Returns true only if every listed permission is granted, so an empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    public boolean hasPermission(String permission) {

        // Below API 23 permissions are granted at install time, so true is returned without
        // checking.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return hasPermission(new String[]{permission});
    }

    public boolean hasPermission(String[] permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        return requestPermissions(mContext, permission);
    }

    public boolean requestPermissions(Context context, String[] permissions) {
        // Collects each permission that is not granted or for which a rationale should be shown,
        // so a granted permission with a pending rationale is requested again. The context
        // argument is used for the grant check, while the rationale check and the request use
        // mContext as an Activity.
        List<String> applyList = new ArrayList<>();
        for (String permission : permissions) {
            if ((PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED)
                    || ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, permission)) {
                // 进入到这里代表没有权限.
                applyList.add(permission);
            }
        }

        // An empty list means nothing to ask for; otherwise the request goes out with the current
        // PERMISSION_CODE and false is returned, with the answer arriving later at the Activity.
        if (applyList.isEmpty()) {
            return true;
        } else {
            // 申请权限
            LogUtils.LogE(tag,"request Auth");
            ActivityCompat.requestPermissions((Activity) mContext, applyList.toArray(new String[applyList.size()]), PERMISSION_CODE);
            return false;
        }
    }
}

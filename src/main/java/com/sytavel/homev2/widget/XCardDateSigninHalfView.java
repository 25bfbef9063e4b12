/*
 * A home-screen card shows today's attendance: clock-in and clock-out times, a count of abnormal
 * days, a ticking clock, and a check-in button. init inflates the layout, wires the clicks, starts
 * a one-second clock loop through WeakHandler, and calls loadData, which fetches card data into
 * dateData for updateCheckIn to draw. A check-in tap posts an EventBus string. getLocation, or the
 * AMap listener after getCurrentLocation, passes coordinates to getPointList. getPointList chooses
 * the nearest covering point and fills the point fields that the two save requests read later. A
 * success reloads the card through loadData.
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
 * 考勤
 */
public class XCardDateSigninHalfView extends LinearLayout {
    private String tag = "XCardDateSigninHalfView";
    private Context mContext;
    private TextView name_tv,up_tv,down_tv;
    private ImageView up_iv,up_success_iv, down_iv, down_success_iv;
    private LinearLayout more_ll, checkIn_ll,content_ll,abnormal_ll;
    private TextView time_tv,abnormal_tv;//当前时间
    /**
     * Drives the on-card clock; it is created in init and reschedules itself every second.
     */
    private WeakHandler handler;
    /**
     * component and identity are both filled by loadData from menuCode.
     */
    private String component;
    private String identity;//身份
    private boolean isOffice = true;
    /**
     * Set by getPointList from the chosen point. It decides between posting the camera event and
     * saving at once.
     */
    private boolean isTakePhoto = false;//是否需要拍照

    /**
     * latitude and longitude are the last coordinates, written by getLocation and the location
     * listener. Both save requests read these fields rather than arguments.
     */
    private double latitude;  //纬度
    private double longitude; //经度

    public AMapLocationClient mLocationClient;
    /**
     * Distance to the chosen point. getPointList resets it to 0 before each query.
     */
    private float distance;
    /**
     * Radius of the chosen point. It stays 0 when no point covers the user, which sends the flow
     * down the out-of-range path.
     */
    private int offset;//打卡点签到半径
    /**
     * checkInPointId and checkInAddress are not reset per query. They are only overwritten when a
     * point is chosen, and both save requests send them.
     */
    private int checkInPointId;//打卡点ID
    private String checkInAddress;//打卡点地址
    /**
     * Latest attendance data from loadData; updateCheckIn draws only from this field.
     */
    private XCardInfoTabInfo.DataBean.DateCheckInData dateData;
    /**
     * Minimum gap of 10 000 ms between sign-in attempts, measured from lastClickTime.
     */
    private final static int FAST_CLICK_DELAY_TIME = 10 * 1000;
    /**
     * Set only when a save request starts, not on a tap. A tap that ends on the out-of-range path
     * therefore does not start the cooldown.
     */
    private long lastClickTime = 0;

    /**
     * Created lazily by showLoading and set back to null by hideLoading.
     */
    private LoadingDialogIOS loadingDialogIOS;
    private String menuName, menuCode, h5Path;

    /**
     * 权限请求码
     */
    private static int PERMISSION_CODE = 101;
    /**
     * Location and camera request codes. PERMISSION_CODE starts equal to the location code until a
     * check method changes it.
     */
    private static final int PERMISSION_CODE_LOCOTION = 101;
    private static final int PERMISSION_CODE_CAMERA = 102;

    /**
     * Stores the menu fields before init, because init reads menuName and loadData reads menuCode.
     */
    public XCardDateSigninHalfView(Context context, String menuCode, String menuName, String h5Path) {
        super(context);
        this.menuCode = menuCode;
        this.menuName = menuName;
        this.h5Path = h5Path;
        LogUtils.LogE(tag, "menuName:" + menuName);
        LogUtils.LogE(tag, "menuCode:" + menuCode);
        LogUtils.LogE(tag, "h5Path:" + h5Path);

        // Only a path containing attendanceManagement replaces the app-wide URL; any other path
        // leaves an earlier value in place.
        if ((h5Path!=null&&h5Path.length()>0)&&(h5Path.contains("attendanceManagement"))){
            MyApplication.attendanceUrl = h5Path;
        }

        init(context);
    }

    /**
     * This chain ends in the three-argument constructor, which runs init with menuCode still null.
     * loadData then returns without a request, and the card keeps its layout defaults.
     */
    public XCardDateSigninHalfView(Context context) {
        this(context, null);
    }

    public XCardDateSigninHalfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCardDateSigninHalfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The layout is inflated into this view itself, so every lookup below searches this card's own
     * children.
     */
    private void init(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.x_card_signin_view_half, this, true);

        name_tv = (TextView) view.findViewById(R.id.name_tv);
        up_tv= (TextView) view.findViewById(R.id.up_tv);
        down_tv= (TextView) view.findViewById(R.id.down_tv);
        up_iv = (ImageView) view.findViewById(R.id.up_iv);
        up_success_iv = (ImageView) view.findViewById(R.id.up_success_iv);
        down_iv = (ImageView) view.findViewById(R.id.down_iv);
        down_success_iv = (ImageView) view.findViewById(R.id.down_success_iv);
        more_ll = (LinearLayout) view.findViewById(R.id.more_ll);
        time_tv= (TextView) view.findViewById(R.id.time_tv);
        checkIn_ll= (LinearLayout) view.findViewById(R.id.checkIn_ll);
        content_ll= (LinearLayout) view.findViewById(R.id.content_ll);
        abnormal_ll= (LinearLayout) view.findViewById(R.id.abnormal_ll);
        abnormal_tv= (TextView) view.findViewById(R.id.abnormal_tv);

        // Hidden until updateCheckIn sees a positive abnormal count.
        abnormal_ll.setVisibility(View.GONE);
        if (menuName!=null&&menuName.length()>0){
            name_tv.setText(menuName);
        }

        // The more row and the content area both open the same detail page.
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


        // The first tick comes after one second; each tick schedules the next, so the clock runs
        // for as long as the handler can reach the view.
        handler = new WeakHandler(this);
        handler.sendEmptyMessageDelayed(1, 1 * 1000);

        loadData();
    }

    /**
     * Fetches card data for the component, organ and identity. On success it keeps only the
     * attendance part in dateData and redraws. On failure it only logs, so the card keeps its
     * previous state.
     */
    public void loadData(){
        Log.e(tag, "loadData:");
        Log.e(tag, "menuCode: " + menuCode);
        Log.e(tag, "menuName: " + menuName);
        // menuCode has the form "component&identity". For example, "ATTEND&GENERALMANAGER" gives
        // component "ATTEND" and identity "GENERALMANAGER". Without '&', identity stays empty.
        // Without a menuCode there is nothing to load.
        if (menuCode == null) return;
        String[] split = menuCode.split("&");
        component = split[0];
        identity = "";
        if (split.length > 1) identity = split[1];
        // The organ ID defaults to getRealOrganId. It switches to getOrganId only when identity is
        // GENERALMANAGER and getIsBelongWhOvuGroup is 1.
        XCardUserInfo userInfo = XCardUserInfoUtil.getUserInfo(mContext);
        String organId = userInfo.getRealOrganId();
        if (identity.equals("GENERALMANAGER")) {
            if (userInfo.getIsBelongWhOvuGroup() == 1) {
                organId = userInfo.getOrganId();
            }
        }
        RetrofitFactory.getInstance(mContext).create(RequestService.class).getInfoCardData(split[0], organId, identity).enqueue(new MyCallback<Result<XCardInfoTabInfo>>(mContext) {

            @Override
            protected void onSuccess(Result<XCardInfoTabInfo> resp) {
                Log.e(tag, "onSuccess resp");
                // An empty response leaves dateData and the display unchanged.
                if (resp == null || resp.getData() == null) return;

                XCardInfoTabInfo.DataBean.DateCheckInData checkInData = resp.getData().getData().getAttendanceCheckIn();
                if (checkInData == null) {
                    Log.e(tag, "checkInData为空");
                } else {
                    dateData = checkInData;
                    updateCheckIn();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                Log.e("tag", "onFail msg: " + msg);
            }
        });
    }

    /**
     * Redraws the abnormal row and both sign slots from dateData. With no data, it shows the more
     * row and hides the abnormal row.
     */
    private void updateCheckIn() {
        Log.e(tag, "updateCheckIn");
        if (dateData == null) {
            more_ll.setVisibility(VISIBLE);
            abnormal_ll.setVisibility(GONE);
            return;
        }

        //异常
        if ((dateData.abnormalDays!=null&&dateData.abnormalDays.length()>0)){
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

        // A slot counts as signed when its time string is non-empty. With firstSignTime set and
        // lastSignTime empty, the sun shows success with that time, and the moon shows failure
        // with 暂未打卡.
        boolean isUpOK = dateData.firstSignTime != null && dateData.firstSignTime.length() > 0;
        boolean isDownOK = dateData.lastSignTime != null && dateData.lastSignTime.length() > 0;

        //上班
        if (isUpOK) {
            // Each branch sets the icon, text, colour, weight and tick. A redraw after a new
            // sign-in therefore fully replaces the earlier look.
            up_iv.setBackgroundResource(R.drawable.x_card_signin_sun_success);
            up_tv.setText( dateData.getFirstSignTime());
            up_tv.setTextColor(Color.parseColor("#000000"));
            up_tv.setTypeface(null, Typeface.BOLD);
            up_success_iv.setVisibility(VISIBLE);
        }else{
            up_iv.setBackgroundResource(R.drawable.x_card_signin_sun_fail);
            up_tv.setText( "暂未打卡");
            up_tv.setTextColor(Color.parseColor("#999999"));
            up_tv.setTypeface(null, Typeface.NORMAL);
            up_success_iv.setVisibility(GONE);
        }

        //下班
        if (isDownOK) {
            down_iv.setBackgroundResource(R.drawable.x_card_signin_moon_success);
            down_tv.setText( dateData.getLastSignTime());
            down_tv.setTextColor(Color.parseColor("#000000"));
            down_tv.setTypeface(null, Typeface.BOLD);
            down_success_iv.setVisibility(VISIBLE);
        }else{
            down_iv.setBackgroundResource(R.drawable.x_card_signin_moon_fail);
            down_tv.setText( "暂未打卡");
            down_tv.setTextColor(Color.parseColor("#999999"));
            down_tv.setTypeface(null, Typeface.NORMAL);
            down_success_iv.setVisibility(GONE);
        }
    }

    /**
     * Opens the ATTENDANCE_MANAGE page through AllService, then records the attendance point label
     * through XHelper. h5Path is only logged here.
     */
    public void toDetail() {
        Log.e(tag, "toDetail:"+h5Path);
        new AllService(mContext).toNextPage(true, "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");

        XHelper.INSTANCE().init(mContext).point("首页-考勤-考勤打卡");
    }


    /**
     * url is the built-in path unless MyApplication.attendanceUrl holds a non-empty value. The
     * result opens as a COMMON_H5_URL page.
     */
    public void toManagement() {
        Log.e(tag, "toManagement");
        String url = "/app-web-h5/attendanceManagement/dist/index.html#/home";

        if (MyApplication.attendanceUrl!=null&&MyApplication.attendanceUrl.length()>0){
            url = MyApplication.attendanceUrl;
        }else{
            url = "/app-web-h5/attendanceManagement/dist/index.html#/home";
        }

        LogUtils.LogE(tag, "考勤管理:" + url);

        new AllService(mContext).toNextPage(true, "COMMON_H5_URL", "考勤管理", url, false,"");

        XHelper.INSTANCE().init(mContext).point("首页-考勤-考勤管理");
    }

    /**
     * Checks GPS first, then the cooldown. This method does not locate by itself; it sets
     * cardActionMode 1 and posts the location event. getLocation is the public entry that takes
     * coordinates and continues the flow.
     */
    public void toCheckIn() {
        Log.e(tag, "toCheckIn");
        XHelper.INSTANCE().init(mContext).point("首页-考勤-实时打卡");

        //判断是否开启GPS
        boolean isOpenGPS = MapUtil.isOPen(mContext);
        if (!isOpenGPS) {
            Toast.makeText(mContext, "没有开启GPS，请先打开", Toast.LENGTH_SHORT).show();
            return;
        }

        //防抖
        long currentTime = System.currentTimeMillis();
        // For example, a save started at 100 000 ms and a tap at 105 000 ms gives 5 000 < 10 000,
        // so the tap is refused. A tap at 110 000 ms passes.
        if (currentTime - lastClickTime < FAST_CLICK_DELAY_TIME) {
            Toast.makeText(mContext, "签到时间间隔不能小于10秒", Toast.LENGTH_SHORT).show();
            return;
        }

        MyApplication.cardActionMode = 1;//定位

        EventBus.getDefault().post("event_phone_location");
    }

    /**
     * Stores the coordinates before signing in, because the save requests later read the fields,
     * not these arguments.
     */
    public void getLocation(double latitude,double longitude) {
        Log.e(tag, "getLocation");
        Log.e(tag, "latitude:" + latitude);
        Log.e(tag, "longitude:" + longitude);

        this.latitude = latitude;
        this.longitude = longitude;

        signInAction(latitude, longitude);
    }

    /**
     * Sends the photo sign-in. It relies on checkInPointId, checkInAddress and the coordinates
     * left by the last point query.
     */
    public void getCamera(String url) {
        Log.e(tag, "getCamera:" + url);

        request4PhotoSignIn(url);
    }

    private void signInAction(double latitude,double longitude){
        Log.e(tag, "signInAction");
        //判断用户是否在打卡范围，内勤、、外勤打卡
        getPointList(latitude,longitude);
    }

    /**
     * 获取规定范围内的打卡点
     */
    private void getPointList(double latitude, double longitude) {
        // Clears the previous choice. If no point covers the user, both stay 0, and the test 0 < 0
        // after the loop fails.
        distance = 0;
        offset = 0;
        showLoading();
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SignPointListReq req = new SignPointListReq();
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        service.getPointListV2(req).enqueue(new MyCallback<Result<SignPointListResp.DataBean>>(mContext) {

            @Override
            protected void onSuccess(Result<SignPointListResp.DataBean> resp) {
                hideLoading();

                // A null response, code 1 and code 2 all open the attendance page instead of
                // signing.
                if (resp == null || resp.getData() == null ) {
                    new AllService(mContext).toNextPage( "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");
                    return;
                }

                if (resp.getCode() == 1) {
                    new AllService(mContext).toNextPage( "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");
                    return;
                }

                if (resp.getCode() == 2) {
                    new AllService(mContext).toNextPage( "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");
                    return;
                }

                List<SignPointListResp.DataBean.CheckInPointListBean> checkInPointList = resp.getData().getCheckInPointList();
                boolean picked = false;
                // A point is in range only when its offset is strictly greater than its distance.
                // Among in-range points the smallest distance wins, and ties go to the later point
                // because of <=. Example: A (distance 30, offset 50) is taken first. B (20, 100)
                // then replaces it, since 20 <= 30. C (10, 5) is skipped, since 5 > 10 fails. B
                // remains, with distance 20 and offset 100.
                for (SignPointListResp.DataBean.CheckInPointListBean bean : checkInPointList) {
                    //判断是否在打卡范围内
                    if (bean.getOffset() > bean.getDistance()) {
                        LogUtils.LogE(tag, "在打卡范围内:" + bean.getCheckInPointName());
                        //找到最近一个打卡点
                        if (!picked || bean.getDistance() <= distance) {
                            picked = true;
                            distance = bean.getDistance();
                            offset = bean.getOffset();
                            checkInPointId = bean.getCheckInPointId();
                            checkInAddress = bean.getCheckInAddress();
                            // Only the value "1" from the chosen point asks for a photo; every
                            // other value clears the flag.
                            if (TextUtils.equals(bean.getIsNeedProve(), "1")) {
                                LogUtils.LogE(tag, "需要拍照," + bean.getIsNeedProve());
                                isTakePhoto = true;
                            } else {
                                LogUtils.LogE(tag, "不需要拍照," + bean.getIsNeedProve());
                                isTakePhoto = false;
                            }
                        }
                    }
                }

                LogUtils.LogE(tag, "用户与打卡点的距离为：" + String.valueOf(distance) + ", 打卡点签到半径：" + offset);
                // The distance is truncated to an int. For a picked point the offset exceeds the
                // distance, so it also exceeds the truncated value; for example, 49.7 becomes 49,
                // which is below 50. With nothing picked, 0 < 0 fails.
                if (new Double(distance).intValue() < offset) {
                    //内勤考勤
                    LogUtils.LogE(tag, "内勤签到");

                    //判断是否需要拍照
                    if (isTakePhoto) {
                        LogUtils.LogE(tag, "拍照内勤签到~!@");
                        // The save happens later: it starts only when getCamera passes a photo URL
                        // to request4PhotoSignIn.
                        MyApplication.cardActionMode = 2;//拍照
                        EventBus.getDefault().post("event_phone_camera");
                    } else {
                        LogUtils.LogE(tag, "直接内勤签到~!@");
                        request4SignIn();
                    }
                } else {
                    LogUtils.LogE(tag, "外勤签到");
                    // Out of range: shows a toast, then opens the attendance page.
                    ToastUtils.show(mContext, "未在打卡范围，走近点试试吧");
                    new AllService(mContext).toNextPage( "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();

                // A failed point query falls back to the attendance page, as the empty cases do.
                new AllService(mContext).toNextPage( "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");
            }
        });
    }

    /**
     * 内勤签到
     */
    private void request4SignIn() {
        // The cooldown starts at the attempt, so it counts whether the save succeeds or fails. A
        // success posts the vibrate event and reloads the card through loadData, which redraws the
        // sign times.
        Log.e(tag, "request4SignIn");
        lastClickTime = System.currentTimeMillis();
        showLoading();
        SignPointListReq req = new SignPointListReq();
        req.setCheckInPointId(checkInPointId);//打卡点ID
        req.setCheckInAddress(checkInAddress);//打卡点地址
        req.setCheckInType(1);//内勤考勤
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        req.setDeviceCode(PhoneInfoUtil.getUUID());
        req.setDeviceModel(SystemUtils.getSystemModel());
        req.setTerminalType("android");//平台类型
        RetrofitFactory.getInstance(mContext).create(RequestService.class).saveSignV2(req).enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {

            @Override
            protected void onSuccess(Result<SignSaveResp> resp) {
                hideLoading();
                if (resp == null) {
                    ToastUtils.show(mContext, "请求失败");
                    return;
                }
                ToastUtils.show(mContext, "签到成功");
                EventBus.getDefault().post("event_phone_vibrate");
                loadData();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);

                new AllService(mContext).toNextPage( "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");
            }
        });
    }

    /**
     * Builds the same request as request4SignIn, with the photo URL added. Success and failure are
     * handled the same way.
     */
    private void request4PhotoSignIn(String photoUrl) {
        Log.e(tag, "request4PhotoSignIn:" + photoUrl);
        lastClickTime = System.currentTimeMillis();
        showLoading();
        SignPointListReq req = new SignPointListReq();
        req.setCheckInPointId(checkInPointId);//打卡点ID
        req.setCheckInAddress(checkInAddress);//地址
        req.setCheckInType(1);//内勤考勤
        req.setLatitude(String.valueOf(latitude));
        req.setLongitude(String.valueOf(longitude));
        req.setDeviceCode(PhoneInfoUtil.getUUID());
        req.setDeviceModel(SystemUtils.getSystemModel());
        req.setPhotoUrl(photoUrl);
        req.setTerminalType("android");//平台类型

        RetrofitFactory.getInstance(mContext).create(RequestService.class).saveSignV2(req).enqueue(new MyCallback<Result<SignSaveResp>>(mContext) {

            @Override
            protected void onSuccess(Result<SignSaveResp> resp) {
                hideLoading();

                if (resp == null) {
                    ToastUtils.show(mContext, "请求失败");
                    return;
                }

                ToastUtils.show(mContext, "签到成功");
                EventBus.getDefault().post("event_phone_vibrate");
                loadData();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                hideLoading();
                ToastUtils.show(mContext, msg);

                new AllService(mContext).toNextPage( "ATTENDANCE_MANAGE", "考勤打卡", "", false, "");
            }
        });
    }

    /**
     * Holds the card weakly, so pending ticks do not keep a collected view reachable. Once the
     * reference is cleared, the message is dropped and no new tick is queued, which ends the loop.
     */
    private static class WeakHandler extends Handler {
        private WeakReference<XCardDateSigninHalfView> mWeakReference;

        public WeakHandler(XCardDateSigninHalfView view) {
            mWeakReference = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            XCardDateSigninHalfView xCardDateSigninView = mWeakReference.get();
            if (xCardDateSigninView != null) {
                switch (msg.what) {
                    case 1:
                        //更新时间
                        CharSequence time = DateFormat.format("HH:mm:ss", System.currentTimeMillis());
                        xCardDateSigninView.time_tv.setText("(" + time + ")");
                        sendEmptyMessageDelayed(1, 1 * 1000);
                        break;
                }
            }
        }
    }



    /**
     * Builds a new dialog whenever none is held, which includes after every hide, because
     * hideLoading discards it.
     */
    public void showLoading() {
        if (loadingDialogIOS == null) {
            loadingDialogIOS = new LoadingDialogIOS(mContext);
            loadingDialogIOS.setText("加载中");
        }

        loadingDialogIOS.show();
    }

    /**
     * Only a dialog that is showing is dismissed and discarded; a dialog that is not showing is
     * kept for reuse.
     */
    public void hideLoading() {
        if (loadingDialogIOS != null && loadingDialogIOS.isShowing()) {
            loadingDialogIOS.dismiss();
            loadingDialogIOS = null;
        }
    }

    private void takePhoto(){
        LogUtils.LogE(tag, "takePhoto");
    }

    /**
     * 获取相机权限
     */
    public void checkCameraAuth() {
        LogUtils.LogE(tag, "checkCameraAuth");

        // requestPermissions reads the shared static PERMISSION_CODE. That code is shared by
        // every instance, so the most recent check decides which code is sent.
        PERMISSION_CODE = PERMISSION_CODE_CAMERA;
        if (checkPermission(Manifest.permission.CAMERA)) {
            LogUtils.LogE(tag, "有相机权限，开始拍照~!@");
            takePhoto();
        } else {
            LogUtils.LogE(tag, "无相机权限，弹框让用户授权~!@");
            ActivityCompat.requestPermissions(((Activity) mContext),
                    new String[]{Manifest.permission.CAMERA}, PERMISSION_CODE_CAMERA);

            //用户选择了“不再询问” or 默认未请求授权状态 = false
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(((Activity) mContext), Manifest.permission.CAMERA);
            if (!shouldShowRequestPermissionRationale) {
                LogUtils.LogE(tag, "用户选择了\"不再询问\" or 默认未请求授权状态");

                //hasAgreePrivacyCamera = true，表示自选永久拒绝
                if (MyPreferences.getInstance(mContext).hasAgreePrivacyCamera()) {
                    LogUtils.LogE(tag, "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE(tag, "默认未请求授权状态");
                    showCameraAuthTip();
                }
            } else {
                showCameraAuthTip();
            }
        }
    }

    /**
     * 检查定位
     */
    public void checkLocationAuth() {
        LogUtils.LogE(tag, "checkLocationAuth");

        // As in the camera check, the shared code decides which request code requestPermissions
        // sends.
        PERMISSION_CODE = PERMISSION_CODE_LOCOTION;
        if (checkPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LogUtils.LogE(tag, "有定位权限，开始定位~!@");
            getCurrentLocation();
        } else {
            LogUtils.LogE(tag, "无定位权限，弹框让用户授权~!@");
            ActivityCompat.requestPermissions(((Activity) mContext),
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_CODE_LOCOTION);

            //用户选择了“不再询问” or 默认未请求授权状态 = false
            boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(((Activity) mContext), Manifest.permission.ACCESS_FINE_LOCATION);
            if (!shouldShowRequestPermissionRationale) {
                LogUtils.LogE(tag, "用户选择了\"不再询问\" or 默认未请求授权状态");

                //hasAgreePrivacyLocation = true，表示自选永久拒绝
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

    /**
     * 获取定位数据
     */
    public void getCurrentLocation() {
        Log.e(tag, "getCurrentLocation");

        //初始化：
        //1.更新隐私政策合规状态，隐私政策合规协议,显示且已同意；
        MapsInitializer.updatePrivacyShow(mContext, true, true);
        //2.隐私政策合规协议,提前获取已同意；
        MapsInitializer.updatePrivacyAgree(mContext, true);


        try {
            // The client is built on demand with a single-fix, high-accuracy, 3000 ms HTTP timeout
            // option and reused while the view stays attached.
            if (mLocationClient == null) {
                //初始化定位
                AMapLocationClientOption option = new AMapLocationClientOption();
                //设置定位模式为高精度模式
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
                option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);

                option.setOnceLocation(true);
                option.setHttpTimeOut(3000);
                //初始化 mLocationClient
                mLocationClient = new AMapLocationClient(mContext);
                // 设置定位回调监听
                mLocationClient.setLocationListener(mAMapLocationListener);
                // 给定位客户端对象设置定位参数
                mLocationClient.setLocationOption(option);
            }
            mLocationClient.stopLocation(); // 停止定位
            mLocationClient.startLocation(); // 启动定位
            showLoading();
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
        }
    }


    /**
     * 位置信息获取Listener
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.LogE(tag, "onLocationChanged");

            hideLoading();

            // Any non-zero error code counts as failure: a toast is shown and the flow stops
            // without signing.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                ToastUtils.show(mContext, "定位失败");
                return;
            }

            // Stores the fix in the fields before signInAction, because the save requests read
            // them. The local strings below shadow the fields only for logging and for SPUtils.
            latitude = aMapLocation.getLatitude();
            longitude = aMapLocation.getLongitude();

            String longitude = String.valueOf(aMapLocation.getLongitude());
            String latitude = String.valueOf(aMapLocation.getLatitude());

            LogUtils.LogE("OVUPark", "longitude:" + longitude);
            LogUtils.LogE("OVUPark", "latitude:" + latitude);

            SPUtils.save("longitude",longitude);
            SPUtils.save("latitude",latitude);

            LogUtils.LogE(tag, "开始打卡~!@");
            signInAction(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        }
    };

    /**
     * Releases the location client, so the next getCurrentLocation builds a fresh one.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 显示弹框，让用户授权
     */
    public void showLocationAuthTip() {
        LogUtils.LogE(tag, "showLocationAuthTip");

        View contentView = View.inflate(mContext, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(mContext, contentView);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(tag, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayoutLocation = popupLayout;

        //2.设置内容
        TextView toastMsg = (TextView) contentView.findViewById(R.id.toastMsg);
        toastMsg.setText("园区通对定位权限的申请说明：用于获取当前位置，以便为您提供更精准的园区服务（如：考勤打卡、园区活动、会议室预定等），请开启该权限。");

    }

    /**
     * Same as the location tip, but with the camera text; the popup is kept in
     * MyApplication.mPopupLayout.
     */
    public void showCameraAuthTip() {
        LogUtils.LogE(tag, "showCameraAuthTip");

        View contentView = View.inflate(mContext, R.layout.view_toast_custom, null);
        PopupLayout popupLayout = PopupLayout.init(mContext, contentView);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(tag, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;

        //2.设置内容
        TextView toastMsg = (TextView) contentView.findViewById(R.id.toastMsg);
        toastMsg.setText("园区通对相机权限的申请说明：用于上传头像、扫描二维码、访客登记等，请开启该权限。");
    }

    /**
     * 检查权限
     */
    public boolean checkPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取定位/相机权限
     */
    public boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return hasPermission(new String[]{permission});
    }

    /**
     * 获取定位/相机权限
     */
    public boolean hasPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return requestPermissions(mContext, permissions);
    }

    /**
     * Collects every permission that is either not granted or has the rationale flag set. For
     * example, a granted permission with no rationale yields an empty list and true, without a
     * prompt. Otherwise it requests the list with the current PERMISSION_CODE and returns false.
     */
    public boolean requestPermissions(Context activity, String[] permissions) {
        List<String> lstPermission = new ArrayList<>();
        for (String strPermission : permissions) {
            if (PermissionChecker.checkSelfPermission(activity, strPermission) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale((Activity) mContext, strPermission)) {
                lstPermission.add(strPermission);
            }
        }
        if (lstPermission.isEmpty()) {
            return true;
        } else {
            LogUtils.LogE(tag, "request Auth");
            ActivityCompat.requestPermissions(((Activity) mContext),
                    lstPermission.toArray(new String[lstPermission.size()]), PERMISSION_CODE);
            return false;
        }
    }


}

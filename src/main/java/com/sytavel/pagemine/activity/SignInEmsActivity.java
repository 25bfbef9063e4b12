/*
 * Runs a daily attendance sign-in screen built around a continuous location client. Each
 * successful fix is broadcast inside the app package, and the inner receiver stores the
 * coordinates and reverse-geocodes them to move the map marker. On the first fix the receiver also
 * asks the server whether the point lies in a park, which sets the auto-sign and photo-required
 * flags that decide what the sign button does. The button either submits a record directly,
 * captures and uploads a photo before submitting, or opens a detail screen. Sign history and
 * today's count are fetched on resume, on setSignType, and on the success event, then laid out
 * into four fixed rows across up to two shifts.
 */
package com.sytavel.pagemine.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.ems.bean.ParkDescription;
import com.sytavel.ems.bean.SignCount;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SignDetailReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.pagemine.Uploader;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.SignEmsHistory;
import com.sytavel.ums.bean.SignHistory;
import com.sytavel.ums.itface.SignInAndLocationContract;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.utils.AMapUtil;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.ImageDetailsActivity;
import com.sytavel.utils.MapUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.CustomPopWindow;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's view and as the upload listener, but does its own Retrofit calls; the
 * coordinate, flag and picture-array fields below are written by async callbacks and read later by
 * the click handler.
 */
public class SignInEmsActivity extends BaseActivity implements SignInAndLocationContract.View, Uploader.OnUploadImgListener {

    /**
     * Same value as the literal request code takePhoto starts the camera with and onActivityResult
     * handles.
     */
    static final int CODE_TAKE_PHOTO = 1;

    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.mapview)
    MapView mMapView;

    @BindView(R.id.iv_qd)
    ImageView ivQd;
    @BindView(R.id.tv_qd)
    TextView tvQd;

    /**
     * Rows 1 and 2 (no suffix and suffix 2) belong to the first shift and rows 3 and 4 to the
     * second; within a shift the higher-numbered row holds the earliest record and the lower one
     * the latest.
     */
    @BindView(R.id.tv_qdzt)
    TextView tvQdzt;
    @BindView(R.id.tv_qdaddress)
    TextView tvQdaddress;
    @BindView(R.id.tv_qdtime)
    TextView tvQdtime;

    @BindView(R.id.tv_qdzt2)
    TextView tvQdzt2;
    @BindView(R.id.tv_qdaddress2)
    TextView tvQdaddress2;
    @BindView(R.id.tv_qdtime2)
    TextView tvQdtime2;

    @BindView(R.id.tv_qdzt3)
    TextView tvQdzt3;
    @BindView(R.id.tv_qdaddress3)
    TextView tvQdaddress3;
    @BindView(R.id.tv_qdtime3)
    TextView tvQdtime3;

    @BindView(R.id.tv_qdzt4)
    TextView tvQdzt4;
    @BindView(R.id.tv_qdaddress4)
    TextView tvQdaddress4;
    @BindView(R.id.tv_qdtime4)
    TextView tvQdtime4;

    /**
     * Text is set by setSingCount from the count request's result.
     */
    @BindView(R.id.tv_qdcs)
    TextView tvQdcs;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Thumbnails of each row's first picture; a tap opens all of that row's pictures through
     * toDetailPreAct.
     */
    @BindView(R.id.id_sign_pic_img)
    ImageView mImgWai;
    @BindView(R.id.id_sign_pic_img2)
    ImageView mImgWai2;
    @BindView(R.id.id_sign_pic_img3)
    ImageView mImgWai3;
    @BindView(R.id.id_sign_pic_img4)
    ImageView mImgWai4;

    /**
     * Made VISIBLE only for SIGN_TYPE 2 and INVISIBLE otherwise, so the row keeps its layout space
     * either way.
     */
    @BindView(R.id.id_wai_sign)
    TextView mTxtWai;
    @BindView(R.id.id_wai_sign2)
    TextView mTxtWai2;
    @BindView(R.id.id_wai_sign3)
    TextView mTxtWai3;
    @BindView(R.id.id_wai_sign4)
    TextView mTxtWai4;

    /**
     * Shown only when the record has SIGN_TYPE 2 and a non-empty DESCRIPTION, otherwise GONE.
     */
    @BindView(R.id.tv_remark_sign)
    TextView mTxtWaiRemark;
    @BindView(R.id.tv_remark_sign2)
    TextView mTxtWaiRemark2;
    @BindView(R.id.tv_remark_sign3)
    TextView mTxtWaiRemark3;
    @BindView(R.id.tv_remark_sign4)
    TextView mTxtWaiRemark4;

    /**
     * Containers for the four record rows; updateSignHistoryNew and the setWork methods toggle
     * them.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.ll_4)
    LinearLayout ll4;

    /**
     * One label per shift showing its time rule; tv_today_date joins the rules of both shifts with
     * a comma.
     */
    @BindView(R.id.tv_work_time_1)
    TextView tv_work_time_1;
    @BindView(R.id.tv_work_time_2)
    TextView tv_work_time_2;
    @BindView(R.id.tv_today_date)
    TextView tv_today_date;

    /**
     * Taken from mMapView once in initData; the aMap null check there keeps a second call from
     * adding another marker.
     */
    private AMap aMap;
    /**
     * The latest fix; the geocode callback reads this field when the answer arrives, so a newer
     * fix stored in between moves the marker to the newer point.
     */
    private LatLonPoint latLonPoint;
    /**
     * Stays null if its constructor throws in initData.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * Starts at a fixed pixel position and is moved to each fix whose reverse geocode succeeds.
     */
    private Marker regeoMarker;

    /**
     * Buzzed for one second by showPopupWindow("success").
     */
    private Vibrator vibrator;
    /**
     * Picture URLs of rows 1 to 4, split on commas; each stays null until a row with a picture is
     * rendered.
     */
    private String[] mOutSignPic1;
    private String[] mOutSignPic2;
    private String[] mOutSignPic3;
    private String[] mOutSignPic4;

    @BindView(R.id.id_sign_remind_txt)
    TextView mTxtRemind;
    @BindView(R.id.id_show_popwindow_rela)
    RelativeLayout mRelaPopWindow;
    /**
     * Read only by the instanceof check after a successful sign.
     */
    private SignInAndLocationContract.View mTasksView;
    /**
     * 0.0 means no fix yet; the sign parameter maps send an empty string instead of a zero
     * coordinate.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;

    /**
     * Registered in initView and unregistered in onDestroy; the null check there covers initView
     * never having run.
     */
    private Receiver receiver;
    /**
     * Set to the client-side timestamp of the last submission the server accepted.
     */
    long time = 0;
    /**
     * Ensures the park lookup runs only for the first fix of this activity instance, not for every
     * three-second update.
     */
    private boolean isFistLoaction = true;
    /**
     * Set from the park lookup: true only when the first park's isNeedProve is "1".
     */
    private boolean isTakePhoto = false;
    /**
     * Has no time-of-day fields, so the SIGN_TIME it fills carries only the calendar day.
     */
    private SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private String PICTURE = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must receive every lifecycle call; it is dereferenced right after
        // super.onCreate, so the base class has to have bound the views by then.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        // If the client constructor throws, locationClient stays null: no fixes or broadcasts
        // follow, the park lookup never runs, and onDestroy skips the client teardown.
        try {
            locationClient = new AMapLocationClient(getApplicationContext());
            locationClient.setLocationOption(getDefaultOption());
            //设置定位监听
            locationClient.setLocationListener(locationListener);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AMapLocationClient locationClient = null;
    /**
     * Turns each fix into an in-package broadcast rather than touching the UI directly;
     * Receiver.disposeUpdateDataAction does the work. An error code of 0 is the SDK's success
     * value.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc && loc.getErrorCode() == 0) {
                //解析定位结果
                MapUtils.getLocationStr(loc);

                Intent intent = new Intent();
                intent.setAction("INTENT_ACTION_UPDATE_DATA");
                // Pinning the package keeps the broadcast inside this app, matching the unexported
                // registration in initView.
                intent.setPackage(getPackageName());
                intent.putExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE", loc.getLatitude());
                intent.putExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE", loc.getLongitude());
                intent.putExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_NAME", loc.getAddress());
                sendBroadcast(intent);
            } else {
                // A null or failed result shows this toast once per interval while location keeps failing.
                ToastUtils.showLong(mContext, "定位失败");
            }
        }

    };

    /**
     * Continuous high-accuracy updates every 3000 ms with a 30000 ms network timeout and
     * reverse-geocoded addresses included, so the receiver gets an address string with every fix.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度模式
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(3000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This setter is static, so the HTTP protocol choice applies to every location client in
        // the process, not just this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setWifiScan(true); //设置是否开启wifi扫描
        return mOption;
    }

    /**
     * Sets up the receiver before the first history fetch. The count is not fetched here; it
     * arrives with the resume or park-lookup refresh.
     */
    @Override
    protected void initView() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        receiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("INTENT_ACTION_UPDATE_DATA");
        filter.addAction("INTENT_ACTION_UPDATE_TIME");
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Registered as not exported, so only this app's broadcasts and system broadcasts such as
        // the minute tick are delivered.
        registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        // Fills the clock right away, since the system tick only fires on the next minute
        // boundary.
        getNowTime();
        getSignHistory();
    }

    /**
     * Asks for today's records, passing the "yyyy-MM-dd" date, the stored token and a "true" flag,
     * and renders them with updateSignHistoryNew. The SignDetailReq built here is not sent.
     */
    public void getSignHistory() {

        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        SignDetailReq req = new SignDetailReq();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(new Date());
        req.setDay(time);

        service.getLeapPersonSinList(time, SPUtils.get("token"), "true").enqueue(new MyCallback<Result<List<SignEmsHistory>>>(this) {
            @Override
            protected void onSuccess(Result<List<SignEmsHistory>> resp) {
                // A null response or null data leaves the rows as they were.
                if (resp != null && resp.getData() != null) {
                    updateSignHistoryNew(resp.getData());
                    dismissLoadingDialog();
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                dismissLoadingDialog();
                // A failure message equal to "403" is treated as an expired session: the login
                // screen opens with needcallback false and a toast is shown. Other failures leave
                // the screen unchanged.
                if (msg.equals("403")) {
                    Intent intent = new Intent(aty, LoginActivity.class);
                    intent.putExtra("needcallback", false);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                    ToastUtils.showLong(mContext, "登录失效");
                }

            }
        });
    }

    /**
     * Runs getNowRecord on every resume, so coming back from the detail or calendar screen shows
     * records added there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        StatusBarUtil.setStatusBarColor(this, R.color.bk);
        getNowRecord();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView can return null before the window exists, so the keyboard is hidden only
        // when there is a view to take a token from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops and releases the location client and drops the listener before destroying the map and
     * unregistering the receiver, so no later fix is delivered into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.stopLocation();//停止定位
            locationClient.stopAssistantLocation();
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.onDestroy();//销毁定位客户端。
            locationClient = null;
        }
        locationListener = null;
        mMapView.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_sign_ems;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Builds the map and its marker only once, then creates the geocoder and registers this
     * activity as the upload listener. The geocoder is needed before the first fix reaches the
     * receiver.
     */
    @Override
    public void initData() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
                @Override
                public void onMapLoaded() {
                }
            });

            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    return false;
                }
            });

            aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                }
            });

            // A flat, draggable marker anchored at its center, with the SDK's default icon tinted
            // by hue.
            regeoMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).setFlat(true).draggable(true).icon(BitmapDescriptorFactory.defaultMarker(240.0f)));
            // Placed at a fixed screen pixel until the first successful reverse geocode gives it
            // real coordinates.
            regeoMarker.setPositionByPixels(400, 400);
            regeoMarker.showInfoWindow();
        }
        try {
            geocoderSearch = new GeocodeSearch(mContext);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // mUploader is set by its field initializer before any lifecycle method, so it is non-null
        // here.
        mUploader.setOnUploadListener(this);
    }

    /**
     * Handles back, history, the sign button and the four thumbnails; a thumbnail tap does nothing
     * while its picture array is null.
     */
    @OnClick({R.id.iv_back, R.id.iv_qd, R.id.tv_history, R.id.id_sign_pic_img, R.id.id_sign_pic_img2, R.id.id_sign_pic_img3, R.id.id_sign_pic_img4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_history:
                Intent intent = new Intent(mContext, SignCalendarActivity.class);
                startActivity(intent);
                overridePendingTransitionEnter();
                break;
            case R.id.iv_back:
                finish();
                overridePendingTransitionOut();
                break;

            // Three outcomes: a photo is required (park requires proof), a direct submit (inside a
            // park with no proof required), or the detail screen (outside any park, or before the
            // park lookup answered).
            case R.id.iv_qd:
                Log.e("onClick: qd", isAutosign + "");
                if (isTakePhoto) {
                    Log.d("missco", "需要拍照");

                    // Without camera permission this tap only requests permission (request code
                    // 123) and shows a toast; a later tap takes the photo once it is granted.
                    if (!hasPermission(Manifest.permission.CAMERA)) {
                        requestPermission(123, Manifest.permission.CAMERA);
                        ToastUtils.show(mContext, "请开启相机权限！");
                    } else {
                        takePhoto();
                    }
                } else {
                    Log.d("missco", "不需要拍照");
                    // Builds the same field set as onUploadImgSuccess, but with an empty PICTURE.
                    if (isAutosign) {
                        Map<String, String> params = new HashMap<>(); //封装参数
                        params.put("SIGN_TYPE", String.valueOf(1));
                        params.put("ADDRESS", tvAddress.getText().toString());
                        params.put("SIGN_USER_ID", SPUtils.get("park_user_id"));
                        params.put("token", SPUtils.get("token"));
                        params.put("ems", "true");
                        params.put("SIGN_TIME", df.format(new Date()));
                        // A zero coordinate yields an empty string; otherwise String.valueOf of
                        // the Double, for example 31.2 becomes "31.2".
                        params.put("MAP_LNG", String.valueOf(longitude.doubleValue() == 0.00 ? "" : longitude));
                        params.put("MAP_LAT", String.valueOf(latitude.doubleValue() == 0.00 ? "" : latitude));
                        params.put("DESCRIPTION", "");
                        params.put("PICTURE", "");
                        // Falls back to an empty string when the device id is null.
                        params.put("DEVICE_CODE", DeviceUtil.getDEVICE_ID() != null ? DeviceUtil.getDEVICE_ID() : "");
                        params.put("DEVICE_MODEL", Build.MODEL);

                        savePersonSign(new Date().getTime(), params);
                    } else {
                        // Off-site path: passes the clock text and address text shown on screen,
                        // plus longitude as "jd" and latitude as "wd" in String.valueOf form,
                        // which gives "0.0" before any fix.
                        Intent intent2 = new Intent(mContext, SignInDetailActivity.class);
                        intent2.putExtra("time", tvTime.getText().toString());
                        intent2.putExtra("address", tvAddress.getText().toString());
                        intent2.putExtra("jd", String.valueOf(longitude));
                        intent2.putExtra("wd", String.valueOf(latitude));
                        startActivity(intent2);
                        overridePendingTransitionEnter();
                    }
                }
                break;
            case R.id.id_sign_pic_img:
                if (mOutSignPic1 != null) {
                    toDetailPreAct(mOutSignPic1);
                }
                break;
            case R.id.id_sign_pic_img2:
                if (mOutSignPic2 != null) {
                    toDetailPreAct(mOutSignPic2);
                }
                break;
            case R.id.id_sign_pic_img3:
                if (mOutSignPic3 != null) {
                    toDetailPreAct(mOutSignPic3);
                }
                break;
            case R.id.id_sign_pic_img4:
                if (mOutSignPic4 != null) {
                    toDetailPreAct(mOutSignPic4);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the sign parameter map. A response CODE of "0" means success; any other code shows the
     * server's MSG. Both the success and failure callbacks cancel the loading dialog opened before
     * a photo upload.
     */
    public void savePersonSign(final long curTime, Map<String, String> map) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        SignDetailReq req = new SignDetailReq();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(new Date());
        req.setDay(time);

        service.savePersonSign(map).enqueue(new MyCallback<Result<DoBean>>(this) {
            @Override
            protected void onSuccess(Result<DoBean> resp) {
                if (resp != null) {
                    LoadingDialog.cancel();
                    if (resp.getCODE().equals("0")) {
                        ToastUtils.showLong(mContext, "签到成功");

                        // Uses the timestamp captured when the sign was built, not the time the
                        // response arrived.
                        SignInEmsActivity.this.time = curTime;

                        // Posts the success event on the default bus; eventUpdate in this class
                        // reacts to it by refreshing history and count when the activity is
                        // registered.
                        GridsBaseEvent event = new GridsBaseEvent();
                        event.data = "event_sign_success";
                        EventBus.getDefault().post(event);

                        // Stores under today's "yyMMdd" key the same six digits parsed as an int
                        // plus one, e.g. a key ending in 09 gets a value ending in 10.
                        SimpleDateFormat format = new SimpleDateFormat("yyMMdd");
                        int formattime = Integer.parseInt(format.format(new Date(System.currentTimeMillis())));
                        int newFormattime = formattime + 1;
                        SPUtils.save(format.format(new Date(System.currentTimeMillis())), String.valueOf(newFormattime));

                        // "success" makes showPopupWindow show the in-range text and vibrate.
                        showPopupWindow("success");
                        if (mTasksView instanceof SignInDetailActivity) {
                            finishAct();
                        }
                    } else {
                        ToastUtils.showLong(mContext, resp.getMSG());
                    }
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                LoadingDialog.cancel();
                if (msg.equals("403")) {
                    Intent intent = new Intent(aty, LoginActivity.class);
                    intent.putExtra("needcallback", false);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                    ToastUtils.showLong(mContext, "登录失效");
                }
            }
        });
    }

    private String mCurrentPhotoPath;

    /**
     * Names the file with a second-resolution timestamp in the album directory and records its
     * absolute path in mCurrentPhotoPath.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "ovu" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private File tempFile;

    /**
     * Alternative capture path: from Android N on it hands the camera a FileProvider content URI
     * with a read grant instead of a file URI, adds front-camera hint extras, and uses request
     * code 112.
     */
    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(SignInEmsActivity.this, "com.sytavel.fileProvider", tempFile);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        takePhotoIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
        takePhotoIntent.putExtra("camerasensortype", 1); // 调用前置摄像头
        startActivityForResult(takePhotoIntent, 112);

    }

    /**
     * Capture path the sign button uses: creates the photo directory, names the file by timestamp,
     * and starts the camera with request code 1 so that onActivityResult uploads the image.
     */
    private void takePhoto() {
        try {
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录

            // 给新照的照片文件命名
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());
            Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            // Thrown when no activity can handle the capture intent.
            ToastUtils.show(mContext, R.string.photo_picker_error);// 无系统相机
        } catch (SecurityException e) {//没给相机权限
            // A SecurityException means the camera permission was refused at launch; it is
            // requested again with code 2.
            ActivityCompat.requestPermissions(aty, new String[]{Manifest.permission.CAMERA}, 2);
            ToastUtils.show(mContext, R.string.photo_picker_permission);
        }
    }

    private File mCurrentPhotoFile;

    // 使用系统当前日期加以调整作为照片的名称
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".jpg";
    }

    /**
     * 创建调用系统照相机并存储到指定文件的 Intent
     */
    public Intent getTakePickIntent(File f) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));
        intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
        return intent;
    }


    /**
     * Second half of the photo sign: once the image is uploaded, the record is submitted with its
     * URL as PICTURE. This path submits whatever isAutosign is, because the photo branch in
     * onClick never checks it.
     */
    @Override
    public void onUploadImgSuccess(String imgUrl) {
        Log.e(TAG, "onUploadImgSuccess: 图片上传成功 " + imgUrl);
        Map<String, String> params = new HashMap<>(); //封装参数
        params.put("SIGN_TYPE", String.valueOf(1));
        params.put("ADDRESS", tvAddress.getText().toString());
        params.put("SIGN_USER_ID", SPUtils.get("park_user_id"));
        params.put("token", SPUtils.get("token"));
        params.put("ems", "true");
        params.put("SIGN_TIME", df.format(new Date()));
        params.put("MAP_LNG", String.valueOf(longitude.doubleValue() == 0.00 ? "" : longitude));
        params.put("MAP_LAT", String.valueOf(latitude.doubleValue() == 0.00 ? "" : latitude));
        params.put("DESCRIPTION", "");
        params.put("PICTURE", imgUrl == "" ? "" : imgUrl);
        params.put("DEVICE_CODE", DeviceUtil.getDEVICE_ID() != null ? DeviceUtil.getDEVICE_ID() : "");
        params.put("DEVICE_MODEL", Build.MODEL);

        savePersonSign(new Date().getTime(), params);
    }

    /**
     * Closes the dialog opened before the upload and shows the failure message; no record is
     * submitted.
     */
    @Override
    public void onUploadImgFail(String msg, int errorCode) {
        Log.e(TAG, "onUploadImgSuccess: 图片上传失败");
        LoadingDialog.cancel();
        ToastUtils.show(mContext, msg);
    }

    private Uploader mUploader = new Uploader();

    /**
     * Only request code 1 is handled, and resultCode is not checked. Whether to upload depends on
     * the target file existing, and a cancelled capture normally leaves no file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (mCurrentPhotoFile == null || !mCurrentPhotoFile.exists()) {
                    return;
                }

                Uri uri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));
                // The file URI is resolved back to a filesystem path for the uploader.
                final String filepath = AppUtils.getRealFilePath(this, uri);

                // The dialog shown here is cancelled by the upload-failure callback or by
                // savePersonSign's callbacks.
                LoadingDialog.make(mContext).setMessage("请稍后...").show();
                mUploader.uploadImg3(this, filepath, 40);

                break;
        }
    }

    /**
     * Copies the URLs into a static holder that the viewer reads, instead of putting them in the
     * intent; it opens in a non-saving mode with no transition animation. Its request code 10
     * falls through the switch in onActivityResult.
     */
    private void toDetailPreAct(String[] mStrings) {
        LogUtils.LogD("", "picUrl = " + mStrings.toString());
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < mStrings.length; i++) {
            urls.add(mStrings[i]);
        }
        StaticObjectUtils.setImageUrls(urls);
        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
        intent.putExtra("key_type", 1);

        intent.putExtra("key_show_save", false);
        startActivityForResult(intent, 10);
        overridePendingTransition(0, 0);
    }

    /**
     * Shows hours and minutes in 24-hour form, e.g. 14:05; the receiver calls it again on each
     * minute tick.
     */
    @Override
    public void getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        String time = format.format(new Date());
        tvTime.setText(time);

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void finishAct() {

    }

    @Override
    public void updateSignHistory(List<SignHistory> signHistories) {

    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return null;
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public String getToken() {
        return SPUtils.get("token");
    }

    @Override
    public String getUserId_2() {
        return SPUtils.get("park_user_id");
    }

    /**
     * A null or empty count shows a dash in place of the number.
     */
    @Override
    public void setSingCount(String count) {
        if (!TextUtils.isEmpty(count)) {
            tvQdcs.setText("今日签到" + count + "次");
        } else {
            tvQdcs.setText("今日签到 - 次");
        }
    }

    /**
     * Lays out at most two shifts: with no shifts every row is hidden. With one shift, rows 1 and
     * 2 follow its record count; with zero records no branch runs and the rows keep their earlier
     * visibility. With two or more shifts, only the first two are shown.
     */
    @Override
    public void updateSignHistoryNew(List<SignEmsHistory> signdata) {
        if (signdata.size() == 0) {
            ll1.setVisibility(View.GONE);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            ll4.setVisibility(View.GONE);
        } else if (signdata.size() == 1) {

            SignEmsHistory signEmsHistory = signdata.get(0);
            tv_work_time_1.setVisibility(View.VISIBLE);
            tv_today_date.setVisibility(View.VISIBLE);
            tv_today_date.setText("当日排班： " + signEmsHistory.getTimeRule());
            tv_work_time_1.setText(signEmsHistory.getTimeRule());
            if (signEmsHistory.getList().size() == 1) {
                setWork(signEmsHistory);
            } else if (signEmsHistory.getList().size() >= 2) {
                setWork2(signEmsHistory, signEmsHistory.getList());
            }

        } else if (signdata.size() >= 2) {
            SignEmsHistory signEmsHistory = signdata.get(0);
            tv_work_time_1.setVisibility(View.VISIBLE);
            tv_work_time_1.setText(signEmsHistory.getTimeRule());
            if (signEmsHistory.getList().size() == 0) {
                ll1.setVisibility(View.GONE);
                ll2.setVisibility(View.GONE);
            } else if (signEmsHistory.getList().size() == 1) {
                setWork(signEmsHistory);
            } else if (signEmsHistory.getList().size() >= 2) {
                setWork2(signEmsHistory, signEmsHistory.getList());
            }

            SignEmsHistory signdata2 = signdata.get(1);
            tv_work_time_2.setVisibility(View.VISIBLE);
            tv_today_date.setVisibility(View.VISIBLE);
            // Both time rules are joined, e.g. "08:00-12:00" and "14:00-18:00" become
            // "08:00-12:00,14:00-18:00" after the label.
            tv_today_date.setText("当日排班： " + signEmsHistory.getTimeRule() + "," + signdata2.getTimeRule());
            tv_work_time_2.setText(signdata2.getTimeRule());

            if (signdata2.getList().size() == 0) {
                ll3.setVisibility(View.GONE);
                ll4.setVisibility(View.GONE);
            } else if (signdata2.getList().size() == 1) {
                setWork3(signdata2);
            } else if (signdata2.getList().size() >= 2) {
                // With two or more records the second shift fills rows 3 and 4.
                setWork4(signdata2, signEmsHistory.getList());
            }
        }
    }

    /**
     * Fills rows 3 and 4 from the first argument's own list: index 0 goes to row 4 and the last
     * index to row 3. With three records, index 0 goes to row 4, index 2 to row 3, and index 1 is
     * not shown.
     */
    private void setWork4(SignEmsHistory signdata, List<SignEmsHistory.ListBean> signdata2) {
        ll3.setVisibility(View.VISIBLE);
        ll4.setVisibility(View.VISIBLE);
        SignEmsHistory.ListBean signHistory = signdata.getList().get(0);
        tvQdaddress4.setText("地址：" + signHistory.getADDRESS());
        tvQdtime4.setText(signHistory.getSIGN_TIME());
        tvQdzt4.setText(signHistory.getSIGN_STATU());

        mImgWai4.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(signHistory.getPICTURE())) {
            mImgWai4.setVisibility(View.VISIBLE);
            // PICTURE may hold several comma-separated URLs; the thumbnail uses the first one and
            // the whole array goes to the viewer.
            mOutSignPic4 = signHistory.getPICTURE().split(",");
            ImageUtils.showRoundImg(mContext, ImageUtils.setImagePath(mOutSignPic4[0]),
                    R.color.color_f5f5f5, R.color.color_f5f5f5, mImgWai4);
        }

        if (signHistory.getSIGN_TYPE() == 2) {
            mTxtWai4.setVisibility(View.VISIBLE);
            mTxtWaiRemark4.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(signHistory.getDESCRIPTION())) {
                mTxtWaiRemark4.setVisibility(View.VISIBLE);
                mTxtWaiRemark4.setText("备注：" + signHistory.getDESCRIPTION());
            }
        } else {
            mTxtWai4.setVisibility(View.INVISIBLE);
            mTxtWaiRemark4.setVisibility(View.GONE);
        }

        SignEmsHistory.ListBean signHistory2 = signdata.getList().get(signdata.getList().size() - 1);
        tvQdaddress3.setText("地址：" + signHistory2.getADDRESS());
        tvQdtime3.setText(signHistory2.getSIGN_TIME());
        tvQdzt3.setText(signHistory2.getSIGN_STATU());

        mImgWai3.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(signHistory2.getPICTURE())) {
            mImgWai3.setVisibility(View.VISIBLE);
            mOutSignPic3 = signHistory2.getPICTURE().split(",");
            ImageUtils.showRoundImg(mContext, ImageUtils.setImagePath(mOutSignPic3[0]),
                    R.color.color_f5f5f5, R.color.color_f5f5f5, mImgWai3);
        }

        if (signHistory2.getSIGN_TYPE() == 2) {
            mTxtWai3.setVisibility(View.VISIBLE);
            mTxtWaiRemark3.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(signHistory2.getDESCRIPTION())) {
                mTxtWaiRemark3.setVisibility(View.VISIBLE);
                mTxtWaiRemark3.setText("备注：" + signHistory2.getDESCRIPTION());
            }
        } else {
            mTxtWai3.setVisibility(View.INVISIBLE);
            mTxtWaiRemark3.setVisibility(View.GONE);
        }

    }

    /**
     * Single-record case for the second shift: row 3 shows it and row 4 is hidden.
     */
    private void setWork3(SignEmsHistory signdata) {
        ll3.setVisibility(View.VISIBLE);
        ll4.setVisibility(View.GONE);
        SignEmsHistory.ListBean signHistory2 = signdata.getList().get(0);

        mImgWai3.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(signHistory2.getPICTURE())) {
            mImgWai3.setVisibility(View.VISIBLE);
            mOutSignPic3 = signHistory2.getPICTURE().split(",");
            ImageUtils.showRoundImg(mContext, ImageUtils.setImagePath(mOutSignPic3[0]),
                    R.color.color_f5f5f5, R.color.color_f5f5f5, mImgWai3);
        }

        if (signHistory2.getSIGN_TYPE() == 2) {
            mTxtWai3.setVisibility(View.VISIBLE);
            mTxtWaiRemark3.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(signHistory2.getDESCRIPTION())) {
                mTxtWaiRemark3.setVisibility(View.VISIBLE);
                mTxtWaiRemark3.setText("备注：" + signHistory2.getDESCRIPTION());
            }
        } else {
            mTxtWai3.setVisibility(View.INVISIBLE);
            mTxtWaiRemark3.setVisibility(View.GONE);
        }

        tvQdaddress3.setText("地址：" + signHistory2.getADDRESS());
        tvQdtime3.setText(signHistory2.getSIGN_TIME());
        tvQdzt3.setText(signHistory2.getSIGN_STATU());
    }

    /**
     * Same layout as setWork4 but for rows 1 and 2: index 0 goes to row 2 and the last record to
     * row 1.
     */
    private void setWork2(SignEmsHistory signdata, List<SignEmsHistory.ListBean> signdata2) {
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.VISIBLE);

        SignEmsHistory.ListBean signHistory2 = signdata.getList().get(0);
        tvQdzt2.setText(signHistory2.getSIGN_STATU());
        tvQdaddress2.setText("地址：" + signHistory2.getADDRESS());
        tvQdtime2.setText(signHistory2.getSIGN_TIME());

        mImgWai2.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(signHistory2.getPICTURE())) {
            mImgWai2.setVisibility(View.VISIBLE);
            mOutSignPic2 = signHistory2.getPICTURE().split(",");
            ImageUtils.showRoundImg(mContext, ImageUtils.setImagePath(mOutSignPic2[0]),
                    R.color.color_f5f5f5, R.color.color_f5f5f5, mImgWai2);
        }

        if (signHistory2.getSIGN_TYPE() == 2) {
            mTxtWai2.setVisibility(View.VISIBLE);
            mTxtWaiRemark2.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(signHistory2.getDESCRIPTION())) {
                mTxtWaiRemark2.setVisibility(View.VISIBLE);
                mTxtWaiRemark2.setText("备注：" + signHistory2.getDESCRIPTION());
            }
        } else {
            mTxtWai2.setVisibility(View.INVISIBLE);
            mTxtWaiRemark2.setVisibility(View.GONE);
        }

        // The caller passes the shift's own list as signdata2, so this index is the last record.
        SignEmsHistory.ListBean signHistory = signdata.getList().get(signdata2.size() - 1);
        tvQdzt.setText(signHistory.getSIGN_STATU());
        tvQdaddress.setText("地址：" + signHistory.getADDRESS());
        tvQdtime.setText(signHistory.getSIGN_TIME());

        mImgWai.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(signHistory.getPICTURE())) {
            mImgWai.setVisibility(View.VISIBLE);
            mOutSignPic1 = signHistory.getPICTURE().split(",");
            ImageUtils.showRoundImg(mContext, ImageUtils.setImagePath(mOutSignPic1[0]),
                    R.color.color_f5f5f5, R.color.color_f5f5f5, mImgWai);
        }

        if (signHistory.getSIGN_TYPE() == 2) {
            mTxtWai.setVisibility(View.VISIBLE);
            mTxtWaiRemark.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(signHistory.getDESCRIPTION())) {
                mTxtWaiRemark.setVisibility(View.VISIBLE);
                mTxtWaiRemark.setText("备注：" + signHistory.getDESCRIPTION());
            }
        } else {
            mTxtWai.setVisibility(View.INVISIBLE);
            mTxtWaiRemark.setVisibility(View.GONE);
        }
    }

    /**
     * Single-record case for the first shift: row 1 shows it and row 2 is hidden.
     */
    public void setWork(SignEmsHistory signdata) {
        ll1.setVisibility(View.VISIBLE);
        ll2.setVisibility(View.GONE);

        SignEmsHistory.ListBean signHistory = signdata.getList().get(0);

        mImgWai.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(signHistory.getPICTURE())) {
            mImgWai.setVisibility(View.VISIBLE);
            mOutSignPic1 = signHistory.getPICTURE().split(",");
            ImageUtils.showRoundImg(mContext, ImageUtils.setImagePath(mOutSignPic1[0]),
                    R.color.color_f5f5f5, R.color.color_f5f5f5, mImgWai);
        }

        if (signHistory.getSIGN_TYPE() == 2) {
            mTxtWai.setVisibility(View.VISIBLE);
            mTxtWaiRemark.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(signHistory.getDESCRIPTION())) {
                mTxtWaiRemark.setVisibility(View.VISIBLE);
                mTxtWaiRemark.setText("备注：" + signHistory.getDESCRIPTION());
            }
        } else {
            mTxtWai.setVisibility(View.INVISIBLE);
            mTxtWaiRemark.setVisibility(View.GONE);
        }

        tvQdaddress.setText("地址：" + signHistory.getADDRESS());
        tvQdtime.setText(signHistory.getSIGN_TIME());
        tvQdzt.setText(signHistory.getSIGN_STATU());

    }

    /**
     * Set by the park lookup; true sends the sign button straight to submission, false sends it to
     * the detail screen. It stays false when the lookup fails.
     */
    private boolean isAutosign;

    /**
     * Changing the sign type also reloads history and count.
     */
    @Override
    public void setSignType(boolean isAutosign) {
        this.isAutosign = isAutosign;
        getNowRecord();
    }

    /**
     * Unlike setSignType, this triggers no refresh.
     */
    @Override
    public void isTakePhoto(boolean isTakePhoto) {
        this.isTakePhoto = isTakePhoto;
    }

    /**
     * Fires two independent requests, whose responses may arrive in either order.
     */
    @Override
    public void getNowRecord() {
        getSignHistory();
        getSignCount();
    }

    /**
     * Reads today's count from the nested data field and hands it to setSingCount; as in
     * getSignHistory, the built SignDetailReq is not sent.
     */
    public void getSignCount() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        SignDetailReq req = new SignDetailReq();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(new Date());
        req.setDay(time);

        service.getSignCount(SPUtils.get("token"), time, "true").enqueue(new MyCallback<Result<SignCount>>(this) {
            @Override
            protected void onSuccess(Result<SignCount> resp) {
                if (resp != null && resp.getData() != null) {
                    setSingCount(resp.getData().getData());
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                dismissLoadingDialog();
                if (msg.equals("403")) {
                    Intent intent = new Intent(aty, LoginActivity.class);
                    intent.putExtra("needcallback", false);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                    ToastUtils.showLong(mContext, "登录失效");
                }
            }
        });
    }

    /**
     * A non-empty result means the position is in a park: auto-sign is turned on, the photo rule
     * is taken from the first park, and its name replaces the address. An empty result shows the
     * location's own address and turns auto-sign off. The count is then refreshed. On failure the
     * flags keep their false defaults, and because isFistLoaction is already cleared, the lookup
     * is not retried.
     */
    public void getParkDescription(double lng, double lat, final TextView tvAddress, final String address) {

        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        SignDetailReq req = new SignDetailReq();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String time = format.format(new Date());
        req.setDay(time);

        service.getParkDescription(SPUtils.get("token"), lng, lat, "true").enqueue(new MyCallback<Result<List<ParkDescription>>>(this) {
            @Override
            protected void onSuccess(Result<List<ParkDescription>> resp) {
                if (resp != null && resp.getData() != null) {

                    if (resp != null && resp.getData().size() > 0) {
                        // setSignType runs before the photo flag is set, but the refresh it starts
                        // does not read that flag.
                        setSignType(true);
                        if (TextUtils.equals(resp.getData().get(0).getIsNeedProve(), "1")) {
                            isTakePhoto(true);
                        } else {
                            isTakePhoto(false);
                        }
                        tvAddress.setText(resp.getData().get(0).getPARK_NAME());
                        showPopupWindow(resp.getData().get(0).getPARK_NAME());
                    } else {
                        tvAddress.setText(address);
                        setSignType(false);
                        showPopupWindow("");
                    }
                    getSignCount();
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                dismissLoadingDialog();
                if (msg.equals("403")) {
                    Intent intent = new Intent(aty, LoginActivity.class);
                    intent.putExtra("needcallback", false);
                    startActivity(intent);
                    overridePendingTransitionEnter();
                    ToastUtils.showLong(mContext, "登录失效");
                }
            }
        });
    }

    @Override
    public void toLoginAct(boolean needcallback) {

    }

    /**
     * Handles the custom location broadcast and the system minute tick on the main thread.
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Any other action reaching the second test is compared with getAction's result.
            if ("INTENT_ACTION_UPDATE_DATA".equals(intent.getAction())) {
                disposeUpdateDataAction(intent);
            } else if (!"INTENT_ACTION_UPDATE_TIME".equals(intent.getAction())
                    && intent.getAction().equals(Intent.ACTION_TIME_TICK)) {//监听时间变化，每分钟触发一次
                getNowTime();
            }
        }

        /**
         * Missing extras default to 0, which the sign maps then send as empty coordinates. The
         * park lookup is gated to the first fix, while every fix gets a reverse-geocode query.
         */
        private void disposeUpdateDataAction(Intent intent) {
            latitude = intent.getDoubleExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LATITUDE", 0);
            longitude = intent.getDoubleExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_LONGITUDE", 0);
            latLonPoint = new LatLonPoint(latitude, longitude);

            if (isFistLoaction) {
                getParkDescription(latitude, longitude, tvAddress, intent.getStringExtra("INTENT_ACTION_UPDATE_DATA_EXTRA_NAME"));
                isFistLoaction = false;
            }

            //逆向地理编码
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    // 1000 is the search SDK's success code; any other code is ignored without a
                    // message.
                    if (rCode == 1000) {
                        if (result != null && result.getRegeocodeAddress() != null
                                && result.getRegeocodeAddress().getFormatAddress() != null) {
                            // Zooms to level 15 on the stored point and moves the marker there,
                            // titled with the formatted address.
                            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapUtil.convertToLatLng(latLonPoint), 15));
                            regeoMarker.setPosition(AMapUtil.convertToLatLng(latLonPoint));

                            regeoMarker.setTitle(result.getRegeocodeAddress().getFormatAddress());

                        } else {
                            ToastUtils.showLong(mContext, "暂无结果");
                        }
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }

            });
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void setPresenter(SignInAndLocationContract.Presenter presenter) {

    }

    /**
     * Despite its name it only changes the reminder text. An empty address shows the field-sign
     * text, and any other value shows the in-range text. "success" also vibrates for one second,
     * and "error" replaces the text with the failure message. Posting through runOnUiThread lets
     * callers on other threads use it; on the main thread it runs at once.
     */
    @Override
    public void showPopupWindow(final String address) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StringUtils.isEmpty(address)) {
                    mTxtRemind.setText("外勤签到");
                } else {
                    mTxtRemind.setText("进入签到范围");
                    if (TextUtils.equals("success", address)) {
                        vibrator.vibrate(1000);
                        // Created on the main thread inside runOnUiThread, so the cancel runs
                        // there after 1000 ms, matching the vibration length.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vibrator.cancel();
                            }
                        }, 1000);
                    } else if (TextUtils.equals("error", address)) {
                        mTxtRemind.setText("获取失败");
                    }
                }
            }
        });
    }

    /**
     * Inflates the sign layout into a full-width popup and shows it at offset (0, 10) of the
     * window, anchored to mRelaPopWindow's window.
     */
    private void showPopWindow() {
        int[] locations = new int[2];
        mRelaPopWindow.getLocationOnScreen(locations);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_sign, null);

        new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAtLocation(mRelaPopWindow, Gravity.NO_GRAVITY, 0, 10);
    }

    /**
     * Runs on the main thread for the event savePersonSign posts; other event payloads are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventUpdate(GridsBaseEvent event) {
        if (TextUtils.equals(event.data, "event_sign_success")) {
            getNowRecord();
        }
    }
}

/*
 * Lets the user report an incident from a map. A pin stays fixed on screen, and whenever the
 * camera stops, the coordinate under the pin is reverse-geocoded into an address shown in a
 * sliding bottom panel. The panel collects a work-order type, a description, a place note and up
 * to three photos. Each photo is turned upright and written as a watermarked "small_" copy whose
 * path goes into showPics. Saving stores a draft through OrderHandleDao, which initView restores.
 * Submitting asks for confirmation, uploads the photos through Uploader and then posts a form map
 * to the emergency-save endpoint. Work-type and customer details arrive as Rxbus events,
 * subscribed in initListener and disposed in onDestroy.
 */
package com.sytavel.ums.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.activity.ImageDetailsActivity2;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.ems.util.SelectPhotosManager;
import com.sytavel.http.Result2;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.Uploader;
import com.sytavel.ums.activity.PermissionsActivity;
import com.sytavel.ums.activity.WorkOrderTypeActivity1;
import com.sytavel.ums.bean.DoBean;
import com.sytavel.ums.bean.EquipmentDetail;
import com.sytavel.ums.bean.MatterModel;
import com.sytavel.ums.bean.PhotoInfo;
import com.sytavel.ums.bean.SelectHome;
import com.sytavel.ums.bean.WorkType;
import com.sytavel.ums.bean.WorkunitList;
import com.sytavel.ums.itface.SelectPhotosCallback;
import com.sytavel.ums.itface.TheMatterContract;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.sqlite.OrderHandleDao;
import com.sytavel.ums.util.DeviceUtil;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.ums.util.NetUtil;
import com.sytavel.ums.util.PictureUtil;
import com.sytavel.ums.util.Rxbus;
import com.sytavel.ums.view.ScrollLayout;
import com.sytavel.ums.view.ScrollTextView;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.utils.loadding.LoadingDialog;
import com.elvivia.lib_comview.utils.StringUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一级页面 爆事
 */
public class TheMatterFrg extends BaseCommFrg implements AMap.OnMyLocationChangeListener
        , LocationSource, AMapLocationListener, TheMatterContract.View, AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter, View.OnClickListener, GeocodeSearch.OnGeocodeSearchListener, Uploader.OnUploadImgListener {

    /**
     * Root view inflated in onCreateView and passed through loadView; initView finds every widget
     * inside it.
     */
    private View mView;

    /**
     * Assigned again with findViewById in initView; clicking it opens the work-order type chooser
     * in onClick.
     */
    @BindView(R.id.rl_gdlx)
    RelativeLayout rlGdlx;     // 工单类型

    /**
     * CUSTOMER_NAME, CUSTOMER_PHONE and CUSTOMER_ADDR are filled only from SelectHome events, and
     * an empty value in an event leaves the old one in place. They stay null until an event
     * arrives, and submitMatter leaves out each one that is empty.
     */
    private String CUSTOMER_NAME;

    private String CUSTOMER_PHONE;

    private String CUSTOMER_ADDR;

    /**
     * Overwritten in initView from the stored draft's matter type, and only the value "0" restores
     * the draft's fields. Both the save button and the submit confirmation set it back to "0".
     */
    private String EVENT_TYPE = "0";

    /**
     * Never changed in this class, so every submission sends "0" as IMPORTENT_LEVEL.
     */
    private String IMPORTENT_LEVEL = "0";

    /**
     * Read from Session in initView. getPARK_ID maps null to "", but submitMatter reads
     * Session.getProjectId directly.
     */
    private String PARKID;

    GridLayout mPicGLayout;         // 标记照片图标集合
    /**
     * Slot count of mPicGLayout, read in initView only when a draft of type "0" is restored.
     * setPicLayout hides and empties this many slots before refilling them.
     */
    private int mIntPicLayoutChildCount = 0;
    /**
     * Paths of the watermarked copies in display order, so list index i is grid slot i.
     * saveLocationMatter joins them with commas for the draft, and the confirm dialog hands them
     * to Uploader.
     */
    private ArrayList<String> showPics = new ArrayList<>();

    TextView tvAddress;                   // 定位小蓝点的地址

    /**
     * Request code for PermissionsActivity; onActivityResult relaunches the camera when the result
     * is a grant.
     */
    public static final int PermissionsCode = 0;
    public static final int REQUEST_CODE = 111;

    /**
     * Obtained once from mapView in initMap and stays null until then.
     */
    private AMap aMap;
    private TextureMapView mapView;
    private GeocodeSearch geocoderSearch;
    /**
     * Created 800 ms after the first onResume and pinned to screen pixels, so its LatLng changes
     * as the map moves under it. getLat, getLng and onLocationChanged read its position, and they
     * need it to exist.
     */
    private Marker locationMarker;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged forwards fixes only while it is
     * set.
     */
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private MyLocationStyle myLocationStyle;
    /**
     * Point handed to geoAddress, which does nothing while it is null.
     */
    private LatLonPoint searchLatlonPoint;
    private double mLat;
    private double mLng;
    /**
     * initListener registers this fragment as its listener, so upload results come back to
     * onUploadImgSuccess and onUploadImgFail.
     */
    private Uploader mUploader = new Uploader();

    // 上滑列表布局
    private ScrollLayout mScrollLayout;
    /**
     * Collapsed address bar, visible only at scroll state 2. Its text is set in
     * onRegeocodeSearched, and a tap calls toggle(0) on mScrollLayout.
     */
    private ScrollTextView mScrollTextView;
    /**
     * Must equal the 450 px pin offset used in addMarkerInScreenCenter and scrollLayoutChange, or
     * the pin stops covering the point the camera was moved to.
     */
    private float SCROLL_BY_PX = 450.0F;
    /**
     * etBz holds the place note saved with drafts; etMs holds the description, which must not be
     * empty to submit.
     */
    EditText etBz, etMs;
    private TextView tvWorktype;  //故障工单类型
    private ImageView ivSave;
    private RelativeLayout rlTj;
    boolean isClosed = true;
    boolean isOpened = false;

    /**
     * Output file given to the camera intent; onActivityResult reads it back for request code 112.
     */
    private File tempFile;                    //拍照
    private String mCurrentPhotoPath;        //拍照
    /**
     * Opens the picker asking for 3 - showPics.size() photos; with one photo already chosen, up to
     * two more can be picked.
     */
    View.OnClickListener showPicDialogListener_yyzz = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SelectPhotosManager.getInstance().showPicDialog(frg, (3 - showPics.size()), new SelectPhotosCallback() {
                @Override
                public void selectPhotosSucceed(int reqeustCode, List<PhotoInfo> resultList) {

                    // Each picked photo is rotated in place when its EXIF angle is non-zero, which
                    // rewrites the original file. A watermarked copy is then made, and the grid is
                    // rebuilt once after the loop.
                    if (resultList != null) {
                        for (int i = 0; i < resultList.size(); i++) {
                            PhotoInfo photoInfo = resultList.get(i);
                            String path = photoInfo.getPhotoPath();
                            float degree = ImageUtils.readPictureDegree(path);   //获取相片拍摄角度
                            if (degree != 0) {                   //旋转照片角度，防止头像横着显示
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                Bitmap bm = ImageUtils.setRotate(bitmap, degree);
                                ImageUtils.saveBmpToPath(bm, path);
                            }
                            // Type 0 marks a gallery photo: the PhotoInfo time becomes the
                            // watermark, or "时间未知" when that time is empty. An empty return means
                            // the copy failed, and that photo is dropped.
                            String small_path = addWater(path, photoInfo.getPhotoTime(), 0);
                            if (!StringUtils.isEmpty(small_path)) {
                                showPics.add(small_path);
                            }
                        }
                        setPicLayout();
                    }

                }

                @Override
                public void selectPhotosFail(int reqeustCode, String errorMsg) {
                    // Picker failures only show the message; showPics is left unchanged.
                    ToastUtils.showLong(getActivity(), errorMsg);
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
     * Set from the draft, from WorkType events and cleared by clearText. getWORKTYPE_ID maps null
     * to "", so the submit checks treat null and empty the same way.
     */
    private String worktypeId;             // 工单类型

    /**
     * Used by showLoadingDialog and dismissLoadingDialog; the submit flow itself shows
     * LoadingDialog instead.
     */
    private LoadingDialogFrament loadingDialogFrament;

    /**
     * The arguments Bundle is empty; nothing in this class reads fragment arguments.
     */
    public static TheMatterFrg newInstance() {

        TheMatterFrg frg = new TheMatterFrg();
        Bundle bundle = new Bundle();
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupActivityComponent();
        mView = inflater.inflate(R.layout.frg_the_matter_one, null, false);
        mView = loadView(inflater, mView);
        // initView must run before initMap, because mapView is looked up there and initMap calls
        // mapView.onCreate.
        initView();
        initMap(savedInstanceState);       // 初始化地图

        return mView;
    }

    @Override
    public void setupActivityComponent() {
        super.setupActivityComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void initView() {
        mapView = mView.findViewById(R.id.map);     // 一直占满在后台
        mScrollTextView = mView.findViewById(R.id.scroll_bottom);
        mScrollLayout = mView.findViewById(R.id.scroll_layout);
        // Only states 2 and 0 act; scrollLayoutChange ignores any other value.
        mScrollLayout.setOnScrollChangedListener(new ScrollLayout.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int percent) {
                scrollLayoutChange(percent);
            }

            @Override
            public void onScrollProgress(int progress) {

            }
        });
        // 点击恢复scrollTextView
        mScrollTextView.setOnTextViewListener(new ScrollTextView.OnTextViewListener() {
            @Override
            public void onClick(View v) {
                mScrollLayout.toggle(0);
            }
        });
        mPicGLayout = mView.findViewById(R.id.pic_layout1);
        rlGdlx = mView.findViewById(R.id.rl_gdlx);

        loadingDialogFrament = new LoadingDialogFrament();

        tvWorktype = mView.findViewById(R.id.tv_worktype);
        etMs = mView.findViewById(R.id.et_ms);
        etBz = mView.findViewById(R.id.et_bz);
        ivSave = mView.findViewById(R.id.id_save_baoshi_img);
        rlTj = mView.findViewById(R.id.rl_tj);
        tvAddress = mView.findViewById(R.id.tv_address_);
        // Only the first stored MatterModel is used; with none stored, a fresh model is created.
        // The model is kept even when it is not restored, so a later save overwrites its fields.
        List<MatterModel> modeList = OrderHandleDao.getInstance().findMatters();
        if (modeList.isEmpty()) {
            mSaveMatterModel = new MatterModel();
        } else {
            mSaveMatterModel = modeList.get(0);
        }
        EVENT_TYPE = mSaveMatterModel.getMatter_type();
        PARKID = Session.getProjectId();
        if (EVENT_TYPE.equals("0")) {
            worktypeId = mSaveMatterModel.getWork_type_id();
            etBz.setText(mSaveMatterModel.getDetail_place());
            etMs.setText(mSaveMatterModel.getMatter_desc());
            if (!StringUtils.isEmpty(mSaveMatterModel.getSave_pic())) {
                // Splitting Save_pic on commas restores the paths in the order saveLocationMatter
                // joined them.
                showPics.addAll(Arrays.asList(mSaveMatterModel.getSave_pic().split(",")));
            }
            tvWorktype.setText(mSaveMatterModel.getWork_type());
            mIntPicLayoutChildCount = mPicGLayout.getChildCount();
        }
        // Runs even without a draft, so the empty grid still shows the camera slot. The listeners
        // and the dialog are built afterwards because they use views found above.
        setPicLayout();
        initListener();
        initDialog();


    }

    /**
     * The prompt text reads the project name from Session once, when the dialog is built.
     */
    private void initDialog() {
        confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setContent("您的报事提交至" + Session.getProjectName() + "运营中心？");
        confirmDialog.setConfirmText("确认");
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {

            }
        });
        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {

                // Stored drafts are deleted as soon as the user confirms, before the upload or the
                // request finishes.
                OrderHandleDao.getInstance().deleteMatters();
                EVENT_TYPE = "0";
                LoadingDialog.make(getActivity())
                        .setMessage("请稍后...")
                        .show();
                // With photos, submission continues in onUploadImgSuccess with the string the
                // uploader returns. Without photos, it is sent at once with an empty PICTURE.
                if (showPics.size() > 0) {
                    mUploader.uploadQiniu(getActivity(), showPics, 80);
                } else {
                    String PICTRUE = "";
                    submitMatter(PICTRUE, false);
                }

            }
        });
    }

    private ConfirmDialog confirmDialog;
    private void initListener() {
        rlGdlx.setOnClickListener(this);
        ivSave.setOnClickListener(this);
        rlTj.setOnClickListener(this);
        try {
            geocoderSearch = new GeocodeSearch(frg);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        geocoderSearch.setOnGeocodeSearchListener(this);

        // Receives every object posted to Rxbus; only SelectHome and WorkType are handled, and
        // other types are ignored.
        disposable = Rxbus.getDefault().toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (object instanceof SelectHome) {
                    SelectHome selectHomeData = (SelectHome) object;
                    if (!TextUtils.isEmpty(selectHomeData.getName())) {
                        CUSTOMER_NAME = selectHomeData.getName();
                    }
                    if (!TextUtils.isEmpty(selectHomeData.getAddress())) {
                        CUSTOMER_ADDR = selectHomeData.getAddress();
                    }
                    if (!TextUtils.isEmpty(selectHomeData.getPhone())) {
                        CUSTOMER_PHONE = selectHomeData.getPhone();
                    }
                }
                if (object instanceof WorkType) {

                    // Both the label and the id change together; getWORKTYPE_ID reads the id for
                    // the submit checks.
                    tvWorktype.setText(((WorkType) object).getWorkType());
                    worktypeId = ((WorkType) object).getWorkTypeId();
                }

            }
        });

        mUploader.setOnUploadListener(this);
    }

    private Disposable disposable;

    @Override
    public void onUploadImgSuccess(String image) {
        Log.e("TheMatterFrg", "onUploadImgSuccess: 图片上传成功 " + image);
        String PICTRUE = image;
        submitMatter(PICTRUE, false);
    }

    @Override
    public void onUploadImgFail(String error, int id) {
        Log.e("TheMatterFrg", "onUploadImgSuccess: 图片上传失败");
        LoadingDialog.cancel();
        ToastUtils.showLong(getActivity(), "上传图片失败");
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {

        // mapView.onCreate must receive the saved state before getMap is called; the null check
        // keeps setUpMap to a single run.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            Log.e("huangtao: ", "initMap");
            setUpMap();

        }
    }


    /**
     * 设置地图缩放级别和监听
     */
    private void setUpMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示，true显示，false隐藏
        uiSettings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));// 设置地图默认缩放级别
        setupLocationStyle();                          // 自定义定位蓝点
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {

            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Camera changes before the pin exists are ignored. Because the pin is fixed in
                // screen pixels, reading its position after a pan gives the ground point now under
                // it.
                if (locationMarker == null) {
                    return;
                }
                searchLatlonPoint = new LatLonPoint(locationMarker.getPosition().latitude,
                        locationMarker.getPosition().longitude);
                geoAddress();
            }
        });

        aMap.setOnMarkerClickListener(this); //marker 的点击监听
        aMap.setOnInfoWindowClickListener(this); // infowindow 的点击监听
        aMap.setInfoWindowAdapter(this); // 监听 infowindow的展示

    }

    /**
     * 响应逆地理编码
     */
    public void geoAddress() {
        if (searchLatlonPoint != null) {
            RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 50, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }



    /**
     * The argument is not read. The pin is anchored at the centre of its icon and placed at the
     * horizontal centre, 450 px above the vertical centre; on a 1080 x 1800 px map it sits at
     * (540, 450). Its coordinate is then read back and geocoded.
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        //通过toScreenLocation方法将经纬度与屏幕像素位置进行转换
        LatLng latLng = new LatLng(StaticObjectUtils.getLai(), StaticObjectUtils.getLon());
        aMap.getProjection().toScreenLocation(latLng);

        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin)));
        //设置Marker在屏幕上,不跟随地图移动
        Log.e("huangtao: ", "y" + mapView.getHeight() / 2 );
        locationMarker.setPositionByPixels(mapView.getWidth() / 2, (mapView.getHeight() / 2) - 450);
        searchLatlonPoint = new LatLonPoint(locationMarker.getPosition().latitude,
                locationMarker.getPosition().longitude);
        // Z index 1 keeps the pin drawn above the default location dot.
        locationMarker.setZIndex(1);
        //调用geoAddress()进行逆地理编码
        geoAddress();
    }


    /**
     * 自定义定位蓝点样式
     */
    private void setupLocationStyle() {
        // 自定义系统定位蓝点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // 设置定位间隔,单位毫秒
        myLocationStyle.interval(5000);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fire_position_blue));// 设置小蓝点的图标
        // A zero stroke and a transparent fill hide the accuracy circle around the location dot.
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * State 2 shows the collapsed bar, animates the camera by -450 px over 500 ms and moves the
     * pin to the exact centre. State 0 undoes both. On an 1800 px map, the pin moves between y 450
     * and y 900 as the camera shifts by the same 450 px.
     */
    private void scrollLayoutChange(int percent) {
        mScrollTextView.setVisibility(percent == 2 ? View.VISIBLE : View.GONE);
        if (percent == 2) {
            // 开启动画，地图上移
            Log.e("huangtao: ", "down");
            Log.e("huangtao: ", "down + " + SCROLL_BY_PX);
            // The isClosed/isOpened pair lets each 450 px shift run once per state change, so
            // repeated callbacks with the same percent cannot pile up offsets. They start in the
            // closed state that defaultAnimate sets up, so only an open state is applied first.
            if (isClosed) {
                changeCamera(
                        CameraUpdateFactory.scrollBy(0, -SCROLL_BY_PX),
                        null);

                locationMarker.setPositionByPixels(mapView.getWidth() / 2, (mapView.getHeight() / 2));
                locationMarker.setVisible(true);
                isClosed = false;
                isOpened = true;
            }

        } else if (percent == 0) {
            // 关闭动画，经纬度不变，地图下移
            Log.e("huangtao: ", "up");
            Log.e("huangtao: ", "up + " + -SCROLL_BY_PX);
            if (isOpened) {
                changeCamera(
                        CameraUpdateFactory.scrollBy(0, SCROLL_BY_PX),
                        null);
                locationMarker.setPositionByPixels(mapView.getWidth() / 2, (mapView.getHeight() / 2) - 450);
                locationMarker.setVisible(true);
                isClosed = true;
                isOpened = false;
            }
        }
    }

    /**
     * Centres the stored coordinate at zoom 18, then scrolls the camera by +450 px so that point
     * lands 450 px above the centre, under the pin. Each call is an immediate moveCamera, and the
     * scroll must come after changeLatLng or recentring would cancel the offset.
     */
    private void defaultAnimate() {
        LatLng latLng = new LatLng(StaticObjectUtils.getLai(), StaticObjectUtils.getLon());
        Log.e("huangtao: ", "defaultAnimate");
        aMap.moveCamera(CameraUpdateFactory
                .changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        aMap.moveCamera(CameraUpdateFactory
                .scrollBy(0, SCROLL_BY_PX));
    }


    // 处理动画
    private void changeCamera(CameraUpdate update, AMap.CancelableCallback callback) {
        Log.e("huangtao: ", "animate");
        aMap.animateCamera(update, 500, null);
    }

    /**
     * 补充照片布局
     */
    public void setPicLayout() {


        //让集合内的所有的子item隐藏
        for (int i = 0; i < mIntPicLayoutChildCount; i++) {
            RelativeLayout relativeLayout = (RelativeLayout) mPicGLayout.getChildAt(i);

            if (relativeLayout != null) {
                mPicGLayout.getChildAt(i).setVisibility(View.GONE);
                // Emptying a slot first stops rebuilt items from stacking on top of old ones.
                relativeLayout.removeAllViews();

            }
        }

        int picLength = showPics.size();
        if (picLength == 0) {

            RelativeLayout relativeLayout = (RelativeLayout) mPicGLayout.getChildAt(0);
            relativeLayout.setVisibility(View.VISIBLE);
            View view = getPicLayoutChildForYyzz(null, 0);
            if (view != null) {
                relativeLayout.addView(view);
            }
        } else if (picLength > 0) {

            for (int i = 0; i < picLength; i++) {
                Uri img = Uri.fromFile(new File(showPics.get(i)));

                RelativeLayout relativeLayout = (RelativeLayout) mPicGLayout.getChildAt(i);
                relativeLayout.setVisibility(View.VISIBLE);
                View view = getPicLayoutChildForYyzz(img, i);
                if (view != null) {
                    relativeLayout.addView(view);
                }
            }
            if (picLength < 3) {
                RelativeLayout relativeLayout = (RelativeLayout) mPicGLayout.getChildAt(picLength);
                relativeLayout.setVisibility(View.VISIBLE);
                View view = getPicLayoutChildForYyzz(null, picLength);
                if (view != null) {
                    relativeLayout.addView(view);
                }
            }
        }
    }

    /**
     * Inflates a fresh item on each call. With a Uri, it shows the thumbnail and a delete icon;
     * with null, it shows the camera icon wired to the picker listener.
     */
    private View getPicLayoutChildForYyzz(final Uri img, final int pos) {
        View inflate = View.inflate(frg, R.layout.item_send_dynamic_img, null);
        ImageView send_img = inflate.findViewById(R.id.send_img);
        ImageView del_img = inflate.findViewById(R.id.del_img);
        del_img.setVisibility(View.GONE);
        send_img.setVisibility(View.GONE);
        if (img != null) {
            del_img.setVisibility(View.VISIBLE);
            send_img.setVisibility(View.VISIBLE);
            Glide.with(frg).load(img).into(send_img);
            Glide.with(frg).load(R.drawable.ic_delete_photo).into(del_img);

            send_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole path list goes to StaticObjectUtils before the preview opens at
                    // this index.
                    StaticObjectUtils.setImageUrls(showPics);
                    toDetailPreAct(pos);

                }
            });
            del_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // pos is the index from the last rebuild. setPicLayout runs right after the
                    // removal and re-inflates every slot, so positions match list indices again.
                    if (showPics.size() == 1) {
                        showPics.clear();
                    } else {
                        showPics.remove(pos);
                    }
                    setPicLayout();
                }
            });
        } else {
            del_img.setVisibility(View.GONE);
            send_img.setVisibility(View.VISIBLE);
            Glide.with(frg).load(R.mipmap.camera).into(send_img);
            send_img.setOnClickListener(showPicDialogListener_yyzz);
        }
        return inflate;
    }

    /**
     * 详情预览
     *
     * @param pos 图片位置
     */
    private void toDetailPreAct(int pos) {
        // Request code 10 and key_type 1 go to ImageDetailsActivity2.
        Intent intent = new Intent(frg, ImageDetailsActivity2.class);
        intent.putExtra("image_position", pos);
        intent.putExtra("key_type", 1);
        startActivityForResult(intent, 10);
        overridePendingTransitionEnter();
    }

    // art 兼容性权限设置
    private void startPermissionsActivitySelf() {
        PermissionsActivity.startActivityForResult(getActivity(), PermissionsCode, MyApplication.PERMISSIONS);
    }


    private void takePhotoByCamera() {
        try {
            tempFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(frg, "com.sytavel.fileProvider", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(tempFile));
        }
        startActivityForResult(intent, 112);
    }

    /**
     * Builds only a path in the album directory and does not create the file. Names follow "ovu" +
     * yyyyMMdd_HHmmss + ".jpg", so two shots in the same second share a name.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "ovu" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        File image = new File(PictureUtil.getAlbumDir(), imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Loads a scaled bitmap, draws the time text and writes JPEG at quality 90 as "small_" + the
     * original name in the album directory; for example, ovuX.jpg becomes small_ovuX.jpg. Returns
     * that path, or "" when writing fails.
     */
    public String addWater(String s, String photoTime, int type) {
        File oldPic = new File(s);
        Bitmap bitmap = DeviceUtil.getSmallBitmap(s);
        String res;
        //type==1 出自于拍照，0出自于相册
        if (StringUtils.isEmpty(photoTime)) {
            // Type 1 is a camera shot and is stamped with the current time; a gallery photo
            // without a time is stamped "时间未知".
            if (type == 1) {
                res = new SimpleDateFormat("yyyyMMdd HH:mm:ss").format(new Date(System.currentTimeMillis()));
            } else {
                res = "时间未知";
            }
        } else {
            res = photoTime;
        }
        bitmap = ImageUtils.addWatermarkBitmap(bitmap, res, bitmap.getWidth(), bitmap.getHeight());
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(new File(PictureUtil.getAlbumDir(), "small_" + oldPic.getName()));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);// 把数据写入文件，90是图片质量
            stream.close();
            return new File(PictureUtil.getAlbumDir(), "small_" + oldPic.getName()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onMapLoaded() {

        aMap.setOnMyLocationChangeListener(this);

    }

    @Override
    @OnClick({R.id.rl_gdlx, R.id.id_save_baoshi_img, R.id.rl_tj})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.rl_gdlx:
                // 选择工单类型
                Intent intent2 = new Intent(frg, WorkOrderTypeActivity1.class);
                intent2.putExtra("workTypeStatus", "1");
                startActivity(intent2);
                overridePendingTransitionEnter();
                break;
            case R.id.id_save_baoshi_img:    // 保存报事
                // Saving forces type "0", so initView restores this draft next time.
                EVENT_TYPE = "0";   // 保存为保事时
                saveLocationMatter();
                break;
            case R.id.rl_tj:
                if (TextUtils.isEmpty(etMs.getText().toString())) {
                    ToastUtils.showLong(getActivity(), "请输入描述内容");
                    return;
                }
                if (TextUtils.isEmpty(getWORKTYPE_ID())) {
                    ToastUtils.showLong(getActivity(), "请选择一个工单类型");
                    return;
                }

                if (!NetUtil.isNetworkConnected(frg)) {
                    ToastUtils.showLong(getActivity(), "暂无网络");
                    return;
                }
                confirmDialog.show();
                break;

        }

    }

    private MatterModel mSaveMatterModel;

    /**
     * 保存报事到数据库
     * 如果保事，将数据保存到本地
     */
    public void saveLocationMatter() {
        mSaveMatterModel.setMatter_type(EVENT_TYPE);
        mSaveMatterModel.setGuest_name(getCUSTOMER_NAME());
        mSaveMatterModel.setGuest_phone(getCUSTOMER_PHONE());
        mSaveMatterModel.setWork_type(tvWorktype.getText().toString().trim());
        mSaveMatterModel.setWork_type_id(getWORKTYPE_ID());
        mSaveMatterModel.setDetail_place(etBz.getText().toString().trim());
        mSaveMatterModel.setMatter_place("");
        mSaveMatterModel.setAddressId("");
        mSaveMatterModel.setStageId("");
        mSaveMatterModel.setFloorId("");
        mSaveMatterModel.setHouseId("");
        mSaveMatterModel.setPlace("");
        mSaveMatterModel.setDevice_code_id(getEquipmentId());
        mSaveMatterModel.setDevice_code("");
        mSaveMatterModel.setDevice_name("");
        mSaveMatterModel.setDevice_type("");
        mSaveMatterModel.setDevice_model("");
        mSaveMatterModel.setMatter_desc(getDESCRIPTION());

        // Paths are joined with commas and the trailing comma removed, e.g. [a, b] gives "a,b". An
        // empty list stores an empty Save_pic.
        if (!showPics.isEmpty()) {
            StringBuilder image = new StringBuilder();
            for (int i = 0; i < showPics.size(); i++) {
                String item = showPics.get(i);
                if (!StringUtils.isEmpty(item)) {
                    image.append(item + ",");
                }
            }
            image.deleteCharAt(image.length() - 1);
            mSaveMatterModel.setSave_pic(image.toString());
        } else {
            mSaveMatterModel.setSave_pic("");
        }
        OrderHandleDao.getInstance().insertHandleMatterId(mSaveMatterModel);

        ToastUtils.showLong(getActivity(), "保存成功");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_DENIED) { // art 兼容性权限设置
            ToastUtils.showLong(getActivity(), getResources().getString(R.string.qxjj));
        } else if (requestCode == PermissionsCode && resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
            takePhotoByCamera();
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 113) {

        } else if (requestCode == 112) {
            if (tempFile == null)
                return;

            if (tempFile.exists()) {
                String path = tempFile.getAbsolutePath();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                float degree = ImageUtils.readPictureDegree(path);
                // The camera file is rotated in place first, then copied with a type 1 watermark;
                // only a non-empty copy path is added to the grid.
                if (degree != 0) {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    Bitmap bm = ImageUtils.setRotate(bitmap, degree);
                    ImageUtils.saveBmpToPath(bm, path);
                }

                String rel_path = addWater(path, "", 1);
                if (!StringUtils.isEmpty(rel_path)) {
                    showPics.add(rel_path);
                    setPicLayout();
                } else {
                    ToastUtils.showLong(getActivity(), "图片路径有问题");
                }
            } else {
                ToastUtils.showLong(getActivity(), "调用系统拍照失败");
            }

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume (),实现地图生命周期管理
        mapView.onResume();
        Log.e("huangtao: ", "" + isFirst);
        if (isFirst) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addMarkerInScreenCenter(null);
                    // The pin's coordinate is read inside addMarkerInScreenCenter, before
                    // defaultAnimate moves the camera.
                    defaultAnimate();
                }
            }, 800);

            isFirst = false;
        }

    }

    /**
     * Cleared after the first delayed placement, so later resumes do not add a second pin.
     */
    private boolean isFirst = true;

    //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //在activity执行onPause时执行mapView.onPause (), 实现地图生命周期管理
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();

    }

    //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops Rxbus delivery to this fragment before the map view is destroyed.
        disposable.dispose();
        mapView.onDestroy();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                String address = result.getRegeocodeAddress().getFormatAddress() + "附近";
                tvAddress.setText(address);
                mScrollTextView.setText(address + " (上滑展开更多列表" + ")");

            }
        }
    }

    @Override
    public String getToken() {
        return SPUtils.get("token");
    }

    @Override
    public String getCUSTOMER_ADDR() {
        return CUSTOMER_ADDR;
    }

    @Override
    public String getEVENT_TYPE() {
        return EVENT_TYPE;
    }

    @Override
    public String getCUSTOMER_NAME() {
        return CUSTOMER_NAME;
    }

    @Override
    public String getCUSTOMER_PHONE() {
        return CUSTOMER_PHONE;
    }

    @Override
    public String getIMPORTENT_LEVEL() {
        return IMPORTENT_LEVEL;
    }

    @Override
    public String getPARK_ID() {

        // Null is mapped to "" for callers that need a string.
        return null == PARKID ? "" : PARKID;
    }

    @Override
    public String getREPRE_TYPE() {
        // Always returns "0", which submitMatter sends as REPRE_TYPE.
        return String.valueOf(0);
    }

    @Override
    public String getWORKTYPE_ID() {
        return null == worktypeId ? "" : worktypeId;
    }

    @Override
    public void finishAct() {
        frg.finish();
    }

    /**
     * Returns the pin's current latitude as text, so the pin must already exist.
     */
    @Override
    public String getLat() {
        return "" + (Double.valueOf(locationMarker.getPosition().latitude) == null ? "" : locationMarker.getPosition().latitude);
    }

    @Override
    public String getLng() {
        return "" + (Double.valueOf(locationMarker.getPosition().longitude) == null ? "" : locationMarker.getPosition().longitude);

    }

    @Override
    public String getLatitude_() {
        return null;
    }

    @Override
    public String getLongitude_() {
        return null;
    }


    @Override
    public void showLoadingDialog() {

        // The submit row stays unclickable until dismissLoadingDialog runs.
        rlTj.setClickable(false);
        loadingDialogFrament.show(getFragmentManager(), "loadingdialog");
    }

    @Override
    public void dismissLoadingDialog() {

        // Nothing is dismissed while the host is finishing or the dialog is detached or being
        // removed. Otherwise the dismissal is posted to the UI thread, because it touches views.
        if (frg.isFinishing() || loadingDialogFrament.isDetached() || loadingDialogFrament.isRemoving())
            return;

        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rlTj.setClickable(true);
                loadingDialogFrament.dismiss();
            }
        });

    }

    @Override
    public void getParkIdList(List<String> parkIdList) {


    }

    @Override
    public void setLoopViewDatas(List<String> loopViewDatas) {

    }

    @Override
    public void setParkId(String parkId) {
    }


    @Override
    public String getDESCRIPTION() {
        // An empty description is returned as "".
        return StringUtils.isEmpty(etMs.getText().toString()) ? "" : etMs.getText().toString();
    }

    /**
     * 定位点变化
     */
    @Override
    public void onMyLocationChange(Location location) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(frg);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            mLocationOption = new AMapLocationClientOption();

            mlocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);    // 只定位一次
            // 设置定位模式为高精度模式。
            mLocationOption.setLocationMode(
                    AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            //开始定位
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;

    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);
                searchLatlonPoint = new LatLonPoint(
                        locationMarker.getPosition().latitude,
                        locationMarker.getPosition().longitude);
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void updateDatas(WorkunitList data) {

    }

    @Override
    public void setPresenter(TheMatterContract.Presenter presenter) {

    }

    /**
     * Optional fields are added only when non-empty, and a missing work type aborts. Every call
     * shown passes false, and getLongitude_2 and getLatitude_2 return null, so the coordinates
     * sent are the ones held in StaticObjectUtils.
     */
    public void submitMatter(String PICTRUE, boolean isSbWork ) {

        Map<String, String> map = new HashMap<>();


        if (!TextUtils.isEmpty(getCUSTOMER_ADDR())) {
            map.put("CUSTOMER_ADDR", getCUSTOMER_ADDR());
        }
        if (!TextUtils.isEmpty(getCUSTOMER_PHONE())) {
            map.put("CUSTOMER_PHONE", getCUSTOMER_PHONE());
        }
        if (!TextUtils.isEmpty(getCUSTOMER_NAME())) {
            map.put("CUSTOMER_NAME", getCUSTOMER_NAME());
        }
        if (!TextUtils.isEmpty(getEVENT_TYPE())) {
            map.put("EVENT_TYPE", getEVENT_TYPE());
        }
        if (TextUtils.isEmpty(getWORKTYPE_ID())) {
            ToastUtils.showLong(getActivity(), "请选择一个工单类型");
            dismissLoadingDialog();
            return;
        }

        // The equipment branch needs an equipment id and prefers getLongitude_1 and getLatitude_1,
        // then the pin's position, then the stored coordinates.
        if (isSbWork) {
            if (TextUtils.isEmpty(getEquipmentId())) {
                ToastUtils.showLong(getActivity(), "请选择设备");
                dismissLoadingDialog();
                return;
            }
            map.put("equipment_id", getEquipmentId());
            if (!TextUtils.isEmpty(getLongitude_1()) && !TextUtils.isEmpty(getLatitude_1())) {   //设备报事
                map.put("lng", getLongitude_1() + "");
                map.put("lat", getLatitude_1() + "");

            } else {             //现象报事
                //在没有定位情况下传处理中心坐标
                if (!TextUtils.isEmpty(getLat()) && !TextUtils.isEmpty(getLng())) {
                    map.put("lat", getLat());
                    map.put("lng", getLng());
                } else {
                    Log.e("huangtao: ", "map:lat" + getLat());
                    Log.e("huangtao: ", "map:lng" + getLng());
                    map.put("lng", StaticObjectUtils.getLon() + "");
                    map.put("lat", StaticObjectUtils.getLai() + "");
                }
            }
        } else {
            if (!TextUtils.isEmpty(getLongitude_2()) && !TextUtils.isEmpty(getLatitude_2())) {     //突发报班

                map.put("lng", getLongitude_2() + "");
                map.put("lat", getLatitude_2() + "");
            } else {          //点击位置报事
                map.put("lng", StaticObjectUtils.getLon() + "");
                map.put("lat", StaticObjectUtils.getLai() + "");
            }
        }
        // These keys are always sent; PARK_ID and deptId come straight from Session.
        map.put("WORKTYPE_ID", getWORKTYPE_ID());
        map.put("token", SPUtils.get("token"));
        map.put("PARK_ID", Session.getProjectId());
        if (!TextUtils.isEmpty(getSTAGE_ID())) {
            map.put("STAGE_ID", getSTAGE_ID());
        }
        if (!TextUtils.isEmpty(getFLOOR_ID())) {
            map.put("FLOOR_ID", getFLOOR_ID());
        }
        if (!TextUtils.isEmpty(getHOUSE_ID())) {
            map.put("HOUSE_ID", getHOUSE_ID());
        }
        map.put("ems", "true");
        map.put("EXEC_DATE", getEXEC_DATE());
        map.put("IMPORTENT_LEVEL", getIMPORTENT_LEVEL());
        map.put("REPRE_TYPE", getREPRE_TYPE());
        // Holds the uploader's returned string, or "" when no photos were chosen.
        map.put("PICTURE", PICTRUE);
        // getRemarks returns null here, so EVENT_ADDR is always sent as "".
        map.put("EVENT_ADDR", !TextUtils.isEmpty(getRemarks()) ? getRemarks() : "");
        map.put("DESCRIPTION", getDESCRIPTION());
        map.put("deptId", Session.getDeptId());
        RequestService createRequestApiService = RetrofitFactory.getInstance(MyApplication.getgAppContext())
                .create(RequestService.class);
        retrofit2.Call<Result2<DoBean>> call = createRequestApiService.workunitEmerSave(map);
        // The call runs asynchronously, and both callbacks close LoadingDialog.
        call.enqueue(new Callback<Result2<DoBean>>() {
            @Override
            public void onResponse(Call<Result2<DoBean>> call, Response<Result2<DoBean>> response) {
                LoadingDialog.cancel();
                // Success requires a non-null body whose CODE is "0"; only then is the form
                // cleared.
                if (response.body() != null && "0".equals(response.body().getCODE())) {
                    ToastUtils.showLong(getActivity(), "报事提交成功");
                    clearText();
                } else {
                    ToastUtils.showLong(getActivity(), "报事提交失败");
                }
            }

            @Override
            public void onFailure(Call<Result2<DoBean>> call, Throwable t) {
                LoadingDialog.cancel();
                ToastUtils.showLong(getActivity(), "报事失败");
            }
        });
    }

    @Override
    public void setProject(String project) {

    }

    /**
     * Resets the description, work type and photos. The place note and customer fields are kept.
     */
    public void clearText() {
        etMs.setText("");
        tvWorktype.setText("");
        worktypeId = "";

        showPics.clear();
        worktypeId = "";
        setPicLayout();
    }

    @Override
    public void setEquipmentInfo(EquipmentDetail equipmentInfo) {

    }

    @Override
    public void toLoginAct(boolean isneedcallback) {

    }

    @Override
    public String getEXEC_DATE() {
        return "";
    }

    @Override
    public String getEVENT_ADDR() {
        return null;
    }

    /**
     * The STAGE_ID, FLOOR_ID and HOUSE_ID getters return null, so submitMatter leaves those keys
     * out.
     */
    @Override
    public String getSTAGE_ID() {
        return null;
    }

    @Override
    public String getFLOOR_ID() {
        return null;
    }

    @Override
    public String getHOUSE_ID() {
        return null;
    }

    @Override
    public String getRemarks() {
        return null;
    }

    /**
     * Returns null, so saveLocationMatter stores a null device id.
     */
    @Override
    public String getEquipmentId() {
        return null;
    }

    @Override
    public String getLatitude_1() {
        return null;
    }

    @Override
    public String getLongitude_1() {
        return null;
    }

    /**
     * The getLatitude_2 and getLongitude_2 getters return null, so submitMatter falls back to the
     * coordinates in StaticObjectUtils.
     */
    @Override
    public String getLatitude_2() {
        return null;
    }

    @Override
    public String getLongitude_2() {
        return null;
    }

    /**
     * Returning false leaves the click unconsumed, so the map applies its default marker-click
     * handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }
}

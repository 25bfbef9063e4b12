/*
 * Shows inspection points on an AMap map and leads the user from a tapped point to its task list.
 * The intent's "type" picks the mode: 1 loads every point matching the passed filters, and 2 loads
 * rules and draws walking routes between consecutive points of the first rule. Each network reply
 * goes back through mView, which is this activity, into updateViewWithTag; a string tag there
 * picks the next step. An info-window tap checks the orbit state and then, for inside-wall points,
 * opens a three-wheel picker (floor, point, task) where each settled wheel fetches the next level;
 * other points skip to the task request and open AroundMapTask3Aty directly. mFloors, mPoints and
 * mTasks are the shared lists behind the wheels.
 */
package com.sytavel.ems.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ems.adapter.TaskWheel1Adp;
import com.sytavel.ems.adapter.TaskWheel2Adp;
import com.sytavel.ems.adapter.TaskWheel3Adp;
import com.sytavel.ems.bean.FloorModel1;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.ems.bean.NewTaskModel;
import com.sytavel.ems.bean.RuleModel;
import com.sytavel.ems.bean.RulesModel;
import com.sytavel.ems.bean.WalkRouteOverlay;
import com.sytavel.ems.inteface.AroundContract;
import com.sytavel.ems.inteface.OnWheelScrollListener;
import com.sytavel.ems.view.WheelView;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.Result2;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own contract view, wheel scroll listener, map listener and info-window adapter, so
 * all of these callbacks reach the same instance and share its fields.
 */
public class AroundMapDetailAty extends BaseCommAty implements OnWheelScrollListener, AroundContract.View, AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener,AMap.InfoWindowAdapter {


    /**
     * Set to this activity by attachView. Every request callback reports through it, so replies
     * reach updateViewWithTag on this same object. It must be set before the first request is
     * sent.
     */
    private IViewController mView;
    private MapView mapView;
    /**
     * Null until initMap takes it from mapView. loadData returns at once while it is null, and the
     * result handlers check it before clearing the map.
     */
    private AMap aMap;


    /**
     * Coordinates of the last fix from onMyLocationChange; addLocatOption reads them, so a fix
     * must have arrived before it is called.
     */
    private double mLocationLat;
    private double mLocationLon;
    /**
     * 定位蓝点
     */
    private Marker mLocationMarker;
    /**
     * Kept as a field after setupLocationStyle hands it to the map.
     */
    private MyLocationStyle myLocationStyle;


    /**
     * Read from the "type" extra, with -1 when absent. Value 1 loads points with getMapPoints and
     * 2 loads rules with searchRules. Any other value makes loadData send nothing, and clickMarker
     * ignores taps.
     */
    private int type;


    /**
     * Wheel 1 lists floors, wheel 2 lists points on the chosen floor and wheel 3 lists tasks. The
     * views are looked up again from each newly inflated popup.
     */
    private WheelView mWheel1;
    private WheelView mWheel2;
    private WheelView mWheel3;
    /**
     * Each adapter wraps one of mFloors, mPoints or mTasks. Refreshes pass the list and its wheel
     * again through notifyDataSetChanged. They stay null until a picker is built, which is why
     * clearPop checks them.
     */
    private TaskWheel1Adp mTaskAdp1;
    private TaskWheel2Adp mTaskAdp2;
    private TaskWheel3Adp mTaskAdp3;


    /**
     * The picker popup currently on screen. It is replaced each time a picker is built, and the
     * backdrop, cancel and confirm handlers dismiss it.
     */
    private PopupWindow mPopupW;

    /**
     * Created in initMap. Every route segment that drawLine requests goes through this one
     * instance.
     */
    private RouteSearch mRouteSearch;
    /**
     * The only route kind routePlan handles. It is also passed to ImageUtils.returnColor to choose
     * the line colour.
     */
    private final int ROUTE_TYPE_WALK = 3;

    //保存当前点的所有的线路信息
    private List<RulesModel> mSaveAllRules = new ArrayList<>();
    //保存所有点信息
    private List<MapPointModel> mSaveAllPoints = new ArrayList<>();
    /**
     * Filters from the intent: mPointType and insItemTypeId go to getMapPoints. An absent extra
     * turns these fields from "" into null.
     */
    private String mPointType = "";
    private String insItemTypeId = "";
    /**
     * Selects the rule in searchRules and is sent with the floor, floor-point and task-screen
     * requests.
     */
    private String insWayId = "";
    /**
     * Starts as the "instaskid" extra. In type 2, clickMarker overwrites it with the first rule's
     * task id before the task request uses it.
     */
    private String insTaskId = "";

    /**
     * Point whose tasks are requested. clickMarker sets it to the tapped point, and a wheel-2
     * choice then replaces it with a point on the chosen floor.
     */
    private String insPointId;
    /**
     * Unlike insPointId, this keeps the tapped map point after a wheel-2 choice, so floor lookups
     * always refer to the marker the user opened.
     */
    private String mSaveInsPointId;//保存当前点的insPointId
    /**
     * Point kind of the tapped marker, taken from getType in type 1 and getInsPointType in type 2.
     * A value of 1 leads to the three-wheel picker; any other value fetches tasks directly.
     */
    private int mSavePointType;
    /**
     * Copied from the check_orbit_round reply and forwarded to AroundMapTask3Aty.
     */
    private String insOrbitId;
    /**
     * Also copied from the check_orbit_round reply; it stays 0 until that reply arrives.
     */
    private int secondButton = 0;
    private int mSaveTaskIndex = 0;//保存当前3级列表选中时候index为了再次回来的时候记录

    /**
     * The order matters: the layout must be set before initV and initMap look up views, and
     * attachView must set mView before any request can report back. If initMap throws
     * AMapException, it is only printed, aMap stays null, and loadData then does nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent();
        setContentView(R.layout.frg_around_map);
        attachView();
        initV();
        try {
            initMap(savedInstanceState);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    protected boolean isSupportSwipeback() {
        return false;
    }


    /**
     * Reads the mode and filter extras and wires the title bar. It must run before initMap,
     * because initMap uses mapView.
     */
    public void initV() {
        type = getIntent().getIntExtra("type", -1);
        mPointType = getIntent().getStringExtra("mPointType");
        insItemTypeId = getIntent().getStringExtra("mSaveAroundTypeId");
        insWayId = getIntent().getStringExtra("mSaveRulesId");
        insTaskId = getIntent().getStringExtra("instaskid");
        mapView = (MapView) findViewById(R.id.id_around_map);
        // The title bar is made visible here, and its back button just finishes the activity.
        findViewById(R.id.id_around_title_rela).setVisibility(View.VISIBLE);
        findViewById(R.id.id_around_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void initMap(Bundle savedInstanceState) throws AMapException {
        // MapView needs the saved state before getMap is called. RouteSearch is built here because
        // its constructor can throw AMapException, which onCreate catches.
        mapView.onCreate(savedInstanceState);
        mRouteSearch = new RouteSearch(aty);
        // The null check keeps setUpMap from registering listeners twice if initMap runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Shows the built-in locate button, hides the zoom buttons, turns on the location layer
        // and registers this activity for map load, marker, info-window and info-view callbacks.
        UiSettings mUi = aMap.getUiSettings();
        mUi.setMyLocationButtonEnabled(true);
        mUi.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);//定位点可见
        setupLocationStyle();
        // Location listening and the first data load wait for onMapLoaded, so the map is ready
        // before markers are added.
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setupLocationStyle() {
        // Uses a custom blue icon for the location dot.
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // The interval is in milliseconds, so this asks for a fix every 10 seconds.
        myLocationStyle.interval(10000);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fire_position_blue));
        // A zero stroke and a transparent fill leave only the icon visible, with no accuracy
        // circle around it.
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }


    /**
     * Runs once the map has drawn. It starts listening for fixes and loads the data. onResume also
     * calls loadData, so a second request can follow shortly after.
     */
    @Override
    public void onMapLoaded() {
        aMap.setOnMyLocationChangeListener(this);
        loadData(true);
    }

    @Override
    public void onMyLocationChange(Location location) {
        // A null fix is skipped, which keeps the last coordinates and marker.
        if (location != null) {
            mLocationLat = location.getLatitude();
            mLocationLon = location.getLongitude();
            // Each fix replaces the previous marker; mLocationMarker keeps the current one, which
            // the click handlers compare against.
            if (mLocationMarker != null) {
                mLocationMarker.remove();
            }
            mLocationMarker = aMap.addMarker(addLocatOption());
        }
    }

    /**
     * 添加自己位置的操作
     *
     * @return
     */
    public MarkerOptions addLocatOption() {
        // Builds a non-draggable marker for the current fix, carrying only the snippet text and no
        // title. It reads mLocationLat and mLocationLon, so it uses whatever fix was stored last.
        MarkerOptions options = new MarkerOptions();  //创建标点
        options.snippet("我的位置");
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_fire_position_blue)));
        options.draggable(false); //标点不允许拖动
        // Anchors at the icon's centre, so the icon sits centred on the coordinate rather than
        // standing on it.
        options.anchor(0.5f, 0.5f);
        options.position(new LatLng(mLocationLat, mLocationLon, true)); //设置标点位置 latitude 纬度 longitude  经度
        options.setFlat(false);
        return options;
    }


    /**
     * 点击地图上某个点的时候走这一步
     *
     * @param marker
     * @param isJump
     */
    public void clickMarker(Marker marker, boolean isJump) {
        // Does nothing unless isJump is true. A plain marker tap passes false, and only an
        // info-window tap passes true. Type 1 searches all saved points, and type 2 searches only
        // the first rule's points; any other type, or an empty rule list in type 2, ignores the
        // tap.
        if (type == 1) {
            for (MapPointModel mPoint : mSaveAllPoints) {
                // hasLocat stored each point's marker on the point, so an equals match ties the
                // tapped marker back to its point data.
                if (mPoint.getMarker().equals(marker) && isJump) {
                    insPointId = mPoint.getInsPointId();
                    mSaveInsPointId = mPoint.getInsPointId();
                    mSavePointType = mPoint.getType();
                    Map<String, String> mParam = new HashMap<>();
                    mParam.put("token", "xxx");
                    mParam.put("parkId", "xxx");
                    mParam.put("ems", "true");
                    // The request carries only the token, project and department, not the point.
                    // The point is remembered in the fields set just above, which the
                    // check_orbit_round branch then reads.
                    RetrofitFactory.getInstance(this)
                            .create(RequestService.class).checkOrbitRound(SPUtils.get("token"), Session.getProjectId(), Session.getDeptId(),"true")
                            .enqueue(new Callback<Result2<RuleModel>>() {
                                @Override
                                public void onResponse(Call<Result2<RuleModel>> call, Response<Result2<RuleModel>> response) {
                                    // A missing body is reported as a failure instead of passing
                                    // null data to updateViewWithTag.
                                    if (null != response && null != response.body()) {
                                        mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                        mView.updateViewWithTag(response.body().getData(), "check_orbit_round");
                                    } else {
                                        mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                    }
                                }

                                @Override
                                public void onFailure(Call<Result2<RuleModel>> call, Throwable t) {
                                    mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                }
                            });
                }

            }
        } else if (type == 2 && !mSaveAllRules.isEmpty()) {
            // Only the first rule is searched, the same one whose points were drawn on the map.
            RulesModel rm = mSaveAllRules.get(0);
            List<MapPointModel> points = rm.getPoints();
            // Taken from the rule so the later task request and the task screen use this rule's
            // task id.
            insTaskId = rm.getInsway().getInsTaskId() + "";
            if (!points.isEmpty()) {
                for (MapPointModel mPoint : points) {
                    if (mPoint.getMarker().equals(marker) && isJump) {
                        insPointId = mPoint.getInsPointId();
                        mSaveInsPointId = mPoint.getInsPointId();
                        mSavePointType = mPoint.getInsPointType();
                        Map<String, String> mParam = new HashMap<>();
                        mParam.put("token", "xxx");
                        mParam.put("parkId", "xxx");
                        mParam.put("ems", "true");
                        RetrofitFactory.getInstance(this)
                                .create(RequestService.class).checkOrbitRound(SPUtils.get("token"), Session.getProjectId(), Session.getDeptId(),"true")
                                .enqueue(new Callback<Result2<RuleModel>>() {
                                    @Override
                                    public void onResponse(Call<Result2<RuleModel>> call, Response<Result2<RuleModel>> response) {
                                        if (null != response && null != response.body()) {
                                            mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                            mView.updateViewWithTag(response.body().getData(), "check_orbit_round");
                                        } else {
                                            mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<Result2<RuleModel>> call, Throwable t) {
                                        mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                    }
                                });
                    }
                }
            }


        }
    }


    /**
     * Clears every wheel list and resets the task index before anything else. The own-location
     * marker is filtered out. Because clickMarker gets false here, no request is sent.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        clearPop(3);
        if (aMap != null) {
            if (marker != null) {
                if (mLocationMarker != null) {
                    if (!mLocationMarker.equals(marker)) {
                        clickMarker(marker, false);
                    }
                } else {
                    clickMarker(marker, false);
                }
            }
        }
        // Returning false leaves the map's default tap handling in place.
        return false;
    }

    /**
     * The same filtering as onMarkerClick, but passing true. This is the path that starts the
     * orbit check and then the picker.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        clearPop(3);
        if (aMap != null) {
            if (marker != null) {
                if (mLocationMarker != null) {
                    if (!mLocationMarker.equals(marker)) {
                        clickMarker(marker, true);
                    }
                } else {
                    clickMarker(marker, true);
                }
            }
        }
    }

    /**
     * Inflates a new view on every call and fills its title. The marker title is the point name
     * set in addMarkersToMapPoint.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = LayoutInflater.from(aty).inflate(
                R.layout.layout_sel_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Only the title is shown, so a marker with no title, such as the own-location marker, gets an
     * empty label.
     */
    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.id_title_txt));
        titleUi.setText(title);
    }

    /**
     * Returns the same layout as getInfoWindow, so both render paths look the same.
     */
    @Override
    public View getInfoContents(Marker marker) {
        View infoWindow = LayoutInflater.from(aty).inflate(
                R.layout.layout_sel_info_window, null);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * Reloads on every return to the screen, so marker colours are fetched again from the current
     * inspection state.
     */
    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to it; without these, the map would not
        // resume, pause, save or release its state.
        mapView.onResume();
        loadData(true);
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    @Override
    public void attachView() {
        // Called in onCreate before any request is sent, because every callback uses mView.
        mView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    /**
     * The index picks how deep to clear. 3 clears floors, points and tasks; 2 clears points and
     * tasks; any other value clears only tasks. For example, settling wheel 2 calls clearPop(1),
     * which empties only wheel 3. Adapters are refreshed only if a picker has already built them.
     */
    public void clearPop(int index) {
        if (index == 3) {
            mFloors.clear();
            mPoints.clear();
            if (mTaskAdp1 != null) {
                mTaskAdp1.notifyDataSetChanged(mFloors, mWheel1);
            }
            if (mTaskAdp2 != null) {
                mTaskAdp2.notifyDataSetChanged(mPoints, mWheel2);
            }
        } else if (index == 2) {
            mPoints.clear();
            if (mTaskAdp2 != null) {
                mTaskAdp2.notifyDataSetChanged(mPoints, mWheel2);
            }
        }
        // The task list is always cleared, and the saved wheel-3 index drops back to 0 so a stale
        // position is not forwarded.
        mTasks.clear();
        mSaveTaskIndex = 0;
        if (mTaskAdp3 != null) {
            mTaskAdp3.notifyDataSetChanged(mTasks, mWheel3);
        }

    }

    /**
     * Builds a one-wheel picker over mTasks. leftTxt becomes the confirm label, and the buttons
     * route to onClick.
     */
    public void chooseTeamType(String leftTxt) {
        View mContentView = LayoutInflater.from(aty).inflate(R.layout.layout_choose_task, null);
        ((TextView) mContentView.findViewById(R.id.id_wheel_sure_txt)).setText(leftTxt);
        mContentView.findViewById(R.id.id_dismiss_view).setOnClickListener(this);
        mContentView.findViewById(R.id.id_wheel_cancel_txt).setOnClickListener(this);
        mContentView.findViewById(R.id.id_wheel_sure_txt).setOnClickListener(this);

        mWheel3 = (WheelView) mContentView.findViewById(R.id.id_wheel_3);
        mWheel3.setVisibleItems(5);
        mWheel3.setCyclic(false); // 是否可循环滑动
        if (mTaskAdp3 != null) {
            mTaskAdp3 = null;
        }
        mTaskAdp3 = new TaskWheel3Adp(mTasks, 7);
        mWheel3.setAdapter(mTaskAdp3);
        mWheel3.addScrollingListener(this);
        // The old reference is cleared before a new popup is shown at the root layout.
        if (mPopupW != null) {
            mPopupW = null;
        }
        mPopupW = DialogUtils.showPopByLocation(mPopupW, mRootViewLL, mContentView, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    /**
     * Builds the three-wheel picker for inside-wall points. The wheels open over whatever the
     * lists hold at that moment and fill as floor, point and task replies arrive. Scroll ends go
     * to onScrollingFinished, and the buttons go to onClick.
     */
    private void choosePoint(String leftTxt) {
        View mContentView = LayoutInflater.from(aty).inflate(R.layout.layout_wheel, null);
        ((TextView) mContentView.findViewById(R.id.id_wheel_sure_txt)).setText(leftTxt);
        mContentView.findViewById(R.id.id_dismiss_view).setOnClickListener(this);
        mContentView.findViewById(R.id.id_wheel_cancel_txt).setOnClickListener(this);
        mContentView.findViewById(R.id.id_wheel_sure_txt).setOnClickListener(this);

        // Wheel 1 shows floors; settling it requests that floor's points.
        mWheel1 = (WheelView) mContentView.findViewById(R.id.id_wheel_1);
        mWheel1.setVisibleItems(5);
        mWheel1.setCyclic(false); // 是否可循环滑动
        if (mTaskAdp1 != null) {
            mTaskAdp1 = null;
        }
        mTaskAdp1 = new TaskWheel1Adp(mFloors, 7);
        mWheel1.setAdapter(mTaskAdp1);
        mWheel1.addScrollingListener(this);

        // Wheel 2 shows points on the chosen floor; settling it requests that point's tasks.
        mWheel2 = (WheelView) mContentView.findViewById(R.id.id_wheel_2);
        mWheel2.setVisibleItems(5);
        mWheel2.setCyclic(false); // 是否可循环滑动
        if (mTaskAdp2 != null) {
            mTaskAdp2 = null;
        }
        mTaskAdp2 = new TaskWheel2Adp(mPoints, 7);
        mWheel2.setAdapter(mTaskAdp2);
        mWheel2.addScrollingListener(this);

        // Wheel 3 shows tasks; settling it only records the chosen index.
        mWheel3 = (WheelView) mContentView.findViewById(R.id.id_wheel_3);
        mWheel3.setVisibleItems(5);
        mWheel3.setCyclic(false); // 是否可循环滑动
        if (mTaskAdp3 != null) {
            mTaskAdp3 = null;
        }
        mTaskAdp3 = new TaskWheel3Adp(mTasks, 7);
        mWheel3.setAdapter(mTaskAdp3);
        mWheel3.addScrollingListener(this);

        // Any picker already on screen is dismissed first, so only one popup is shown at a time.
        if (mPopupW != null) {
            mPopupW.dismiss();
            mPopupW = null;
        }
        mPopupW = DialogUtils.showPopByLocation(mPopupW, mRootViewLL, mContentView, ViewGroup.LayoutParams.MATCH_PARENT, 0);
    }

    /**
     * 滚动结束的监听
     *
     * @param wheel
     */
    @Override
    public void onScrollingFinished(WheelView wheel) {
        // All three wheels share this listener, so the wheel's view id selects the branch and
        // getCurrentItem gives the chosen row.
        int index = wheel.getCurrentItem();
        switch (wheel.getId()) {
            // A new floor clears points and tasks, then asks for the points on that floor of the
            // tapped point (mSaveInsPointId) within the route. The reply arrives tagged
            // get_floor_info_point.
            case R.id.id_wheel_1:
                clearPop(2);
                Map<String, String> mLocMap;
                mLocMap = new HashMap<>();
                mLocMap.put("token", "xxx");
                mLocMap.put("parkId", "xxx");
                mLocMap.put("ems", "true");
                RetrofitFactory.getInstance(this)
                        .create(RequestService.class).getFloorArounds(SPUtils.get("token"), mSaveInsPointId,mFloors.get(index).getFloorNum(),insWayId, "true")
                        .enqueue(new MyCallback<Result<List<MapPointModel>>>(this.getApplicationContext()) {
                            @Override
                            protected void onSuccess(Result<List<MapPointModel>> resp) {
                                if (null != resp) {
                                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                    mView.updateViewWithTag(resp.getData(), "get_floor_info_point");
                                } else {
                                    mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                }
                            }

                            @Override
                            protected void onFail(String msg, int stateCode) {
                                mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                            }

                            @Override
                            public void onTokenOut() {
                                mView.onLoadingStatus(mView, false, 1002, 1002, "");
                            }
                        });
                break;
            // A new point clears only the task list, becomes insPointId, and has its tasks
            // requested under insTaskId. The reply arrives tagged get_around_task.
            case R.id.id_wheel_2:
                clearPop(1);
                insPointId = mPoints.get(index).getInsPointId();
                Map<String, String> mLocMap1;
                mLocMap1 = new HashMap<>();
                mLocMap1.put("token", "xxx");
                mLocMap1.put("parkId", "xxx");
                mLocMap1.put("ems", "true");
                RetrofitFactory.getInstance(this)
                        .create(RequestService.class).getInsItem(SPUtils.get("token"), insPointId,insTaskId, "true")
                        .enqueue(new MyCallback<Result<List<NewTaskModel>>>(this.getApplicationContext()) {
                            @Override
                            protected void onSuccess(Result<List<NewTaskModel>> resp) {
                                if (null != resp) {
                                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                    mView.updateViewWithTag(resp.getData(), "get_around_task");
                                } else {
                                    mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                }
                            }

                            @Override
                            protected void onFail(String msg, int stateCode) {
                                mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                            }

                            @Override
                            public void onTokenOut() {
                                mView.onLoadingStatus(mView, false, 1002, 1002, "");
                            }
                        });
                break;
            case R.id.id_wheel_3:
                // Stored here and sent as record_task_pos; clearPop resets it whenever the task
                // list is cleared.
                mSaveTaskIndex = index;
                break;
        }
    }

    /**
     * 滚动开始的监听
     *
     * @param wheel
     */
    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    /**
     * The parameter shadows the mView field, so inside this method mView is the clicked view and
     * not the contract view.
     */
    @Override
    public void onClick(View mView) {
        switch (mView.getId()) {
            case R.id.id_dismiss_view:
            case R.id.id_wheel_cancel_txt:
                mPopupW.dismiss();
                break;
            case R.id.id_wheel_sure_txt:
                // Confirm needs a loaded task list. If wheel 3 is still empty, a toast asks the
                // user to pick an inspection point and the popup stays open.
                if (mTasks.isEmpty()) {
                    ToastUtils.showLong(this, "请选择巡查点");
                    return;
                }
                // Opens the task screen with the route, the orbit and point ids, the second-button
                // value and the wheel-3 index. The index is 0 unless wheel 3 was scrolled after
                // the tasks loaded.
                mPopupW.dismiss();
                Intent itR = new Intent(aty, AroundMapTask3Aty.class);
                itR.putExtra("instaskid", insTaskId);
                itR.putExtra("inswayid", insWayId);
                //用于回到再选的情况
                itR.putExtra("record_task_pos", mSaveTaskIndex);
                itR.putExtra("record_task_insorbitid", insOrbitId);
                itR.putExtra("record_task_pointid", insPointId);
                itR.putExtra("record_task_second", secondButton);
                showActivity(aty, itR);
                break;
        }
    }


    /**
     * Sends the request for the current mode and routes a non-empty reply to updateViewWithTag. An
     * empty reply clears the saved points and every marker on the map. Nothing is sent before the
     * map exists or when type is neither 1 nor 2.
     */
    public void loadData(boolean isShow) {
        if (aMap == null) {
            return;
        }
        // Type 1 asks for points by project, point type, item type and department; the reply is
        // tagged find_map_point.
        if (type == 1) {//巡查点位置信息(方圆几里的点)
            Map<String, String> mLocMap = new HashMap<>();
            mLocMap.put("token", "xxx");
            mLocMap.put("parkId", "xxx");
            mLocMap.put("ems", "true");
            RetrofitFactory.getInstance(this)
                    .create(RequestService.class).getMapPoints(SPUtils.get("token"), Session.getProjectId(), mPointType,insItemTypeId, Session.getDeptId(), "true")
                    .enqueue(new MyCallback<Result<List<MapPointModel>>>(this.getApplicationContext()) {
                        @Override
                        protected void onSuccess(Result<List<MapPointModel>> resp) {
                            if (null != resp) {
                                // Only a non-empty list is passed on, so the find_map_point branch
                                // never has to draw nothing.
                                if (resp.getData().size() > 0) {
                                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                    mView.updateViewWithTag(resp.getData(), "find_map_point");
                                } else {
                                    mView.onLoadingStatus(mView, false, 1004, 1004, "");
                                    mSaveAllPoints.clear();
                                    if (aMap != null) {
                                        aMap.clear();
                                    }
                                }
                            } else {
                                mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                            }
                        }

                        @Override
                        protected void onFail(String msg, int stateCode) {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                        }

                        @Override
                        public void onTokenOut() {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "");
                        }
                    });
        } else if (type == 2) {
            Map<String, String> mLocMap = new HashMap<>();
            mLocMap.put("token", "xxx");
            mLocMap.put("parkId", "xxx");
            mLocMap.put("ems", "true");
            RetrofitFactory.getInstance(this)
                    .create(RequestService.class).searchRules(SPUtils.get("token"), Session.getProjectId(), "2", insWayId,Session.getDeptId(), "true")
                    .enqueue(new MyCallback<Result<List<RulesModel>>>(this.getApplicationContext()) {
                        @Override
                        protected void onSuccess(Result<List<RulesModel>> resp) {
                            if (null != resp) {
                                if (resp.getData().size() > 0) {
                                    mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                    mView.updateViewWithTag(resp.getData(), "find_map_line");
                                } else {
                                    mView.onLoadingStatus(mView, false, 1004, 1004, "");
                                    mSaveAllPoints.clear();
                                    if (aMap != null) {
                                        aMap.clear();
                                    }
                                    ToastUtils.showLong(getApplicationContext(), "无任何点的信息");
                                }
                            } else {
                                mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                            }
                        }

                        @Override
                        protected void onFail(String msg, int stateCode) {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                        }

                        @Override
                        public void onTokenOut() {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "");
                        }
                    });
        }
    }

    /**
     * 收到 refresh_map 事件时重新加载地图数据
     *
     * @param mGridsBaseEvent
     */
    public void eventUpdate(GridsBaseEvent mGridsBaseEvent) {
        // Only the "refresh_map" event triggers a reload; any other event data is ignored.
        if (TextUtils.equals(mGridsBaseEvent.data, "refresh_map")) {
            loadData(false);
        }
    }

    /**
     * The lists behind wheels 1 to 3. They are cleared and refilled in place and then passed again
     * to each adapter's notifyDataSetChanged.
     */
    private List<FloorModel1> mFloors = new ArrayList<>();
    private List<MapPointModel> mPoints = new ArrayList<>();
    private List<NewTaskModel> mTasks = new ArrayList<>();

    /**
     * Receives every reply, with the tag picking the branch. find_map_point and find_map_line draw
     * markers; check_orbit_round opens the picker or fetches tasks; get_floor_info fills wheel 1
     * and get_floor_info_point fills wheel 2; get_around_task fills wheel 3 or opens the task
     * screen.
     */
    @Override
    public <T> void updateViewWithTag(T datas, String tag) {
        // The progress indicator is dismissed first, even when the data is null and no branch
        // runs.
        SVProgressHUDDismiss();
        if (datas != null) {
            // The casts below are unchecked, so each tag must arrive with the list or model type
            // its request produced.
            if (TextUtils.equals(tag, "find_map_point")) {//返回所有点
                List<MapPointModel> mMaps = (List<MapPointModel>) datas;
                mSaveAllPoints.clear();
                mSaveAllPoints.addAll(mMaps);
                if (mSaveAllPoints.isEmpty()) {
                    ToastUtils.showLong(this, "暂无任何点的信息");
                } else {
                    // Markers are placed only if every point has coordinates. hasLocat is told to
                    // clear the map first, so the previous markers are removed before the new ones
                    // are added.
                    boolean isAdd = addMarkersToMapPoint(mSaveAllPoints);
                    if (isAdd) {
                        hasLocat(mSaveAllPoints, true);
                    }
                }
            } else if (TextUtils.equals(tag, "find_map_line")) {//返回所有巡查线路和点
                List<MapPointModel> points;
                List<RulesModel> mMaps = (List<RulesModel>) datas;
                if (mMaps.size() > 0) {
                    mSaveAllRules.clear();
                    mSaveAllRules.addAll(mMaps);
                    if (mSaveAllRules.isEmpty()) {
                        ToastUtils.showLong(this, "暂无任何路线的信息");
                        aty.finish();
                    } else {
                        // The map is cleared here, which is why hasLocat gets false. Markers go on
                        // first, and then drawLine requests the route segments, which arrive later
                        // and are drawn over the cleared map.
                        if (aMap != null) {
                            aMap.clear();
                        }
                        RulesModel rules = mSaveAllRules.get(0);
                        points = rules.getPoints();
                        if (!points.isEmpty()) {
                            boolean isAdd = addMarkersToMapPoint(points);
                            if (isAdd) {
                                hasLocat(points, false);
                                // The colour comes from the walking route type, so every segment
                                // is drawn in the same colour.
                                drawLine(points, ImageUtils.returnColor(ROUTE_TYPE_WALK));
                            }
                        }
                    }
                } else {
                    // An empty rule list leaves mSaveAllRules empty, so this path always shows a
                    // "route completed" toast and closes the screen.
                    mSaveAllRules.clear();
                    mSaveAllRules.addAll(mMaps);
                    if (mSaveAllRules.isEmpty() || mSaveAllPoints.size() == 0) {
                        ToastUtils.show(aty, "已完成该线路");
                        Log.e("maptrace: ", "finish11111");
                        aty.finish();
                        Log.e("maptrace: ", "finish22222");
                    }
                }
            } else if (TextUtils.equals(tag, "check_orbit_round")) { //判断是否已经开始巡查
                RuleModel model = (RuleModel) datas;
                // The picker and the follow-up requests are set up inside runOnUiThread, so the
                // popup is built and shown on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored before the picker or task screen is opened, so both onClick and
                        // get_around_task can forward these values.
                        secondButton = model.getSecondButton();
                        insOrbitId = model.getOrbitId();
                        if (mSavePointType == 1) { //围墙内的
                            // A first-button value of 0 labels the confirm button "start
                            // inspection"; any other value labels it "continue inspection".
                            if (model.getFirstButton() == 0) {
                                choosePoint("开始巡查");
                            } else {
                                choosePoint("继续巡查");
                            }
                            Map<String, String> mLocMap1;
                            mLocMap1 = new HashMap<>();
                            mLocMap1.put("token", "xxx");
                            mLocMap1.put("parkId", "xxx");
                            mLocMap1.put("ems", "true");
                            // With the picker already open, the floors of the tapped point are
                            // requested. The reply, tagged get_floor_info, fills wheel 1, and
                            // wheel 2 stays empty until the user settles wheel 1.
                            RetrofitFactory.getInstance(getApplicationContext())
                                    .create(RequestService.class).getFloorInfo(SPUtils.get("token"), mSaveInsPointId,insWayId, "true")
                                    .enqueue(new MyCallback<Result<List<FloorModel1>>>(getApplicationContext()) {
                                        @Override
                                        protected void onSuccess(Result<List<FloorModel1>> resp) {
                                            if (null != resp) {
                                                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                                mView.updateViewWithTag(resp.getData(), "get_floor_info");
                                            } else {
                                                mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                            }
                                        }

                                        @Override
                                        protected void onFail(String msg, int stateCode) {
                                            mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                        }

                                        @Override
                                        public void onTokenOut() {
                                            mView.onLoadingStatus(mView, false, 1002, 1002, "");
                                        }
                                    });
                        } else {
                            // Outside-wall points get no picker; the tapped point's tasks are
                            // requested straight away, and get_around_task opens the task screen.
                            model.getFirstButton();
                            Map<String, String> mLocMap1;
                            mLocMap1 = new HashMap<>();
                            mLocMap1.put("token", "xxx");
                            mLocMap1.put("parkId", "xxx");
                            mLocMap1.put("ems", "true");
                            RetrofitFactory.getInstance(getApplicationContext())
                                    .create(RequestService.class).getInsItem(SPUtils.get("token"), insPointId,insTaskId, "true")
                                    .enqueue(new MyCallback<Result<List<NewTaskModel>>>(getApplicationContext()) {
                                        @Override
                                        protected void onSuccess(Result<List<NewTaskModel>> resp) {
                                            if (null != resp) {
                                                mView.onLoadingStatus(mView, false, 1003, 1003, "");
                                                mView.updateViewWithTag(resp.getData(), "get_around_task");
                                            } else {
                                                mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                            }
                                        }

                                        @Override
                                        protected void onFail(String msg, int stateCode) {
                                            mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                                        }

                                        @Override
                                        public void onTokenOut() {
                                            mView.onLoadingStatus(mView, false, 1002, 1002, "");
                                        }
                                    });
                        }
                    }
                });
            } else if (TextUtils.equals(tag, "get_around_task")) {//得到所有3级列表的数据
                List<NewTaskModel> mMinePatrols = (List<NewTaskModel>) datas;
                // For inside-wall points, the tasks fill wheel 3. mTaskAdp3 exists here because
                // choosePoint built it before any wheel-2 choice could request tasks.
                if (mSavePointType == 1) {
                    mTasks.clear();
                    if (mMinePatrols.isEmpty()) {
                        ToastUtils.showLong(this, "该点暂无巡查任务");
                    } else {
                        mTasks.addAll(mMinePatrols);
                        // The same list is also handed to NewTaskModel.setmTasks before the
                        // adapter refresh.
                        NewTaskModel.setmTasks(mTasks);
                        mTaskAdp3.notifyDataSetChanged(mTasks, mWheel3);
                    }
                } else {
                    mTasks.clear();
                    if (mMinePatrols.isEmpty()) {
                        ToastUtils.showLong(this, "该点暂无巡查任务");
                        if (mPopupW != null) {
                            mPopupW.dismiss();
                        }
                    } else {
                        mTasks.addAll(mMinePatrols);
                        NewTaskModel.setmTasks(mTasks);
                        // mSaveTaskIndex is 0 here, because the marker tap that led to this point
                        // ran clearPop(3).
                        Intent itR = new Intent(aty, AroundMapTask3Aty.class);
                        itR.putExtra("instaskid", insTaskId);
                        itR.putExtra("inswayid", insWayId);
                        //用于回到再选的情况
                        itR.putExtra("record_task_pos", mSaveTaskIndex);
                        itR.putExtra("record_task_insorbitid", insOrbitId);
                        itR.putExtra("record_task_pointid", insPointId);
                        itR.putExtra("record_task_second", secondButton);
                        showActivity(aty, itR);
                    }
                }
            } else if (TextUtils.equals(tag, "get_floor_info")) {
                // Replaces the floor list. An empty reply shows a toast and closes the picker,
                // since no floor can be chosen.
                List<FloorModel1> mMaps = (List<FloorModel1>) datas;
                mFloors.clear();
                if (mMaps.isEmpty()) {
                    ToastUtils.showLong(this, "暂无楼层信息");
                    if (mPopupW != null) {
                        mPopupW.dismiss();
                    }
                } else {
                    mFloors.addAll(mMaps);
                    // mTaskAdp1 was built by choosePoint before this request was sent, so it is
                    // non-null here.
                    mTaskAdp1.notifyDataSetChanged(mFloors, mWheel1);
                }
            } else if (TextUtils.equals(tag, "get_floor_info_point")) {//点位出来后判断点位情况
                // Replaces the point list for the chosen floor. An empty reply shows a toast but
                // keeps the picker open, so another floor can be chosen.
                List<MapPointModel> mMaps = (List<MapPointModel>) datas;
                mPoints.clear();
                if (mMaps.isEmpty()) {
                    ToastUtils.showLong(this, "暂无楼层内的巡查点信息");
                } else {
                    mPoints.addAll(mMaps);
                    mTaskAdp2.notifyDataSetChanged(mPoints, mWheel2);
                }
            }
        }
    }


    /**
     * Prepares MarkerOptions for each point and stores them on the point; nothing is drawn here,
     * because hasLocat adds the markers. It stops at the first point missing a coordinate and
     * returns false, so no markers are drawn at all, although earlier points already hold their
     * options.
     */
    private boolean addMarkersToMapPoint(List<MapPointModel> mMaps) {

        for (MapPointModel mMap : mMaps) {
            // Latitude and longitude are strings, and each is checked for emptiness before being
            // parsed as a double.
            if (!StringUtils.isEmpty(mMap.getLatitude()) && !StringUtils.isEmpty(mMap.getLongitude())) {
                MarkerOptions options = new MarkerOptions();
                options.anchor(0.5f, 0.5f);
                options.position(new LatLng(Double.valueOf(mMap.getLatitude()), Double.valueOf(mMap.getLongitude()), true));
                options.title(mMap.getName());
                options.draggable(false);   //顶点是否允许拖动
                options.setFlat(false);
                options.period(10);
                // The local type shadows the field. Mode 1 points report their kind through
                // getType and rule points through getInsPointType; both use 1 for inside the wall
                // and 2 for outside.
                int type = this.type == 1 ? mMap.getType() : mMap.getInsPointType();
                // The inspection state picks the colour: 0 gives red, 1 gives yellow and anything
                // else gives green. For example, an outside-wall point with state 1 gets the
                // outside yellow icon. A kind other than 1 or 2 keeps the default marker icon.
                if (type == 1) { //围墙内
                    if (mMap.getIsInspected() == 0) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_nei_on_red)));
                    } else if (mMap.getIsInspected() == 1) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_nei_on_yellow)));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_nei_on_green)));
                    }
                } else if (type == 2) {//围墙外
                    if (mMap.getIsInspected() == 0) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_wai_on_red)));
                    } else if (mMap.getIsInspected() == 1) {
                        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_wai_on_yellow)));
                    } else {
                        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_wai_on_green)));
                    }
                }
                // The options are kept on the point so that hasLocat can add the marker later.
                mMap.setmOptions(options);
            } else {
                // One point without coordinates aborts drawing for the whole list.
                ToastUtils.showLong(this, "存在空点，导致无法绘制点信息");
                return false;
            }
        }
        return true;
    }

    /**
     * 获得所有点的位置，自适应地移动
     */
    public void hasLocat(List<MapPointModel> mPoints, boolean isClear) {
        if (isClear) {
            if (aMap != null) {
                aMap.clear();
            }
        }

        // The bounds grow to include every marker position, so the final view covers all points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapPointModel mPoint : mPoints) {
            // The returned marker replaces any earlier one on the point, so taps are matched
            // against the markers currently on screen.
            Marker mMarker = aMap.addMarker(mPoint.getmOptions());
            mPoint.setMarker(mMarker);
            builder.include(mMarker.getPosition());

        }
        // The value 150 is the padding in pixels between the outermost markers and the map edge.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    /**
     * 画线
     *
     * @param mPoints
     */
    public void drawLine(List<MapPointModel> mPoints, int color) {
        for (int i = 1; i < mPoints.size(); i++) {
            MapPointModel p1 = mPoints.get(i - 1);
            MapPointModel p2 = mPoints.get(i);
            routePlan(new LatLonPoint(Double.valueOf(p1.getLatitude()), Double.valueOf(p1.getLongitude())),
                    new LatLonPoint(Double.valueOf(p2.getLatitude()), Double.valueOf(p2.getLongitude())), ROUTE_TYPE_WALK, 0, color, mPoints.size() <= 2);
        }

    }


    /**
     * Starts an asynchronous walking search and then sets the listener on the shared RouteSearch.
     * Each call replaces the listener, but drawLine passes the same colour and zoom flag for every
     * segment, so whichever listener handles a result draws it the same way.
     */
    private void routePlan(LatLonPoint mStartPoint, LatLonPoint mEndPoint, int currentRouteType, int index, final int color, final boolean zoomToLine) {
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Only the walking type is handled; any other type sends no request.
        if (currentRouteType == ROUTE_TYPE_WALK) {

            // index is passed as the walking query's mode value, and drawLine always passes 0.
            RouteSearch.WalkRouteQuery walkQuery = new RouteSearch.WalkRouteQuery(fromAndTo, index);
            mRouteSearch.calculateWalkRouteAsyn(walkQuery);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    // Only the success code 1000 leads to drawing; any other code shows a
                    // "planning failed" toast.
                    if (errorCode == 1000) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                // Only the first path of each result is drawn.
                                WalkPath mWalkPath = result.getPaths().get(0);
                                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(aty, aMap,
                                        mWalkPath, result.getStartPos(), result.getTargetPos());
                                walkRouteOverlay.setWalkColor(color);
                                walkRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                                walkRouteOverlay.setDottedLine(true);
                                walkRouteOverlay.setStartBitmapDescriptor(R.drawable.ic_one);
                                walkRouteOverlay.setEndBitmapDescriptor(R.drawable.ic_one);
                                // Each segment uses its own overlay object, so lines from earlier
                                // segments stay on the map while this one is added.
                                walkRouteOverlay.removeFromMap();
                                walkRouteOverlay.addToMap();
                                // A single segment zooms to its own span; with more points the
                                // camera keeps the fit to all points set by hasLocat.
                                if (zoomToLine)
                                    walkRouteOverlay.zoomToSpan();
                            } else if (result != null && result.getPaths() == null) {
                                // A result whose path list is null shows a "no route can be
                                // planned" toast.
                                ToastUtils.showLong(getApplicationContext(), "暂无路径可规划");
                            }
                        } else {
                            // A null result or a null path list gets the same "no route" toast.
                            ToastUtils.showLong(getApplicationContext(), "暂无路径可规划");
                        }
                    } else {
                        ToastUtils.showLong(getApplicationContext(), "规划失败");

                    }
                }

                // Only walking searches are started, so these callbacks are left empty.
                @Override
                public void onBusRouteSearched(BusRouteResult result, int errorCode) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult result, int errorCode) {

                }

            });
        }
    }

}

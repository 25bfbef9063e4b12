/*
 * Shows inspection data on an AMap map in one of two modes: single points, or routes made of
 * ordered points. Requests from loadData report back through mViewController to updateViewWithTag,
 * which sorts the result by tag. That method builds marker options in addMarkersToMapPoint, adds
 * them in hasLocat (which stores each returned Marker on its point model), and joins each route
 * with a dotted polyline. Marker and info-window clicks find the clicked point by comparing those
 * stored markers. For a point flagged as duplicate, getRuleByPoint fetches every route through it
 * into mRules, which the info-window list shows. The order is onCreateView, then initMap and
 * setUpMap, and loadData runs once the map has loaded; onResume and a refresh event call loadData
 * again.
 */
package com.sytavel.ems.fragment;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.ems.activity.AroundMapDetailAty;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.ems.bean.RuleModel;
import com.sytavel.ems.bean.RulesModel;
import com.sytavel.ems.bean.WalkRouteOverlay;
import com.sytavel.ems.inteface.AroundContract;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.fragment.BaseCommFrg;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.baseadp.CommonAdapter;
import com.elvivia.lib_comview.view.baseadp.ViewHolder;
import com.elvivia.lib_comview.view.selview.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Map fragment that draws inspection points or routes, opens the detail page from a marker's info
 * window, and, for a point shared by several routes, lists every route through it. It acts as its
 * own mViewController callback target.
 */
public class AroundMap3Frg extends BaseCommFrg implements AroundContract.View, AMap.OnMyLocationChangeListener, View.OnClickListener, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener, AMap.OnInfoWindowClickListener, AMap.InfoWindowAdapter {

    /**
     * Root view inflated in onCreateView; initView looks up the MapView inside it, and
     * onCreateView returns it.
     */
    private View mView;
    private MapView mapView;
    /**
     * Set once by initMap. loadData returns early while it is still null, and every drawing method
     * here relies on it.
     */
    private AMap aMap;

    /**
     * Latest fix from onMyLocationChange, stored with mLocationLon; addLocatOption places the
     * own-position marker at these coordinates.
     */
    private double mLocationLat;
    private double mLocationLon;
    private Bundle savedInstanceState;
    private MyLocationStyle myLocationStyle;
    /**
     * The own-position marker. onMarkerClick and onInfoWindowClick compare against it so that
     * clicks on it are not matched against inspection points.
     */
    private Marker mLocationMarker;

    /**
     * Created in initMap and shared by every routePlan call; its single listener is replaced on
     * each call.
     */
    private RouteSearch mRouteSearch;
    /**
     * attachView sets this. Every network callback here passes status and data through it rather
     * than touching views directly.
     */
    private IViewController mViewController;
    /**
     * routePlan plans a route only when its routeType equals this value; drawLine always passes
     * it.
     */
    private final int ROUTE_TYPE_WALK = 3;//步行

    //所有需要描绘的路线集合
    private List<RulesModel> mSaveAllRules = new ArrayList<>();
    //所有需要取数据进行点的绘制的集合
    private List<MapPointModel> mSaveAllPoints = new ArrayList<>();

    /**
     * Selects both the request loadData sends and the list clickMarker searches. Only this
     * initializer assigns it in this class, so the route branch is the one taken.
     */
    private int type = 2;//当前的模式，1为点，2为线，默认是线
    /**
     * Filter passed to getMapPoints together with insItemTypeId; both start empty.
     */
    private String mPointType = "";//用于根据点查询
    private String insItemTypeId = "";//用于根据项目查询
    /**
     * Route filter passed to searchRules in line mode.
     */
    private String insWayId = "";//用于根据某一条线的id查询点，再将点绘制成线
    /**
     * Point id of the most recently matched marker, written by both clickMarker and render.
     */
    private String insPointId;
    /**
     * List inside the most recently rendered info window. render reassigns it, so later list
     * updates reach only the newest window.
     */
    private MyListView mInfoListv;

    //显示重合点的集合
    private List<RuleModel> mRules = new ArrayList<RuleModel>();
    /**
     * render recreates this adapter over the mRules list object. Code that changes mRules then
     * calls notifyDataSetChanged on it, so it must not run before the first render.
     */
    private CommonAdapter<RuleModel> mRuleAdp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupActivityComponent();
        mView = loadView(inflater, inflater.inflate(R.layout.frg_around_map, null, false));
        // initView must run before initMap, which uses mapView. attachView sets mViewController, which
        // every request callback calls into.
        initView();
        attachView();
        try {
            // RouteSearch's constructor declares AMapException. If it throws, aMap is never
            // assigned, the trace is only printed, and loadData then returns early on every call.
            initMap(savedInstanceState);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        mapView = (MapView) mView.findViewById(R.id.id_around_map);
    }

    /**
     * @param savedInstanceState
     * @throws AMapException 说明：
     *                       初始化地图及路线规划
     */
    private void initMap(Bundle savedInstanceState) throws AMapException {
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        mRouteSearch = new RouteSearch(frg);
        // The null check means setUpMap, with its listeners and location style, runs only the
        // first time a map is obtained.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    /**
     * 说明：
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registers this fragment for map-load, marker-click and info-window events and as the
        // info-window adapter. The location-change listener is attached later, in onMapLoaded.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);// 默认是不显示定位按钮的
        uiSettings.setZoomControlsEnabled(false);// 默认是true
        aMap.setMyLocationEnabled(true);// 可触发定位并显示当前位置

        setupLocationStyle();
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    /**
     * 设置自定义定位小蓝点
     */
    private void setupLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 10 * 1000 = 10000 ms between location requests.
        myLocationStyle.interval(10 * 1000);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fire_position_blue));// 设置小蓝点的图标
        // A zero stroke and a transparent fill leave the accuracy circle around the blue dot
        // invisible.
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 地图加载完成时会触发此回调
     */
    @Override
    public void onMapLoaded() {
        //检测定位事件
        aMap.setOnMyLocationChangeListener(this);
        //初始化数据
        loadData(true);

    }

    /**
     * 定位监听的方法
     */
    @Override
    public void onMyLocationChange(Location location) {
        // Every fix replaces the previous marker. Only the latest is kept in mLocationMarker for
        // the click filter.
        if (location != null) {
            //经纬度
            mLocationLat = location.getLatitude();
            mLocationLon = location.getLongitude();
            if (mLocationMarker != null) {
                mLocationMarker.remove();
            }
            // Built from the coordinates assigned just above, so each new marker sits at the
            // current fix.
            mLocationMarker = aMap.addMarker(addLocatOption());
        }
    }

    /**
     * Marker options for the own-position marker. The 0.5/0.5 anchor centres the icon on the fix,
     * and the snippet labels it as the user's own location.
     */
    public MarkerOptions addLocatOption() {
        MarkerOptions mOption = new MarkerOptions();
        mOption.snippet("我的位置")//窗口显示
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_fire_position_blue)))
                .draggable(false)//不可拖动
                .anchor(0.5f, 0.5f)//锚点
                .position(new LatLng(mLocationLat, mLocationLon, true))
                .setFlat(false);//是否平贴地图
        return mOption;
    }

    /**
     * Finds which point a clicked marker belongs to. In route mode every route is scanned to the
     * end, because one point may belong to several routes. With isJump false (marker click), it
     * records the point id and, for a duplicate point, requests all routes through it; the answer
     * reaches updateViewWithTag under "find_coincident_point". With isJump true (info-window
     * click), it opens the detail activity for the owning route, but only while mRules is still
     * empty.
     */
    public void clickMarker(Marker marker, boolean isJump) {
        //单个点的查询
        if (type == 1) {
            if (mSaveAllPoints != null && mSaveAllPoints.size() > 0) {
                for (MapPointModel item : mSaveAllPoints) {
                    item.getMarker().equals(marker);
                }
            }
        } else if (type == 2) {//线路的查询
            if (mSaveAllRules != null && mSaveAllRules.size() > 0) {
                for (final RulesModel itemRules : mSaveAllRules) {
                    List<MapPointModel> points = itemRules.getPoints();
                    if (!points.isEmpty()) {
                        for (MapPointModel itemPoint : points) {
                            // Matching relies on the marker that hasLocat stored on each point.
                            // Points of a skipped route have none and never match.
                            if (marker.equals(itemPoint.getMarker())) {
                                if (isJump) {
                                    insPointId = itemPoint.getInsPointId();
                                    // mRules is empty only while render has not filled it, for
                                    // example when a duplicate point's route request has not
                                    // returned or has failed. Otherwise the list rows in the info
                                    // window lead to the detail page.
                                    if (mRules.isEmpty()) {
                                        Intent intent = new Intent(frg, AroundMapDetailAty.class);
                                        intent.putExtra("type", 2);
                                        // Appending an empty string sends the task id as a String
                                        // extra.
                                        intent.putExtra("instaskid", itemRules.getInsway().getInsTaskId() + "");//检查线
                                        // The route id goes under the "mSaveRulesId" key; the
                                        // "type" extra of 2 matches the value used from the
                                        // info-window list.
                                        intent.putExtra("mSaveRulesId", itemRules.getInsway().getInsWayId());
                                        showActivity(frg, intent);
                                    }
                                } else {
                                    insPointId = itemPoint.getInsPointId();
                                    //判断是否存在重合点
                                    if (itemPoint.getIsDuplicate() == 1) {

                                        //根据insPointId查询线路
                                        Map<String, String> headers = new HashMap<String, String>();
                                        headers.put("token", "xxx");
                                        headers.put("parkId", "xxx");
                                        headers.put("ems", "true");
                                        // The token comes from SPUtils and the point id from the
                                        // matched point. The callback does not touch views; it
                                        // reports a status code and hands the data to
                                        // mViewController.
                                        RetrofitFactory.getInstance(MyApplication.getgAppContext()).create(RequestService.class)
                                                .getRuleByPoint(SPUtils.get("token"), itemPoint.getInsPointId(), "true")
                                                .enqueue(new MyCallback<Result<List<RuleModel>>>(getActivity()) {

                                                    @Override
                                                    protected void onSuccess(Result<List<RuleModel>> resp) {
                                                        // Only a null response counts as failure here. A
                                                        // null data list is forwarded, and updateViewWithTag
                                                        // ignores a null payload after dismissing the
                                                        // progress HUD.
                                                        if (resp != null) {
                                                            mViewController.onLoadingStatus(mViewController, false, 1003, 1003, "");//查询成功后刷新界面
                                                            mViewController.updateViewWithTag(resp.getData(), "find_coincident_point");
                                                        } else {
                                                            mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                                                        }
                                                    }

                                                    @Override
                                                    protected void onFail(String msg, int errorCode) {
                                                        mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                                                    }

                                                    @Override
                                                    public void onTokenOut() {
                                                        // Expired token reports the same failure code as
                                                        // onFail, but with an empty message.
                                                        mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "");
                                                    }
                                                });
                                    }
                                }
                            }
                        }
                    } else {
                        // Shown for every route that has no points, even when the clicked marker
                        // matched another route.
                        ToastUtils.showLong(getActivity(), "点为空");
                    }
                }
            }
        }
    }

    /**
     * 点击marker
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Cleared before matching so the list from the previous marker does not appear in this
        // marker's info window; render and the route request fill it again.
        mRules.clear();
        if (aMap != null && marker != null) {
            if (mLocationMarker != null) {
                // Skips the own-position marker; any other marker goes to clickMarker without
                // opening a page.
                if (!mLocationMarker.equals(marker)) {
                    clickMarker(marker, false);
                }
            } else {
                clickMarker(marker, false);
            }
        } else {
            ToastUtils.showLong(getActivity(), "mark点击事件，amap为null");
        }
        // Returning false leaves the click unconsumed, so the map's default marker-click handling
        // still runs.
        return false;
    }

    /**
     * 点击弹窗的回调
     *
     * @param marker
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if (aMap != null && marker != null) {
            if (mLocationMarker != null) {
                if (!mLocationMarker.equals(marker)) {
                    // Same own-position filter as onMarkerClick, but with isJump true, so a match
                    // may open the detail activity.
                    clickMarker(marker, true);
                }
            } else {
                clickMarker(marker, true);
            }
        } else {
            ToastUtils.showLong(getActivity(), "infow点击事件，amap为null");
        }
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     *
     * @param marker 需要重写的infowindow的标记
     * @return 返回自定以infowindow的view
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // Both getInfoWindow and getInfoContents inflate the same layout and fill it through
        // render.
        View view = LayoutInflater.from(frg).inflate(R.layout.layout_sel_info_window, null);
        render(marker, view);
        return view;
    }


    /**
     * 渲染infowindow的内容
     *
     * @param marker 需要重写的infowindow的标记
     * @param view   infowindow的view
     */
    public void render(Marker marker, View view) {
        // For inspection markers the title is the point name set in addMarkersToMapPoint.
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.id_title_txt));
        titleUi.setText(title);
        mInfoListv = (MyListView) view.findViewById(R.id.id_info_listv);
        // Each row gets a fixed px400 × px100 size, and its text colour comes from
        // ImageUtils.returnColor of the row position.
        mRuleAdp = new CommonAdapter<RuleModel>(frg, mRules, R.layout.item_info_rule) {
            @Override
            public void convert(final ViewHolder helper, RuleModel item) {
                TextView mTxt = (TextView) helper.getViewById(R.id.id_info_rule_txt);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        (int) frg.getResources().getDimension(R.dimen.px400),
                        (int) frg.getResources().getDimension(R.dimen.px100));
                mTxt.setLayoutParams(lp);
                mTxt.setText(item.getWayName());
                mTxt.setTextColor(ImageUtils.returnColor(helper.getPosition()));
            }
        };
        mInfoListv.setAdapter(mRuleAdp);
        mInfoListv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mRules directly, so the adapter rows and mRules must stay
                // in the same order.
                RuleModel rules = mRules.get(position);
                Intent intent = new Intent(frg, AroundMapDetailAty.class);
                intent.putExtra("type", 2);
                intent.putExtra("instaskid", rules.getInsTaskId() + "");//检查点
                intent.putExtra("mSaveRulesId", rules.getInsWayId());
                showActivity(frg, intent);
            }
        });

        // Repeats the marker lookup from clickMarker while the window is drawn. A duplicate point
        // starts a route request, and the result arrives later. Any other point shows its owning
        // route at once.
        if (mSaveAllRules != null && mSaveAllRules.size() > 0) {
            for (final RulesModel itemRules : mSaveAllRules) {
                List<MapPointModel> points = itemRules.getPoints();
                if (!points.isEmpty()) {
                    for (MapPointModel itemPoint : points) {
                        if (marker.equals(itemPoint.getMarker())) {
                            // Also set here, so showing the window records the point even without
                            // a click.
                            insPointId = itemPoint.getInsPointId();
                            //判断是否存在重合点
                            if (itemPoint.getIsDuplicate() == 1) {

                                //根据insPointId查询线路
                                Map<String, String> headers = new HashMap<String, String>();
                                headers.put("token", "xxx");
                                headers.put("parkId", "xxx");
                                headers.put("ems", "true");
                                RetrofitFactory.getInstance(MyApplication.getgAppContext()).create(RequestService.class)
                                        .getRuleByPoint(SPUtils.get("token"), itemPoint.getInsPointId(), "true")
                                        .enqueue(new MyCallback<Result<List<RuleModel>>>(getActivity()) {

                                            @Override
                                            protected void onSuccess(Result<List<RuleModel>> resp) {
                                                if (resp != null) {
                                                    mViewController.onLoadingStatus(mViewController, false, 1003, 1003, "");//查询成功后刷新界面
                                                    mViewController.updateViewWithTag(resp.getData(), "find_coincident_point");
                                                } else {
                                                    mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                                                }
                                            }

                                            @Override
                                            protected void onFail(String msg, int errorCode) {
                                                mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                                            }

                                            @Override
                                            public void onTokenOut() {
                                                mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "");
                                            }
                                        });
                            } else {
                                if (mInfoListv != null) {
                                    mInfoListv.setVisibility(View.VISIBLE);
                                }
                                // Cleared before each match, so if several routes held this
                                // marker, only the last route scanned would remain.
                                mRules.clear();
                                //展示单个
                                List<RuleModel> mRulesSin = new ArrayList<>();
                                mRulesSin.add(itemRules.getInsway());
                                mRules.addAll(mRulesSin);
                                if (mInfoListv != null) {
                                    mInfoListv.setVisibility(View.VISIBLE);
                                    // The height grows with the row count so every row shows:
                                    // three routes give three times px100.
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                            (int) frg.getResources().getDimension(R.dimen.px400),
                                            (int) frg.getResources().getDimension(R.dimen.px100) * mRules.size());
                                    mInfoListv.setLayoutParams(lp);
                                }
                                // The adapter reads mRules directly, so notifying it shows the new
                                // row; reloadMap then redraws the map.
                                mRuleAdp.notifyDataSetChanged();
                                aMap.reloadMap();
                            }
                        }
                    }
                } else {
                    ToastUtils.showLong(getActivity(), "点为空");
                }
            }
        }
    }

    /**
     * 监听自定义infowindow窗口的infocontents事件回调
     *
     * @param marker 需要重写的infowindow的标记
     * @return 返回自定以infowindow的view
     */
    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(frg).inflate(R.layout.layout_sel_info_window, null);
        render(marker, view);
        return view;
    }


    /**
     * 生命周期
     */

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs each lifecycle call forwarded to it here and below. onResume also reloads
        // data, so returning to the fragment redraws the markers.
        mapView.onResume();
        loadData(true);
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
    public void attachView() {
        mViewController = this;
    }

    /**
     * 跳转到登录页面
     */
    @Override
    public void toLoginAct(final boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    @Override
    public void setupActivityComponent() {

    }

    /**
     * 说明：
     * 获取巡检到的点，并进行地图清除点进行点的绘制
     */
    public void loadData(boolean isShow) {
        // Guards the case where initMap failed and no map exists.
        if (aMap == null) {
            return;
        }
        if (type == 1) {
            //声明参数
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("token", "xxx");
            headers.put("parkId", "xxx");
            headers.put("ems", "true");
            // Point-mode query: project and department come from Session, filtered by mPointType
            // and insItemTypeId.
            RetrofitFactory.getInstance(MyApplication.getgAppContext()).create(RequestService.class)
                    .getMapPoints(SPUtils.get("token"), Session.getProjectId(), mPointType, insItemTypeId, Session.getDeptId(), "true")
                    .enqueue(new MyCallback<Result<List<MapPointModel>>>(getActivity()) {

                        @Override
                        protected void onSuccess(Result<List<MapPointModel>> resp) {
                            if (resp != null) {
                                // A non-empty list goes to "find_map_point". An empty list clears
                                // the saved points and every overlay, including the own-position
                                // marker.
                                if (resp.getData().size() > 0) {
                                    mViewController.onLoadingStatus(mViewController, false, 1003, 1003, "");//查询成功后刷新界面
                                    mViewController.updateViewWithTag(resp.getData(), "find_map_point");
                                } else {
                                    mViewController.onLoadingStatus(mViewController, false, 1004, 1004, "");
                                    mSaveAllPoints.clear();
                                    if (null != aMap) {
                                        aMap.clear();
                                    }
                                }
                            } else {
                                mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                            }
                        }

                        @Override
                        protected void onFail(String msg, int errorCode) {
                            mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                        }

                        @Override
                        public void onTokenOut() {
                            mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "");
                        }
                    });

        } else if (type == 2) {

            //声明参数
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("token", "xxx");
            headers.put("parkId", "xxx");
            headers.put("ems", "true");
            // Line-mode query: "2" and insWayId sit in the request's third and fourth arguments;
            // project and department come from Session.
            RetrofitFactory.getInstance(MyApplication.getgAppContext()).create(RequestService.class)
                    .searchRules(SPUtils.get("token"), Session.getProjectId(), "2", insWayId, Session.getDeptId(), "true")
                    .enqueue(new MyCallback<Result<List<RulesModel>>>(getActivity()) {

                        @Override
                        protected void onSuccess(Result<List<RulesModel>> resp) {
                            if (resp != null) {
                                if (resp.getData().size() > 0) {
                                    mViewController.onLoadingStatus(mViewController, false, 1003, 1003, "");//查询成功后刷新界面
                                    mViewController.updateViewWithTag(resp.getData(), "find_map_line");
                                } else {
                                    mViewController.onLoadingStatus(mViewController, false, 1004, 1004, "");
                                    // On an empty answer the map and mSaveAllPoints are cleared,
                                    // while mSaveAllRules keeps its previous routes.
                                    mSaveAllPoints.clear();
                                    if (null != aMap) {
                                        aMap.clear();
                                    }
                                    ToastUtils.showLong(getActivity(), "暂无任何点的信息！");
                                }
                            } else {
                                mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                            }
                        }

                        @Override
                        protected void onFail(String msg, int errorCode) {
                            mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "查询失败");
                        }

                        @Override
                        public void onTokenOut() {
                            mViewController.onLoadingStatus(mViewController, false, 1002, 1002, "");
                        }
                    });
        }
    }

    /**
     * Reloads data when the event's data string equals "refresh_map"; other events are ignored.
     */
    public void eventUpdate(GridsBaseEvent event) {
        if (TextUtils.equals(event.data, "refresh_map")) {
            loadData(false);
        }
    }

    @Override
    public <T> void updateViewWithTag(final T t, String tag) {
        // Dismissed before the null check, so the progress HUD closes even when there is no
        // payload.
        SVProgressHUDDismiss(frg);
        if (null != t) {
            // Point mode replaces the saved points. If any point lacks coordinates,
            // addMarkersToMapPoint returns false and nothing is drawn; otherwise hasLocat clears
            // the map before adding markers.
            if (TextUtils.equals(tag, "find_map_point")) {//用于显示多个点
                List<MapPointModel> mMaps = (List<MapPointModel>) t;
                mSaveAllPoints.clear();
                mSaveAllPoints.addAll(mMaps);
                if (mSaveAllPoints.isEmpty()) {
                    ToastUtils.showLong(getActivity(), "暂无任何点的信息");
                } else {
                    //绘制点
                    if (addMarkersToMapPoint(mSaveAllPoints)) {
                        //绘制marker
                        hasLocat(mSaveAllPoints, true);
                    }
                }
            } else if (TextUtils.equals(tag, "find_map_line")) {//用于显示多个线
                List<RulesModel> mMaps = (List<RulesModel>) t;
                if (mMaps.size() > 0) {
                    mSaveAllRules.clear();
                    mSaveAllRules.addAll(mMaps);
                    if (mSaveAllRules.isEmpty()) {
                        aMap.clear();
                        ToastUtils.showLong(getActivity(), "暂无任何路线的信息");
                    } else {
                        if (null != aMap) {
                            // The map is cleared once before drawing all routes; hasLocat gets
                            // false so routes pile up instead of erasing each other.
                            aMap.clear();
                        }
                        //设置颜色
                        for (int i = 0; i < mSaveAllRules.size(); i++) {
                            List<MapPointModel> points = mSaveAllRules.get(i).getPoints();
                            if (!points.isEmpty()) {
                                // A route with any point lacking coordinates is skipped whole: no
                                // markers and no line.
                                if (addMarkersToMapPoint(points)) {
                                    //绘制marker
                                    hasLocat(points, false);
                                    //绘制虚线
                                    drawDashedLine(points, ImageUtils.returnColor(i));
                                }
                            }
                        }
                    }
                } else {
                    aMap.clear();
                    ToastUtils.showLong(getActivity(), "暂无任何路线的信息");
                }

            } else if (TextUtils.equals(tag, "find_coincident_point")) {//用于展示重合点
                // Posted to the UI thread because it changes list views and the adapter.
                frg.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Fills the info-window list with every route through the duplicate point.
                        // Each row is px100 high, so the list grows with the route count.
                        List<RuleModel> ruleModels = (List<RuleModel>) t;
                        if (mInfoListv != null) {
                            mInfoListv.setVisibility(View.VISIBLE);
                        }
                        mRules.clear();
                        mRules.addAll(ruleModels);
                        if (mInfoListv != null) {
                            mInfoListv.setVisibility(View.VISIBLE);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    (int) frg.getResources().getDimension(R.dimen.px400),
                                    (int) frg.getResources().getDimension(R.dimen.px100) * mRules.size());
                            mInfoListv.setLayoutParams(lp);
                        }
                        mRuleAdp.notifyDataSetChanged();
                        aMap.reloadMap();
                    }
                });
            }
        }
    }

    @Override
    public boolean hasDataInPage() {
        return true;
    }

    /**
     * 说明：
     * 为每个点生成marker的配置
     *
     * @param points
     * @return 存在空坐标的点时返回false
     */
    private boolean addMarkersToMapPoint(List<MapPointModel> points) {
        // Builds options for each point in order and stores them with setmOptions. It stops at the
        // first point missing a latitude or longitude and returns false; earlier points keep their
        // new options, later ones keep their old ones. A non-numeric coordinate string makes
        // Double.valueOf throw NumberFormatException, which propagates to the caller.
        for (MapPointModel item : points) {
            //纬度和经度都不为空
            if (!StringUtils.isEmpty(item.getLatitude()) && !StringUtils.isEmpty(item.getLongitude())) {
                MarkerOptions mOption = new MarkerOptions();
                mOption.anchor((float) 0.5, (float) 0.5)
                        .position(new LatLng(Double.valueOf(item.getLatitude()), Double.valueOf(item.getLongitude()), true))
                        .title(item.getName())
                        .draggable(false)
                        .setFlat(false)
                        .period(10);
                // getResources needs an attached fragment, so icons are set only while the
                // fragment is added; otherwise the default marker icon remains.
                if (isAdded() && !isDetached()) {
                    // Icon chosen from point type 1 or 2 and from the inspection state 0, 1 or any
                    // other value. For example, type 2 with state 1 gets ic_around_wai_on_yellow.
                    // Other point types keep the default icon.
                    if (item.getInsPointType() == 1) {
                        if (item.getIsInspected() == 0) {
                            mOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_nei_on_red)));
                        } else if (item.getIsInspected() == 1) {
                            mOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_nei_on_yellow)));
                        } else {
                            mOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_nei_on_green)));
                        }
                    } else if (item.getInsPointType() == 2) {
                        if (item.getIsInspected() == 0) {
                            mOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_wai_on_red)));
                        } else if (item.getIsInspected() == 1) {
                            mOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_wai_on_yellow)));
                        } else {
                            mOption.icon(BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_around_wai_on_green)));
                        }
                    }
                }
                item.setmOptions(mOption);
            } else {
                ToastUtils.showLong(getActivity(), "存在空点，导致无法绘制点信息");
                return false;
            }
        }
        return true;
    }

    /**
     * 说明：
     * 将点的marker添加到地图上，并移动视角以显示所有点
     */
    public void hasLocat(List<MapPointModel> mPoints, boolean isClear) {
        // Callers pass only non-empty lists whose options were just built. Each marker returned by
        // addMarker is stored on its point, which is how the click handlers later recognise it.
        if (isClear) {
            if (null != aMap) {
                aMap.clear();
            }
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapPointModel itemPoint : mPoints) {
            //单个marker添加，添加好后返回来一个marker对象
            Marker marker = aMap.addMarker(itemPoint.getmOptions());
            //设置marker
            itemPoint.setMarker(marker);
            //获取所有需要进行显示在地图上的点
            builder.include(marker.getPosition());
        }
        // Fits the camera to every marker in this list, with 150 px of padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 150));
    }

    /**
     * 说明：
     * 按步行路线规划依次连接相邻的点
     *
     * @param mPoints
     * @param color
     */
    public void drawLine(List<MapPointModel> mPoints, int color) {
        // Plans walking routes between consecutive points, so n points give n − 1 requests; for
        // example, 4 points give 3.
        if (mPoints.size() > 1) {
            //用于构建线
            for (int i = 1; i < mPoints.size(); i++) {
                MapPointModel startModel = mPoints.get(i - 1);
                MapPointModel endModel = mPoints.get(i);
                LatLonPoint startLat = new LatLonPoint(Double.valueOf(startModel.getLatitude()), Double.valueOf(startModel.getLongitude()));
                LatLonPoint endLat = new LatLonPoint(Double.valueOf(endModel.getLatitude()), Double.valueOf(endModel.getLongitude()));
                routePlan(startLat, endLat, ROUTE_TYPE_WALK, 0, color);
            }
        }
    }

    /**
     * 说明：
     *
     * @param startLat  起点
     * @param endLat    终点
     * @param routeType 路线类型 3 代表walk
     * @param mode
     * @param color
     */
    private void routePlan(LatLonPoint startLat, LatLonPoint endLat, int routeType, int mode, final int color) {
        // Acts only for the walking type; other route types return without doing anything.
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLat, endLat);
        // fromAndTo包含路径规划的起点和终点
        if (routeType == ROUTE_TYPE_WALK) {// 步行规划
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);

            mRouteSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            // Replaces the single listener on mRouteSearch, so each result is drawn with the
            // colour captured by the most recent call.
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    // 1000 is AMap's success code for route searches.
                    if (errorCode == 1000) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                // Only the first suggested path is drawn, as a dotted line in the
                                // given colour without node icons.
                                final WalkPath walkPath = result.getPaths()
                                        .get(0);
                                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                                        frg, aMap, walkPath,
                                        result.getStartPos(),
                                        result.getTargetPos());
                                walkRouteOverlay.setWalkColor(color);
                                walkRouteOverlay.setNodeIconVisibility(false);
                                walkRouteOverlay.setDottedLine(true);
                                walkRouteOverlay.setStartBitmapDescriptor(R.drawable.ic_one);
                                walkRouteOverlay.setEndBitmapDescriptor(R.drawable.ic_one);
                                // Any overlay this object already drew is removed before adding
                                // it; zoomToSpan then moves the camera to this path.
                                walkRouteOverlay.removeFromMap();
                                walkRouteOverlay.addToMap();
                                walkRouteOverlay.zoomToSpan();
                            } else if (result != null && result.getPaths() == null) {
                                ToastUtils.showLong(getActivity(), "暂无路径可规划");
                            }
                        } else {
                            ToastUtils.showLong(getActivity(), "暂无路径可规划");
                        }
                    } else {
                        ToastUtils.showLong(getActivity(), "规划失败");
                    }
                }

                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });
        }
    }

    /**
     * @param mAllPoints 座标点集合
     * @param toColor    想要展示的颜色
     *                   作用：绘制虚线
     */
    private void drawDashedLine(List<MapPointModel> mAllPoints, int toColor) {
        // Draws straight dotted segments 10 px wide, joining the points in list order, without
        // route planning. It is called only after addMarkersToMapPoint confirmed every point has
        // coordinates.
        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.width(10);
        lineOptions.color(toColor);
        lineOptions.setDottedLine(true);//绘制虚线
        for (MapPointModel item : mAllPoints) {
            LatLng dashed = new LatLng(Double.valueOf(item.getLatitude()), Double.valueOf(item.getLongitude()));
            lineOptions.add(dashed);
        }
        aMap.addPolyline(lineOptions);
    }

}

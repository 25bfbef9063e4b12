/*
 * Shows one inspection orbit's points on an AMap map beside a horizontal strip of their pictures.
 * Once the map has loaded, loadData fetches the points for the orbit id from the intent.
 * updateViewWithTag copies them into mSaveAllPoints, the list that both the adapter and the map
 * code read. Marker options are built for every point first, then markers are added and the camera
 * fitted to them, then a walking route is requested between each pair of neighbours and drawn as a
 * dotted line. Tapping a point marker scrolls the strip to that point, and tapping a picture opens
 * the image viewer with that point's image paths.
 */
package com.sytavel.ems.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.sytavel.activity.ImageDetailsActivity2;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.ems.adapter.AroundResultAdp;
import com.sytavel.ems.bean.MapPointModel;
import com.sytavel.ems.bean.WalkRouteOverlay;
import com.sytavel.ems.inteface.AroundContract;
import com.sytavel.ems.view.ScrollRecycler;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.StaticObjectUtils;
import com.sytavel.utils.ToastUtils;
import com.hq.lib_baserecycle.BaseQuickAdapter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AroundResult3Aty extends BaseCommAty implements
        AroundContract.View,
        AMap.OnMyLocationChangeListener,
        AMap.OnMapLoadedListener,
        AMap.OnMarkerClickListener,
        AMap.OnInfoWindowClickListener,
        AMap.InfoWindowAdapter {
    private MapView mapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Used both as the route type that routePlan checks and as the key passed to
     * ImageUtils.returnColor for the line color.
     */
    private final int ROUTE_TYPE_WALK = 3;
    private RouteSearch mRouteSearch;
    /**
     * Holds the same list object that initV hands to the adapter, so it is refilled in place with
     * clear and addAll rather than reassigned; index i in the strip and index i here are the same
     * point.
     */
    private List<MapPointModel> mSaveAllPoints = new ArrayList<>();
    /**
     * Latitude and longitude of the latest location fix; addLocatOption reads them, so they must
     * be set before it is called.
     */
    private double mLocationLat;
    private double mLocationLon;
    private IViewController mView;
    /**
     * The marker for the user's own position, excluded from the scroll-to-point handling in the
     * click callbacks.
     */
    private Marker mLocationMarker;
    private AroundResultAdp mResultPicAdp;
    private String orbitId;
    ScrollRecycler mRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initV, which looks up views, and initV must come before
        // initMap, which uses the mapView that initV assigns.
        this.setupActivityComponent();
        setContentView(R.layout.frg_around_map);
        attachView();
        initV();
        try {
            // initMap declares AMapException because the RouteSearch constructor can throw it; the
            // exception is only printed, and the activity carries on.
            initMap(savedInstanceState);
        } catch (AMapException e) {
            e.printStackTrace();
        }//地图集合渲染

    }


    public void initV() {
        // The orbit id sent with the point request in loadData; if the extra is absent it stays
        // null.
        orbitId = getIntent().getStringExtra("record_task_insorbitid");
        mapView = this.findViewById(R.id.id_around_map);
        TextView mTitleText = findViewById(R.id.id_around_title_txt);
        mTitleText.setText("巡查结果");
        findViewById(R.id.id_around_title_rela).setVisibility(View.VISIBLE);
        findViewById(R.id.id_around_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AroundResult3Aty.this.finish();
            }
        });
        mRecycler = findViewById(R.id.id_map_recycler);
        mRecycler.setVisibility(View.VISIBLE);
        // The strip scrolls sideways, one item per point, and clickMarker moves it by point index.
        LinearLayoutManager layoutManager = new LinearLayoutManager(aty);
        mRecycler.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mResultPicAdp = new AroundResultAdp(R.layout.item_result_pic, mSaveAllPoints);
        mRecycler.setAdapter(mResultPicAdp);
        mRecycler.setItemAnimator(new DefaultItemAnimator());

        mResultPicAdp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Image paths are stored as one comma-separated string, for example "a.jpg,b.jpg"
                // yields two entries while "a.jpg" yields one; an empty string opens nothing.
                String imagePaths = mSaveAllPoints.get(position).getImagePaths();
                List<String> images = new ArrayList<>();
                if (StringUtils.isEmpty(imagePaths))
                    return;
                if (!imagePaths.contains(","))
                    images.add(imagePaths);
                else {
                    images.addAll(Arrays.asList(imagePaths.split(",")));
                }
                // The URL list is handed to the viewer through StaticObjectUtils, not through the
                // intent, so it must be set before toDetailPreAct starts the activity.
                StaticObjectUtils.setImageUrls((ArrayList<String>) images);
                toDetailPreAct(position);
            }
        });
    }

    private void toDetailPreAct(int Pos) {
        Intent photoIt = new Intent(aty, ImageDetailsActivity2.class);
        photoIt.putExtra("image_o'nposition", Pos);
        photoIt.putExtra("key_type", 1);
        startActivityForResult(photoIt, 10);
        overridePendingTransitionEnter();
    }

    private void initMap(Bundle savedInstanceState) throws AMapException {
        // MapView needs onCreate with the saved state before getMap is used; the matching
        // onResume, onPause, onSaveInstanceState and onDestroy calls are forwarded further down.
        mapView.onCreate(savedInstanceState);

        mRouteSearch = new RouteSearch(aty);

        // The null check keeps setUpMap from running twice if initMap is called while aMap is
        // already set.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true); // 设置默认定位按钮是否显示
        uiSettings.setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);

        setupLocationStyle();
        // 绑定地图加载、Marker 点击及信息窗口事件
        aMap.setOnMapLoadedListener(this);
        aMap.setOnMarkerClickListener(this);
        aMap.setOnInfoWindowClickListener(this);
        aMap.setInfoWindowAdapter(this);
    }

    // 自定义系统定位小蓝点
    private void setupLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        // Asks the map for a location fix every 10000 milliseconds, which drives
        // onMyLocationChange.
        myLocationStyle.interval(10000);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_fire_position_blue));
        myLocationStyle.strokeWidth(0);
        // The accuracy circle gets no stroke and a transparent fill, so only the icon shows.
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 注册监听
     */
    @Override
    public void onMapLoaded() {
        // The location listener and the data load both wait for the map to finish loading, so
        // markers and routes are never added to a map that is not ready.
        aMap.setOnMyLocationChangeListener(this);// 定位变化时的回调函数
        loadData();
    }

    /*
     * 定位成功后回调函数
     */
    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            mLocationLat = location.getLatitude();
            mLocationLon = location.getLongitude();
            // The previous marker is replaced on every update; mLocationMarker holds the current
            // one, which is the one the click handlers leave out.
            if (mLocationMarker != null)
                mLocationMarker.remove();
            mLocationMarker = aMap.addMarker(addLocatOption());
        }
    }

    /**
     * 当前位置的标记
     *
     * @return 当前位置的标记选项
     */
    public MarkerOptions addLocatOption() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.snippet("我的位置");
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_fire_position_blue)));
        markerOptions.draggable(false);
        markerOptions.anchor(0.5f, 0.5f);
        // Built from the last stored fix; with no fix yet both values are still 0.0.
        LatLng latLng = new LatLng(mLocationLat, mLocationLon, true);
        markerOptions.position(latLng);
        markerOptions.setFlat(false);
        return markerOptions;
    }

    /**
     * Compares every point's marker to the clicked one and scrolls the strip to each match, so
     * with several matches the last index wins; a point whose marker was never set would make
     * getMarker return null here.
     */
    private void clickMarker(Marker marker) {
        for (int i = 0; i < mSaveAllPoints.size(); i++) {
            if (mSaveAllPoints.get(i).getMarker().equals(marker))
                mRecycler.scrollToPosition(i);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map carry on with its own default marker-click handling after
        // the strip scrolls.
        if (aMap == null) {
            return false;
        }
        if (marker == null) {
            return false;
        }
        if (mLocationMarker != null) {
            if (!mLocationMarker.equals(marker)) {
                clickMarker(marker);
            }
        } else {
            clickMarker(marker);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Same filtering as onMarkerClick: the user's own location marker never moves the strip.
        if (aMap == null) {
            return;
        }
        if (marker == null) {
            return;
        }
        if (mLocationMarker != null) {
            if (!mLocationMarker.equals(marker)) {

                clickMarker(marker);
            }
        } else {

            clickMarker(marker);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Both info-window callbacks inflate the same layout and fill only the title, which
        // addMarkersToMapPoint sets from the point name.
        View view = LayoutInflater.from(aty).inflate(R.layout.layout_sel_info_window, null);
        render(marker, view);
        return view;
    }

    public void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = view
                .findViewById(R.id.id_title_txt);
        titleUi.setText(title);
    }

    @Override
    public View getInfoContents(Marker marker) {
        View view = LayoutInflater.from(aty).inflate(R.layout.layout_sel_info_window, null);
        render(marker, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        StatusBarUtil.setStatusBarColor(aty, R.color.bk);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    protected boolean isSupportSwipeback() {
        return false;
    }

    @Override
    public void attachView() {
        mView = this;
    }

    @Override
    public void toLoginAct(boolean isneedcallback) {
        toLoginActBase(isneedcallback);
    }

    @Override
    public boolean hasDataInPage() {
        // Always reports that the page holds data.
        return true;
    }

    public void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("token","xxx");
        map.put("parkId","xxx");
        map.put("ems","true");
        // Only the arguments in this call reach the request: the stored token, the project id, the
        // orbit id and "true".
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .getAroundOrbitAndPic(SPUtils.get("token"),Session.getProjectId(),orbitId,"true")
                .enqueue(new MyCallback<Result<List<MapPointModel>>>(getApplicationContext()) {
                    @Override
                    protected void onSuccess(Result<List<MapPointModel>> resp) {
                        // A non-null response is passed on even when its data is null;
                        // updateViewWithTag then returns early on the null list.
                        if (resp != null) {
                            // Status code 1003 is used on success and 1002 on failure and token
                            // expiry, each with loading turned off.
                            mView.onLoadingStatus(mView, false, 1003, 1003, "");
                            mView.updateViewWithTag(resp.getData(), "find_map_point");
                        } else {
                            mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        mView.onLoadingStatus(mView, false, 1002, 1002, "查询失败");
                    }

                    @Override
                    public void onTokenOut() {
                        mView.onLoadingStatus(mView, false, 1002, 1002, "");
                    }
                });
    }

    @Override
    public <T> void updateViewWithTag(T t, String tag) {
        SVProgressHUDDismiss();
        // Any other tag or a null payload leaves the points, map and adapter as they were, apart
        // from dismissing the progress HUD.
        if (t == null || !TextUtils.equals(tag, "find_map_point")) {
            return;
        }
        final List<MapPointModel> mMaps = (List<MapPointModel>) t;

        mSaveAllPoints.clear();
        mSaveAllPoints.addAll(mMaps);
        // An empty result shows a toast and leaves the old map overlays in place; only a non-empty
        // result clears the map before redrawing.
        if (mSaveAllPoints.isEmpty()) {
            ToastUtils.showLong(this, "暂无任何路线信息");
        } else {
            if (aMap != null)
                aMap.clear();
            // Drawing happens in a fixed order: options for every point, then markers plus camera
            // fit in hasLocat, then routes; hasLocat relies on the options set here.
            boolean isPointYes = addMarkersToMapPoint(mSaveAllPoints);
            if (isPointYes) {//是否地图附点正常
                hasLocat(mSaveAllPoints, false);
                drawLine(mSaveAllPoints, ImageUtils.returnColor(ROUTE_TYPE_WALK));
            }
        }

        // Runs for both empty and non-empty results so the strip always matches mSaveAllPoints.
        mResultPicAdp.notifyDataSetChanged();
    }

    //为每个点生成标记选项，存在空坐标时返回 false
    private boolean addMarkersToMapPoint(List<MapPointModel> mMaps) {
        for (int i = 0; i < mMaps.size(); i++) {
            MapPointModel mPoint = mMaps.get(i);
            // Stops at the first point missing either coordinate and returns false, so nothing is
            // drawn at all, though options already built for earlier points stay on them.
            if (StringUtils.isEmpty(mPoint.getLatitude()) || StringUtils.isEmpty(mPoint.getLongitude())) {
                ToastUtils.showLong(this, "存在空点，导致无法绘制点信息");
                return false;
            }
            MarkerOptions mMarker = new MarkerOptions();
            mMarker.anchor(0.5f, 0.5f);
            LatLng latLng = new LatLng(Double.valueOf(mPoint.getLatitude()), Double.valueOf(mPoint.getLongitude()), true);
            mMarker.position(latLng);
            mMarker.title(mPoint.getPointName());
            mMarker.draggable(false);
            mMarker.setFlat(false);
            mMarker.period(10);
            // Icon choice, for example with four points of type 1: index 0 gets the start icon,
            // index 3 the end icon, and indexes 1 and 2 get the inspected or plain icon by
            // getIsInspected. A type other than 1 or 2 sets no icon.
            switch (mPoint.getInsPointType()) {//内部/外部附点
                case 1://内部附点
                    if (i == 0) {//第一个
                        mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_start_nei_point)));
                    } else if (i == mMaps.size() - 1) {//最后个
                        mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_end_nei_point)));
                    } else {//中间
                        if (mPoint.getIsInspected() == 1) {//是否已巡查
                            mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_around_nei_on)));
                        } else {
                            mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_around_nei)));
                        }
                    }
                    break;
                case 2://外部附点
                    if (i == 0) {//第一个
                        mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_start_wai_point)));
                    } else if (i == mMaps.size() - 1) {//最后个
                        mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                R.drawable.ic_end_wai_point)));
                    } else {
                        if (mPoint.getIsInspected() == 1) {//是否已巡查
                            mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_around_wai_on)));
                        } else {
                            mMarker.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.ic_around_wai)));
                        }
                    }
                    break;
            }
            mPoint.setmOptions(mMarker);
        }
        return true;


    }

    /**
     * isClear lets callers wipe the map first; updateViewWithTag passes false because it has
     * already cleared it.
     */
    public void hasLocat(List<MapPointModel> mPoints, boolean isClear) {
        if (isClear) {
            if (aMap != null)
                aMap.clear();
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapPointModel mpoi : mPoints) {
            // Each point keeps its Marker so clickMarker can later find the point's index by
            // marker.
            Marker marker = aMap.addMarker(mpoi.getmOptions());
            mpoi.setMarker(marker);
            builder.include(marker.getPosition());
        }

        final LatLngBounds bounds = builder.build();// 形成了左下右上的经纬度
        // Moves the camera so every point marker fits inside the view with 150 pixels of padding.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 150));//地图缩放
    }

    /**
     * 根据选中的路线类型和模式规划路径和绘制路径
     */
    public void drawLine(List<MapPointModel> mPoints, final int color) {
        // Requests one walking route per neighbouring pair, for example four points give queries 0
        // to 1, 1 to 2 and 2 to 3; a single point requests none.
        for (int i = 1; i < mPoints.size(); i++) {
            MapPointModel mPoi1 = mPoints.get(i - 1);
            MapPointModel mPoi2 = mPoints.get(i);
            LatLonPoint startLat = new LatLonPoint(Double.valueOf(mPoi1.getLatitude()), Double.valueOf(mPoi1.getLongitude()));
            LatLonPoint endLat = new LatLonPoint(Double.valueOf(mPoi2.getLatitude()), Double.valueOf(mPoi2.getLongitude()));

            // Mode 0 is passed straight into WalkRouteQuery.
            routePlan(startLat, endLat, ROUTE_TYPE_WALK, 0, color);
        }

    }

    /**
     * @param startLat 起点
     * @param endLat   终点
     * @param color    线的颜色
     */
    private void routePlan(LatLonPoint startLat, LatLonPoint endLat, int routeType, int mode, final int color) {
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLat, endLat);
        // Only the walking type is handled; any other routeType starts no search.
        if (routeType == ROUTE_TYPE_WALK) {
            RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
            mRouteSearch.calculateWalkRouteAsyn(query);
            // Every call installs a new listener on the shared mRouteSearch; each draws with the
            // color given here, which drawLine keeps the same for all segments.
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {

                @Override
                public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
                    if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                // Only the first returned path is drawn for each segment.
                                WalkPath walkPath = result.getPaths().get(0);
                                WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(aty,
                                        aMap, walkPath, result.getStartPos(),
                                        result.getTargetPos());
                                walkRouteOverlay.setWalkColor(color);//规划路线的颜色
                                walkRouteOverlay.setNodeIconVisibility(false);//中间点
                                walkRouteOverlay.setDottedLine(true);//设置虚线
                                walkRouteOverlay.setStartBitmapDescriptor(R.drawable.ic_one);
                                walkRouteOverlay.setEndBitmapDescriptor(R.drawable.ic_one);

                                walkRouteOverlay.removeFromMap();
                                walkRouteOverlay.addToMap();
                                // With at most two points the camera zooms to the single route;
                                // with more, it keeps the view that hasLocat fitted to all
                                // markers.
                                if (mSaveAllPoints.size() <= 2)
                                    walkRouteOverlay.zoomToSpan();

                            } else if (result != null && result.getPaths() == null) {
                                ToastUtils.showLong(getApplicationContext(), "暂无路径可规划");
                            }
                        } else {
                            // A null result or null path list shows this toast, while an empty
                            // path list draws nothing and shows no toast.
                            ToastUtils.showLong(getApplicationContext(), "暂无路径可规划");
                        }
                    } else {
                        // Any error code other than success shows a failure toast once per failing
                        // segment.
                        ToastUtils.showLong(getApplicationContext(), "规划失败");
                    }
                }

                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });
        }
    }


    @Override
    public void setupActivityComponent() {

    }

}

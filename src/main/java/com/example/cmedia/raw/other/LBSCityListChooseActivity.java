/*
 * City picker screen that takes a catalog entry from the "data" extra, lists its city items and
 * returns the chosen one to the caller. On creation it restores the stored choice, or falls back
 * to the city matching the located address or to the first list item. It then titles the screen,
 * fills the current-location header and scrolls to the remembered row. A tap on a different row,
 * or on the located header, writes the new choice into the catalog entry and into storage, sets
 * RESULT_OK with "sameId" and "catalog" extras, and the screen finishes either way.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.example.cmedia.R;
import com.tencent.mmkv.MMKV;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class LBSCityListChooseActivity extends BaseBackActivity4NoDetail
        implements AdapterView.OnItemClickListener, OnClickListener {

    /**
     * Header holders built in initView from included layouts; the city holder shows either the
     * located address or the "no location" notice.
     */
    LBSGroupTitleHolder currentLocationGroupTitleHolder;
    LBSCityItemHolder currentLocationCityTitleHolder;
    LBSGroupTitleHolder otherCityListTitleHolder;

    /**
     * 当前选择的条目位置
     */
    public int choosedIndex = -1;

    /**
     * 上次选择的条目位置
     */
    int lastIndex = -1;

    /**
     * 当前选中的条目
     */
    LBSItem currentActionChoosed;
    /**
     * 本次的数据
     */
    LBSItem lastChoosedItem;
    /**
     * 上次选择的一级城市
     */
    String lastId;

    /**
     * Catalog entry from the "data" extra. It supplies the city list and the level used to read a
     * city name from an address, and it is rewritten and returned as the "catalog" result extra.
     */
    CatalogItem catalogItem;

    //ListView
    ListView lbsCityList;

    List<LBSItem> lbsItems;

    /**
     * First item of the catalog's city list, used as the fallback whenever no stored or located
     * city matches.
     */
    LBSItem defaultNone;

    /**
     * city_nid of the stored choice, set only when that choice is found in the list; otherwise it
     * stays null, which makes sameId false in updatedChoosedLocation.
     */
    String lastChoosedItemCity_nid;

    LBSCityListAdaptor adaptor;

    AppConfig appConfig;

    //gps 开关
    ImageView gpsSwitch;

    View gps_layout;


    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_lbslocation_choosestate;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        invokeLocation();
    }

    /**
     * 请求定位
     */
    private void invokeLocation() {
        // Nothing is requested in manual mode. The GPS switch calls this again after toggling, so
        // turning auto mode on starts a request right away.
        if (appConfig.lbsIsAutoMode()) {
            //调用定位
            PermissionUtil.INSTANCE.invokeLocationPermission(this, new IPermissionsAgree() {
                @Override
                public void onAgree() {
                    PermissionUtil.INSTANCE.getLocation(LBSCityListChooseActivity.this, new ILocation() {
                        @Override
                        public void onLocation(BDLocation location) {
                            // The header is redrawn from AppFactoryGlobalConfig.getAddress(); the
                            // location argument itself is not read here.
                            showLocationHeaderTitle();
                        }

                        @Override
                        public void onFail() {

                        }
                    });
                }

                @Override
                public void hasPermissions() {
                    // Permission that was already granted takes the same path as a fresh grant, so
                    // both fetch the location.
                    onAgree();
                }

                @Override
                public void onRefuse() {

                }
            });
        }
    }

    /**
     * 初始化显示信息
     */
    private void initView() {
        appConfig = new AppConfig(this);
        //初始化选择没有处理
        LBSChooseListener.getInstance().hadHandle = false;
        //获取传递的信息
        catalogItem = getIntent().getParcelableExtra("data");
        lastId = catalogItem.getCatid();
        //定位组标题
        currentLocationGroupTitleHolder = new LBSGroupTitleHolder(
                findViewById(R.id.currentLocationGroupTitle));
        //当前按钮信息标题
        currentLocationCityTitleHolder = new LBSCityItemHolder(
                findViewById(R.id.currentLocationCityTitle));
        //其他城市组头部
        otherCityListTitleHolder = new LBSGroupTitleHolder(
                findViewById(R.id.otherCityListTitle));
        //ListView
        lbsCityList = (ListView) Utility.findViewById(getWindow(), R.id.lbsCityList);
        gps_layout = Utility.findViewById(getWindow(), R.id.gps_layout);
        //设置当前地址标题
        currentLocationGroupTitleHolder.locationGroupTitle
                .setText(R.string.lbscurrentlocation_title);
        //设置适配器
        adaptor = new LBSCityListAdaptor(this);
        //上次选择的数据
        lastChoosedItem = LBSUtils.getChoosedLBSItemData(this,
                catalogItem.getLbsItem().getNavigateId());
        // defaultNone is the first element, so the list must hold at least one item or get(0)
        // throws.
        lbsItems = catalogItem.getLbsItemList();
        defaultNone = catalogItem.getLbsItemList().get(0);
        // Order matters: setDefaultChoosed replaces lastChoosedItem with a list item or
        // defaultNone, setChoosedTitles builds the title from that result, and the loop below
        // searches for it. For example, a stored city no longer in the list becomes defaultNone,
        // so the title shows the first item's name and lastIndex ends at 0.
        setDefaultChoosed();
        setChoosedTitles();
        showLocationHeaderTitle();
        //设置上次选择的条目
        adaptor.lastChooseItem = lastChoosedItem;
        //查找选中条目
        for (int i = 0; null != lastChoosedItem && i < lbsItems.size(); i++) {
            // Compares by city name and stops at the first match, taking lastChoosedItemCity_nid
            // from the chosen item at that point.
            if (lbsItems.get(i).getCity_name()
                    .equals(lastChoosedItem.getCity_name())) {
                lastIndex = i;
                lastChoosedItemCity_nid = lastChoosedItem.getCity_nid();
                break;
            }
        }
        //设置适配器数据
        adaptor.setListContentData(lbsItems);
        //没有找到时默认第一项
        if (lastIndex == -1) {
            // When no match is found, row 0 is treated as the current row, both for the scroll
            // below and for the comparisons in the click handlers.
            lastIndex = 0;
        }
        //跳转到指定条目
        lbsCityList.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs 350 ms later, after setAdapter below has attached the data, and is skipped
                // when isFinish is set.
                if (!isFinish)
                    lbsCityList.smoothScrollToPosition(lastIndex);
            }
        }, 350);
        lbsCityList.setAdapter(adaptor);
        lbsCityList.setOnItemClickListener(this);
        otherCityListTitleHolder.locationGroupTitle
                .setText(R.string.lbschooseotherlocation);

        gpsSwitch = Utility.findViewById(mRootView, R.id.gpsSwitch);
        gpsSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored auto-mode flag, redraws the icon, then asks for a location,
                // which goes ahead only when the new mode is auto.
                appConfig.setLbsIsAutoMode(!appConfig.lbsIsAutoMode());
                updateGPSImage();
                invokeLocation();
            }
        });
        updateGPSImage();
        gps_layout.setVisibility(View.VISIBLE);
    }

    /**
     * 更新gps图标显示
     */
    private void updateGPSImage() {
        // The icon mirrors the stored flag; it is set once in initView and again after each
        // toggle.
        if (appConfig.lbsIsAutoMode()) {
            gpsSwitch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gps_open));
        } else {
            gpsSwitch.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.gps_close));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before fetching, so one set of REFRESH_LOCATION triggers one request on
        // the next resume. Unlike invokeLocation, this fetch neither checks auto mode nor asks for
        // permission first.
        if (MMKV.defaultMMKV().getBoolean("REFRESH_LOCATION", false)) {
            MMKV.defaultMMKV().putBoolean("REFRESH_LOCATION", false);
            PermissionUtil.INSTANCE.getLocation(this, new ILocation() {
                @Override
                public void onLocation(BDLocation location) {
                    showLocationHeaderTitle();
                }

                @Override
                public void onFail() {

                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 显示gps布局
     */
    protected void getGPSStatus() {

        gps_layout.setVisibility(View.VISIBLE);

    }

    /**
     * 设置默认选中的列表项
     */
    protected void setDefaultChoosed() {
        //搜索上一个选择的节点。
        if (lastChoosedItem == null) {
            // With no stored choice, the located city at the level given by getLbs_ide() is tried
            // before falling back to the first item.
            if (AppFactoryGlobalConfig.getAddress() != null) {
                //按定位到的地址匹配
                String lbsCityName = LBSItem.getLBSCityName(
                        AppFactoryGlobalConfig
                                .getAddress(), catalogItem.getLbs_ide());
                LBSItem item = LBSItem.matchCityFromList(lbsItems,
                        lbsCityName);
                if (item != null) {
                    lastChoosedItem = item;
                } else {
                    lastChoosedItem = defaultNone;
                }
            } else {
                lastChoosedItem = defaultNone;
            }
        } else {
            //按上次选择的城市匹配
            LBSItem item = LBSItem.matchCityFromList(lbsItems,
                    lastChoosedItem.getCity_name());
            // Swaps in the list's own element with the same city name, so lastChoosedItem refers
            // to a member of lbsItems rather than the stored copy.
            if (item == null) {
                lastChoosedItem = defaultNone;
            } else {
                lastChoosedItem = item;
            }
        }

    }


    /**
     * 设置已经选中的项目
     */
    protected void setChoosedTitles() {
        //搜索上一个选择的节点。
        String head = getResources().getString(
                R.string.current_location_navigate_title);
        // The title is the resource string followed directly by the item's name, with no
        // separator. setDefaultChoosed leaves lastChoosedItem set unless defaultNone is null, so
        // the else branch is the one that runs from initView.
        String title = head;
        if (lastChoosedItem == null) {
            if (AppFactoryGlobalConfig.getAddress() != null) {
                //按定位到的地址匹配
                String lbsCityName = LBSItem.getLBSCityName(
                        AppFactoryGlobalConfig
                                .getAddress(), catalogItem.getLbs_ide());
                LBSItem item = LBSItem.matchCityFromList(lbsItems,
                        lbsCityName);
                if (item != null) {
                    title += item.getName();
                } else {
                    title += defaultNone.getName();
                }
            } else {
                title += defaultNone.getName();
            }
        } else {
            //按上次选择的城市匹配
            LBSItem item = LBSItem.matchCityFromList(lbsItems,
                    lastChoosedItem.getCity_name());
            if (item == null) {
                title += defaultNone.getName();
            } else {
                title += item.getName();
            }
        }
        setTitle(title);
    }

    /**
     * 更新定位标题信息
     */
    protected void showLocationHeaderTitle() {
        // Redraws the header from the global address on every call: at startup, after a location
        // result and after a permission grant.
        if (AppFactoryGlobalConfig.getAddress() != null) {
            final String lbsCityName = LBSItem
                    .getLBSCityName(AppFactoryGlobalConfig.getAddress(), catalogItem.getLbs_ide());
            // With a known address, tapping the header picks the matching city, if it differs from
            // the row selected on entry, and finishes the activity.
            currentLocationCityTitleHolder.rootView.setOnClickListener(this);
            //显示地址
            currentLocationCityTitleHolder.showLocationAddrss(lbsCityName);
        } else {
            // The notice view gets the click handler: a tap asks for permission, fetches a
            // location and calls this method again to show the address.
            View view = currentLocationCityTitleHolder
                    .noneLocation();
            view.setOnClickListener(view1 ->
                    PermissionUtil.INSTANCE.invokeLocationPermission(this, new IPermissionsAgree() {
                        @Override
                        public void hasPermissions() {
                            // Refusal or a failed fetch leaves the notice in place.
                            onAgree();
                        }

                        @Override
                        public void onAgree() {
                            PermissionUtil.INSTANCE.getLocation(LBSCityListChooseActivity.this, new ILocation() {
                                @Override
                                public void onLocation(BDLocation location) {
                                    showLocationHeaderTitle();
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                        }

                        @Override
                        public void onRefuse() {

                        }
                    }));
        }
    }

    /**
     * 当前定位条目被点击
     */
    @Override
    public void onClick(View view) {
        // Without an address the tap only closes the screen; no setResult runs, so the caller gets
        // the default canceled result.
        if (AppFactoryGlobalConfig.getAddress() != null) {
            LBSItem item = LBSItem.matchCityFromList(lbsItems, LBSItem.getLBSCityName(
                    AppFactoryGlobalConfig.getAddress(), catalogItem.getLbs_ide()));
            // matchCityFromList returns an element of lbsItems, and LBSItem keeps identity equals,
            // so indexOf finds that element's position. The row already current on entry leaves
            // the result unset.
            if (item != null && lbsItems.indexOf(item) != lastIndex) {
                currentActionChoosed = item;
                updatedChoosedLocation();
            }
        }
        finish();
    }


    /**
     * ListView条目被选中
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // ListView positions count header views, so they are subtracted before indexing the
        // adaptor; with two headers, position 5 maps to item 3.
        choosedIndex = position - lbsCityList.getHeaderViewsCount();
        currentActionChoosed = adaptor.getItem(choosedIndex);
        // Tapping the row that was current on entry changes nothing and only closes the screen.
        if (lastIndex != choosedIndex) {
            //重新设置了定位
            updatedChoosedLocation();
        }
        finish();
    }


    /**
     * 更新已经选择的数据
     */
    protected void updatedChoosedLocation() {
        if (currentActionChoosed == null) {
            return;
        }
        if (this.lastChoosedItem != null) {
            //删除上次存入内存或者SharePreferences的数据
            LBSUtils.deleteChoosedLBSItemData(this,
                    lastChoosedItem.getNavigateId());
        }
        //是否相同标记
        boolean sameId = currentActionChoosed.getCity_nid().equals(
                lastChoosedItemCity_nid);
        // sameId compares the new city_nid with the one found in initView, for example "12"
        // against "12" gives true. The picked item's fields are then copied into the catalog
        // entry.
        catalogItem.setLbsItem(currentActionChoosed);
        catalogItem.setCatalog_type(currentActionChoosed.getCategory());
        catalogItem.setCatalogStyle(currentActionChoosed.getStyle());
        catalogItem.setLbsNavigateDataId(currentActionChoosed.getCity_nid());
        catalogItem.setCatname(currentActionChoosed.getName());
        catalogItem.setStyleOther(currentActionChoosed.getStyle_other());
        catalogItem.setAfpAdCatalog(currentActionChoosed.getAd());
        this.adaptor.lastChooseItem = currentActionChoosed;
        LBSUtils.addOrUpdateChoosedLBSItemData(this, currentActionChoosed);
        // The result reuses this activity's own intent, so the original "data" extra travels back
        // alongside "sameId" and "catalog".
        getIntent().putExtra("sameId", sameId);
        getIntent().putExtra("catalog", catalogItem);
        setResult(RESULT_OK, getIntent());
    }

    @Override
    public void finish() {
        super.finish();
    }

}

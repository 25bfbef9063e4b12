/*
 * Shows a paged list of houses for inspection and fetches each page from the server for the park
 * id saved in preferences. The base list activity owns the item list, adapter, list view, refresh
 * layout and paging fields used here. initData fills in the user name and requests the first page.
 * The base class's paging calls and a "event_refresh_check_house_list" event both repeat that
 * request. A successful reply passes its item list to onHttpRequestListSuccess. A failure shows
 * the error message as a toast and stops the refresh indicator.
 */
package com.sytavel.pagemine.checkhouse;

import android.text.TextUtils;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckHouseReq;
import com.sytavel.http.bean.response.CheckHouseListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.adapter.CheckHouseListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each list row is one CheckHouseListResp.HouseItem, held in the base class's mList.
 */
public class CheckHouseListActivity extends BaseWrapListViewActivity<CheckHouseListResp.HouseItem> {

    /**
     * Shows the saved "nick_name" value; it is set in initData.
     */
    private TextView userNameTv;

    @Override
    protected MyBaseAdapter getAdapter() {
        // Returns a new adapter over the shared mList, so what the adapter shows follows later
        // changes to that list.
        return new CheckHouseListAdapter(this, mList);
    }

    @Override
    protected void initView() {
        super.initView();
        // Must run before initData, which writes into this view.
        userNameTv = findViewById(R.id.userNameTv);
    }

    @Override
    protected void initData() {
        super.initData();
        // SPUtils.get reads the stored nickname; the first page request starts right after the
        // name is set.
        userNameTv.setText(SPUtils.get("nick_name"));
        initListener();
        httpGetCheckHouseList();
    }

    void initListener(){

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initList() {
        // Binds a CheckHouseListAdapter over mList to the list view.
        mAdapter = new CheckHouseListAdapter(this,mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initTitle() {
        // Title text shown in the base class's title bar.
        tvTitle.setText("移动验房");
    }

    /**
     * Sends whatever mPageIndex and mPageSize hold at the moment of the call, so a caller that
     * wants the first page must reset mPageIndex first.
     */
    private void httpGetCheckHouseList(){
        showLoading();
        CheckHouseReq req = new CheckHouseReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The park id comes from preferences, so the list is limited to the park saved there.
        req.setParkId(SPUtils.get("park_id"));
        // Creates a new service proxy from the shared Retrofit factory on every request.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        service.getCheckHouseList(req).enqueue(new MyCallback<Result<CheckHouseListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CheckHouseListResp> data) {
                // Hidden before the null checks, so the loading indicator also goes away when the
                // reply has no data.
                hideLoading();
                // Both the result wrapper and its payload must be present; the inner getData() is
                // the item list. If either is null, the list is left as it was.
                if (null != data && null != data.getData()){
                    onHttpRequestListSuccess(data.getData().getData());
                }
            }

            @Override
            protected void onFail(String err, int errCode) {
                hideLoading();
                // Forwards the server's message and code to the local failure handler.
                onHttpGetCheckHouseListFail(err,errCode);
            }
        });
    }

    private void onHttpGetCheckHouseListFail(String errorMsg,int errorCode){
        ToastUtils.show(mContext,errorMsg);
        // Stops the pull-to-refresh spinner, which would otherwise keep turning after a failed
        // request.
        srl.setRefreshing(false);
    }

    /**
     * Builds five sample HouseItem objects that share every location field and differ in
     * checkStatus ("0", "0", "1", "2", "0"), in total and handled issue counts, and in two of them
     * in houseName.
     */
    private void testMethod(){
        // Numbers and counts are set as strings, because the item's setters take String.
        CheckHouseListResp.HouseItem houseItem0 = new CheckHouseListResp.HouseItem();
        houseItem0.setCheckStatus("0");
        houseItem0.setTotalIssue("5");
        houseItem0.setHandledIssue("2");

        houseItem0.setCheckStartTime(20220901L);
        houseItem0.setCheckEndTime(20220901L);
        houseItem0.setParkId("1024");
        houseItem0.setStageId("1024");
        houseItem0.setStageName("示范花园一期");
        houseItem0.setBuildId("1024");
        houseItem0.setBuildName("1号高层");
        houseItem0.setUnitId("1024");
        houseItem0.setUnitNo("2单元");
        houseItem0.setFloorId("1024");
        houseItem0.setGroundNo("6楼");
        houseItem0.setHouseId("1024");
        houseItem0.setHouseCode("601");
        houseItem0.setHouseName("示范花园一期1号高层2单元6楼601室");
        houseItem0.setArea("180.52");
        houseItem0.setHouseImg("");
        houseItem0.setId("1024");

        CheckHouseListResp.HouseItem houseItem1 = new CheckHouseListResp.HouseItem();
        houseItem1.setCheckStatus("0");
        houseItem1.setTotalIssue("3");
        houseItem1.setHandledIssue("1");

        houseItem1.setCheckStartTime(20220901L);
        houseItem1.setCheckEndTime(20220901L);
        houseItem1.setParkId("1024");
        houseItem1.setStageId("1024");
        houseItem1.setStageName("示范花园一期");
        houseItem1.setBuildId("1024");
        houseItem1.setBuildName("1号高层");
        houseItem1.setUnitId("1024");
        houseItem1.setUnitNo("2单元");
        houseItem1.setFloorId("1024");
        houseItem1.setGroundNo("6楼");
        houseItem1.setHouseId("1024");
        houseItem1.setHouseCode("601");
        houseItem1.setHouseName("1号高层2单元6楼601室");
        houseItem1.setArea("180.52");
        houseItem1.setHouseImg("");
        houseItem1.setId("1024");

        CheckHouseListResp.HouseItem houseItem2 = new CheckHouseListResp.HouseItem();
        houseItem2.setCheckStatus("1");
        houseItem2.setTotalIssue("6");
        houseItem2.setHandledIssue("2");

        houseItem2.setCheckStartTime(20220901L);
        houseItem2.setCheckEndTime(20220901L);
        houseItem2.setParkId("1024");
        houseItem2.setStageId("1024");
        houseItem2.setStageName("示范花园一期");
        houseItem2.setBuildId("1024");
        houseItem2.setBuildName("1号高层");
        houseItem2.setUnitId("1024");
        houseItem2.setUnitNo("2单元");
        houseItem2.setFloorId("1024");
        houseItem2.setGroundNo("6楼");
        houseItem2.setHouseId("1024");
        houseItem2.setHouseCode("601");
        houseItem2.setHouseName("1号高层2单元6楼601室");
        houseItem2.setArea("180.52");
        houseItem2.setHouseImg("");
        houseItem2.setId("1024");

        CheckHouseListResp.HouseItem houseItem3 = new CheckHouseListResp.HouseItem();
        houseItem3.setCheckStatus("2");
        houseItem3.setTotalIssue("6");
        houseItem3.setHandledIssue("3");

        houseItem3.setCheckStartTime(20220901L);
        houseItem3.setCheckEndTime(20220901L);
        houseItem3.setParkId("1024");
        houseItem3.setStageId("1024");
        houseItem3.setStageName("示范花园一期");
        houseItem3.setBuildId("1024");
        houseItem3.setBuildName("1号高层");
        houseItem3.setUnitId("1024");
        houseItem3.setUnitNo("2单元");
        houseItem3.setFloorId("1024");
        houseItem3.setGroundNo("6楼");
        houseItem3.setHouseId("1024");
        houseItem3.setHouseCode("601");
        houseItem3.setHouseName("示范花园一期1号高层2单元6楼601室");
        houseItem3.setArea("180.52");
        houseItem3.setHouseImg("");
        houseItem3.setId("1024");

        CheckHouseListResp.HouseItem houseItem4 = new CheckHouseListResp.HouseItem();
        houseItem4.setCheckStatus("0");
        houseItem4.setTotalIssue("5");
        houseItem4.setHandledIssue("1");

        houseItem4.setCheckStartTime(20220901L);
        houseItem4.setCheckEndTime(20220901L);
        houseItem4.setParkId("1024");
        houseItem4.setStageId("1024");
        houseItem4.setStageName("示范花园一期");
        houseItem4.setBuildId("1024");
        houseItem4.setBuildName("1号高层");
        houseItem4.setUnitId("1024");
        houseItem4.setUnitNo("2单元");
        houseItem4.setFloorId("1024");
        houseItem4.setGroundNo("6楼");
        houseItem4.setHouseId("1024");
        houseItem4.setHouseCode("601");
        houseItem4.setHouseName("示范花园一期1号高层2单元6楼601室");
        houseItem4.setArea("180.52");
        houseItem4.setHouseImg("");
        houseItem4.setId("1024");

        // Items are added in order 0 to 4, which is the order they are handed to the list.
        List<CheckHouseListResp.HouseItem> datas = new ArrayList<>();
        datas.add(houseItem0);
        datas.add(houseItem1);
        datas.add(houseItem2);
        datas.add(houseItem3);
        datas.add(houseItem4);

        // Uses the same success path as a server reply, so the base class handles these items the
        // way it handles fetched ones.
        onHttpRequestListSuccess(datas);
    }

    @Override
    protected int getContentView() {
        // This layout must contain userNameTv, which initView looks up.
        return R.layout.activity_checkhouse_list;
    }

    @Override
    protected void httpRequest() {
        // The base class's paging requests run through the same fetch as the initial load.
        httpGetCheckHouseList();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Other event strings are still handled by the base class.
        super.onEventMainThread(event);
        // TextUtils.equals accepts a null event without throwing.
        if (TextUtils.equals(event, "event_refresh_check_house_list")){
            // Resets to page 0 before fetching, so the refresh reloads from the first page.
            mPageIndex = 0;
            httpGetCheckHouseList();
        }
    }
}

/*
 * Shows one house's details together with a grid of service shortcuts for it. initData reads the
 * house id from the intent and fills mServiceItemList with ten fixed entries. It then builds a
 * four-column grid adapter over that list and the house id, and requests the house details from
 * the server. When the reply arrives, the house name, owner name and phone go into the three text
 * views, and the owner name is handed to the adapter. The grid is shown before the reply arrives,
 * so until then the adapter has no owner name.
 */
package com.sytavel.ums.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.ums.adapter.ServiceTypeAdapter;
import com.sytavel.ums.bean.HouseItemModel;
import com.sytavel.ums.bean.ServiceItem;
import com.sytavel.ums.util.AppUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 功能：房屋详情
 */
public class HouseSearchDetailsActivity extends BaseWrapActivity {

    private ServiceTypeAdapter mServiceTypeAdapter;
    /**
     * This list is filled once by initServiceList and passed to the adapter; its order is the
     * order of the grid cells.
     */
    private List<ServiceItem> mServiceItemList = new ArrayList<>();
    private TextView tvHouseCode;
    private TextView tvOwnerName;
    private TextView tvOwnerTel;
    private RecyclerView rvServiceType;
    private String mHouseId;

    @Override
    protected int getContentView() {
        return R.layout.activity_house_search_result;
    }

    @Override
    protected void initView() {
        tvHouseCode = (TextView) findViewById(R.id.tv_house_code);
        tvOwnerName = (TextView) findViewById(R.id.tv_owner_name);
        tvOwnerTel = (TextView) findViewById(R.id.tv_owner_tel);
        rvServiceType = (RecyclerView) findViewById(R.id.rv_service_type);
    }

    @Override
    protected void initData() {
        mHouseId = getIntent().getStringExtra("houseId");

        // The list is filled before the adapter is built, so the grid shows all ten items on its
        // first layout without a data-change notice.
        initServiceList();
        initRecyclerView();

        // The request goes last because onSuccess calls mServiceTypeAdapter, which must already
        // exist.
        httpGetHouseDetails();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("房屋详情");
    }

    @Override
    protected void initListener() {

    }

    private void initServiceList() {
        // The item is declared outside the loop, and each case assigns a new item before it is
        // added.
        ServiceItem serviceItem = null;
        // Each index from 0 to 9 hits one case, so exactly ten items are added in this order, each
        // with its own text, icon and id string.
        for (int i = 0; i < 10; i++) {
            switch (i) {
                case 0:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_complaint);
                    serviceItem.setText("投诉");
                    serviceItem.setId("tousu");
                    break;
                case 1:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_neighbor);
                    serviceItem.setText("邻里");
                    serviceItem.setId("linli");
                    break;
                case 2:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_activity);
                    serviceItem.setText("活动");
                    serviceItem.setId("huodong");
                    break;
                case 3:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_satisfaction);
                    serviceItem.setText("满意度");
                    serviceItem.setId("manyidu");
                    break;
                case 4:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_tenement);
                    serviceItem.setText("亲属 租户");
                    serviceItem.setId("qinshuzuhu");
                    break;
                case 5:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_pay);
                    serviceItem.setText("缴费");
                    serviceItem.setId("jiaofei");
                    break;
                case 6:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_order);
                    serviceItem.setText("工单");
                    serviceItem.setId("gongdan");
                    break;
                case 7:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_equipment);
                    serviceItem.setText("设备");
                    serviceItem.setId("shebei");
                    break;
                case 8:
                    serviceItem = new ServiceItem();
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_deposit);
                    serviceItem.setText("押金");
                    serviceItem.setId("yajin");
                    break;
                case 9:
                    serviceItem = new ServiceItem();
                    // The memo entry reuses the work-order icon.
                    serviceItem.setDrawableId(R.drawable.fwcx_icon_order);
                    serviceItem.setText("备忘录");
                    serviceItem.setId("beiwanglu");
                    break;
                // This is never reached while the loop stops at 10; with a larger bound, the
                // previous item would be added again.
                default:
                    break;
            }
            mServiceItemList.add(serviceItem);
        }

    }

    private void initRecyclerView() {
        mServiceTypeAdapter = new ServiceTypeAdapter(mContext, mServiceItemList,mHouseId);
        // With four columns, the ten items fill two full rows and a third row of two.
        rvServiceType.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvServiceType.setAdapter(mServiceTypeAdapter);
        rvServiceType.setItemAnimator(new DefaultItemAnimator());
        // Both spacing values are 20 dp converted to pixels for the current density.
        rvServiceType.addItemDecoration(new CommonItemDecoration(AppUtil.dip2px(mContext, 20),
                AppUtil.dip2px(mContext, 20)));
    }


    /**
     * 获取房屋详情
     */
    private void httpGetHouseDetails() {
        Map map = new HashMap<>();
        map.put("token", "xxx");
        map.put("parkId", "xxx");
        map.put("ems", "true");
        RequestService httpService = RetrofitFactory.getInstance(this).create(RequestService.class);
        // Sends the stored token and the house id; the reply is handled on the callback below.
        Call<Result<HouseItemModel>> call = httpService.getHouseDetails(SPUtils.get("token"), mHouseId, "true");
        call.enqueue(new MyCallback<Result<HouseItemModel>>(mContext) {
            @Override
            protected void onSuccess(Result<HouseItemModel> resp) {

                // The reply's fields go straight into the text views with no empty check.
                HouseItemModel item = resp.getData();
                tvHouseCode.setText(item.getHouseName());
                tvOwnerName.setText(item.getOwnerName());
                tvOwnerTel.setText(item.getPhone());

                // The adapter gets the owner name only here, after the reply; before that it has
                // only the house id from initRecyclerView.
                mServiceTypeAdapter.setHouseOwnerName(item.getOwnerName());

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the text views keep their layout contents, and the callback's message
                // is appended to the toast.
                ToastUtils.showLong(mContext, "获取房屋详情失败," + msg);
            }

            @Override
            public void onTokenOut() {

            }
        });
    }


}

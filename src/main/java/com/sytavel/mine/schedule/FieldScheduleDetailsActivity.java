/*
 * Shows one field booking order, fetched by its id, and links out to the field's own detail page
 * and to a map of the gathering point. The base activity's hooks run the setup: initView looks up
 * every widget, and initData reads the "id" extra, attaches the two click listeners and starts the
 * request. The asynchronous success callback fills the widgets and stores the field id and
 * coordinates. The click handlers read that stored state, so they forward real values only once
 * the response has been applied.
 */
package com.sytavel.mine.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.enterprise.FieldDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyFieldOrderDetailsReq;
import com.sytavel.http.bean.request.MyFieldOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.MapPositionActivity;
import com.sytavel.utils.ToastUtils;

public class FieldScheduleDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order id taken from the launching intent and sent as the request id.
     */
    private String mId;
    /**
     * Set from the response's yard id and passed as the "id" extra when the add-to-schedule row is
     * tapped.
     */
    private String mFieldId;
    /**
     * Latitude and longitude strings from the response, handed unchanged to the map screen; both
     * are null until the response has been applied.
     */
    private String mMapLat;
    private String mMapLng;

    /**
     * The stage views keep whatever visibility the layout gives them; the status handling below
     * only ever makes them visible and never hides them.
     */
    private TextView tvStage1;
    private TextView tvStage2;//已完成
    private TextView tvOrderCode;//订单号
    private TextView tvStatus;//状态
    private TextView tvPark;//所属园区
    private TextView tvPublisher;//发布人
    private TextView tvContact;//联系人
    private TextView tvTel;//联系电话
    private TextView tvBdroomName;//标准间名称
    private TextView tvOrderTime;//预订时间
    private TextView tvPosition;//集合地点
    private TextView tvCost;//费用
    private LinearLayout llAddSchedule;//添加到日程,跳场地详情页面

    @Override
    protected void initView() {
        // Must run before initData, because its listener setup and the response handling
        // dereference these fields.
        tvStage1 = findViewById(R.id.tv_stage_1);
        tvStage2 = findViewById(R.id.tv_stage_2);
        tvOrderCode = findViewById(R.id.tv_order_code);
        tvStatus = findViewById(R.id.tv_status);
        tvPark = findViewById(R.id.tv_park);
        tvPublisher = findViewById(R.id.tv_publisher);
        tvContact = findViewById(R.id.tv_contact);
        tvTel = findViewById(R.id.tv_tel);
        tvBdroomName = findViewById(R.id.tv_bdroom_name);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvPosition = findViewById(R.id.tv_position);
        tvCost = findViewById(R.id.tv_cost);
        llAddSchedule = findViewById(R.id.ll_add_schedule);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        mId = getIntent().getStringExtra("id");
        initListener();
        httpGetOrderDetails();
    }

    private void initListener() {
        llAddSchedule.setOnClickListener(this);
        tvPosition.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves both clickable views by switching on the view id; the intent variable
        // declared in the first case is reused in the second because both cases share the switch's
        // scope.
        switch (view.getId()) {
            case R.id.ll_add_schedule:
                Intent intent = new Intent(this, FieldDetailsActivity.class);
                intent.putExtra("id", mFieldId);
                startActivity(intent);
                break;
            case R.id.tv_position:
                intent = new Intent(this, MapPositionActivity.class);
                intent.putExtra("lat", mMapLat);
                intent.putExtra("lng", mMapLng);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void httpGetOrderDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyFieldOrderDetailsReq req = new MyFieldOrderDetailsReq();
        req.setId(mId);
        // MyCallback is given the activity context and routes the result to onSuccess or onFail; a
        // failure only shows the error message and leaves the views at their layout defaults.
        service.getMyFieldOrderDetails(req).enqueue(new MyCallback<Result<MyFieldOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyFieldOrderDetailsResp> resp) {
                onHttpGetOrderDetailsSuccess(resp.getData());
            }
            @Override
            protected void onFail(String errorMsg, int errorCode) {
                ToastUtils.show(mContext, errorMsg);
            }
        });
    }

    private void onHttpGetOrderDetailsSuccess(MyFieldOrderDetailsResp resp) {
        // These are saved for onClick, which builds its intents from these fields.
        mFieldId = resp.getYardId();
        mMapLat = resp.getMapLat();
        mMapLng = resp.getMapLng();

        // Status "1" shows only the first stage with the orange in-progress label, and "2" shows
        // both stages with the grey completed label. Any other value leaves the stage views and
        // the status text untouched. Because the literal is compared first, a null status simply
        // matches neither branch.
        if ("1".equals(resp.getOrderStatus())) {
            tvStage1.setVisibility(View.VISIBLE);
            tvStatus.setText("进行中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.orange_fff66617));
        } else if ("2".equals(resp.getOrderStatus())) {
            tvStage1.setVisibility(View.VISIBLE);
            tvStage2.setVisibility(View.VISIBLE);
            tvStatus.setText("已完成");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.grey_bbb));
        }
        tvOrderCode.setText(resp.getOrderCode());
        tvPark.setText(resp.getParkName());
        tvPublisher.setText(resp.getPublisher());
        tvContact.setText(resp.getCreatorName());
        tvTel.setText(resp.getCreatorPhone());
        tvBdroomName.setText(resp.getName());
        // The booked period is the begin and end joined by a tilde, so "09:00" and "11:00" give
        // "09:00~11:00".
        tvOrderTime.setText(resp.getBeginTime() + "~" + resp.getEndTime());
        tvPosition.setText(resp.getPosition());
        tvCost.setText(resp.getTotalPrice());
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_field_schedule_details;
    }
}

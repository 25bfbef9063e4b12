/*
 * Loads one meeting-room order by the intent's "id" extra and shows its details. initData reads
 * the id, attaches the single click handler and starts an asynchronous request. The success path
 * fills the views and keeps the room id and the order's date for later. Tapping the add-schedule
 * control opens the room's detail screen with those two values, so it sends null extras if pressed
 * before the response arrives.
 */
package com.sytavel.mine.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.enterprise.BoardroomDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyBdroomOrderDetailsReq;
import com.sytavel.http.bean.response.MyBdroomOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

import retrofit2.Call;

public class BdroomScheduleDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStage1;
    private TextView tvStage2;
    private TextView tvOrderCode;
    private TextView tvStatus;
    private TextView tvPark;
    private TextView tvOrderType;
    private TextView tvPublisher;
    private TextView tvContact;
    private TextView tvTel;
    private TextView tvBdroomName;
    private TextView tvOrderTime;
    private TextView tvPosition;
    private TextView tvCost;
    private TextView tvAddSchedule;

    private String mId;
    /**
     * Room id taken from the response's office id and forwarded as the "id" extra to the room
     * detail screen.
     */
    private String mBdroomId;
    /**
     * First ten characters of the order's begin time, forwarded as "select_date"; null until a
     * response has been handled.
     */
    private String mOrderDate;

    @Override
    protected void initView() {
        tvStage1 = findViewById(R.id.tv_stage_1);
        tvStage2 = findViewById(R.id.tv_stage_2);
        tvOrderCode = findViewById(R.id.tv_order_code);
        tvStatus = findViewById(R.id.tv_status);
        tvPark = findViewById(R.id.tv_park);
        tvOrderType = findViewById(R.id.tv_order_type);
        tvPublisher = findViewById(R.id.tv_publisher);
        tvContact = findViewById(R.id.tv_contact);
        tvTel = findViewById(R.id.tv_tel);
        tvBdroomName = findViewById(R.id.tv_bdroom_name);
        tvOrderTime = findViewById(R.id.tv_order_time);
        tvPosition = findViewById(R.id.tv_position);
        tvCost = findViewById(R.id.tv_cost);
        tvAddSchedule = findViewById(R.id.tv_add_schedule);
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
        tvAddSchedule.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_bdroom_schedule_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_schedule: {
                Intent intent = new Intent(this, BoardroomDetailsActivity.class);
                intent.putExtra("id", mBdroomId);
                intent.putExtra("select_date", mOrderDate);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 获取订单详情
     */
    private void httpGetOrderDetails() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        MyBdroomOrderDetailsReq myOrderDetailsReq = new MyBdroomOrderDetailsReq();
        myOrderDetailsReq.setId(mId);

        Call<Result<MyBdroomOrderDetailsResp>> call = requestService.getMyBdroomOrderDetails(myOrderDetailsReq);
        // onSuccess passes the data straight to the display method, while onFail only shows the
        // message as a toast and leaves the views as laid out.
        call.enqueue(new MyCallback<Result<MyBdroomOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyBdroomOrderDetailsResp> result) {
                onHttpGetOrderDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 订单详情
     */
    private void onHttpGetOrderDetailsSuccess(MyBdroomOrderDetailsResp data) {
        mBdroomId = data.getOfficeId();

        // Status "1" reveals the first stage marker and orange in-progress text, and "2" reveals
        // both markers and grey finished text. Any other value, null included, changes neither
        // because the constant calls equals.
        if ("1".equals(data.getOrderStatus())) {
            tvStage1.setVisibility(View.VISIBLE);
            tvStatus.setText("进行中");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.orange_fff66617));
        } else if ("2".equals(data.getOrderStatus())) {
            tvStage1.setVisibility(View.VISIBLE);
            tvStage2.setVisibility(View.VISIBLE);
            tvStatus.setText("已完成");
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.grey_bbb));
        }

        tvOrderCode.setText(data.getOrderCode());
        tvPark.setText(data.getParkName());
        tvPublisher.setText(data.getPublisher());
        tvContact.setText(data.getCreatorName());
        tvTel.setText(data.getCreatorPhone());

        tvBdroomName.setText(data.getBoardroomName());
        // Begin and end times are joined with a tilde; a null part shows as "null" through string
        // concatenation.
        tvOrderTime.setText(data.getBeginTime() + "~" + data.getEndTime());

        tvPosition.setText(data.getPosition());
        tvCost.setText(data.getTotalPrice());

        // 传给会议室详情
        mOrderDate = data.getBeginTime().substring(0, 10);
    }
}

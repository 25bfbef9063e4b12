/*
 * Loads one advertising-slot order by the id passed in the launching intent and fills a detail
 * screen with it. initData reads the id, attaches click handlers and starts an asynchronous
 * request. On success, the response fills the text views and stores the advertisement id and the
 * map coordinates. The two click handlers later forward those stored fields, one opening a map of
 * the position and one opening the advertisement's own page, so clicks made before the response
 * arrives pass null extras.
 */
package com.sytavel.mine.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.enterprise.AdvDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyAdvOrderDetailsReq;
import com.sytavel.http.bean.response.MyAdvOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.MapPositionActivity;
import com.sytavel.utils.ToastUtils;

import retrofit2.Call;

public class AdvScheduleDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvStage1;
    private TextView tvStage2;
    private TextView tvOrderCode;
    private TextView tvStatus;
    private TextView tvPark;
    private TextView tvPublisher;
    private TextView tvContact;
    private TextView tvTel;
    private TextView tvName;
    private TextView tvOrderTime;
    private TextView tvPosition;
    private TextView tvCost;
    private LinearLayout llAddSchedule;

    /**
     * Order id read from the intent extra "id" and sent as the request id; it is null if the extra
     * is missing.
     */
    private String mId;
    /**
     * Set only by a successful detail response; until then, or when the response carries no data,
     * it stays null.
     */
    private String mAdvId;
    /**
     * Latitude and longitude kept as strings from the response and forwarded unchanged as the
     * "lat" and "lng" extras to the map screen.
     */
    private String mMapLat;
    private String mMapLng;

    @Override
    protected void initView() {
        tvStage1 = findViewById(R.id.tv_stage_1);
        tvStage2 = findViewById(R.id.tv_stage_2);
        tvOrderCode = findViewById(R.id.tv_order_code);
        tvStatus = findViewById(R.id.tv_status);
        tvPark = findViewById(R.id.tv_park);
        tvPublisher = findViewById(R.id.tv_publisher);
        tvContact = findViewById(R.id.tv_contact);
        tvTel = findViewById(R.id.tv_tel);
        tvName = findViewById(R.id.tv_bdroom_name);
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
    protected int getContentView() {
        return R.layout.activity_adv_schedule_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_position: {
                Intent intent = new Intent(this, MapPositionActivity.class);
                intent.putExtra("lat", mMapLat);
                intent.putExtra("lng", mMapLng);
                startActivity(intent);
                break;
            }
            case R.id.ll_add_schedule: {
                Intent intent = new Intent(this, AdvDetailsActivity.class);
                intent.putExtra("id", mAdvId);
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

        MyAdvOrderDetailsReq myOrderDetailsReq = new MyAdvOrderDetailsReq();
        myOrderDetailsReq.setId(mId);

        Call<Result<MyAdvOrderDetailsResp>> call = requestService.getMyAdvOrderDetails(myOrderDetailsReq);
        // onSuccess hands the data to the display method, while onFail only shows the message as a
        // toast and leaves the views as laid out.
        call.enqueue(new MyCallback<Result<MyAdvOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyAdvOrderDetailsResp> result) {
                // A success without data returns early, so the views keep their layout defaults
                // and the stored ids stay null.
                if (result.getData() == null) {
                    return;
                }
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
    private void onHttpGetOrderDetailsSuccess(MyAdvOrderDetailsResp data) {
        mAdvId = data.getAdvertisementId();
        mMapLat = data.getMapLat();
        mMapLng = data.getMapLng();

        // Status "1" shows the first stage marker with orange in-progress text, and "2" shows both
        // markers with grey finished text. Any other value, null included, matches neither branch
        // because the constant is the receiver of equals, so status and markers stay as laid out.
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

        tvName.setText(data.getAdName());
        // The period is begin and end joined by a tilde; a null part appears as the text "null"
        // through string concatenation.
        tvOrderTime.setText(data.getBeginDate() + "~" + data.getEndDate());

        tvPosition.setText(data.getPosition());
        tvCost.setText(data.getTotalPrice());
    }
}

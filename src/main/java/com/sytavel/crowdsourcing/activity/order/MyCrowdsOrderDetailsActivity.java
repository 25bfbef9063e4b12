/*
 * Shows one crowdsourcing order's details, fetched from the server with the ids passed in the
 * launching intent. initData stores the demand, demander and solver ids and the demander type,
 * attaches the click listeners, then starts the request. A successful response fills the text
 * views. A failed one shows its message as a toast. Tapping the demand title opens the demand's
 * detail page. Tapping the demander's name opens a company or a personal profile, chosen by the
 * demander type. The same stored ids are used for the request and for this navigation.
 */
package com.sytavel.crowdsourcing.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandOrderDetailsReq;
import com.sytavel.http.bean.response.DemandOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

public class MyCrowdsOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;
    private TextView tvCode;
    private TextView tvDemander;
    private TextView tvContacts;
    private TextView tvTel;
    private TextView tvIndustry;
    private TextView tvPrice;
    private TextView tvConfirmDate;
    private TextView tvOrderStatus;

    /**
     * Ids from the intent. getStringExtra gives null for any extra that was not passed.
     */
    private String mDemandId;
    private String mDemanderId;
    private String mSolverId;
    private String mDemanderType;

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvDemander = (TextView) findViewById(R.id.tv_demander);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvConfirmDate = (TextView) findViewById(R.id.tv_confirm_date);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("订单详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("demandId");
        mDemanderId = getIntent().getStringExtra("demanderId");
        mSolverId = getIntent().getStringExtra("solverId");
        // Only read here for the onClick choice between company and personal profile pages. It is
        // not sent in the request.
        mDemanderType = getIntent().getStringExtra("demanderType");

        // Listeners are attached before the request returns, so a tap can happen while the fields
        // are still empty. The ids they use are already set.
        initListener();
        httpGetDemandOrderDetails();
    }

    private void initListener() {
        llDemandTitle.setOnClickListener(this);
        tvDemander.setOnClickListener(this);
    }

    /**
     * 请求订单详情
     */
    private void httpGetDemandOrderDetails() {
        // The request carries the demand, demander and solver ids that identify the order.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DemandOrderDetailsReq req = new DemandOrderDetailsReq();
        req.setDemandId(mDemandId);
        req.setDemanderId(mDemanderId);
        req.setSolverId(mSolverId);
        service.getDemandOrderDetails(req).enqueue(new MyCallback<Result<DemandOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DemandOrderDetailsResp> result) {
                // A null result is ignored and leaves the screen empty.
                if (result == null) return;
                // Only the result's data object is used. It reaches the binder below without a
                // null check.
                onHttpGetDemandOrderDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Expects a non-null response and copies its fields straight into the views.
     */
    private void onHttpGetDemandOrderDetailsSuccess(DemandOrderDetailsResp response) {
        tvDemandTitle.setText(response.getTitle());
        tvCode.setText(response.getCode());
        tvDemander.setText(response.getDemanderName());
        tvContacts.setText(response.getContactPeople());
        tvTel.setText(response.getContactWay());
        tvIndustry.setText(response.getIndustryName());
        // Appends the currency unit to the amount as text, so an amount of 200 is shown as "200元".
        tvPrice.setText(response.getOrderAmount() + "元");
        // The completion time is formatted for display by DateUtils.toDayHan.
        tvConfirmDate.setText(DateUtils.toDayHan(response.getActualCompletionTime()));
        // 0是未完成，其余为已完成
        if ("0".equals(response.getOrderStatus())) {
            tvOrderStatus.setText("未完成");
        } else {
            tvOrderStatus.setText("已完成");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title:
                // The demand detail page takes the demand id under the key "id".
                Intent intent1 = new Intent(this, RequirementDetailsActivity.class);
                intent1.putExtra("id", mDemandId);
                startActivity(intent1);
                break;
            case R.id.tv_demander:
                // A demander type of "2" opens the company profile. "3" or "1" opens the personal
                // profile. Any other value, null included, does nothing.
                if ("2".equals(mDemanderType)) {
                    Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", mDemanderId);
                    mContext.startActivity(intent);
                } else if ("3".equals(mDemanderType) || "1".equals(mDemanderType)) {
                    Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", mDemanderId);
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_crowds_order_details;
    }
}

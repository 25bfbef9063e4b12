/*
 * Shows the details of one crowdsourcing order. initData reads the demand, demander and solver ids
 * and the demander type from the intent, registers click handlers, then requests the details, and
 * on success the response fills the text views. The stored ids and type are reused later: tapping
 * the title opens the demand, and tapping the demander opens a company or personal profile chosen
 * by the type.
 */
package com.sytavel.pageservice.crowdsourcing.activity.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DemandOrderDetailsReq;
import com.sytavel.http.bean.response.DemandOrderDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 我的众包订单详情页面
 *
 * @ClassName MyCrowdsOrderDetailsActivity
 */
public class MyCrowdsOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llDemandTitle;//需求标题点击进入的区域
    private TextView tvDemandTitle;//需求标题
    private TextView tvCode;//订单编号
    private TextView tvDemander;//需求者
    private TextView tvContacts;//联系人
    private TextView tvTel;//联系电话
    private TextView tvIndustry;//业务范围
    private TextView tvPrice;//定价
    private TextView tvConfirmDate;//确定日期
    private TextView tvOrderStatus;//订单状态

    /**
     * These are set from intent extras in initData and are null when an extra is missing. They are
     * sent as they are in the request and reused by onClick.
     */
    private String mDemandId;
    private String mDemanderId;
    private String mSolverId;
    /**
     * Decides which profile page the demander tap opens.
     */
    private String mDemanderType;

    @Override
    protected void initView() {
        llDemandTitle = findViewById(R.id.ll_demand_title);
        tvDemandTitle = findViewById(R.id.tv_demand_title);
        tvCode = findViewById(R.id.tv_code);
        tvDemander = findViewById(R.id.tv_demander);
        tvContacts = findViewById(R.id.tv_contacts);
        tvTel = findViewById(R.id.tv_tel);
        tvIndustry = findViewById(R.id.tv_industry);
        tvPrice = findViewById(R.id.tv_price);
        tvConfirmDate = findViewById(R.id.tv_confirm_date);
        tvOrderStatus = findViewById(R.id.tv_order_status);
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
        mDemanderType = getIntent().getStringExtra("demanderType");
        // Listeners are set before the request, so the title and demander can be tapped while
        // details load. The ids they use have already been read.
        initListener();
        httpGetDemandOrderDetails();
    }

    private void initListener() {
        llDemandTitle.setOnClickListener(this);
        tvDemander.setOnClickListener(this);
    }

    private void httpGetDemandOrderDetails() {
        // A service is created for each call from the Retrofit factory bound to this activity.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        DemandOrderDetailsReq req = new DemandOrderDetailsReq();
        req.setDemandId(mDemandId);
        req.setDemanderId(mDemanderId);
        req.setSolverId(mSolverId);
        service.getDemandOrderDetails(req).enqueue(new MyCallback<Result<DemandOrderDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DemandOrderDetailsResp> result) {
                // A null result is dropped silently and leaves the views empty. The failure path
                // shows the server message as a toast.
                if (result == null) return;
                onHttpGetDemandOrderDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int resultCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetDemandOrderDetailsSuccess(DemandOrderDetailsResp resp) {
        tvDemandTitle.setText(resp.getTitle());
        tvCode.setText(resp.getCode());
        tvDemander.setText(resp.getDemanderName());
        tvContacts.setText(resp.getContactPeople());
        tvTel.setText(resp.getContactWay());
        tvIndustry.setText(resp.getIndustryName());
        // The amount is shown with a yuan suffix, so an amount of 500 reads 500元.
        tvPrice.setText(resp.getOrderAmount() + "元");
        // DateUtils.toDayHan formats the actual completion time for the confirm-date field.
        tvConfirmDate.setText(DateUtils.toDayHan(resp.getActualCompletionTime()));
        // Only the string "0" means unfinished. Any other status, including null, is shown as
        // finished.
        if ("0".equals(resp.getOrderStatus())) {
            tvOrderStatus.setText("未完成");
        } else {
            tvOrderStatus.setText("已完成");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title: //需求标题
                Intent intent = new Intent(this, RequirementDetailsActivity.class);
                // The requirement page receives the demand id under the key id.
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
            case R.id.tv_demander: //需求者
                // The demander opens the company profile when the type is "2" and the personal
                // profile for "1" or "3". Any other type, including null, does nothing.
                if ("2".equals(mDemanderType)) {
                    Intent i = new Intent(mContext, CompanySolverDetailsActivity.class);
                    i.putExtra("id", mDemanderId);
                    mContext.startActivity(i);
                } else if ("3".equals(mDemanderType) || "1".equals(mDemanderType)) {
                    Intent i = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    i.putExtra("id", mDemanderId);
                    mContext.startActivity(i);
                }
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_crowds_order_details;
    }

}

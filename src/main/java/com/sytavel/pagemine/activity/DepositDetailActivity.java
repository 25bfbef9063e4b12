/*
 * Shows one deposit record passed in the "data" extra. It maps the type and status codes to
 * labels, adds a 元 suffix to the amounts, cuts the payment time to ten characters and keeps the
 * record ID. Its views and the refund-history click are bound by ButterKnife in onCreate, and that
 * click opens RefundRecordActivity with the kept ID.
 */
package com.sytavel.pagemine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.DepositResp;
import com.sytavel.http.service.RequestService;

public class DepositDetailActivity extends BaseActivity {


    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.tv_deposit_type)
    TextView tvDepositType;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;
    @BindView(R.id.tv_deposit_status)
    TextView tvDepositStatus;
    @BindView(R.id.tv_deposit_balance)
    TextView tvDepositBalance;
    private String mId;

    @Override
    protected int getContentView() {
        return R.layout.activity_deposit_detail;
    }

    @Override
    protected void initView() {
        // A missing extra returns early, leaving every view empty and mId null.
        DepositResp.DataBean bean = (DepositResp.DataBean) getIntent().getSerializableExtra("data");
        if (bean == null) {
            return;
        }
        tvSpace.setText(bean.getHouseName());
        String depositType = "";
        // Codes "1" to "3" map to the rental, renovation and utilities deposit labels. Any other
        // code shows an empty label.
        if ("1".equals(bean.getDepositsType())) {
            depositType = "租赁押金";
        }else if ("2".equals(bean.getDepositsType())) {
            depositType = "装修押金";
        }else if ("3".equals(bean.getDepositsType())) {
            depositType = "水电押金";
        }
        tvDepositType.setText(depositType);
        tvDepositBalance.setText(bean.getBalance() + "元");
        // Only the first ten characters are shown, so a non-empty payment time must be at least
        // ten characters long.
        if (!TextUtils.isEmpty(bean.getPaymentTime())) {
            tvPayDate.setText(bean.getPaymentTime().substring(0,10));
        }
        String depositStatus = "";
        // Codes "1" to "3" map to not refunded, partly refunded and refunded. Any other code shows
        // an empty label.
        if ("1".equals(bean.getStatus())) {
            depositStatus = "未退还";
        }else if ("2".equals(bean.getStatus())) {
            depositStatus = "部分退还";
        }else if ("3".equals(bean.getStatus())) {
            depositStatus = "已退还";
        }
        tvDepositStatus.setText(depositStatus);
        tvPaySum.setText(bean.getAmount() + "元");


        // Kept for the refund-history click. It is null if no record was passed.
        mId = bean.getId();


    }

    @Override
    protected void initTitle() {
        vTitleDivider.setVisibility(View.GONE);
        tvTitle.setText("押金详情");
    }

    @Override
    protected void initData() {
        httpGetDepositDetail();
    }

    private void httpGetDepositDetail() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        requestService.getDepositDetail("", "", "", "", "", "", "");


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the @OnClick handler. It must come after
        // super.onCreate, which sets the content view the bindings search.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.ll_return_history)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, RefundRecordActivity.class);
        // RefundRecordActivity receives the record ID under the "id" key.
        intent.putExtra("id",mId);
        startActivity(intent);
    }
}

/*
 * Shows a company account's score summary and offers two entry points, score allocation and the
 * exchange list. The summary has three figures: the total balance, the part earned by the company
 * itself and the part contributed by staff. initView looks up the text views and initData attaches
 * this fragment as the click listener. httpGetIntegralTotal fills the three figures from one
 * request keyed by the customer user id stored in SPUtils.
 */
package com.sytavel.score.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyScoreReq;
import com.sytavel.http.bean.response.MyScoreResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.score.ScoreAllotActivity;
import com.sytavel.score.ScoreExchangeListActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class CompanyMyScoreFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTotalScore;
    private TextView tvSelfScore;
    private TextView tvStaffScore;
    private TextView tvAllocate;
    private TextView tvExchange;

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_my_score;
    }

    @Override
    protected void initView(View view) {
        tvTotalScore = (TextView) view.findViewById(R.id.tv_total_score);
        tvSelfScore = (TextView) view.findViewById(R.id.tv_self_score);
        tvStaffScore = (TextView) view.findViewById(R.id.tv_staff_score);
        tvAllocate = (TextView) view.findViewById(R.id.tv_allocate);
        tvExchange = (TextView) view.findViewById(R.id.tv_exchange);
    }

    /**
     * Needs initView to have run first, since both views are dereferenced here.
     */
    private void initListener() {
        tvAllocate.setOnClickListener(this);
        tvExchange.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initListener();
    }

    /**
     * The request is asynchronous, so the labels keep what they showed before until the callback
     * runs.
     */
    public void httpGetIntegralTotal() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyScoreReq req = new MyScoreReq();
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        service.getIntegralTotal(req).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                // A null result or null data skips every update, so the three labels change
                // together or not at all.
                if (result != null && result.getData() != null) {
                    MyScoreResp data = result.getData();
                    String balanceIntegral = data.getBalanceIntegral();
                    String fromMyselfIntegral = data.getFromMyselfIntegral();
                    String devoteIntegral = data.getDevoteIntegral();
                    // An empty or null value is shown as "0" instead of a blank label; for
                    // example, balanceIntegral "" becomes "0".
                    tvTotalScore.setText(TextUtils.isEmpty(balanceIntegral) ? "0" : balanceIntegral);
                    tvSelfScore.setText(TextUtils.isEmpty(fromMyselfIntegral) ? "0" : fromMyselfIntegral);
                    tvStaffScore.setText(TextUtils.isEmpty(devoteIntegral) ? "0" : devoteIntegral);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id because one listener serves both buttons; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.tv_allocate:
                startActivity(new Intent(getContext(), ScoreAllotActivity.class));
                break;
            case R.id.tv_exchange:
                startActivity(new Intent(getContext(), ScoreExchangeListActivity.class));
                break;
        }
    }
}

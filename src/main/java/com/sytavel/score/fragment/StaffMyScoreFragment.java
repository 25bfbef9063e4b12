/*
 * Shows a staff member's score summary and a button to the exchange list. The summary has three
 * figures: the total balance, the part assigned by the company and the part earned personally.
 * Views are looked up in initView and the click listener is attached in initData.
 * httpGetIntegralTotal fills all three labels from one request keyed by the customer user id read
 * from SPUtils.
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
import com.sytavel.score.ScoreExchangeListActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class StaffMyScoreFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTotalScore;
    private TextView tvCompanyGiveScore;
    private TextView tvSelfScore;
    private TextView tvExchange;

    @Override
    protected int getContentView() {
        return R.layout.fragment_staff_my_score;
    }

    @Override
    protected void initView(View view) {
        tvCompanyGiveScore = (TextView) view.findViewById(R.id.tv_company_give_score);
        tvTotalScore = (TextView) view.findViewById(R.id.tv_total_score);
        tvSelfScore = (TextView) view.findViewById(R.id.tv_self_score);
        tvExchange = (TextView) view.findViewById(R.id.tv_exchange);
    }

    @Override
    protected void initData() {
        initListener();
    }

    private void initListener() {
        tvExchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_exchange) {
            startActivity(new Intent(getContext(), ScoreExchangeListActivity.class));
        }
    }

    public void httpGetIntegralTotal() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyScoreReq req = new MyScoreReq();
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        // Calls the same endpoint as the other summary screens; this screen reads assignIntegral
        // where the company screen reads devoteIntegral.
        service.getIntegralTotal(req).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                // A null result or null data skips all updates, so the three labels change
                // together or not at all.
                if (result != null && result.getData() != null) {
                    MyScoreResp data = result.getData();
                    String balanceIntegral = data.getBalanceIntegral();
                    String fromMyselfIntegral = data.getFromMyselfIntegral();
                    String assignIntegral = data.getAssignIntegral();
                    // Each empty or null value falls back to "0"; for example, a null
                    // assignIntegral shows "0".
                    tvTotalScore.setText(TextUtils.isEmpty(balanceIntegral) ? "0" : balanceIntegral);
                    tvSelfScore.setText(TextUtils.isEmpty(fromMyselfIntegral) ? "0" : fromMyselfIntegral);
                    tvCompanyGiveScore.setText(TextUtils.isEmpty(assignIntegral) ? "0" : assignIntegral);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

}

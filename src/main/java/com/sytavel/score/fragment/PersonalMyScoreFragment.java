/*
 * Shows a personal account's total score and a button that opens the exchange list. initView finds
 * the two views and initData attaches the click listener. httpGetIntegralTotal then requests the
 * balance for the customer user id stored in SPUtils and writes it into the total label.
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

public class PersonalMyScoreFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvTotalScore;
    private TextView tvExchange;

    @Override
    protected void initView(View view) {
        tvTotalScore = (TextView) view.findViewById(R.id.tv_total_score);
        tvExchange = (TextView) view.findViewById(R.id.tv_exchange);
    }

    @Override
    protected void initData() {
        initListener();
    }

    /**
     * Requires initView to have run, since tvExchange is dereferenced here.
     */
    private void initListener() {
        tvExchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checks the id even though only one view registers this listener, so any other view
        // passed in is ignored.
        if (v.getId() == R.id.tv_exchange) {
            startActivity(new Intent(getContext(), ScoreExchangeListActivity.class));
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_my_score;
    }

    public void httpGetIntegralTotal() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyScoreReq req = new MyScoreReq();
        req.setCustomerUserId(SPUtils.<String>get("customer_user_id"));
        service.getIntegralTotal(req).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                // Both the wrapper and its data are checked, so a response without data leaves the
                // label unchanged. An empty or null balance is displayed as "0".
                if (result != null && result.getData() != null) {
                    String balanceIntegral = result.getData().getBalanceIntegral();
                    tvTotalScore.setText(TextUtils.isEmpty(balanceIntegral) ? "0" : balanceIntegral);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(getContext(), message);
            }
        });
    }
}

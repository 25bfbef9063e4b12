/*
 * Shows a personal account's point balance in one label and opens the exchange list when its
 * button is tapped. BaseFragment's hooks bind the two views in initView and attach the click
 * listener in initData. The public httpGetIntegralTotal fetches the balance for the stored user id
 * and writes it into the label. No method of this class calls it, so the label keeps its layout
 * text until some caller does.
 */
package com.sytavel.pagemine.score.fragment;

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
import com.sytavel.pagemine.score.ScoreExchangeListActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class PersonalMyScoreFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvTotalScore;
    private TextView tvExchange;

    @Override
    protected void initView(View rootView) {
        tvTotalScore = rootView.findViewById(R.id.tv_total_score);
        tvExchange = rootView.findViewById(R.id.tv_exchange);
    }

    @Override
    protected void initData() {
        // Needs tvExchange from initView to be bound already.
        initListener();
    }

    private void initListener() {
        tvExchange.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The exchange view is the only id this fragment listens to, so other ids do nothing.
        switch(v.getId()) {
            case R.id.tv_exchange:
                startActivity(new Intent(getContext(), ScoreExchangeListActivity.class));
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal_my_score;
    }

    public void httpGetIntegralTotal() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyScoreReq myScoreReq = new MyScoreReq();
        // The request carries only the user id stored under "park_user_id".
        myScoreReq.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.getIntegralTotal(myScoreReq).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                // Missing result or data leaves the label unchanged and shows no message.
                if (result != null && result.getData() != null) {
                    String total = result.getData().getBalanceIntegral();
                    // Only the balance field is used; null or empty shows "0", e.g. null → "0",
                    // "45" → "45".
                    tvTotalScore.setText(TextUtils.isEmpty(total) ? "0" : total);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failed request shows the server or client message as a toast and keeps the old
                // label text.
                ToastUtils.show(PersonalMyScoreFragment.this.getContext(), msg);
            }
        });
    }
}

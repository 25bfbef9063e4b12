/*
 * Shows a staff member's points as three labels (balance, self-earned and the part the company
 * gave) and opens the exchange list on tap. BaseFragment's hooks bind the views in initView and
 * attach the single click listener in initData. The public httpGetIntegralTotal fetches the
 * figures for the stored user id and fills the three labels. No method of this class calls it, and
 * its callback needs the labels from initView to be bound.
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

public class StaffMyScoreFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Filled from the response's assign figure, not its devote figure.
     */
    private TextView tvCompanyGiveScore;
    private TextView tvTotalScore;
    private TextView tvSelfScore;
    private TextView tvExchange;

    @Override
    protected void initView(View rootView) {
        tvCompanyGiveScore = rootView.findViewById(R.id.tv_company_give_score);
        tvTotalScore = rootView.findViewById(R.id.tv_total_score);
        tvSelfScore = rootView.findViewById(R.id.tv_self_score);
        tvExchange = rootView.findViewById(R.id.tv_exchange);
    }

    @Override
    protected void initData() {
        // Relies on initView having bound tvExchange before this runs.
        initListener();
    }

    private void initListener() {
        tvExchange.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_staff_my_score;
    }

    @Override
    public void onClick(View v) {
        // Only the exchange id opens a screen; any other id is ignored.
        switch(v.getId()) {
            case R.id.tv_exchange: // 积分兑换
                startActivity(new Intent(getContext(), ScoreExchangeListActivity.class));
                break;
        }
    }

    public void httpGetIntegralTotal() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyScoreReq myScoreReq = new MyScoreReq();
        // The user id stored under "park_user_id" selects whose figures come back.
        myScoreReq.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.getIntegralTotal(myScoreReq).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                // A null result or null data skips the whole update, so all three labels keep
                // their old text.
                if (result != null && result.getData() != null) {
                    MyScoreResp respData = result.getData();
                    String total = respData.getBalanceIntegral();
                    String self = respData.getFromMyselfIntegral();
                    // The company-given label reads the assign figure, whereas the company
                    // screen's matching label reads the devote figure.
                    String company = respData.getAssignIntegral();
                    // Each null or empty value shows "0", e.g. balance "300", self "" and assign
                    // null display "300", "0", "0".
                    tvTotalScore.setText(TextUtils.isEmpty(total) ? "0" : total);
                    tvSelfScore.setText(TextUtils.isEmpty(self) ? "0" : self);
                    tvCompanyGiveScore.setText(TextUtils.isEmpty(company) ? "0" : company);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Failure shows only a toast; none of the labels is reset.
                ToastUtils.show(StaffMyScoreFragment.this.getContext(), msg);
            }
        });
    }
}

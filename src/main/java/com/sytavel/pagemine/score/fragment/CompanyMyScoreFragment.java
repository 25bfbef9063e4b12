/*
 * Shows a company account's point figures as three labels (balance, self-earned and the devote
 * figure) and opens the allocation or exchange screen on tap. BaseFragment's hooks supply the
 * layout through getContentView, bind the labels and the two tappable texts in initView, and
 * attach click handling in initData. The balance request lives in the public httpGetIntegralTotal,
 * which no method of this class calls. Its callback writes into the views bound in initView, so it
 * can only run after they are bound.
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
import com.sytavel.pagemine.score.ScoreAllotActivity;
import com.sytavel.pagemine.score.ScoreExchangeListActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class CompanyMyScoreFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvTotalScore;
    private TextView tvSelfScore;
    private TextView tvStaffScore;
    private TextView tvAllocate;
    private TextView tvExchange;

    @Override
    protected void initView(View rootView) {
        tvTotalScore = rootView.findViewById(R.id.tv_total_score);
        tvSelfScore = rootView.findViewById(R.id.tv_self_score);
        tvStaffScore = rootView.findViewById(R.id.tv_staff_score);
        tvAllocate = rootView.findViewById(R.id.tv_allocate);
        tvExchange = rootView.findViewById(R.id.tv_exchange);
    }

    private void initListener() {
        tvAllocate.setOnClickListener(this);
        tvExchange.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Listeners attach here, so the tappable views from initView must already be non-null.
        initListener();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_my_score;
    }

    public void httpGetIntegralTotal() {
        // A fresh service proxy is created from the factory's instance on every call.
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyScoreReq myScoreReq = new MyScoreReq();
        // The request is keyed by the user id stored under "park_user_id".
        myScoreReq.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.getIntegralTotal(myScoreReq).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> result) {
                // A null result or null data leaves all three labels as they were, with no toast.
                if (result != null && result.getData() != null) {
                    MyScoreResp respData = result.getData();
                    String total = respData.getBalanceIntegral();
                    String self = respData.getFromMyselfIntegral();
                    String company = respData.getDevoteIntegral();
                    // Null or empty strings display as "0", e.g. a balance of "" shows "0" while
                    // "120" shows "120".
                    tvTotalScore.setText(TextUtils.isEmpty(total) ? "0" : total);
                    tvSelfScore.setText(TextUtils.isEmpty(self) ? "0" : self);
                    // This label takes the devote figure, whereas the staff screen fills its
                    // matching label from the assign figure.
                    tvStaffScore.setText(TextUtils.isEmpty(company) ? "0" : company);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure only a toast appears; the labels keep their previous text.
                ToastUtils.show(CompanyMyScoreFragment.this.getContext(), msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch(v.getId()) {
            case R.id.tv_allocate: // 积分分配
                startActivity(new Intent(getContext(), ScoreAllotActivity.class));
                break;
            case R.id.tv_exchange: // 积分兑换
                startActivity(new Intent(getContext(), ScoreExchangeListActivity.class));
                break;
        }
    }
}

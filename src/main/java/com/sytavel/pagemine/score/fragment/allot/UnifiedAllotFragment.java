/*
 * Lets a company spread its score balance evenly across its staff. The user types a per-person
 * amount, and the remaining balance is recomputed live as that amount times the staff count.
 * Confirming sends the total to the server. The balance and staff count are fetched from the
 * server into mBalanceIntegral and mStuffCount, which the text watcher, the validation and the
 * request all read. Both stay 0 until the first fetch succeeds, and a successful allotment
 * triggers a new fetch so the figures shown are current.
 */
package com.sytavel.pagemine.score.fragment.allot;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.base.MaxInputFilter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyScoreReq;
import com.sytavel.http.bean.request.ScoreUniformAllotReq;
import com.sytavel.http.bean.response.MyScoreResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class UnifiedAllotFragment extends BaseFragment implements View.OnClickListener {
    private TextView tvAllocableScore;
    private TextView tvStuffNum;
    private TextView tvRemainScore;
    private TextView tvConfirm;
    private EditText etScore;

    /**
     * Both are parsed from string fields of the score response, so a non-numeric value there
     * throws NumberFormatException inside the success callback.
     */
    private int mBalanceIntegral;
    private int mStuffCount;

    @Override
    protected int getContentView() {
        return R.layout.fragment_unified_allot;
    }

    @Override
    protected void initView(View view) {
        tvAllocableScore = (TextView)view.findViewById(R.id.tv_allocable_score);
        tvStuffNum = (TextView)view.findViewById(R.id.tv_stuff_num);
        tvRemainScore = (TextView)view.findViewById(R.id.tv_remain_score);
        tvConfirm = (TextView)view.findViewById(R.id.tv_confirm);
        etScore = (EditText) view.findViewById(R.id.et_score);
    }

    @Override
    protected void initData() {
        initListener();
        httpGetIntegralTotal();
    }

    private void initListener() {

        tvConfirm.setOnClickListener(this);

        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field, including the setText(null) after a successful allotment,
                // shows the full stored balance instead of parsing an empty string.
                if (s.length() == 0) {
                    tvRemainScore.setText(String.valueOf(mBalanceIntegral));
                    return;
                }
                // Remaining is balance minus per-person amount times staff count; e.g. balance
                // 1000, 4 staff and input 200 give 1000 - 800 = 200.
                int consume = Integer.parseInt(s.toString()) * mStuffCount;
                tvRemainScore.setText(String.valueOf(mBalanceIntegral - consume));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (validateForm()) {
                    httpUniformAssign();
                }
                break;
        }
    }

    private boolean validateForm() {
        //输入框为空
        if(etScore.getText().length() == 0 || Integer.parseInt(etScore.getText().toString()) == 0) {
            ToastUtils.show(getContext(), "请输入大于0的积分数");
            return false;
        }
        //输入积分数大于可分配积分
        if (Integer.parseInt(etScore.getText().toString()) > mBalanceIntegral) {
            ToastUtils.show(getContext(), "输入积分数不能大于可分配积分");
            return false;
        }
        return true;
    }

    /**
     * 积分分配
     */
    public void httpUniformAssign() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ScoreUniformAllotReq req = new ScoreUniformAllotReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // onClick only calls this after validateForm passes, so the field is non-empty on that
        // path; the total sent is per-person times staff, e.g. 200 × 4 gives "800".
        if (etScore.getText().length() != 0) {
            req.setAssignTotal(String.valueOf(Integer.parseInt(etScore.getText().toString()) * mStuffCount));
        }
        requestService.uniformAssign(req).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // The response can arrive after the fragment is detached, when getContext()
                // returns null; without this return, the toast and the input-method lookup would
                // have no context.
                if (getContext() == null) {
                    return;
                }
                ToastUtils.show(getContext(), "分配积分成功");
                // The re-query is asynchronous, so clearing the field right after shows the old
                // balance through onTextChanged until the new response overwrites it.
                httpGetIntegralTotal();
                etScore.setText(null);
                InputMethodManager inputManager =(InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(etScore.getWindowToken(),0);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }


    /**
     * 积分分配页面中积分总量查询
     */
    public void httpGetIntegralTotal() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyScoreReq req = new MyScoreReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.getIntegralTotal(req).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> resp) {
                if (resp != null && resp.getData() != null) {
                    MyScoreResp myScoreRespBean = resp.getData();
                    // The balance is stored before the staff branch because the filter limit below
                    // divides it.
                    mBalanceIntegral = Integer.parseInt(myScoreRespBean.getBalanceIntegral());
                    tvAllocableScore.setText(myScoreRespBean.getBalanceIntegral()); //可分配积分
                    tvRemainScore.setText(myScoreRespBean.getBalanceIntegral()); //积分余量 = 可分配积分
                    tvStuffNum.setText(myScoreRespBean.getStaffNum() + "人");
                    mStuffCount = Integer.parseInt(myScoreRespBean.getStaffNum());
                    //员工总数为0，无法分配
                    if (mStuffCount <= 0) {
                        etScore.setEnabled(false);
                        etScore.setHint("无法分配");
                    } else {
                        //企业必须有员工才允许输入积分
                        etScore.setEnabled(true);
                        etScore.setHint("请输入积分数");
                        //输入框分配的最大积分数为平均数
                        etScore.setFilters(new InputFilter[]{new MaxInputFilter(mBalanceIntegral / mStuffCount)});
                    }
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}

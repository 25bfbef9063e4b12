/*
 * Lets a user give every staff member the same number of points at once. On load it fetches the
 * allocatable balance and the staff count, keeps them in two fields, and enables or disables the
 * score box. Each keystroke shows the balance minus the input times the staff count as the
 * remainder. Confirming validates the input and posts the per-person value times the staff count
 * as the total. On success it fetches the balance again, so the labels and the input limit are
 * rebuilt from the new figures.
 */
package com.sytavel.score.fragment.allot;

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

/**
 * 统一分配的页面
 */
public class UnifiedAllotFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvAllocableScore;
    private TextView tvStuffNum;
    private TextView tvRemainScore;
    private TextView tvConfirm;
    private EditText etScore;
    private int mBalanceIntegral; // 可分配积分
    private int mStuffCount; // 员工总人数

    @Override
    protected void initView(View view) {
        tvAllocableScore = (TextView) view.findViewById(R.id.tv_allocable_score);
        tvStuffNum = (TextView) view.findViewById(R.id.tv_stuff_num);
        tvRemainScore = (TextView) view.findViewById(R.id.tv_remain_score);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        etScore = (EditText) view.findViewById(R.id.et_score);
    }

    @Override
    protected void initData() {
        initListener();
        httpGetIntegralTotal();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        tvConfirm.setOnClickListener(this);
        etScore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty box shows the full balance as the remainder. This also covers the
                // clearing done after a successful allocation.
                if (s.length() == 0) {
                    tvRemainScore.setText(String.valueOf(mBalanceIntegral));
                    return;
                }
                // Example: with a balance of 100 and 3 staff, an input of 20 uses 60 and leaves a
                // remainder of 40. A negative remainder is shown as it is.
                int val = Integer.parseInt(s.toString());
                int count_val = val * mStuffCount;
                tvRemainScore.setText(String.valueOf(mBalanceIntegral - count_val));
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

    /**
     * 简单验证表单
     */
    private boolean validateForm() {
        // Rejects an empty box and the exact text "0". The second check compares the typed
        // per-person value with the balance.
        if (etScore.getText().length() == 0 || "0".equals(etScore.getText().toString())) {
            ToastUtils.show(getContext(), "请输入大于0的积分数");
            return false;
        }
        if (Integer.parseInt(etScore.getText().toString()) > mBalanceIntegral) {
            ToastUtils.show(getContext(), "输入积分数不能大于可分配积分");
            return false;
        }
        return true;
    }

    /**
     * 统一分配积分
     */
    public void httpUniformAssign() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ScoreUniformAllotReq req = new ScoreUniformAllotReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        if (etScore.getText().length() != 0) {
            // The server receives the total, which is the per-person value times the staff count;
            // for example, 20 for 3 staff is sent as "60". The length guard leaves the total unset
            // when the box is empty.
            req.setAssignTotal(String.valueOf(Integer.parseInt(etScore.getText().toString()) * mStuffCount));
        }
        service.uniformAssign(req).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> data) {
                ToastUtils.show(getContext(), "分配积分成功");
                // Fetching again reloads the balance and staff count and reapplies the input
                // filter. Clearing the box then resets the remainder through the text watcher.
                httpGetIntegralTotal();
                etScore.setText(null);

                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etScore.getWindowToken(), 0);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * 获取积分总和
     */
    public void httpGetIntegralTotal() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyScoreReq req = new MyScoreReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.getIntegralTotal(req).enqueue(new MyCallback<Result<MyScoreResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyScoreResp> data) {
                // A missing body or payload leaves the fields and labels from the previous load
                // unchanged.
                if (data == null || data.getData() == null) {
                    return;
                }
                MyScoreResp resp = data.getData();
                mBalanceIntegral = Integer.parseInt(resp.getBalanceIntegral());
                tvAllocableScore.setText(resp.getBalanceIntegral());
                tvRemainScore.setText(resp.getBalanceIntegral());
                tvStuffNum.setText(resp.getStaffNum() + "人");
                // Both values are parsed from strings. mStuffCount must be set before the branch
                // below, which reads it.
                mStuffCount = Integer.parseInt(resp.getStaffNum());

                // With no staff the box is disabled. The division below runs only in the other
                // branch, so it never divides by zero.
                if (mStuffCount <= 0) {
                    etScore.setEnabled(false);
                    etScore.setHint("无法分配");
                } else {
                    etScore.setEnabled(true);
                    etScore.setHint("请输入积分数");

                    // 最大积分数
                    etScore.setFilters(new InputFilter[]{new MaxInputFilter(mBalanceIntegral / mStuffCount)});
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_unified_allot;
    }
}

/*
 * Lists point exchange records page by page, with an optional date range filter. The filter icon
 * opens a start date picker, and picking a start date opens an end date picker; picking the end
 * date stores it, resets the list and reloads. Pull-to-refresh and the refresh event both clear
 * both dates first, so the list goes back to unfiltered until a new range is chosen. Each request
 * carries the current page index and size, the two stored dates and the stored customer user id.
 */
package com.sytavel.score;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ScoreExchangeReq;
import com.sytavel.http.bean.response.ScoreExchangeResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.score.adapter.exchange.ScoreExchangeListAdapter;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.Date;

/**
 * 积分-兑换积分
 */
public class ScoreExchangeListActivity extends BaseRecyclerViewActivity<ScoreExchangeResp.Item> {

    /**
     * Null means no bound on that side; the picker sets these and onRefresh clears them.
     */
    private String mBeginDate;
    private String mEndDate;

    @Override
    protected int getContentView() {
        return R.layout.activity_score_exchange;
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new ScoreExchangeListAdapter(mContext, mList);
    }

    @Override
    protected void initData() {
        super.initData();
        // The first page is requested directly here with the spinner shown.
        srl.setRefreshing(true);
        httpGetScoreExchangeList();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("兑换积分");
        tvRight.setText("兑换规则");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.text999));
        // TextView.setTextSize(float) reads this as 14 sp.
        tvRight.setTextSize(14);
        ivRight.setImageResource(R.drawable.my_integral_icon_screening);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择开始日期
                DatePickerUtils.showYMD(mContext, "开始时间", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The start date is kept as soon as it is picked, but no request is made
                        // until an end date is also picked.
                        mBeginDate = DateUtils.toAllEn(date);
                        //选择结束日期
                        DatePickerUtils.showYMD(mContext, "结束时间", new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mEndDate = DateUtils.toAllEn(date);
                                srl.setRefreshing(true);
                                // The list is reset before the request so the new range's results
                                // replace the old rows.
                                resetList();
                                httpGetScoreExchangeList();
                            }
                        });
                    }
                });
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ScoreDescriptionActivity.class));
            }
        });
    }

    @Override
    public void onRefresh() {
        // Both dates are cleared before the base refresh so the date filter no longer applies.
        mBeginDate = null;
        mEndDate = null;
        super.onRefresh();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        httpGetScoreExchangeList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    public void httpGetScoreExchangeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ScoreExchangeReq req = new ScoreExchangeReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Dates are sent as stored, so both are null when no range has been chosen.
        req.setEndDate(mEndDate);
        req.setStartDate(mBeginDate);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.getScoreExchangeList(req).enqueue(new MyCallback<Result<ScoreExchangeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ScoreExchangeResp> response) {
                // Flags are cleared before the null check so an empty body still stops the spinner
                // and the loading state.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (response == null || response.getData() == null)
                    return;
                onHttpRequestListSuccess(response.getData().getData());
            }

            @Override
            protected void onFail(String code, int source) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, code);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        //收到刷新事件时重新加载兑换列表
        if ("event_refresh_score_exchange_list".equals(event)) {
            // The refresh event goes through onRefresh, so it also drops any chosen date range.
            onRefresh();
        }
    }
}

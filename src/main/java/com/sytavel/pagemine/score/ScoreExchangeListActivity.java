/*
 * Shows the score exchange records of the user whose id is stored under park_user_id as a paged
 * list, optionally narrowed to a date range picked from two chained date pickers. Each load builds
 * a ScoreExchangeReq from the base class paging fields, the two date fields and that user id, then
 * hands the returned items to the base list handler. Pull-to-refresh and the refresh event posted
 * by ScoreVoucherActivity after a submitted exchange both clear the date range before reloading.
 */
package com.sytavel.pagemine.score;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ScoreExchangeReq;
import com.sytavel.http.bean.response.ScoreExchangeResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.score.adapter.exchange.ScoreExchangeListAdapter;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.Date;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 积分兑换界面
 */
public class ScoreExchangeListActivity extends BaseRecyclerViewActivity<ScoreExchangeResp.Item> {

    /**
     * Both stay null until picked and are set back to null on every refresh, so requests made
     * after a refresh carry no date range.
     */
    private String mBeginDate;
    private String mEndDate;

    @Override
    protected int getContentView() {
        return R.layout.activity_score_exchange;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("兑换积分");
        tvRight.setText("兑换规则");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.text999));
        tvRight.setTextSize(14);
        ivRight.setImageResource(R.drawable.my_integral_icon_screening);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end-date picker opens only from the start date's callback, and the reload
                // runs only after an end date is picked. Dismissing the second picker leaves
                // mBeginDate changed without a reload, so the new start date goes out on the next
                // request together with the previous end date.
                DatePickerUtils.showYMD(mContext, "开始时间", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mBeginDate = DateUtils.toAllEn(date);
                        DatePickerUtils.showYMD(mContext, "结束时间", new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mEndDate = DateUtils.toAllEn(date);
                                // The reload starts here with both dates already stored, because
                                // httpGetScoreExchangeList reads the fields rather than taking the
                                // dates as arguments.
                                srl.setRefreshing(true);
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
    protected void initData() {
        super.initData();
        srl.setRefreshing(true);
        //获取积分兑换列表
        httpGetScoreExchangeList();
    }

    @Override
    public void onRefresh() {
        // The date fields are cleared before delegating, so the refresh and the pages loaded after
        // it are not filtered by the range picked earlier.
        mBeginDate = null;
        mEndDate = null;
        super.onRefresh();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new ScoreExchangeListAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0,
                0);
    }

    @Override
    protected void httpRequest() {
        //获取积分兑换列表
        httpGetScoreExchangeList();
    }

    /**
     * 获取积分兑换列表
     */
    public void httpGetScoreExchangeList(){
        // The request reads mPageIndex, mPageSize and both date fields at the moment of the call,
        // so it sends whatever the pickers or onRefresh last set.
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        ScoreExchangeReq req = new ScoreExchangeReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setEndDate(mEndDate);
        req.setStartDate(mBeginDate);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        Call<Result<ScoreExchangeResp>> call = service.getScoreExchangeList(req);
        call.enqueue(new MyCallback<Result<ScoreExchangeResp>>(mContext){

            @Override
            protected void onSuccess(Result<ScoreExchangeResp> resp) {
                // Both callbacks stop the refresh spinner and clear the scroll listener's loading
                // flag, so a failed page does not leave them set. Only a non-null response with
                // non-null data reaches the base list handler.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if(resp != null && resp.getData() != null){
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(mContext, msg);
            }

        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        // The comparison matches the string ScoreVoucherActivity posts after a successful
        // submission, and any other string on the bus is ignored.
        if("event_refresh_score_exchange_list".equals(message)){
            onRefresh();
        }
    }

}

/*
 * Shows the demands the user follows in a single-layout list with title, industry, dates, counts,
 * budget and status label. Tapping a row opens the demand detail screen by id. Tapping cancel
 * sends an unfollow request with the stored user id. On success the adapter does not remove the
 * row itself; it posts a string event on EventBus's default bus, and the list is refreshed by
 * whoever subscribes to that event. On failure the server message is shown as a toast.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionDemandReq;
import com.sytavel.http.bean.response.DemandAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我方对接标签下关注的需求列表adapter
 */

public class MyAttendDemandAdapter extends MyBaseAdapter<DemandAttenListResp.Item> {
    /**
     * The money format string from resources is read once and used to format every budget.
     */
    private String mFormatMoney;

    /**
     * Every row uses the same followed-demand layout, so the base class inflates it and only
     * convert is overridden.
     */
    public MyAttendDemandAdapter(Context context, List list) {
        super(context, list, R.layout.item_my_attend_demand);
        mFormatMoney = mContext.getString(R.string.money);
    }

    /**
     * Binds text fields, two click handlers, the budget and the status label for one item.
     */
    @Override
    protected void convert(ViewHolder holder, final DemandAttenListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_demand_name)).setText(item.getTitle());//标题
        ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName());//行业
        ((TextView) holder.getView(R.id.tv_publish_date)).setText(DateUtils.toDayEn(item.getCreateTime()));//publishDate
        ((TextView) holder.getView(R.id.tv_bid_end_date)).setText(item.getExpiryDate());
        ((TextView) holder.getView(R.id.tv_bid_num)).setText(item.getApplyCount());
        ((TextView) holder.getView(R.id.tv_attend_num)).setText(item.getAttentionCount());
        //跳转到detail
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the demand id is passed; the detail screen is opened with nothing else.
                Intent i = new Intent(mContext, RequirementDetailsActivity.class);
                i.putExtra("id", item.getId());
                mContext.startActivity(i);
            }
        });
        //取消关注
        holder.getView(R.id.tv_cancel_attend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "0" is the cancel value for the follow flag; "1" would follow.
                payAttentionDemand("0", item.getId());
            }
        });
        // The budget and status are filled after the click handlers, and neither step depends on
        // the order.
        fillBudget(holder, item);
        fillDemandStatus(holder, item);
    }

    /**
     * Converts the budget code to text through Constants.budgetMap, then inserts it into the money
     * format string.
     */
    private void fillBudget(ViewHolder holder, DemandAttenListResp.Item item) {
        String budget = item.getBudget();
        ((TextView) holder.getView(R.id.tv_budget)).setText(String.format(mFormatMoney, Constants.budgetMap.get(budget)));
    }

    /**
     * Maps status codes "1" to "7" to fixed labels. Any other code leaves the label's current text
     * as it is, and a null status makes the string switch throw NullPointerException.
     */
    private void fillDemandStatus(ViewHolder holder, DemandAttenListResp.Item item) {
        String demandStatus = item.getDemandStatus();
        switch (demandStatus) {
            case "1"://1-待提交
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("待提交");
                break;
            case "2"://2-待审核
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("待审核");
                break;
            case "3"://3-竞标中
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("竞标中");
                break;
            case "4"://4-对接中
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("对接中");
                break;
            case "5"://5-开发中
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("开发中");
                break;
            case "6"://6-已完成
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("已完成");
                break;
            case "7"://7-已拒绝
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("已拒绝");
                break;
        }
    }

    /**
     * 关注/取消关注需求
     *
     * @param dataStatus 1-关注,0-取消
     */
    private void payAttentionDemand(String dataStatus, String demandId) {
        // A new service proxy is built from the shared Retrofit factory on each call.
        RequestService service = RetrofitFactory.getInstance(mContext)
                .create(RequestService.class);
        PayAttentionDemandReq req = new PayAttentionDemandReq();
        // The follower is the logged-in user, read from stored preferences under "park_user_id".
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setDataStatus(dataStatus);
        req.setDemandId(demandId);
        service.payAttentionDemand(req)
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        // This event string must match the subscriber's exactly, or the list will
                        // not reload after an unfollow.
                        EventBus.getDefault().post("event_refresh_my_attend_demand_list");
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // Shows the message passed to onFail. The list is left unchanged.
                        ToastUtils.show(mContext, msg);
                    }
                });
    }

}

/*
 * Lists the requirements the current user follows, filling one fixed row layout per item with
 * title, industry, dates, counts, budget and a status label. Tapping the row opens the requirement
 * details screen by id. The cancel control sends an unfollow request with data status "0". On
 * success it posts a refresh event on EventBus and does not change the adapter's list itself.
 */
package com.sytavel.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionDemandReq;
import com.sytavel.http.bean.response.DemandAttenListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 项目名称：sytavel
 * 类描述：我关注的需求
 */
public class MyAttendDemandAdapter extends MyBaseAdapter<DemandAttenListResp.Item> {
    private String mFormatMoney;

    public MyAttendDemandAdapter(Context context, List data) {
        super(context, data, R.layout.item_my_attend_demand);
        mFormatMoney = mContext.getString(R.string.money);
    }

    /**
     * Counts are set as strings straight from the item. The publish date goes through DateUtils,
     * while the bid end date is shown as received.
     */
    @Override
    protected void convert(ViewHolder holder, final DemandAttenListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_demand_name)).setText(item.getTitle()); //需求名称
        ((TextView) holder.getView(R.id.tv_industry_name)).setText(item.getIndustryName()); //行业名称
        ((TextView) holder.getView(R.id.tv_publish_date)).setText(DateUtils.toDayEn(item.getCreateTime())); //发布日期
        ((TextView) holder.getView(R.id.tv_bid_end_date)).setText(item.getExpiryDate()); //竞标结束日期
        ((TextView) holder.getView(R.id.tv_bid_num)).setText(item.getApplyCount()); //竞标人数
        ((TextView) holder.getView(R.id.tv_attend_num)).setText(item.getAttentionCount()); //关注人数
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到需求详情
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        // The row is not removed here; it stays until whatever handles the refresh event reloads
        // the data.
        holder.getView(R.id.tv_cancel_attend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payAttentionDemand("0", item.getId());
            }
        });
        fillBudget(holder, item);
        fillDemandStatus(holder, item);
    }

    /**
     * Maps the budget code through Constants.budgetMap and formats the result with the money
     * resource.
     */
    private void fillBudget(ViewHolder holder, DemandAttenListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_budget)).setText(String.format(mFormatMoney, Constants.budgetMap.get(item.getBudget()))); //预算
    }

    /**
     * Translates demand status codes "1" to "7" into their labels; any other code leaves
     * tv_demand_status unchanged.
     */
    private void fillDemandStatus(ViewHolder holder, DemandAttenListResp.Item item) {
        switch (item.getDemandStatus()) {
            case "1":
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("待提交");
                break;
            case "2":
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("待审核");
                break;
            case "3":
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("竞标中");
                break;
            case "4":
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("对接中");
                break;
            case "5":
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("开发中");
                break;
            case "6":
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("已完成");
                break;
            case "7":
                ((TextView) holder.getView(R.id.tv_demand_status)).setText("已拒绝");
                break;
        }
    }


    /**
     * Builds the follow-state request, taking the creator id from the stored customer_user_id
     * preference, and sends it asynchronously. A failure shows the server message as a toast.
     */
    private void payAttentionDemand(String dataStatus, String demandId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PayAttentionDemandReq req = new PayAttentionDemandReq();
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setDataStatus(dataStatus);
        req.setDemandId(demandId);
        service.payAttentionDemand(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> res) {
                // The event is a plain string, so a subscriber must match exactly this text to
                // reload the followed-demand list.
                EventBus.getDefault().post("event_refresh_my_attend_demand_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}

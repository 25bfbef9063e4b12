/*
 * Lists the demands the company has published, showing title, industry, creation date, formatted
 * budget and a colored status label in each row. The demand status code decides both the label and
 * what a row tap opens: an edit screen for "1", and review or detail screens for "2", "3" and "7".
 * Only rows with status "1" show a delete icon. Confirming its dialog sends an update request, and
 * success posts the same refresh event string that the published details screen uses.
 */
package com.sytavel.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.activity.publish.CheckFailDetailsActivity;
import com.sytavel.crowdsourcing.activity.publish.CheckPreDetailsActivity;
import com.sytavel.crowdsourcing.activity.publish.PublishedDetailsActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.UpdateDemandReq;
import com.sytavel.http.bean.response.CompanyDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.crowds.EditRequirementActivity;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我发布的
 */

public class CrowdsCompanyPublishMgtAdapter extends MyBaseAdapter<CompanyDemandResp.Item> {

    /**
     * Money format string, read once from resources; fillBudget inserts the budget label into it.
     */
    private String mFormatMoney;

    public CrowdsCompanyPublishMgtAdapter(Context context, List<CompanyDemandResp.Item> data) {
        super(context, data, R.layout.item_company_publish);
        mFormatMoney = mContext.getString(R.string.money);
    }

    @Override
    protected void convert(ViewHolder holder, final CompanyDemandResp.Item item) {
        ((TextView) holder.getView(R.id.tv_demand_name)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        ((TextView) holder.getView(R.id.tv_date)).setText(DateUtils.toDayHan(item.getCreateTime()));
        fillBudget(holder, item);

        matchStatus(holder, item);

        // A new listener is built on each bind, capturing the row's status and id at this point.
        holder.getView(R.id.ll_item).setOnClickListener(new OnItemClickListener(item.getDemandStatus(), item.getId()));
    }

    /**
     * Handles status codes "1", "2", "3" and "7". For any other value, tv_status is cleared and
     * iv_del is hidden. Only "1" shows the delete icon.
     */
    private void matchStatus(ViewHolder holder, CompanyDemandResp.Item item) {
        switch (item.getDemandStatus()) {
            case "1"://待提交
                ((TextView) holder.getView(R.id.tv_status)).setText("待提交");
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                ((TextView) (holder.getView(R.id.tv_status))).setTextColor(mContext.getResources().getColor(R.color.orange_fff66617));
                // iv_del gets its own listener on each bind, carrying this row's id; the other
                // cases only hide the icon.
                holder.getView(R.id.iv_del).setOnClickListener(new OnDelClickListener(item.getId()));
                break;
            case "2"://待审核
                ((TextView) holder.getView(R.id.tv_status)).setText("待审核");
                holder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                ((TextView) (holder.getView(R.id.tv_status))).setTextColor(mContext.getResources().getColor(R.color.green_0cb36a));
                break;
            case "3"://已发布
                ((TextView) holder.getView(R.id.tv_status)).setText("已发布");
                holder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                ((TextView) (holder.getView(R.id.tv_status))).setTextColor(mContext.getResources().getColor(R.color.grey_bbb));
                break;
            case "7"://审核失败
                ((TextView) holder.getView(R.id.tv_status)).setText("审核失败");
                holder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                ((TextView) (holder.getView(R.id.tv_status))).setTextColor(mContext.getResources().getColor(R.color.red_f94f4f));
                break;
            default:
                ((TextView) holder.getView(R.id.tv_status)).setText("");
                holder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Holds the status and id captured at bind time. onClick opens the screen that matches the
     * status, and a status other than "1", "2", "3" or "7" makes the tap do nothing.
     */
    private class OnItemClickListener implements View.OnClickListener {
        private String mDemandStatus;
        private String mDemandId;

        public OnItemClickListener(String demandStatus, String demandId) {
            mDemandStatus = demandStatus;
            mDemandId = demandId;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            switch (mDemandStatus) {
                case "1"://待提交
                    intent = new Intent(mContext, EditRequirementActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "2"://待审核
                    intent = new Intent(mContext, CheckPreDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "3"://已发布
                    intent = new Intent(mContext, PublishedDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "7"://审核失败
                    intent = new Intent(mContext, CheckFailDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Each tap builds a fresh ConfirmDialog. Confirming dismisses it first and then sends the
     * delete request, so the dialog is already gone whatever the request returns.
     */
    private class OnDelClickListener implements View.OnClickListener {

        private String mDemandId;

        public OnDelClickListener(String demandId) {
            mDemandId = demandId;
        }

        @Override
        public void onClick(View v) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
            confirmDialog.setContent("确定删除吗？");
            confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    confirmDialog.dismiss();
                    httpDelDemand(mDemandId);
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Sends the same request as the published details screen: the demand id with data status "0"
     * through updateDemand. Success only posts the refresh event and leaves the adapter's own list
     * unchanged; failure shows the server message as a toast.
     */
    public void httpDelDemand(String demandId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        UpdateDemandReq bean = new UpdateDemandReq();
        bean.setDataStatus("0");
        bean.setId(demandId);
        requestService.updateDemand(bean).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * The raw budget code is looked up in Constants.budgetMap, and the resulting label is placed
     * into mFormatMoney.
     */
    private void fillBudget(ViewHolder holder, CompanyDemandResp.Item item) {
        ((TextView) holder.getView(R.id.tv_budget)).setText(String.format(mFormatMoney, Constants.budgetMap.get(item.getBudget())));
    }

}

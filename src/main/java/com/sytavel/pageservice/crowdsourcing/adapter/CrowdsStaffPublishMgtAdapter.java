/*
 * Binds demand items into rows of the staff publish management list, showing title, industry name,
 * creation day, formatted budget and a status label. Tapping a row opens a screen chosen by the
 * demand's status code, with the demand id passed as the "id" extra. httpDelDemand sends an update
 * that sets the demand's data status to "0". On success it posts a refresh event string on the
 * default EventBus so a subscriber can reload the list, and on failure it shows the message as a
 * toast.
 */
package com.sytavel.pageservice.crowdsourcing.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.UpdateDemandReq;
import com.sytavel.http.bean.response.MyEmployeeDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.crowds.EditRequirementActivity;
import com.sytavel.pagemine.crowds.FinishedDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.activity.publish.CheckFailDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.activity.publish.CheckPreDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.activity.publish.PublishedDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CrowdsStaffPublishMgtAdapter extends MyBaseAdapter<MyEmployeeDemandResp.Item> {

    /**
     * Money format string, read once in the constructor and reused by fillBudget for every row.
     */
    private String mFormatMoney;

    public CrowdsStaffPublishMgtAdapter(Context context, List<MyEmployeeDemandResp.Item> datas) {
        super(context, datas, R.layout.item_crowds_staff_publish);
        mFormatMoney = mContext.getString(R.string.money);
    }

    /**
     * Runs for each row. It fills the text views, then sets a new click listener that captures
     * this item's status and id, replacing any listener left by an earlier bind of the same view.
     */
    @Override
    protected void convert(ViewHolder viewHolder, MyEmployeeDemandResp.Item item) {
        ((TextView) viewHolder.getView(R.id.tv_demand_name)).setText(item.getTitle());
        ((TextView) viewHolder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        ((TextView) viewHolder.getView(R.id.tv_date)).setText(DateUtils.toDayHan(item.getCreateTime()));
        fillBudget(viewHolder, item);
        matchStatus(viewHolder, item);
        // The status and id are copied into the listener now, so a tap follows the values the item
        // had at bind time until the row is bound again.
        viewHolder.getView(R.id.ll_item).setOnClickListener(new OnItemClickListener(item.getDemandStatus(), item.getId()));
    }

    private void matchStatus(ViewHolder viewHolder, MyEmployeeDemandResp.Item item) {
        String demandStatus = item.getDemandStatus();
        // A null status throws from the String switch. Only "3" and "6" set a label; any other
        // status clears the status text.
        switch (demandStatus) {
            case "3":
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("已发布");
                break;
            case "6":
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("已完成");
                break;
            default:
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("");
                break;
        }
    }

    /**
     * Asks for confirmation before deleting. The dialog is dismissed first, then httpDelDemand
     * runs with the id captured when the listener was built.
     */
    private class OnDelClickListener implements View.OnClickListener {

        private String mDemandId;

        public OnDelClickListener(String demandId) {
            mDemandId = demandId;
        }

        @Override
        public void onClick(View v) {
            ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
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
     * Each handled status starts its own edit or details activity, passing the demand id as the
     * "id" extra.
     */
    private class OnItemClickListener implements View.OnClickListener {

        private String mDemandId;

        private String mDemandStatus;

        public OnItemClickListener(String demandStatus, String demandId) {
            mDemandStatus = demandStatus;
            mDemandId = demandId;
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            // A null status throws here. Codes other than 1, 2, 3, 6 and 7 match no case, so a tap
            // on such a row starts nothing.
            switch (mDemandStatus) {
                case "1"://草稿状态
                    intent = new Intent(mContext, EditRequirementActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "2"://待审核状态
                    intent = new Intent(mContext, CheckPreDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "3"://已发布状态
                    intent = new Intent(mContext, PublishedDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "6"://已完成
                    intent = new Intent(mContext, FinishedDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "7"://审核失败状态
                    intent = new Intent(mContext, CheckFailDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Builds an UpdateDemandReq with data status "0" and the given id, then queues the call
     * asynchronously. The outcome arrives in the MyCallback methods below.
     */
    public void httpDelDemand(final String demandId) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        UpdateDemandReq req = new UpdateDemandReq();
        req.setDataStatus("0");
        req.setId(demandId);
        requestService.updateDemand(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Only a plain String event is posted, so the list refreshes only if a subscriber
                // listens for this exact string.
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // The failure message from MyCallback is shown as a toast, and no refresh event is
                // posted.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Looks up the item's budget code in Constants.budgetMap and substitutes the result into the
     * cached money format.
     */
    private void fillBudget(ViewHolder viewHolder, MyEmployeeDemandResp.Item item) {
        String budget = item.getBudget();
        ((TextView) viewHolder.getView(R.id.tv_budget)).setText(String.format(mFormatMoney, Constants.budgetMap.get(budget)));
    }

}

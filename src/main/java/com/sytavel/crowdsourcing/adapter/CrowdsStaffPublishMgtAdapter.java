/*
 * Binds each demand item from MyEmployeeDemandResp into an item_crowds_staff_publish row: title,
 * industry, creation day, money-formatted budget and a status label. Each row's ll_item gets a
 * click listener that captures the item's status and id at bind time and opens the screen matching
 * that status. httpDelDemand sends an update request for one demand id and, on success, posts a
 * refresh event string on the default EventBus. OnDelClickListener reaches httpDelDemand only
 * after the user confirms a dialog.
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
import com.sytavel.http.bean.response.MyEmployeeDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.crowds.EditRequirementActivity;
import com.sytavel.mine.crowds.FinishedDetailsActivity;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CrowdsStaffPublishMgtAdapter extends MyBaseAdapter<MyEmployeeDemandResp.Item> {

    /**
     * Read once per adapter from the money string resource and reused by fillBudget as a format
     * pattern; field initializers run after the super constructor returns, so mContext is read
     * only once the base constructor has run.
     */
    private String mFormatMoney = mContext.getString(R.string.money);

    public CrowdsStaffPublishMgtAdapter(Context context,  List<MyEmployeeDemandResp.Item> list) {
        super(context, list, R.layout.item_crowds_staff_publish);
    }

    /**
     * Fills every view this row shows and creates a new click listener on each call, so the
     * listener always carries the id and status of the item just bound.
     */
    @Override
    protected void convert(ViewHolder holder, MyEmployeeDemandResp.Item item) {
        ((TextView) holder.getView(R.id.tv_demand_name)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_industry)).setText(item.getIndustryName());
        ((TextView) holder.getView(R.id.tv_date)).setText(DateUtils.toDayHan(item.getCreateTime()));
        fillBudget(holder, item);
        matchStatus(holder, item);

        holder.getView(R.id.ll_item).setOnClickListener(new OnItemClickListener(item.getDemandStatus(), item.getId()));
    }

    /**
     * Maps status "3" to 已发布 (published) and "6" to 已完成 (completed); any other value writes an
     * empty string so no earlier label stays on the view. A null status throws
     * NullPointerException, as any string switch does.
     */
    private void matchStatus(ViewHolder holder, MyEmployeeDemandResp.Item item) {
        switch (item.getDemandStatus()) {
            case "3":
                ((TextView) holder.getView(R.id.tv_status)).setText("已发布");
                break;
            case "6":
                ((TextView) holder.getView(R.id.tv_status)).setText("已完成");
                break;
            default:
                ((TextView) holder.getView(R.id.tv_status)).setText("");
                break;
        }
    }

    /**
     * Builds an UpdateDemandReq with data status "0" and the given id and enqueues it
     * asynchronously; results arrive through MyCallback, which is constructed with mContext.
     */
    public void httpDelDemand(String demandId) {
        RequestService service = RetrofitFactory.getInstance()
                .create(RequestService.class);
        UpdateDemandReq req = new UpdateDemandReq();
        req.setDataStatus("0");
        req.setId(demandId);
        service.updateDemand(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Components subscribed to this exact string decide what to reload; this adapter's
                // own list is not changed here.
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String message, int code) {
                // A failure only shows its message as a toast; nothing is retried and the list is
                // left as it was.
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Holds copies of status and id taken when convert ran, so a click acts on the item as it was
     * at bind time.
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
            // Each known status opens its own screen with the demand id under the extra key "id":
            // "1" EditRequirementActivity, "2" CheckPreDetailsActivity, "3"
            // PublishedDetailsActivity, "7" CheckFailDetailsActivity, "6" FinishedDetailsActivity.
            // Any other status matches no case and the click does nothing.
            switch (mDemandStatus) {
                case "1":
                    Intent intent = new Intent(mContext, EditRequirementActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "2":
                    Intent intent1 = new Intent(mContext, CheckPreDetailsActivity.class);
                    intent1.putExtra("id", mDemandId);
                    mContext.startActivity(intent1);
                    break;
                case "3":
                    Intent intent2 = new Intent(mContext, PublishedDetailsActivity.class);
                    intent2.putExtra("id", mDemandId);
                    mContext.startActivity(intent2);
                    break;
                case "7":
                    Intent intent3 = new Intent(mContext, CheckFailDetailsActivity.class);
                    intent3.putExtra("id", mDemandId);
                    mContext.startActivity(intent3);
                    break;
                case "6"://已完成需求详情
                    Intent intent4 = new Intent(mContext, FinishedDetailsActivity.class);
                    intent4.putExtra("id", mDemandId);
                    mContext.startActivity(intent4);
                    break;
            }
        }
    }

    /**
     * Asks for confirmation before calling httpDelDemand with the id captured at construction.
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
                    // The dialog is closed before the request starts; the outcome is reported only
                    // by the callbacks inside httpDelDemand.
                    confirmDialog.dismiss();
                    httpDelDemand(mDemandId);
                }
            });
            confirmDialog.show();
        }
    }

    /**
     * Looks up the display text for the item's budget key in Constants.budgetMap and inserts it
     * into the money pattern read at construction.
     */
    private void fillBudget(ViewHolder holder, MyEmployeeDemandResp.Item item) {
        ((TextView) holder.getView(R.id.tv_budget)).setText(String.format(mFormatMoney, Constants.budgetMap.get(item.getBudget())));
    }
}

/*
 * Lists a company's own crowdsourcing demands and drives each row from the demand's status code.
 * convert fills title, industry, creation date and formatted budget. matchStatus then sets the
 * status label, its color and whether a delete icon is shown, and an item listener picks the
 * screen to open for that same status. Only status "1" rows get a delete action. It asks for
 * confirmation in a fresh dialog, then sends a status update and posts the list refresh event
 * string, leaving the reload to whoever subscribes to it.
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
import com.sytavel.http.bean.response.CompanyDemandResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.crowds.EditRequirementActivity;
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

import retrofit2.Call;

public class CrowdsCompanyPublishMgtAdapter extends MyBaseAdapter<CompanyDemandResp.Item> {
    /**
     * Format string from resources, used by fillBudget. It is read in a field initializer, which
     * Java runs after the superclass constructor returns.
     */
    private String mFormatMoney = mContext.getString(R.string.money);

    public CrowdsCompanyPublishMgtAdapter(Context context, List<CompanyDemandResp.Item> list) {
        super(context, list, R.layout.item_company_publish);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final CompanyDemandResp.Item item) {
        TextView tvDemandName = (TextView) viewHolder.getView(R.id.tv_demand_name);
        tvDemandName.setText(item.getTitle());

        TextView tvIndustry = (TextView) viewHolder.getView(R.id.tv_industry);
        tvIndustry.setText(item.getIndustryName());

        TextView tvDate = (TextView) viewHolder.getView(R.id.tv_date);
        tvDate.setText(DateUtils.toDayHan(item.getCreateTime()));

        fillBudget(viewHolder, item);
        matchStatus(viewHolder, item);

        // A new listener on each bind captures this item's status and id, so a recycled row never
        // opens a stale demand.
        viewHolder.getView(R.id.ll_item).setOnClickListener(new OnItemClickListener(item.getDemandStatus(), item.getId()));
    }

    /**
     * Each branch sets the delete icon's visibility explicitly because row views are reused; a row
     * that once showed a status "1" demand would otherwise keep its visible icon. The codes are
     * "1" awaiting submission, "2" awaiting review, "3" published and "7" failed review. Any other
     * code gets an empty label and a hidden icon.
     */
    private void matchStatus(ViewHolder viewHolder, CompanyDemandResp.Item item) {
        switch (item.getDemandStatus()) {
            case "1":
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("待提交");
                viewHolder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.orange_fff66617));
                // Only rows awaiting submission get a delete listener. INVISIBLE on the other
                // statuses keeps the icon's space, so the row layout does not shift.
                viewHolder.getView(R.id.iv_del).setOnClickListener(new OnDelClickListener(item.getId()));

                break;
            case "2":
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("待审核");
                viewHolder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green_0cb36a));

                break;
            case "3":
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("已发布");
                viewHolder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.grey_bbb));

                break;
            case "7":
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("审核失败");
                viewHolder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                ((TextView) viewHolder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.red_f94f4f));

                break;
            default:
                ((TextView) viewHolder.getView(R.id.tv_status)).setText("");
                viewHolder.getView(R.id.iv_del).setVisibility(View.INVISIBLE);
                break;
        }
    }

    /**
     * Deletes by updating the demand's data status to "0". On success it leaves the adapter's list
     * untouched and only posts the refresh event, so the row stays until a subscriber reloads the
     * data. Failures show the server message as a toast.
     */
    public void httpDelDemand(String id) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        UpdateDemandReq updateDemandReq = new UpdateDemandReq();
        updateDemandReq.setDataStatus("0");
        updateDemandReq.setId(id);
        Call<Result<Void>> call = requestService.updateDemand(updateDemandReq);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Opens the screen that matches the status captured at bind time. Status "1" opens the editor,
     * and "2", "3" and "7" open the pending-review, published and failed-review detail pages. Any
     * other status makes the tap do nothing, and every target receives the demand id as the "id"
     * extra.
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
            switch (mDemandStatus) {
                case "1":  //待提交
                    Intent intent = new Intent(mContext, EditRequirementActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "2":   //待审核
                    intent = new Intent(mContext, CheckPreDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "3":   //已发布
                    intent = new Intent(mContext, PublishedDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
                case "7":   //审核失败
                    intent = new Intent(mContext, CheckFailDetailsActivity.class);
                    intent.putExtra("id", mDemandId);
                    mContext.startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Builds a new confirm dialog on each tap. Confirming dismisses it first, then starts the
     * delete for the id captured when the row was bound; without confirmation no request is sent.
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
     * The budget code is mapped through Constants.budgetMap, and the resulting text is placed into
     * the money format string.
     */
    private void fillBudget(ViewHolder viewHolder, CompanyDemandResp.Item item) {
        TextView tvBudget = (TextView) viewHolder.getView(R.id.tv_budget);
        tvBudget.setText(String.format(mFormatMoney, Constants.budgetMap.get(item.getBudget())));
    }
}

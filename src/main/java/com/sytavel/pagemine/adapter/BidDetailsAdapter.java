/*
 * Binds each bid on a demand to a row showing bidder, solution, phone and date, and wires three
 * taps on it. Tapping the bidder name opens a solver detail screen chosen by solver type. Tapping
 * pass or refuse opens a confirmation dialog whose confirm handler calls httpPassOrRejectBidApply
 * with the matching status. That method sends the approval request through Retrofit. On success it
 * shows a toast, dismisses the dialog held in the shared mConfirmDialog field and posts an
 * EventBus string so other screens reload; a pass also closes the host activity.
 */
package com.sytavel.pagemine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BidApprovalReq;
import com.sytavel.http.bean.response.BidApprovalResp;
import com.sytavel.http.bean.response.BidDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.pageservice.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 投标详情
 *
 */
public class BidDetailsAdapter extends MyBaseAdapter<BidDetailsResp.BidDetailsItem> {

    /**
     * Holds the most recently opened confirmation dialog. Each pass or refuse tap replaces it, and
     * the success callback dismisses whichever one is held at that time.
     */
    private ConfirmDialog mConfirmDialog;

    public BidDetailsAdapter(Context context, List<BidDetailsResp.BidDetailsItem> list) {
        // Rows use the item_bid_details layout, whose tv_bidder, tv_solution, tv_tel, tv_time,
        // tv_pass and tv_refuse views are filled and wired in convert.
        super(context, list, R.layout.item_bid_details);
        mConfirmDialog = new ConfirmDialog(context);
    }

    /**
     * Listeners are set again on every bind, so a reused row acts on the item it now shows. The
     * item is final so the anonymous listeners can capture it.
     */
    @Override
    protected void convert(ViewHolder holder, final BidDetailsResp.BidDetailsItem item) {

        ((TextView) holder.getView(R.id.tv_bidder)).setText(item.getSolverName());
        ((TextView) holder.getView(R.id.tv_solution)).setText(item.getSolution());
        ((TextView) holder.getView(R.id.tv_tel)).setText(item.getContactPhone());
        ((TextView) holder.getView(R.id.tv_time)).setText(DateUtils.toDayEn(item.getCreateTime()));

        holder.getView(R.id.tv_bidder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Solver type "2" opens the company screen, while "1" or "3" opens the personal
                // screen. Any other value, including null, does nothing. Both screens get the
                // solver id under the extra key "id".
                if ("2".equals(item.getSolverType())) {
                    Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", item.getSolverId());
                    mContext.startActivity(intent);
                } else if ("3".equals(item.getSolverType()) || "1".equals(item.getSolverType())) {
                    Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", item.getSolverId());
                    mContext.startActivity(intent);
                }
            }
        });

        holder.getView(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh dialog is created for each tap and stored in the field so the network
                // callback can dismiss it after success.
                mConfirmDialog = new ConfirmDialog(mContext);
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // Sends the LINKED status with the demand id and this bid's own id.
                        httpPassOrRejectBidApply(BidApprovalReq.LINKED, item.getDemandId(), item.getId());
                    }
                });

                mConfirmDialog.setContent("确定通过吗？");
                mConfirmDialog.show();
            }
        });

        holder.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mConfirmDialog = new ConfirmDialog(mContext);
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // Same request as the pass button, but with the REFUSED status.
                        httpPassOrRejectBidApply(BidApprovalReq.REFUSED, item.getDemandId(), item.getId());
                    }
                });

                mConfirmDialog.setContent("确定拒绝吗？");
                mConfirmDialog.show();
            }
        });
    }

    /**
     * 投标需求通过或拒绝
     */
    protected void httpPassOrRejectBidApply(final String applyStatus, final String demandId, final String id) {

        // Creates the RequestService proxy from RetrofitFactory on each call.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        BidApprovalReq req = new BidApprovalReq();
        // The reviewing user id comes from the value saved under park_user_id, not from the bid
        // item.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setApplyStatus(applyStatus);
        req.setDemandId(demandId);
        req.setId(id);

        // enqueue runs the request asynchronously, and MyCallback routes the outcome to onSuccess
        // or onFail.
        service.passOrRejectBidApply(req).enqueue(new MyCallback<Result<BidApprovalResp>>(mContext) {
            @Override
            protected void onSuccess(Result<BidApprovalResp> resp) {

                // The branch follows the status that was sent. The response body is never read.
                if (BidApprovalReq.LINKED.equals(applyStatus)) {
                    ToastUtils.show(mContext, "通过成功");

                    // A pass posts this refresh event, then dismisses the dialog before finishing
                    // the host. The cast requires the adapter to have been built with an Activity
                    // context.
                    EventBus.getDefault().post("event_refresh_my_publish_demand_list");

                    if (mConfirmDialog != null) {
                        mConfirmDialog.dismiss();
                    }

                    ((Activity) mContext).finish();

                } else if (BidApprovalReq.REFUSED.equals(applyStatus)) {
                    ToastUtils.show(mContext, "拒绝成功");

                    if (mConfirmDialog != null) {
                        mConfirmDialog.dismiss();
                    }

                    // A refusal keeps the screen open and posts event_refresh_bid_details so the
                    // bid list can reload.
                    EventBus.getDefault().post("event_refresh_bid_details");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the dialog stays open and only the message passed to onFail is shown.
                ToastUtils.show(mContext, msg);
            }
        });
    }

}

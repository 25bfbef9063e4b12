/*
 * Binds each bid on a demand to a row showing the bidder, solution, phone and formatted creation
 * date, and wires three taps. The bidder name opens a company or personal solver profile. Pass and
 * refuse each open a confirmation dialog whose confirm button calls httpPassOrRejectBidApply with
 * the matching status. The mConfirmDialog field holds whichever dialog was shown last, so the
 * network callback can dismiss it. On success an approval posts a published-demand refresh event
 * and finishes the host screen, while a refusal keeps the screen open and posts a bid-details
 * refresh event.
 */
package com.sytavel.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.crowdsourcing.CompanySolverDetailsActivity;
import com.sytavel.crowdsourcing.PersonalSolverDetailsActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BidApprovalReq;
import com.sytavel.http.bean.response.BidApprovalResp;
import com.sytavel.http.bean.response.BidDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BidDetailsAdapter extends MyBaseAdapter<BidDetailsResp.BidDetailsItem> {

    /**
     * Holds the last confirmation dialog shown; each pass or refuse tap replaces it with a new
     * instance, and the request callback dismisses whichever one is current when the response
     * arrives.
     */
    private ConfirmDialog mConfirmDialog;

    public BidDetailsAdapter(Context context, List<BidDetailsResp.BidDetailsItem> list) {
        super(context, list, R.layout.item_bid_details);
        mConfirmDialog = new ConfirmDialog(context);
    }

    @Override
    protected void convert(ViewHolder holder, BidDetailsResp.BidDetailsItem item) {
        TextView tvBidder = (TextView) holder.getView(R.id.tv_bidder);
        TextView tvSolution = (TextView) holder.getView(R.id.tv_solution);
        TextView tvTel = (TextView) holder.getView(R.id.tv_tel);
        TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        tvBidder.setText(item.getSolverName());
        tvSolution.setText(item.getSolution());
        tvTel.setText(item.getContactPhone());
        tvTime.setText(DateUtils.toDayEn(item.getCreateTime()));

        holder.getView(R.id.tv_bidder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //企业
                if ("2".equals(item.getSolverType())) {
                    Intent intent = new Intent(mContext, CompanySolverDetailsActivity.class);
                    intent.putExtra("id", item.getSolverId());
                    mContext.startActivity(intent);
                } else if ("3".equals(item.getSolverType()) || "1".equals(item.getSolverType())) {//个人
                    Intent intent = new Intent(mContext, PersonalSolverDetailsActivity.class);
                    intent.putExtra("id", item.getSolverId());
                    mContext.startActivity(intent);
                }
            }
        });
        holder.getView(R.id.tv_pass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmDialog = new ConfirmDialog(mContext);
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        // The captured item supplies both the demand id and the bid id, so the
                        // request targets the exact row the user confirmed on.
                        httpPassOrRejectBidApply(BidApprovalReq.LINKED, item.getDemandId(), item.getId());
                    }
                });
                mConfirmDialog.setContent("确定通过吗？");
                mConfirmDialog.show();
            }
        });
        holder.getView(R.id.tv_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mConfirmDialog = new ConfirmDialog(mContext);
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpPassOrRejectBidApply(BidApprovalReq.REFUSED, item.getDemandId(), item.getId());
                    }
                });
                mConfirmDialog.setContent("确定拒绝吗？");
                mConfirmDialog.show();
            }
        });
    }

    protected void httpPassOrRejectBidApply(String applyStatus,
                                            String demandId,
                                            String id) {
        // The request carries the logged-in user id read from SPUtils under "customer_user_id",
        // together with the status, demand id and bid id; the call is enqueued asynchronously and
        // reports back through onSuccess or onFail.
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        BidApprovalReq req = new BidApprovalReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setApplyStatus(applyStatus);
        req.setDemandId(demandId);
        req.setId(id);
        requestService.passOrRejectBidApply(req).enqueue(new MyCallback<Result<BidApprovalResp>>(mContext) {
            @Override
            protected void onSuccess(Result<BidApprovalResp> result) {
                // The success branch is picked by the status that was sent, not by the response
                // body; a status other than LINKED or REFUSED makes success silent.
                if (BidApprovalReq.LINKED.equals(applyStatus)) {
                    ToastUtils.show(mContext, "通过成功");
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
                    // The refresh event is posted after the dialog is dismissed, so listeners
                    // reload the bids while this screen stays open.
                    EventBus.getDefault().post("event_refresh_bid_details");
                }
            }

            @Override
            protected void onFail(String message, int code) {
                // A failure only shows the message: no event is posted and the screen is not
                // finished.
                ToastUtils.show(mContext, message);
            }
        });
    }
}

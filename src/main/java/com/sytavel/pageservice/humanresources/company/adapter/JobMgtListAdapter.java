/*
 * Backs the recruiter's job-management list, binding each job posting to a row whose status code
 * decides the label colour and which action icons show. Tapping a row or the edit icon opens
 * another screen with the job id, while the delete icon goes through one confirm dialog shared by
 * every row. A confirmed delete sends a remove request and, on success, posts a refresh event
 * instead of changing the adapter's own list.
 */
package com.sytavel.pageservice.humanresources.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.RemoveJobReq;
import com.sytavel.http.bean.response.HrJobMgtListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.company.EditJobActivity;
import com.sytavel.pageservice.humanresources.company.ShowJobDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows are inflated from item_hr_job_mgt by the base adapter, which calls convert for each visible
 * item.
 */
public class JobMgtListAdapter extends MyBaseAdapter<HrJobMgtListResp.Item> {

    /**
     * One dialog serves all rows; its confirm listener is swapped on every delete tap, so it
     * always acts on the row tapped last.
     */
    private ConfirmDialog mConfirmDialog;

    public JobMgtListAdapter(Context context, List<HrJobMgtListResp.Item> list) {
        super(context, list, R.layout.item_hr_job_mgt);

        // The dialog is built once here rather than per click, so repeated delete taps reuse the
        // same window and text.
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("确定删除此职位吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Sets text, status styling and three click listeners for one item; listeners are reattached
     * on every bind so a reused row never keeps another item's id.
     */
    @Override
    protected void convert(ViewHolder holder, final HrJobMgtListResp.Item item) {
        ((TextView) holder.getView(R.id.tv_job_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_count)).setText(item.getRecruitNum() + "人");
        // Only the codes "0", "1" and "2" are handled; with no default branch, any other code
        // leaves the status text, colour and icon visibility as this method last set them on that
        // view.
        switch (item.getCheckStatus()) {
            case "0":
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.yellow_ffae00));
                ((TextView) holder.getView(R.id.tv_status)).setText("待审核");

                // For codes "0" and "1" only deletion is offered; the edit icon is hidden.
                holder.getView(R.id.iv_edit).setVisibility(View.GONE);
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                break;
            case "1":
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green_1ab909));
                ((TextView) holder.getView(R.id.tv_status)).setText("已通过");

                holder.getView(R.id.iv_edit).setVisibility(View.GONE);
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                break;
            case "2":
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.red_e64044));
                ((TextView) holder.getView(R.id.tv_status)).setText("已拒绝");

                // Code "2" is the only status that shows the edit icon alongside delete.
                holder.getView(R.id.iv_edit).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                break;
        }
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());

        // Both the detail and edit screens receive the job id under the extra key "id".
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ShowJobDetailsActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.iv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditJobActivity.class);
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
        holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the listener inside the click captures this row's item, replacing any
                // listener left by an earlier tap.
                mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirm() {
                        httpRemoveJob(item.getId());
                    }
                });
                mConfirmDialog.show();
            }
        });
    }

    /**
     * Sends the delete request for one job id, tagged with the login id read from SPUtils under
     * "park_user_id".
     */
    private void httpRemoveJob(String jobId) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        RemoveJobReq req = new RemoveJobReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setJobId(jobId);

        service.removeJob(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "删除成功");

                // The item stays in this adapter's list; the row disappears only if a subscriber
                // to this string event reloads the data.
                EventBus.getDefault().post("event_refresh_job_mgt_list");
                // The dialog is dismissed by this adapter only after success; on failure the error
                // is toasted and the dialog is left as it is.
                mConfirmDialog.dismiss();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}

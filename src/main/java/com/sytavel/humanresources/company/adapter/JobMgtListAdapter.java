/*
 * Binds each posted job into a row of item_hr_job_mgt showing name, headcount, review status and
 * publish time, and gives each row three actions: open the details, open the editor, and delete.
 * Delete goes through one ConfirmDialog shared by all rows. Confirming sends a removal request
 * with the stored login id. On success it shows a toast, posts a refresh event on EventBus and
 * closes the dialog. The adapter never removes the item from its own list, so the row disappears
 * only when something reloads the data.
 */
package com.sytavel.humanresources.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.RemoveJobReq;
import com.sytavel.http.bean.response.HrJobMgtListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.company.EditJobActivity;
import com.sytavel.humanresources.company.ShowJobDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 企业-招聘管理-职位列表Adapter
 */

public class JobMgtListAdapter extends MyBaseAdapter<HrJobMgtListResp.Item> {

    /**
     * Created once per adapter and reused for every row; only its confirm listener changes between
     * deletions.
     */
    private ConfirmDialog mConfirmDialog;

    public JobMgtListAdapter(Context context, List<HrJobMgtListResp.Item> items) {
        super(context, items, R.layout.item_hr_job_mgt);
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("确定删除此职位吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void convert(ViewHolder holder, final HrJobMgtListResp.Item item) {
        ((TextView)holder.getView(R.id.tv_job_name)).setText(item.getName());
        ((TextView)holder.getView(R.id.tv_count)).setText(item.getRecruitNum() + "人");
        // Status codes map to a label and colour. "0" (pending) and "1" (approved) hide the edit
        // button, while "2" (rejected) shows it, so only rejected jobs can be edited from here.
        // Delete is visible in all three cases. Any other value leaves the status text, colour and
        // button visibility untouched.
        switch (item.getCheckStatus()) {
            case "0":
                // 待审核
                ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.yellow_ffae00));
                ((TextView)holder.getView(R.id.tv_status)).setText("待审核");
                holder.getView(R.id.iv_edit).setVisibility(View.GONE);
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                break;
            case "1":
                // 审核通过
                ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.green_1ab909));
                ((TextView)holder.getView(R.id.tv_status)).setText("已通过");
                holder.getView(R.id.iv_edit).setVisibility(View.GONE);
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                break;
            case "2":
                // 审核不通过
                ((TextView)holder.getView(R.id.tv_status)).setTextColor(mContext.getResources().getColor(R.color.red_e64044));
                ((TextView)holder.getView(R.id.tv_status)).setText("已拒绝");
                holder.getView(R.id.iv_edit).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_del).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        ((TextView)holder.getView(R.id.tv_time)).setText(item.getPublishTime());
        // Tapping the row opens the details screen with the job id under the "id" extra; the edit
        // button below passes the same key to the editor.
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
                // 删除这条招聘信息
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
     * 删除此职位
     * @param jobId
     */
    private void httpRemoveJob(String jobId) {
        // Builds a removal request from the logged-in user id kept in SPUtils and this row's job
        // id, then sends it asynchronously.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        RemoveJobReq req = new RemoveJobReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setJobId(jobId);
        service.removeJob(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext, "删除成功");
                // The refresh comes from this broadcast, not from changing this adapter's list.
                // The dialog is dismissed here only on success; on failure the server message is
                // shown as a toast.
                EventBus.getDefault().post("event_refresh_job_mgt_list");
                mConfirmDialog.dismiss();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }
}

/*
 * Shows talent-pool resumes in item_people rows and handles three taps per row. The row opens the
 * resume details, the invite area opens a JobInviteDialog for the resume, and the collect icon
 * saves the resume to the company's collection. convert fills the text through helper methods,
 * then sets listeners that capture the row's item. Collecting runs an asynchronous Retrofit call;
 * on success the item's hasCollected becomes "1" and the adapter redraws, so the next bind selects
 * the icon through dealCollect.
 */
package com.sytavel.pageservice.humanresources.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyCollectReq;
import com.sytavel.http.bean.request.HrCancelCollectReq;
import com.sytavel.http.bean.response.TalentPoolResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.company.dialog.JobInviteDialog;
import com.sytavel.pageservice.humanresources.jobseeker.ResumeDetailsActivity;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class PeopleListAdapter extends MyBaseAdapter<TalentPoolResp.Item> {

    /**
     * Context kept from the constructor; it starts activities, builds the invite dialog and the
     * request service, and shows the failure toasts.
     */
    private Context mContext;

    public PeopleListAdapter(Context context, List<TalentPoolResp.Item> entities) {
        super(context, entities, R.layout.item_people);
        this.mContext = context;

    }

    @Override
    protected void convert(final ViewHolder holder, final TalentPoolResp.Item item) {
        dealInfo(holder, item);
        dealCollect(holder, item);
        showJobTypes(holder, item);
        dealInvitation(holder,item);
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());
        ((TextView) holder.getView(R.id.tv_expire_salary)).setText(item.getSalary());
        ((TextView) holder.getView(R.id.tv_collected_num)).setText(item.getCollectedCount());
        ImageUtils.displayImage(item.getHeaderImg(), ((ImageView) holder.getView(R.id.iv_photo)), ImageUtils.getUserIconOptions());

        holder.getView(R.id.rl_invite).setOnClickListener(new View.OnClickListener() { //邀请面试
            @Override
            public void onClick(View view) {
                // An item whose canInvitation is "1" ignores the tap, so no dialog opens;
                // dealInvitation shows the invited label for such an item.
                if("1".equals(item.getCanInvitation())){
                    return;
                }
                JobInviteDialog dialog = new JobInviteDialog(mContext);
                dialog.setResumeId(item.getId());
                dialog.show();
            }
        });

        // Each bind gives the icon a fresh listener tied to this item, so a holder rebound to
        // another entry collects that entry.
        holder.getView(R.id.iv_collect).setOnClickListener(new OnCollectClickListener(item));
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() { //跳转到简历详情
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
                intent.putExtra("id",item.getId());
                mContext.startActivity(intent);
            }
        });
    }

    private void dealCollect(ViewHolder holder, TalentPoolResp.Item item) {
        // The icon's selected flag doubles as the collected state that OnCollectClickListener
        // checks, so it is set from hasCollected on every bind.
        if ("1".equals(item.getHasCollected())) {
            holder.getView(R.id.iv_collect).setSelected(true);
        } else {
            holder.getView(R.id.iv_collect).setSelected(false);
        }
    }

    /**
     * Sex "M", age "25", experience "3 years" and education "Bachelor" show as "M | 25岁 | 3 years
     * | Bachelor".
     */
    private void dealInfo(ViewHolder holder, TalentPoolResp.Item item) {
        ((TextView) holder.getView(R.id.tv_info)).setText(item.getSex() + " | " + item.getAge() + "岁 | " + item.getExperience()
                + " | " + item.getEducation());
    }

    private void dealInvitation(ViewHolder holder, TalentPoolResp.Item item) {
        // Only "0" shows the invite icon; null, "1" or any other value shows the invited label
        // instead.
        if("0".equals(item.getCanInvitation())){
            holder.getView(R.id.tv_invited).setVisibility(View.GONE);
            holder.getView(R.id.iv_invite).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.iv_invite).setVisibility(View.GONE);
            holder.getView(R.id.tv_invited).setVisibility(View.VISIBLE);
        }

    }

    private void showJobTypes(ViewHolder holder, TalentPoolResp.Item item) {
        StringBuilder sb = new StringBuilder();
        if (item.getJobTypes() != null) {
            List<String> list = item.getJobTypes();
            // All job types are joined and shown in the same TextView. A null or empty list
            // clears the text.
            for (String jobType : list) {
                // For ["A", "B"] the separator is added only before "B", giving "A | B"; a single
                // type gets no separator.
                if (sb.length() > 0) {
                    sb.append(" | ");
                }
                sb.append(jobType);
            }
        }
        ((TextView) holder.getView(R.id.tv_job)).setText(sb.toString());
    }

    /**
     * Sends a cancel request for the given id. On success it clears only the view's selected flag
     * and leaves the item's hasCollected unchanged, so a later bind restores the icon from the
     * item.
     */
    private void httpCancelCollect(final View v ,String id) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        HrCancelCollectReq req = new HrCancelCollectReq();
        req.setId(id);
        service.cancelCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                v.setSelected(false);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpHrCollect(final View v , final TalentPoolResp.Item item) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanyCollectReq req = new CompanyCollectReq();
        // The park id and park user id are read from SPUtils when the click happens and are sent
        // together with the resume id.
        req.setParkId(SPUtils.get("park_id"));
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setResumeId(item.getId());
        service.saveCompanyCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override
            protected void onSuccess(Result<Void> resp) {
                // Updating the model rather than the clicked view keeps the collected state across
                // rebinds; notifyDataSetChanged makes every row bind again.
                item.setHasCollected("1");
                notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


    private class OnCollectClickListener implements View.OnClickListener{
        TalentPoolResp.Item mItem;

        public OnCollectClickListener(TalentPoolResp.Item item){
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            // A selected icon ignores the tap, so a resume already marked as collected is not sent
            // again.
            if(!v.isSelected()){
                httpHrCollect(v,mItem);
            }
        }
    }

}

/*
 * Lists applicants the recruiter has collected, letting a row tap open the resume screen and the
 * collect button cancel the collection. Cancelling sends the collection record's id to the server
 * and, on success, posts a refresh event; the adapter's list itself is never edited here.
 */
package com.sytavel.pageservice.humanresources.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelCollectPeopleReq;
import com.sytavel.http.bean.response.MyCollectPeopleResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.jobseeker.ResumeDetailsActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows use the item_hr_my_collect layout; the job field shows the item's job types rather than a
 * single job name.
 */
public class MyCollectedListAdapter extends MyBaseAdapter<MyCollectPeopleResp.Item> {

    public MyCollectedListAdapter(Context context, List<MyCollectPeopleResp.Item> list) {
        super(context, list, R.layout.item_hr_my_collect);
    }

    @Override
    protected void convert(ViewHolder holder, final MyCollectPeopleResp.Item item) {
        ((TextView) holder.getView(R.id.tv_job_name)).setText(item.getJobTypes());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_gender)).setText(item.getSex());
        ((TextView) holder.getView(R.id.tv_age)).setText(item.getAge());
        ((TextView) holder.getView(R.id.tv_edu)).setText(item.getEducation());
        ((TextView) holder.getView(R.id.tv_exp)).setText(item.getExperience());

        // Cancellation fires immediately on tap, with no confirmation step.
        holder.getView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses item.getId(), the collection record id, while the row tap below uses
                // item.getResumeId(); the two must not be swapped.
                httpCancelCollectPeople(item.getId());
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
                // The resume screen reads the resume id from the extra key "id".
                intent.putExtra("id", item.getResumeId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * The request carries only the record id, with no login or park id added.
     */
    private void httpCancelCollectPeople(String id) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        CancelCollectPeopleReq req = new CancelCollectPeopleReq();
        req.setId(id);

        service.cancelCollectPeople(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // No toast is shown on success; the row disappears only when a subscriber to this
                // event reloads the list.
                EventBus.getDefault().post("event_refresh_my_collect");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}

/*
 * Lists the resumes the company has collected, one item_hr_my_collect row each, with a cancel
 * button and a row tap that opens the resume. Cancelling sends the collection record's id. On
 * success it posts a refresh event instead of removing the row, so the row stays until a
 * subscriber reloads the list.
 */
package com.sytavel.humanresources.company.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelCollectPeopleReq;
import com.sytavel.http.bean.response.MyCollectPeopleResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.ResumeDetailsActivity;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 企业-我收藏的列表Adapter
 */

public class MyCollectedListAdapter extends MyBaseAdapter<MyCollectPeopleResp.Item> {

    public MyCollectedListAdapter(Context context, List<MyCollectPeopleResp.Item> items) {
        super(context, items, R.layout.item_hr_my_collect);
    }

    @Override
    protected void convert(ViewHolder holder, final MyCollectPeopleResp.Item item) {
        ((TextView)holder.getView(R.id.tv_job_name)).setText(item.getJobTypes());
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView)holder.getView(R.id.tv_gender)).setText(item.getSex());
        ((TextView)holder.getView(R.id.tv_age)).setText(item.getAge());
        ((TextView)holder.getView(R.id.tv_edu)).setText(item.getEducation());
        ((TextView)holder.getView(R.id.tv_exp)).setText(item.getExperience());
        // Cancel sends item.getId(), while the row tap below passes item.getResumeId(); the two
        // ids come from different getters and are used for different requests. No confirmation is
        // asked before cancelling.
        holder.getView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpCancelCollectPeople(item.getId());
            }
        });
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
                intent.putExtra("id", item.getResumeId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 取消收藏此人
     * @param id
     */
    private void httpCancelCollectPeople(String id) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CancelCollectPeopleReq req = new CancelCollectPeopleReq();
        req.setId(id);
        // The request carries only the collection id, with no login or park id.
        service.cancelCollectPeople(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                EventBus.getDefault().post("event_refresh_my_collect");
            }

            // A failure only shows the server message as a toast; the list is left unchanged on
            // either outcome.
            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }
}

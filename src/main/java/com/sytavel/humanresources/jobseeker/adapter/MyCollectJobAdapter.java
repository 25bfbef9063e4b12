/*
 * Lists collected jobs with title, salary, experience and education requirements, collect count,
 * logo, company and city, industry and nature, publish time, and a status label. The row, the
 * cancel button and the deliver-resume button each get a new listener on every bind. A row tap
 * opens JobDetailsActivity with the job id. Cancel sends the collection record's id and, on
 * success, posts "event_refresh_hr_my_collect_job" without changing the list here. The deliver
 * button passes the item to a listener supplied by the host screen.
 */
package com.sytavel.humanresources.jobseeker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrCancelCollectReq;
import com.sytavel.http.bean.response.MyCollectResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.JobDetailsActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description:
 * 收藏的职位列表
 */

public class MyCollectJobAdapter extends MyBaseAdapter<MyCollectResp.Item> {

    /**
     * Optional, and while it is null, taps on the deliver button do nothing.
     */
    private OnDeliveryResumeClickListener mOnDeliveryResumeClickListener;

    public interface OnDeliveryResumeClickListener {
        void onDeliveryResumeClick(MyCollectResp.Item item);
    }

    public MyCollectJobAdapter(Context context, List<MyCollectResp.Item> datas) {
        super(context, datas, R.layout.item_hr_my_collect_job);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MyCollectResp.Item item) {
        TextView tvToMail = (TextView) viewHolder.getView(R.id.tv_to_mail);

        ((TextView) viewHolder.getView(R.id.tv_job_name)).setText(item.getJobName());
        ((TextView) viewHolder.getView(R.id.tv_salary)).setText(item.getSalary());
        ((TextView) viewHolder.getView(R.id.tv_need_condition)).setText(item.getExperienceRequire() + " | " + item.getEducationRequire());
        ((TextView) viewHolder.getView(R.id.tv_collect_num)).setText(item.getCollectedNumber());
        ImageUtils.displayImage(item.getLogo(), (ImageView) viewHolder.getView(R.id.iv_photo), ImageUtils.getHRCompanyDefault());
        ((TextView) viewHolder.getView(R.id.tv_company)).setText(item.getCompanyName() + "[" + item.getCityName() + "]");
        ((TextView) viewHolder.getView(R.id.tv_company_describe)).setText(item.getIndustryName() + " | " + item.getNatureName());
        ((TextView) viewHolder.getView(R.id.tv_time)).setText(item.getPublishTime());

        // jobStatus "0" shows the stopped label and hides the deliver button. Any other value,
        // including null, shows the hiring label and the button. Both branches set the visibility,
        // so a reused row never keeps the state left by an earlier item.
        if ("0".equals(item.getJobStatus())) {
            ((TextView) viewHolder.getView(R.id.tv_status)).setText("停止招聘");
            tvToMail.setVisibility(View.GONE);
        } else {
            ((TextView) viewHolder.getView(R.id.tv_status)).setText("招聘中");
            tvToMail.setVisibility(View.VISIBLE);
        }

        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, JobDetailsActivity.class);
                intent.putExtra("id", item.getJobId());
                mContext.startActivity(intent);
            }
        });

        viewHolder.getView(R.id.tv_cancel_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels by collectId, while the row tap above navigates by jobId.
                httpCancelCollect(item.getCollectId());
            }
        });

        // Rows with jobStatus "0" have this button hidden, so only jobs still hiring can reach the
        // delivery listener.
        viewHolder.getView(R.id.tv_to_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnDeliveryResumeClickListener != null) {
                    mOnDeliveryResumeClickListener.onDeliveryResumeClick(item);
                }
            }
        });
    }

    public void setOnDeliveryResumeClickListener(OnDeliveryResumeClickListener onDeliveryResumeClickListener) {
        mOnDeliveryResumeClickListener = onDeliveryResumeClickListener;
    }

    private void httpCancelCollect(String collectId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrCancelCollectReq req = new HrCancelCollectReq();
        req.setId(collectId);
        service.cancelCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> response) {
                // This event name differs from the one the company adapter posts, so collected
                // jobs and collected companies refresh separately.
                EventBus.getDefault().post("event_refresh_hr_my_collect_job");
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }
}

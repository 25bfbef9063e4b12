/*
 * Shows collected jobs with salary, requirements, company, publish time and status. Each row
 * offers three actions: open the job details, cancel the collection, or deliver a resume. Cancel
 * goes straight to the server by collect id and, on success, posts a refresh string on the
 * EventBus default bus instead of editing the list. Resume delivery is handed to an optional
 * outside listener along with the whole item. The deliver control is visible only while the job
 * counts as recruiting.
 */
package com.sytavel.pageservice.humanresources.jobseeker.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrCancelCollectReq;
import com.sytavel.http.bean.response.MyCollectResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.jobseeker.JobDetailsActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectJobAdapter extends MyBaseAdapter<MyCollectResp.Item> {

    /**
     * Optional. While it is null, taps on the deliver control do nothing.
     */
    private OnDeliveryResumeClickListener mOnDeliveryResumeClickListener;

    public MyCollectJobAdapter(Context context, List<MyCollectResp.Item> list) {
        super(context, list, R.layout.item_hr_my_collect_job);
    }

    @Override
    protected void convert(ViewHolder holder, final MyCollectResp.Item item) {
        // Held in a local because both status branches below toggle its visibility.
        final TextView tvMail = (TextView) holder.getView(R.id.tv_to_mail);

        ((TextView) holder.getView(R.id.tv_job_name)).setText(item.getJobName());
        ((TextView) holder.getView(R.id.tv_salary)).setText(item.getSalary());
        ((TextView) holder.getView(R.id.tv_need_condition)).setText(item.getExperienceRequire() + " | " + item.getEducationRequire());
        ((TextView) holder.getView(R.id.tv_collect_num)).setText(item.getCollectedNumber());

        ImageUtils.displayImage(item.getLogo(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getHRCompanyDefault());
        ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName() + "[" + item.getCityName() + "]");
        ((TextView) holder.getView(R.id.tv_company_describe)).setText(item.getIndustryName() + " | " + item.getNatureName());

        ((TextView) holder.getView(R.id.tv_time)).setText(item.getPublishTime());

        // Only the exact string "0" counts as stopped. Any other value, null included, shows as
        // recruiting with the deliver control visible. Both branches set the text and the
        // visibility, so a reused row never keeps the previous job's state.
        if ("0".equals(item.getJobStatus())) { //停止招聘
            ((TextView) holder.getView(R.id.tv_status)).setText("停止招聘");
            tvMail.setVisibility(View.GONE);
        } else {
            ((TextView) holder.getView(R.id.tv_status)).setText("招聘中");
            tvMail.setVisibility(View.VISIBLE);
        }

        //点击查看职位
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JobDetailsActivity.class);
                // Passes the job id under the extra key id, not the collect id that cancel uses.
                intent.putExtra("id", item.getJobId());
                mContext.startActivity(intent);
            }
        });

        //取消收藏
        holder.getView(R.id.tv_cancel_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels by the collect record id, so the server removes this saved entry rather
                // than acting on the job itself.
                httpCancelCollect(item.getCollectId());
            }
        });

        //投递简历
        holder.getView(R.id.tv_to_mail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDeliveryResumeClickListener != null) {
                    mOnDeliveryResumeClickListener.onDeliveryResumeClick(item);
                }

            }
        });
    }

    public interface OnDeliveryResumeClickListener {
        void onDeliveryResumeClick(MyCollectResp.Item item);
    }

    public void setOnDeliveryResumeClickListener(OnDeliveryResumeClickListener listener){
        mOnDeliveryResumeClickListener = listener;
    }

    /**
     * 取消收藏
     */
    private void httpCancelCollect(final String id) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        HrCancelCollectReq req = new HrCancelCollectReq();
        req.setId(id);
        requestService.cancelCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                //发送更新数据通知
                EventBus.getDefault().post("event_refresh_hr_my_collect_job");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


}

/*
 * Shows job seekers who applied to the recruiter's postings, one row per delivery with the
 * applicant's details and a collect button. The button's state comes from the item's collect flag;
 * tapping it sends a save-collection request and, on success, flips the flag locally and rebinds
 * the list. No other screen is opened from these rows.
 */
package com.sytavel.pageservice.humanresources.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyCollectReq;
import com.sytavel.http.bean.response.DeliveryMineResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

/**
 * Each item is bound into item_hr_my_collect-style fields from the item_mailing_me layout.
 */
public class MailingMeListAdapter extends MyBaseAdapter<DeliveryMineResp.Item> {

    public MailingMeListAdapter(Context context, List<DeliveryMineResp.Item> list) {
        super(context, list, R.layout.item_mailing_me);
    }

    @Override
    protected void convert(ViewHolder holder, final DeliveryMineResp.Item item) {
        ((TextView) holder.getView(R.id.tv_job_name)).setText(item.getJobName());
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.tv_gender)).setText(item.getSex());
        ((TextView) holder.getView(R.id.tv_age)).setText(item.getAge());
        ((TextView) holder.getView(R.id.tv_edu)).setText(item.getEducation());
        ((TextView) holder.getView(R.id.tv_exp)).setText(item.getExperience());
        ((TextView) holder.getView(R.id.tv_delivery_date)).setText(item.getDeliveryDate());

        // Only the exact string "0" counts as not collected; a null or any other value is shown as
        // already collected with the button disabled.
        if ("0".equals(item.getHasCollect())) {
            holder.getView(R.id.tv_collect).setEnabled(true);
            ((TextView) holder.getView(R.id.tv_collect)).setText("收藏");
        } else {
            holder.getView(R.id.tv_collect).setEnabled(false);
            ((TextView) holder.getView(R.id.tv_collect)).setText("已收藏");
        }
        // The listener is set for every row, but a disabled view does not receive clicks, so in
        // practice only uncollected rows send the request.
        holder.getView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpHrCollect(v, item);
            }
        });
    }

    /**
     * Builds the request from two stored values, park id and login id, plus the item's resume id,
     * then enqueues it asynchronously.
     */
    private void httpHrCollect(final View v, final DeliveryMineResp.Item item) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        CompanyCollectReq req = new CompanyCollectReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setResumeId(item.getResumeId());

        service.saveCompanyCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // Updating the item in place and calling notifyDataSetChanged rebinds the row, so
                // the branch above then disables the button and swaps its label.
                item.setHasCollect("1");
                notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the item is left unchanged, so the button stays enabled and the user
                // can tap again.
                ToastUtils.show(mContext, msg);
            }
        });
    }
}

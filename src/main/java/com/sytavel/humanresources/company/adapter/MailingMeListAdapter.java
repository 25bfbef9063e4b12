/*
 * Binds each resume delivered to the company into a row of item_mailing_me and lets the company
 * collect that resume. The collect button reflects the item's hasCollect flag. Tapping it sends a
 * collection request with the park id, login id and resume id. On success the flag is flipped
 * locally and the list is redrawn, so no reload from the server is needed.
 */
package com.sytavel.humanresources.company.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanyCollectReq;
import com.sytavel.http.bean.response.DeliveryMineResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

/**
 * 企业-投递给我的列表适配器
 */

public class MailingMeListAdapter extends MyBaseAdapter<DeliveryMineResp.Item> {

    public MailingMeListAdapter(Context context, List<DeliveryMineResp.Item> items) {
        super(context, items, R.layout.item_mailing_me);
    }

    @Override
    protected void convert(ViewHolder holder, final DeliveryMineResp.Item item) {
        ((TextView)holder.getView(R.id.tv_job_name)).setText(item.getJobName());
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getName());
        ((TextView)holder.getView(R.id.tv_gender)).setText(item.getSex());
        ((TextView)holder.getView(R.id.tv_age)).setText(item.getAge());
        ((TextView)holder.getView(R.id.tv_edu)).setText(item.getEducation());
        ((TextView)holder.getView(R.id.tv_exp)).setText(item.getExperience());
        ((TextView)holder.getView(R.id.tv_delivery_date)).setText(item.getDeliveryDate());
        // Only the exact string "0" counts as not collected; null or any other value is treated as
        // collected. In that case the button is disabled, so a resume cannot be collected twice
        // from this row.
        if ("0".equals(item.getHasCollect())) {
            // 未收藏
            holder.getView(R.id.tv_collect).setEnabled(true);
            ((TextView)holder.getView(R.id.tv_collect)).setText("收藏");
        } else {
            // 已收藏
            holder.getView(R.id.tv_collect).setEnabled(false);
            ((TextView)holder.getView(R.id.tv_collect)).setText("已收藏");
        }
        holder.getView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpHrCollect(v, item);
            }
        });
    }

    /**
     * 企业收藏此简历
     * @param view
     * @param item
     */
    private void httpHrCollect(View view, final DeliveryMineResp.Item item) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        CompanyCollectReq req = new CompanyCollectReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setResumeId(item.getResumeId());
        service.saveCompanyCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Setting "1" on the item held in the list and calling notifyDataSetChanged reruns
                // convert, which then shows "已收藏" and disables the button; success shows no toast.
                item.setHasCollect("1");
                notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int code) {
                ToastUtils.show(mContext, message);
            }
        });
    }
}

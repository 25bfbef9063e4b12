/*
 * Shows the user's collected companies with the logo (falling back to a default image), the name,
 * and a line joining industry, scale and nature with "|". Tapping the card opens the company page
 * with the company id. Tapping cancel sends the collect record's id, not the company id, to the
 * server. On success it leaves its own list untouched and posts a refresh string on the EventBus
 * default bus. On failure it shows a toast.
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
import com.sytavel.pageservice.humanresources.jobseeker.CompanyMainActivity;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCollectCompanyAdapter extends MyBaseAdapter<MyCollectResp.Item> {

    public MyCollectCompanyAdapter(Context context, List<MyCollectResp.Item> list) {
        super(context, list, R.layout.item_hr_my_collect_company);
    }

    @Override
    protected void convert(ViewHolder holder, final MyCollectResp.Item item) {
        ImageUtils.displayImage(item.getLogo(), (ImageView) holder.getView(R.id.iv_photo), ImageUtils.getHRCompanyDefault());
        ((TextView) holder.getView(R.id.tv_company)).setText(item.getCompanyName());
        ((TextView) holder.getView(R.id.tv_compy_desp)).setText(item.getIndustryName() + "|" + item.getScale() + "|" + item.getNatureName());

        //取消收藏
        holder.getView(R.id.tv_cancel_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the collect record id, which is a different value from the getCompanyId
                // used to open the company page below.
                httpCancelCollect(item.getCollectId());
            }
        });
        //点击查看公司
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CompanyMainActivity.class);
                intent.putExtra("id", item.getCompanyId());
                mContext.startActivity(intent);
            }
        });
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
                EventBus.getDefault().post("event_refresh_hr_my_collect_compy");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}

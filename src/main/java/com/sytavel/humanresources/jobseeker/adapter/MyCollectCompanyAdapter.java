/*
 * Lists the user's collected companies, each with a logo (using the HR default image), a name, and
 * a line joining industry, scale and nature. Tapping a row opens CompanyMainActivity for that
 * company. The cancel button sends a cancel request using the collection record's id. On success
 * it posts "event_refresh_hr_my_collect_compy" so the listening screen reloads, and the adapter's
 * own list is left untouched. On failure the message is shown as a toast.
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
import com.sytavel.humanresources.jobseeker.CompanyMainActivity;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description:
 * 收藏的公司列表
 */

public class MyCollectCompanyAdapter extends MyBaseAdapter<MyCollectResp.Item> {
    public MyCollectCompanyAdapter(Context context, List<MyCollectResp.Item> datas) {
        super(context, datas, R.layout.item_hr_my_collect_company);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final MyCollectResp.Item item) {
        ImageUtils.displayImage(item.getLogo(), (ImageView) viewHolder.getView(R.id.iv_photo), ImageUtils.getHRCompanyDefault());
        ((TextView) viewHolder.getView(R.id.tv_company)).setText(item.getCompanyName());
        ((TextView) viewHolder.getView(R.id.tv_compy_desp)).setText(item.getIndustryName() + "|" + item.getScale() + "|" + item.getNatureName());
        viewHolder.getView(R.id.tv_cancel_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses collectId, the id of the collection record, not the company id used for
                // navigation below.
                httpCancelCollect(item.getCollectId());
            }
        });

        viewHolder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, CompanyMainActivity.class);
                // Uses companyId, a different field from the collectId sent when cancelling.
                intent.putExtra("id", item.getCompanyId());
                mContext.startActivity(intent);
            }
        });
    }

    private void httpCancelCollect(String collectId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrCancelCollectReq req = new HrCancelCollectReq();
        // The request carries only the collection id, not the user id that the unblock request
        // sends.
        req.setId(collectId);
        service.cancelCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> response) {
                EventBus.getDefault().post("event_refresh_hr_my_collect_compy");
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }
}

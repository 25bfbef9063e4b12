/*
 * Renders each blocked company as a name row with a delete control. Deleting sends the stored user
 * id and the company's account id to the server. On success it does not edit its own list but
 * posts a refresh string on the EventBus default bus, and a subscriber can reload the list from
 * the server. A failure only shows a toast.
 */
package com.sytavel.pageservice.humanresources.jobseeker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DelBlackListCompyReq;
import com.sytavel.http.bean.response.CompanyBlackListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompanyBlackListAdapter extends MyBaseAdapter<CompanyBlackListResp.Item> {

    public CompanyBlackListAdapter(Context mContext, List<CompanyBlackListResp.Item> dataList) {
        super(mContext, dataList, R.layout.item_compy_black_list);
    }

    @Override
    protected void convert(ViewHolder holder, final CompanyBlackListResp.Item item) {
        //删除
        holder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is captured per bind, so a reused row view gets a fresh listener pointing
                // at its current company each time convert runs.
                httpDelBlackListCompy(item.getCompanyAccId());
            }
        });
        //公司名称
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getCompanyName());
    }

    /**
     * 从不给公司列表中删除
     */
    private void httpDelBlackListCompy(final String companyId) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        DelBlackListCompyReq req = new DelBlackListCompyReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setCompanyAccId(companyId);
        requestService.delBlackListCompy(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                //发送更新数据通知
                EventBus.getDefault().post("event_refresh_hr_my_black_compy");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });


    }

}

/*
 * Shows each blocked company as a row with its name and a delete icon. Tapping the icon sends an
 * unblock request with the stored user id and that company's account id. The adapter never edits
 * its own list. On success it posts a string event that SecretSettingActivity answers by
 * refetching the whole list. On failure the server's message is shown as a toast.
 */
package com.sytavel.humanresources.jobseeker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DelBlackListCompyReq;
import com.sytavel.http.bean.response.CompanyBlackListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description:
 * 已屏蔽公司列表
 */

public class CompanyBlackListAdapter extends MyBaseAdapter<CompanyBlackListResp.Item> {

    public CompanyBlackListAdapter(Context context, List<CompanyBlackListResp.Item> datas) {
        super(context, datas, R.layout.item_compy_black_list);
    }

    @Override
    protected void convert(ViewHolder viewHolder, final CompanyBlackListResp.Item item) {
        viewHolder.getView(R.id.iv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is captured as final, so each listener targets the item bound in that call.
                // convert sets a new listener on every bind, which replaces the one from any item
                // previously shown in this row view.
                httpDelBlackListCompy(item.getCompanyAccId());
            }
        });
        ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getCompanyName());
    }

    // 取消屏蔽
    private void httpDelBlackListCompy(String companyAccId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DelBlackListCompyReq req = new DelBlackListCompyReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setCompanyAccId(companyAccId);
        service.delBlackListCompy(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> response) {
                // The row is not removed here, so it disappears only when the refetched list
                // arrives.
                EventBus.getDefault().post("event_refresh_hr_my_black_compy");
            }

            @Override
            protected void onFail(String info, int status) {
                ToastUtils.show(mContext, info);
            }
        });
    }
}

/*
 * Loads a service tree for the current user and park in one request and lists its first-level
 * entries through IndustryResourceAdapter in the shared recycler-view screen. initData triggers
 * onRefresh, and httpRequest delegates to the tree request. That request's callback either passes
 * the root's children to onHttpRequestListSuccess or stops the refresh indicator and shows the
 * empty view.
 */
package com.sytavel.pageservice.industry;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ServiceTreeReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.adapter.IndustryResourceAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

public class IndustryResourceActivity extends BaseRecyclerViewActivity<IndustryResourceBean.ChildrenBeanX> {
    @Override
    protected void initTitle() {
        tvTitle.setText("产业资源");
        vTitleDivider.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Placed after super.initData() so the base setup completes before the first load starts.
        onRefresh();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new IndustryResourceAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void httpRequest() {
        httpGetServiceTree();
    }

    private void httpGetServiceTree() {
        // Reassigned on every request, so any page size set elsewhere is replaced before the call
        // goes out.
        mPageSize = 999;
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        ServiceTreeReq req = new ServiceTreeReq();
        // Both IDs are read from SPUtils on each request rather than cached in the activity.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setAppVersion(AppUtils.getVersionName(this));
        service.getShareServiceTree(req).enqueue(new MyCallback<Result<IndustryResourceBean>>(mContext) {
            @Override
            protected void onSuccess(Result<IndustryResourceBean> resp) {
                // A null body or null data counts as an empty result, and the refresh indicator is
                // stopped here because the list-success path is skipped.
                if (resp == null || resp.getData() == null) {
                    srl.setRefreshing(false);
                    vEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                // Only the root's children become rows; the root node's own map is never
                // displayed.
                onHttpRequestListSuccess(resp.getData().getChildren());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                vEmpty.setVisibility(View.VISIBLE);
                // Unlike the empty case, a failure also shows the returned message.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_industry_resource;
    }
}

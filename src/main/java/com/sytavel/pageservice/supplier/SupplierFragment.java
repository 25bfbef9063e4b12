/*
 * Shows the paged supplier list for one supplier type inside SupplierActivity's pager. The type id
 * arrives in the fragment arguments under "id", and initData stores it and triggers a refresh. The
 * base class's paging calls httpRequest with its current page index and size. Each response is
 * filtered to visible suppliers before it goes back to the base class. A failed call or an empty
 * response stops the refresh spinner and shows the empty view.
 */
package com.sytavel.pageservice.supplier;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.SupplierReq;
import com.sytavel.http.bean.response.SupplierResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.adapter.SupplierAdapter;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class SupplierFragment extends BaseRecyclerViewFragment<SupplierResp.DataBean> {
    private String mTypeId;

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter gets the base class's mList, so it renders whatever the base class puts in
        // that list.
        return new SupplierAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, AppUtils.dp2px(mContext, 0));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments, mTypeId stays null and no first refresh starts here.
        if (bundle!=null){
            mTypeId = bundle.getString("id");
            Log.e("DDW", "mTypeId = " + mTypeId);
            onRefresh();//进来立马刷新
        }


    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SupplierReq req = new SupplierReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setTypeId(mTypeId);
        Call<Result<SupplierResp>> call = service.getSupplierList(req);
        call.enqueue(new MyCallback<Result<SupplierResp>>(mContext) {
            @Override
            protected void onSuccess(Result<SupplierResp> resp) {
                if (resp != null && resp.getData() != null && resp.getData().getData() != null) {
                    List<SupplierResp.DataBean> list = new ArrayList<>();
                    for (SupplierResp.DataBean bean : resp.getData().getData()) {
                        // Only suppliers with isVisible 1 are kept; from a page of 10 with 3
                        // hidden, 7 are passed on. Even an empty result still goes to
                        // onHttpRequestListSuccess.
                        if (bean.getIsVisible() == 1) {
                            list.add(bean);
                        }
                    }
                    onHttpRequestListSuccess(list);
                } else {
                    // The spinner is stopped here by hand because onHttpRequestListSuccess is not
                    // called on this path.
                    srl.setRefreshing(false);
                    vEmpty.setVisibility(View.VISIBLE);

                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                vEmpty.setVisibility(View.VISIBLE);
            }
        });

    }
}

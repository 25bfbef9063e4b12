/*
 * Loads deposit records for one deposit type and one refund status into a RecyclerView managed by
 * BaseRecyclerViewFragment. The type comes from the "type" fragment argument set by the parent tab
 * screen, and the status comes from getStatus, which subclasses override. The user, park and user
 * level come from SPUtils. initData reads the type and then starts a refresh, and each response's
 * item list goes to the base class through onHttpRequestListSuccess.
 */
package com.sytavel.pagemine.fragment.deposit;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.response.DepositResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.DepositAdapter;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 点击 保证金tab
 */
public class AllDepositFragment extends BaseRecyclerViewFragment<DepositResp.DataBean> {

    /**
     * Set once in initData from the arguments; it is sent unchanged with every page request.
     */
    private String depositType;

    @Override
    protected void initData() {
        super.initData();

        // getArguments() is null for a fragment created without a bundle, so setArguments must
        // have been called with a "type" entry before the fragment starts.
        depositType = getArguments().getString("type");

        // Kept after the type is read, so any request it leads to carries the type.
        onRefresh();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // Wraps the base class's mList so changes to that list show in the adapter.
        return new DepositAdapter(mContext, mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * @apiNote 1未退还，2部分退还，3已退还
     */
    protected String getStatus() {
        // Empty for the all-status tab; the subclasses return "1", "2" or "3".
        return "";
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);

        // Arguments are positional, so their order must match getDepositList. The empty strings
        // and the trailing "1" are fixed for every call, while the page index and size come from
        // the base class.
        Call<Result<DepositResp>> call = requestService.getDepositList(
                "",
                depositType,//保证金类别，1租赁保证金，2装修保证金，3生活保证金
                "",
                getStatus(),
                "",
                SPUtils.get("user_type"),
                SPUtils.get("park_id"),
                mPageIndex,
                mPageSize,
                SPUtils.get("customer_user_id"),
                SPUtils.get("user_type_level"),
                "1"
        );
        call.enqueue(new MyCallback<Result<DepositResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DepositResp> result) {
                // Stopped first so the spinner ends on every success path, including the
                // empty-data return.
                srl.setRefreshing(false);
                if (result == null || result.getData() == null) {
                    vEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                DepositResp resp = result.getData();
                // The wrapper's inner data is the item list, which is handed to the base class's
                // list handling.
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String err, int errorCode) {
                srl.setRefreshing(false);
                // Failure stops the spinner and shows the empty view only; no error text is shown
                // and the list is left as it is.
                vEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 测试
     */
    private void testMethod() {
        DepositResp.DataBean data = new DepositResp.DataBean();
        data.setAmount("112.5");
        data.setBalance("25.2");
        data.setCreateTime("2022-08-17 18:22:07");
        data.setDataStatus("1");
        data.setDepositsType("1");
        data.setHouseId("");
        data.setHouseName("示例大厦A座");
        data.setPaymentTime("2022-08-17 18:22:07");
        data.setUserId("");
        data.setUserName("测试用户");
        data.setUserType("1");
        data.setStatus("1");

        DepositResp.DataBean data1 = new DepositResp.DataBean();
        data1.setAmount("112.5");
        data1.setBalance("25.2");
        data1.setCreateTime("2022-08-17 18:22:07");
        data1.setDataStatus("1");
        data1.setDepositsType("1");
        data1.setHouseId("");
        data1.setHouseName("示例大厦A座");
        data1.setPaymentTime("2022-08-17 18:22:07");
        data1.setUserId("");
        data1.setUserName("测试用户");
        data1.setUserType("1");
        data1.setStatus("2");

        DepositResp.DataBean data2 = new DepositResp.DataBean();
        data2.setAmount("112.5");
        data2.setBalance("25.2");
        data2.setCreateTime("2022-08-17 18:22:07");
        data2.setDataStatus("1");
        data2.setDepositsType("1");
        data2.setHouseId("");
        data2.setHouseName("示例大厦A座");
        data2.setPaymentTime("2022-08-17 18:22:07");
        data2.setUserId("");
        data2.setUserName("测试用户");
        data2.setUserType("1");
        data2.setStatus("3");

        List<DepositResp.DataBean> list = new ArrayList<>();
        list.add(data);
        list.add(data1);
        list.add(data2);

        onHttpRequestListSuccess(list);
    }
}

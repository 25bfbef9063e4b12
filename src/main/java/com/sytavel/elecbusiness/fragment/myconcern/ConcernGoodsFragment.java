/*
 * Shows the user's followed goods in a paged list with a single cancel-follow button. Both the
 * list request and the cancel request use type "1" together with the stored customer_user_id. The
 * button is found in initView, wired in initData, and made visible only when the latest response
 * carried items. Clicking it takes the product id of the first selected item and sends a cancel
 * request. On success, the list is reloaded through onRefresh.
 */
package com.sytavel.elecbusiness.fragment.myconcern;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.elecbusiness.fragment.myconcern.adapter.ConcernGoodsAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelConcernReq;
import com.sytavel.http.bean.request.MyElecBizConcernReq;
import com.sytavel.http.bean.response.MyElecBizConcernGoodsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class ConcernGoodsFragment extends BaseWrapListViewFragment<MyElecBizConcernGoodsResp.Item> implements View.OnClickListener {
    /**
     * Cancel-follow button from fragment_concern_goods, assigned in initView and used by initData
     * and the list callback.
     */
    private TextView tvCancelConcern;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new ConcernGoodsAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);

        tvCancelConcern = (TextView) root.findViewById(R.id.tv_cancel_concern);
    }

    @Override
    protected void initData() {
        super.initData();

        srl.setColorSchemeResources(mDSRefreshColor);

        // initListener needs tvCancelConcern, which initView assigns. If it were still null,
        // setOnClickListener would throw a NullPointerException.
        initListener();
    }

    private void initListener() {
        tvCancelConcern.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel_concern:
                // Only the first selected item is cancelled per click. A null or empty id shows a
                // prompt toast and sends no request.
                String attentionId = getSelectedItemId();
                if (TextUtils.isEmpty(attentionId)) {
                    ToastUtils.show(getContext(), "请选择商品");
                    return;
                }
                httpCancelElecBizConcern(attentionId);
                break;
        }
    }

    @Override
    protected void httpRequest() {
        httpGetMyElecBizConcernList();
    }

    private void httpGetMyElecBizConcernList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyElecBizConcernReq req = new MyElecBizConcernReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        // Type "1" selects followed goods, while ConcernShopFragment sends "0" for shops.
        req.setType("1");
        req.setPageIndex(mPageIndex);
        requestService.getMyElecBizConcernGoodsList(req).enqueue(new MyCallback<Result<MyElecBizConcernGoodsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyElecBizConcernGoodsResp> result) {
                srl.setRefreshing(false);
                // Visibility follows only this response: a null result, a null payload, a null
                // list or an empty list hides the button, and any items show it.
                if (result == null || result.getData() == null || result.getData().getData() == null
                        || result.getData().getData().isEmpty()) {
                    tvCancelConcern.setVisibility(View.GONE);
                } else {
                    tvCancelConcern.setVisibility(View.VISIBLE);
                }

                // A missing result or payload is passed on as null, not skipped as in AllFragment.
                onHttpRequestListSuccess(result == null || result.getData() == null ? null : result.getData().getData());
            }

            @Override
            protected void onFail(String code, int httpCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), code);
            }
        });
    }

    //取消关注
    private void httpCancelElecBizConcern(String attentionId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        CancelConcernReq req = new CancelConcernReq();
        req.setAttentionId(attentionId);
        req.setLoginId(SPUtils.get("customer_user_id"));
        // Same type "1" as the list request.
        req.setType("1");
        requestService.cancelElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(getContext(), "取消关注成功");
                // Reloads the list only after a successful cancel. A failure only shows the code
                // as a toast.
                onRefresh();
            }

            @Override
            protected void onFail(String code, int httpCode) {
                ToastUtils.show(getContext(), code);
            }
        });
    }

    /**
     * Scans mList in order and returns the prodId of the first selected item. It returns null for
     * a null list or when nothing is selected. Example: with A unselected and B and C selected, it
     * returns B's prodId, and C stays followed after the click.
     */
    private String getSelectedItemId() {
        if (mList == null) {
            return null;
        }

        for (MyElecBizConcernGoodsResp.Item item : mList) {
            if (item.isSelected()) {
                return item.getProdId();
            }
        }

        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_concern_goods;
    }
}

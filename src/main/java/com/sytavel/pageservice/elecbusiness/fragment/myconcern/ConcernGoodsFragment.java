/*
 * Shows the goods the user follows (concern type "1") page by page, and lets the user unfollow one
 * selected item. The base list fragment calls httpRequest, which fetches the page for mPageIndex.
 * The cancel button is shown only when that page returns items. Pressing cancel finds the first
 * selected item and sends its product id to the cancel endpoint; on success it calls onRefresh to
 * reload. initView must set the button before initData attaches its click listener.
 */
package com.sytavel.pageservice.elecbusiness.fragment.myconcern;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelConcernReq;
import com.sytavel.http.bean.request.MyElecBizConcernReq;
import com.sytavel.http.bean.response.MyElecBizConcernGoodsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.fragment.myconcern.adapter.ConcernGoodsAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

public class ConcernGoodsFragment extends BaseWrapListViewFragment<MyElecBizConcernGoodsResp.Item> implements View.OnClickListener {


    /**
     * Unfollow button, found in initView. Each list reply shows or hides it.
     */
    private TextView tvCancelConcern;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new ConcernGoodsAdapter(getContext(), mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_concern_goods;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvCancelConcern = (TextView) rootView.findViewById(R.id.tv_cancel_concern);
    }

    @Override
    protected void initData() {
        super.initData();
        srl.setColorSchemeResources(mDSRefreshColor);
        initListener();
    }

    private void initListener() {
        tvCancelConcern.setOnClickListener(this);
    }

    /**
     * Only the cancel button is handled. With nothing selected, a toast asks the user to pick an
     * item and no request is sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel_concern:{
                String concernId = getSelectedItemId();
                if(TextUtils.isEmpty(concernId)){
                    ToastUtils.show(getContext(), "请选择商品");
                    return;
                }
                httpCancelElecBizConcern(concernId);
                break;
            }
        }

    }

    @Override
    protected void httpRequest() {
        httpGetMyElecBizConcernList();
    }

    private void httpGetMyElecBizConcernList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyElecBizConcernReq req = new MyElecBizConcernReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        // Type "1" marks goods. ConcernShopFragment sends "0" for shops on the same request and
        // cancel classes.
        req.setType("1");
        req.setPageIndex(mPageIndex);
        service.getMyElecBizConcernGoodsList(req).enqueue(new MyCallback<Result<MyElecBizConcernGoodsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyElecBizConcernGoodsResp> resp) {
                srl.setRefreshing(false);
                // Button visibility depends on this reply alone: a null result, null data, null
                // list or empty list hides it. A null result or null data then returns before the
                // list is touched. A null or empty list is still passed to
                // onHttpRequestListSuccess.
                if(resp == null || resp.getData() == null || resp.getData().getData() == null || resp.getData().getData().isEmpty()){
                    tvCancelConcern.setVisibility(View.GONE);
                }else{
                    tvCancelConcern.setVisibility(View.VISIBLE);
                }
                if(resp == null || resp.getData() == null){
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void httpCancelElecBizConcern(String id){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CancelConcernReq req = new CancelConcernReq();
        // The selected item's product id is sent as the attention id, with type "1" for goods.
        req.setAttentionId(id);
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setType("1");
        service.cancelElecBizConcern(req).enqueue(new MyCallback<Result<Void>>(getContext()) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(getContext(), "取消关注成功");
                onRefresh();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    /**
     * Returns the product id of the first item whose selected flag is set, in list order. Later
     * selections are ignored. Returns null when the list is null or nothing is selected.
     */
    private String getSelectedItemId(){
        if(mList == null){
            return null;
        }
        for(MyElecBizConcernGoodsResp.Item item: mList){
            if(item.isSelected()){
                return item.getProdId();
            }
        }
        return null;
    }
}

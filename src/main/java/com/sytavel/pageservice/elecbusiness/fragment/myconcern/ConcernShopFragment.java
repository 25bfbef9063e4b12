/*
 * Shows the shops the user follows (concern type "0") page by page, and lets the user unfollow one
 * selected shop. The base list fragment calls httpRequest, which loads the page for mPageIndex.
 * The cancel button is shown only when that page returns shops. Cancel finds the first selected
 * shop and sends its seller id to the cancel endpoint; on success it calls onRefresh. initView has
 * to set the button before initData attaches the click listener.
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
import com.sytavel.http.bean.response.MyElecBizConcernShopResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.fragment.myconcern.adapter.ConcernShopAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

public class ConcernShopFragment extends BaseWrapListViewFragment<MyElecBizConcernShopResp.Item> implements View.OnClickListener {

    /**
     * Unfollow button, shown or hidden after each list reply.
     */
    private TextView tvCancelConcern;


    @Override
    protected MyBaseAdapter getAdapter() {
        return new ConcernShopAdapter(getContext(), mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_concern_shop;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvCancelConcern = (TextView) rootView.findViewById(R.id.tv_cancel_concern);
    }

    @Override
    protected void initData() {
        super.initData();
        // The spinner color comes straight from a color resource here, not from mDSRefreshColor as
        // in the goods lists.
        srl.setColorSchemeResources(R.color.orange_fe4b21);
        initListener();
    }

    private void initListener() {
        tvCancelConcern.setOnClickListener(this);
    }

    @Override
    protected void httpRequest() {
        httpGetMyElecBizConcernList();
    }

    /**
     * Only the cancel button is handled. With no shop selected, a toast asks for one and nothing
     * is sent.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel_concern:{
                String concernId = getSelectedItemId();
                if(TextUtils.isEmpty(concernId)){
                    ToastUtils.show(getContext(), "请选择店铺");
                    return;
                }
                httpCancelElecBizConcern(concernId);
                break;
            }
        }

    }

    private void httpGetMyElecBizConcernList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyElecBizConcernReq req = new MyElecBizConcernReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        // Type "0" selects shops. The goods tab uses "1" with the same request class.
        req.setType("0");
        req.setPageIndex(mPageIndex);
        service.getMyElecBizConcernShopList(req).enqueue(new MyCallback<Result<MyElecBizConcernShopResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyElecBizConcernShopResp> resp) {
                srl.setRefreshing(false);
                // A null result, null data, null list or empty list hides the button. A null
                // result or null data then stops before onHttpRequestListSuccess. A null or empty
                // list is still passed to it.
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
        // The selected shop's seller id goes in as the attention id, with type "0". Success shows
        // a toast and reloads through onRefresh; failure only shows the server message.
        req.setAttentionId(id);
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setType("0");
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
     * Scans in list order and returns the seller id of the first selected shop. Returns null when
     * the list is null or no shop is selected.
     */
    private String getSelectedItemId(){
        if(mList == null){
            return null;
        }
        for(MyElecBizConcernShopResp.Item item: mList){
            if(item.isSelected()){
                return item.getSellerId();
            }
        }
        return null;
    }
}

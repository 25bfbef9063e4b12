/*
 * Lists asset authorization requests awaiting review and lets the user approve or reject each one.
 * httpRequest asks for the next page with status "2" and the stored customer_user_id, and
 * onHttpListSuccess merges the result into mList. A row button calls onPass or onRefuse, which
 * remember the row in mAuthManageItem and open a confirm dialog. Confirming sends "1" or "0"
 * through httpSaveAssetAuth. On success, the list is reloaded and any open dialog is closed.
 */
package com.sytavel.asset.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.asset.adapter.AuthManageCheckPendingAdapter;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AuthManageListReq;
import com.sytavel.http.bean.request.SaveAssetAuthReq;
import com.sytavel.http.bean.response.AuthManageListResp;
import com.sytavel.http.bean.response.SaveAssetAuthResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 资产授权审核 待审核页
 */

public class AuthManageCheckPendingFragment extends BaseListViewFragment implements AuthManageCheckPendingAdapter.OnBtnClickListener {

    private List<AuthManageListResp.AuthManageItem> mList = new ArrayList<>();
    private AuthManageCheckPendingAdapter mAdapter;
    /**
     * Both dialogs are built once in initData and reused for every row, each bound to a fixed
     * status string.
     */
    private ConfirmDialog mPassDialog;
    private ConfirmDialog mRefuseDialog;
    /**
     * Row picked by the latest onPass or onRefuse call and read by httpSaveAssetAuth on confirm;
     * it must be set before either dialog is shown.
     */
    private AuthManageListResp.AuthManageItem mAuthManageItem;


    @Override
    protected int getContentView() {
        return R.layout.fragment_auth_mgm_checkpending;
    }

    @Override
    protected void initList() {
        mAdapter = new AuthManageCheckPendingAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // mAdapter is created in initList, so that must already have run when this line executes.
        mAdapter.setOnBtnClickListener(this);
        mPassDialog = new ConfirmDialog(getActivity());
        mPassDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Confirming the pass dialog sends status "1"; the refuse dialog below sends "0".
                httpSaveAssetAuth("1");
            }
        });
        mPassDialog.setContent("确定通过吗？");
        mRefuseDialog = new ConfirmDialog(getActivity());
        mRefuseDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                httpSaveAssetAuth("0");
            }
        });
        mRefuseDialog.setContent("确定驳回吗？");

    }

    @Override
    protected void httpRequest() {
        RequestService mService = RetrofitFactory.getInstance().create(RequestService.class);
        AuthManageListReq req = new AuthManageListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Status "2" here, against "1" on the checked page, is the only request field that
        // separates the two lists.
        req.setStatus("2");
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        Call<Result<AuthManageListResp>> call = mService.getAuthManageList(req);
        call.enqueue(new MyCallback<Result<AuthManageListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AuthManageListResp> result) {
                AuthManageListResp data = result.getData();
                onHttpListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Same merge rule as the other list pages: page 0 replaces mList and later pages append.
     * mPageIndex grows only on a non-empty page. A page shorter than mPageSize, say 4 items with a
     * size of 10, shows the no-more footer and removes the load-more listener.
     */
    private void onHttpListSuccess(AuthManageListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AuthManageListResp.AuthManageItem> data = resp.getData();
        if (mPageIndex == 0) {
            // An empty first page shows the empty view and clears old rows, passing false to
            // showNoMoreData; an empty later page passes true instead.
            if (data == null || data.isEmpty()) {
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                if(data.size() < mPageSize){
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            // An empty later page leaves the loaded rows and mPageIndex untouched.
            if (data == null || data.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if(data.size() < mPageSize){
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPass(AuthManageListResp.AuthManageItem data) {
        // Only records the row and opens the dialog; nothing is sent until the user confirms.
        mAuthManageItem = data;
        mPassDialog.show();
    }

    @Override
    public void onRefuse(AuthManageListResp.AuthManageItem data) {
        mAuthManageItem = data;
        mRefuseDialog.show();
    }

    /**
     * Builds the save request from the remembered row's id and asset id, with the stored
     * customer_user_id as updater; only the status argument differs between pass and refuse.
     */
    private void httpSaveAssetAuth(String status) {
        RequestService mService = RetrofitFactory.getInstance().create(RequestService.class);
        SaveAssetAuthReq req = new SaveAssetAuthReq();
        req.setAuthorizationStatus(status);
        req.setId(mAuthManageItem.getId());
        req.setUpdatorId(SPUtils.get("customer_user_id"));
        req.setAssetId(mAuthManageItem.getAssetId());
        Call<Result<SaveAssetAuthResp>> call = mService.saveOrUpdateAssetAuth(req);
        call.enqueue(new MyCallback<Result<SaveAssetAuthResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SaveAssetAuthResp> result) {
                // A successful save reloads the list through the inherited onRefresh, then closes
                // whichever dialog is still showing, checking each for null and visibility first.
                onRefresh();
                if (mPassDialog != null && mPassDialog.isShowing()) {
                    mPassDialog.dismiss();
                }
                if (mRefuseDialog != null && mRefuseDialog.isShowing()) {
                    mRefuseDialog.dismiss();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure only a message appears: this code leaves the dialog as it is and
                // mAuthManageItem still names the same row, so a later confirm resends it.
                ToastUtils.show(getContext(), msg);
            }
        });
    }

}

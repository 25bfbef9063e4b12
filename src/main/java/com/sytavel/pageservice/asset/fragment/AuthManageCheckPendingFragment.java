/*
 * Lists pending authorization requests for the stored park_user_id and lets the user approve or
 * reject each row through confirm dialogs. The adapter reports button taps to onPass or onRefuse,
 * which store the tapped row in mAuthManageItem and show the matching dialog. Confirming calls
 * httpSaveAssetAuth with that row's id and asset id, and a successful save calls onRefresh and
 * closes any open dialog. Paging follows the base list fragment: httpRequest asks for page
 * mPageIndex and onHttpListSuccess replaces or extends mList, disabling load-more on a short or
 * empty page.
 */
package com.sytavel.pageservice.asset.fragment;

import android.view.View;

import com.sytavel.R;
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
import com.sytavel.pageservice.asset.adapter.AuthManageCheckPendingAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 授权管理--待审核
 */
public class AuthManageCheckPendingFragment extends BaseListViewFragment implements AuthManageCheckPendingAdapter.OnBtnClickListener {

    /**
     * Backing rows shared with AuthManageCheckPendingAdapter; mutated in place so the adapter
     * keeps the same instance.
     */
    private List<AuthManageListResp.AuthManageItem> mList = new ArrayList<>();
    private AuthManageCheckPendingAdapter mAdapter;
    /**
     * Row chosen by the last onPass or onRefuse; httpSaveAssetAuth reads it, so a dialog must only
     * be shown after it is set.
     */
    private AuthManageListResp.AuthManageItem mAuthManageItem;

    /**
     * Built once in initData and reused for every row; the row they act on comes from
     * mAuthManageItem, not from the dialog.
     */
    private ConfirmDialog mPassDialog;
    private ConfirmDialog mRefuseDialog;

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
        // mAdapter is created in initList, so that must already have run or this call fails on a
        // null adapter.
        mAdapter.setOnBtnClickListener(this);
        mPassDialog = new ConfirmDialog(getActivity());
        mPassDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                httpSaveAssetAuth("1");//0：驳回 1：通过
            }
        });
        mPassDialog.setContent("确定通过吗？");

        mRefuseDialog = new ConfirmDialog(getActivity());
        mRefuseDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                httpSaveAssetAuth("0");//0：驳回 1：通过
            }
        });
        mRefuseDialog.setContent("确定驳回吗？");
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AuthManageListReq req = new AuthManageListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // A fixed status of "2" is sent with every list request.
        req.setStatus("2");
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        service.getAuthManageList(req).enqueue(new MyCallback<Result<AuthManageListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AuthManageListResp> resp) {
                onHttpListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                // A failed load leaves the rows and page index as they were.
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    private void onHttpListSuccess(AuthManageListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AuthManageListResp.AuthManageItem> data = resp.getData();
        // Zero marks the first page, whose rows replace those shown.
        if (mPageIndex == 0) {
            //mPageIndex=0表示是刷新当前第一页
            if (data == null || data.isEmpty()) {
                // An empty first page shows the empty view and clears stale rows, passing false to
                // the footer where the short-page cases pass true.
                vEmpty.setVisibility(View.VISIBLE);
                //清除掉原有的数据
                mList.clear();
                //关闭加载更多
                mPullUpToLoad.showNoMoreData(false);
                //取消事件
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                //当前页不为空
                vEmpty.setVisibility(View.GONE);
                //当前页+1
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                // A page shorter than mPageSize ends paging, e.g. 2 of 10 removes the load-more
                // listener.
                if (data.size() < mPageSize) {
                    //取消加载更多
                    mPullUpToLoad.showNoMoreData(true);
                    //取消事件
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            //mPageIndex!=0表示加载更多
            if (data == null || data.isEmpty()) {
                //取消加载更多
                mPullUpToLoad.showNoMoreData(true);
                //取消事件
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                // Later pages only bump the index when rows arrived.
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    //取消加载更多
                    mPullUpToLoad.showNoMoreData(true);
                    //取消事件
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPass(AuthManageListResp.AuthManageItem item) {
        // Stored before showing the dialog, because the dialog's confirm callback carries no row
        // of its own.
        mAuthManageItem = item;
        mPassDialog.show();
    }

    @Override
    public void onRefuse(AuthManageListResp.AuthManageItem item) {
        mAuthManageItem = item;
        mRefuseDialog.show();
    }

    private void httpSaveAssetAuth(String type) {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        SaveAssetAuthReq req = new SaveAssetAuthReq();
        req.setAuthorizationStatus(type);
        // Uses the row captured when the dialog opened; a tap on another row before confirming
        // replaces it.
        req.setId(mAuthManageItem.getId());
        req.setUpdatorId(SPUtils.get("park_user_id"));
        req.setAssetId(mAuthManageItem.getAssetId());
        service.saveOrUpdateAssetAuth(req).enqueue(new MyCallback<Result<SaveAssetAuthResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<SaveAssetAuthResp> resp) {
                // Reloads the list after a save, then closes whichever confirm dialog is still
                // showing; both are checked because this callback does not know which one started
                // the save.
                onRefresh();
                if (mPassDialog != null && mPassDialog.isShowing()) {
                    mPassDialog.dismiss();
                }
                if (mRefuseDialog != null && mRefuseDialog.isShowing()) {
                    mRefuseDialog.dismiss();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure this code only shows the message; it neither dismisses a dialog nor
                // reloads the list.
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}

package com.example.cmedia.raw.other;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A list page of a catalog's content (api/content/list/{catalog}), page by page: pull to refresh
 * loads page 1, loading more the next page. Each page reaches success() as the receiver
 * createReceiver() makes; a failed page 1 shows the network state.
 */
public abstract class RecyclerListFragmentDataFromContentList<R extends ArticleListData, A extends BaseRecyclerAdapter>
        extends BaseRecyclerListFragment<A> implements DataInvokeCallBack<R> {

    protected BaseDataReciverHandler<R> dataReciver = new BaseDataReciverHandler<>(this);

    protected abstract R createReceiver();

    @Override
    protected void initOther() {
        super.initOther();
        showStateView(TYPE_LOADING, false);
        loadData();
    }

    protected void loadData() {
        DataInvokeUtil.getContentList(catalogID, pageIndex, perPageSize, dataReciver, createReceiver());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadData();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadData();
    }

    @Override
    public void fault(Object data) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
        if (pageIndex == 1) {
            showStateView(TYPE_NET_NOT_GIVE_FORCE, false);
        } else {
            pageIndex--;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dataReciver.destory();
    }
}

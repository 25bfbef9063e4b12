/*
 * Generic base activity for a paged RecyclerView list with pull-to-refresh, using
 * common_recycler_list. Subclasses supply the adapter, layout manager, item decoration and
 * httpRequest, then pass each page's result to onHttpRequestListSuccess. That method adds rows to
 * mList, moves mPageIndex on, and treats a page shorter than mPageSize as the last. When no more
 * pages remain it removes the scroll listeners, so load-more stops until resetList adds the
 * listener back on a refresh.
 */
package com.sytavel.base;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.listener.RecyclerViewOnScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 适用于recyclerview的基类
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RecyclerViewOnScrollListener.OnLoadMoreListener{
	protected RecyclerView mRecyclerView;
	protected SwipeRefreshLayout srl;
	protected View vEmpty;
	protected MyBaseRvAdapter mAdapter;
	/**
	 * Holds every page loaded so far; it is cleared when a page-0 result arrives.
	 */
	protected List<T> mList=new ArrayList<>();
	protected RecyclerViewOnScrollListener mRecyclerViewOnScrollListener;

	@Override
	protected void initTitle() {
	}

	@Override
	protected int getContentView() {
		return R.layout.common_recycler_list;
	}

	@Override
	protected void initView() {
		srl=(SwipeRefreshLayout)findViewById(R.id.srl);
		mRecyclerView=(RecyclerView)findViewById(R.id.recyclerView);
		vEmpty=findViewById(R.id.v_empty);
	}

	@Override
	protected void initData() {
		// 设置监听器
		srl.setOnRefreshListener(this);
		srl.setColorSchemeResources(mRefreshColor);
		// The spinner starts here, but initData makes no request, so the subclass must start the
		// first load.
		srl.setRefreshing(true);
		initRecyclerView();
	}

	@Override
	public void onLoadMore() {
		// Marks loading and shows the footer spinner before the request, so scrolling on does not
		// fire a second load.
		mRecyclerViewOnScrollListener.setLoading(true);
		mAdapter.getLoadMoreViewHolder().showLoading();
		httpRequest();
	}

	@Override
	public void onRefresh() {
		srl.setRefreshing(true);
		resetList();
		httpRequest();
	}

	/**
	 * 获取适配器
	 * @return
	 */
	protected abstract MyBaseRvAdapter getAdapter();

	/**
	 * 获取layoutManager
	 * @return
	 */
	protected abstract RecyclerView.LayoutManager getLayoutManager();

	/**
	 * 获取ItemDecoration
	 * @return
	 */
	protected abstract RecyclerView.ItemDecoration getDividerItemDecoration();

	/**
	 * 请求网络
	 */
	protected abstract void httpRequest();

	/**
	 * 初始化列表
	 */
	private void initRecyclerView() {
		mAdapter = getAdapter();
		mRecyclerView.setLayoutManager(getLayoutManager());
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		RecyclerView.ItemDecoration dividerItemDecoration = getDividerItemDecoration();
		mRecyclerView.addItemDecoration(dividerItemDecoration);

		// This activity is the load-more callback; the refresh layout is passed in as well.
		mRecyclerViewOnScrollListener = new RecyclerViewOnScrollListener(this,srl);
		mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
	}

	protected void resetList(){
		mPageIndex=0;
		// Removing the listener before adding it keeps it attached once, even when paging had
		// cleared all listeners.
		mRecyclerView.removeOnScrollListener(mRecyclerViewOnScrollListener);
		mRecyclerView.addOnScrollListener(mRecyclerViewOnScrollListener);
	}
	/**
	 * 请求列表成功
	 * @param dataList
	 */
	protected void onHttpRequestListSuccess(List<T> dataList) {
		srl.setRefreshing(false);
		// On page 0 the old rows are cleared and the view told at once, so stale items vanish even
		// if the new page is empty.
		if (mPageIndex==0) {
			mList.clear();
			mAdapter.notifyDataSetChanged();
			if (dataList==null||dataList.isEmpty()) {
				mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
				// An empty first page shows the empty view, hides the no-more footer text and
				// stops load-more; clearOnScrollListeners also removes any listener a subclass
				// added.
				mRecyclerView.clearOnScrollListeners();
				vEmpty.setVisibility(View.VISIBLE);
			}else {
				vEmpty.setVisibility(View.GONE);
				mPageIndex++;
				mList.addAll(dataList);
				// With mPageSize 10, a page of 7 rows moves mPageIndex to 1 and ends paging; a
				// page of 10 keeps load-more active.
				if (dataList.size()<mPageSize) {//当返回的数据小于每页数量代表没有更多了
					mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
					mRecyclerView.clearOnScrollListeners();
				}else {
					mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
				}
			}
		}else {
			// An empty later page only ends paging; rows already loaded and the empty view stay as
			// they are.
			if (dataList==null||dataList.isEmpty()) {
				mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
				mRecyclerView.clearOnScrollListeners();
			}else {
				mPageIndex++;
				mList.addAll(dataList);
				if (dataList.size()<mPageSize) {//当返回的数据小于每页数量代表没有更多了
					mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
					mRecyclerView.clearOnScrollListeners();
				}else {
					mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
				}
			}
		}
		// One final refresh shows the added rows in every case.
		mAdapter.notifyDataSetChanged();
	}
}

/*
 * Base fragment with one ListView, empty-state views, pull-to-refresh and load-more. initView
 * binds the views and adds a PullUpToLoad footer. initData attaches an OnListViewScrollListener
 * that calls back onLoadMore, calls initList, then turns the spinner on, resets paging and
 * requests the first page. Subclasses implement initList and httpRequest; httpRequest is expected
 * to read mPageIndex to choose the page.
 */
package com.sytavel.base;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.listener.OnListViewScrollListener;

/**
 * 带listview+SwipeRefreshLayout的fragment基类
 */
public abstract class BaseListViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnListViewScrollListener.OnLoadMoreListener{
	protected ListView lv;
	protected TextView tvEmpty;
	protected View vEmpty;
	protected PullUpToLoad mPullUpToLoad;
	protected SwipeRefreshLayout srl;
	protected OnListViewScrollListener mOnListViewScrollListener;

	@Override
	protected void initView(View contentView) {
		lv = (ListView) contentView.findViewById(R.id.lv);
		vEmpty = contentView.findViewById(R.id.v_empty);
		tvEmpty=(TextView)contentView.findViewById(R.id.tv_empty);
		srl = (SwipeRefreshLayout) contentView.findViewById(R.id.srl);
		mPullUpToLoad = new PullUpToLoad(getActivity());
		// The footer is added with isSelectable false, so it takes no item clicks.
		lv.addFooterView(mPullUpToLoad, null, false);
	}

	@Override
	protected void initData() {
		// 设置监听器
		srl.setOnRefreshListener(this);
		srl.setColorSchemeResources(mRefreshColor);
		// The listener is created before resetList runs below, which needs it.
		mOnListViewScrollListener=new OnListViewScrollListener(getContext(),this,lv,srl,mPullUpToLoad);
		lv.setOnScrollListener(mOnListViewScrollListener);
		initList();
		// Order matters: the adapter from initList exists before the spinner starts and the first
		// page is requested.
		srl.setRefreshing(true);
		resetList();
		httpRequest();
	}

	protected void resetList() {
		mPageIndex = 0;
		mOnListViewScrollListener.setOnLoadMoreListener(this);

	}

	@Override
	public void onLoadMore() {
		httpRequest();
	}

	@Override
	public void onRefresh() {
		srl.setRefreshing(true);
		// Only the page index is reset here; the scroll listener is not registered again as
		// resetList would do.
		mPageIndex=0;
		httpRequest();
	}

	/**
	 * 隐藏所有的提示view
	 */
	protected void hideAllListBottomView() {
		mPullUpToLoad.hideAll();
	}

	/**
	 * 设置是否显示分割线
	 * @param showDivider
	 */
	protected void setDivider(boolean showDivider) {
		// Passing true leaves the current divider as it is.
		if (!showDivider) {
			lv.setDivider(null);
		}
	}

	/**
	 * 初始化list
	 */
	protected abstract void initList();

	/**
	 * 请求网络
	 */
	protected abstract void httpRequest();

}

/*
 * Fragment version of the ListView refresh-and-load-more base, built on BaseFoldFragment. initView
 * binds the list and footer after the parent's own views. initData connects an
 * OnListViewScrollListener whose load-more callback is this fragment, then calls initList without
 * requesting anything. onRefresh turns the spinner on, sets mPageIndex to 0, registers the
 * load-more callback again and calls the subclass's httpRequest.
 */
package com.sytavel.base;

import android.view.View;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.listener.OnListViewScrollListener;

/**
 * 带listview+SwipeRefreshLayout的fragment基类
 */
public abstract class BaseListViewFoldFragment extends BaseFoldFragment implements SwipeRefreshLayout.OnRefreshListener,OnListViewScrollListener.OnLoadMoreListener{
	protected ListView lv;
	protected SwipeRefreshLayout srl;
	protected PullUpToLoad mPullUpToLoad;
	protected OnListViewScrollListener mOnListViewScrollListener;

	@Override
	protected void initView(View contentView) {
		// The parent's initView runs first, so its views are bound before this class's.
		super.initView(contentView);
		lv=(ListView)contentView.findViewById(R.id.lv);
		srl=(SwipeRefreshLayout)contentView.findViewById(R.id.srl);
		// Uses mContext from the parent class, so it must already be set when initView runs.
		mPullUpToLoad=new PullUpToLoad(mContext);
		lv.addFooterView(mPullUpToLoad, null, false);
	}

	@Override
	protected void initData() {
		// 设置监听器
		srl.setOnRefreshListener(this);
		srl.setColorSchemeResources(mRefreshColor);
		mOnListViewScrollListener=new OnListViewScrollListener(mContext,this,lv,srl,mPullUpToLoad);
		lv.setOnScrollListener(mOnListViewScrollListener);
		initList();
	}

	protected void resetList() {
		mPageIndex=0;
		// Needs the listener built in initData; calling this earlier would fail.
		mOnListViewScrollListener.setOnLoadMoreListener(this);
	}

	@Override
	public void onLoadMore() {
		httpRequest();
	}

	@Override
	public void onRefresh() {
		srl.setRefreshing(true);
		// The page is reset before the request so the reload starts from the first page.
		resetList();
		httpRequest();
	}

	/**
	 * 隐藏所有的提示view
	 */
	protected void hideAllListBottomView() {
		mPullUpToLoad.hideAll();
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

/*
 * Base activity for one ListView with pull-to-refresh and load-more. initView binds the list and
 * adds a PullUpToLoad footer. initData sets up an OnListViewScrollListener that calls back
 * onLoadMore, then calls initList, but it makes no request of its own. A refresh sets mPageIndex
 * to 0 and registers this as the listener's load-more callback again before httpRequest, which
 * subclasses implement.
 */
package com.sytavel.base;

import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.listener.OnListViewScrollListener;

/**
 * 带listview+SwipeRefreshLayout的activity基类
 */
public abstract class BaseListViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, OnListViewScrollListener.OnLoadMoreListener{
	protected ListView lv;
	protected SwipeRefreshLayout srl;
	protected PullUpToLoad mPullUpToLoad;
	protected OnListViewScrollListener mOnListViewScrollListener;

	@Override
	protected void initView() {
		lv=(ListView)findViewById(R.id.lv);
		srl=(SwipeRefreshLayout)findViewById(R.id.srl);
		mPullUpToLoad=new PullUpToLoad(mContext);
		// The footer cannot be selected, so tapping it fires no item click.
		lv.addFooterView(mPullUpToLoad, null, false);
	}

	@Override
	protected void initData() {
		// 设置监听器
		srl.setOnRefreshListener(this);
		srl.setColorSchemeResources(mRefreshColor);
		// The scroll listener gets this as its load-more callback, along with the list, the
		// refresh layout and the footer.
		mOnListViewScrollListener=new OnListViewScrollListener(mContext,this,lv,srl,mPullUpToLoad);
		lv.setOnScrollListener(mOnListViewScrollListener);
		initList();
	}

	protected void resetList() {
		mPageIndex=0;
		// mOnListViewScrollListener is created in initData, so resetList must not run before
		// initData.
		mOnListViewScrollListener.setOnLoadMoreListener(this);
	}

	@Override
	public void onLoadMore() {
		httpRequest();
	}

	@Override
	public void onRefresh() {
		srl.setRefreshing(true);
		// The reset runs before the request so httpRequest sees page 0.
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

/*
 * Base fragment that binds up to four ListViews, empty-state views and a SwipeRefreshLayout, then
 * starts the first load. initData sets the refresh listener, calls the subclass's initList, turns
 * the spinner on, sets mPageIndex to 0 and calls httpRequest. Subclasses supply initList and
 * httpRequest, which is expected to read mPageIndex. No scroll listener is attached here, so
 * onLoadMore runs only if a subclass wires it up.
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
public abstract class BaseListAllViewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,OnListViewScrollListener.OnLoadMoreListener{
	protected ListView lv,lv2,lv3,lv4;
	protected TextView tvEmpty;
	protected View vEmpty;
	protected PullUpToLoad mPullUpToLoad;
	protected SwipeRefreshLayout srl;

	@Override
	protected void initView(View contentView) {
		lv = (ListView) contentView.findViewById(R.id.lv);
		lv2 = (ListView) contentView.findViewById(R.id.lv2);
		lv3 = (ListView) contentView.findViewById(R.id.lv3);
		lv4 = (ListView) contentView.findViewById(R.id.lv4);
		vEmpty = contentView.findViewById(R.id.v_empty);
		tvEmpty=(TextView)contentView.findViewById(R.id.tv_empty);
		srl = (SwipeRefreshLayout) contentView.findViewById(R.id.srl);
		mPullUpToLoad = new PullUpToLoad(getActivity());
		// The load-more footer is added only to lv, not to lv2 to lv4, and it cannot be selected.
		lv.addFooterView(mPullUpToLoad, null, false);
	}

	@Override
	protected void initData() {
		// 设置监听器
		srl.setOnRefreshListener(this);
		srl.setColorSchemeResources(mRefreshColor);
		initList();

		// initList runs before the first request so the list is ready when data arrives.
		srl.setRefreshing(true);
		resetList();
		httpRequest();
	}

	protected void resetList() {
		mPageIndex = 0;
	}

	@Override
	public void onLoadMore() {
		httpRequest();
	}

	@Override
	public void onRefresh() {
		srl.setRefreshing(true);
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
		// Only removes lv's divider; passing true leaves the current divider as it is.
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

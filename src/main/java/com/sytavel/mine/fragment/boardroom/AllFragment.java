/*
 * Shows a paged list of the user's boardroom entries, filtered by a status string that subclasses
 * supply through getStatus. The base list fragment calls httpRequest with its page index and size,
 * and the reply goes to onHttpListSuccess. That method fills mList, advances mPageIndex and turns
 * off load-more once a short or empty page arrives, then redraws mAdapter. Two event-bus strings
 * restart loading through onRefresh.
 */
package com.sytavel.mine.fragment.boardroom;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyOfficeListReq;
import com.sytavel.http.bean.response.MyOfficeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.boardroom.MyBoardroomAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends BaseListViewFragment {
	/**
	 * Backing list handed to mAdapter in initList; it is cleared and appended in place, so the
	 * adapter keeps seeing this same instance.
	 */
	List<MyOfficeListResp.MyOfficeItem> mList = new ArrayList<>();
	MyBoardroomAdapter mAdapter;

	@Override
	protected int getContentView() {
		return R.layout.common_list;
	}

	@Override
	protected void initData() {
		super.initData();
	}

	@Override
	protected void initList() {
		mAdapter = new MyBoardroomAdapter(getActivity(), mList);
		lv.setAdapter(mAdapter);
	}

	@Override
	protected void httpRequest() {
		RequestService s = RetrofitFactory.getInstance().create(RequestService.class);
		MyOfficeListReq req = new MyOfficeListReq();
		req.setPageIndex(mPageIndex);
		req.setPageSize(mPageSize);
		// User and park ids are read from SPUtils on every request, so new values apply from the
		// next page load.
		req.setCustomerUserId(SPUtils.get("customer_user_id"));
		req.setParkId(SPUtils.get("park_id"));
		// The base class sends null here; each subclass sends its own status value.
		req.setStatus(getStatus());
		s.getMyOfficeList(req).enqueue(new MyCallback<Result<MyOfficeListResp>>(getActivity()) {
			@Override
			protected void onSuccess(Result<MyOfficeListResp> result) {
				onHttpListSuccess(result.getData());
			}

			@Override
			protected void onFail(String msg, int code) {
				// A failure only stops the spinner and shows the message; mList, mPageIndex and
				// the load-more state stay unchanged, so a retry asks for the same page.
				srl.setRefreshing(false);
				ToastUtils.show(AllFragment.this.getActivity(), msg);
			}
		});
	}

	private void onHttpListSuccess(MyOfficeListResp resp) {
		srl.setRefreshing(false);
		hideAllListBottomView();
		List<MyOfficeListResp.MyOfficeItem> data = resp.getData();
		// Index 0 means the first page, whose result replaces mList instead of appending to it.
		if (mPageIndex == 0) {
			if (data == null || data.isEmpty()) {
				mList.clear();
				// An empty first page shows the empty view rather than the no-more footer, and
				// detaches load-more.
				mPullUpToLoad.showNoMoreData(false);
				mOnListViewScrollListener.setOnLoadMoreListener(null);
				vEmpty.setVisibility(View.VISIBLE);
			} else {
				vEmpty.setVisibility(View.GONE);
				mPageIndex++;
				mList.clear();
				mList.addAll(data);
				// A short page is the last one: with mPageSize 10 and 7 items, 7 < 10 so load-more
				// is removed; with exactly 10 it stays, and the next request may come back empty.
				if (data.size() < mPageSize) {
					mPullUpToLoad.showNoMoreData(true);
					mOnListViewScrollListener.setOnLoadMoreListener(null);
				}
			}
		} else {
			if (data == null || data.isEmpty()) {
				mPullUpToLoad.showNoMoreData(true);
				mOnListViewScrollListener.setOnLoadMoreListener(null);
			} else {
				// The index advances only after a non-empty page.
				mPageIndex++;
				mList.addAll(data);
				if (data.size() < mPageSize) {
					mPullUpToLoad.showNoMoreData(true);
					mOnListViewScrollListener.setOnLoadMoreListener(null);
				}
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	protected String getStatus() {
		return null;
	}

	@Override
	public void onEventMainThread(String event) {
		switch (event) {
		case "event_publish":
		case "event_refresh_bdroom_adv_field":
			onRefresh();
			break;
		}
	}
}

/*
 * Shows a list of order categories and opens the matching web page when one is tapped. The
 * meeting-room entry is always added. The catering and supplies entries are added only for user
 * type "2", and only when their URLs are non-empty. All entries share one list with the adapter.
 */
package com.sytavel.pagemine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.PublicItem;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.pagemine.adapter.schedule.MyScheduleAdapter;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyScheduleActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Shared by reference with mAdapter, so items added after setAdapter appear only once
	 * notifyDataSetChanged is called.
	 */
	private List<PublicItem> mList = new ArrayList<PublicItem>();

	private ListView lv;
	private MyScheduleAdapter mAdapter;

	/**
	 * An empty URL here hides the matching entry, because initData skips it.
	 */
	private String cyUrl = HttpUrl.H5_FOODORDER;//餐饮订单
	private String wzUrl = HttpUrl.H5_GOODSORDER;//物资订单

	@Override
	protected void initView() {
		lv = (ListView) findViewById(R.id.lv);

	}

	@Override
	protected void initTitle() {
		tvTitle.setText("我的订单");
	}

	@Override
	protected void initData() {
		// Must run first: it creates mAdapter, which the notifyDataSetChanged call below uses. It
		// also needs lv already bound by initView.
		initList();
		initListener();


		//员工
		if (TextUtils.equals(SPUtils.get("user_type"),"2")) {

			if (!TextUtils.isEmpty(cyUrl)) {
				PublicItem item4 = new PublicItem();
				item4.setDrawableResId(R.drawable.cydd);
				item4.setName("餐饮订单");
				item4.setId("4");
				item4.setUrl(cyUrl);
				mList.add(item4);
			}

			if (!TextUtils.isEmpty(wzUrl)) {
				PublicItem item5 = new PublicItem();
				item5.setDrawableResId(R.drawable.wzdd);
				item5.setName("物资订单");
				item5.setId("5");
				item5.setUrl(wzUrl);
				mList.add(item5);
			}

			// Required because the two entries are added to mList after the adapter was attached.
			mAdapter.notifyDataSetChanged();
		}

	}

	private void initListener() {
		lv.setOnItemClickListener(this);
	}

	private void initList() {
		PublicItem item1 = new PublicItem();
		item1.setDrawableResId(R.drawable.my_boardroom);
		item1.setName("会议室订单");
		item1.setId("1");
		mList.add(item1);

		mAdapter = new MyScheduleAdapter(this, mList);
		lv.setAdapter(mAdapter);

	}

	@Override
	protected int getContentView() {
		return R.layout.activity_my_schedule;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The click is dispatched by the display name, not by id, so these strings must match the
		// names set in initList and initData exactly.
		String name = mList.get(position).getName();
		if (TextUtils.equals(name, "会议室订单")) {
			CommH5WithTitleAty.startCommonH5(mContext,HttpUrl.H5_MYORDER_ONLINE_MEETING,"");
		}
		if (TextUtils.equals(name, "餐饮订单")) {
			CommH5WithTitleAty.startCommonH5(mContext,cyUrl,"餐饮订单");
		}
		if (TextUtils.equals(name, "物资订单")) {
			CommH5WithTitleAty.startCommonH5(mContext,wzUrl,"物资订单");
		}
	}
}

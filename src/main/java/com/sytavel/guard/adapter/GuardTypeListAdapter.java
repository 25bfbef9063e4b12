/*
 * Binds each OneLevelItem to a row of the item_common_select layout by writing the item's text
 * into its tv_name view; no other field of the item is shown.
 */
package com.sytavel.guard.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.bean.OneLevelItem;

import java.util.List;

public class GuardTypeListAdapter extends MyBaseAdapter<OneLevelItem> {
	public GuardTypeListAdapter(Context context, List<OneLevelItem> list) {
		super(context, list, R.layout.item_common_select);
	}

	@Override
	protected void convert(com.sytavel.base.ViewHolder holder, OneLevelItem item) {
		((TextView) holder.getView(R.id.tv_name)).setText(item.getText());
	}
}

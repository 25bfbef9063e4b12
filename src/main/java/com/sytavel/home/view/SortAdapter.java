/*
 * Shows a single-choice list of ParkItem rows, each under a letter header, and reports the chosen
 * park. getView fills each row and shows the header only on the first row whose first letter
 * matches. A tap clears every item's selection, marks the tapped one, redraws the list and then
 * passes its id and name to the OnParkSelectListener. The selection is kept in the ParkItem
 * objects, not in the adapter.
 */
package com.sytavel.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;

import java.util.List;

public class SortAdapter extends BaseAdapter {

	private Context mContext;
	private List<ParkItem> mList;
	/**
	 * Optional, and may stay null; getView checks for null before calling it.
	 */
	private OnParkSelectListener mOnParkSelectListener;

	public SortAdapter(Context mContext, List<ParkItem> mList) {
		this.mContext = mContext;
		this.mList = mList;
	}

	public int getCount() {
		return this.mList.size();
	}

	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * The row's position doubles as its id, so ids change whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		final ParkItem parkItem;
		ViewHolder viewHolder;
		// A null view means a new row is inflated and its child views are cached in a ViewHolder
		// tag; a reused row reads them back from the tag.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.letter_search_item, null);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.catalog = (TextView) view.findViewById(R.id.catalog);
			viewHolder.checkbox = (CheckBox) view.findViewById(R.id.checkbox);
			viewHolder.llPark = (LinearLayout) view.findViewById(R.id.ll_park);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		parkItem = mList.get(position);
		// The letter of this item is always in the list, so the result here is never -1.
		int section = getPositionForSection(mList.get(position)
				.getFirstLetter());
		// With first letters A, a, B, the scan ignores case, so only rows 0 and 2 show headers
		// ("A" and "B"). The items must be grouped by letter, or a letter's later rows get no
		// header.
		if (position == section) {
			viewHolder.catalog.setVisibility(View.VISIBLE);
			viewHolder.catalog
					.setText(parkItem.getFirstLetter().toUpperCase());
		} else {
			viewHolder.catalog.setVisibility(View.GONE);
		}

		// Set on every bind, true or false, so a row's checkbox always matches its own item.
		viewHolder.checkbox.setChecked(parkItem.isSelected());

		viewHolder.llPark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing first keeps exactly one item selected. notifyDataSetChanged then
				// redraws every checkbox before the listener is called.
				clearOtherRadioSelection();
				parkItem.setSelected(true);
				notifyDataSetChanged();
				if (mOnParkSelectListener != null) {
					mOnParkSelectListener.onParkSelect(parkItem.getId(),
							parkItem.getName());
				}
			}
		});

		viewHolder.name.setText(mList.get(position).getName());
		return view;

	}

	final static class ViewHolder {
		TextView catalog;
		TextView name;
		CheckBox checkbox;
		LinearLayout llPark;
	}

	public void setOnParkSelectListener(OnParkSelectListener listener) {
		mOnParkSelectListener = listener;
	}

	/**
	 * 清除其他的单选按钮
	 */
	private void clearOtherRadioSelection() {
		if (mList == null) {
			return;
		}
		for (ParkItem item : mList) {
			item.setSelected(false);
		}
	}

	/**
	 * Scans the list in order and returns the index of the first item whose first letter matches,
	 * ignoring case, or -1 if none does.
	 */
	public int getPositionForSection(String section) {
		for (int i = 0; i < getCount(); i++) {
			if (section.equalsIgnoreCase(mList.get(i).getFirstLetter())) {
				return i;
			}
		}
		return -1;
	}

	public interface OnParkSelectListener {
		void onParkSelect(String parkId, String parkName);
	}
}

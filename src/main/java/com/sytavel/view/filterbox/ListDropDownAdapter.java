/*
 * Supplies the rows of a drop-down string list, inflating or recycling one row layout per position
 * and highlighting the row whose index matches the checked position. setCheckItem changes that
 * index and redraws, while setData swaps the list without redrawing.
 */
package com.sytavel.view.filterbox;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sytavel.R;

import java.util.List;

/**
 * Rows of one drop-down filter list; the checked row is drawn highlighted.
 */
public class ListDropDownAdapter extends BaseAdapter {
    private final Context mContext;
    private List<String> mList;
    /**
     * Starts at 0, so the first row is highlighted until setCheckItem is called; an index outside
     * the list highlights none.
     */
    private int mCheckItemPosition = 0;
    /** The text colour of the checked row. */
    public int color_2;

    public ListDropDownAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;
        color_2 = context.getResources().getColor(R.color.text0063f3);
    }

    public void setCheckItem(int position) {
        mCheckItemPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows; call notifyDataSetChanged (or setCheckItem) afterwards to redraw.
     */
    public void setData(List<String> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_drop_down_list, parent, false);
        }
        TextView text = convertView.findViewById(R.id.tv_text);
        text.setText(mList.get(position));
        boolean checked = position == mCheckItemPosition;
        // Both the selected state and the colour are set on every call because a recycled row
        // keeps those of the row it last showed.
        text.setSelected(checked);
        text.setTextColor(checked ? color_2 : mContext.getResources().getColor(R.color.text666));
        return convertView;
    }
}

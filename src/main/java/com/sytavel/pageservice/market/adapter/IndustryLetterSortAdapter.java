/*
 * Feeds an AdapterView with industries grouped by first letter, and each row carries a
 * multi-select checkbox. A row shows its letter header only when it is the first row with that
 * letter, found by scanning from the top with getPositionForSection, so headers group correctly
 * only when the list is sorted by first letter. A tap flips the item's choose flag between "1"
 * (checked) and "0" and redraws the list, so the checked state lives in the items and not in the
 * recycled views.
 */
package com.sytavel.pageservice.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.IndustryLetterItem;

import java.util.List;

public class IndustryLetterSortAdapter extends BaseAdapter {
    private Context mContext;
    private List<IndustryLetterItem> mList;

    public IndustryLetterSortAdapter(Context context, List<IndustryLetterItem> list) {
        this.mContext = context;
        this.mList = list;
    }

    public int getCount() {
        // size() is called directly, so the list must be non-null here.
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        // The id is just the position, so ids change whenever items are inserted or removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final IndustryLetterItem item = mList.get(position);
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available. The holder is stored as the
        // view's tag so that later reuse skips the findViewById lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_industry_letter_search, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.catalog = (TextView) convertView.findViewById(R.id.catalog);
            viewHolder.checkbox = (CheckBox) convertView.findViewById(R.id.checkbox);
            viewHolder.llIndustry = (LinearLayout) convertView.findViewById(R.id.ll_industry);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 该首字母第一次出现的位置才显示分类标题
        int section = getPositionForSection(mList.get(position).getFirstLetter());
        // Example: for first letters "a", "A", "b", rows 0 and 1 both map to 0 and row 2 maps to
        // 2. The headers "A" and "B" therefore appear on rows 0 and 2 only, and the
        // case-insensitive match lets "a" and "A" share one header.
        if (position == section) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(item.getFirstLetter().toUpperCase());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        // The check state is set on every call because a recycled row still holds the previous
        // item's state.
        viewHolder.checkbox.setChecked("1".equals(item.getChoose()));
        viewHolder.llIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "1", including null, becomes "1", so the first tap on an
                // unset item checks it.
                item.setChoose("1".equals(item.getChoose()) ? "0" : "1");
                notifyDataSetChanged();
            }
        });

        viewHolder.name.setText(mList.get(position).getIndustryName());
        return convertView;
    }

    private void clearOtherRadioSelection() {
        if (mList == null) {
            return;
        }
        for (IndustryLetterItem item : mList) {
            item.setChoose("0");
        }
    }

    public int getPositionForSection(String letter) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getFirstLetter();
            if (letter.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }

        // -1 means no item's first letter matches, ignoring case.
        return -1;
    }

    final static class ViewHolder {
        TextView catalog;
        TextView name;
        CheckBox checkbox;
        LinearLayout llIndustry;
    }
}

/*
 * ListView adapter for industries sorted by first letter, with a letter header over the first row
 * of each letter and a checkbox on each row. getView reuses row views through a ViewHolder kept in
 * the view's tag. It finds the start of the row's letter group with getPositionForSection and
 * shows the header only there. Tapping a row flips the item's choose flag between "1" (checked)
 * and "0" and redraws the list, so the checked state lives in the items, not in the CheckBox.
 */
package com.sytavel.market.adapter;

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

public class IndustryLetterSortAdapter
        extends BaseAdapter {

    private Context mContext;
    private List<IndustryLetterItem> mList;

    public IndustryLetterSortAdapter(Context context, List<IndustryLetterItem> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list makes this throw NullPointerException.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        final IndustryLetterItem item = mList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.item_industry_letter_search, null);
            viewHolder.name = (TextView) view
                    .findViewById(R.id.name);
            viewHolder.catalog = (TextView) view
                    .findViewById(R.id.catalog);
            viewHolder.checkbox = (CheckBox) view
                    .findViewById(R.id.checkbox);
            viewHolder.llIndustry = (LinearLayout) view
                    .findViewById(R.id.ll_industry);
            // The tag carries the found views, so a recycled convertView skips the findViewById
            // lookups.
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The header belongs only to the first row with this letter, matched ignoring case. With
        // letters a, a, B, rows 0 ("A") and 2 ("B") get headers and row 1 gets none. This needs
        // the list grouped by letter; otherwise a later block of the same letter gets no header.
        int section = getPositionForSection(mList.get(position)
                .getFirstLetter());
        if (position == section) {
            viewHolder.catalog.setVisibility(View.VISIBLE);
            viewHolder.catalog.setText(item.getFirstLetter()
                    .toUpperCase());
        } else {
            viewHolder.catalog.setVisibility(View.GONE);
        }

        // The checkbox is set from the item on every bind, because a reused row still shows the
        // last item's state.
        viewHolder.checkbox.setChecked("1".equals(item.getChoose()));
        viewHolder.llIndustry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than "1", including null, becomes "1" on the first tap.
                item.setChoose("1".equals(item.getChoose()) ? "0" : "1");
                notifyDataSetChanged();
            }
        });

        viewHolder.name.setText(mList.get(position)
                .getIndustryName());

        return view;
    }

    private void clearOtherRadioSelection() {
        if (mList == null) {
            return;
        }
        for (IndustryLetterItem item : mList) {
            item.setChoose("0");
        }
    }

    /**
     * Linear scan that returns the first index whose first letter equals firstSpell ignoring case,
     * or -1 when none matches. A null firstSpell throws NullPointerException.
     */
    public int getPositionForSection(String firstSpell) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = mList.get(i).getFirstLetter();
            if (firstSpell.equalsIgnoreCase(sortStr)) {
                return i;
            }
        }
        return -1;
    }
    final static class ViewHolder {
        TextView name;
        TextView catalog;
        CheckBox checkbox;
        LinearLayout llIndustry;
    }

}

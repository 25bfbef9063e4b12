/*
 * List adapter that renders each OneLevelItem as one text row of item_activity_range, colored by
 * its checked flag.
 */
package com.sytavel.dialog.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.OneLevelItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.ArrayList;

public class ActivityRangeAdapter extends MyBaseAdapter<OneLevelItem> {
    
    public ActivityRangeAdapter(Context context, ArrayList<OneLevelItem> data) {
        super(context, data, R.layout.item_activity_range);
    }
    
    @Override
    protected void convert(ViewHolder holder, OneLevelItem item) {
        TextView tv = (TextView) holder.getView(R.id.tv_range);
        tv.setText(item.getText());
        // Checked rows use blue_FF00A8FF and the others use text666. Setting a color in both
        // branches means a reused row view never keeps an earlier item's color.
        tv.setTextColor(item.isChecked()? mContext.getResources().getColor(R.color.blue_FF00A8FF):mContext.getResources().getColor(R.color.text666));
    }
}

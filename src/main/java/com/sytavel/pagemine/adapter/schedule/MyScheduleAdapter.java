/*
 * Fills one schedule list row from a PublicItem, setting the name text and icon image found in the
 * ViewHolder. The base adapter receives the row layout id through the constructor.
 */
package com.sytavel.pagemine.adapter.schedule;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.bean.PublicItem;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class MyScheduleAdapter extends MyBaseAdapter<PublicItem> {

    public MyScheduleAdapter(Context context, List<PublicItem> data) {
        super(context, data, R.layout.item_my_schedule);
    }

    @Override
    protected void convert(ViewHolder holder, PublicItem item) {
        ((TextView)holder.getView(R.id.tv_name)).setText(item.getName());
        ((ImageView)holder.getView(R.id.iv_icon)).setImageResource(item.getDrawableResId());
    }
}

/*
 * Binds each PublicItem in the schedule list to one item_my_schedule row, showing its name beside
 * its icon.
 */
package com.sytavel.mine.adapter.schedule;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.bean.PublicItem;

import java.util.List;

/**
 * @ClassName: MyScheduleAdapter
 * @Description:我的日程列表数据加载适配器
 */

public class MyScheduleAdapter extends MyBaseAdapter<PublicItem> {
    public MyScheduleAdapter(Context context, List<PublicItem> list) {
        super(context, list, R.layout.item_my_schedule);
    }

    /**
     * getDrawableResId goes straight to setImageResource, so every item must carry a valid
     * drawable resource id.
     */
    @Override
    protected void convert(ViewHolder holder, PublicItem item) {
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(item.getDrawableResId());
    }
}

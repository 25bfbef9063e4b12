/*
 * Declares the contract for a RecyclerView day cell: an adapter binds it through updateItemView,
 * passing a context, the day list and a position, and hands it a day click listener through
 * setOnDayClickListener.
 */
package com.quaterix.xcalendar.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.interf.OnDayClickListener;

import java.util.List;

public abstract class XDayBaseViewHolder extends RecyclerView.ViewHolder {

    public XDayBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void updateItemView(Context mContext, List<CalendarMarkBean> mDataList, int postion, boolean isToday);

    public abstract void setOnDayClickListener(OnDayClickListener listener);

}

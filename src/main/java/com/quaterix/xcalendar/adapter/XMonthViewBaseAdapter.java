/*
 * Binds each day bean of one month page to a DayViewHolder inflated from item_calendar_day,
 * handing every holder the current click listener and whether its cell is today. The list is held
 * by reference, so changes made to it show only after a notify call.
 */
package com.quaterix.xcalendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaterix.xcalendar.R;
import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.interf.OnDayClickListener;
import com.quaterix.xcalendar.viewholder.DayViewHolder;
import com.quaterix.xcalendar.viewholder.XDayBaseViewHolder;

import java.util.Calendar;
import java.util.List;

/**
 * The day cells of one month page, bound from the page's list of beans.
 */
public class XMonthViewBaseAdapter extends RecyclerView.Adapter<XDayBaseViewHolder> {

    protected final Context mContext;
    protected final List<CalendarMarkBean> mDataList;
    protected boolean isClick;
    private OnDayClickListener mOnDayClickListener;

    public XMonthViewBaseAdapter(Context context, List<CalendarMarkBean> dataList, boolean isClick) {
        this.mContext = context;
        this.mDataList = dataList;
        this.isClick = isClick;
    }

    /**
     * Takes effect for cells bound after this call, because the listener is passed to holders only
     * in onBindViewHolder; holders already bound keep the listener they were given.
     */
    public void setOnDayClickListener(OnDayClickListener listener) {
        this.mOnDayClickListener = listener;
    }

    @NonNull
    @Override
    public XDayBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_calendar_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull XDayBaseViewHolder holder, int position) {
        holder.setOnDayClickListener(mOnDayClickListener);
        CalendarMarkBean bean = mDataList.get(position);
        // A fresh Calendar on each bind keeps "today" in step with the device clock even if the
        // date changes while the page is shown.
        Calendar today = Calendar.getInstance();
        // A cell counts as today only when enabled and its year, month and day all match the
        // clock; Calendar.MONTH is 0-based, so a bean must hold months the same way (January as 0)
        // for this to match.
        boolean isToday = bean.isEnable() && bean.getYear() == today.get(Calendar.YEAR)
                && bean.getMonth() == today.get(Calendar.MONTH) && bean.getDay() == today.get(Calendar.DAY_OF_MONTH);
        holder.updateItemView(mContext, mDataList, position, isToday);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }
}

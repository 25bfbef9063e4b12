/*
 * Binds one CalendarMarkBean day to a calendar cell. The bean's status picks a background image,
 * its enable flag sets the text color and whether the cell can be clicked, and its check flag adds
 * a highlight drawable. The listener from setOnDayClickListener is read only when a click happens,
 * so it can be set before or after binding. A click builds a Calendar from the bean's year, month
 * and day and reports it with the status captured at bind time.
 */
package com.quaterix.xcalendar.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterix.xcalendar.R;
import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.interf.OnDayClickListener;

import java.util.Calendar;
import java.util.List;

public class DayViewHolder extends XDayBaseViewHolder {

    private ImageView ivBg;
    private TextView tvCalendarDay;
    private String saveDate;
    private String saveDay=null;
    private OnDayClickListener mDayClickListener;
    private boolean isCheck=true;

    public DayViewHolder(View itemView) {
        super(itemView);
        tvCalendarDay = (TextView) itemView.findViewById(R.id.tv_calendar_day);
        ivBg = itemView.findViewById(R.id.iv_bg);
    }


    @Override
    public void updateItemView(final Context mContext, final List<CalendarMarkBean> mDataList, int position, boolean isToDay) {
        final CalendarMarkBean info = mDataList.get(position);
        Resources resource = mContext.getResources();
        final int status=info.getStatus();
        // Each branch sets visibility as well as the image resource, so a recycled cell never
        // keeps the previous day's image. Statuses 2 and 3 share img_sign_0, and statuses 1 and 5
        // share img_sign_1.
        if(status==3){
            ivBg.setVisibility(View.VISIBLE);
            ivBg.setImageResource(R.mipmap.img_sign_0);
        }else if(status==1||status==5){
            ivBg.setVisibility(View.VISIBLE);
            ivBg.setImageResource(R.mipmap.img_sign_1);
        }else if(status==2){
            ivBg.setVisibility(View.VISIBLE);
            ivBg.setImageResource(R.mipmap.img_sign_0);
        }else{
            // INVISIBLE rather than GONE keeps the image's layout space, so the cell keeps the
            // same size whatever the status.
            ivBg.setVisibility(View.INVISIBLE);
        }


        tvCalendarDay.setText(info.getDay() + "");
        if (info.isEnable()) {
            tvCalendarDay.setTextColor(resource.getColor(R.color.color_222)); //可点击
            tvCalendarDay.setClickable(true);
            tvCalendarDay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("DDW","onClick day = "+info.getDay());
                    if (mDayClickListener != null) {//点击事件
                        // getInstance starts at the current time and set replaces only year, month
                        // and day, so the hour and minute stay those of the click. The bean's
                        // month goes unchanged into Calendar's month field.
                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.set(info.getYear(),info.getMonth(),info.getDay());
                        mDayClickListener.onDayClick(mCalendar,status);
                    }
                }
            });
        } else {
            tvCalendarDay.setOnClickListener(null); // a recycled cell drops the listener of the day it showed before
            tvCalendarDay.setClickable(false);
            tvCalendarDay.setTextColor(resource.getColor(R.color.color_999));
        }
        if(info.isCheck()){
            tvCalendarDay.setBackground(resource.getDrawable(R.drawable.shape_bg_click));
            Log.d("saveDay","4444");
        }else{
            // Clearing the background here stops a recycled cell from keeping an earlier day's
            // highlight.
            tvCalendarDay.setBackground(null);
        }
    }

    @Override
    public void setOnDayClickListener(OnDayClickListener listener) {
        this.mDayClickListener = listener;
    }
}

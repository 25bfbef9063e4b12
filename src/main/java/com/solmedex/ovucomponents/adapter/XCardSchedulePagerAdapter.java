/*
 * Feeds a ViewPager schedule cards, each showing a title, a location and a time range, and loops
 * through the list when it holds more than one entry. instantiateItem maps the pager position to a
 * list index by remainder, fills a freshly inflated page, and attaches a click handler that
 * reports that index. The time line gets a today label when the entry is flagged as today.
 * Otherwise it gets a month-and-day prefix parsed from the schedule date, or the raw date string
 * when parsing fails.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardSchedulePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.ScheduleData> data;
    private OnItemClickListener listener;
    /**
     * Page count reported while the list has more than one entry; positions map onto entries by
     * remainder.
     */
    private int itemCount = Integer.MAX_VALUE;

    public XCardSchedulePagerAdapter(Context context, List<XCardInfoTabInfo.DataBean.ScheduleData> list, OnItemClickListener listener) {
        this.mContext = context;
        this.data = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // With 0 or 1 entries the true size is returned, so a single card does not loop.
        return data.size() > 1 ? itemCount : data.size();
    }

    public int getRealCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_schedule_pager_item, container, false);

        final TextView titleTextView = view.findViewById(R.id.tv_theme);
        final TextView timeTextView = view.findViewById(R.id.tv_time);
        final TextView addressTextView = view.findViewById(R.id.tv_location);
        final LinearLayout layout = view.findViewById(R.id.ll_content);

        // 计算当前页面对应的 data 索引
        final int dataIndex = position % data.size();

        // 获取数据源并更新视图
        final XCardInfoTabInfo.DataBean.ScheduleData item = data.get(dataIndex);
        titleTextView.setText(item.getTitle());
        addressTextView.setText(item.getLocation());
        // This is the text without a date prefix; it stays only when the entry is not today and
        // its schedule date is null.
        timeTextView.setText(item.getStartTime() + "~" + item.getEndTime());
        // getIsToday returns a boxed number that must not be null here; 0 means not today, and any
        // other value shows the today prefix.
        if (item.getIsToday().intValue() == 0) {
            String scheduleDate = item.getScheduleDate();
            if (scheduleDate != null) {
                // The date is expected as three dash-separated parts, with the month second and
                // the day third.
                String[] split = scheduleDate.split("-");
                // Any other number of parts shows the raw date in front of the time range.
                if (split.length == 3) {
                    String strMonth = split[1];
                    String strDay = split[2];

                    try {
                        // Parsing drops leading zeros, so parts "03" and "05" become 3 and 5
                        // before the month and day characters are added.
                        int parseMonth = Integer.parseInt(strMonth);
                        int parseDay = Integer.parseInt(strDay);
                        timeTextView.setText(parseMonth + "月" + parseDay + "日 " + item.getStartTime() + "~" + item.getEndTime());
                    } catch (NumberFormatException e) {
                        Log.e("XCardScheduleRvAdapter", "非法数字格式");
                        timeTextView.setText(scheduleDate + " " + item.getStartTime() + "~" + item.getEndTime());
                    }
                } else {
                    // 不符合预期格式
                    timeTextView.setText(scheduleDate + " " + item.getStartTime() + "~" + item.getEndTime());
                }
            }
        } else {
            timeTextView.setText("今天 " + item.getStartTime() + "~" + item.getEndTime());
        }

        // 点击时回调当前数据索引
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("OVU", "onClick:");
                if (listener != null) {
                    // The captured list index is passed, so the value is in 0..size-1 and never
                    // the looping pager position.
                    listener.onClick(v, dataIndex);
                }
            }
        });

        // 将视图添加到容器中
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is removed and not kept for reuse; each position gets a new view when it is
        // created again.
        container.removeView((View) object);
    }

    /**
     * The click handler reads this field when tapped, so replacing it also affects pages already
     * created.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }
}

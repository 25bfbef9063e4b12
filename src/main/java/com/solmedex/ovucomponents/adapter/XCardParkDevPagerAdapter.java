/*
 * Feeds a ViewPager operating-figure cards, each showing a received amount, a rental percentage,
 * and current and previous amounts taken from one entry of the list, looping through the list when
 * it has more than one entry. For each page, the inner list of the mapped entry is scanned and the
 * item marked selected is written into the page's views. isHalf picks a compact layout with
 * smaller number text and no progress ring. A tap reports the real list index, not the pager
 * position.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.XCardCircleProgressView;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardParkDevPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<XCardOperaInfo> data;
    /**
     * Fixed page count used while looping; with 3 entries, 200 positions give 66 full cycles and
     * part of another.
     */
    private int itemCount = 200;
    private OnItemClickListener onItemClickListener;
    /**
     * Set at construction; it chooses both the page layout and the text sizes given to the number
     * formatter.
     */
    private boolean isHalf = false;

    public XCardParkDevPagerAdapter(Context context, List<XCardOperaInfo> list, boolean isHalf, OnItemClickListener listener) {
        this.mContext = context;
        this.data = list;
        this.isHalf = isHalf;
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // With 0 or 1 entries the true size is returned, so a single card does not scroll.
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
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_opera_pager_item, container, false);

        // In half mode the compact layout replaces the one inflated above, so every view id looked
        // up below must exist in both layouts.
        if (isHalf) {
            view = LayoutInflater.from(mContext).inflate(R.layout.x_card_opera_half_pager_item, container, false);
        }
        TextView received_title_tv;
        TextView received_amount_tv;
        TextView received_amount_unit_tv;
        TextView rental_percent_title_tv;
        TextView rental_percent_tv;
        TextView rental_percent_unit_tv;
        TextView current_title_tv;
        TextView current_amount_tv;
        TextView current_amount_unit_tv;
        TextView previous_title_tv;
        TextView previous_amount_tv;
        TextView previous_amount_unit_tv;

        // 计算当前页面对应的 data 索引
        final int dataIndex = position % data.size();

        // 获取数据源
        List<XCardOperaInfo.ListData> list = data.get(dataIndex).getList();


        // Each selected inner item is written to the same views, so if several are selected the
        // last one wins; if none is, the page keeps the layout's default text.
        for (int i = 0; i < list.size(); i++) {
            XCardOperaInfo.ListData listData = list.get(i);
            if (listData.isSelected()){
                // 获取控件引用
                received_title_tv = view.findViewById(R.id.received_title_tv);
                received_amount_tv = view.findViewById(R.id.received_amount_tv);
                received_amount_unit_tv = view.findViewById(R.id.received_amount_unit_tv);
                rental_percent_title_tv = view.findViewById(R.id.rental_percent_title_tv);
                rental_percent_tv = view.findViewById(R.id.rental_percent_tv);
                rental_percent_unit_tv = view.findViewById(R.id.rental_percent_unit_tv);
                current_title_tv = view.findViewById(R.id.current_title_tv);
                current_amount_tv = view.findViewById(R.id.current_amount_tv);
                current_amount_unit_tv = view.findViewById(R.id.current_amount_unit_tv);
                previous_title_tv = view.findViewById(R.id.previous_title_tv);
                previous_amount_tv = view.findViewById(R.id.previous_amount_tv);
                previous_amount_unit_tv = view.findViewById(R.id.previous_amount_unit_tv);

                // 去掉出租率中的百分号
                String center = "";
                // The percent sign is stripped so the value can be parsed as a number and then
                // added back once for display; "85.5%" gives center "85.5". getRentalPercent must
                // not return null here.
                if (listData.getRentalPercent().contains("%")) {
                    center = listData.getRentalPercent().replace("%", "");
                } else {
                    center = listData.getRentalPercent();
                }

                // 更新视图
                if (isHalf) {
                    // Half mode passes sizes 14 and 10 to the formatter for all three amounts,
                    // including the received amount.
                    received_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(listData.getReceivedAmount(), 14, 10));
                    current_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(listData.getCurrentAmount(), 14, 10));
                    previous_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(listData.getPreviousAmount(), 14, 10));
                }else {
                    // 获取控件引用
                    XCardCircleProgressView rental_percent_progress = view.findViewById(R.id.rental_percent_progress);
                    // Only full mode parses the value; Float.parseFloat throws
                    // NumberFormatException if the stripped rental percent is not numeric.
                    rental_percent_progress.setProgress(Float.parseFloat(center));

                    // In full mode the received amount is shown as given, while the other two
                    // amounts go through the formatter with sizes 15 and 12.
                    received_amount_tv.setText(listData.getReceivedAmount());
                    current_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(listData.getCurrentAmount(), 15, 12));
                    previous_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(listData.getPreviousAmount(), 15, 12));
                }
                received_title_tv.setText(listData.getReceivedTitle());
                received_amount_unit_tv.setText(listData.getReceivedAmountUnit());
                rental_percent_title_tv.setText(listData.getRentalPercentTitle());
                // The percent sign is added back in both modes, so center "85.5" shows as "85.5%".
                rental_percent_tv.setText(String.format("%s%%", center));
                rental_percent_unit_tv.setText(listData.getRentalPercentUnit());
                current_title_tv.setText(listData.getCurrentTitle());
                current_amount_unit_tv.setText(listData.getCurrentAmountUnit());
                previous_title_tv.setText(listData.getPreviousTitle());
                previous_amount_unit_tv.setText(listData.getPreviousAmountUnit());
            }
        }
        // dataIndex is final and captured here, so the callback gets a list index in 0..size-1,
        // not the looping pager position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(dataIndex);
                }
            }
        });

        // 将视图添加到容器中
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed outright; nothing is cached for reuse.
        container.removeView((View) object);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

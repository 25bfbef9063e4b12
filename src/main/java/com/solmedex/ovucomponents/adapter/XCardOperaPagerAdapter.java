/*
 * Feeds a ViewPager with one page per XCardOperaInfo. Each page shows the figures of the item's
 * entry marked selected, either in a full layout with a circular rental-percent progress view or,
 * when isHalf, in a compact layout. With more than one item the pager reports a fixed 200 pages
 * and maps each page back to an item by modulo, so swiping cycles through the items until either
 * end of the range. A single item gives exactly one page. Pages are plain Views added to the
 * container and removed in destroyItem, and a tap reports the real item index.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.XCardCircleProgressView;
import com.solmedex.ovucomponents.bean.XCardOperaInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardOperaPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<XCardOperaInfo> data;
    private boolean isHalf;
    /**
     * Virtual page count, used only when there is more than one item; page indices then run from 0
     * to 199.
     */
    private int itemCount = 200;
    private OnItemClickListener onItemClickListener;

    public XCardOperaPagerAdapter(Context mContext, List<XCardOperaInfo> data, boolean isHalf, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.data = data;
        this.isHalf = isHalf;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // Empty data gives zero pages, so instantiateItem never takes a modulo by zero.
        return data.size() > 1 ? itemCount : data.size();  // 只有多于1个元素时才返回多个页面
    }

    /**
     * Number of distinct items behind the virtual pages.
     */
    public int getRealCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object returned by instantiateItem is the page View itself, so an identity check
        // is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_opera_pager_item, container, false);
        if(isHalf){
            view = LayoutInflater.from(mContext).inflate(R.layout.x_card_opera_half_pager_item, container, false);
        }
        // Maps the virtual page to an item, e.g. page 7 with 3 items gives item 1; the click
        // callback captures the same value.
        int realPosition = position % data.size();  // 正确处理无限滚动
        List<XCardOperaInfo.ListData> list = data.get(realPosition).getList();
        for (int i = 0; i < list.size(); i++) {
            XCardOperaInfo.ListData info = list.get(i);
            // Every selected entry writes into the same views, so if several are selected the last
            // one wins; with none selected the page keeps the layout's default text.
            if(info.isSelected()){
                TextView received_title_tv = view.findViewById(R.id.received_title_tv);
                TextView received_amount_tv = view.findViewById(R.id.received_amount_tv);
                TextView received_amount_unit_tv = view.findViewById(R.id.received_amount_unit_tv);
                TextView rental_percent_title_tv = view.findViewById(R.id.rental_percent_title_tv);
                TextView rental_percent_tv = view.findViewById(R.id.rental_percent_tv);
                TextView rental_percent_unit_tv = view.findViewById(R.id.rental_percent_unit_tv);
                TextView current_title_tv = view.findViewById(R.id.current_title_tv);
                TextView current_amount_tv = view.findViewById(R.id.current_amount_tv);
                TextView current_amount_unit_tv = view.findViewById(R.id.current_amount_unit_tv);
                TextView previous_title_tv = view.findViewById(R.id.previous_title_tv);
                TextView previous_amount_tv = view.findViewById(R.id.previous_amount_tv);
                TextView previous_amount_unit_tv = view.findViewById(R.id.previous_amount_unit_tv);
                String rentalPercent;
                // The percent sign is removed so the value can be parsed and the sign appended
                // once below, e.g. both "45%" and "45" become "45".
                if(info.getRentalPercent().contains("%")){
                    rentalPercent = info.getRentalPercent().replace("%", "");
                }else{
                    rentalPercent = info.getRentalPercent();
                }
                // The compact layout formats all three amounts with sizes 14 and 10 and has no
                // progress view. The full layout uses 15 and 12 and shows the received amount as
                // given.
                if(isHalf){
                    received_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(info.getReceivedAmount(), 14, 10));
                    current_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(info.getCurrentAmount(), 14, 10));
                    previous_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(info.getPreviousAmount(), 14, 10));
                }else{
                    XCardCircleProgressView view_progress = view.findViewById(R.id.rental_percent_progress);
                    // The stripped percentage is parsed as a float and passed straight to the
                    // progress view, e.g. "45%" gives 45.
                    view_progress.setProgress(Float.parseFloat(rentalPercent));
                    received_amount_tv.setText(info.getReceivedAmount());
                    current_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(info.getCurrentAmount(), 15, 12));
                    previous_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(info.getPreviousAmount(), 15, 12));
                }
                received_title_tv.setText(info.getReceivedTitle());
                received_amount_unit_tv.setText(info.getReceivedAmountUnit());
                rental_percent_title_tv.setText(info.getRentalPercentTitle());
                // Shows the number with a single percent sign, e.g. "45" becomes "45%", next to
                // the separate unit text set below.
                rental_percent_tv.setText(String.format("%s%%", rentalPercent));
                rental_percent_unit_tv.setText(info.getRentalPercentUnit());
                current_title_tv.setText(info.getCurrentTitle());
                current_amount_unit_tv.setText(info.getCurrentAmountUnit());
                previous_title_tv.setText(info.getPreviousTitle());
                previous_amount_unit_tv.setText(info.getPreviousAmountUnit());
            }
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(realPosition);
                }
            }
        });
        // The page must be attached here; destroyItem removes the same View when the pager drops
        // the page.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

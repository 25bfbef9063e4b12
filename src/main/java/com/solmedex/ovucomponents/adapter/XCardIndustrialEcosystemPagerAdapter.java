/*
 * Shows industrial-ecosystem summaries (city, park and company counts) as ViewPager pages that
 * repeat in a loop when there is more than one record. getCount reports a fixed 200 pages in that
 * case, and instantiateItem maps each pager position back to a record with a modulo. The isHalf
 * flag chosen at construction decides which of two page layouts is used. Each page view is its own
 * key, added in instantiateItem and removed in destroyItem. A tap on any page notifies an optional
 * listener without saying which page was tapped.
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
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardIndustrialEcosystemPagerAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * The list must not be null, because getCount and instantiateItem call methods on it directly.
     */
    private List<XCardInfoTabInfo.DataBean.IndustrialEcosystemData> data;
    /**
     * This is the number of pages reported when there are two or more records, so a loop offers at
     * most 200 swipeable positions.
     */
    private int itemCount = 200;
    /**
     * True selects the half page layout; false selects the full one.
     */
    private boolean isHalf;
    private OnChildClickListener onChildClickListener;

    public XCardIndustrialEcosystemPagerAdapter(Context mContext, List<XCardInfoTabInfo.DataBean.IndustrialEcosystemData> data, boolean isHalf) {
        this.mContext = mContext;
        this.data = data;
        this.isHalf = isHalf;
    }

    // With more than one page, report a larger count so pages repeat in a loop
    @Override
    public int getCount() {
        // For example, with 3 records the pager shows 200 positions that cycle through records 0,
        // 1, 2. With 0 or 1 record it reports the real size, so there is nothing to wrap.
        return data.size() > 1 ? itemCount : data.size();
    }

    /**
     * Gives the number of distinct records, so callers can map a pager position p to a record
     * index as p % getRealCount().
     */
    public int getRealCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The half layout is inflated first and replaced when isHalf is false. Both layouts must
        // contain the three ids looked up below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_ecosystem_half_pager_item, container, false);
        if (!isHalf) {
            view = LayoutInflater.from(mContext).inflate(R.layout.x_card_industrial_ecosystem_pager_item, container, false);
        }
        // Wraps the looped position onto the real records; for example, position 7 with 3 records
        // gives index 1. With an empty list getCount is 0, so this is not reached.
        position %= data.size();
        XCardInfoTabInfo.DataBean.IndustrialEcosystemData itemData = data.get(position);
        TextView entry_city_tv = view.findViewById(R.id.entry_city_tv);
        TextView park_num_tv = view.findViewById(R.id.park_num_tv);
        TextView service_business_tv = view.findViewById(R.id.service_business_tv);
        entry_city_tv.setText(itemData.getCityCnt());
        park_num_tv.setText(itemData.getParkCnt());
        service_business_tv.setText(itemData.getCompanyCnt());
        // The listener receives no position, so every page triggers the same callback.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChildClickListener != null) {
                    onChildClickListener.onClick();
                }
            }
        });
        // The page has to be added to the container before it is returned, because ViewPager
        // expects instantiateItem to have attached the view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the same view that instantiateItem added, so it can be removed directly.
        container.removeView((View) object);
    }

    public interface OnChildClickListener {
        void onClick();
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.onChildClickListener = onChildClickListener;
    }

}

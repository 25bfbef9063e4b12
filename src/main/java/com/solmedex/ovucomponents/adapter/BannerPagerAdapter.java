/*
 * Feeds a ViewPager with pages built by an XCardBanner.BannerViewCreator, and reports a
 * near-endless page count when there are two or more items so that swiping wraps around. Each
 * requested pager position is folded back into the list with a modulo, and the creator is asked to
 * create and then bind the view for that item. updateData swaps the list, and because every page
 * reports POSITION_NONE, the pager rebuilds all live pages.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.XCardBanner;

import java.util.List;

public class BannerPagerAdapter<T> extends PagerAdapter {
    private List<T> data;
    private Context context;
    private XCardBanner.BannerViewCreator<T> viewCreator;

    public BannerPagerAdapter(List<T> data, XCardBanner.BannerViewCreator<T> viewCreator) {
        this.data = data;
        this.viewCreator = viewCreator;
    }

    @Override
    public int getCount() {
        // One item returns 1 and does not loop. An empty list returns 0, so instantiateItem is
        // never reached with a zero divisor.
        if (data.size() > 1) {
            return Integer.MAX_VALUE; // 无限循环
        }
        return data.size();
    }

    public int getRealCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (context == null) context = container.getContext();

        // With 3 items, pager position 7 maps to 7 % 3 = 1.
        int realPosition = position % data.size();
        T model = data.get(realPosition);
        View view = viewCreator.createView(context, model, realPosition);
        viewCreator.bindView(view, model, realPosition);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void updateData(List<T> newData) {
        this.data = newData;
        notifyDataSetChanged();
    }
}

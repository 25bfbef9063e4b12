/*
 * Feeds a ViewPager pages inflated from one layout, looping through the list so the pager seems
 * endless when there is more than one entry. Each page maps its pager position back to a list
 * index by remainder, and the inflated view itself is returned as the page key that
 * isViewFromObject compares against.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.OperationalInfo;

import java.util.List;

public class XCardPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<OperationalInfo> data;
    /**
     * Reported page count while looping; positions then run from 0 to Integer.MAX_VALUE - 1.
     */
    private int itemCount = Integer.MAX_VALUE;

    public XCardPagerAdapter(Context context, List<OperationalInfo> list) {
        this.mContext = context;
        this.data = list;
    }

    @Override
    public int getCount() {
        // With 0 or 1 entries the true size is returned, so a single page does not scroll;
        // getRealCount gives the list size in every case.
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
        // A new view is inflated for every page. With 3 entries, position 7 maps to entry 7 % 3 =
        // 1.
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_dev_pager_item, container, false);

        // 计算当前页面对应的 data 索引
        final int dataIndex = position % data.size();

        // 获取数据源
        final OperationalInfo item = data.get(dataIndex);

        // 将视图添加到容器中
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page is removed from the container and nothing is kept for reuse.
        container.removeView((View) object);
    }
}

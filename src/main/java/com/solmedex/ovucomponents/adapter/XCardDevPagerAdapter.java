/*
 * Feeds a ViewPager with one page per ListData entry, each showing a sign figure and a received
 * figure as a circular progress, a percent label, a formatted amount and a title. With more than
 * one entry the pager reports a fixed 200 pages and maps each page back onto the data with a
 * modulo, so swiping appears to loop. The isHalf flag picks between two page layouts, and page
 * taps report the data index, not the pager position.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.XCardCircleProgressView;
import com.solmedex.ovucomponents.bean.XCardDevInfo;
import com.solmedex.ovucomponents.util.TextFormatUtils;

import java.util.List;

public class XCardDevPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<XCardDevInfo.ListData> data;
    /**
     * Page count reported when the data holds two or more entries; pages beyond the data size
     * repeat it cyclically.
     */
    private int itemCount = 200;
    private boolean isHalf;

    private XCardDevPagerAdapter.OnItemClickListener onItemClickListener;

    // 定义所有条目点击回调的接口
    public interface OnItemClickListener {
        // 定义处理条目点击的抽象方法
        void onItemClick(int position);
    }

    public XCardDevPagerAdapter(Context mContext, List<XCardDevInfo.ListData> data, boolean isHalf, OnItemClickListener onItemClickListener) {
        this.mContext = mContext;
        this.data = data;
        this.isHalf = isHalf;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        // One or zero entries are reported as they are, so a single page cannot be swiped past and
        // an empty list yields no pages.
        if (data.size() > 1) {
            return itemCount;
        } else {
            return data.size();
        }
    }

    /**
     * Gives callers the data size, which differs from getCount once looping is active.
     */
    public int getRealCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_dev_half_pager_item,container,false);

        // The half layout is the default; the full-size layout replaces it when isHalf is false,
        // and both must provide the view ids looked up below.
        if (!isHalf) {
            view = LayoutInflater.from(mContext).inflate(R.layout.x_card_dev_pager_item,container,false);
        }
        // Maps the pager position to a data index: with 3 entries, page 7 shows entry 7 % 3 = 1.
        int realPosition = position % data.size();
        XCardDevInfo.ListData item = data.get(realPosition);

        XCardCircleProgressView sign_circle_view = view.findViewById(R.id.sign_percent_progress);
        TextView sign_percent_tv = view.findViewById(R.id.sign_percent_tv);
        TextView sign_amount_tv = view.findViewById(R.id.sign_amount_tv);
        TextView sign_title_tv = view.findViewById(R.id.sign_title_tv);

        // The percent string must parse as a float, otherwise NumberFormatException escapes from
        // instantiateItem.
        sign_circle_view.setProgress(Float.parseFloat(item.getSignPercent()));
        sign_percent_tv.setText(item.getSignPercentStr());
        sign_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(item.getSignAmount(),20,12));
        // With an empty unit the title keeps the layout's own text, since each page is freshly
        // inflated; title "Signed" with unit "units" gives "Signed(units)".
        if (!TextUtils.isEmpty(item.getSignUnit())) {
            sign_title_tv.setText(String.format("%s(%s)", item.getSignTitle(),item.getSignUnit()));
        }

        XCardCircleProgressView received_circle_view = view.findViewById(R.id.received_percent_progress);
        TextView received_percent_tv = view.findViewById(R.id.received_percent_tv);
        TextView received_amount_tv = view.findViewById(R.id.received_amount_tv);
        TextView received_title_tv = view.findViewById(R.id.received_title_tv);

        received_circle_view.setProgress(Float.parseFloat(item.getReceivedPercent()));
        received_percent_tv.setText(item.getReceivedPercentStr());
        received_amount_tv.setText(TextFormatUtils.formatNumberWithDifferentSize(item.getReceivedAmount(),20,12));
        if (!TextUtils.isEmpty(item.getReceivedUnit())) {
            received_title_tv.setText(String.format("%s(%s)", item.getReceivedTitle(),item.getReceivedUnit()));
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // realPosition is captured per page, so repeated copies of one entry on
                    // different pages report the same index.
                    onItemClickListener.onItemClick(realPosition);
                }
            }
        });
        // The pager expects instantiateItem to attach the view; destroyItem detaches that same
        // view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}

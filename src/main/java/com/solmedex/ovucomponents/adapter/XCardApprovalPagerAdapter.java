/*
 * Builds looping ViewPager pages for approval messages. For each requested position it inflates a
 * card, shows either a quick-action area or a detail area, and reports taps to an
 * OnItemClickListener. Positions wrap with a modulo, so every click reports the list index rather
 * than the pager position. Each click also carries a type code: 0 for the page or the detail area,
 * and 1 for the quick-action area.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardApprovalPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.ApprovalData> data;
    private int itemCount = Integer.MAX_VALUE;
    private OnItemClickListener listener;

    public XCardApprovalPagerAdapter(Context context, List<XCardInfoTabInfo.DataBean.ApprovalData> list, OnItemClickListener listener) {
        this.mContext = context;
        this.data = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Two or more items report Integer.MAX_VALUE pages, so swiping never reaches an end. A
        // single item reports 1 and does not wrap.
        if (data.size() > 1) {
            return Integer.MAX_VALUE; // 无限循环
        }
        return data.size();
    }

    public int getRealCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_approval_pager_item, container, false);
        TextView title_tv = itemView.findViewById(R.id.title_tv);
        LinearLayout detail_ll = itemView.findViewById(R.id.detail_ll);
        LinearLayout fast_ll = itemView.findViewById(R.id.fast_ll);
        LinearLayout page_ll = itemView.findViewById(R.id.page_ll);
        // With 4 items, pager position 10 maps to 10 % 4 = 2. This index is also the one captured
        // by the click handlers below.
        int realPosition = position % data.size();
        XCardInfoTabInfo.DataBean.ApprovalData itemData = data.get(realPosition);
        title_tv.setText(itemData.getMessageTitle());
        // An isApprove of 1 shows fast_ll and hides detail_ll; any other value does the reverse.
        if (itemData.getIsApprove() == 1) {
            fast_ll.setVisibility(View.VISIBLE);
            detail_ll.setVisibility(View.GONE);
        } else {
            fast_ll.setVisibility(View.GONE);
            detail_ll.setVisibility(View.VISIBLE);
        }
        // This runs after the isApprove branch, so a reject flag of "1" always wins and forces the
        // detail area even when isApprove is 1.
        if (TextUtils.equals(itemData.getIsReject(), "1")) {
            fast_ll.setVisibility(View.GONE);
            detail_ll.setVisibility(View.VISIBLE);
        }
        // The whole page and the detail area both report type 0, so a listener cannot tell those
        // two taps apart.
        page_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(realPosition, 0, itemData);
                }
            }
        });
        detail_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(realPosition, 0, itemData);
                }
            }
        });
        // Only the quick-action area reports type 1. It is reachable only when the item is
        // approvable and not rejected, since it is hidden otherwise.
        fast_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(realPosition, 1, itemData);
                }
            }
        });

        // The inflated view itself is returned as the page key, which isViewFromObject compares by
        // identity and destroyItem removes from the container.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static interface OnItemClickListener {
        public void onClick(int pos, int type, XCardInfoTabInfo.DataBean.ApprovalData itemData);
    }
}

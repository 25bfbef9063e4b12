/*
 * Supplies a fixed-length ViewPager with one card per CEO entry. Each card is inflated on demand
 * and filled with the avatar, name, creation time, remark and reply text from its entry. Unlike
 * the looping pagers, positions map directly to list indexes, and a tap on the card reports that
 * index to the OnItemClickListener.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardCEOInfo;
import com.solmedex.ovucomponents.view.RoundedImageView;

import java.util.List;

public class XCardCEOPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<XCardCEOInfo> data;
    private OnItemClickListener listener;

    public XCardCEOPagerAdapter(Context context, List<XCardCEOInfo> list, OnItemClickListener listener) {
        this.mContext = context;
        this.data = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so instantiateItem is only called with an index inside
        // the list.
        return data == null ? 0 : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_ceo_pager_item, container, false);
        XCardCEOInfo info = data.get(position);
        LinearLayout item_layout = itemView.findViewById(R.id.item_layout);
        TextView name_tv = itemView.findViewById(R.id.name_tv);
        RoundedImageView avatar_iv = itemView.findViewById(R.id.avatar_iv);
        TextView create_time_tv = itemView.findViewById(R.id.create_time_tv);
        TextView remark_tv = itemView.findViewById(R.id.remark_tv);
        TextView reply_content_tv = itemView.findViewById(R.id.reply_content_tv);
        // Glide ties the avatar load to the item view's lifecycle, and shows the default avatar
        // while loading and whenever the load fails.
        Glide.with(itemView).load(info.getUserIcon()).placeholder(R.drawable.x_card_default_avater_icon).error(R.drawable.x_card_default_avater_icon).into(avatar_iv);
        name_tv.setText(info.getUserName());
        create_time_tv.setText(info.getCreateTime());
        remark_tv.setText(info.getRemark());
        reply_content_tv.setText(info.getReplyContent());
        item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The position was captured when the page was built. It equals the list index
                    // because this pager does not wrap.
                    listener.onClick(position);
                }
            }
        });
        // The view itself is the page key, matched by identity in isViewFromObject and removed in
        // destroyItem.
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
        public void onClick(int pos);
    }
}

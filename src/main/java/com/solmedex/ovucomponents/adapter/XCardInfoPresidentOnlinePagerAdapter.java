/*
 * A looping ViewPager adapter in which each page shows one record: an avatar, a user name, a
 * creation time, a remark and a reply. When there is more than one record, getCount reports 200
 * pages and instantiateItem maps each position to a record with position % data.size(), so swiping
 * wraps around. Clicking a page sends the record's real index to the listener.
 */
package com.solmedex.ovucomponents.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardPresidentOnlineInfo;

import java.util.List;

public class XCardInfoPresidentOnlinePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<XCardPresidentOnlineInfo.RecordsData> data;
    private OnItemClickListener listener;
    /**
     * The page count reported for more than one record; real records repeat across these
     * positions.
     */
    private int itemCount = 200;


    public XCardInfoPresidentOnlinePagerAdapter(Context mContext, List<XCardPresidentOnlineInfo.RecordsData> data,
                                                OnItemClickListener listener) {
        this.mContext = mContext;
        this.data = data;
        this.listener = listener;
    }


    /**
     * 获取真实数据的数量
     */
    public int getRealCount() {
        // The number of real records. A host can use it to turn a pager position back into a
        // record index.
        return data.size();
    }

    @Override
    public int getCount() {
        // Example: 4 records gives 200 pages, one record gives 1, and an empty list gives 0, so
        // instantiateItem never runs with an empty list.
        return data.size()>1 ? itemCount : data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, @SuppressLint("RecyclerView") int position) {

        // Real record index, e.g. position 10 with 4 records gives 10 % 4 = 2.
        int rules = position % data.size();
        XCardPresidentOnlineInfo.RecordsData info = data.get(rules);

        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_info_presenter_online_pager_item, container, false);
        TextView name_tv = (TextView) view.findViewById(R.id.name_tv);
        ImageView avatar_iv = (ImageView) view.findViewById(R.id.avatar_iv);
        TextView create_time_tv = (TextView) view.findViewById(R.id.create_time_tv);
        TextView remark_tv = (TextView)view.findViewById(R.id.remark_tv);
        TextView reply_content_tv = (TextView)view.findViewById(R.id.reply_content_tv);


        // The default avatar shows while the image loads and stays if the load fails.
        Glide.with(mContext)
                .load(info.getUserIcon())
                .placeholder(R.drawable.x_card_default_avater_icon)
                .error(R.drawable.x_card_default_avater_icon)
                .into(avatar_iv);

        name_tv.setText(info.getUserName());
        create_time_tv.setText(info.getCreateTime());
        remark_tv.setText(info.getRemark());
        reply_content_tv.setText(info.getReplyContent());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The real index is captured when the page is built, so every repeated copy of
                    // a record reports the same index.
                    listener.onClick(rules);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Destroyed pages are removed from the container. Pages are built fresh each time, so none
        // are kept for reuse.
        container.removeView((View) object);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos2);
    }
}

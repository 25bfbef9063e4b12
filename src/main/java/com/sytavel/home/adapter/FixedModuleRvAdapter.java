package com.sytavel.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.home.bean.MessageGroupListInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.TodoHelper;

import java.util.List;

public class FixedModuleRvAdapter extends RecyclerView.Adapter<FixedModuleRvAdapter.BusinessDataViewHolder> {

    private Context mContext;
    private List<MessageGroupListInfo.DataBean> infoList;

    /**
     * Minimum gap in milliseconds between two accepted taps, compared against the difference of
     * currentTimeMillis values in onClick.
     */
    private long MIN_CLICK_INTERVAL = 500;//设置点击间隔
    /**
     * One value for the whole adapter, not per row, so a quick tap on a different row is also
     * ignored; starting at 0 lets the first tap through.
     */
    private long lastClickTime = 0;//记录上一次的点击时间

    public FixedModuleRvAdapter(Context context, List<MessageGroupListInfo.DataBean> dataList) {
        this.mContext = context;
        this.infoList = dataList;
    }

    @NonNull
    @Override
    public BusinessDataViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.todo_im_msg_rv_item, viewGroup, false);
        return new BusinessDataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessDataViewHolder viewHolder, int position) {
        // Position comes from RecyclerView and stays below getItemCount, so the list is non-null
        // here.
        MessageGroupListInfo.DataBean info = infoList.get(position);
        // The same default drawable covers both loading and failure, and Glide replaces whatever
        // image the recycled row held before.
        Glide.with(mContext).load(info.getGroupIcon())
                .placeholder(R.drawable.service_default_new)
                .error(R.drawable.service_default_new)
                .into(viewHolder.avatar_iv);
        viewHolder.user_name_tv.setText(info.getGroupName());
        viewHolder.last_time_tv.setText(info.getMsgTime());
        viewHolder.msg_tv.setText(info.getMsgContent());

        // The badge text is set on every bind and then hidden when the count is 0 or less, so a
        // recycled row never keeps an old count.
        viewHolder.dot_num.setText(IMUtil.INSTANCE().parseBadgerNum(info.getUnreadMsgCount()));
        viewHolder.dot_num.setVisibility(info.getUnreadMsgCount() > 0 ? View.VISIBLE : View.GONE);

        // A new listener is set on each bind, so a recycled row always opens the bean it currently
        // shows.
        viewHolder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("FixedModuleRvAdapter", "onClick: " + info.getGroupName());
                Log.e("FixedModuleRvAdapter", "h5Path: " + info.getH5());
                Log.e("FixedModuleRvAdapter", "router: " + info.getRouter());
                long ct = System.currentTimeMillis();
                // Example: last accepted tap at 10000 ms; a tap at 10300 gives 300 < 500 and is
                // ignored without updating lastClickTime; a tap at 10600 gives 600 and is
                // accepted.
                if (ct - lastClickTime >= MIN_CLICK_INTERVAL) {
                    lastClickTime = ct;
                    // Passes the router, group name, H5 path and id of the captured bean, with
                    // true as the first argument.
                    TodoHelper.INSTANCE().with(mContext).toNextPageByAppUrl(true, info.getRouter(),
                            info.getGroupName(), info.getH5(), info.getId());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields 0 rows, so RecyclerView never calls onBindViewHolder.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Looks up the row's views once at creation so each bind only sets content.
     */
    static class BusinessDataViewHolder extends RecyclerView.ViewHolder {

        LinearLayout item_layout;
        ImageView avatar_iv;
        TextView user_name_tv;
        TextView last_time_tv;
        TextView msg_tv;
        TextView dot_num;

        public BusinessDataViewHolder(View itemView) {
            super(itemView);
            item_layout = itemView.findViewById(R.id.item_layout);
            avatar_iv = itemView.findViewById(R.id.avatar_iv);
            user_name_tv = itemView.findViewById(R.id.user_name_tv);
            last_time_tv = itemView.findViewById(R.id.last_time_tv);
            msg_tv = itemView.findViewById(R.id.msg_tv);
            dot_num = itemView.findViewById(R.id.dot_num);
        }
    }

}

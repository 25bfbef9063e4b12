/*
 * Lists records in a RecyclerView, each row showing a user avatar, a name, a creation time, a
 * remark and reply content. onCreateViewHolder inflates the row layout once per holder, and
 * onBindViewHolder fills it from the record at that position. Rows have no click handling. The
 * avatar is loaded asynchronously with Glide into the row's image view.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardPresidentOnlineInfo;

import java.util.List;

public class XCardPresidentOnlineRvAdapter extends RecyclerView.Adapter<XCardPresidentOnlineRvAdapter.ViewHolder> {

    private Context mContext;
    private List<XCardPresidentOnlineInfo.RecordsData> infoList;

    public XCardPresidentOnlineRvAdapter(Context context, List<XCardPresidentOnlineInfo.RecordsData> list) {
        this.mContext = context;
        this.infoList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_president_online_rv_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        XCardPresidentOnlineInfo.RecordsData bean = infoList.get(position);

        // Glide ties the request to mContext and clears any earlier request on this ImageView, so
        // a recycled row does not keep a previous user's avatar. The default avatar shows while
        // loading and when the load fails.
        Glide.with(mContext)
                .load(bean.getUserIcon())
                .placeholder(R.drawable.x_card_default_avater_icon)
                .error(R.drawable.x_card_default_avater_icon)
                .into(holder.avatar_iv);

        holder.name_tv.setText(bean.getUserName());

        holder.create_time_tv.setText(bean.getCreateTime());
        holder.remark_tv.setText(bean.getRemark());
        holder.reply_content_tv.setText(bean.getReplyContent());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (infoList == null) ? 0 : infoList.size();
    }

    /**
     * Looks up the five child views of a row once, so binding does not search the view tree each
     * time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name_tv;
        ImageView avatar_iv;
        TextView create_time_tv;
        TextView remark_tv;
        TextView reply_content_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            avatar_iv = itemView.findViewById(R.id.avatar_iv);
            create_time_tv = itemView.findViewById(R.id.create_time_tv);
            remark_tv = itemView.findViewById(R.id.remark_tv);
            reply_content_tv = itemView.findViewById(R.id.reply_content_tv);
        }
    }
}

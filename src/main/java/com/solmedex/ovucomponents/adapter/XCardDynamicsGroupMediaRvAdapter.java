/*
 * Lists group media records in a RecyclerView: each row shows a title, a source name, a short
 * publish date and a logo loaded through Glide. Taps are forwarded as the row's current adapter
 * position, and every row but the last shows a divider. The row layout must provide every view id
 * the holder looks up.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardGroupMediaInfo;

import java.util.List;

public class XCardDynamicsGroupMediaRvAdapter extends RecyclerView.Adapter<XCardDynamicsGroupMediaRvAdapter.XCardMediaRvViewHolder> {
    private Context mContext;
    private List<XCardGroupMediaInfo.PageRecord> infoList;
    private OnItemClickListener listener;

    public XCardDynamicsGroupMediaRvAdapter(Context mContext, List<XCardGroupMediaInfo.PageRecord> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public XCardMediaRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_dynamics_group_meida_rv_item, parent, false);
        return new XCardMediaRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardMediaRvViewHolder holder, int position) {
        XCardGroupMediaInfo.PageRecord mediaInfo = infoList.get(position);

        holder.desc_tv.setText(mediaInfo.getTitle());
        holder.name_tv.setText(mediaInfo.getReferName());
        holder.time_tv.setText(mediaInfo.getPublicShortDate());

        // The default image covers both the loading phase and a failed load; Glide replaces any
        // earlier request on this ImageView, so a recycled row does not keep a stale logo.
        Glide.with(mContext)
                .load(mediaInfo.getLogo())
                .placeholder(R.drawable.x_card_default_img)
                .error(R.drawable.x_card_default_img)
                .into(holder.image_iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read when the tap happens, so it stays correct after items move.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });

        // Visibility is set both ways on every bind, so recycled holders never carry over a hidden
        // divider; with 3 records only position 2 hides it.
        holder.border_line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never touches it.
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    /**
     * Looks up the row's views once per inflated layout so binding only assigns content.
     */
    public static class XCardMediaRvViewHolder extends RecyclerView.ViewHolder {
        TextView desc_tv;
        TextView name_tv;
        TextView time_tv;
        ImageView image_iv;

        View border_line;

        public XCardMediaRvViewHolder(View itemView) {
            super(itemView);
            desc_tv = itemView.findViewById(R.id.desc_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            image_iv = itemView.findViewById(R.id.image_iv);
            border_line = itemView.findViewById(R.id.border_line);
        }
    }
}

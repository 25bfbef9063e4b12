/*
 * Lists company media items in a RecyclerView, each row showing a title, a source name, a publish
 * date and a logo loaded through Glide. Taps are forwarded as the row's current adapter position,
 * and the divider under a row is hidden for the last row only.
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
import com.solmedex.ovucomponents.bean.XCardMediaInfo;

import java.util.List;

public class XCardDynamicsCompanyMediaRvAdapter extends RecyclerView.Adapter<XCardDynamicsCompanyMediaRvAdapter.XCardMediaRvViewHolder> {
    private Context mContext;
    private List<XCardMediaInfo> infoList;
    private OnItemClickListener listener;

    public XCardDynamicsCompanyMediaRvAdapter(Context mContext, List<XCardMediaInfo> infoList, OnItemClickListener listener){
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }
    @Override
    public XCardMediaRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_dynamics_company_meida_rv_item, parent,false);
        return new XCardMediaRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardMediaRvViewHolder holder, int position) {
        XCardMediaInfo mediaInfo = infoList.get(position);

        holder.desc_tv.setText(mediaInfo.getTitle());
        holder.name_tv.setText(mediaInfo.getReferName());
        holder.time_tv.setText(mediaInfo.getPublishDate());

        // The default image shows while the logo loads and stays if loading fails; Glide replaces
        // any earlier request on this ImageView, so a recycled row does not end up with the
        // previous row's logo.
        Glide.with(mContext)
                .load(mediaInfo.getLogo())
                .placeholder(R.drawable.x_card_default_img)
                .error(R.drawable.x_card_default_img)
                .into(holder.image_iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read at tap time, so it reflects moves made after binding.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });

        // Visibility is set on every bind, so recycled holders never keep a previous row's state;
        // with 5 items only position 4 hides the divider.
        holder.border_line.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no row is bound.
        return infoList == null ? 0 : infoList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int pos);
    }

    /**
     * Caches the row's views once per inflated layout; the layout must contain every id looked up
     * here.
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

/*
 * Binds media items into RecyclerView rows showing title, source name, publish date and a
 * Glide-loaded logo, and reports row taps by adapter position. The caller owns the list, and a
 * null list counts as empty. Each bind re-reads the item at its position and replaces the row's
 * click handler, since rows are recycled.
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

public class XCardMediaRvAdapter extends RecyclerView.Adapter<XCardMediaRvAdapter.XCardMediaRvViewHolder> {

    private Context mContext;
    private List<XCardMediaInfo> infoList;
    private OnItemClickListener listener;

    public XCardMediaRvAdapter(Context mContext, List<XCardMediaInfo> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardMediaRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_meida_rv_item, parent, false);
        return new XCardMediaRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardMediaRvViewHolder holder, int position) {
        // The title goes into desc_tv and getReferName into name_tv, so the field names and view
        // names do not line up.
        XCardMediaInfo info = infoList.get(position);
        holder.desc_tv.setText(info.getTitle());
        holder.name_tv.setText(info.getReferName());
        holder.time_tv.setText(info.getPublishDate());

        // Glide shows the placeholder as soon as the request starts and the same image on error,
        // so a recycled row never keeps the previous item's logo.
        Glide.with(mContext).load(info.getLogo())
                .placeholder(R.drawable.x_card_default_img)
                .error(R.drawable.x_card_default_img)
                .into(holder.image_iv);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The position is resolved when tapped and may be RecyclerView.NO_POSITION if
                    // the row was removed before the tap.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return infoList == null? 0 : infoList.size();
    }

    /**
     * Takes effect on rows already bound, because their handlers read this field when tapped.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class XCardMediaRvViewHolder extends RecyclerView.ViewHolder{
        TextView desc_tv;
        TextView name_tv;
        TextView time_tv;
        ImageView image_iv;

        public XCardMediaRvViewHolder(@NonNull View itemView) {
            super(itemView);
            desc_tv = itemView.findViewById(R.id.desc_tv);
            name_tv = itemView.findViewById(R.id.name_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            image_iv = itemView.findViewById(R.id.image_iv);
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}

/*
 * Shows media records as RecyclerView items, each with a title, a source name, a short publish
 * date and a logo image. The holder finds its four views when the item is inflated.
 * onBindViewHolder copies one record's text into them and starts a Glide load for the logo. A tap
 * on the item sends its current position to an optional listener, which setListener can change
 * later.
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
import com.solmedex.ovucomponents.bean.XCardGroupMediaInfo;

import java.util.List;

public class XCardGroupMediaRvAdapter extends RecyclerView.Adapter<XCardGroupMediaRvAdapter.XCardMediaRvViewHolder> {

    private Context mContext;
    /**
     * The list is the caller's own, not a copy; a null list shows no items.
     */
    private List<XCardGroupMediaInfo.PageRecord> infoList;
    private OnItemClickListener listener;

    public XCardGroupMediaRvAdapter(Context mContext, List<XCardGroupMediaInfo.PageRecord> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @Override
    public XCardMediaRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with parent for layout params but not attached; RecyclerView
        // attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_group_meida_rv_item, parent, false);
        return new XCardMediaRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final XCardMediaRvViewHolder holder, int position) {
        XCardGroupMediaInfo.PageRecord itemData = infoList.get(position);
        holder.desc_tv.setText(itemData.getTitle());
        holder.name_tv.setText(itemData.getReferName());
        holder.time_tv.setText(itemData.getPublicShortDate());
        // Glide cancels any earlier load on this ImageView, so a reused holder does not show the
        // previous record's logo. The default drawable fills both the loading and the failed
        // state.
        Glide.with(mContext).load(itemData.getLogo()).placeholder(R.drawable.x_card_default_img).error(R.drawable.x_card_default_img).into(holder.image_iv);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The current adapter position is looked up when the click happens; it may be
                    // NO_POSITION (-1) for an item that is being removed.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty; onBindViewHolder reads the list without a null check.
        return infoList == null ? 0 : infoList.size();
    }

    /**
     * Caches the item's views so each bind only sets text and starts the image load.
     */
    public static class XCardMediaRvViewHolder extends RecyclerView.ViewHolder {

        TextView desc_tv;
        ImageView image_iv;
        TextView name_tv;
        TextView time_tv;

        public XCardMediaRvViewHolder(View view) {
            super(view);
            desc_tv = view.findViewById(R.id.desc_tv);
            name_tv = view.findViewById(R.id.name_tv);
            time_tv = view.findViewById(R.id.time_tv);
            image_iv = view.findViewById(R.id.image_iv);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}

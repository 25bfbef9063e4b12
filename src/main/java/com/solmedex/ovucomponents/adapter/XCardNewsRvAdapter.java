/*
 * Lists news records as RecyclerView rows of subject and creation date, and passes the tapped
 * row's adapter position to an OnItemClickListener. There is no image, so the Context is used only
 * to inflate rows.
 */
package com.solmedex.ovucomponents.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solmedex.ovucomponents.R;
import com.solmedex.ovucomponents.bean.XCardNewsInfo;

import java.util.List;

public class XCardNewsRvAdapter extends RecyclerView.Adapter<XCardNewsRvAdapter.XCardNewsRvViewHolder> {

    private Context mContext;
    /**
     * Not copied; null counts as zero rows.
     */
    private List<XCardNewsInfo.RecordData> infoList;
    private OnItemClickListener listener;

    public XCardNewsRvAdapter(Context mContext, List<XCardNewsInfo.RecordData> infoList, OnItemClickListener listener) {
        this.mContext = mContext;
        this.infoList = infoList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public XCardNewsRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.x_card_new_rv_item, parent, false);
        return new XCardNewsRvViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull XCardNewsRvViewHolder holder, int position) {
        XCardNewsInfo.RecordData info = infoList.get(position);
        holder.title_tv.setText(info.getDocSubject());
        holder.time_tv.setText(info.getDocCreateDate());
        // A new handler replaces the one a recycled row had. It looks up the listener and the
        // position only at tap time, so a later setListener call or an item move still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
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
     * Passing null stops tap callbacks without any rebinding.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class XCardNewsRvViewHolder extends RecyclerView.ViewHolder{
        TextView title_tv;
        TextView time_tv;

        public XCardNewsRvViewHolder(@NonNull View itemView) {
            super(itemView);
            title_tv = itemView.findViewById(R.id.title_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
        }


    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}

/*
 * Lists publicity material entries in a RecyclerView, each with a name, a path and an icon, and
 * forwards a tap anywhere on a row to a listener by position. Rows are inflated and their views
 * looked up once per holder, then filled per position in onBindViewHolder. The icon is loaded with
 * Glide from the value returned by getType.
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
import com.solmedex.ovucomponents.bean.XCardInfoTabInfo;

import java.util.List;

public class XCardPublicityMaterialRvAdapter extends RecyclerView.Adapter<XCardPublicityMaterialRvAdapter.XCardPublicityMaterialRvViewHolder>{
    private Context mContext;
    private List<XCardInfoTabInfo.DataBean.LibListData> infoList;
    private OnItemClickListener listener;

    public XCardPublicityMaterialRvAdapter(Context context, List<XCardInfoTabInfo.DataBean.LibListData> list, OnItemClickListener listener) {
        this.mContext = context;
        this.infoList = list;
        this.listener = listener;
    }

    @Override
    public XCardPublicityMaterialRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.x_card_publicity_material_rv_item, parent, false);
        return new XCardPublicityMaterialRvViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(XCardPublicityMaterialRvViewHolder holder, int position) {
        XCardInfoTabInfo.DataBean.LibListData bean = infoList.get(position);
        holder.name_tv.setText(bean.getName());
        holder.path_tv.setText(bean.getPath());
        // Glide loads from whatever getType returns; the default image covers both the loading
        // period and any failed load.
        Glide.with(mContext)
                .load(bean.getType())
                .error(R.drawable.x_card_default_img)
                .placeholder(R.drawable.x_card_default_img)
                .into(holder.icon_iv);
        // The click handler is on the whole row view, so a tap anywhere on the row reports it.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The listener gets only the position, read at tap time; it is -1
                    // (RecyclerView.NO_POSITION) if the row is being removed.
                    listener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (infoList == null) ? 0 : infoList.size();
    }

    /**
     * Rows that are already bound use the new listener, because the handler reads this field when
     * tapped.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class XCardPublicityMaterialRvViewHolder extends RecyclerView.ViewHolder{
        TextView name_tv;
        TextView path_tv;
        ImageView icon_iv;
        public XCardPublicityMaterialRvViewHolder(View itemView) {
            super(itemView);
            name_tv = itemView.findViewById(R.id.name_tv);
            path_tv = itemView.findViewById(R.id.path_tv);
            icon_iv = itemView.findViewById(R.id.icon_iv);
        }
    }

    public interface OnItemClickListener{
        void onClick(int position);
    }
}

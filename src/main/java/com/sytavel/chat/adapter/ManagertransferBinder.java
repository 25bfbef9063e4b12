/*
 * Binds rows for choosing one member: each shows an avatar drawn through CircleTransform, the name
 * and an option icon that mirrors the user's selected flag. A tap reports the user and the
 * position captured at bind time to the listener. This binder changes no selection itself, so the
 * icon only changes when the row is bound again after the flag has been changed elsewhere.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.widget.CircleTransform;

import java.util.ArrayList;
import java.util.List;

public class ManagertransferBinder implements ItemViewBinder<UserInfo> {

    Context mContext;
    OnItemClickListener onItemClickListener;
    List<UserInfo> memberList;
    List<Boolean> selectList  = new ArrayList<>();

    public ManagertransferBinder(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }
    
    /**
     * Keeps the caller's list reference as given; nothing is copied.
     */
    public void setData(List<UserInfo> memberList){
        this.memberList = memberList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_master_exchange, parent, false);
        return new SelectedViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final UserInfo item, final int position) {
        SelectedViewHolder holder1 = (SelectedViewHolder) holder;
        holder1.bind(item);
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position sent is the one given when this row was bound, paired with the same
                // item.
                onItemClickListener.onItemClick(item, position);
            }
        });
    }

    @Override
    public Class<UserInfo> getItemType() {
        return UserInfo.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_master_exchange;
    }

    /**
     * Non-static so bind can use the binder's Context for Glide and resources.
     */
    class SelectedViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        ImageView type;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.avater);
            name = (TextView) itemView.findViewById(R.id.name);
            type = (ImageView) itemView.findViewById(R.id.type);
        }

        public void bind(UserInfo data) {
            // CircleTransform receives the context, 1 and the color_F5 value read from resources;
            // chat_icon_default_avater shows while the icon loads.
            Glide.with(mContext).load(data.getUserIcon()).placeholder(R.drawable.chat_icon_default_avater).transform(new CircleTransform(mContext, 1, mContext.getResources().getColor(R.color.color_F5))).into(imageView);
            name.setText(data.getUserName());
            // Both branches set an image so a recycled holder never keeps another row's option
            // state.
            if(data.isSelected()){
                type.setImageResource(R.drawable.icon_option_ed);
            } else {
                type.setImageResource(R.drawable.icon_option);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UserInfo item, int position);
    }

}

/*
 * Binds manager rows that show an avatar and a name taken from a UserInfo, plus a separate view
 * that hands the user to a click listener. Only the view with id remove gets a click handler from
 * this binder; the avatar and name have none here.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.bean.UserInfo;
import com.xylink.uisdk.view.RoundedImageView;

public class ManagerBinder implements ItemViewBinder<UserInfo> {

    /**
     * Context used by Glide on every bind, held for the binder's lifetime.
     */
    Context mContext;
    OnItemClickListener onItemClickListener;

    public ManagerBinder(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_manager, parent, false);
        return new SelectedViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final UserInfo item, final int position) {
        SelectedViewHolder holder1 = (SelectedViewHolder) holder;
        holder1.bind(item);
        // The listener is called without a null check, so the binder needs a non-null listener
        // from its constructor.
        holder1.info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickListener.onItemClick(item);
            }
        });
        
    }

    @Override
    public Class<UserInfo> getItemType() {
        return UserInfo.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_manager;
    }

    /**
     * Non-static so bind can reach the binder's mContext.
     */
    class SelectedViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        TextView name;
        TextView info;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundedImageView) itemView.findViewById(R.id.avater);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.remove);
        }

        public void bind(UserInfo data) {
            // chat_icon_min_avater is shown while the user icon loads.
            Glide.with(mContext).load(data.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).into(imageView);

            name.setText(data.getUserName());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UserInfo item);
    }

}

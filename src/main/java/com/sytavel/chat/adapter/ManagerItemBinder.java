/*
 * Binds group member rows showing avatar, name and a role badge from a UserInfo, and tapping
 * anywhere on a row hands that user to the click listener. The badge comes from getUserType: 0
 * selects the chat_icon_admin image and 1 the chat_icon_master image. Avatars load through Glide
 * with the binder's Context and a placeholder.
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
import com.xylink.uisdk.view.RoundedImageView;

public class ManagerItemBinder implements ItemViewBinder<UserInfo> {

    Context mContext;
    OnItemClickListener onItemClickListener;

    public ManagerItemBinder(Context context, OnItemClickListener onItemClickListener) {
        this.mContext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_group_manager_item, parent, false);
        return new SelectedViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final UserInfo item, final int position) {
        SelectedViewHolder holder1 = (SelectedViewHolder) holder;
        holder1.bind(item);
        // The whole row is the click target, unlike ManagerBinder, where only one child view
        // reacts.
        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Called without a null check, so a non-null listener must be passed to the
                // constructor.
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
     * Non-static so bind can use the binder's Context for Glide.
     */
    class SelectedViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView imageView;
        TextView name;
        ImageView tag;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            imageView = (RoundedImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            tag = (ImageView) itemView.findViewById(R.id.tag);
        }

        public void bind(UserInfo data) {
            Glide.with(mContext).load(data.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).into(imageView);
            name.setText(data.getUserName());
            // Only user types 0 and 1 set an image; any other value leaves the tag view as it was.
            if(data.getUserType() == 0){
                tag.setImageResource(R.drawable.chat_icon_admin);
            } else if(data.getUserType() == 1){
                tag.setImageResource(R.drawable.chat_icon_master);
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(UserInfo item);
    }

}

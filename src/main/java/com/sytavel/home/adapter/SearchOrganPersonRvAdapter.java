/*
 * Lists users from a person search as RecyclerView rows with avatar, name, organization and a
 * check image, and toggles each user's selection on tap. Selection is stored on each UserInfo
 * object. A tap flips it, rebinds the whole list, then passes the position to the
 * OnItemClickListener, so the listener sees the already flipped state. The logged-in chat user is
 * always drawn as checked. Entries whose isCanCancel is false are disabled and dimmed.
 */
package com.sytavel.home.adapter;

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
import com.hyphenate.chat.EMClient;
import com.xylink.uisdk.view.RoundedImageView;

import java.util.List;

public class SearchOrganPersonRvAdapter extends RecyclerView.Adapter<SearchOrganPersonRvAdapter.SearchOrganPersonViewHolder> {
    private Context mContext;
    private List<UserInfo> infoList;

    private OnItemClickListener onItemClickListener;

    public SearchOrganPersonRvAdapter(Context context, List<UserInfo> infoList, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        mContext = context;
        this.infoList = infoList;
    }

    @Override
    public SearchOrganPersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_search_item, parent, false);
        return new SearchOrganPersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchOrganPersonViewHolder holder, final int position) {
        final UserInfo info = infoList.get(position);
        holder.userName.setText(info.getUserName());
        holder.organName.setText(info.getOrganLongName());

        // Glide shows the small default avatar while the user's icon loads, and ties the request
        // to mContext.
        Glide.with(mContext).load(info.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater).into(holder.userIcon);

        // Order matters. The selected flag is checked first, then the current user match. For
        // example, the current user's row with isSelected false still gets the selected icon.
        if (info.isSelected()) {
            holder.checkedBox.setImageResource(R.drawable.chat_icon_selected_group);
        } else if (info.getWorkNumber().equals(EMClient.getInstance().getCurrentUser())) {
            holder.checkedBox.setImageResource(R.drawable.chat_icon_selected_group);
        } else {
            holder.checkedBox.setImageResource(R.drawable.chat_icon_normal_group);
        }

        // A disabled item view does not turn taps into clicks, so a dimmed row at alpha 0.6 cannot
        // be toggled through the listener below.
        if (info.isCanCancel()) {
            holder.checkedBox.setEnabled(true);
            holder.itemView.setEnabled(true);
            holder.itemView.setAlpha(1.0f);
        } else {
            holder.checkedBox.setEnabled(false);
            holder.itemView.setEnabled(false);
            holder.itemView.setAlpha(0.6f);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flip happens before notifyDataSetChanged, so the rebind draws the new icon.
                // It also refreshes every visible row's enabled state and alpha.
                info.setSelected(!info.isSelected());
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty rather than failing.
        return infoList == null ? 0 : infoList.size();
    }

    static class SearchOrganPersonViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkedBox;

        public TextView userName;

        public RoundedImageView userIcon;

        public TextView organName;

        public SearchOrganPersonViewHolder(View convertView) {
            super(convertView);
            checkedBox = (ImageView) convertView.findViewById(R.id.checked);
            userName = (TextView) convertView.findViewById(R.id.name);
            userIcon = (RoundedImageView) convertView.findViewById(R.id.avatar_iv);
            organName = (TextView) convertView.findViewById(R.id.info);
        }

    }

    /**
     * Called after the tapped user's selection has been flipped and the list refreshed.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}

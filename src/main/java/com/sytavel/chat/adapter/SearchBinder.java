/*
 * Binds UserInfo search results into a RecyclerView through the ItemViewBinder interface, showing
 * name, organisation name, avatar and a check icon. Users that cannot be cancelled are drawn faded
 * and disabled, and taps on enabled rows go to the fragment's listener as an item check with the
 * row position.
 */
package com.sytavel.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sytavel.R;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.fragment.group.BaseGroupSelectionFragment;
import com.hyphenate.chat.EMClient;
import com.xylink.uisdk.view.RoundedImageView;

public class SearchBinder implements ItemViewBinder<UserInfo> {

    /**
     * Set in the constructor and called without a null check, so it must not be null.
     */
    BaseGroupSelectionFragment.OnItemClickListener<UserInfo> onItemClickListener;

    public SearchBinder(BaseGroupSelectionFragment.OnItemClickListener<UserInfo> itemClickListener) {
        this.onItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResId(), parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, UserInfo item, int position) {
        // The cast relies on the holder having come from this binder's onCreateViewHolder.
        SelectedViewHolder selectedHolder = (SelectedViewHolder) holder;
        selectedHolder.bind(item);
        // Both branches reset enabled state and alpha, since recycled holders keep the last user's
        // settings.
        if (item.isCanCancel()) {
            selectedHolder.checked.setEnabled(true);
            selectedHolder.itemView.setEnabled(true);
            selectedHolder.itemView.setAlpha(1);
        } else {
            selectedHolder.checked.setEnabled(false);
            selectedHolder.itemView.setEnabled(false);
            // A disabled view does not run its click listener on taps, so the listener below only
            // fires for cancellable rows.
            selectedHolder.itemView.setAlpha(.6f);
        }
        selectedHolder.itemView.setOnClickListener(v -> {
            onItemClickListener.onItemCheck(item, position);
        });
    }

    @Override
    public Class<UserInfo> getItemType() {
        return UserInfo.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_search_item;
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {

        ImageView checked;
        TextView name;
        TextView info;
        RoundedImageView userIcon;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            checked = itemView.findViewById(R.id.checked);
            name = itemView.findViewById(R.id.name);
            userIcon = itemView.findViewById(R.id.avatar_iv);
            info = itemView.findViewById(R.id.info);
        }

        public void bind(UserInfo data) {
            name.setText(data.getUserName());
            info.setText(data.getOrganLongName());
            // Glide is keyed to the row's context, and the default avatar covers both loading and
            // failure.
            Glide.with(itemView.getContext())
                    .load(data.getUserIcon())
                    .placeholder(R.drawable.chat_icon_min_avater)
                    .error(R.drawable.chat_icon_min_avater)
                    .into(userIcon);
            if (data.isSelected()) {
                checked.setImageResource(R.drawable.chat_icon_selected_group);
            } else if (data.getWorkNumber().equals(EMClient.getInstance().getCurrentUser())) {
                checked.setImageResource(R.drawable.chat_icon_selected_group);
            } else {
                checked.setImageResource(R.drawable.chat_icon_normal_group);
            }
        }
    }
}

/*
 * Binds PersonalInfo items to RecyclerView rows. onCreateViewHolder inflates chat_item_new_group
 * and wraps it in SelectedViewHolder, which looks up the check image and text views. bind has an
 * empty body, so rows keep whatever the layout shows by default.
 */
package com.sytavel.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.R;
import com.sytavel.chat.bean.PersonalInfo;

public class ChatItemBinder implements ItemViewBinder<PersonalInfo> {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_new_group, parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull PersonalInfo item, int position) {
        (( SelectedViewHolder)holder).bind(item);
    }

    @NonNull
    @Override
    public Class<PersonalInfo> getItemType() {
        return PersonalInfo.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_manager;
    }


    /**
     * Caches the check image and name text views once per inflated row so binding does not repeat
     * the lookups.
     */
    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        ImageView checked;
        TextView name;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            checked = itemView.findViewById(R.id.checked);
            name = itemView.findViewById(R.id.text);
        }

        public void bind(PersonalInfo data) {

        }
    }
}

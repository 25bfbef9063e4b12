/*
 * Binds UserInfo items for an ItemViewBinder-based list of selected people. Each row, inflated
 * from chat_selected_item, shows the user's name, avatar and organisation path, and a tap on its
 * delete view hands the UserInfo to the OnItemClickListener. getItemType reports UserInfo.class
 * and getLayoutResId reports chat_item_new_group.
 */
package com.sytavel.chat.adapter;

import android.content.Context;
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
import com.sytavel.chat.widget.CircleTransform;

public class SeletedPersonBinder implements ItemViewBinder<UserInfo> {

    /**
     * Called on every delete tap without a null check, so the constructor must receive a non-null
     * listener.
     */
    BaseGroupSelectionFragment.OnItemClickListener<UserInfo> onItemClickListener;

    public SeletedPersonBinder(BaseGroupSelectionFragment.OnItemClickListener<UserInfo> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_selected_item, parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, UserInfo item, int position) {
        SelectedViewHolder viewHolder = (SelectedViewHolder) holder;
        viewHolder.bind(item);
        // Replaced on each bind, so a recycled row forwards the user it currently shows.
        viewHolder.delete.setOnClickListener(view -> {
            onItemClickListener.onItemClick(item);
        });

    }

    @Override
    public Class<UserInfo> getItemType() {
        return UserInfo.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_new_group;
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;
        TextView info;
        TextView delete;

        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name field is the view with id text, not one named name.
            name = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            info = itemView.findViewById(R.id.info);
            delete = itemView.findViewById(R.id.delete);
        }

        /**
         * Loads the icon with Glide, showing chat_icon_min_avater until it arrives, and passes it
         * through CircleTransform with the context, 1 and the colour color_F5.
         */
        public void bind(UserInfo data) {

            name.setText(data.getUserName());
            Context context = itemView.getContext();
            Glide.with(context).load(data.getUserIcon()).placeholder(R.drawable.chat_icon_min_avater)
                    .transform(new CircleTransform(context, 1, context.getResources().getColor(R.color.color_F5)))
                    .into(image);
            info.setText(data.getOrganLongName());
        }
    }
}

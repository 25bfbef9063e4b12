/*
 * Binds Organ items for an ItemViewBinder-based list. onCreateViewHolder inflates
 * chat_selected_item into SelectedViewHolder, and onBindViewHolder writes the organ's name and
 * full name and forwards a delete tap, with that Organ, to the OnItemClickListener. getItemType
 * returns null and getLayoutResId reports chat_item_new_group.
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
import com.sytavel.chat.bean.Organ;
import com.sytavel.chat.bean.UserInfo;
import com.sytavel.chat.fragment.group.BaseGroupSelectionFragment;
import com.sytavel.chat.widget.CircleTransform;

public class SeletedPersonAdapter implements ItemViewBinder<Organ> {

    /**
     * Set by the constructor and called on every delete tap without a null check, so it must not
     * be null.
     */
    BaseGroupSelectionFragment.OnItemClickListener<Organ> onItemClickListener;

    public SeletedPersonAdapter(BaseGroupSelectionFragment.OnItemClickListener<Organ> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_selected_item, parent, false);
        return new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Organ item, int position) {
        SelectedViewHolder viewHolder = (SelectedViewHolder) holder;
        // The name goes into the view with id text, which is how the holder wires its name field.
        viewHolder.name.setText(item.getOrganName());
        viewHolder.info.setText(item.getFullName());
        // A new listener is set on each bind, so a recycled holder reports the item it currently
        // shows.
        viewHolder.delete.setOnClickListener(view -> {
            onItemClickListener.onItemClick(item);
        });

    }

    @Override
    public Class<Organ> getItemType() {
        return null;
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
            name = itemView.findViewById(R.id.text);
            image = itemView.findViewById(R.id.image);
            info = itemView.findViewById(R.id.info);
            delete = itemView.findViewById(R.id.delete);
        }

        /**
         * Fills the row from a UserInfo: the user name, the organisation path, and an avatar
         * passed through CircleTransform with the context, 1 and color_F5, with the default avatar
         * as placeholder.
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

/*
 * Binds MyGroup entries into a RecyclerView through the ItemViewBinder interface, showing a group
 * icon, the group name and the member count. Taps are forwarded to an optional onItemClick
 * callback set after construction.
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
import com.sytavel.chat.bean.requestparameter.MyGroup;

public class MyGroupBinder implements ItemViewBinder<MyGroup> {
    /**
     * May stay null; the click handler checks it before calling.
     */
    public onItemClick onItemClick;

    public void setOnItemClick(MyGroupBinder.onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflates chat_item_new_group directly, not the layout id returned by getLayoutResId.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_new_group, parent, false);
        return new SelectedViewHolder(view);
    }

    public interface onItemClick {
        void onClick(MyGroup userInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, MyGroup item, int position) {
        // The cast holds only because this binder's own onCreateViewHolder made the holder.
        SelectedViewHolder selectedHolder = (SelectedViewHolder) holder;
        selectedHolder.bind(item);
        selectedHolder.itemView.setOnClickListener(v -> {
            if(onItemClick!=null){
                onItemClick.onClick(item);
            }
        });
    }

    @Override
    public Class<MyGroup> getItemType() {
        return MyGroup.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_mygourp;
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {

        ImageView checked;
        TextView text;
        TextView count;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            checked = itemView.findViewById(R.id.checked);
            text = itemView.findViewById(R.id.text);
            count = itemView.findViewById(R.id.count);
        }

        public void bind(MyGroup data) {
            // A null group leaves the recycled row's previous icon and texts in place.
            if(data!=null){
                checked.setImageResource(R.drawable.chat_icon_group);
                text.setText(data.getGroupName());
                // The count gets the 人 suffix, so a memberNum of 5 shows as 5人.
                count.setText(data.getMemberNum()+"人");
            }
        }
    }
}

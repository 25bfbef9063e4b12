/*
 * Adapts PersonalInfo items for an ItemViewBinder-based list. onCreateViewHolder inflates a row
 * from chat_item_new_group and wraps it in SelectedViewHolder, and onBindViewHolder casts the
 * holder back and hands it the item. getItemType reports PersonalInfo.class and getLayoutResId
 * reports chat_item_selected.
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

public class SelectedGroupBinder implements ItemViewBinder<PersonalInfo> {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
         View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item_new_group, parent, false);
         return  new SelectedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, PersonalInfo item, int position) {
        // The cast holds only for holders created by onCreateViewHolder above; a holder of any
        // other type would throw ClassCastException.
        SelectedViewHolder viewHolder = (SelectedViewHolder) holder;
        viewHolder.bind(item);
    }

    @Override
    public Class<PersonalInfo> getItemType() {
         return PersonalInfo.class;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.chat_item_selected;
    }

    static class SelectedViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView checked;

        /**
         * Both views are looked up once here so later binds reuse them; each stays null if the
         * inflated layout has no view with that id.
         */
        public SelectedViewHolder(@NonNull View itemView) {
            super(itemView);
            checked = itemView.findViewById(R.id.checked);
            name = itemView.findViewById(R.id.text);
        }

        public void bind(PersonalInfo data) {

        }
    }
}

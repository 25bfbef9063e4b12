/*
 * Describes one row kind for GenericAdapter: the item class selects it, and the layout id doubles
 * as view type.
 */
package com.sytavel.chat.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemViewBinder<T> {
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);

    int getLayoutResId();

    Class<T> getItemType();
}

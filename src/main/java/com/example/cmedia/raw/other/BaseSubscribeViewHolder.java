package com.example.cmedia.raw.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the subscription lists; SubscribeMoreAdapter binds each row with its item.
 */
public abstract class BaseSubscribeViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseSubscribeViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract void onBindViewHolder(T data);
}

package com.example.cmedia.raw.other;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A generic RecyclerView holder whose onBindViewHolder does nothing, so a subclass can override it
 * to bind an item of type T.
 */
public class CommonSecondFloorViewHolder<T> extends RecyclerView.ViewHolder {

    public CommonSecondFloorViewHolder(View itemView) {
        super(itemView);
    }

    protected void onBindViewHolder(T data) {

    }
}

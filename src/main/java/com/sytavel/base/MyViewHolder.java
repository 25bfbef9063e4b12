package com.sytavel.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView holder that binds its own row: the adapter calls updateViewData with the position.
 */
public abstract class MyViewHolder extends RecyclerView.ViewHolder {
    public MyViewHolder(View view) {
        super(view);
    }

    public abstract void updateViewData(int position);
}

/*
 * Base holder that lets the adapter bind any row type by position through updateViewData.
 */
package com.sytavel.ums.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MyViewHolder extends RecyclerView.ViewHolder {
    public MyViewHolder(View view) {
        super(view);
    }

    public abstract void updateViewData(int position);
}

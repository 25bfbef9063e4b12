/*
 * Minimal RecyclerView view holder that only wraps the given item view, binding no data and
 * keeping no state.
 */
package com.example.cmedia.raw.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BlankHolder extends RecyclerView.ViewHolder{
    public BlankHolder(@NonNull View itemView) {
        super(itemView);
    }
}

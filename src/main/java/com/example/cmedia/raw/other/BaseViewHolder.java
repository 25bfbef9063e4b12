package com.example.cmedia.raw.other;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one row of the sub-app's lists (RecyclerView rows, or kept in a ListView row's tag),
 * with the catalog the row belongs to.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    protected CatalogItem catalogItem;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public BaseViewHolder(@NonNull View itemView, CatalogItem catalogItem) {
        super(itemView);
        this.catalogItem = catalogItem;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}

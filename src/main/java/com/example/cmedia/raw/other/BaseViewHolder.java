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
    // the row's view (itemView)
    public final View rootView;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
    }

    public BaseViewHolder(@NonNull View itemView, CatalogItem catalogItem) {
        super(itemView);
        rootView = itemView;
        this.catalogItem = catalogItem;
    }

    /**
     * The sub-app's main colour, which marks the chosen row.
     */
    public int getThemeColor() {
        return DefaultBgUtil.getTintColor(getContext());
    }

    /**
     * Shows a component item in the row; a holder that shows components overrides it.
     */
    public void setViewHolderData(ComponentItem item) {
    }

    public Context getContext() {
        return itemView.getContext();
    }
}

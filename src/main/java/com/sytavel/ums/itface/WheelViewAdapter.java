/*
 * Supplies item views to a wheel widget by index, with a separate empty-item view and observer
 * hooks for data changes, alongside a shared PickerConfig.
 */
package com.sytavel.ums.itface;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.sytavel.ums.util.PickerConfig;

public interface WheelViewAdapter {
    void setConfig(PickerConfig config);
    PickerConfig getConfig();

    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}

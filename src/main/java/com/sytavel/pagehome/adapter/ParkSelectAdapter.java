/*
 * Shows each park item's text in a row view. A recycled row is reused when the list offers one;
 * otherwise the layout id given at construction is inflated.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sytavel.R;
import com.sytavel.http.bean.response.CompanyParkListResp;

import java.util.List;

/**
 * 发布活动时选择园区的列表，每行显示园区名称。
 * The list is held by reference: the caller changes it in place and calls notifyDataSetChanged.
 */
public class ParkSelectAdapter extends ArrayAdapter<CompanyParkListResp.Item> {
    /**
     * Layout for every row. It must contain R.id.tv_park_name, because getView calls setText on
     * that lookup without a null check.
     */
    private final int resource;

    public ParkSelectAdapter(Context context, int resource, List<CompanyParkListResp.Item> list) {
        super(context, resource, list);
        this.resource = resource;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        TextView tvName = view.findViewById(R.id.tv_park_name);
        CompanyParkListResp.Item item = getItem(position);
        // A null item gives an empty row rather than an exception.
        tvName.setText(item == null ? "" : item.getText());
        return view;
    }
}

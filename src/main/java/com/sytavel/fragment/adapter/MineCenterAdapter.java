/*
 * Fills the shared service grid layout with each ServiceGridItem's icon resource and text through
 * the generic MyBaseAdapter base, with no edit-mode handle.
 */
package com.sytavel.fragment.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.bean.ServiceGridItem;

import java.util.List;

public class MineCenterAdapter extends MyBaseAdapter<ServiceGridItem> {

    public MineCenterAdapter(Context context, List<ServiceGridItem> list) {
        super(context, list, R.layout.item_service_grid);
    }

    @Override
    protected void convert(ViewHolder holder, ServiceGridItem item) {

        ImageView iv = holder.getView(R.id.iv);
        iv.setImageResource(item.getImgResId());

        TextView tv = holder.getView(R.id.tv);
        tv.setText(item.getText());

    }
}

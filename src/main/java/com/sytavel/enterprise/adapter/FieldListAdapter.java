/*
 * Fills each venue row from a FieldListResp.FieldItem with its name, photo, area, capacity,
 * location and price. Every view is looked up through the row holder and set on each call to
 * convert. Only the area and capacity views get an empty check and a unit suffix.
 */
package com.sytavel.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.ViewHolder;
import com.sytavel.http.bean.response.FieldListResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

/**
 * @Description: 场地列表
 */
public class FieldListAdapter extends MyBaseAdapter<FieldListResp.FieldItem> {
    public FieldListAdapter(Context mContext, List<FieldListResp.FieldItem> mList) {
        super(mContext, mList, R.layout.item_field);
    }

    /**
     * The row holder returns plain views, so each one is cast to its widget type before its
     * content is set.
     */
    @Override
    protected void convert(ViewHolder holder, FieldListResp.FieldItem item) {

        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        tvName.setText(item.getName());

        // The item's photo value goes to ImageUtils.displayImage together with the row's image
        // view.
        ImageView ivIcon = (ImageView) holder.getView(R.id.iv_pic);
        ImageUtils.displayImage(item.getPhotos(), ivIcon);

        // Area and capacity are shown only when non-empty, with m² and 人 appended, and cleared
        // otherwise. For example, contain "20" shows as "20人".
        TextView tvArea = (TextView) holder.getView(R.id.tv_area);
        if (!TextUtils.isEmpty(item.getArea())) {
            tvArea.setText(item.getArea() + "m²");
        } else {
            tvArea.setText("");
        }
        TextView tvAdType = (TextView) holder.getView(R.id.tv_ad_type);
        if (!TextUtils.isEmpty(item.getContain())) {
            tvAdType.setText(item.getContain() + "人");
        } else {
            tvAdType.setText("");
        }

        // Location and price are set straight from the item with no empty check and no unit, so
        // they appear exactly as the item holds them.
        TextView tv_site = (TextView) holder.getView(R.id.tv_site);
        tv_site.setText(item.getPosition());

        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        tv_price.setText(item.getPrice());
    }
}

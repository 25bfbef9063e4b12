/*
 * Binds each field item into item_field. The row shows the name, one photo, the area and capacity
 * with units, the position, the phone, and the price with its unit view. Empty values are replaced
 * by blanks or placeholder labels, so no row shows stale text from a recycled view. The price text
 * and unit visibility depend on whether the price parses as zero.
 */
package com.sytavel.pagemine.enterprise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.FieldListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class FieldListAdapter extends MyBaseAdapter<FieldListResp.FieldItem> {

    public FieldListAdapter(Context context, List<FieldListResp.FieldItem> data) {
        super(context, data, R.layout.item_field);
    }

    @Override
    protected void convert(final ViewHolder holder, FieldListResp.FieldItem data) {
        ((TextView) holder.getView(R.id.tv_name)).setText(data.getName());
        // The photos value goes straight to ImageUtils as a single string, without any comma
        // splitting.
        ImageUtils.displayImage(data.getPhotos(), (ImageView) holder.getView(R.id.iv_pic));
        // The area view shows the area with m² appended, so "120" shows "120m²", and is cleared
        // when the area is empty.
        if (!TextUtils.isEmpty(data.getArea())) {
            ((TextView) holder.getView(R.id.tv_area)).setText(data.getArea() + "m\u00B2");
        } else {
            ((TextView) holder.getView(R.id.tv_area)).setText("");
        }
        // The capacity view shows the capacity with "人" appended, and is cleared when empty.
        if (!TextUtils.isEmpty(data.getContain())) {
            ((TextView) holder.getView(R.id.tv_ad_type)).setText(data.getContain() + "人");
        } else {
            ((TextView) holder.getView(R.id.tv_ad_type)).setText("");
        }
        ((TextView) holder.getView(R.id.tv_site)).setText(data.getPosition());
        // A null or empty phone shows a fixed placeholder label instead of a blank.
        if (TextUtils.isEmpty(data.getPhone())) {
            ((TextView) holder.getView(R.id.tv_tel)).setText("暂无");
        } else {
            ((TextView) holder.getView(R.id.tv_tel)).setText(data.getPhone());
        }

        // a zero price means the price is negotiable; unparsable prices are shown as they are
        try {
            // The price is trimmed and parsed, so " 0.00 " counts as zero, shows the negotiable
            // label and hides the unit. A null price throws here and is handled by the catch.
            if (Double.parseDouble(data.getPrice().trim()) == 0) {
                ((TextView) holder.getView(R.id.tv_price)).setText("价格面议");
                ((TextView) holder.getView(R.id.tv_unit)).setVisibility(View.GONE);
            } else {
                ((TextView) holder.getView(R.id.tv_price)).setText(data.getPrice());
                ((TextView) holder.getView(R.id.tv_unit)).setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A parse failure only logs. The raw price stays on screen with the unit visible, so
            // the row still binds.
            e.printStackTrace();
            ((TextView) holder.getView(R.id.tv_price)).setText(data.getPrice());
            ((TextView) holder.getView(R.id.tv_unit)).setVisibility(View.VISIBLE);
        }

    }
}

/*
 * Binds a list of park items to rows built from the item_park layout, writing each item's park
 * name into the row's tv_park text view.
 */
package com.sytavel.login.adapter;

import android.content.Context;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.bean.response.ParkListResp;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;

import java.util.List;

public class ParkListAdapter extends MyBaseAdapter<ParkListResp.Item > {

    public ParkListAdapter(Context context, List<ParkListResp.Item> dataSource) {
        super(context, dataSource, R.layout.item_park);
    }

    @Override
    protected void convert(ViewHolder holder, ParkListResp.Item item) {
        TextView tvPark = (TextView) holder.getView(R.id.tv_park);
        // A null park name leaves the row's text empty.
        tvPark.setText(item.getParkName());
    }

}

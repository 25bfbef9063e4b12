/*
 * Lists parks in a RecyclerView on top of MyBaseRvAdapter, which holds the context and the list.
 * This subclass only supplies the normal row holder, which writes a park's name, icon, address and
 * city. Rows get no click handling here.
 */
package com.sytavel.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.MyViewHolder;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.bean.response.ParkInfoResp;
import com.sytavel.utils.ImageUtils;

import java.util.List;

public class ParkListAdapter extends MyBaseRvAdapter<ParkInfoResp.Item> {

    public ParkListAdapter(Context ctx, List<ParkInfoResp.Item> list) {
        super(ctx, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_park_info, parent, false);
        return new NormalViewHolder(view);
    }

    public class NormalViewHolder extends MyViewHolder {
        ImageView ivPic;
        TextView tvAddressDetails;
        TextView tvCity;
        TextView tvParkName;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
            tvAddressDetails = (TextView) itemView.findViewById(R.id.tv_address_details);
            tvCity = (TextView) itemView.findViewById(R.id.tv_city);
            tvParkName = (TextView) itemView.findViewById(R.id.tv_park_name);
        }

        @Override
        public void updateViewData(int position) {
            // Reads the base adapter's mList by position, so position must lie within that list
            // when the row is bound.
            final ParkInfoResp.Item item = mList.get(position);
            tvParkName.setText(item.getParkName());
            // The default park picture is passed as the fallback image argument.
            ImageUtils.displayImage(item.getParkIcon(), ivPic, ImageUtils.getDefaultPark());
            tvAddressDetails.setText(item.getAddress());
            tvCity.setText(item.getCity());
        }
    }
}

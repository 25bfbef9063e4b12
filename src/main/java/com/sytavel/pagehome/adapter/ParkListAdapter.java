/*
 * Renders park entries as rows on top of MyBaseRvAdapter by supplying the row holder. Each row
 * shows the park name, its first photo, the address and the city. Tapping opens CommH5WithTitleAty
 * on a park-introduction H5 page for that park's id.
 */
package com.sytavel.pagehome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.h5.CommH5WithTitleAty;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 园区列表
 */
public class ParkListAdapter extends MyBaseRvAdapter<ParkInfoResp.Item> {

    private Context mContext;
    /**
     * Kept here because NormalViewHolder reads items from this list directly.
     */
    private List<ParkInfoResp.Item> mList;

    public ParkListAdapter(Context context, List<ParkInfoResp.Item> list) {
        super(context, list);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // MyBaseRvAdapter calls this hook for ordinary rows.
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_park_info, parent, false));
    }

    public class NormalViewHolder extends MyViewHolder {

        TextView tvParkName, tvAddressDetails, tvCity;
        ImageView ivPic;
        public LinearLayout llItem;

        public NormalViewHolder(View view) {
            super(view);
            ivPic = view.findViewById(R.id.iv_pic);
            tvAddressDetails = view.findViewById(R.id.tv_address_details);
            tvCity = view.findViewById(R.id.tv_city);
            tvParkName = view.findViewById(R.id.tv_park_name);
            llItem = view.findViewById(R.id.ll_item);


        }

        @Override
        public void updateViewData(final int position) {
            ParkInfoResp.Item item = mList.get(position);
            tvParkName.setText(item.getParkName());
            // photos is a comma-separated string and only the first entry is shown, so
            // "a.jpg,b.jpg" shows "a.jpg" and a single value is used whole.
            ImageUtils.displayImage(item.getPhotos().split(",")[0],
                    ivPic,
                    ImageUtils.getDefaultPark());
            tvAddressDetails.setText(item.getParkAddress());
            tvCity.setText(item.getCity());
            // The click is attached to llItem, not itemView, so only that area of the row
            // responds.
            llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The park is looked up by the position captured at bind time. The parkid and
                    // appBack=true query parameters are added to the page, and "园区介绍" is used as
                    // the title.
                    CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/attract-invest-h5/dist/index.html#/projectIntroduction?parkid=" + mList.get(position).getParkId() + "&appBack=true", "园区介绍");
                }
            });


        }
    }
}

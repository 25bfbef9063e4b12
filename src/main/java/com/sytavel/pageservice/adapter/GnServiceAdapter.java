/*
 * Binds a list of GnServiceBean items into RecyclerView rows, each showing a picture loaded from
 * the bean's URL plus its name, address and location texts. The shared base adapter owns the list
 * and the context, and asks getNormalViewHolder for each row's holder; the holder's updateViewData
 * then fills that row for one position.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.pageservice.gnservice.GnServiceBean;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

public class GnServiceAdapter extends MyBaseRvAdapter<GnServiceBean> {

    public GnServiceAdapter(Context context, List<GnServiceBean> list) {
        super(context, list);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        // Inflates with attachToRoot false so that the RecyclerView, not the parent, attaches the
        // row.
        return new NormalViewHolder(LayoutInflater.from(mContext).
                inflate(R.layout.item_gn_service, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder {
        private final TextView tvGnName;
        private final ImageView iv_gn_pic;
        private final TextView tv_gn_address;
        private final TextView tv_gn_location;


        public NormalViewHolder(View itemView) {
            super(itemView);
            tvGnName = itemView.findViewById(R.id.tv_gn_name);
            iv_gn_pic = itemView.findViewById(R.id.iv_gn_pic);
            tv_gn_address = itemView.findViewById(R.id.tv_gn_address);
            tv_gn_location = itemView.findViewById(R.id.tv_gn_location);
        }

        @Override
        public void updateViewData(int position) {
            // The bean is read fresh on each bind, so a recycled holder shows whichever item now
            // sits at this position; all four views are overwritten every time.
            final GnServiceBean bean = mList.get(position);
            ImageUtils.displayImage(bean.getUrl(), iv_gn_pic);
            tvGnName.setText(bean.getName());
            tv_gn_address.setText(bean.getAddress());
            tv_gn_location.setText(bean.getLocation());
        }
    }


}

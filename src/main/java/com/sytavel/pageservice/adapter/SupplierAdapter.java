/*
 * Binds a list of suppliers to rows that show a logo, company name, introduction and featured
 * badge, and opens a detail screen for the tapped supplier. The base adapter supplies the context
 * and the list, and asks this class only for the row holder. Each holder reads its supplier from
 * the list by position whenever it is bound.
 */
package com.sytavel.pageservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.MyViewHolder;
import com.sytavel.http.bean.response.SupplierResp.DataBean;
import com.sytavel.pageservice.supplier.SupplierDetailActivity;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

/**
 * 供应商适配器
 */

public class SupplierAdapter extends MyBaseRvAdapter<DataBean> {

    public SupplierAdapter(Context context, List<DataBean> mList) {
        super(context, mList);
    }

    @Override
    protected MyViewHolder getNormalViewHolder(ViewGroup parent) {
        return new NormalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_supplier, parent, false));
    }

    private class NormalViewHolder extends MyViewHolder {
        private final ImageView ivPic;
        private final LinearLayout ivFeatured;
        private final TextView tvSupplier;
        private final TextView tvIntroduction;
        private final View rootView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            rootView=itemView;
            ivPic = (ImageView) itemView.findViewById(R.id.iv_supplier_pic);
            ivFeatured = (LinearLayout) itemView.findViewById(R.id.iv_featured);
            tvSupplier = (TextView) itemView.findViewById(R.id.tv_supplier);
            tvIntroduction = (TextView) itemView.findViewById(R.id.tv_introduction);
        }

        @Override
        public void updateViewData(int position) {
            // The item is final so the click listener below can capture it; each bind captures the
            // supplier that this row now shows.
            final DataBean dataBean = mList.get(position);
            // The logo URL is passed to the image helper together with a local mipmap resource.
            ImageUtils.displayImage(dataBean.getLogo(),R.mipmap.index_bg_news,ivPic);
            tvSupplier.setText(dataBean.getCompanyName());
            tvIntroduction.setText(dataBean.getIntroduction());
            // Only a flag of exactly 1 shows the badge. Both branches set visibility because a
            // recycled row may still show the badge from a previous supplier.
            if (dataBean.getIsSelect()==1){
                ivFeatured.setVisibility(View.VISIBLE);
            }else {
                ivFeatured.setVisibility(View.GONE);
            }
            // Each bind sets a new listener that replaces the old one, so a recycled row never
            // opens the supplier it showed before.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SupplierDetailActivity.class);
                    // The whole supplier object is sent under the key "data", so its type must be
                    // one an Intent extra accepts, such as Serializable or Parcelable.
                    intent.putExtra("data",dataBean);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
